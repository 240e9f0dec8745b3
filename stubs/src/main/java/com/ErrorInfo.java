// Stand-in for the HTTP helper's error of a request: its code.
package com;

public class ErrorInfo {
    public int code;
}
