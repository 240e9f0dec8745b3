// Stand-in for the ad SDK's subscriber that unchecks the play toggle; it only names the kind.
package com;

public abstract class CheckOffSubscriber extends PlayerSubscriber {
}
