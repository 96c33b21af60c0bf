package com.google.android.gms.common.api;

import android.app.PendingIntent;

/**
 * Stand-in for Status of Google Play services (play-services-base): the code of an API result and,
 * when the user can settle the problem, the screen that lets them (its resolution).
 */
public final class Status {
    private final int statusCode;
    private final String statusMessage;
    private final PendingIntent resolution;

    public Status(int statusCode, String statusMessage, PendingIntent resolution) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.resolution = resolution;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public PendingIntent getResolution() {
        return resolution;
    }
}
