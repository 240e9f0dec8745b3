/*
 * Runs a load once its request's context is ready, and otherwise asks for a rationale first.
 * execute queues a PermissionTask allowed five attempts, with this task as its callback. onDone
 * then checks readiness again and either proceeds or reports a null result.
 */
package com;

public class PendingLoadTask extends BaseAdTask implements Executable, PermissionTask.Callback {
    public AdRequest2 request;

    @Override
    public void onDone() {
        if (isReady(this.request.getContext())) {
            proceed();
        } else if (this.callback != null) {
            this.callback.onResult(null);
        }
    }

    @Override
    public void execute() {
        PermissionTask permissionTask = new PermissionTask(this.request);
        permissionTask.attempts = 5;
        permissionTask.callback = this;
        TaskQueueHolder.getInstance().queue.add(permissionTask);
    }

    @Override
    public void start() {
        if (isReady(this.request.getContext())) {
            proceed();
        } else {
            loader.showRationale(taskRequest.getContext(), null, this);
        }
    }

    public PendingLoadTask(AdRequest2 request) {
        super(request);
        this.request = request;
    }
}
