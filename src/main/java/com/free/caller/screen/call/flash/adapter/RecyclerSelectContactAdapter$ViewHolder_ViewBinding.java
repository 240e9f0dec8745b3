/*
 * Fills the three view fields of a RecyclerSelectContactAdapter.ViewHolder from one inflated row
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
import com.free.caller.screen.call.flash.view.ToggleImageView;

public class RecyclerSelectContactAdapter$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public RecyclerSelectContactAdapter$ViewHolder_ViewBinding(
            RecyclerSelectContactAdapter.ViewHolder target,
            View source) {

        // A missing view or one of another type fails with an exception naming the quoted field.
        target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'",
                ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'",
                TextView.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'",
                ToggleImageView.class);
    }

    @Override
    public void unbind() {
        // the target is not kept, so there is nothing to release
    }
}
