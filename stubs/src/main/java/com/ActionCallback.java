// Stand-in for the ad SDK's base of action callbacks; no member of it is called.
package com;

public interface ActionCallback {
}
