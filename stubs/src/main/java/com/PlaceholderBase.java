// Stand-in for the ad SDK's video player event base: events carry no data of their own here, the
// class says which event it is.
package com;

public class PlaceholderBase {
}
