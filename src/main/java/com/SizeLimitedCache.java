/*
 * A cache policy with a maximum size that must be positive; zero or a negative value throws
 * IllegalArgumentException in the constructor.
 */
package com;

public class SizeLimitedCache extends CachePolicy {
    public final long maxSize;

    public SizeLimitedCache(long maxSize) {
        if (maxSize > 0) {
            this.maxSize = maxSize;
            return;
        }
        throw new IllegalArgumentException("Max size must be positive number!");
    }
}
