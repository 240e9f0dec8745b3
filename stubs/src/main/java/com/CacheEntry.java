// Stand-in for the HTTP library's cached result: the data kept for a request.
package com;

public class CacheEntry<T> {
    public T data;
}
