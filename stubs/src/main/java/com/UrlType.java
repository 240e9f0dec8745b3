// Stand-in for the ad SDK's kinds of tracking URLs in an ad response. No caller names a kind and
// no ad response ever comes, so the stand-in knows none.
package com;

public enum UrlType {
}
