/*
 * An overlay with a play/pause toggle that starts hidden and appears when the video view's event
 * bus delivers a show event. Touches on either the overlay or the toggle go to onTouch, which
 * starts playback from the prepared, paused or completed state and pauses while playing. onAttach
 * registers the four subscribers and onDetach removes them, each only when a video view exists.
 */
package com;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class PlayPauseButton extends OverlayBase implements View.OnTouchListener {
    public final PlayToggleView checkBox;
    /**
     * The subscribers are fields so the same instances can be unregistered in onDetach.
     */
    public final ShowSubscriber showHandler = new ShowSubscriber() {
      @Override
      public void handle(PlaceholderBase event) {
        PlayPauseButton.this.setVisibility(View.VISIBLE);
      }
    };
    public final CheckOnSubscriber checkOnHandler = new CheckOnSubscriber() {
      @Override
      public void handle(PlaceholderBase event) {
        PlayPauseButton.this.checkBox.setChecked(true);
      }
    };
    public final CheckOffSubscriber checkOffHandler = new CheckOffSubscriber() {
      @Override
      public void handle(PlaceholderBase event) {
        PlayPauseButton.this.checkBox.setChecked(false);
      }
    };
    /**
     * The state event checks the toggle, the same as the check-on event.
     */
    public final StateSubscriber stateHandler = new StateSubscriber() {
      @Override
      public void handle(PlaceholderBase event) {
        PlayPauseButton.this.checkBox.setChecked(true);
      }
    };

    @Override
    public void onAttach() {
        this.checkBox.setOnTouchListener(this);
        setOnTouchListener(this);
        if (getVideoView() != null) {
            getVideoView().getEventBus().register(this.showHandler, this.stateHandler, this.checkOnHandler, this.checkOffHandler);
        }
    }

    @Override
    public void onDetach() {
        if (getVideoView() != null) {
            getVideoView().getEventBus().unregister(this.checkOffHandler, this.checkOnHandler, this.stateHandler, this.showHandler);
        }
        setOnTouchListener(null);
        this.checkBox.setOnTouchListener(null);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Reacts only to ACTION_UP.
        if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        VideoPlayerView videoPlayerView = getVideoView();
        if (videoPlayerView == null) {
            return false;
        }
        // Starting returns true, which consumes the touch. Pausing falls through to return false,
        // and any other state does nothing.
        if (videoPlayerView.getState() == PlayerState.PREPARED || videoPlayerView.getState() == PlayerState.PAUSED || videoPlayerView.getState() == PlayerState.PLAYBACK_COMPLETED) {
            videoPlayerView.start(StartReason.USER_STARTED);
            return true;
        }
        if (videoPlayerView.getState() == PlayerState.STARTED) {
            videoPlayerView.pause(true);
        }
        return false;
    }

    public PlayPauseButton(Context context) {
        super(context, null, 0);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        this.checkBox = new PlayToggleView(context, false);
        // The toggle starts out checked.
        this.checkBox.setChecked(true);
        // The toggle is 25dp square; e.g. density 2.0 gives 50 px.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (displayMetrics.density * 25.0f), (int) (displayMetrics.density * 25.0f));
        setVisibility(View.GONE);
        addView(this.checkBox, layoutParams);
        // Clickable and focusable so the overlay itself receives the touches that go to onTouch.
        setClickable(true);
        setFocusable(true);
    }
}
