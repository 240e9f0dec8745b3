/*
 * Places children left to right and wraps to a new row when the next child would overflow the
 * width. onMeasure counts the rows and stores the tallest child height plus spacing in rowHeight.
 * onLayout uses rowHeight as the fixed step between rows, so measure must run before layout.
 */
package com;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {
    /**
     * Gap in pixels between children and between rows, computed once from ViewUtils.density when
     * the class loads; e.g. density 2.0 gives 16.
     */
    public static final int spacing = ((int) (ViewUtils.density * 8.0f));
    public int rowHeight;

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        for (int index = 0; index < getChildCount(); index++) {
            View childAt = getChildAt(index);
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            if (paddingLeft + measuredWidth > width) {
                paddingTop += this.rowHeight;
                paddingLeft = getPaddingLeft();
            }
            childAt.layout(paddingLeft, paddingTop, paddingLeft + measuredWidth, paddingTop + measuredHeight);
            paddingLeft += measuredWidth + spacing;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows;
        int size = (View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft()) - getPaddingRight();
        int paddingLeft = getPaddingLeft();
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec((View.MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop()) - getPaddingBottom(), View.MeasureSpec.AT_MOST);
        int maxRowHeight = 0;
        if (getChildCount() > 0) {
            rows = 1;
        } else {
            rows = 0;
        }
        for (int index = 0; index < getChildCount(); index++) {
            View childAt = getChildAt(index);
            childAt.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST), makeMeasureSpec);
            int measuredWidth = childAt.getMeasuredWidth();
            // Every row uses the tallest child in the whole layout plus spacing. For example,
            // children 40 and 60 px tall with spacing 8 give rowHeight 68 for every row.
            maxRowHeight = Math.max(maxRowHeight, childAt.getMeasuredHeight() + spacing);
            if (paddingLeft + measuredWidth > size) {
                rows++;
                paddingLeft = getPaddingLeft();
            }
            paddingLeft += measuredWidth + spacing;
        }
        this.rowHeight = maxRowHeight;
        // Height is rows times rowHeight plus one extra spacing; e.g. 3 rows of 68 with spacing 8
        // give 212. With no children, rows is 0 and the height is just spacing.
        setMeasuredDimension(size, (rows * this.rowHeight) + spacing);
    }

    public FlowLayout(Context context) {
        super(context);
        setMotionEventSplittingEnabled(false);
    }
}
