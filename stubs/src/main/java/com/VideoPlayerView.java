// Stand-in for the ad SDK's video player view: an empty frame with the player's state and event
// bus. No ad video is ever loaded into it, so start and pause only record the state.
package com;

import android.content.Context;
import android.widget.FrameLayout;

public class VideoPlayerView extends FrameLayout {
    public final PlayerEventBus eventBus = new PlayerEventBus();
    public PlayerState state = PlayerState.IDLE;

    public VideoPlayerView(Context context) {
        super(context);
    }

    public PlayerEventBus getEventBus() {
        return eventBus;
    }

    public PlayerState getState() {
        return state;
    }

    public void start(StartReason reason) {
        state = PlayerState.STARTED;
    }

    public void pause(boolean byUser) {
        state = PlayerState.PAUSED;
    }
}
