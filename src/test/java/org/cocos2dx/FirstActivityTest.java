/*
 * Robolectric tests of the first-launch privacy agreement: FirstActivity shows the agreement text
 * in its content and in a dialog, agreeing stores "yinsi" as 1 and opens AppActivity, a stored 1
 * skips the dialog, and disagreeing exits with status 0. The yinSi singleton can show the
 * agreement again over the game, and next is shared with AdTest.
 */
package org.cocos2dx;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sjzmor.qzsjmn.mi.R;

import java.security.Permission;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
    static FirstActivity launch() {
        return Robolectric.buildActivity(FirstActivity.class).setup().get();
    }

    /**
     * Pops the next started activity from the shadow's queue and returns its class name; it throws
     * NullPointerException when nothing was started.
     */
    public static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Expects a ScrollView whose first child is a TextView holding the yinsi_text string.
     */
    static void assertAgreement(View v) {
        TextView t = (TextView) ((ScrollView) v).getChildAt(0);
        assertEquals(t.getContext().getString(R.string.yinsi_text), t.getText().toString());
    }

    static AlertDialog agreementDialog() {
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        String name = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        assertEquals(name + "隐私协议", shadowOf(d).getTitle().toString());
        // android.R.id.custom is the frame AlertDialog puts a view set with setView into.
        assertAgreement(((ViewGroup) d.findViewById(android.R.id.custom)).getChildAt(0));
        return d;
    }

    static void click(AlertDialog d, int which) {
        d.getButton(which).performClick();
        // Idling the main looper runs the work the click posted, such as starting the game or
        // finishing, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstLaunchShowsAgreementUnderMyApplication() {
        FirstActivity a = launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(MyApplication.miSplashEnd);
        assertAgreement(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
        AlertDialog d = agreementDialog();
        // Agree sits on the negative button and disagree on the positive one; the tests pin that
        // layout.
        assertEquals("同意", d.getButton(BUTTON_NEGATIVE).getText().toString());
        assertEquals("不同意", d.getButton(BUTTON_POSITIVE).getText().toString());
        assertFalse(a.isFinishing());
    }

    @Test
    public void agreeStoresItAndStartsGameOnLollipopToo() {
        // Forces SDK_INT to LOLLIPOP so the agree path is run at API 21 as well.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP);
        FirstActivity a = launch();
        click(agreementDialog(), BUTTON_NEGATIVE);
        assertEquals(AppActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
        // The consent is read back through FirstActivity.getInt under the key yinsi.
        assertEquals(1, FirstActivity.getInt("yinsi", a));
    }

    @Test
    public void returningUserGoesStraightToGame() {
        FirstActivity.putInt("yinsi", 1, RuntimeEnvironment.getApplication());
        FirstActivity a = launch();
        // A stored 1 means no agreement dialog is ever created.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(AppActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void backIsSwallowed() {
        assertTrue(launch().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    @Test
    public void disagreeFinishesAndExitsWithZero() {
        FirstActivity a = launch();
        SecurityManager old = System.getSecurityManager();
        // checkExit throwing turns System.exit into a SecurityException carrying the status, while
        // the permission checks are allowed so the rest of the test keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
            @Override public void checkPermission(Permission p) { }
            @Override public void checkPermission(Permission p, Object c) { }
        });
        try {
            click(agreementDialog(), BUTTON_POSITIVE);
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally so later tests run without the exit-blocking manager.
            System.setSecurityManager(old);
        }
        assertTrue(a.isFinishing());
    }

    @Test
    public void agreementShownAgainFromGame() {
        FirstActivity.putInt("yinsi", 1, RuntimeEnvironment.getApplication());
        launch();
        // With the consent stored, launch goes straight on, and a game activity is built for
        // showYinSi to show over.
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        yinSi.getInstance().showYinSi();
        AlertDialog d = agreementDialog();
        assertEquals("知道了", d.getButton(BUTTON_POSITIVE).getText().toString());
        // The dialog's context wraps the game activity, so it is shown over the game.
        assertSame(game, ((ContextWrapper) d.getContext()).getBaseContext());
        click(d, BUTTON_POSITIVE);
        assertFalse(d.isShowing());
    }
}
