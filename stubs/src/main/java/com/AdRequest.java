// Stand-in for the ad SDK's ad request, only handed to the ad view options; no request is sent.
package com;

public class AdRequest {
}
