/* Stand-in for the Audience Network SDK's AdError (not available here): holds a message. */
package com.facebook.ads;

/**
 * Holds no error code, unlike the Audience Network SDK's AdError, which also offers getErrorCode.
 */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
