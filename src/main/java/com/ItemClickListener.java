package com;

import android.view.View;

import com.free.caller.screen.call.flash.adapter.RecyclerSelectContactAdapter;

/**
 * A tap on a contact row works like a tap on its check toggle.
 */
public class ItemClickListener implements View.OnClickListener {
    public final RecyclerSelectContactAdapter.ViewHolder holder;

    public ItemClickListener(RecyclerSelectContactAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Goes through the toggle's own click handling, so a row tap and a toggle tap behave the
        // same.
        holder.ivSelect.performClick();
    }
}
