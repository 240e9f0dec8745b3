// Stand-in for the ad SDK's video player event subscriber: the common type the player's event bus
// keeps, so the show, check and state subscribers can be registered together.
package com;

public abstract class PlayerSubscriber {
    public abstract void handle(PlaceholderBase event);
}
