/*
 * Screen where the user confirms name, phone and email before redeeming the voucher reward passed
 * in the intent. The fields are prefilled from the stored user and revalidated after each edit,
 * and validation sets whether the confirm button is enabled. A valid confirm fetches a Firebase ID
 * token and stores it in settings if it changed. It then redeems through the repository, refreshes
 * and saves the user, shows a result dialog and posts sticky points events. All Rx subscriptions
 * go into one composite cancelled in onDestroy, and the EventBus registration between onStart and
 * onStop lets the result dialog's positive button open the orders screen.
 */
package com.talvafen.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.BaseActivity;
import com.talvafen.custom.TextViewWithImages;
import com.talvafen.dao.UserDao;
import com.talvafen.dialogs.DialogOk;
import com.talvafen.dialogs.DialogOkBuilder;
import com.talvafen.dialogs.RedeemResultDialog;
import com.talvafen.dialogs.RedeemResultDialogBuilder;
import com.talvafen.event.RedeemResultDialogPositiveButtonClickedEvent;
import com.talvafen.event.TrovePointsHistoryUpdatedEvent;
import com.talvafen.event.TrovePointsUpdatedEvent;
import com.talvafen.exception.ApiException;
import com.talvafen.exception.NoInternetConnectionException;
import com.talvafen.managers.SettingsManager;
import com.talvafen.models.RedeemedRewardVoucher;
import com.talvafen.models.Reward;
import com.talvafen.models.RewardType;
import com.talvafen.models.User;
import com.talvafen.models.UserDetails;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.network.response.ApiError;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.repository.TrovePointsRepository;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class InputUserDetailsActivity extends BaseActivity {
    /**
     * Callers put a Parceler-wrapped Reward under this key; getIntentData unwraps it.
     */
    public static final String EXTRA_REWARD = "EXTRA_REWARD";

    @Inject
    SettingsManager settingsManager;
    @Inject
    TrovePointsRepository trovePointsRepository;
    @Inject
    TroveApiFacade troveApiFacade;
    @Inject
    UserDao userDao;
    @Inject
    EventBus eventBus;
    @Inject
    Navigator navigator;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text_hint)
    TextViewWithImages textHint;
    @BindView(R.id.layout_input_name)
    TextInputLayout layoutInputName;
    @BindView(R.id.input_name)
    EditText inputName;
    @BindView(R.id.layout_input_phone)
    TextInputLayout layoutInputPhone;
    @BindView(R.id.input_phone)
    EditText inputPhone;
    @BindView(R.id.layout_input_email)
    TextInputLayout layoutInputEmail;
    @BindView(R.id.input_email)
    EditText inputEmail;
    @BindView(R.id.fullscreen_loading_container)
    View loadingView;
    @BindView(R.id.button_confirm)
    Button buttonConfirm;

    /**
     * Set once in onCreate; the hint text, analytics properties and the redeem call all read its
     * name, points or id.
     */
    private Reward reward;
    private FirebaseAuth firebaseAuth;
    private RedeemedRewardVoucher redeemedVoucher;
    /**
     * Holds the three text watchers and any redemption in flight so onDestroy cancels them
     * together; once unsubscribed, a composite unsubscribes anything added later straight away.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    @Override
    protected void injectDependencies() {
        // Fills the @Inject fields from the application component; eventBus must be set before
        // onStart registers with it.
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_user_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firebaseAuth = FirebaseAuth.getInstance();
        // Read before setupUI, which formats the hint from the reward's name and points.
        getIntentData();
        setupToolbar();
        setupUI();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            Parcelable parcelableReward = intent.getParcelableExtra(EXTRA_REWARD);
            // Parcels.unwrap restores the Reward from its wrapper; a missing extra leaves reward
            // null.
            this.reward = parcelableReward != null ? Parcels.unwrap(parcelableReward) : null;
        }
    }

    @Override
    protected void onDestroy() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so result-dialog click events posted while the screen is
        // stopped are not delivered here.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void setupUI() {
        // Starts disabled. The prefill below runs before the watchers exist and each watcher skips
        // its first event, so the button stays disabled until the user edits a field.
        toggleButtonConfirm(false);
        // The string resource is filled with the reward's name and points, then parsed as HTML for
        // display.
        String source = getString(R.string.input_user_details_hint1, reward.getName(), reward.getPoints());
        textHint.setVectorDrawable(true);
        textHint.setText(Html.fromHtml(source));
        User user = userDao.getUser();
        // With no stored user the fields start empty; the phone field is never prefilled.
        if (user != null) {
            inputName.setText(user.getName());
            inputName.setText(user.getName());
            inputEmail.setText(user.getEmail());
        }
        addValidationOnTextChanged(inputName);
        addValidationOnTextChanged(inputPhone);
        addValidationOnTextChanged(inputEmail);
    }

    @SuppressWarnings("Convert2MethodRef")
    private void addValidationOnTextChanged(TextView textView) {
        // afterTextChangeEvents emits the current state on subscribe, and skip(1) drops it so
        // errors don't appear before the user types. Each later edit revalidates all three fields,
        // not just this one.
        Subscription sub = RxTextView.afterTextChangeEvents(textView)
                .skip(1)
                .subscribe(textViewAfterTextChangeEvent -> validateInputs());
        subscription.add(sub);
    }

    @OnClick(R.id.button_confirm)
    public void onConfirmClicked() {
        // Disabled first. validateInputs then sets it by the fields, and a redemption that starts
        // disables it again until a result path restores it, so a second tap cannot start another.
        toggleButtonConfirm(false);
        if (validateInputs()) {
            CleverTap.logButtonClicked("Confirm Redeem Vouchers");
            redeemRewardVoucher();
        } else {
            toggleButtonConfirm(true);
        }
    }

    @Subscribe
    public void onRedeemResultDialogPositiveButtonClickedEvent(RedeemResultDialogPositiveButtonClickedEvent event) {
        // Only a successful result navigates; on a failure result this handler does nothing.
        if (event.isSuccess) {
            navigator.showMyOrdersScreen(this, 1);
            // Finishes this activity and those below it in the task that share its affinity, so
            // going back from the orders screen does not return here.
            finishAffinity();
        }
    }

    @SuppressWarnings("Convert2MethodRef")
    private void redeemRewardVoucher() {
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        // Without a signed-in user, redemption is skipped and the sign-in screen opens instead.
        if (firebaseUser != null) {
            toggleLoading(true);
            // Stays disabled during the request; each completion path below decides when it is
            // re-enabled.
            toggleButtonConfirm(false);
            // Passing false lets Firebase return its cached token unless it has expired. The
            // activity-scoped listener is removed when the activity stops.
            firebaseUser.getIdToken(false).addOnCompleteListener(this, task -> {
                if (task.isSuccessful()) {
                    GetTokenResult result = task.getResult();
                    String idToken = result.getToken();
                    // The token is written and saved only when it differs from the stored one.
                    if (!settingsManager.getUserToken().equals(idToken)) {
                        settingsManager.setUserToken(idToken);
                        settingsManager.save();
                    }
                    String name = getInputText(inputName);
                    String email = getInputText(inputEmail);
                    String phone = getInputText(inputPhone);
                    UserDetails userDetails = new UserDetails(name, email, phone);
                    // After a redemption succeeds, the user is refreshed and saved, then the
                    // voucher is passed on, so the subscriber gets the voucher while the user
                    // store already holds the new balance.
                    Observable<RedeemedRewardVoucher> observable = trovePointsRepository.redeemRewardVoucher(reward.getId(), userDetails)
                            .flatMap(redeemedRewardVoucher -> troveApiFacade.refreshUser()
                                    .doOnNext(user -> userDao.saveUser(user))
                                    .map(user -> redeemedRewardVoucher));
                    Subscription sub = observable.subscribe(redeemedRewardVoucher -> {
                        this.redeemedVoucher = redeemedRewardVoucher;
                        // Read after the refreshed user was saved, so this is the balance after
                        // redemption.
                        int remainingPoints = userDao.getUser().getAvailablePoints();
                        EventProperty properties = new EventProperty()
                                .put("Remaining Points", remainingPoints)
                                .put("Reward ID", reward.getId())
                                .put("Redemption ID", redeemedRewardVoucher.getId())
                                .put("Type", RewardType.VOUCHER.name().toLowerCase());
                        CleverTap.logEvent("Reward Redeemed", properties.build());
                        toggleLoading(false);
                        toggleButtonConfirm(true);
                        showRedeemResultDialog(reward, true);
                        // Sticky, so screens that register later still receive the latest update
                        // and refresh points and history.
                        eventBus.postSticky(new TrovePointsHistoryUpdatedEvent());
                        eventBus.postSticky(new TrovePointsUpdatedEvent());
                    }, throwable -> {
                        int remainingPoints = userDao.getUser().getAvailablePoints();
                        // Reward cost minus current balance: a 500-point reward with 300 left
                        // gives 200, and with 800 left gives -300.
                        EventProperty properties = new EventProperty()
                                .put("Points Difference", reward.getPoints() - remainingPoints)
                                .put("Reward ID", reward.getId())
                                .put("Type", RewardType.VOUCHER.name().toLowerCase());
                        CleverTap.logEvent("Reward Redeem Failed", properties.build());
                        toggleLoading(false);
                        if (throwable instanceof ApiException) {
                            ApiError apiError = ((ApiException) throwable).getApiError();
                            // For API codes 40002 and 40003 the server's own header and message
                            // are shown, and the button comes back only when the user taps OK.
                            // Other API errors fall to the generic failure dialog.
                            if (apiError != null && (apiError.getCode() == 40002 || apiError.getCode() == 40003)) {
                                String header = apiError.getDisplayHeader();
                                String message = apiError.getDisplayMessage();
                                DialogOk dialog = new DialogOkBuilder(message, header)
                                        .imageNoticeResId(R.drawable.trove_points_redeem_fail)
                                        .buttonOkTitle(getString(R.string.dialog_redeem_result_positive_button_title))
                                        .build();
                                dialog.setPositiveClickListener(() -> toggleButtonConfirm(true));
                                dialog.show(getSupportFragmentManager(), DialogOk.TAG);
                            } else {
                                toggleButtonConfirm(true);
                                showRedeemResultDialog(reward, false);
                            }
                        } else if (throwable instanceof NoInternetConnectionException) {
                            toggleButtonConfirm(true);
                            DialogOk dialog = new DialogOkBuilder(getString(R.string.text_internet_error), getString(R.string.redeem_failed_dialog_title))
                                    .imageNoticeResId(R.drawable.trove_points_redeem_fail)
                                    .showBottomDivider(false)
                                    .buttonOkTitle(getString(R.string.dialog_survey_taken_positive_button_title))
                                    .build();
                            dialog.show(getSupportFragmentManager(), DialogOk.TAG);
                        } else {
                            toggleButtonConfirm(true);
                            showRedeemResultDialog(reward, false);
                        }
                    });
                    subscription.add(sub);
                } else {
                    // A failed token fetch hides the loader and re-enables the button without
                    // showing any message.
                    toggleLoading(false);
                    toggleButtonConfirm(true);
                }
            });
        } else {
            navigator.showSignInScreen(this);
        }
    }

    private void toggleLoading(boolean show) {
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Enabled state and background colour change together, so a disabled button also looks
     * disabled.
     */
    private void toggleButtonConfirm(boolean isEnable) {
        buttonConfirm.setEnabled(isEnable);
        if (isEnable) {
            buttonConfirm.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        } else {
            buttonConfirm.setBackgroundColor(getResources().getColor(R.color.mdtp_done_disabled_dark));
        }
    }

    private void showRedeemResultDialog(Reward reward, boolean isSuccess) {
        User user = userDao.getUser();
        // Shows 0 points when no user is stored.
        int points = user != null ? user.getAvailablePoints() : 0;
        RedeemResultDialog dialog = new RedeemResultDialogBuilder(isSuccess, points).build();
        dialog.setReward(reward);
        dialog.show(getSupportFragmentManager(), RedeemResultDialog.TAG);
    }

    /**
     * Checks every field on each call and sets or clears each layout's error, so all problems show
     * at once, then sets the button to match. A name of "Al" gets the minimum-length error, while
     * "   " trims to empty and gets the empty-input error.
     */
    private boolean validateInputs() {
        boolean isValid = true;
        String name = inputName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            isValid = false;
            layoutInputName.setError(getString(R.string.error_empty_input));
        } else if (name.length() < 3) {
            isValid = false;
            layoutInputName.setError(getString(R.string.error_min_name_length));
        } else {
            layoutInputName.setError(null);
        }
        String phone = inputPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            isValid = false;
            layoutInputPhone.setError(getString(R.string.error_empty_input));
        } else if (isValidPhoneNumber(phone) && phone.length() >= 10) {
            layoutInputPhone.setError(null);
        } else {
            isValid = false;
            layoutInputPhone.setError(getString(R.string.error_min_phone_length));
        }
        String email = inputEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            isValid = false;
            layoutInputEmail.setError(getString(R.string.error_empty_input));
        } else if (!isEmailValid(inputEmail.getText().toString())) {
            isValid = false;
            layoutInputEmail.setError(getString(R.string.invalid_email_address));
        } else {
            layoutInputEmail.setError(null);
        }

        toggleButtonConfirm(isValid);
        return isValid;
    }

    /**
     * method is used for checking valid phone numbers
     */
    boolean isValidPhoneNumber(String phoneNumber) {
        // True only if Long.parseLong accepts the whole string: digits with an optional leading
        // sign. "0812-3456" and "0812 3456" fail, as does any number too large for a long, such as
        // 20 digits.
        boolean check;
        try {
            Long.parseLong(phoneNumber);
            check = true;

        } catch (Exception e) {
            e.printStackTrace();
            check = false;
        }

        return check;

    }

    /**
     * method to check if entered email is valid or not
     */
    boolean isEmailValid(CharSequence email) {
        // matches() must cover the whole string, so extra text around an address makes it fail.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private String getInputText(EditText input) {
        // Returns the text as typed, without trimming.
        return input.getText().toString();
    }

}
