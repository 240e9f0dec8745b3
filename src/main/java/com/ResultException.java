/*
 * Wraps a cause exception and carries a RequestResult alongside it, read back through getResult.
 */
package com;

public class ResultException extends Exception {
    public RequestResult result;

    public ResultException(Exception ex, RequestResult result) {
        super(ex);
        this.result = result;
    }

    public RequestResult getResult() {
        return this.result;
    }
}
