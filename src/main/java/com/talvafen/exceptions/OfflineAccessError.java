/*
 * IllegalAccessError subtype for lost connectivity, carrying either a default no-connection
 * message or a caller-supplied one.
 */
package com.talvafen.exceptions;

public class OfflineAccessError extends IllegalAccessError {
    public OfflineAccessError() {
        super("No internet connection");
    }

    public OfflineAccessError(String message) {
        super(message);
    }
}
