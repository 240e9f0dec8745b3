package com;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Screen sizes, permission checks and the image loading of the theme and contact views.
 */
public final class DisplayUtils {

    public static final String ASSET_PREFIX = "file:///android_asset/";

    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * A permission counts as permanently denied once it was asked for ("asked_" pref, written by
     * PermissionActivity) and the system no longer offers a rationale, i.e. it won't ask again.
     */
    public static boolean hasPermanentlyDenied(Context context, String[] permissions) {
        if (!(context instanceof Activity)) return false;
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
                    && AppConfig.prefs.getBoolean("asked_" + permission, false)
                    && !((Activity) context).shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The ad views' icons have no art of their own: a plain grey square stands for each.
     */
    public static Bitmap getIconBitmap(IconType type) {
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        return bitmap;
    }

    public static ImageRequest with(Context context) {
        return new ImageRequest(context);
    }

    /**
     * Loads an image from a file path, a file:///android_asset/ path or a content uri into an
     * ImageView; the placeholder shows when there is nothing to load.
     */
    public static class ImageRequest {
        public final Context context;
        public String uri;
        public int placeholder;
        public boolean centerCrop;

        public ImageRequest(Context context) {
            this.context = context;
        }

        public ImageRequest load(String uri) {
            this.uri = uri;
            return this;
        }

        /**
         * Cropped to fill the view, as every theme and contact image is shown.
         */
        public ImageRequest applyDefaults() {
            centerCrop = true;
            return this;
        }

        public ImageRequest placeholder(int res) {
            placeholder = res;
            return this;
        }

        public void into(ImageView view) {
            if (centerCrop) view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Bitmap bitmap = null;
            if (uri != null && !uri.isEmpty()) {
                try (InputStream in = open()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    // missing or unreadable: the placeholder shows instead
                }
            }
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            } else if (placeholder != 0) {
                view.setImageResource(placeholder);
            } else {
                view.setImageDrawable(null);
            }
        }

        public final InputStream open() throws Exception {
            if (uri.startsWith(ASSET_PREFIX)) return context.getAssets().open(uri.substring(ASSET_PREFIX.length()));
            if (uri.startsWith("content:")) return context.getContentResolver().openInputStream(android.net.Uri.parse(uri));
            return new FileInputStream(uri);
        }
    }
}
