/*
 * Hosts the privacy-consent step before the game: onCreate records itself in the static instance,
 * then hands off to yinSi.init, which either starts AppActivity at once when consent was stored or
 * shows a consent dialog whose buttons call back into startGameActivity or finish. The activity
 * blocks the back key so it can only be left through those paths, and its static preference
 * helpers read and write the same preferences file as yinSi's.
 */
package org.cocos2dx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sjzmor.qzsjmn.mi.R;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.javascript.AppActivity;

/**
 * 隐私政策
 */
public class FirstActivity extends Activity {
    public String TAG = "FirstActivity";
    public static FirstActivity instance;
    public static String IDENTIFY = "yinsi";
    public static FrameLayout mFrameLayout;
    public Context context;


    ImageView iv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yinsixieyi);

        // The task's only action is cancelling its own timer after 3000 ms.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
            }
        }, 3000);

        // instance must be set before init, because yinSi reaches this activity only through
        // FirstActivity.instance.
        instance = this;
        this.context= this;
        yinSi.getInstance().init(this);
    }


    public void onClickYes(View view) {
        Log.e("aa","aaa");
    }

    public void onClickNo(View view) {
        Log.e("aa","bbb");
    }

    public void startGameActivity() {
        Intent intent = new Intent(this, AppActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("ryw","onKeyDown1111");


        // Swallow the back key
        if ((keyCode == KeyEvent.KEYCODE_BACK)){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    public static void putInt(String key, int value, Context cxt) {
        SharedPreferences s = cxt.getSharedPreferences(IDENTIFY, Context.MODE_PRIVATE);
        SharedPreferences.Editor e = s.edit();
        e.putInt(key, value);
        e.commit();
    }
    public static int getInt(String key, Context cxt) {
        SharedPreferences s = cxt.getSharedPreferences(IDENTIFY, Context.MODE_PRIVATE);
        return s.getInt(key, 0);
    }
}
