/*
 * Video view that plays a file on loop and either fills the space its parent gives or keeps
 * VideoView's own aspect-based sizing. playVideo starts playback and attaches prepared, info and
 * error listeners, reporting the mute preference and the first rendered frame through
 * PlaybackCallback.
 */
package com.free.caller.screen.call.flash.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.free.caller.screen.call.flash.R;

public class FullscreenVideoView extends VideoView {
    public boolean useDefaultSize = true;

    public FullscreenVideoView(Context context) {
        super(context);
    }

    public FullscreenVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullscreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Views inflated from a layout read the attribute here; a view built in code keeps
        // useDefaultSize true.
        TypedArray styleable = context.obtainStyledAttributes(attrs, R.styleable.FullscreenVideoView);
        // The attribute defaults to false, so an inflated view that omits it uses VideoView's own
        // measuring, unlike one built in code.
        useDefaultSize = styleable.getBoolean(R.styleable.FullscreenVideoView_useDefaultSize, false);

        styleable.recycle();
    }

    /**
     * The callback may be null: the video then plays with sound and no render notice. Muting is
     * applied when the player is prepared, so isMuted is read then, not at call time.
     */
    public void playVideo(String filePath, PlaybackCallback callback) {
        setVideoPath(filePath);
        start();
        setOnPreparedListener(mp -> {
            mp.setLooping(true);
            if(callback != null && callback.isMuted()) {
                mp.setVolume(0f, 0f);
            }
        });
        setOnInfoListener((mp, what, extra) -> {
            // Only the rendering-start event is consumed; other info codes return false and get
            // the default handling.
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                if(callback != null) {
                    callback.onRenderingStart();
                }
                return true;
            }
            return false;
        });
        // Any playback error stops playback, and returning true tells VideoView the error is
        // handled, so its own error dialog is not shown.
        setOnErrorListener((mp, what, extra) -> {
            stopPlayback();
            return true;
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (useDefaultSize) {
            // With minimum 0, getDefaultSize takes the spec's size for EXACTLY and AT_MOST and 0
            // for UNSPECIFIED, ignoring the video's aspect ratio.
            final int width = getDefaultSize(0, widthMeasureSpec);
            final int height = getDefaultSize(0, heightMeasureSpec);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public interface PlaybackCallback {
        // Whether the video plays without sound
        boolean isMuted();
        // Called once the first video frame is rendered
        void onRenderingStart();
    }
}
