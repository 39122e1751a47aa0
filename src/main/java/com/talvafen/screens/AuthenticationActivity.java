/*
 * Drives sign-in: onCreate launches the FirebaseUI picker for Google, Facebook and email, and
 * onActivityResult handles what comes back. A successful result shows a loading dialog and calls
 * logUserIn. logUserIn chains the repository login with a profile update, resets app-wide state,
 * logs analytics, opens the migration or splash screen and finishes. A failure opens a retry
 * dialog that either reruns logUserIn or reopens the picker. The login subscription is held in
 * compositeDisposable, which onCreate must create before any login and onDestroy disposes.
 */
package com.talvafen.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.Purchase;
import com.firebase.ui.auth.AuthMethodPickerLayout;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.ErrorCodes;
import com.firebase.ui.auth.FirebaseUiException;
import com.firebase.ui.auth.IdpResponse;
import com.google.firebase.auth.FirebaseAuth;
import com.talvafen.R;
import com.talvafen.analytics.Analytics;
import com.talvafen.base.SkinAnalysisPhotoUploadingState;
import com.talvafen.base.TroveApp;
import com.talvafen.data.Repositories;
import com.talvafen.eventbus.NewFirebaseUserSignUpEvent;
import com.talvafen.navigation.Navigator;
import com.talvafen.utils.PrefHelpers;
import com.talvafen.utils.UIHelpers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AuthenticationActivity extends AppCompatActivity {
    private static final String TAG = "AuthenticationActivity";
    /**
     * onActivityResult only acts on results carrying this request code.
     */
    private static final int RC_SIGN_IN = 1000;

    /**
     * Holds the login subscription so that onDestroy can cancel it if the activity goes away
     * before the login completes.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * The loading dialog most recently shown, replaced by showLoading and dismissed by
     * hideLoading; it is not reset to null after dismissal.
     */
    private AlertDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        compositeDisposable = new CompositeDisposable();
        // Passing true slides the picker in from the bottom on first entry; retries from the
        // dialog pass false.
        showFirebaseUiAuthScreen(true);
    }

    @Override
    protected void onDestroy() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * The custom picker layout ties each provider button and the terms text to a view id in
     * auth_method_picker_layout. The transition override comes after startActivityForResult so
     * that it applies to this launch.
     */
    private void showFirebaseUiAuthScreen(boolean animate) {
        startActivityForResult(
                AuthUI.getInstance()
                        .createSignInIntentBuilder()
                        .setAvailableProviders(Arrays.asList(
                                new AuthUI.IdpConfig.GoogleBuilder().build(),
                                new AuthUI.IdpConfig.FacebookBuilder().build(),
                                new AuthUI.IdpConfig.EmailBuilder().build())
                        )
                        .setLogo(R.drawable.trove)
                        .setTheme(R.style.Theme_Authentication)
                        .setTosAndPrivacyPolicyUrls("https://www.app-site.example/terms-of-use",
                                "https://www.app-site.example/privacy-policy")
                        .setIsSmartLockEnabled(false)
                        .setAuthMethodPickerLayout(new AuthMethodPickerLayout.Builder(R.layout.auth_method_picker_layout)
                                .setFacebookButtonId(R.id.facebook_login_button)
                                .setGoogleButtonId(R.id.google_login_button)
                                .setEmailButtonId(R.id.email_login_button)
                                .setTosAndPrivacyPolicyId(R.id.main_tos_and_pp)
                                .build())
                        .build(),
                RC_SIGN_IN
        );
        if (animate) {
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.stand_still);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {

            // FirebaseUI gives no response when the user leaves the flow without signing in, so
            // the activity just closes.
            IdpResponse response = IdpResponse.fromResultIntent(data);

            if (response == null) {
                hideLoading();
                finish();
                return;
            }

            // These values are read before the result code is checked because both the success
            // path and every retry dialog pass them on to logUserIn.
            final String loginMethod = response.getProviderType();
            final boolean isNewUser = response.isNewUser();

            if (resultCode == Activity.RESULT_OK) {
                // The dialog stays up during the asynchronous login and is hidden in either
                // subscribe callback.
                showLoading();
                Log.i(TAG, "Login success, firebaseUid: " + FirebaseAuth.getInstance().getCurrentUser().getUid());
                logUserIn(loginMethod, isNewUser);
                // Successfully signed in
            } else {
                // A network error gets its own message. Every other failure offers a generic retry.
                FirebaseUiException error;
                if ((error = response.getError()) != null) {
                    if (error.getErrorCode() == ErrorCodes.NO_NETWORK) {
                        // no internet connection
                        android.widget.Toast.makeText(this, R.string.no_internet_connection, android.widget.Toast.LENGTH_SHORT).show();
                        showRetryLoginDialog(R.string.internet_error_prompt, loginMethod, isNewUser);
                    } else {
                        // unknown and other errors
                        showRetryLoginDialog(R.string.error_try_again, loginMethod, isNewUser);
                    }
                } else {
                    showRetryLoginDialog(R.string.error_try_again, loginMethod, isNewUser);
                }
            }
        }
    }

    private void showLoading() {
        // Dismissing first keeps a repeated call from leaving an earlier dialog stranded on
        // screen.
        hideLoading();
        progressDialog = UIHelpers.showLoadingDialog(this, 0);
    }

    private void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void logUserIn(final String loginMethod, boolean isNewUser) {
        // The backend login feeds its user into the profile update. Results are observed on the
        // main thread because the success path touches dialogs and navigation. A failure at either
        // step reaches the error callback, which offers a retry with the same method and flag.
        compositeDisposable.add(Repositories.getInstance().userRepository
                        .login()
                        .flatMap(user -> TroveApp.getInstance().updateUserProfilePostOnboarding(user))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((user) -> {
                            TroveApp.getInstance().listenToUserInfoChanged();
                            TroveApp.getInstance().subscribeToTopicsIfNeeded();
                            if (isNewUser) {
                                // The property key differs between the two events: "method" for
                                // sign_up and "login" for sign_in.
                                Analytics.logEvent("General", "sign_up", Analytics.newPropertyBuilder().setProperty("method", loginMethod).build());
                            } else {
                                Analytics.logEvent("General", "sign_in", Analytics.newPropertyBuilder().setProperty("login", loginMethod).build());
                            }

                            PrefHelpers.setShouldShowExpiryDialog(false);
                            // The updates dialog is enabled only for returning users; the expiry
                            // dialog is switched off for everyone.
                            PrefHelpers.setShouldShowUpdatesDialog(!isNewUser);

                            // Resets the shared upload progress to IDLE with 0 and clears the
                            // upload marker, so state from an earlier session does not carry into
                            // this one.
                            TroveApp.getInstance().getSkinAnalysisPhotoUploadingProgressLiveData().postValue(Pair.create(SkinAnalysisPhotoUploadingState.IDLE, 0));
                            TroveApp.getInstance().setUploadingSHAPhotoAt(null);

                            hideLoading();

                            // Unmigrated users go to the migration screen and skip data loading
                            // and purchase handling. Otherwise a returning user's data is fetched.
                            // For a new user, any unacknowledged purchases are acknowledged; if
                            // there are none, a sticky sign-up event is posted, which later
                            // subscribers still receive. Both cases then open the splash screen.
                            if (!user.hasMigrated) {
                                Navigator.showMigrationScreen(this);
                            } else {
                                // for login only
                                if (!isNewUser) {
                                    TroveApp.getInstance().getAllDataPostLogin();
                                } else {
                                    List<Purchase> notAckPurchases = TroveApp.getInstance().queryUnacknowledgedPurchases();
                                    if (notAckPurchases != null && notAckPurchases.size() > 0) {
                                        TroveApp.getInstance().checkAndAcknowledgePurchaseIfNeeded();
                                    } else {
                                        EventBus.getDefault().postSticky(new NewFirebaseUserSignUpEvent());
                                    }
                                }

                                Navigator.showSplashScreen(this, false);
                            }
                            // Runs on every successful path, so this screen never stays beneath
                            // the next one.
                            finish();
                        }, e -> {
                            Log.e(TAG, e.getLocalizedMessage(), e);
                            hideLoading();
                            showRetryLoginDialog(R.string.error_try_again, loginMethod, isNewUser);
                        }));
    }

    private void showRetryLoginDialog(@StringRes int messageResId, final String loginMethod, final boolean isNewUser) {
        // A failure can arrive while the activity is closing; building a dialog then would attach
        // it to a window that is going away.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        new AlertDialog.Builder(AuthenticationActivity.this)
                .setMessage(messageResId)
                .setPositiveButton(R.string.text_ok, (dialog, which) -> {
                    // A Firebase user still being present means only the backend login failed, so
                    // only that step is retried; otherwise the picker is reopened without
                    // animation.
                    if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                        logUserIn(loginMethod, isNewUser);
                    } else {
                        showFirebaseUiAuthScreen(false);
                    }
                })
                .setCancelable(false)
                .show();
    }
}
