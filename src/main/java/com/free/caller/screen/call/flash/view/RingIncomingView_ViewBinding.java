/*
 * Binds RingIncomingView to its layout after the shared theme bindings. The red layout calls
 * hangUpPhone, the green layout calls answerPhone and the close icon calls performOffhook. No
 * fields are stored, and all three ids are required, so a missing one makes construction throw.
 */
package com.free.caller.screen.call.flash.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.caller.screen.call.flash.R;

public class RingIncomingView_ViewBinding extends ThemeView_ViewBinding {

    @UiThread
    public RingIncomingView_ViewBinding(RingIncomingView target, View source) {
        super(target, source);
        View hangUpView = Utils.findRequiredView(source, R.id.layout_micro_red, "method 'hangUpPhone'");
        // Debouncing drops rapid repeat taps, so one burst of presses ends the call only once.
        hangUpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.hangUpPhone();
            }
        });
        View answerView = Utils.findRequiredView(source, R.id.layout_micro_green, "method 'answerPhone'");
        answerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.answerPhone();
            }
        });
        View closeView = Utils.findRequiredView(source, R.id.iv_close, "method 'performOffhook'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.performOffhook();
            }
        });
    }
}
