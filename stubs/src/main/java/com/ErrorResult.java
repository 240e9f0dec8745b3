// Stand-in for the HTTP library's result of a request, good or failed: the body, whether it came
// from the cache, the call and raw response, and the error if there was one.
package com;

import okhttp3.Call;
import okhttp3.Response;

public class ErrorResult<T> {
    public boolean fromCache;
    public T body;
    public Call request;
    public Response response;
    public Throwable exception;

    public static <T> ErrorResult<T> create(boolean fromCache, T body, Call request, Response response) {
        ErrorResult<T> result = new ErrorResult<>();
        result.fromCache = fromCache;
        result.body = body;
        result.request = request;
        result.response = response;
        return result;
    }

    public static <T> ErrorResult<T> create(boolean fromCache, Call request, Response response, Throwable exception) {
        ErrorResult<T> result = new ErrorResult<>();
        result.fromCache = fromCache;
        result.request = request;
        result.response = response;
        result.exception = exception;
        return result;
    }
}
