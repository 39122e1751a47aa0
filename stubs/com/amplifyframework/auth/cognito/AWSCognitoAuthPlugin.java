// Stand-in for the Amplify Cognito Auth plugin: an in-memory user pool, for running the app off-device.
// It keeps users with salted password hashes, confirms sign-ups at once, signs in with a password or
// through a social provider, resets passwords with a one-time code and issues ID tokens: JWTs signed
// with HS256 under the key "trove-local-user-pool", which the local API server checks. The pool is
// one per process, so a test in the same JVM signs in through the app's own calls.
package com.amplifyframework.auth.cognito;

import android.app.Activity;
import android.content.Context;

import com.amplifyframework.auth.AuthChannelEventName;
import com.amplifyframework.auth.AuthException;
import com.amplifyframework.auth.AuthProvider;
import com.amplifyframework.auth.AuthSession;
import com.amplifyframework.auth.AuthUser;
import com.amplifyframework.auth.AuthUserAttribute;
import com.amplifyframework.auth.AuthUserAttributeKey;
import com.amplifyframework.auth.options.AuthSignUpOptions;
import com.amplifyframework.auth.result.AuthResetPasswordResult;
import com.amplifyframework.auth.result.AuthSessionResult;
import com.amplifyframework.auth.result.AuthSignInResult;
import com.amplifyframework.auth.result.AuthSignUpResult;
import com.amplifyframework.core.Action;
import com.amplifyframework.core.Amplify;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.core.plugin.Plugin;
import com.amplifyframework.hub.HubChannel;
import com.amplifyframework.hub.HubEvent;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class AWSCognitoAuthPlugin implements Plugin<Void> {
    /** The HS256 key of the ID tokens, shared with the local API server. */
    public static final String TOKEN_SIGNING_KEY = "trove-local-user-pool";
    private static final long TOKEN_LIFETIME_SECONDS = 3600;
    private static final int MIN_PASSWORD_LENGTH = 8;

    private static final Object LOCK = new Object();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Users by lower-cased username: usernames are not case sensitive. */
    private static final Map<String, PoolUser> USERS = new HashMap<>();
    /** The codes "sent" to users, by lower-cased username. */
    private static final Map<String, String> SENT_CODES = new HashMap<>();
    private static final Map<String, String[]> SOCIAL_ACCOUNTS = new HashMap<>();
    private static Session session;
    private static String usernameOfPendingReset;

    public AWSCognitoAuthPlugin() {
    }

    @Override
    public String getPluginKey() {
        return "awsCognitoAuthPlugin";
    }

    /**
     * Ignores the context and reads no settings, unlike the real plugin, which takes its user pool
     * settings from the Amplify configuration and fails without them.
     */
    @Override
    public void configure(Context context) {
    }

    @Override
    public Void getEscapeHatch() {
        // Always null here, while the real plugin returns its underlying Cognito client object.
        return null;
    }

    // --- calls for tests ---

    /** The last code the pool sent to this user (a password reset code), or null. For tests only. */
    public static String getLastCodeSentTo(String username) {
        synchronized (LOCK) {
            return username == null ? null : SENT_CODES.get(key(username));
        }
    }

    /** Chooses the account that the next social sign-in with this provider key ("Google", "Facebook") signs in. For tests only. */
    public static void setSocialAccount(String providerKey, String email, String name) {
        synchronized (LOCK) {
            SOCIAL_ACCOUNTS.put(providerKey, new String[] {email, name});
        }
    }

    /** Empties the pool and ends the session. For tests only. */
    public static void resetUserPool() {
        synchronized (LOCK) {
            USERS.clear();
            SENT_CODES.clear();
            SOCIAL_ACCOUNTS.clear();
            session = null;
            usernameOfPendingReset = null;
        }
    }

    // --- the Auth category's calls ---

    public AuthUser getCurrentUser() {
        synchronized (LOCK) {
            return session == null ? null : session.user.toAuthUser();
        }
    }

    /**
     * Callbacks in this stub run on the calling thread before the method returns, whereas the real
     * plugin sends the request in the background and calls back later.
     */
    public void fetchAuthSession(Consumer<AuthSession> onSuccess, Consumer<AuthException> onError) {
        AWSCognitoAuthSession result;
        synchronized (LOCK) {
            if (session == null) {
                AuthException signedOut = new AuthException.SignedOutException();
                result = new AWSCognitoAuthSession(false, AuthSessionResult.failure(signedOut),
                        AuthSessionResult.failure(signedOut), AuthSessionResult.failure(signedOut));
            } else {
                if (nowSeconds() >= session.expiresAt - 60) {
                    session.issueTokens();
                }
                // The user's sub is passed as both the identity id and the user sub here, while in
                // Cognito the identity id comes from an identity pool and differs from the sub.
                result = new AWSCognitoAuthSession(true, AuthSessionResult.success(session.user.sub),
                        AuthSessionResult.success(session.user.sub), AuthSessionResult.success(session.tokens));
            }
        }
        onSuccess.accept(result);
    }

    public void fetchUserAttributes(Consumer<List<AuthUserAttribute>> onSuccess, Consumer<AuthException> onError) {
        List<AuthUserAttribute> attributes = new ArrayList<>();
        synchronized (LOCK) {
            if (session == null) {
                attributes = null;
            } else {
                attributes.add(new AuthUserAttribute(AuthUserAttributeKey.custom("sub"), session.user.sub));
                for (Map.Entry<String, String> attribute : session.user.attributes.entrySet()) {
                    attributes.add(new AuthUserAttribute(AuthUserAttributeKey.custom(attribute.getKey()), attribute.getValue()));
                }
            }
        }
        if (attributes == null) {
            onError.accept(new AuthException.SignedOutException());
        } else {
            onSuccess.accept(attributes);
        }
    }

    /** Sign-ups are confirmed at once: the pool sends no confirmation code. */
    public void signUp(String username, String password, AuthSignUpOptions options,
                       Consumer<AuthSignUpResult> onSuccess, Consumer<AuthException> onError) {
        AuthUser user;
        try {
            synchronized (LOCK) {
                if (username == null || username.trim().isEmpty()) {
                    throw new AuthException.InvalidParameterException("The username must not be empty.");
                }
                if (USERS.containsKey(key(username))) {
                    throw new AuthException.UsernameExistsException();
                }
                checkPasswordPolicy(password);
                Map<String, String> attributes = new LinkedHashMap<>();
                if (options != null) {
                    for (AuthUserAttribute attribute : options.getUserAttributes()) {
                        attributes.put(attribute.getKey().getKeyString(), attribute.getValue());
                    }
                }
                String email = attributes.get("email");
                if (email != null && !email.matches("[^@\\s]+@[^@\\s]+")) {
                    throw new AuthException.InvalidParameterException("Invalid email address format.");
                }
                PoolUser newUser = new PoolUser(UUID.randomUUID().toString(), username.trim(), attributes);
                newUser.setPassword(password);
                USERS.put(key(username), newUser);
                user = newUser.toAuthUser();
            }
        } catch (AuthException e) {
            onError.accept(e);
            return;
        }
        onSuccess.accept(new AuthSignUpResult(true, user));
    }

    public void signIn(String username, String password,
                       Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        try {
            synchronized (LOCK) {
                PoolUser user = username == null ? null : USERS.get(key(username));
                if (user == null) {
                    throw new AuthException.UserNotFoundException();
                }
                if (!user.passwordMatches(password)) {
                    throw new AuthException.NotAuthorizedException("Incorrect username or password.");
                }
                session = new Session(user);
            }
        } catch (AuthException e) {
            onError.accept(e);
            return;
        }
        Amplify.Hub.publish(HubChannel.AUTH, HubEvent.create(AuthChannelEventName.SIGNED_IN));
        onSuccess.accept(new AuthSignInResult(true));
    }

    /**
     * Signs in the provider's account at once, as if the user had approved it in the provider's
     * page; the pool creates the user ("Google_<n>") on its first sign-in.
     */
    public void signInWithSocialWebUI(AuthProvider provider, Activity callingActivity,
                                      Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        // No browser or hosted page opens and callingActivity is unused, whereas the real call
        // opens the provider's sign-in page in a browser from that activity.
        synchronized (LOCK) {
            String providerKey = provider.getProviderKey();
            String[] account = SOCIAL_ACCOUNTS.get(providerKey);
            String email = account != null ? account[0] : providerKey.toLowerCase(Locale.US) + ".user@social.example";
            String name = account != null ? account[1] : providerKey + " User";
            String username = providerKey + "_" + (email.toLowerCase(Locale.US).hashCode() & 0x7fffffff);
            PoolUser user = USERS.get(key(username));
            if (user == null) {
                Map<String, String> attributes = new LinkedHashMap<>();
                attributes.put("email", email);
                if (name != null) {
                    attributes.put("name", name);
                }
                user = new PoolUser(UUID.randomUUID().toString(), username, attributes);
                USERS.put(key(username), user);
            }
            session = new Session(user);
        }
        Amplify.Hub.publish(HubChannel.AUTH, HubEvent.create(AuthChannelEventName.SIGNED_IN));
        onSuccess.accept(new AuthSignInResult(true));
    }

    /** "Sends" a six-digit code to the user; a test reads it with {@link #getLastCodeSentTo}. */
    public void resetPassword(String username, Consumer<AuthResetPasswordResult> onSuccess,
                              Consumer<AuthException> onError) {
        String destination;
        synchronized (LOCK) {
            PoolUser user = username == null ? null : USERS.get(key(username));
            if (user == null) {
                destination = null;
            } else {
                SENT_CODES.put(key(username), String.format(Locale.US, "%06d", RANDOM.nextInt(1_000_000)));
                usernameOfPendingReset = user.username;
                destination = maskEmail(user.attributes.get("email"));
            }
        }
        if (destination == null) {
            onError.accept(new AuthException.UserNotFoundException());
        } else {
            onSuccess.accept(new AuthResetPasswordResult(false, destination));
        }
    }

    /** Completes the reset that the last resetPassword call started. */
    public void confirmResetPassword(String newPassword, String confirmationCode,
                                     Action onSuccess, Consumer<AuthException> onError) {
        try {
            synchronized (LOCK) {
                PoolUser user = usernameOfPendingReset == null ? null : USERS.get(key(usernameOfPendingReset));
                if (user == null) {
                    throw new AuthException("No password reset is in progress.", "Call resetPassword first.");
                }
                String sentCode = SENT_CODES.get(key(user.username));
                if (sentCode == null || !sentCode.equals(confirmationCode == null ? null : confirmationCode.trim())) {
                    throw new AuthException.CodeMismatchException();
                }
                checkPasswordPolicy(newPassword);
                user.setPassword(newPassword);
                SENT_CODES.remove(key(user.username));
                usernameOfPendingReset = null;
            }
        } catch (AuthException e) {
            onError.accept(e);
            return;
        }
        onSuccess.call();
    }

    public void signOut(Action onSuccess, Consumer<AuthException> onError) {
        synchronized (LOCK) {
            session = null;
        }
        Amplify.Hub.publish(HubChannel.AUTH, HubEvent.create(AuthChannelEventName.SIGNED_OUT));
        onSuccess.call();
    }

    // --- the pool ---

    private static String key(String username) {
        return username.trim().toLowerCase(Locale.US);
    }

    private static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Checks length only, while Cognito's default policy also requires upper and lower case
     * letters, a digit and a symbol.
     */
    private static void checkPasswordPolicy(String password) throws AuthException {
        if (password == null || password.length() < MIN_PASSWORD_LENGTH) {
            throw new AuthException.InvalidPasswordException(
                    "Password did not conform with policy: Password not long enough");
        }
    }

    private static String maskEmail(String email) {
        if (email == null || email.indexOf('@') < 1) {
            return email;
        }
        return email.charAt(0) + "***" + email.substring(email.indexOf('@'));
    }

    private static String base64Url(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String randomToken() {
        byte[] bytes = new byte[32];
        RANDOM.nextBytes(bytes);
        return base64Url(bytes);
    }

    private static String signedJwt(Map<String, Object> claims) {
        String header = base64Url("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = base64Url(new GsonBuilder().disableHtmlEscaping().create().toJson(claims)
                .getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(TOKEN_SIGNING_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] signature = mac.doFinal((header + "." + payload).getBytes(StandardCharsets.US_ASCII));
            return header + "." + payload + "." + base64Url(signature);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class PoolUser {
        final String sub;
        final String username;
        final Map<String, String> attributes;
        byte[] salt;
        byte[] passwordHash;

        PoolUser(String sub, String username, Map<String, String> attributes) {
            this.sub = sub;
            this.username = username;
            this.attributes = attributes;
        }

        void setPassword(String password) {
            salt = new byte[16];
            RANDOM.nextBytes(salt);
            passwordHash = hash(salt, password);
        }

        boolean passwordMatches(String password) {
            return passwordHash != null && password != null && MessageDigest.isEqual(passwordHash, hash(salt, password));
        }

        private static byte[] hash(byte[] salt, String password) {
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                digest.update(salt);
                return digest.digest(password.getBytes(StandardCharsets.UTF_8));
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        AuthUser toAuthUser() {
            return new AuthUser(sub, username);
        }
    }

    private static final class Session {
        final PoolUser user;
        AWSCognitoUserPoolTokens tokens;
        long expiresAt;

        Session(PoolUser user) {
            this.user = user;
            issueTokens();
        }

        void issueTokens() {
            long issuedAt = nowSeconds();
            expiresAt = issuedAt + TOKEN_LIFETIME_SECONDS;
            Map<String, Object> claims = new LinkedHashMap<>();
            claims.put("sub", user.sub);
            claims.put("email", user.attributes.get("email"));
            claims.put("cognito:username", user.username);
            if (user.attributes.get("name") != null) {
                claims.put("name", user.attributes.get("name"));
            }
            claims.put("iat", issuedAt);
            claims.put("exp", expiresAt);
            // Access and refresh tokens here are random strings and the ID token is signed with a
            // shared HMAC key, while Cognito issues JWT access tokens and signs with RS256 keys
            // that the pool publishes.
            tokens = new AWSCognitoUserPoolTokens(randomToken(), signedJwt(claims), randomToken());
        }
    }
}
