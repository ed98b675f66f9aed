/*
 * Shows the privacy-agreement dialog and remembers the answer: init, called from
 * FirstActivity.onCreate, reads the stored flag and either starts the game straight away or builds
 * a two-button dialog on FirstActivity's UI thread, while showYinSi later reopens the same layout
 * as an information-only dialog over AppActivity. The flag is an int stored under key "yinsi" in
 * the private preferences file of the same name, with 0 meaning no consent yet.
 */
package org.cocos2dx;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.sjzmor.qzsjmn.mi.R;

import org.cocos2dx.javascript.AppActivity;

public class yinSi {

    public String TAG = "FirstActivity";
    public static yinSi instance;
    public static String IDENTIFY = "yinsi";
    public Context context;
    /**
     * Set by init and used in both dialog titles; if showYinSi runs before init, the title has no
     * app name.
     */
    public static String appName ="";

    public static yinSi getInstance(){
        if(instance == null){
            instance = new yinSi();
        }
        return instance;
    }

    public void init(FirstActivity _activity){
        appName = _activity.getResources().getString(R.string.app_name);
        this.context = _activity;
        // Below Lollipop neither branch runs, so no dialog appears and FirstActivity stays open.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if(getInt(IDENTIFY,context)==1){//说明已经同意还玩了
                FirstActivity.instance.startGameActivity();
                return;
            }else {
                FirstActivity.instance.runOnUiThread(() -> {
                    Log.e(TAG, "进来了吗");
                    AlertDialog.Builder builder = new AlertDialog.Builder(FirstActivity.instance);
                    builder.setTitle( appName+"隐私协议");
                    builder.setView(R.layout.yinsixieyi);
                    // The negative button carries the "agree" label. It stores the agreement and
                    // starts the game.
                    builder.setNegativeButton("同意", (dialog, which) -> {
                        putInt(IDENTIFY, 1, context);
                        FirstActivity.instance.startGameActivity();
                    });

                    // Declining closes FirstActivity and ends the process without storing the
                    // flag, so the dialog returns on the next launch.
                    builder.setPositiveButton("不同意", (dialog, which) -> {
                        FirstActivity.instance.finish();
                        System.exit(0);
                    });
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                });
            }
        }
    }
    public void showYinSi(){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppActivity.instance.runOnUiThread(() -> {
                Log.e(TAG, "进来了吗");
                AlertDialog.Builder builder = new AlertDialog.Builder(AppActivity.instance);
                builder.setTitle( appName+"隐私协议");
                builder.setView(R.layout.yinsixieyi);
                // The empty handler leaves the default dismissal as the only effect; nothing is
                // stored.
                builder.setPositiveButton("知道了", (dialog, which) -> {

                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            });
        }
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
