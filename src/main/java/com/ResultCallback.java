/*
 * Takes one result, such as the permission lists a request reports.
 */
package com;

public interface ResultCallback<T> {
    void onResult(T result);
}
