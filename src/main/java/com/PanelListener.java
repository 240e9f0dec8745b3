/*
 * Adds nothing to ActionCallback; it gives panel callbacks their own type.
 */
package com;

public interface PanelListener extends ActionCallback {
}
