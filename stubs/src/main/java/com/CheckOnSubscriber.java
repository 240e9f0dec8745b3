// Stand-in for the ad SDK's subscriber that checks the play toggle; it only names the kind.
package com;

public abstract class CheckOnSubscriber extends PlayerSubscriber {
}
