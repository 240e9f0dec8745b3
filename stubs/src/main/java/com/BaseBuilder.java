// Stand-in for the HTTP library's base request builder: the URL it was made for.
package com;

public abstract class BaseBuilder<T, R extends BaseBuilder> {
    public final String url;

    public BaseBuilder(String url) {
        this.url = url;
    }
}
