package com;

/**
 * A GET of one file; T is what the download yields (a File).
 */
public class DownloadRequest<T> {

    public final String url;

    public DownloadRequest(String url) {
        this.url = url;
    }
}
