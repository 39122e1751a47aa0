/*
 * Wraps Amplify Auth in a singleton that reads the signed-in user, the auth session, the Cognito
 * ID token and the user attributes. Session and attribute fetches answer through callbacks.
 * getToken is the exception: it blocks on a latch until a callback fires, and saves any token it
 * gets to preferences as an AuthObject.
 */
package com.talvafen.services

import android.util.Log
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthSession
import com.amplifyframework.auth.AuthUser
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.core.Amplify
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talvafen.data.models.auth.AuthObject
import com.talvafen.utils.PrefHelpers
import java.util.concurrent.CountDownLatch

object AuthService {

    const val PROVIDER_FACEBOOK = "Facebook"
    const val PROVIDER_GOOGLE = "Google"
    const val PROVIDER_EMAIL = "Email"

    /**
     * Any exception from the Amplify call is logged to Crashlytics and turned into null, so a null
     * result covers both "no signed-in user" and "lookup failed".
     */
    fun getCurrentUser(): AuthUser? = try {
        Amplify.Auth.currentUser
    } catch (ex: Exception) {
        FirebaseCrashlytics.getInstance().log(ex.message.toString())
        null
    }

    fun getAuthSession(
        sessionResult: (session: AuthSession) -> Unit,
        error: (AuthException) -> Unit
    ) {
        Amplify.Auth.fetchAuthSession(
            { result ->
                Log.i("AmplifyQuickstart", result.toString())
                sessionResult.invoke(result)
            },
            { exception ->
                Log.e("AmplifyQuickstart", exception.toString())
                error.invoke(exception)
            }
        )

    }

    /**
     * Blocks the calling thread, with no timeout, until one of the callbacks counts the latch
     * down. The lambdas write token from the callback, and the value is read only after await
     * returns.
     */
    @Throws(InterruptedException::class)
    fun getToken(): String? {
        var token: String? = ""
        val latch = CountDownLatch(1)

        Amplify.Auth.fetchAuthSession(
            { result ->
                Log.i("AmplifyQuickstart", result.toString())
                val cognitoAuthSession = result as AWSCognitoAuthSession

                token = cognitoAuthSession.userPoolTokens.value?.idToken

                Log.i("ID_TOKEN", if (token != null) "ID token received" else "null")
                // Only a non-null ID token is saved. A session without user pool tokens returns
                // null and leaves the saved AuthObject unchanged.
                token?.let { PrefHelpers.setAuthObject(AuthObject(it)) }
                latch.countDown()
            },
            { error ->
                Log.e("AmplifyQuickstart", error.toString())
                token = null
                latch.countDown()
            }
        )
        latch.await()
        return token
    }

    fun getUserAttributes() {
        Amplify.Auth.fetchUserAttributes(
            { attributes -> Log.i("AuthDemo", "User attributes = $attributes") },
            { error -> Log.e("AuthDemo", "Failed to fetch user attributes", error) }
        )
    }
}
