/*
 * Assigns the large theme view of a ViewPagerThemeAdapter page to its holder during
 * ButterKnife.bind; a missing view or one of another type fails with an exception naming the
 * field.
 */
package com.free.caller.screen.call.flash.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.caller.screen.call.flash.R;
import com.free.caller.screen.call.flash.view.LargeThemeView;

public class ViewPagerThemeAdapter$MyViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public ViewPagerThemeAdapter$MyViewHolder_ViewBinding(
            ViewPagerThemeAdapter.MyViewHolder target,
            View source) {

        target.largeThemeView = Utils.findRequiredViewAsType(source, R.id.large_theme_view, "field 'largeThemeView'",
                LargeThemeView.class);
    }

    @Override
    public void unbind() {
        // the target is not kept, so there is nothing to release
    }
}
