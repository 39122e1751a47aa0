/*
 * Presents a screen with three sign-in buttons. Google and Facebook use Amplify's hosted social
 * web sign-in, and email opens CheckEmailActivity. When a social sign-in succeeds, the callback
 * moves to the UI thread and passes the provider constant to the inherited
 * fetchTokenAndServerLoginCall. Each provider keeps its own attempt counter, which lets a failed
 * attempt retry itself once. A separate FirebaseUI sign-in path starts with request code 1000, and
 * onActivityResult handles its outcome.
 */
package com.talvafen.screens.auth

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import com.amplifyframework.auth.AuthProvider
import com.amplifyframework.core.Amplify
import com.firebase.ui.auth.AuthMethodPickerLayout
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.ErrorCodes
import com.firebase.ui.auth.IdpResponse
import com.talvafen.R
import com.talvafen.extensions.showToast
import com.talvafen.screens.auth.base.BaseAuthActivity
import com.talvafen.services.AuthService

class AuthenticationActivity : BaseAuthActivity() {

    /**
     * Counts attempts since this activity was created. The error callback retries only when the
     * count is exactly 1, so the first failure brings one automatic retry and later failures show
     * a toast.
     */
    private var fbLoginRetryCount = 0
    private var googleLoginRetryCount = 0

    // UI
    var facebookLoginBtn: FrameLayout? = null
    var googleLoginBtn: FrameLayout? = null
    var emailLoginBtn: FrameLayout? = null
    var mainTosAndPp: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authentication)
        initView()
    }

    private fun initView() {
        // The !! makes startup fail if the layout lacks any of these ids, so the later !! uses of
        // these fields rely on initView having run from onCreate.
        facebookLoginBtn = findViewById(R.id.facebook_login_button)!!
        googleLoginBtn = findViewById(R.id.google_login_button)!!
        emailLoginBtn = findViewById(R.id.email_login_button)!!
        mainTosAndPp = findViewById(R.id.main_tos_and_pp)!!

        mainTosAndPp!!.movementMethod = LinkMovementMethod.getInstance()

        facebookLoginBtn!!.setOnClickListener { initiateLoginWithFacebook() }
        googleLoginBtn!!.setOnClickListener { initiateLoginWithGoogle() }
        emailLoginBtn!!.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    CheckEmailActivity::class.java
                )
            )
        }
    }

    private fun initiateLoginWithGoogle() {
        // Incremented before the call. On the first click the count is 1, so a failure re-enters
        // this method and the count becomes 2. A second failure then takes the toast branch.
        googleLoginRetryCount++
        Amplify.Auth.signInWithSocialWebUI(
            AuthProvider.google(), this,
            { result ->
                Log.i(
                    "AuthQuickstart",
                    "Google Sign in OK: $result"
                )
                // The success callback is posted to the UI thread before it calls into the base
                // class.
                runOnUiThread {
                    fetchTokenAndServerLoginCall(AuthService.PROVIDER_GOOGLE, false)
                }
            }
        ) { error ->
            Log.e("AuthQuickstart", "Sign in failed", error)
            if (googleLoginRetryCount == 1) {
                initiateLoginWithGoogle()
            } else {
                // Google's toast adds a retry hint, while the Facebook branch shows the bare
                // message.
                runOnUiThread { showToast(error.localizedMessage + ", Try Again!") }
            }
        }
    }

    private fun initiateLoginWithFacebook() {
        fbLoginRetryCount++
        Amplify.Auth.signInWithSocialWebUI(
            AuthProvider.facebook(), this, { result ->
                Log.i(
                    "AuthQuickstart",
                    "Facebook Sign in OK: $result"
                )
                runOnUiThread {
                    fetchTokenAndServerLoginCall(AuthService.PROVIDER_FACEBOOK, false)
                }
            },
            { error ->
                Log.e("AuthQuickstart", "Sign in failed", error)
                if (fbLoginRetryCount == 1) {
                    initiateLoginWithFacebook()
                } else {
                    runOnUiThread { showToast(error.localizedMessage) }
                }
            }
        )
    }

    /**
     * Builds a FirebaseUI sign-in intent for Google, Facebook and email. It reuses this screen's
     * layout ids for the custom method picker and disables Smart Lock. Request code 1000 must
     * match the check in onActivityResult.
     */
    private fun showFirebaseUiAuthScreen(animate: Boolean) {
        val intent = AuthUI.getInstance()
            .createSignInIntentBuilder()
            .setAvailableProviders(listOf(
                AuthUI.IdpConfig.GoogleBuilder().build(),
                AuthUI.IdpConfig.FacebookBuilder().build(),
                AuthUI.IdpConfig.EmailBuilder().build()
            ))
            .setLogo(R.drawable.trove)
            .setTheme(R.style.Theme_Authentication)
            .setTosAndPrivacyPolicyUrls(
                "https://www.app.example/terms-of-use",
                "https://www.app.example/privacy-policy"
            )
            .setIsSmartLockEnabled(false)
            .setAuthMethodPickerLayout(
                AuthMethodPickerLayout
                    .Builder(R.layout.auth_method_picker_layout)
                    .setFacebookButtonId(R.id.facebook_login_button)
                    .setGoogleButtonId(R.id.google_login_button)
                    .setEmailButtonId(R.id.email_login_button)
                    .setTosAndPrivacyPolicyId(R.id.main_tos_and_pp).build()
            )
            .build()

        startActivityForResult(intent, 1000)
        // Runs right after startActivityForResult so that the slide-in applies to that transition,
        // and only when animate is true.
        if (animate) overridePendingTransition(
            R.anim.slide_in_bottom,
            R.anim.stand_still
        )
    }

    @Suppress("deprecation")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            val response = IdpResponse.fromResultIntent(data)

            // A null response means no result data came back, for example when the user backs out.
            // The loading state is hidden and the screen closes.
            if (response == null) {
                hideLoading()
                finish()
                return
            }

            val authProvider = response.providerType
            val isNewUser = response.isNewUser

            // On success the loading state stays visible while logUserIn receives the provider
            // type and the new-user flag.
            if (resultCode == RESULT_OK) {
                showLoading()
                Log.i(this.javaClass.name, "Login success, firebaseUid: ${AuthService.getCurrentUser()?.userId}")
                logUserIn(authProvider, isNewUser)
            } else {
                val error = response.error
                // A failure that carries no error object is ignored, and the screen stays as it
                // is.
                if (error == null) return
                // Only network and unknown errors offer a retry dialog, and network errors show a
                // short toast first. Any other error code ends here without feedback.
                if (error.errorCode == ErrorCodes.NO_NETWORK) {
                    Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT)
                        .show()
                    showRetryLoginDialog(R.string.internet_error_prompt, authProvider, isNewUser)
                } else if (error.errorCode == ErrorCodes.UNKNOWN_ERROR) {
                    showRetryLoginDialog(R.string.error_try_again, authProvider, isNewUser)
                }
            }
        }
    }
}
