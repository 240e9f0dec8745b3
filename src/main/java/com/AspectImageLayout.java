package com;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Frame that shows a body image scaled to fit inside it, keeping the image's
 * aspect ratio and centering it.
 */
public class AspectImageLayout extends FrameLayout {
  public final ImageView bodyImage;
  public int imageWidth;
  public int imageHeight;

  public AspectImageLayout(Context context) {
    super(context);

    bodyImage = new ImageView(context);
    bodyImage.setScaleType(ImageView.ScaleType.FIT_XY);
    addView(bodyImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    ViewAccessibility.setRole(bodyImage, ViewAccessibility.INTERNAL_AD_MEDIA);
  }

  /**
   * Set the cover and body image of this frame.
   * @param bodyBitmap
   * @param coverBitmap
   */
  public void setImages(Bitmap bodyBitmap, Bitmap coverBitmap) {
    // Without a cover the current background is kept and the frame is only made visible.
    if (coverBitmap != null) {
      BitmapDrawable bk = new BitmapDrawable(getContext().getResources(), coverBitmap);
      ViewUtils.setBackground(this, bk);
    } else {
      ViewUtils.setVisibility(this, View.VISIBLE);
    }

    if (bodyBitmap != null) {
      // Recording the bitmap size here drives the fit calculation in onLayout; a null body leaves
      // the old size in place.
      imageWidth = bodyBitmap.getWidth();
      imageHeight = bodyBitmap.getHeight();
      Bitmap bmp = Bitmap.createBitmap(bodyBitmap);
      bodyImage.setImageBitmap(bmp);
    } else {
      bodyImage.setImageDrawable(null);
    }
  }

  public ImageView getBodyImageView() {
    return bodyImage;
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    int frameWidth = right - left;
    int frameHeight = bottom - top;

    // avoid image devide-by-zero error.
    if (imageWidth <= 0 || imageHeight <= 0) {
      super.onLayout(changed, left, top, right, bottom);
      return;
    }

    float scaleX = frameWidth / (float) imageWidth;
    float scaleY = frameHeight / (float) imageHeight;
    // Taking the smaller scale keeps the whole image inside the frame. A 200x100 image in a
    // 400x400 frame scales by 2 to 400x200.
    float scale = Math.min(scaleX, scaleY);
    int scaledImageWidth = (int) (imageWidth * scale);
    int scaledImageHeight = (int) (imageHeight * scale);

    // The child is placed in this frame's own coordinates, not the parent's.
    int frameCenterX = frameWidth / 2;
    int frameCenterY = frameHeight / 2;

    // position the image at the center of the frame.
    bodyImage.layout(frameCenterX - scaledImageWidth / 2, frameCenterY - scaledImageHeight / 2,
        frameCenterX + scaledImageWidth / 2, frameCenterY + scaledImageHeight / 2);
  }
}
