/*
 * Looks up the prompt's title and message views in the given root and stores them in
 * PromptActivity's fields. Both lookups are optional, so a missing view leaves its field null, and
 * no click handlers are set.
 */
package com.free.caller.screen.call.flash.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.caller.screen.call.flash.R;

public class PromptActivity_ViewBinding implements Unbinder {

    @UiThread
    public PromptActivity_ViewBinding(PromptActivity target, View view) {

        target.mTvTitle = Utils.findOptionalViewAsType(view, R.id.tv_prompt_title, "field 'mTvTitle'", TextView.class);
        target.mTvMsg = Utils.findOptionalViewAsType(view, R.id.tv_prompt_msg, "field 'mTvMsg'", TextView.class);

    }

    @Override
    public void unbind() {
        // the target is not kept, so there is nothing to release
    }
}
