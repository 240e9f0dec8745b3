/*
 * Decides whether the given context's app may use a permission.
 */
package com;

import android.content.Context;

public interface PermissionVerifier {
    boolean hasPermission(Context context, String permission);
}
