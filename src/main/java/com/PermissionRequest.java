/*
 * Runs a runtime permission request. start finds which requested permissions are not granted and
 * shows a rationale for any that need one. execute then queues a PermissionTask for the missing
 * ones. When the task calls onDone, or right away if nothing was missing, the permissions are
 * checked again off the main thread with the stricter verifier, and the granted or denied callback
 * runs.
 */
package com;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequest implements PermissionBuilder, Executable, PermissionTask.Callback {
    /**
     * The standard verifier decides what to ask for; the strict one decides the final outcome.
     */
    public static final PermissionVerifier grantedChecker = new StandardVerifier();
    public static final PermissionVerifier deniedChecker = new StrictVerifier();
    public ResultCallback<List<String>> deniedCallback;
    public String[] deniedPermissions;
    public ResultCallback<List<String>> grantedCallback;
    public String[] permissions;
    public AdRequest2 source;
    /**
     * The default rationale shows nothing and goes straight on to execute.
     */
    public Rationale<List<String>> rationale = new Rationale<List<String>>() {
        @Override
        public void showRationale(Context context, List<String> list, Executable executable) {
            executable.execute();
        }
    };

    public PermissionRequest(AdRequest2 source) {
        this.source = source;
    }

    /**
     * Returns the permissions the checker reports as not held, in input order. Duplicates in the
     * input stay duplicated, and an empty array gives an empty list.
     */
    public static List<String> filterDenied(PermissionVerifier checker, AdRequest2 source, String... permissions) {
        ArrayList<String> result = new ArrayList<>(1);
        for (String permission : permissions) {
            if (!checker.hasPermission(source.getContext(), permission)) {
                result.add(permission);
            }
        }
        return result;
    }

    @Override
    public PermissionBuilder setGrantedCallback(ResultCallback<List<String>> callback) {
        this.grantedCallback = callback;
        return this;
    }

    @Override
    public PermissionBuilder setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    @Override
    public void start() {
        // setPermissions must be called first. The denied subset is kept because execute requests
        // only those permissions.
        List<String> denied = filterDenied(grantedChecker, this.source, this.permissions);
        this.deniedPermissions = denied.toArray(new String[denied.size()]);
        String[] deniedPermissions = this.deniedPermissions;
        if (deniedPermissions.length > 0) {
            AdRequest2 source = this.source;
            ArrayList<String> rationaleNeeded = new ArrayList<>(1);
            for (String permission : deniedPermissions) {
                if (source.shouldShowRationale(permission)) {
                    rationaleNeeded.add(permission);
                }
            }
            // When any denied permission wants a rationale, the rationale decides whether to
            // continue by calling execute on this request.
            if (rationaleNeeded.size() > 0) {
                this.rationale.showRationale(this.source.getContext(), rationaleNeeded, this);
            } else {
                execute();
            }
        } else {
            onDone();
        }
    }

    @Override
    public void execute() {
        PermissionTask permissionTask = new PermissionTask(this.source);
        permissionTask.attempts = 2;
        permissionTask.permissions = this.deniedPermissions;
        // The task carries only the denied subset and reports back through onDone on this object.
        permissionTask.callback = this;
        TaskQueueHolder.getInstance().queue.add(permissionTask);
    }

    @Override
    public void onDone() {
        new AsyncTask<Void, Void, List<String>>() {
            @Override
            public List<String> doInBackground(Void... params) {
                return PermissionRequest.filterDenied(PermissionRequest.deniedChecker, PermissionRequest.this.source, PermissionRequest.this.permissions);
            }

            @Override
            public void onPostExecute(List<String> list) {
                // An empty list means the strict check passed for every permission, and the
                // granted callback receives the full requested list.
                if (list.isEmpty()) {
                    if (PermissionRequest.this.grantedCallback != null) {
                        List<String> asList = Arrays.asList(PermissionRequest.this.permissions);
                        try {
                            PermissionRequest.this.grantedCallback.onResult(asList);
                        } catch (Exception e) {
                            if (PermissionRequest.this.deniedCallback != null) {
                                PermissionRequest.this.deniedCallback.onResult(asList);
                            }
                        }
                    }
                } else if (PermissionRequest.this.deniedCallback != null) {
                    // Only the permissions still missing are passed here. With no granted callback
                    // set, a full grant triggers no callback at all.
                    PermissionRequest.this.deniedCallback.onResult(list);
                }
            }
        }.execute();
    }

    @Override
    public PermissionBuilder setDeniedCallback(ResultCallback<List<String>> callback) {
        this.deniedCallback = callback;
        return this;
    }
}
