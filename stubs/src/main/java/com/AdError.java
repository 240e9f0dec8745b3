// Stand-in for the ad SDK's ad error: its type and a message.
package com;

public class AdError {
    public final AdErrorType type;
    public final String message;

    public AdError(AdErrorType type, String message) {
        this.type = type;
        this.message = message;
    }
}
