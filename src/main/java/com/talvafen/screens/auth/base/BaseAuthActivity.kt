/*
 * Provides the shared sign-in flow for the auth screens. A sign-in result arriving in
 * onActivityResult, or a Cognito session fetched in fetchTokenAndServerLoginCall, leads into
 * logUserIn. logUserIn calls the server, saves the user, posts events and analytics, and then
 * opens the migration or splash screen and closes this screen. When that fails,
 * showRetryLoginDialog can call logUserIn again. The loading dialog and the Rx subscriptions are
 * instance state shared by these paths. onCreate must run before logUserIn, because the disposable
 * container is only created there.
 */
package com.talvafen.screens.auth.base

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.cognito.AWSCognitoUserPoolTokens
import com.amplifyframework.core.Amplify
import com.firebase.ui.auth.ErrorCodes
import com.firebase.ui.auth.IdpResponse
import com.talvafen.R
import com.talvafen.analytics.Analytics
import com.talvafen.base.SkinAnalysisPhotoUploadingState
import com.talvafen.base.TroveApp
import com.talvafen.data.Repositories
import com.talvafen.data.models.auth.AuthObject
import com.talvafen.eventbus.NewFirebaseUserSignUpEvent
import com.talvafen.extensions.showToast
import com.talvafen.navigation.Navigator
import com.talvafen.screens.auth.LoginActivity
import com.talvafen.screens.auth.ResetPasswordActivity
import com.talvafen.screens.auth.SignUpActivity
import com.talvafen.services.AuthService
import com.talvafen.utils.PrefHelpers
import com.talvafen.utils.UIHelpers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus

open class BaseAuthActivity : AppCompatActivity() {

    /**
     * Holds the one loading dialog currently on screen, so hideLoading can close whichever dialog
     * showLoading last opened.
     */
    private var progressDialog: AlertDialog? = null
    /**
     * Stays null until onCreate runs, and logUserIn dereferences it with !!. Subscriptions added
     * here are disposed in onDestroy, so their callbacks cannot touch a destroyed activity.
     */
    var compositeDisposable: CompositeDisposable? = null

    companion object {
        const val RC_SIGN_IN = 1000
        var email = ""
        /**
         * Extra key under which redirectToLogin and redirectToRegister pass the email to the next
         * screen.
         */
        const val EXTRA_EMAIL_KEY = "extra_key_email"
        val TAG: String = "BaseAuthActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        compositeDisposable = CompositeDisposable()
    }

    override fun onDestroy() {
        if (compositeDisposable != null && !compositeDisposable!!.isDisposed) {
            compositeDisposable!!.dispose()
        }
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the Amplify web UI sign-in
        if (requestCode == 49281 && resultCode == RESULT_OK) {
            Log.i("AuthQuickStart", "User signedIn")
        }
        if (requestCode == RC_SIGN_IN) {
            val response = IdpResponse.fromResultIntent(data)

            // A null response means the sign-in flow returned no result, for example because the
            // user backed out. The screen then closes instead of staying half-authenticated.
            if (response == null) {
                hideLoading()
                finish()
                return
            }
            val providerId = response.providerType
            val isNewUser = response.isNewUser
            if (resultCode == RESULT_OK) {
                showLoading()
                Log.i(
                    TAG, "Login success, firebaseUid: " +
                            AuthService.getCurrentUser()?.userId
                )
                logUserIn(providerId, isNewUser)
            } else {
                // Only NO_NETWORK and UNKNOWN_ERROR lead to a retry prompt. Any other error code,
                // or a null error, falls through and leaves the screen open with nothing shown.
                val error = response.error
                // When Sign in fails with no internet.
                if (error != null && error.errorCode == ErrorCodes.NO_NETWORK) {
                    Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show()
                    showRetryLoginDialog(R.string.internet_error_prompt, providerId, isNewUser)
                    return
                } else if (error != null && error.errorCode == ErrorCodes.UNKNOWN_ERROR) {
                    showRetryLoginDialog(R.string.error_try_again, providerId, isNewUser)
                    return
                }
            }
        }
    }

    fun handleError(error: AuthException) {
    }

    fun showLoading() {
        // Closes any earlier dialog first, so that repeated calls do not stack up dialogs. Sign-in
        // success calls this and then calls logUserIn, which calls it again. The isFinishing check
        // skips opening a dialog on a screen that is closing.
        hideLoading()
        if (!isFinishing) {
            progressDialog = UIHelpers.showLoadingDialog(this, 0)
        }
    }

    fun hideLoading() {
        progressDialog?.dismiss()
    }

    /**
     * Logs the user in on the server, then runs the post-login setup
     * (user info, topics, analytics, cached state) and navigates onwards.
     */
    fun logUserIn(providerId: String?, isNewUser: Boolean) {
        showLoading()
        // login() produces the user, and flatMap then saves that user to prefs and to the app
        // profile. Both steps must succeed before the main-thread subscriber runs. Any failure in
        // the chain goes to the error lambda, which offers a retry.
        compositeDisposable!!.add(Repositories.getInstance().userRepository.login()
            .flatMap { user ->
                Log.i(TAG, user.toString())
                PrefHelpers.updateCurrentUserInfo(user)
                TroveApp.getInstance().updateUserProfilePostOnboarding(user)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ user ->
                run {
                    TroveApp.getInstance().listenToUserInfoChanged()
                    TroveApp.getInstance().subscribeToTopicsIfNeeded()
                    PrefHelpers.setUserNotAlreadyLoggedIn()
                    if (isNewUser) {
                        Analytics.logEvent(
                            "General", "sign_up", Analytics.newPropertyBuilder()
                                .setProperty("method", providerId)
                                .build()
                        )
                    } else {
                        Analytics.logEvent(
                            "General", "sign_in", Analytics.newPropertyBuilder()
                                .setProperty("login", providerId)
                                .build()
                        )
                    }
                    PrefHelpers.setShouldShowExpiryDialog(false)
                    // Resets the skin-analysis upload progress to IDLE with a value of 0, and
                    // clears the upload timestamp below. This stops upload progress from a
                    // previous session from carrying over to the new login.
                    TroveApp.getInstance().getSkinAnalysisPhotoUploadingProgressLiveData()
                        .postValue(Pair.create(SkinAnalysisPhotoUploadingState.IDLE, 0))
                    TroveApp.getInstance().setUploadingSHAPhotoAt(null)
                    hideLoading()
                    // Users who have not migrated go only to the migration screen. They skip the
                    // data fetch and the splash screen, but the screen still finishes below.
                    if (!user.hasMigrated) {
                        Navigator.showMigrationScreen(this@BaseAuthActivity)
                    } else {
                        if (!isNewUser) {
                            /* User is signing in with an existing account. We need to fetch his data*/
                            TroveApp.getInstance().getAllDataPostLogin()
                        } else {
                            /* New user sign up */
                            TroveApp.getInstance().getAllDataPostLogin()
                            /* Acknowledge any unacknowledged purchases, otherwise announce the new sign up */
                            TroveApp.getInstance().queryUnacknowledgedPurchases { purchases ->
                                run {
                                    // A sticky post is kept by EventBus, so subscribers that
                                    // register after this callback still receive the sign-up
                                    // event. When unacknowledged purchases exist, they are
                                    // acknowledged and no sign-up event is posted.
                                    if (purchases == null || purchases.size <= 0) {
                                        EventBus.getDefault().postSticky(NewFirebaseUserSignUpEvent())
                                    } else {
                                        TroveApp.getInstance().checkAndAcknowledgePurchaseIfNeeded()
                                    }
                                }
                            }
                        }
                        Navigator.showSplashScreen(this@BaseAuthActivity, true)
                    }
                    // Runs right away, without waiting for the purchase query callback above,
                    // which may arrive after this screen has closed.
                    finish()
                }
            }
            ) { error ->
                run {
                    Log.e(TAG, error.localizedMessage, error)
                    hideLoading()
                    // The retry reuses the same providerId and isNewUser values, so analytics and
                    // navigation on retry match the first attempt.
                    showRetryLoginDialog(R.string.error_try_again, providerId, isNewUser)
                }
            })
    }

    fun showRetryLoginDialog(textResId: Int, providerId: String?, isNewUser: Boolean) {
        // Showing a dialog on a finishing or destroyed activity would fail, so the prompt is
        // skipped in that case.
        if (!isFinishing && !isDestroyed) {
            AlertDialog.Builder(this)
                .setMessage(textResId)
                .setPositiveButton(R.string.text_ok) { _, _ ->
                    // On clicking ok, retry the login if the user is still authenticated.
                    if (AuthService.getCurrentUser() != null) {
                        logUserIn(providerId, isNewUser)
                    }
                }
                .setCancelable(false).show()
        }
    }

    fun redirectToResetPassword() {
        val resetPasswordIntent = Intent(this, ResetPasswordActivity::class.java)
        startActivity(resetPasswordIntent)
    }

    fun redirectToLogin(email: String) {
        val loginIntent = Intent(this, LoginActivity::class.java)
        loginIntent.putExtra(EXTRA_EMAIL_KEY, email)
        startActivity(loginIntent)
    }

    fun redirectToRegister(email: String) {
        val registerIntent = Intent(this, SignUpActivity::class.java)
        registerIntent.putExtra(EXTRA_EMAIL_KEY, email)
        startActivity(registerIntent)
    }

    /**
     * Fetches the Cognito auth session, stores its ID token and then logs the user in on the server.
     */
    fun fetchTokenAndServerLoginCall(providerId: String, isNewUser: Boolean) {
        showLoading()
        // Amplify runs these callbacks off the main thread, so both of them move UI work onto the
        // main thread with runOnUiThread.
        Amplify.Auth.fetchAuthSession({
            runOnUiThread {
                hideLoading()
                Log.i("AmplifyQuickstart", "isSignedIn: " + it.isSignedIn);
                // The cast assumes the Cognito auth plugin is in use. Any other session type makes
                // it throw ClassCastException.
                val cognitoAuthSession: AWSCognitoAuthSession = it as AWSCognitoAuthSession
                val idToken: AWSCognitoUserPoolTokens? = cognitoAuthSession.getUserPoolTokens().value
                val value = idToken?.idToken
                Log.i("ID_TOKEN", "ID token received: " + (value != null))
                // Without an ID token, the loading dialog has already closed and nothing else
                // happens: there is no server login and no message. With a token, it is stored as
                // the AuthObject before logUserIn, which shows its own loading dialog.
                if (value != null) {
                    PrefHelpers.setAuthObject(AuthObject(value))
                    logUserIn(providerId, isNewUser)
                }
            }
        }, {
            Log.e("AmplifyQuickstart", it.toString());
            runOnUiThread {
                hideLoading()
                // A failed session fetch shows only a generic toast and leaves the user on this
                // screen to try again.
                showToast(this, getString(R.string.something_went_wrong_try_again))
            }
        }
        )
    }

}
