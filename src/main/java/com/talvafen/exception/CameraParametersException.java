/*
 * Checked exception whose message is fixed text saying the camera parameters are null.
 */
package com.talvafen.exception;

public class CameraParametersException extends Exception {

    @Override
    public String getMessage() {
        return "CameraParameters is NULL";
    }
}
