// Stand-in for the ad SDK's list holder of one text item.
package com;

import androidx.recyclerview.widget.RecyclerView;

public class TextItemHolder extends RecyclerView.ViewHolder {
    public final TextItemView view;

    public TextItemHolder(TextItemView view) {
        super(view);
        this.view = view;
    }
}
