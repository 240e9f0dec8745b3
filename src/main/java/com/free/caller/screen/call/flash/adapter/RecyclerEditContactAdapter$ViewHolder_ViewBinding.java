/*
 * Fills the four view fields of a RecyclerEditContactAdapter.ViewHolder from one inflated row.
 * ButterKnife.bind in that holder's constructor reaches this constructor, so the fields are set
 * before the adapter binds any contact.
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

public class RecyclerEditContactAdapter$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public RecyclerEditContactAdapter$ViewHolder_ViewBinding(
            RecyclerEditContactAdapter.ViewHolder target,
            View source) {

        // Each lookup searches the row by id and fails with an exception naming the quoted field
        // if the view is missing or of another type, so the layout must hold all four ids.
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'",
                ToggleImageView.class);
        target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name,
                "field 'tvContactName'", TextView.class);
        target.tvThemeName = Utils.findRequiredViewAsType(source, R.id.tv_theme_name, "field 'tvThemeName'",
                TextView.class);
        target.ivTheme = Utils.findRequiredViewAsType(source, R.id.iv_theme, "field 'ivTheme'",
                ImageView.class);
    }

    @Override
    public void unbind() {
        // the target is not kept, so there is nothing to release
    }
}
