// Stand-in for the ad SDK's subscriber that shows the play button; it only names the kind.
package com;

public abstract class ShowSubscriber extends PlayerSubscriber {
}
