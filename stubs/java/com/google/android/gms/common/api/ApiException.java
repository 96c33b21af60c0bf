package com.google.android.gms.common.api;

/**
 * Stand-in for ApiException of Google Play services (play-services-base): a failed API call with its
 * Status.
 */
public class ApiException extends Exception {
    protected final Status mStatus;

    public ApiException(Status status) {
        super(status.getStatusCode() + ": " + status.getStatusMessage());
        mStatus = status;
    }

    public int getStatusCode() {
        return mStatus.getStatusCode();
    }
}
