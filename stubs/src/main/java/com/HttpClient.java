// Stand-in for the ad SDK's HTTP client for ad requests. There is no ad server, so post sends
// nothing and no response comes back.
package com;

public class HttpClient {

    public interface ResponseListener {
    }

    public RequestParams newParams() {
        return new RequestParams();
    }

    public void post(String url, RequestParams params, ResponseListener listener) {
    }
}
