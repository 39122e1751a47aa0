/*
 * Lets the user request a password reset for an email handed over by the caller, which is
 * prefilled in the field and can be edited. On Done, a non-empty field triggers Amplify
 * resetPassword with the field's current text. Success opens ResetPasswordActivity, and failure
 * shows the error on the email field.
 */
package com.talvafen.screens.auth

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import com.amplifyframework.core.Amplify
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.talvafen.R
import com.talvafen.extensions.clearError
import com.talvafen.screens.auth.base.BaseAuthActivity

class ForgotPasswordActivity : BaseAuthActivity() {

    // UI
    private lateinit var emailLayout: TextInputLayout
    private lateinit var emailEtv: TextInputEditText
    private lateinit var buttonDone: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fui_forgot_password_layout)
        initViews()
    }

    private fun initViews() {
        emailLayout = findViewById(R.id.email_layout)!!
        emailEtv = findViewById(R.id.email)!!
        buttonDone = findViewById(R.id.button_done)!!

        // Callers must pass the email as a String extra under this key, or the non-null cast
        // throws.
        email = intent.extras?.get("extra_key_email") as String
        emailEtv.setText(email)

        buttonDone.setOnClickListener {
            if (validateInput()) {
                startForgotPasswordFlow()
            }
        }
    }

    private fun startForgotPasswordFlow() {
        // Clears any earlier error first so a stale message does not stay on the field during the
        // new request.
        emailLayout.clearError()
        showLoading()
        // Uses the field's text rather than the inherited email, so the user's edits are honoured,
        // but the inherited field is not updated.
        Amplify.Auth.resetPassword(
            emailEtv.text.toString(),
            { result ->
                hideLoading()
                Log.i("AuthQuickstart", "Password reset OK: $result")
                startActivity(Intent(this, ResetPasswordActivity::class.java))
            }
        ) { error ->
            hideLoading()
            Log.e("AuthQuickstart", "Password reset failed " + error.localizedMessage)
            runOnUiThread {
                emailLayout.error = "Error: ${error.localizedMessage}"
            }
        }
    }

    private fun validateInput(): Boolean {
        // Only emptiness is checked, so a malformed address reaches Amplify and comes back as an
        // error on the field.
        if (emailEtv.text.isNullOrEmpty()) {
            emailLayout.error = "Please enter the email"
            return false
        }

        return true
    }
}
