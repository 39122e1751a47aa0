/*
 * Checked exception that reports a null BitmapPhoto through a fixed getMessage text.
 */
package com.talvafen.exceptions;

public class BitmapPhotoException extends Exception {
    @Override
    public String getMessage() {
        return "BitmapPhoto object is NULL";
    }
}
