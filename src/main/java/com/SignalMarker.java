/*
 * Marker type with no members, used only as a tag.
 */
package com;

public interface SignalMarker {
}
