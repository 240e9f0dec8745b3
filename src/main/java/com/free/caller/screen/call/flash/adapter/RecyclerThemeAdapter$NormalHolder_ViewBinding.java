/*
 * Fills the four view fields of a RecyclerThemeAdapter.NormalHolder from one inflated theme row
 * during ButterKnife.bind in the holder's constructor.
 */
package com.free.caller.screen.call.flash.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.caller.screen.call.flash.R;
import com.free.caller.screen.call.flash.view.ThemeView;

public class RecyclerThemeAdapter$NormalHolder_ViewBinding implements Unbinder {
    @UiThread
    public RecyclerThemeAdapter$NormalHolder_ViewBinding(
            RecyclerThemeAdapter.NormalHolder target,
            View source) {

        // Each lookup fails with an exception naming the quoted field if its id is absent from the
        // row or the view has another type.
        target.themeView = Utils.findRequiredViewAsType(source, R.id.theme_view, "field 'themeView'",
                ThemeView.class);
        target.ivHot = Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'ivHot'",
                ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'",
                TextView.class);
        target.tvDownload = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'tvDownload'",
                TextView.class);
    }

    @Override
    public void unbind() {
        // the target is not kept, so there is nothing to release
    }
}
