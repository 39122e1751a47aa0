package com.talvafen.extensions

import android.content.Context
import android.widget.Toast
import com.google.android.material.textfield.TextInputLayout

/** Shows a short toast with the message. */
fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

@JvmName("showToastOn")
fun showToast(context: Context, message: String) = context.showToast(message)

/** Removes the error text and the space kept for it under the field. */
fun TextInputLayout.clearError() {
    error = null
    isErrorEnabled = false
}
