// Stand-in for the ad SDK's view helpers: the screen density and a few one-line view settings the
// ad views call.
package com;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewUtils {
    public static final float density = Resources.getSystem().getDisplayMetrics().density;

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void setBackgroundColor(View view, int color) {
        view.setBackgroundColor(color);
    }

    public static void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    // Gives the view a fresh id, so relative layout rules can point at it.
    public static void assignId(View view) {
        view.setId(View.generateViewId());
    }

    public static void removeFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    // Bold or normal text at a size in sp.
    public static void styleText(TextView textView, boolean bold, int sizeSp) {
        textView.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }
}
