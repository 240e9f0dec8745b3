/*
 * Wires EditContactActivity's views: it finds the title, edit, delete and list views in the given
 * root and stores them in the activity's fields. It then attaches debounced click listeners that
 * call enterEdit, deleteContacts and onBackPressed.
 */
package com.free.caller.screen.call.flash.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.caller.screen.call.flash.R;

public class EditContactActivity_ViewBinding implements Unbinder {

    @UiThread
    public EditContactActivity_ViewBinding(final EditContactActivity target, View view) {

        // Optional lookups can leave a field null when the layout lacks the view, while the views
        // with click handlers use findRequiredView, which fails on a missing view.
        target.mTvTitle = Utils.findOptionalViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        View editView = Utils.findRequiredView(view, R.id.tv_edit, "field 'mTvEdit' and method 'enterEdit'");
        target.mTvEdit = Utils.castView(editView, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
        editView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.enterEdit();
            }
        });
        target.mRvContact = Utils.findOptionalViewAsType(view, R.id.rv_contact, "field 'mRvContact'", RecyclerView.class);
        View deleteView = Utils.findRequiredView(view, R.id.tv_delete, "field 'mTvDelete' and method 'deleteContacts'");
        target.mTvDelete = Utils.castView(deleteView, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.deleteContacts();
            }
        });
        // The back icon gets a listener but no field; it reuses onBackPressed, so a tap in edit
        // mode leaves edit mode before the screen can close.
        View backView = Utils.findRequiredView(view, R.id.iv_back, "method 'onBackPressed'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.onBackPressed();
            }
        });

    }

    @Override
    public void unbind() {
        // the target is not kept, so there is nothing to release
    }
}
