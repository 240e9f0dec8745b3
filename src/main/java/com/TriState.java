/*
 * Three-valued switch: DEFAULT alongside explicit ON and OFF.
 */
package com;

public enum TriState {
    DEFAULT,
    ON,
    OFF
}
