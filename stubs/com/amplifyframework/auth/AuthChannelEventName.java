// Stand-in for the Amplify Hub events of the Auth channel, for running the app off-device.
package com.amplifyframework.auth;

public enum AuthChannelEventName {
    SIGNED_IN,
    SIGNED_OUT,
    SESSION_EXPIRED,
    USER_DELETED
}
