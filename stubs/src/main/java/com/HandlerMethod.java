// Stand-in for the event bus's subscriber method: the method and a key naming it (class, name and
// parameters), by which two are equal.
package com;

import java.lang.reflect.Method;

public final class HandlerMethod {
    public final Method method;
    public final String methodKey;

    public HandlerMethod(Method method) {
        this.method = method;
        this.methodKey = method.toString();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof HandlerMethod && methodKey.equals(((HandlerMethod) obj).methodKey);
    }

    @Override
    public int hashCode() {
        return methodKey.hashCode();
    }
}
