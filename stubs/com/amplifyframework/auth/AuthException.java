// Stand-in for Amplify Auth's errors, with the kinds the sign-in screens tell apart, for running the
// app off-device.
package com.amplifyframework.auth;

import com.amplifyframework.AmplifyException;

public class AuthException extends AmplifyException {

    public AuthException(String message, String recoverySuggestion) {
        super(message, recoverySuggestion);
    }

    public AuthException(String message, Throwable cause, String recoverySuggestion) {
        super(message, cause, recoverySuggestion);
    }

    public static class UserNotFoundException extends AuthException {
        public UserNotFoundException() {
            super("User not found in the system.", "Please sign up first.");
        }
    }

    public static class NotAuthorizedException extends AuthException {
        public NotAuthorizedException(String message) {
            super(message, "Check the username and password and try again.");
        }
    }

    public static class PasswordResetRequiredException extends AuthException {
        public PasswordResetRequiredException() {
            super("Password reset is required for this user.", "Reset the password with resetPassword.");
        }
    }

    public static class UsernameExistsException extends AuthException {
        public UsernameExistsException() {
            super("Username already exists in the system.", "Sign in with this username, or sign up with another one.");
        }
    }

    public static class InvalidPasswordException extends AuthException {
        public InvalidPasswordException(String message) {
            super(message, "Choose a password that meets the password policy.");
        }
    }

    public static class InvalidParameterException extends AuthException {
        public InvalidParameterException(String message) {
            super(message, "Check the values passed to the call.");
        }
    }

    public static class CodeMismatchException extends AuthException {
        public CodeMismatchException() {
            super("Confirmation code entered is not correct.", "Enter the code that was sent.");
        }
    }

    public static class SignedOutException extends AuthException {
        public SignedOutException() {
            super("You are currently signed out.", "Please sign in and try again.");
        }
    }

    public static class UserCancelledException extends AuthException {
        public UserCancelledException(String message) {
            super(message, "Start the sign-in again.");
        }
    }
}
