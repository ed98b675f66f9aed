/*
 * Game activity that stores itself in a static field and, on a fresh start, launches miSplash on
 * top of itself.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import miAD.miSplash;

/**
 * The game's activity. The Cocos2d-x engine and the game scripts that would run inside it are not
 * part of this project.
 */
public class AppActivity extends Activity {
    /**
     * Points at the last AppActivity whose onCreate ran.
     */
    public static AppActivity instance;
    // The online switch that online.showZDJ reads; off until the game sets it.
    public static boolean switchOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // The splash ad comes once, over the game; it reopens this singleTask activity when done.
        if (savedInstanceState == null) {
            // savedInstanceState is non-null when the activity is recreated, as after a
            // configuration change, so only a fresh creation launches the splash.
            startActivity(new Intent(this, miSplash.class));
        }
    }
}
