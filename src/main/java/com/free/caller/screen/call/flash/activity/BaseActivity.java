/*
 * Base for the app's activities: once the platform's onCreate work is done, each one asks the
 * shared interstitial preloader to prepare for that activity.
 */
package com.free.caller.screen.call.flash.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.InterstitialPreloader;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        InterstitialPreloader.getInstance().preloadForActivity(this);

    }
}
