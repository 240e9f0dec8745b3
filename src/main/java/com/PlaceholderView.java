/*
 * Adds nothing to PlaceholderBase; it is a concrete type for it.
 */
package com;

public class PlaceholderView extends PlaceholderBase {
}
