package com;

import java.util.concurrent.ExecutorService;

import okhttp3.OkHttpClient;

/**
 * Holds the one OkHttpClient that the catalogue fetch and every download share.
 */
public class NetworkManager {

    /**
     * The class loader creates instance on first use of Holder, so creating it needs no lock.
     */
    public static class Holder {
        public static final NetworkManager instance = new NetworkManager();
    }

    private OkHttpClient client;

    /**
     * Synchronized, so concurrent callers never build two clients or swap one mid-check.
     */
    public synchronized OkHttpClient getHttpClient() {
        // A client whose dispatcher was shut down (tests do so) can run no call: make a new one.
        if (client == null || client.dispatcher().executorService().isShutdown()) {
            client = new OkHttpClient();
        }
        return client;
    }
}
