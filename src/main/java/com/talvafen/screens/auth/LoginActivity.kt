/*
 * Shows a password prompt for an email handed over in the launching Intent, checks that a password
 * was typed, and signs in through Amplify Auth. When sign-in completes it calls the base class's
 * fetchTokenAndServerLoginCall with the email provider. Sign-in errors and incomplete sign-ins
 * appear on the password field. The trouble-signing-in link passes the same email on to
 * ForgotPasswordActivity.
 */
package com.talvafen.screens.auth

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.TextView
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.result.AuthSignInResult
import com.amplifyframework.core.Amplify
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.talvafen.R
import com.talvafen.extensions.clearError
import com.talvafen.screens.auth.base.BaseAuthActivity
import com.talvafen.services.AuthService

class LoginActivity : BaseAuthActivity() {

    private lateinit var passwordLayout: TextInputLayout
    private lateinit var password: TextInputEditText
    private lateinit var welcomeTextTv: TextView
    private lateinit var forgotPassTv: TextView
    private lateinit var buttonDone: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fui_welcome_back_password_prompt_layout)
        initView()
    }

    private fun initView() {
        welcomeTextTv = findViewById(R.id.welcome_back_password_body)!!
        buttonDone = findViewById(R.id.button_done)!!
        password = findViewById(R.id.password)!!
        passwordLayout = findViewById(R.id.password_layout)!!
        forgotPassTv = findViewById(R.id.trouble_signing_in)!!
        // Callers must put the email as a String under "extra_key_email". A null or non-String
        // value fails this cast, and the email field from BaseAuthActivity is set here before any
        // click handler reads it.
        email = intent.extras?.get("extra_key_email") as String

        welcomeTextTv.text = getString(R.string.fui_welcome_back_password_prompt_body, email)

        // Validation runs first, so Amplify is only called with a non-empty password.
        buttonDone.setOnClickListener {
            if (validateInput())
                login()
        }

        forgotPassTv.setOnClickListener {
            val intent = Intent(this, ForgotPasswordActivity::class.java)
            intent.putExtra("extra_key_email", email)
            startActivity(intent)
        }

    }

    private fun login() {
        // Removes any error left from an earlier attempt before the new sign-in starts.
        passwordLayout.clearError()
        val email = email
        loginWithAws(email, password.text.toString())
    }

    /**
     * Returns true for any non-empty password. If the field is null or empty, it sets the error on
     * the layout and returns false.
     */
    private fun validateInput(): Boolean {
        return if (!password.text.isNullOrEmpty()) {
            true
        } else {
            passwordLayout.error = "Please enter the password"
            false
        }
    }

    private fun loginWithAws(email: String, password: String) {
        showLoading()

        // The success and error callbacks post their view updates through runOnUiThread.
        Amplify.Auth.signIn(
            email,
            password,
            { result: AuthSignInResult ->
                Log.i("AuthQuickstart", if (result.isSignInComplete) "Sign in succeeded" else "Sign in not complete")

                runOnUiThread {
                    hideLoading()
                    // The server login only goes ahead once sign-in is complete; otherwise an
                    // error is shown on the password field.
                    if (result.isSignInComplete)
                        fetchTokenAndServerLoginCall(AuthService.PROVIDER_EMAIL, false)
                    else
                        passwordLayout.error = "Sign in not complete"
                }
            },
            { error: AuthException ->
                hideLoading()
                Log.e("AuthQuickstart", error.toString())
                runOnUiThread {
                    passwordLayout.error = "Error: " + error.localizedMessage

                }
            }
        )


    }


}
