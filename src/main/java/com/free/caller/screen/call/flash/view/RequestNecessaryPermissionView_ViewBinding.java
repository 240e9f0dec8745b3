/*
 * Binds RequestNecessaryPermissionView to its layout. The constructor looks up the three
 * permission buttons, stores them in the view's fields and sends each button's clicks to the
 * matching request method. It also routes the close icon to dismissDialog. Every lookup is
 * required, so a layout missing any of the four ids makes construction throw an exception naming
 * the field or method.
 */
package com.free.caller.screen.call.flash.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.caller.screen.call.flash.R;

public class RequestNecessaryPermissionView_ViewBinding implements Unbinder {

    @UiThread
    public RequestNecessaryPermissionView_ViewBinding(RequestNecessaryPermissionView target, View source) {
        View view = Utils.findRequiredView(source, R.id.tv_set_permission_phone_contact, "field 'mTvPhoneContact' and method 'requestPhoneAndContactPermission'");
        target.mTvPhoneContact = Utils.castView(view, R.id.tv_set_permission_phone_contact, "field 'mTvPhoneContact'", TextView.class);
        // Clicks pass through a debouncing listener, so a rapid double tap starts only one
        // permission request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.requestPhoneAndContactPermission();
            }
        });
        View alertWindowView = Utils.findRequiredView(source, R.id.tv_set_permission_alert_window, "field 'mTvAlertWindow' and method 'requestAlertWindowPermission'");
        target.mTvAlertWindow = Utils.castView(alertWindowView, R.id.tv_set_permission_alert_window, "field 'mTvAlertWindow'", TextView.class);
        alertWindowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.requestAlertWindowPermission();
            }
        });
        View notificationView = Utils.findRequiredView(source, R.id.tv_set_permission_notification, "field 'mTvNotification' and method 'requestNotificationPermission'");
        target.mTvNotification = Utils.castView(notificationView, R.id.tv_set_permission_notification, "field 'mTvNotification'", TextView.class);
        notificationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.requestNotificationPermission();
            }
        });
        // The close icon is not stored in a field; only its click handler is attached. That
        // handler dismisses the dialog without refreshing the permission state or calling the
        // listener.
        View closeView = Utils.findRequiredView(source, R.id.iv_close, "method 'dismissDialog'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.dismissDialog();
            }
        });
    }

    @Override
    public void unbind() {
        // the target is not kept, so there is nothing to release
    }
}
