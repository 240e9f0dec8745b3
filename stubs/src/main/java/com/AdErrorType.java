// Stand-in for the ad SDK's ad error types.
package com;

public enum AdErrorType {
    AD_REQUEST_FAILED
}
