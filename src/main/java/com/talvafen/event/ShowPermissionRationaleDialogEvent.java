/*
 * Event with the same permission type and request code pair as RequestPermissionEvent, used to
 * show a rationale dialog.
 */
package com.talvafen.event;

import com.talvafen.utils.Constants;

public class ShowPermissionRationaleDialogEvent {

    public Constants.PermissionType type;

    public int requestCode;

    public ShowPermissionRationaleDialogEvent(Constants.PermissionType type, int requestCode) {
        this.type = type;
        this.requestCode = requestCode;
    }
}
