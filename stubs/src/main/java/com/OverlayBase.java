// Stand-in for the ad SDK's video overlay base view: a layout laid over a video player view,
// with the hooks its overlays override when they are put on or taken off the player.
package com;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class OverlayBase extends RelativeLayout {
    // The player this overlay sits on; null until one is set.
    public VideoPlayerView videoView;

    public OverlayBase(Context context) {
        super(context);
    }

    public OverlayBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VideoPlayerView getVideoView() {
        return videoView;
    }

    // Two pairs of hooks, as the overlays override both; the stand-in's are empty.
    public void attach() {
    }

    public void detach() {
    }

    public void onAttach() {
    }

    public void onDetach() {
    }
}
