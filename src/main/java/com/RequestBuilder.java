/*
 * Abstract builder layer that only forwards the url to BaseBuilder.
 */
package com;

public abstract class RequestBuilder<T, R extends RequestBuilder> extends BaseBuilder<T, R> {

    public RequestBuilder(String url) {
        super(url);
    }
}
