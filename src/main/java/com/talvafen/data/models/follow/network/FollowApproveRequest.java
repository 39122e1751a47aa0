/*
 * Request body for approving a follow, with status preset to approved.
 */
package com.talvafen.data.models.follow.network;

public class FollowApproveRequest {

    public String status = "approved";

}
