/*
 * Lets a signed-in user change their password through Firebase Auth. Each edit of the three
 * password fields re-runs validateInput, which shows at most one field error at a time and enables
 * the submit button only when every check passes. On submit, the user is re-authenticated with the
 * old password, and only if that succeeds is the new password sent. The button shows a spinner
 * while either call runs and is restored afterwards. The text-change subscriptions are collected
 * in one CompositeSubscription, which is released in onDestroy.
 */
package com.talvafen.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.BaseActivity;
import com.talvafen.dao.UserDao;
import com.talvafen.dialogs.DialogOk;
import com.talvafen.dialogs.DialogOkBuilder;
import com.talvafen.navigation.Navigator;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.utils.Utils;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

public class ChangePasswordActivity extends BaseActivity {

    private static final String TAG = "ChangePasswordActivity";
    @BindView(R.id.text_toolbar_title) TextView textToolbarTitle;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.layout_input_old_password) TextInputLayout layoutInputOldPassword;
    @BindView(R.id.layout_input_new_password) TextInputLayout layoutInputNewPassword;
    @BindView(R.id.layout_input_verify_new_password) TextInputLayout layoutInputVerifyNewPassword;
    @BindView(R.id.input_old_password) EditText inputOldPassword;
    @BindView(R.id.input_new_password) EditText inputNewPassword;
    @BindView(R.id.input_verify_new_password) EditText inputVerifyNewPassword;
    @BindView(R.id.group_change_password_button) View groupChangePasswordButton;
    @BindView(R.id.text_title) TextView buttonChangePasswordTitle;
    @BindView(R.id.pb_loading) ProgressBar pbLoading;

    @Inject UserDao userDao;
    @Inject Navigator navigator;

    /**
     * Holds the three text-change subscriptions. It is created in onCreate before setupUI adds to
     * it, so that order must be kept.
     */
    private CompositeSubscription subscription;
    private FirebaseAuth firebaseAuth;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void injectDependencies() {
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before any click can reach onChangePasswordClick, which reads the current
        // user from it.
        firebaseAuth = FirebaseAuth.getInstance();
        subscription = new CompositeSubscription();

        setupToolbar();

        setupUI();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops validateInput from running on text events once the activity is being
        // destroyed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        super.onDestroy();
    }

    @OnClick(R.id.view_content)
    public void onOutsideTextInputClick(View view) {
        Utils.hideKeyboard(view);
    }

    @OnClick(R.id.group_change_password_button)
    public void onChangePasswordClick() {
        // validateInput also refreshes the field errors and the button state, so a click with
        // invalid input only shows the errors.
        if (!validateInput()) {
            return;
        }

        // Passwords are trimmed before use, so leading or trailing spaces are not sent.
        String oldPassword = inputOldPassword.getText().toString().trim();
        String newPassword = inputNewPassword.getText().toString().trim();
        // With no signed-in user there is no email to re-authenticate against, so the sign-in
        // screen is shown instead.
        FirebaseUser user = firebaseAuth.getCurrentUser();
        if (user != null) {
            toggleChangePasswordButton(false, true);

            // Firebase requires a recent sign-in for a password change, so the old password is
            // first checked by re-authenticating with the account email.
            AuthCredential credential = EmailAuthProvider.getCredential(user.getEmail(), oldPassword);
            // Listeners are tied to this activity, so they are removed when it stops and do not
            // touch its views afterwards.
            user.reauthenticate(credential).addOnCompleteListener(this, reauthenticateTask -> {
                if (reauthenticateTask.isSuccessful()) {
                    user.updatePassword(newPassword).addOnCompleteListener(this, updatePasswordTask -> {
                        // Restores the button for both outcomes before any dialog is shown.
                        toggleChangePasswordButton(true, false);
                        if (updatePasswordTask.isSuccessful()) {
                            CleverTap.logEvent("User Profile Updated", new EventProperty()
                                    .put("Type", "Authentication")
                                    .build());
                            DialogOk dialogOk = new DialogOkBuilder(getString(R.string.change_password_success), getString(R.string.change_password)).build();
                            // Closing the success dialog leaves the screen through onBackPressed,
                            // which also hides the keyboard.
                            dialogOk.setPositiveClickListener(this::onBackPressed);
                            dialogOk.show(getSupportFragmentManager(), DialogOk.TAG);
                        } else {
                            showErrorDialog(updatePasswordTask);
                        }
                    });

                } else {
                    // Re-enables the button so the user can correct the old password and retry.
                    toggleChangePasswordButton(true, false);
                    showErrorDialog(reauthenticateTask);
                }
            });
        } else {
            navigator.showSignInScreen(this);
        }
    }

    private void showErrorDialog(Task task) {
        // Falls back to the generic connectivity message when the task carries no exception.
        String errorMessage = getString(R.string.text_internet_error);
        if (task != null && task.getException() != null) {
            errorMessage = task.getException().getLocalizedMessage();
        }
        DialogOkBuilder.newDialogOk(errorMessage, getString(R.string.unable_change_password)).show(getSupportFragmentManager(), DialogOk.TAG);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Checks the old, new and verify fields in that order; once one check fails, the later fields
     * have their errors cleared instead of checked. Example: old "secret1" with new "abc" gives
     * the minimum-length error on the new field, clears the verify error, and disables the button.
     */
    private boolean validateInput() {
        boolean valid = true;

        String oldPassword = inputOldPassword.getText().toString();
        String newPassword = inputNewPassword.getText().toString();
        String verifyPassword = inputVerifyNewPassword.getText().toString();

        if (TextUtils.isEmpty(oldPassword.trim())) {
            layoutInputOldPassword.setError(getString(R.string.error_password_is_empty));
            valid = false;
        } else {
            layoutInputOldPassword.setError(null);
        }

        if (valid) {
            // The minimum of six characters is counted on the untrimmed text.
            if (TextUtils.isEmpty(newPassword.trim()) || newPassword.length() < 6) {
                layoutInputNewPassword.setError(getString(R.string.error_min_password_length));
                valid = false;
            } else if (newPassword.equals(oldPassword)) {
                layoutInputNewPassword.setError(getString(R.string.error_new_password_same_as_old_password));
                valid = false;
            } else {
                layoutInputNewPassword.setError(null);
            }
        } else {
            layoutInputNewPassword.setError(null);
        }

        if (valid) {
            // Compared exactly, without trimming, against the new password.
            if (TextUtils.isEmpty(verifyPassword) || !verifyPassword.equals(newPassword)) {
                layoutInputVerifyNewPassword.setError(getString(R.string.text_password_dont_match));
                valid = false;
            } else {
                layoutInputVerifyNewPassword.setError(null);
            }
        } else {
            layoutInputVerifyNewPassword.setError(null);
        }

        // Enables the button only on valid input and always clears the loading state; this runs on
        // every text change.
        toggleChangePasswordButton(valid, false);

        return valid;
    }

    /**
     * enable controls whether the button can be clicked; showLoading swaps the button title for
     * the progress bar, and false swaps it back.
     */
    private void toggleChangePasswordButton(boolean enable, boolean showLoading) {
        groupChangePasswordButton.setEnabled(enable);
        if (showLoading) {
            buttonChangePasswordTitle.setVisibility(View.GONE);
            pbLoading.setVisibility(View.VISIBLE);
        } else {
            buttonChangePasswordTitle.setVisibility(View.VISIBLE);
            pbLoading.setVisibility(View.GONE);
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);

            textToolbarTitle.setText(R.string.edit_profile);
        }
    }

    private void setupUI() {
        // Starts disabled because validation does not run until the first edit.
        toggleChangePasswordButton(false, false);

        buttonChangePasswordTitle.setText(R.string.change_password);

        inputOldPassword.setOnFocusChangeListener(setSelectionAtLastCharacterOnFocused);
        inputNewPassword.setOnFocusChangeListener(setSelectionAtLastCharacterOnFocused);
        inputVerifyNewPassword.setOnFocusChangeListener(setSelectionAtLastCharacterOnFocused);

        // skip(1) drops the event RxBinding emits on subscription with the current text, so no
        // errors appear before the user types.
        subscription.add(RxTextView.afterTextChangeEvents(inputOldPassword).skip(1).subscribe(textViewAfterTextChangeEvent -> validateInput()));
        subscription.add(RxTextView.afterTextChangeEvents(inputNewPassword).skip(1).subscribe(textViewAfterTextChangeEvent -> validateInput()));
        subscription.add(RxTextView.afterTextChangeEvents(inputVerifyNewPassword).skip(1).subscribe(textViewAfterTextChangeEvent -> validateInput()));
    }

    /**
     * Places the cursor after the last character when a field gains focus. It is assigned at
     * construction, so it exists before setupUI uses it.
     */
    private View.OnFocusChangeListener setSelectionAtLastCharacterOnFocused = (v, hasFocus) -> {
        if (hasFocus) {
            EditText editText = (EditText) v;
            editText.setSelection(editText.getText().length());
        }
    };

    @Override
    public void onBackPressed() {
        // Hides the keyboard before leaving so it does not stay open over the previous screen.
        Utils.hideKeyboard(getWindow().getDecorView());
        super.onBackPressed();
    }
}
