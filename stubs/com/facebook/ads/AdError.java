// Stand-in for the Facebook Audience Network SDK's AdError. No stand-in ad fails, so none is made
// here; it only carries the message the listeners log.
package com.facebook.ads;

/**
 * Carries only a message, unlike the SDK's AdError, which also has an error code.
 */
public class AdError {

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
