package org.cocos2dx;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sjzmor.qzsjmn.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
    @Test
    public void startsUnderMyApplicationWithAgreementLayout() {
        FirstActivity a = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(MyApplication.miSplashEnd);
        assertAgreement(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
    }

    static void assertAgreement(View v) {
        TextView t = (TextView) ((ScrollView) v).getChildAt(0);
        assertEquals(t.getContext().getString(R.string.yinsi_text), t.getText().toString());
    }
}
