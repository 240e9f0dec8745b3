// Stand-in for the HTTP helper's request methods: whether each sends a body and reads a reply.
package com;

public enum HttpMethod {
    GET(false, true),
    POST(true, true);

    public final boolean doOutput;
    public final boolean doInput;

    HttpMethod(boolean doOutput, boolean doInput) {
        this.doOutput = doOutput;
        this.doInput = doInput;
    }
}
