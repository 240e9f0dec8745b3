/*
 * An ImageView that measures itself square from whichever side is exact. It holds back scale type
 * changes until the next measure.
 */
package com;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class SquareImageView extends ImageView {
    @Nullable
    public ImageView.ScaleType scaleType;

    public SquareImageView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // When both sides are exact, the smaller one wins.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            int min = Math.min(widthSize, heightSize);
            setMeasuredDimension(min, min);
        } else if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            if (heightSize > 0) {
                widthSize = Math.min(widthSize, heightSize);
            }
            setMeasuredDimension(widthSize, widthSize);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            if (widthSize > 0) {
                heightSize = Math.min(widthSize, heightSize);
            }
            setMeasuredDimension(heightSize, heightSize);
        } else {
            // When neither side is exact, normal ImageView measuring applies and the result need
            // not be square.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        // The stored scale type is applied again on every measure pass.
        if (this.scaleType != null) {
            super.setScaleType(this.scaleType);
        }
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        // The scale type is only stored here and takes effect at the next measure.
        this.scaleType = scaleType;
    }
}
