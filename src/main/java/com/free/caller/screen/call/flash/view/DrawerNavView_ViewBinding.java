/*
 * Wires a DrawerNavView to its inflated layout: it looks up the two switches into the view's
 * fields, routes their checked changes to the toggle methods, and routes clicks on the switches,
 * the two rows and the four link views to onClick. findRequiredView throws when an id is absent,
 * so the layout must contain all eight ids. Every click passes through DebouncingOnClickListener,
 * which suppresses repeated clicks in quick succession.
 */
package com.free.caller.screen.call.flash.view;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.caller.screen.call.flash.R;
import com.kyleduo.switchbutton.SwitchButton;

public class DrawerNavView_ViewBinding implements Unbinder {

    /**
     * Every listener captures the target, and unbind releases nothing, so the listeners stay
     * attached for the lifetime of the views.
     */
    @UiThread
    public DrawerNavView_ViewBinding(final DrawerNavView target, View source) {
        View view;
        // The description string is only used in the error thrown when the view is absent.
        view = Utils.findRequiredView(source, R.id.switch_call_screen, "field 'mSwitchCallScreen', method 'toggleCallScreenEnabled', and method 'onClick'");
        target.mSwitchCallScreen = Utils.findRequiredViewAsType(view, R.id.switch_call_screen, "field 'mSwitchCallScreen'", SwitchButton.class);
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.toggleCallScreenEnabled();
            }
        });
        // A tap on the switch also reaches onClick, which has no case for the switch ids, so only
        // the checked-change path acts.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_flash, "field 'mSwitchFlash', method 'toggleFlashEnabled', and method 'onClick'");
        target.mSwitchFlash = Utils.findRequiredViewAsType(view, R.id.switch_flash, "field 'mSwitchFlash'", SwitchButton.class);
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.toggleFlashEnabled();
            }
        });
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Row taps go to onClick, which calls performClick on the matching switch and so ends in
        // the checked-change listener above.
        Utils.findRequiredView(source, R.id.layout_call_screen, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.layout_flash, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The four link views share one onClick case that defers the action to handlePendingClick.
        Utils.findRequiredView(source, R.id.layout_contact, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.tv_feedback, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.tv_policy, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Nothing is held, so nothing to release
    }

}
