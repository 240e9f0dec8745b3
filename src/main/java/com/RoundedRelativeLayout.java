/*
 * RelativeLayout whose drawing is clipped to a rounded rectangle covering its full size.
 */
package com;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

/** A layout with rounded outer corners. */
public class RoundedRelativeLayout extends RelativeLayout {
  public final Path clipPath = new Path();
  public final RectF bounds = new RectF();
  /**
   * The default radius is 4 scaled by screen density and truncated, so a density of 2.75 gives 11
   * pixels.
   */
  public int cornerRadius = (int) (ViewUtils.density * 4);

  public RoundedRelativeLayout(Context context) {
    super(context);
    ViewUtils.setVisibility(this, View.VISIBLE);
    // A layout skips onDraw unless told otherwise, and the corners are clipped there.
    setWillNotDraw(false);
  }

  @Override
  public void onDraw(Canvas canvas) {
    // The path is rebuilt on each draw from the current size, so resizing needs no extra handling.
    bounds.set(0, 0, getWidth(), getHeight());
    clipPath.reset();
    clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
    canvas.clipPath(clipPath);
    super.onDraw(canvas);
  }

  /**
   * The argument is scaled by density and truncated, so 4 at a density of 2.75 gives 11.
   */
  public void setCornerRadius(int radius) {
    cornerRadius = (int) (radius * ViewUtils.density);
  }
}
