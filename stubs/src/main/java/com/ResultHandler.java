// Stand-in for the HTTP library's handler of a request's result, told at each step.
package com;

public interface ResultHandler<T> {
    void onStart();

    void onResult(ErrorResult<T> result);

    void onCachedResult(ErrorResult<T> result);

    void onFailure(ErrorResult<T> result);

    void onError(ErrorResult<T> result);

    void onFinish();
}
