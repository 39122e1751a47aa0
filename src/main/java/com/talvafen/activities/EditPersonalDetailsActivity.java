/*
 * Lets a signed-in user change their display name, with the email shown read-only. onCreate sets
 * up the toolbar, wires live validation of the name field, then fills the fields from the locally
 * stored user. Every text change re-runs validateInput, which enables Save only for a name of at
 * least three characters that differs from the stored one. Saving refreshes the Firebase ID token,
 * stores it if it changed, sends the name through troveApiFacade, saves the returned user locally,
 * and shows a success or error dialog. Rx subscriptions share one CompositeSubscription, which is
 * released in onDestroy.
 */
package com.talvafen.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.BaseActivity;
import com.talvafen.dao.UserDao;
import com.talvafen.dialogs.DialogOk;
import com.talvafen.dialogs.DialogOkBuilder;
import com.talvafen.managers.SettingsManager;
import com.talvafen.models.User;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.network.models.RequestSyncUserProfile;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.utils.TroveUtils;
import com.talvafen.utils.Utils;

import eu.davidea.flexibleadapter.utils.Log;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

public class EditPersonalDetailsActivity extends BaseActivity {

    private static final String TAG = EditPersonalDetailsActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text_toolbar_title)
    TextView textToolbarTitle;
    @BindView(R.id.image_avatar)
    ImageView imageAvatar;
    @BindView(R.id.layout_input_name)
    TextInputLayout layoutInputName;
    @BindView(R.id.input_name)
    EditText inputName;
    @BindView(R.id.input_email)
    EditText inputEmail;
    @BindView(R.id.button_edit_personal_details)
    View buttonEditPersonalDetails;
    @BindView(R.id.group_save_button)
    View groupSaveButton;
    @BindView(R.id.text_title)
    TextView buttonSaveTitle;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.layout_input_email)
    TextInputLayout layoutInputEmail;

    @Inject
    UserDao userDao;
    @Inject
    TroveApiFacade troveApiFacade;
    @Inject
    SettingsManager settingsManager;
    @Inject
    Navigator navigator;

    /**
     * Collects the text-change and network subscriptions so onDestroy can cancel them together.
     */
    private CompositeSubscription subscription;

    private FirebaseAuth firebaseAuth;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_personal_details;
    }

    @Override
    protected void injectDependencies() {
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be set before updateUI, which reads the current Firebase user.
        firebaseAuth = FirebaseAuth.getInstance();

        // Must exist before setupUI, which adds the text-change subscription to it.
        subscription = new CompositeSubscription();

        setupToolbar();
        setupUI();
        // Runs after setupUI, so the setText here fires a text-change event and validateInput runs
        // once; with the stored name unchanged, that keeps Save disabled.
        updateUI();
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending profile request, so a late reply is not delivered to this destroyed
        // screen's views.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        super.onDestroy();
    }

    @OnClick(R.id.view_frame)
    public void onOutsideTextInputClick(final View view) {
        Utils.hideKeyboard(view);
    }

    @OnClick(R.id.group_save_button)
    public void onSaveClick() {
        // Validation runs again here; a true result has already re-enabled the button, and the
        // next line switches it to the disabled saving state.
        if (validateInput()) {
            toggleSaveButton(false, true);

            final FirebaseUser user = firebaseAuth.getCurrentUser();
            if (user != null) {
                // Forces a token refresh; the listener is registered with the activity, so it is
                // removed when the activity stops.
                user.getIdToken(true).addOnCompleteListener(this, task -> {
                    if (task.isSuccessful() && task.getResult() != null) {
                        final String token = task.getResult().getToken();
                        // Writes the settings only when the token actually changed.
                        if (!settingsManager.getUserToken().equals(token)) {
                            settingsManager.setUserToken(token);
                            settingsManager.save();
                        }

                        final String name = inputName.getText().toString().trim();
                        final RequestSyncUserProfile request = new RequestSyncUserProfile();
                        request.setName(name);
                        // doOnNext saves the returned user before the success handler runs, so
                        // local data is current by the time the dialog shows.
                        subscription.add(troveApiFacade.syncUserProfile(request)
                                .doOnNext(userDao::saveUser)
                                .subscribe(userReturned -> {
                                    CleverTap.logEvent("User Profile Updated",
                                            new EventProperty()
                                                    .put("Type", "General Information")
                                                    .build());

                                    toggleSaveButton(true, false);

                                    final DialogOk dialog = new DialogOkBuilder(
                                            getString(R.string.change_name_success),
                                            getString(R.string.change_name))
                                            .build();
                                    // Dismissing the success dialog leaves the screen through
                                    // onBackPressed, which also hides the keyboard.
                                    dialog.setPositiveClickListener(this::onBackPressed);
                                    dialog.show(getSupportFragmentManager(), DialogOk.TAG);

                                }, throwable -> {
                                    Log.e(TAG, "Error", throwable);

                                    toggleSaveButton(true, false);

                                    showErrorDialog();
                                }));
                    } else {
                        // Covers a failed or empty token result: the button returns to its normal
                        // state and the same error dialog is shown as for a failed request.
                        toggleSaveButton(true, false);

                        showErrorDialog();
                    }
                });
            } else {
                // With no Firebase user, nothing is sent and the sign-in screen is opened instead.
                navigator.showSignInScreen(this);
            }
        }
    }

    private void showErrorDialog() {
        final DialogOk errorDialog
                = DialogOkBuilder.newDialogOk(getString(R.string.text_internet_error), getString(R.string.unable_change_name));
        errorDialog.show(getSupportFragmentManager(), DialogOk.TAG);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * An empty name, or one under three characters, shows the length error and is invalid. A
     * valid-length name equal to the stored one clears the error but is still invalid. For
     * example, with "Anna" stored, typing "Al" shows the error, "Anna" disables Save silently, and
     * "Annie" enables it. The result also sets the button through toggleSaveButton.
     */
    private boolean validateInput() {
        String oldName = userDao.getUser().getName();
        String newName = inputName.getText().toString().trim();
        boolean valid;

        if (!TextUtils.isEmpty(newName) && newName.length() >= 3) {
            if (!newName.equals(oldName)) {
                layoutInputName.setError(null);
                valid = true;
            } else {
                layoutInputName.setError(null);
                valid = false;
            }
        } else {
            layoutInputName.setError(getString(R.string.error_min_name_length));
            valid = false;
        }

        toggleSaveButton(valid, false);

        return valid;
    }

    /**
     * Enabled state follows valid; saving swaps the title for the spinner. onSaveClick passes
     * valid false while saving, so the button cannot be tapped twice.
     */
    private void toggleSaveButton(final boolean valid, final boolean saving) {
        groupSaveButton.setEnabled(valid);
        if (saving) {
            buttonSaveTitle.setVisibility(View.GONE);
            pbLoading.setVisibility(View.VISIBLE);
        } else {
            buttonSaveTitle.setVisibility(View.VISIBLE);
            pbLoading.setVisibility(View.GONE);
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            textToolbarTitle.setText(R.string.edit_profile);
        }
    }

    private void setupUI() {
        buttonEditPersonalDetails.setVisibility(View.GONE);

        inputName.setImeOptions(EditorInfo.IME_ACTION_DONE);
        inputName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Puts the cursor at the end of the prefilled name when the field gains focus.
                inputName.setSelection(inputName.getText().length());
            }
        });
        subscription.add(
                RxTextView.afterTextChangeEvents(inputName)
                        .skip(1) // skip initial value
                        .subscribe(event -> validateInput()));

        // The email is shown but cannot be edited on this screen.
        inputEmail.setEnabled(false);

        toggleSaveButton(false, false);
    }

    private void updateUI() {
        final FirebaseUser user = firebaseAuth.getCurrentUser();
        final User localUser = userDao.getUser();

        if (user != null && localUser != null) {
            // Falls back to the Firebase display name when the stored name is empty.
            inputName.setText(!TextUtils.isEmpty(localUser.getName()) ? localUser.getName() : user.getDisplayName());
            inputEmail.setText(localUser.getEmail());
            TroveUtils.loadUserAvatar(this, localUser.getAvatarImage(), imageAvatar);
        } else {
            // Without both a Firebase user and a local user, the fields stay empty and the sign-in
            // screen opens.
            navigator.showSignInScreen(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard first, so it does not linger after the screen closes.
        Utils.hideKeyboard(getWindow().getDecorView());

        super.onBackPressed();
    }
}
