// Stand-in for the ad SDK's handler of the full-screen ad activity and its listener, only handed
// between the ad views.
package com;

public class ActivityHandler {

    public interface Listener {
    }
}
