package com.facebook.ads.internal.view.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.TextItemHolder;
import com.TextItemView;

import java.util.List;

/**
 * Shows each string as a TextItemView. The first and last items get wider outer margins so the row
 * is inset at both ends.
 */
public class StringListAdapter extends RecyclerView.Adapter<TextItemHolder> {
    public final List<String> items;
    public final int spacing;

    public StringListAdapter(List<String> items, int spacing) {
        this.items = items;
        this.spacing = spacing;
    }

    @Override
    public TextItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup);
    }

    public TextItemHolder createHolder(ViewGroup viewGroup) {
        return new TextItemHolder(new TextItemView(viewGroup.getContext()));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(TextItemHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(TextItemHolder holder, int position) {
        String item = this.items.get(position);
        // WRAP_CONTENT width and MATCH_PARENT height. New params on every bind replace
        // whatever a recycled view carried. With spacing 5 and three items the left/right margins
        // are 20/5, 5/5, 5/20; a single item gets 20 on both sides.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // the first and the last item get four times the spacing on their outer side
        marginLayoutParams.setMargins(position == 0 ? this.spacing * 4 : this.spacing, 0, position >= getItemCount() - 1 ? this.spacing * 4 : this.spacing, 0);
        holder.view.setLayoutParams(marginLayoutParams);
        holder.view.setItemText(item);
    }
}
