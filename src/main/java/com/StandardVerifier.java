package com;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * Asks the package manager whether this process holds the permission.
 */
public class StandardVerifier implements PermissionVerifier {
    @Override
    public boolean hasPermission(Context context, String permission) {
        // Uses this process's own pid and uid, so the answer is about this app only.
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }
}
