// Stand-in for the HTTP helper's result of a failed request; it is the error the handler reads.
package com;

public class RequestResult extends ErrorInfo {
}
