/*
 * Checked exception that reports null camera parameters through a fixed getMessage text.
 */
package com.talvafen.exceptions;

public class CameraParametersException extends Exception {
    @Override
    public String getMessage() {
        return "CameraParameters is NULL";
    }
}
