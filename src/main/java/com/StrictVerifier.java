package com;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

/**
 * The standard check plus the app-op behind the permission, where there is one: a granted
 * permission whose op the user or system has switched off still cannot be used.
 */
public class StrictVerifier extends StandardVerifier {
    @Override
    public boolean hasPermission(Context context, String permission) {
        // A permission that is not granted is never let through by its app-op.
        if (!super.hasPermission(context, permission)) {
            return false;
        }
        String op = AppOpsManager.permissionToOp(permission);
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // No app-op for this permission, or no app-ops service: the standard check alone decides.
        if (op == null || appOps == null) {
            return true;
        }
        // From Q on, checkOpNoThrow is deprecated for unsafeCheckOpNoThrow; both return the mode
        // without throwing.
        int mode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? appOps.unsafeCheckOpNoThrow(op, Process.myUid(), context.getPackageName())
                : appOps.checkOpNoThrow(op, Process.myUid(), context.getPackageName());
        // "Foreground only" counts: the request is made from a screen the user is looking at.
        return mode == AppOpsManager.MODE_ALLOWED || mode == AppOpsManager.MODE_FOREGROUND;
    }
}
