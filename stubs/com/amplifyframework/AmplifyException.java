// Stand-in for Amplify's base exception: a message and a recovery suggestion, for running the app off-device.
package com.amplifyframework;

public class AmplifyException extends Exception {
    private final String recoverySuggestion;

    public AmplifyException(String message, String recoverySuggestion) {
        super(message);
        this.recoverySuggestion = recoverySuggestion;
    }

    public AmplifyException(String message, Throwable cause, String recoverySuggestion) {
        super(message, cause);
        this.recoverySuggestion = recoverySuggestion;
    }

    public String getRecoverySuggestion() {
        return recoverySuggestion;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{message=" + getMessage()
                + ", recoverySuggestion=" + recoverySuggestion + "}";
    }
}
