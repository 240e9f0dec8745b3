// Stand-in for the ad SDK's video player states; IDLE is where a player view starts.
package com;

public enum PlayerState {
    IDLE,
    PREPARED,
    STARTED,
    PAUSED,
    PLAYBACK_COMPLETED
}
