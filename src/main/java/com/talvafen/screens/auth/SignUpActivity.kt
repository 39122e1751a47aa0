/*
 * Registers a new account with Amplify Auth from an email, name and password form, then signs in
 * with the same credentials. onCreate inflates the layout, and initViews binds the fields,
 * prefills the email from the launching intent and the name from saved onboarding data, and wires
 * the create button. A click runs validateInput and calls signup only if it passes. A successful
 * sign-up chains into loginWithAws, and a completed sign-in hands off to
 * fetchTokenAndServerLoginCall from the base class. The Amplify callbacks switch to the UI thread
 * with runOnUiThread before touching views.
 */
package com.talvafen.screens.auth

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.options.AuthSignUpOptions
import com.amplifyframework.core.Amplify
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.talvafen.R
import com.talvafen.extensions.clearError
import com.talvafen.extensions.showToast
import com.talvafen.screens.auth.base.BaseAuthActivity
import com.talvafen.services.AuthService
import com.talvafen.utils.PrefHelpers

class SignUpActivity : BaseAuthActivity() {

    private lateinit var nameEtv: TextInputEditText
    private lateinit var nameLayout: TextInputLayout
    private lateinit var emailEtv: TextInputEditText
    private lateinit var emailLayout: TextInputLayout
    private lateinit var passwordEtv: TextInputEditText
    private lateinit var passwordLayout: TextInputLayout
    private lateinit var buttonSignup: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fui_register_email_layout)
        initViews()
    }

    /**
     * Views must be bound here before any click can reach validateInput or signup, since both read
     * these lateinit fields.
     */
    private fun initViews() {
        emailLayout = findViewById<View>(R.id.email_layout) as TextInputLayout
        nameLayout = findViewById<View>(R.id.name_layout) as TextInputLayout
        passwordLayout = findViewById<View>(R.id.password_layout) as TextInputLayout
        emailEtv = findViewById<View>(R.id.email) as TextInputEditText
        nameEtv = findViewById<View>(R.id.name) as TextInputEditText
        passwordEtv = findViewById<View>(R.id.password) as TextInputEditText
        buttonSignup = findViewById<View>(R.id.button_create) as Button

        // The email is required to be passed in by the previous screen
        email = intent.extras?.get("extra_key_email") as String
        emailEtv.setText(email)
        // The saved name is only a prefill, and the user can still edit it before submitting.
        if (PrefHelpers.getOnboardingInputsData() != null) {
            nameEtv.setText(PrefHelpers.getOnboardingInputsData().name)
        }
        buttonSignup.setOnClickListener {
            if (validateInput()) {
                signup()
            }
        }
    }

    /**
     * Checks run in the order email, name, password and stop at the first empty field, so one
     * click marks at most one layout with an error. Those errors stay visible until a later click
     * passes all three checks and signup clears them.
     */
    private fun validateInput(): Boolean {

        if (emailEtv.text.isNullOrEmpty()) {
            emailLayout.error = "Please enter the email"
            return false
        }

        if (nameEtv.text.isNullOrEmpty()) {
            nameLayout.error = "Please enter the name"
            return false
        }

        if (passwordEtv.text.isNullOrEmpty()) {
            passwordLayout.error = "Please enter the password"
            return false
        }

        return true
    }

    private fun signup() {
        emailLayout.clearError()
        nameLayout.clearError()
        passwordLayout.clearError()
        showLoading()
        // The email serves as the Amplify username below and is also stored as the email
        // attribute, alongside the name attribute.
        val options =
            AuthSignUpOptions.builder().userAttribute(AuthUserAttributeKey.email(), emailEtv.text.toString())
                .userAttribute(AuthUserAttributeKey.name(), nameEtv.text.toString())
                .build()
        Amplify.Auth.signUp(
            emailEtv.text.toString(), passwordEtv.text.toString(), options,
            { result ->
                Log.i("AuthQuickStart", "Sign up succeeded: $result")
                // The fields are read again inside the callback rather than captured beforehand,
                // so sign-in uses whatever they hold when the callback runs.
                runOnUiThread { loginWithAws(emailEtv.text.toString(), passwordEtv.text.toString()) }
            }, { error ->
                hideLoading()
                Log.e("AuthQuickStart", "Sign up failed", error)
                runOnUiThread { showToast("SignUp failed ${error.localizedMessage}") }
            }
        )
    }

    private fun loginWithAws(email: String, password: String) {
        showLoading()
        Amplify.Auth.signIn(email, password,
            { result ->
                Log.i("AuthQuickstart", if (result.isSignInComplete) "Sign in succeeded" else "Sign in not complete")
                runOnUiThread {
                    hideLoading()
                    // An incomplete sign-in, which Amplify reports when further steps are
                    // required, only shows a toast and leaves the user on this screen.
                    if (result.isSignInComplete)
                        fetchTokenAndServerLoginCall(AuthService.PROVIDER_EMAIL, true)
                    else
                        showToast("Sign in not complete")
                }
            },
            { error ->
                hideLoading()
                Log.e("AuthQuickstart", error.toString())
                runOnUiThread { showToast("SignUp failed ${error.localizedMessage}") }
            }
        )
    }
}
