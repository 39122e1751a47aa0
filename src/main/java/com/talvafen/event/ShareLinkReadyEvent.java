/*
 * Immutable event delivering a share link string once it is ready.
 */
package com.talvafen.event;

public class ShareLinkReadyEvent {

    private String shareLink;

    public ShareLinkReadyEvent(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getShareLink() {
        return shareLink;
    }
}
