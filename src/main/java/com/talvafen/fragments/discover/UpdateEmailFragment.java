/*
 * Changes the signed-in user's email address, both in Firebase and in the backend profile. Typing
 * checks the email on each change and enables the submit button only for a valid address.
 * Submitting reauthenticates the Firebase user with the current Facebook access token and then
 * updates the Firebase email. It next forces a fresh ID token, syncs the new address to the
 * backend and saves the returned user through UserDao. Any failure along the way restores the
 * button and shows a message on the email input layout, while success logs to CleverTap and posts
 * a sticky ShowDiscoverEvent.
 */
package com.talvafen.fragments.discover;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseNetworkException;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.dao.UserDao;
import com.talvafen.event.ShowDiscoverEvent;
import com.talvafen.fragments.base.BaseFragment;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.network.models.RequestSyncUserProfile;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.utils.Utils;

import eu.davidea.flexibleadapter.utils.Log;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.subscriptions.CompositeSubscription;

public class UpdateEmailFragment extends BaseFragment {
    /**
     * Tag for the log entry written when the profile sync fails.
     */
    private static final String TAG = "UpdateEmailFragment";

    @Inject Navigator navigator;
    @Inject UserDao userDao;
    @Inject TroveApiFacade troveApiFacade;
    @Inject SettingsManager settingsManager;
    @Inject EventBus eventBus;

    @BindView(R.id.group_submit_button) View groupSubmitCTA;
    @BindView(R.id.text_title) TextView textSubmitCTA;
    @BindView(R.id.pb_loading) ProgressBar progressLoading;
    @BindView(R.id.layout_input_email) TextInputLayout layoutInputEmail;
    @BindView(R.id.input_email) AppCompatEditText inputEmail;

    /**
     * Holds the profile-sync subscription; it is cleared in onDestroyView before the superclass
     * teardown.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    private FirebaseAuth firebaseAuth;

    public static UpdateEmailFragment newInstance() {
        return new UpdateEmailFragment();
    }

    @Override protected void injectDependencies() {
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override protected int getLayoutRes() {
        return R.layout.fragment_update_email;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        firebaseAuth = FirebaseAuth.getInstance();
        setupUI();
    }

    @Override
    public void onDestroyView() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.clear();
        }
        super.onDestroyView();
    }

    private void setupUI() {
        setupGroupSubmitButton();
        setupInputEmail();
    }

    private void setupGroupSubmitButton() {
        textSubmitCTA.setText(R.string.text_enter_email);
        // The button starts disabled until the text watcher sees a valid address.
        toggleCTAButton(false);
    }

    /**
     * The whole submit group is enabled or disabled, not only its label.
     */
    private void toggleCTAButton(boolean enabled) {
        groupSubmitCTA.setEnabled(enabled);
    }

    /**
     * Switches the label between the updating text with a visible spinner and the normal prompt
     * with the spinner hidden.
     */
    private void toggleCTALoading(boolean enabled) {
        if(enabled) {
            textSubmitCTA.setText(R.string.updating_profile_title);
            progressLoading.setVisibility(View.VISIBLE);
        } else {
            textSubmitCTA.setText(R.string.text_enter_email);
            progressLoading.setVisibility(View.GONE);
        }
    }

    private void setupInputEmail() {
        inputEmail.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Validation runs after each edit and also sets the layout error, so an unfinished
                // address such as "a@b" shows the error while the user is still typing.
                if(validateInput()) {
                    toggleCTAButton(true);
                } else {
                    toggleCTAButton(false);
                }
            }
        });
    }

    /**
     * Validates whether the email text input is a valid email address or not.
     * @return true on valid input, false otherwise.
     */
    private boolean validateInput() {
        String inputString = inputEmail.getText().toString().trim();
        if(!TextUtils.isEmpty(inputString)
                && Patterns.EMAIL_ADDRESS.matcher(inputString).matches()) {
            layoutInputEmail.setError(null);
            return true;
        } else {
            layoutInputEmail.setError(getString(R.string.invalid_email_address));
            return false;
        }
    }

    @OnClick(R.id.view_container)
    public void onContainerViewClick() {
        Utils.hideKeyboard(getView());
    }

    @OnClick(R.id.group_submit_button)
    public void onSubmitCTAClick() {
        // validate input
        if(!validateInput()) {
            return;
        }

        // disable CTA button and start loading
        showLoading();

        // reauthenticate user
        FirebaseUser currentUser = firebaseAuth.getCurrentUser();
        if (currentUser == null) {
            navigator.showSignInScreen(activity);
            return;
        }

        // Only the Facebook credential path exists; without a current Facebook token, loading ends
        // and the unknown-error message appears.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if(accessToken != null) {
            reauthenticateUser(accessToken.getToken());
        } else {
            showError(getString(R.string.unknown_error));
        }
    }

    private void showLoading() {
        // Disabling the button before loading starts stops a second submit while a request is
        // running.
        toggleCTAButton(false);
        toggleCTALoading(true);
    }

    private void showError(String message) {
        toggleCTALoading(false);
        toggleCTAButton(true);
        // Errors are shown on the email field, replacing any validation message.
        layoutInputEmail.setError(message);
    }

    private void reauthenticateUser(String accessToken) {
        FirebaseUser currentUser = firebaseAuth.getCurrentUser();
        if (currentUser == null) {
            navigator.showSignInScreen(activity);
            return;
        }
        AuthCredential credential = FacebookAuthProvider.getCredential(accessToken);
        // Firebase rejects an email change without a recent sign-in, so the user is
        // reauthenticated first.
        currentUser.reauthenticate(credential)
                .addOnCompleteListener(activity, task -> {
                    if (task.isSuccessful()) {
                        // reauthenticate succeeded, change email address
                        updateFirebaseEmail(inputEmail.getText().toString().trim());
                    } else {
                        // reauthenticate failed, show error message
                        showError(getErrorMessage(task.getException()));
                    }
                });
    }

    private void updateFirebaseEmail(String email) {
        FirebaseUser currentUser = firebaseAuth.getCurrentUser();
        if (currentUser == null) {
            navigator.showSignInScreen(activity);
            return;
        }
        currentUser.updateEmail(email)
                .addOnCompleteListener(activity, task -> {
                    // The update counts as a success only when the task succeeded and carries no
                    // exception.
                    if (task.isSuccessful() && task.getException() == null) {
                        // update email succeeded, sync it with the backend
                        updateEmail(email);
                    } else {
                        // error updating firebase address, show error message
                        showError(getErrorMessage(task.getException()));
                    }
                });
    }

    private void updateEmail(String email) {
        FirebaseUser currentUser = firebaseAuth.getCurrentUser();
        if (currentUser == null) {
            navigator.showSignInScreen(activity);
            return;
        }
        // true forces a new ID token, unlike the cached token used elsewhere, so the backend call
        // uses a token issued after the email change.
        currentUser.getIdToken(true).addOnCompleteListener(activity, task -> {
            if (task.isSuccessful() && task.getResult() != null) {
                String token = task.getResult().getToken();
                if(!settingsManager.getUserToken().equals(token)) {
                    settingsManager.setUserToken(token);
                    settingsManager.save();
                }

                RequestSyncUserProfile request = new RequestSyncUserProfile();
                request.setEmail(email);
                // doOnNext saves the user before the subscriber runs, and an error while saving
                // goes to the error handler.
                subscription.add(troveApiFacade.syncUserProfile(request)
                        .doOnNext(userDao::saveUser)
                        .subscribe(user -> {
                            // Update CleverTap profile
                            CleverTap.logEvent("User Profile Updated",
                                    new EventProperty().put("Type", "Email").build());
                            CleverTap.setUserProfile(user);
                            // Posted as sticky so a subscriber that registers later still receives
                            // it.
                            eventBus.postSticky(new ShowDiscoverEvent(3));
                        }, throwable -> {
                            Log.e(TAG, "Error", throwable);
                            showError(getString(R.string.unknown_error));
                        }));
            } else {
                showError(getString(R.string.unknown_error));
            }
        });
    }

    /**
     * Maps three Firebase exception types to messages. Any other throwable, or null, gives the
     * generic error message.
     */
    private String getErrorMessage(Throwable throwable) {
        // 0 means no mapping because Android never assigns 0 as a resource id. For example, a
        // FirebaseAuthUserCollisionException gives email_already_in_use.
        int messageResId = 0;
        if (throwable instanceof FirebaseNetworkException) {
            messageResId = R.string.check_internet_connection;
        } else if (throwable instanceof FirebaseAuthInvalidCredentialsException) {
            messageResId = R.string.invalid_email_address;
        } else if (throwable instanceof FirebaseAuthUserCollisionException) {
            messageResId = R.string.email_already_in_use;
        }

        if (messageResId != 0) {
            return getString(messageResId);
        }
        return getString(R.string.unknown_error);
    }
}
