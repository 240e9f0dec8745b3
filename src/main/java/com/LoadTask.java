/*
 * Runs a LoadJob: signals start, executes the job, and then either reports the thrown error
 * wrapped as an ErrorResult or calls complete.
 */
package com;

public class LoadTask implements Runnable {
    public final LoadJob job;

    public LoadTask(LoadJob job) {
        this.job = job;
    }

    @Override
    public void run() {
        ResultHandler resultHandler = job.resultHandler;
        resultHandler.onStart();
        try {
            job.execute();
        }
        catch (Throwable e) {
            ErrorResult errorResult = ErrorResult.create(false, job.request, null, e);
            job.resultHandler.onError(errorResult);
            // Returning here keeps complete from running after a failure.
            return;
        }
        job.complete();
    }
}
