/*
 * Login request body; client defaults to "android", and the caller sets the other fields.
 */
package com.talvafen.data.models.users.network;

public class LoginRequest {
    public String client = "android";
    public String timezone;
    public int tzOffsetInSec;
    public String lang;
    public String appVersion;
    public int appBuild;
}
