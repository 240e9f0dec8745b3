/*
 * Wires MainActivity's drawer, drawer navigation view and theme list into its fields, and makes
 * the drawer icon toggle the drawer through a debounced click listener.
 */
package com.free.caller.screen.call.flash.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.caller.screen.call.flash.R;
import com.free.caller.screen.call.flash.view.DrawerNavView;

public class MainActivity_ViewBinding implements Unbinder {

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View view) {

        // These three lookups are optional and can leave a field null, while the drawer icon is
        // required and a missing icon fails the binding.
        target.mDrawerLayout = Utils.findOptionalViewAsType(view, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mDrawerNav = Utils.findOptionalViewAsType(view, R.id.nav_view, "field 'mDrawerNav'", DrawerNavView.class);
        target.mRvTheme = Utils.findOptionalViewAsType(view, R.id.rv_theme, "field 'mRvTheme'", RecyclerView.class);
        View drawerButton = Utils.findRequiredView(view, R.id.iv_drawer, "method 'toggleDrawerLayout'");
        // The listener only calls toggleDrawerLayout; the icon itself is not stored in a field.
        drawerButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.toggleDrawerLayout();
            }
        });

    }

    @Override
    public void unbind() {
        // the target is not kept, so there is nothing to release
    }
}
