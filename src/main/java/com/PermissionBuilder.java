package com;

import java.util.List;

/**
 * What a caller sets on a permission request before start(). The callbacks get the permission
 * lists: all asked ones when granted, the missing ones when denied.
 */
public interface PermissionBuilder {
    /**
     * Each setter returns the builder, so calls chain up to start().
     */
    PermissionBuilder setPermissions(String... permissions);

    PermissionBuilder setGrantedCallback(ResultCallback<List<String>> callback);

    PermissionBuilder setDeniedCallback(ResultCallback<List<String>> callback);

    /**
     * Sends the request with whatever has been set so far.
     */
    void start();
}
