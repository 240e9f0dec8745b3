package com;

/**
 * Delivers request outcomes to a ResultHandler by wrapping each callback in a runnable and handing
 * it to post, not by calling the handler directly; every outcome ends with onFinish.
 */
public class DeliveryCallback<T> extends BaseDelivery<T> {

    public DeliveryCallback(BaseBuilder<T, ? extends BaseBuilder> builder) {
        super(builder);
    }

    @Override
    public void attach(CacheEntry<T> cacheEntry, ResultHandler<T> resultHandler) {
        // The handler must be set before any deliver call, because the posted runnables read this
        // field when they run.
        this.handler = resultHandler;
        post(new DeliveryStartTask(this));
    }

    @Override
    public void deliverFailure(final ErrorResult<T> error) {
        post(new Runnable() {
            @Override
            public void run() {
                handler.onFailure(error);
                handler.onFinish();
            }
        });
    }

    @Override
    public void deliver(final ErrorResult<T> result) {
        Runnable runnable;
        final CacheEntry<T> cachedResult = this.cacheEntry;
        // With a cache entry present, the result is reported as a cached result built from the
        // cached data plus the new request and response, and onResult is not called.
        if (cachedResult != null) {
            final ErrorResult<T> newErrorResult = ErrorResult.create(true, cachedResult.data, result.request, result.response);
            runnable = new Runnable() {
                @Override
                public void run() {
                    handler.onCachedResult(newErrorResult);
                    handler.onFinish();
                }
            };
        } else {
          runnable = new Runnable() {
            @Override
            public void run() {
              handler.onResult(result);
              handler.onFinish();
            }
          };
        }
        post(runnable);
    }
}
