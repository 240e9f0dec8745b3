// Stand-in for the HTTP library's load job: runs one call and hands its result to the handler.
// The stand-in converts no body, so the result carries the raw response only.
package com;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class LoadJob<T> {
    public final BaseBuilder<T, ?> builder;
    public final Call request;
    public final ResultHandler<T> resultHandler;
    public Response response;

    public LoadJob(BaseBuilder<T, ?> builder, Call request, ResultHandler<T> resultHandler) {
        this.builder = builder;
        this.request = request;
        this.resultHandler = resultHandler;
    }

    public void execute() throws IOException {
        response = request.execute();
    }

    public void complete() {
        resultHandler.onResult(ErrorResult.<T>create(false, null, request, response));
        resultHandler.onFinish();
    }
}
