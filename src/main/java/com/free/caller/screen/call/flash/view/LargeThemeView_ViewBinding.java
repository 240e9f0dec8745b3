/*
 * Wires a LargeThemeView to its inflated layout. The parent binding sets up the shared theme
 * fields first. The constructor then looks up three required views, stores each in the target's
 * field and routes its clicks to a target method. It also fills one optional downloading label.
 */
package com.free.caller.screen.call.flash.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.caller.screen.call.flash.R;

public class LargeThemeView_ViewBinding extends ThemeView_ViewBinding {

    @UiThread
    public LargeThemeView_ViewBinding(LargeThemeView target, View source) {
        super(target, source);
        // A required lookup throws an exception when the id is missing from the layout, and the
        // description string names the field and method involved, so the layout must contain
        // btn_exchange, tv_setting and iv_contact.
        View exchangeView = Utils.findRequiredView(source, R.id.btn_exchange, "field 'mBtnExchange' and method 'exchangeMicros'");
        target.mBtnExchange = Utils.castView(exchangeView, R.id.btn_exchange, "field 'mBtnExchange'", ImageButton.class);
        // The debouncing listener drops clicks that come in quick succession, so a double tap
        // calls exchangeMicros once.
        exchangeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.exchangeMicros();
            }
        });
        // This lookup is optional: the field stays null when the layout has no tv_downloading, so
        // code using mTvDownloading must check for null.
        target.mTvDownloading = Utils.findOptionalViewAsType(source, R.id.tv_downloading, "field 'mTvDownloading'", TextView.class);
        View settingView = Utils.findRequiredView(source, R.id.tv_setting, "field 'mTvSetting' and method 'showRateDialog'");
        target.mTvSetting = Utils.castView(settingView, R.id.tv_setting, "field 'mTvSetting'", TextView.class);
        settingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showRateDialog();
            }
        });
        View contactView = Utils.findRequiredView(source, R.id.iv_contact, "field 'mIvContact' and method 'selectContacts'");
        target.mIvContact = Utils.castView(contactView, R.id.iv_contact, "field 'mIvContact'", ImageView.class);
        contactView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectContacts();
            }
        });
    }
}
