// Stand-in for the ad SDK's client that reports ad clicks to the network, only handed to the CTA
// button; nothing is reported.
package com;

public class AdClient {
}
