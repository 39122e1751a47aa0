package com.talvafen.screens.auth

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import com.amplifyframework.core.Amplify
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.talvafen.R
import com.talvafen.extensions.showToast
import com.talvafen.screens.auth.base.BaseAuthActivity

class ResetPasswordActivity : BaseAuthActivity() {
    private lateinit var otpCodeEtv: TextInputEditText
    private lateinit var newPasswordEtv: TextInputEditText
    private lateinit var otpCodeLayout: TextInputLayout
    private lateinit var newPasswordLayout: TextInputLayout
    private lateinit var buttonDone: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fui_reset_password_layout)
        initViews()
    }

    private fun initViews() {
        otpCodeLayout = findViewById(R.id.otp_code_layout)!!
        newPasswordLayout = findViewById(R.id.new_password_layout)!!
        otpCodeEtv = findViewById(R.id.otp_code)!!
        newPasswordEtv = findViewById(R.id.new_password)!!
        buttonDone = findViewById(R.id.button_done)!!

        buttonDone.setOnClickListener {
            if (validateInput())
                startResetPasswordFlow()
        }
    }

    private fun startResetPasswordFlow() {
        showLoading()
        // Arguments go in this order: the new password first, then the confirmation code.
        Amplify.Auth.confirmResetPassword(
            newPasswordEtv.getText().toString(),
            otpCodeEtv.getText().toString(),
            {
                hideLoading()
                Log.i("AuthQuickstart", "New password confirmed")
                // This activity is not finished, so it stays on the back stack under
                // CheckEmailActivity.
                this.runOnUiThread { startActivity(Intent(this@ResetPasswordActivity, CheckEmailActivity::class.java)) }
            },
            { error ->
                hideLoading()
                Log.e("AuthQuickstart", "Failed to confirm password reset", error)
                this.runOnUiThread { showToast("Error: ${error.localizedMessage}") }
            })
    }


    /**
     * Checks the code before the password, so each tap marks at most one field. If both are empty,
     * only the code layout shows an error. Returns true only when both fields hold text.
     */
    private fun validateInput(): Boolean {

        return if (!otpCodeEtv.text.isNullOrEmpty()) {
            if (!newPasswordEtv.text.isNullOrEmpty()) {
                true
            } else {
                newPasswordLayout.error = "Please enter the new password"
                false
            }
        } else {
            otpCodeLayout.error = "Please enter the code"
            false
        }
    }

}
