package com;

/**
 * Makes runtime permission requests from one source.
 */
public class PermissionRequester {
    public final AdRequest2 source;

    public PermissionRequester(AdRequest2 source) {
        this.source = source;
    }

    public PermissionBuilder permission(String... permissions) {
        // A new request for every call, so two requests share no state.
        return new PermissionRequest(source).setPermissions(permissions);
    }
}
