/*
 * Checked exception whose message always says that a BitmapPhoto object is null.
 */
package com.talvafen.exception;

public class BitmapPhotoException extends Exception {

    @Override
    public String getMessage() {
        return "BitmapPhoto object is NULL";
    }
}
