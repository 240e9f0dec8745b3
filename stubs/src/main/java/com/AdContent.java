// Stand-in for the ad SDK's native ad content, only handed to the ad layouts; no ad ever fills.
package com;

public class AdContent {
}
