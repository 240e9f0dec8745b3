package com;

import android.content.Context;

/**
 * Explains a request before it is made. It must call executable.execute() to go on; otherwise
 * nothing is asked.
 */
public interface Rationale<T> {
    /**
     * execute() may be called later, e.g. after the user has read the explanation.
     */
    void showRationale(Context context, T data, Executable executable);
}
