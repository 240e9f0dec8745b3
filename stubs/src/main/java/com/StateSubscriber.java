// Stand-in for the ad SDK's subscriber that follows a player state change; it only names the kind.
package com;

public abstract class StateSubscriber extends PlayerSubscriber {
}
