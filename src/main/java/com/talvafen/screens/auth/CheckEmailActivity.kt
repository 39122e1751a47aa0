/*
 * Collects an email and decides where to send the user by probing Amplify sign-in with a throwaway
 * password and branching on the exception type. An unknown user goes to registration, an existing
 * account goes to login, and a forced reset starts the reset flow. The email is saved to the
 * inherited email field before the probe so that the redirects and resetPassword use it.
 * Validation only checks that the text is not empty.
 */
package com.talvafen.screens.auth

import android.os.Bundle
import android.util.Log
import android.widget.Button
import com.amplifyframework.auth.AuthException
import com.amplifyframework.core.Amplify
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.talvafen.R
import com.talvafen.extensions.clearError
import com.talvafen.extensions.showToast
import com.talvafen.screens.auth.base.BaseAuthActivity

class CheckEmailActivity : BaseAuthActivity() {

    // UI
    private lateinit var emailEtv: TextInputEditText
    private lateinit var emailLayout: TextInputLayout
    private lateinit var buttonNext: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fui_check_email_layout)
        initView()
    }

    private fun initView() {
        buttonNext = findViewById(R.id.button_next)!!
        emailEtv = findViewById(R.id.email)!!
        emailLayout = findViewById(R.id.email_layout)!!
        buttonNext.setOnClickListener {
            if (validateInput()) {
                loginOrSignup()
            }
        }
    }

    private fun loginOrSignup() {
        emailLayout.clearError()
        checkIfUserExist()
    }

    private fun validateInput(): Boolean {
        // isNullOrEmpty lets whitespace-only text through, and no email format check happens here.
        return if (emailEtv.text.isNullOrEmpty()) {
            emailLayout.error = "Please enter correct email"
            false
        } else {
            true
        }
    }

    private fun checkIfUserExist() {
        showLoading()
        // Stored in the inherited field because startResetPasswordFlow reads it rather than the
        // text box.
        email = emailEtv.text.toString()
        // Sign in with a dummy password; the resulting error tells whether the account exists
        Amplify.Auth.signIn(email, "123", { result ->
            hideLoading()
        }) { error ->
            hideLoading()
            Log.e("AuthQuickstart", error.toString())
            runOnUiThread {
                // NotAuthorized means the account exists but the password was rejected, which is
                // the expected answer for an existing user.
                if (error is AuthException.UserNotFoundException) {
                    redirectToRegister(email)
                } else if (error is AuthException.NotAuthorizedException) {
                    redirectToLogin(email)
                } else if (error is AuthException.PasswordResetRequiredException) {
                    // When a reset is required, this requests a reset code for the stored email
                    // and opens the reset screen once the request succeeds.
                    startResetPasswordFlow()
                } else {
                    // Any other exception, such as a network failure, only shows its message, and
                    // the user stays on this screen.
                    showToast(error.localizedMessage.toString())
                }
            }
        }
    }

    private fun startResetPasswordFlow() {
        showLoading()
        Amplify.Auth.resetPassword(
            email,
            { result ->
                hideLoading()
                Log.i("AuthQuickstart", "Password reset OK: $result")
                redirectToResetPassword()
            }
        ) { error ->
            hideLoading()
            Log.e("AuthQuickstart", "Password reset failed " + error.localizedMessage)
            runOnUiThread {
                // The failure is shown inline on the email field.
                emailLayout.error = "Error: ${error.localizedMessage}"
            }
        }
    }
}
