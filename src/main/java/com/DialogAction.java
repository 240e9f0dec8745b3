package com;

/**
 * The action buttons of an AppDialog.
 */
public enum DialogAction {
    POSITIVE,
    NEGATIVE
}
