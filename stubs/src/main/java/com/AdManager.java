// Stand-in for the ad SDK's ad manager, only handed between the ad views; no ad is ever managed.
package com;

public class AdManager {
}
