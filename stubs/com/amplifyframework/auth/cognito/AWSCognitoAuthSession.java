// Stand-in for the Cognito auth session: signed-in state, the user's sub and the user pool tokens,
// for running the app off-device.
package com.amplifyframework.auth.cognito;

import com.amplifyframework.auth.AuthSession;
import com.amplifyframework.auth.result.AuthSessionResult;

/**
 * Carries no AWS credentials, unlike Amplify's session, which also exposes the identity pool's AWS
 * credentials.
 */
public final class AWSCognitoAuthSession extends AuthSession {
    private final AuthSessionResult<String> userSub;
    private final AuthSessionResult<String> identityId;
    private final AuthSessionResult<AWSCognitoUserPoolTokens> userPoolTokens;

    public AWSCognitoAuthSession(boolean signedIn,
                                 AuthSessionResult<String> identityId,
                                 AuthSessionResult<String> userSub,
                                 AuthSessionResult<AWSCognitoUserPoolTokens> userPoolTokens) {
        super(signedIn);
        this.identityId = identityId;
        this.userSub = userSub;
        this.userPoolTokens = userPoolTokens;
    }

    public AuthSessionResult<String> getIdentityId() {
        return identityId;
    }

    public AuthSessionResult<String> getUserSub() {
        return userSub;
    }

    public AuthSessionResult<AWSCognitoUserPoolTokens> getUserPoolTokens() {
        return userPoolTokens;
    }

    @Override
    public String toString() {
        return "AWSCognitoAuthSession{isSignedIn=" + isSignedIn() + ", userSub=" + userSub.getValue()
                + ", userPoolTokens=" + userPoolTokens + "}";
    }
}
