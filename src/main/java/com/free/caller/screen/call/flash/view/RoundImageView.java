/*
 * Draws its image as a circle sized by the view's shorter side when the drawable is a bitmap or a
 * solid color. Any other drawable, or none, is drawn as a normal ImageView. The bitmap and its
 * shader are kept between draws and rebuilt only when a different bitmap object appears.
 */
package com.free.caller.screen.call.flash.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Matrix matrix = new Matrix();
    public BitmapShader shader;
    public Bitmap bitmap;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        Bitmap image = null;
        if (drawable instanceof BitmapDrawable) {
            image = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof ColorDrawable) {
            // A solid color becomes a bitmap the size of the drawable's bounds; each draw makes a
            // new bitmap, so the shader is rebuilt every time.
            Rect bounds = drawable.getBounds();
            int width = bounds.right - bounds.left;
            int height = bounds.bottom - bounds.top;
            int color = ((ColorDrawable) drawable).getColor();
            image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            new Canvas(image).drawARGB(Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
        }
        if (image != null) {
            int diameter = Math.min(getWidth(), getHeight());
            if (shader == null || !image.equals(bitmap)) {
                bitmap = image;
                shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            }
            // Each axis is scaled on its own to fill the square, so the aspect ratio is not kept:
            // a 200x100 bitmap in a 100x120 view gives diameter 100 and scales of 0.5 and 1.0.
            matrix.setScale((float) diameter / image.getWidth(), (float) diameter / image.getHeight());
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            // The center and radius are both diameter/2, so the circle hugs the top-left corner:
            // in that 100x120 view it is centered at (50,50) with radius 50.
            canvas.drawCircle(diameter / 2.0f, diameter / 2.0f, diameter / 2.0f, paint);
            return;
        }
        super.onDraw(canvas);
    }
}
