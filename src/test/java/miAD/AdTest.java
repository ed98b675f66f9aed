/*
 * Robolectric tests of the splash flow: the game opens miSplash, which requests permissions and
 * waits for MyApplication.miSplashEnd, and on a failed or dismissed ad it finishes and opens
 * AppActivity; back is swallowed there, and online.showZDJ follows AppActivity.switchOn and rate.
 */
package miAD;

import static android.Manifest.permission.*;
import static org.cocos2dx.FirstActivityTest.next;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.miui.zeus.mimo.sdk.SplashAd;

import java.util.Arrays;

import org.cocos2dx.MyApplication;
import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.online;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    /**
     * Sleeps two seconds of real time, then runs every task queued on the main looper, including
     * the stub's posted load failure.
     */
    static void tick() throws InterruptedException {
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gameStartsSplash() {
        assertEquals(miSplash.class.getName(), next(Robolectric.buildActivity(AppActivity.class).setup().get()));
    }

    @Test
    public void splashAsksPermissionsWaitsForAppThenFailedAdOpensGame() throws Exception {
        // Only READ_PHONE_STATE is granted, yet the asserted request still lists it with the other
        // two, in this order.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE);
        // MyApplication.onCreate has already set the flag true, so it is reset to make the splash
        // wait.
        MyApplication.miSplashEnd = false;
        miSplash s = Robolectric.buildActivity(miSplash.class).setup().get();
        assertEquals(Arrays.asList(WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE, INTERNET),
                Arrays.asList(shadowOf(s).getLastRequestedPermission().requestedPermissions));
        shadowOf(s).clearNextStartedActivities();
        tick();
        // While the flag is false, nothing is started even after a tick.
        assertNull(shadowOf(s).getNextStartedActivity());
        MyApplication.miSplashEnd = true;
        tick();
        // Once the flag is true, the next tick loads the ad, the stub fails it, and the failure
        // opens the game.
        assertEquals(AppActivity.class.getName(), next(s));
        assertTrue(s.isFinishing());
    }

    @Test
    public void dismissedAdOpensGame() {
        MyApplication.miSplashEnd = false;
        miSplash s = Robolectric.buildActivity(miSplash.class).setup().get();
        // The private listener is fetched by reflection and called directly, so no ad load is
        // needed.
        ReflectionHelpers.<SplashAd.SplashAdListener>getField(s, "mSplashAdListener").onAdDismissed();
        assertEquals(AppActivity.class.getName(), next(s));
        assertTrue(s.isFinishing());
    }

    @Test
    public void backIgnoredOnSplash() {
        MyApplication.miSplashEnd = false;
        miSplash s = Robolectric.buildActivity(miSplash.class).setup().get();
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP})
            assertTrue(s.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK)));
        assertFalse(s.isFinishing());
    }

    @Test
    public void adChanceFollowsSwitchAndRate() {
        online o = online.getInstance();
        o.rate = 100;
        assertFalse(o.showZDJ());
        AppActivity.switchOn = true;
        assertTrue(o.showZDJ());
        o.rate = 0;
        assertFalse(o.showZDJ());
        // Puts the shared statics back to off and 15 for later tests in the same JVM.
        AppActivity.switchOn = false;
        o.rate = 15;
    }
}
