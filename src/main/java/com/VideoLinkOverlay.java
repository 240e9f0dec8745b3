/*
 * Overlay that draws a translucent black backdrop behind a clickable light-gray label placed over
 * a video player. attach sets up the label so that a click posts a UriMediaSource for the stored
 * url on the video view's event bus, then creates a Player for that uri and runs it. Clicks do
 * this only while a video view is present. detach removes the listener, so attach must run again
 * before clicks work. onDraw fills the whole view before the default drawing.
 */
package com;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

public class VideoLinkOverlay extends OverlayBase {

    public final AdUnit playerSource;
    public final String url;
    public final String adType;
    public final TextView label;
    public final Paint backgroundPaint;
    public final RectF bounds;

    public VideoLinkOverlay(Context context, String url, AdUnit playerSource, String adType, String label) {
        super(context);
        this.url = url;
        this.playerSource = playerSource;
        this.adType = adType;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        this.label = new TextView(getContext());
        this.label.setTextColor(Color.LTGRAY);
        this.label.setTextSize(16.0f);
        // Padding is 6dp horizontally and 4dp vertically, converted to pixels with the screen
        // density.
        this.label.setPadding((int) (6.0f * displayMetrics.density), (int) (4.0f * displayMetrics.density), (int) (6.0f * displayMetrics.density), (int) (4.0f * displayMetrics.density));
        this.backgroundPaint = new Paint();
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        this.backgroundPaint.setColor(Color.BLACK);
        // Alpha 178 of 255 makes the backdrop about 70% opaque.
        this.backgroundPaint.setAlpha(178);
        this.bounds = new RectF();
        // Color 0 is fully transparent, leaving the paint in onDraw as the only backdrop.
        ViewUtils.setBackgroundColor(this, 0);
        this.label.setText(label);
        addView(this.label, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public static VideoPlayerView videoViewOf(VideoLinkOverlay overlay) {
        return overlay.getVideoView();
    }

    @Override
    public void attach() {
        this.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks do nothing while no video view is attached.
                if (videoViewOf(VideoLinkOverlay.this) != null) {
                    Uri uri = Uri.parse(url);
                    getVideoView().getEventBus().post(new UriMediaSource(uri));
                    Context context = getContext();
                    Player player = PlayerFactory.create(context, playerSource, adType, uri, new HashMap<>());
                    // When the factory returns null nothing runs, but the media source event has
                    // already been posted.
                    if (player != null) {
                        player.execute();
                    }
                }
            }
        });
    }

    @Override
    public void detach() {
        this.label.setOnClickListener(null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Bounds are refreshed on every draw so the backdrop follows size changes; zero corner
        // radii make it a plain rectangle.
        this.bounds.set(0.0f, 0.0f, getWidth(), getHeight());
        canvas.drawRoundRect(this.bounds, 0.0f, 0.0f, this.backgroundPaint);
        super.onDraw(canvas);
    }
}
