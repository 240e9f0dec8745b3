/*
 * Fills a ThemeView's shared view fields from an inflated view tree: the constructor looks up each
 * id under source and writes the result straight into the target's fields, so those fields must be
 * reachable from this class. Utils.findRequiredViewAsType and findRequiredView throw when an id is
 * absent or a view has another type. A layout missing any of these ids therefore fails at binding
 * time, not at first use.
 */
package com.free.caller.screen.call.flash.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import com.free.caller.screen.call.flash.R;

/**
 * Binds the views every theme view shares (layout_theme_view); the subclass bindings add theirs.
 */
public class ThemeView_ViewBinding implements Unbinder {

    @UiThread
    public ThemeView_ViewBinding(ThemeView target, View source) {
        target.mIvPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'mIvPreview'", ImageView.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", FullscreenVideoView.class);
        target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mIvPortrait'", ImageView.class);
        target.mTvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'mTvContact'", TextView.class);
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
        target.mLayoutMicros = Utils.findRequiredViewAsType(source, R.id.layout_micros, "field 'mLayoutMicros'", LinearLayout.class);
        // Decline and accept come from the layout_micro_red and layout_micro_green ids, whose
        // names differ from the fields, so renaming either side must keep this pairing; accept
        // must be a LottieAnimationView in the layout.
        target.mIvDecline = Utils.findRequiredViewAsType(source, R.id.layout_micro_red, "field 'mIvDecline'", ImageView.class);
        target.mIvAccept = Utils.findRequiredViewAsType(source, R.id.layout_micro_green, "field 'mIvAccept'", LottieAnimationView.class);
        // Bound as a plain View with no type check, so any view type may carry iv_chosen.
        target.mIvChosen = Utils.findRequiredView(source, R.id.iv_chosen, "field 'mIvChosen'");
    }

    @Override
    public void unbind() {
        // the target is not kept, so there is nothing to release
    }
}
