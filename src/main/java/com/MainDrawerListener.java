package com;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.free.caller.screen.call.flash.activity.MainActivity;

/**
 * Runs the drawer item that was tapped only once the drawer has closed.
 */
public class MainDrawerListener extends DrawerLayout.SimpleDrawerListener {
    public final MainActivity activity;

    public MainDrawerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // The tap was kept when it happened and runs only now, after the close animation has
        // ended.
        activity.mDrawerNav.handlePendingClick();
    }
}
