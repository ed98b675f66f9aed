package miAD;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.miui.zeus.mimo.sdk.SplashAd;
import com.sjzmor.qzsjmn.mi.R;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.MyApplication;
import org.cocos2dx.javascript.AppActivity;

/**
 * Splash screen that waits for MyApplication.miSplashEnd and then loads a splash ad into
 * mContainer. When the ad is dismissed or fails to load or render, it opens AppActivity and
 * closes itself.
 */
public class miSplash extends BaseActivity {
    private static final String POSITION_ID = config.splashId;
    private static final String TAG = "HorizonSplashAdActivity";
    private ViewGroup mContainer;
    private SplashAd mSplashAd;
    private boolean hadLoadAD = false;
    private final Timer mTimer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_ad);
        mContainer = findViewById(R.id.splash_ad_container);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If any one of the three permissions is missing, all three are requested together.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.INTERNET}, 0);
            }
            // Otherwise READ_PHONE_STATE is checked again and requested alone, using the same
            // request code 0.
            else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_PHONE_STATE
                }, 0);
            }


        }
        // Poll every second until the application signals the splash may load, then load it once
        mTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // The timer fires every second until the activity is destroyed, so hadLoadAD is
                // the only thing that stops a second load. This runs on the timer thread, not the
                // UI thread.
                if (MyApplication.miSplashEnd && !hadLoadAD) {
                    hadLoadAD = true;
                    mSplashAd = new SplashAd();
                    mSplashAd.loadAndShow(mContainer, POSITION_ID, mSplashAdListener);

                }
            }
        }, 1000L, 1000L);
    }

    private SplashAd.SplashAdListener mSplashAdListener = new SplashAd.SplashAdListener() {

        @Override
        public void onAdShow() {
            Log.e(TAG, "onAdShow");
        }

        @Override
        public void onAdClick() {
            Log.e(TAG, "onAdClick");
        }

        @Override
        public void onAdDismissed() {
            Log.e(TAG, "onAdDismissed");
            dismissContainer();
        }

        @Override
        public void onAdLoadFailed(int errorCode, String errorMessage) {
            Log.e(TAG, "加载错误码:" + errorCode + ",错误信息:" + errorMessage);
            // On a load failure the user goes straight on to the game instead of staying on an
            // empty splash.
            dismissContainer();
        }

        @Override
        public void onAdLoaded() {
            Log.e(TAG, "onAdLoaded");
        }

        @Override
        public void onAdRenderFailed() {
            Log.e(TAG, "onAdRenderFailed");
            dismissContainer();
        }
    };

    private void dismissContainer() {
        Intent intent = new Intent(miSplash.this, AppActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is ignored while the ad container is visible, so back cannot leave the splash.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && mContainer.getVisibility() == View.VISIBLE) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs before the ad is destroyed. Any exception from either call is only
        // logged.
        mTimer.cancel();
        try {
            super.onDestroy();
            if (mSplashAd != null) {
                mSplashAd.destroy();
            }
        } catch (Exception e) {
            Log.e(TAG, "onDestroy Exception:" + e.getMessage());
        }
    }
}
