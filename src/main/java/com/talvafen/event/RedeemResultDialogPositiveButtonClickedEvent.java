/*
 * Event carrying one public success flag for the redeem result dialog's positive button.
 */
package com.talvafen.event;

public class RedeemResultDialogPositiveButtonClickedEvent {

    public boolean isSuccess;

    public RedeemResultDialogPositiveButtonClickedEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
