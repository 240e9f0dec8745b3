// Stand-in for the ad SDK's checked ad error: its type and details.
package com;

public class AdException extends Exception {
    public final AdErrorType errorType;
    public final String details;

    public AdException(AdErrorType errorType, String details) {
        super(details);
        this.errorType = errorType;
        this.details = details;
    }
}
