/*
 * Sets the static miSplashEnd flag to true once the process's Application is created, after the
 * framework's own setup.
 */
package org.cocos2dx;

import android.app.Application;

/**
 * The app's Application. miSplash polls miSplashEnd and loads its ad only once it is set.
 */
public class MyApplication extends Application {
    public static boolean miSplashEnd = false;

    @Override
    public void onCreate() {
        super.onCreate();
        miSplashEnd = true;
    }
}
