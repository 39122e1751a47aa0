// Stand-in for the Cognito user pool tokens of a session (access, ID and refresh token), for running
// the app off-device.
package com.amplifyframework.auth.cognito;

public final class AWSCognitoUserPoolTokens {
    private final String accessToken;
    private final String idToken;
    private final String refreshToken;

    public AWSCognitoUserPoolTokens(String accessToken, String idToken, String refreshToken) {
        this.accessToken = accessToken;
        this.idToken = idToken;
        this.refreshToken = refreshToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public String toString() {
        return "AWSCognitoUserPoolTokens{idToken=" + (idToken != null ? "<present>" : "null") + "}";
    }
}
