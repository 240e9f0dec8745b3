// Stand-in for the ad SDK's card of a carousel ad, only held by CardPosition; no ad fills one.
package com;

public class CardData {
}
