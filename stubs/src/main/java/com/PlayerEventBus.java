// Stand-in for the ad SDK video player's event bus: subscribers registered on it get each posted
// event. The subscribers take any event, so every one of them gets every event.
package com;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerEventBus {
    public final List<PlayerSubscriber> subscribers = new ArrayList<>();

    public void register(PlayerSubscriber... added) {
        subscribers.addAll(Arrays.asList(added));
    }

    public void unregister(PlayerSubscriber... removed) {
        subscribers.removeAll(Arrays.asList(removed));
    }

    public void post(PlaceholderBase event) {
        // A copy, so a subscriber may unregister while the event is handed out.
        for (PlayerSubscriber subscriber : new ArrayList<>(subscribers)) {
            subscriber.handle(event);
        }
    }
}
