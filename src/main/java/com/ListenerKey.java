/*
 * Identifies one registration of a handler method on one target object, for use as a key. Two keys
 * are equal when they hold the same target instance and equal registrations. The active flag is
 * volatile, so a change made on one thread is seen by other threads.
 */
package com;

public final class ListenerKey {
    public final Object target;
    public final HandlerMethod registration;
    public volatile boolean active = true;

    public ListenerKey(Object target, HandlerMethod registration) {
        this.target = target;
        this.registration = registration;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (!(obj instanceof ListenerKey)) {
            return false;
        }
        ListenerKey listenerKey = (ListenerKey) obj;
        if (this.target != listenerKey.target || !this.registration.equals(listenerKey.registration)) {
            equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        return this.registration.methodKey.hashCode() + this.target.hashCode();
    }
}
