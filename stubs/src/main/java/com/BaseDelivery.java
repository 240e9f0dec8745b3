// Stand-in for the HTTP library's base of result deliveries: the handler results go to, the cached
// entry if any, and posting onto the main thread.
package com;

import android.os.Handler;
import android.os.Looper;

public abstract class BaseDelivery<T> {
    public final BaseBuilder<T, ? extends BaseBuilder> builder;
    public ResultHandler<T> handler;
    public CacheEntry<T> cacheEntry;

    public BaseDelivery(BaseBuilder<T, ? extends BaseBuilder> builder) {
        this.builder = builder;
    }

    public abstract void attach(CacheEntry<T> cacheEntry, ResultHandler<T> handler);

    public abstract void deliverFailure(ErrorResult<T> error);

    public abstract void deliver(ErrorResult<T> result);

    public void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
