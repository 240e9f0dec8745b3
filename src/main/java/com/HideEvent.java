package com;

/**
 * An event type with no data of its own; the class is what identifies it.
 */
public class HideEvent extends PlaceholderBase {
}
