/*
 * Adds spacing around each item of a grid list. The first row gets the leading spacing and every
 * row except the last gets the trailing spacing, unless includeEdge adds it to the last row too.
 * Rows are derived from the adapter position and spanCount, so every item is assumed to take one
 * span.
 */
package com.free.caller.screen.call.flash.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    public boolean includeEdge;
    public int spanCount;
    public int orientation;
    public int leftSpacing;
    public int topSpacing;
    public int rightSpacing;
    public int bottomSpacing;

    public GridDividerItemDecoration(int spanCount, int orientation, int leftSpacing, int topSpacing, int rightSpacing, int bottomSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.orientation = orientation;
        this.includeEdge = includeEdge;
        this.leftSpacing = leftSpacing;
        this.topSpacing = topSpacing;
        this.rightSpacing = rightSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Ceiling division of items by spanCount. Example: 10 items and spanCount 3 give 4 rows;
        // position 9 is row 9 / 3 + 1 = 4, the last row, so it gets no bottom spacing unless
        // includeEdge is set.
        int totalRowCount;
        if (parent.getAdapter().getItemCount() % spanCount == 0) {
            totalRowCount = parent.getAdapter().getItemCount() / spanCount;
        } else {
            totalRowCount = parent.getAdapter().getItemCount() / spanCount + 1;
        }
        // A view with no adapter position reports -1, and -1 / spanCount is 0 in Java, so it is
        // treated as row 1.
        int currentRow = parent.getChildAdapterPosition(view) / spanCount + 1;

        if (orientation == GridLayoutManager.VERTICAL) {
            outRect.left = leftSpacing;
            outRect.right = rightSpacing;
            if (currentRow == 1) {
                outRect.top = topSpacing;
            }
            if (currentRow < totalRowCount || includeEdge) {
                outRect.bottom = bottomSpacing;
            }
        } else if (orientation == GridLayoutManager.HORIZONTAL) {
            outRect.top = topSpacing;
            outRect.bottom = bottomSpacing;
            if (currentRow == 1) {
                outRect.left = leftSpacing;
            }
            if (currentRow < totalRowCount || includeEdge) {
                outRect.right = rightSpacing;
            }
        }
    }
}
