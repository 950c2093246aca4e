package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdError.
 */
public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** The stand-in's one failure: a load without a placement id. */
    static AdError missingPlacementId() {
        return new AdError(1001, "No fill: the placement id is empty");
    }
}
