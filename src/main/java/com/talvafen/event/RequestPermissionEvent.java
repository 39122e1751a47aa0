/*
 * Event asking for a permission of the given type, with a request code that lets the later result
 * be matched to this request.
 */
package com.talvafen.event;

import com.talvafen.utils.Constants;

public class RequestPermissionEvent {

    public Constants.PermissionType type;

    public int requestCode;

    public RequestPermissionEvent(Constants.PermissionType type, int requestCode) {
        this.type = type;
        this.requestCode = requestCode;
    }
}
