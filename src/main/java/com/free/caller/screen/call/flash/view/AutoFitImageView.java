/*
 * Sizes an image view as a fraction of the size its parent imposes. When both specs are exact, an
 * aspect mode scales one side by its ratio and derives the other so the parent's width-to-height
 * proportion is kept. Otherwise each side is scaled alone when its flag is set and its spec is
 * exact, and falls back to the default size when it is not.
 */
package com.free.caller.screen.call.flash.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AutoFitImageView extends AppCompatImageView {

    /**
     * Values compared against aspectMode; any other value, including the default 0, selects the
     * per-side branch.
     */
    private static final int ASPECT_MODE_WIDTH = 1;
    private static final int ASPECT_MODE_HEIGHT = 2;
    public float widthRatio;    // 宽百分比
    public float heightRatio;    // 高百分比
    public boolean fitWidth;    // 是否按宽百分比适应
    public boolean fitHeight;    // 是否按高百分比适应
    public int aspectMode;    // 保持纵横比模式

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int finalW;
        int finalH;
        // Example: parent gives exactly 1000x500, widthRatio 0.8, aspect mode width, so finalW =
        // 800 and finalH = 800 * (500 / 1000) = 400.
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && aspectMode == ASPECT_MODE_WIDTH) {
            finalW = (int) (widthSize * widthRatio);
            finalH = (int) (finalW * ((float) heightSize / widthSize));
        } else if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && aspectMode == ASPECT_MODE_HEIGHT) {
            // Mirror of the width case: exactly 1000x500 with heightRatio 0.5 gives finalH = 250
            // and finalW = 250 * 2 = 500.
            finalH = (int) (heightSize * heightRatio);
            finalW = (int) (finalH * ((float) widthSize / heightSize));
        } else {
            // The flags and ratios start at false and 0, so unless a caller sets them each side
            // takes the default size; a set flag with a zero ratio measures that side as 0.
            finalW = widthMode == MeasureSpec.EXACTLY && fitWidth ? (int) (widthSize * widthRatio) : getDefaultSize(this.getSuggestedMinimumWidth(), widthMeasureSpec);
            finalH = heightMode == MeasureSpec.EXACTLY && fitHeight ? (int) (heightSize * heightRatio) : getDefaultSize(this.getSuggestedMinimumHeight(), heightMeasureSpec);
        }

        setMeasuredDimension(finalW, finalH);
    }

    public AutoFitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
