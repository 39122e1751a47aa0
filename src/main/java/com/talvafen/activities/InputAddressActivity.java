/*
 * Collects a shipping address and uses it to redeem either a reward product or, when a streak id
 * was passed, a streak reward. Every text change revalidates all eight fields, and the confirm
 * button is enabled only while each of them is non-empty. On confirm, the Firebase ID token is
 * fetched and stored if it changed, and then the matching repository call runs. Success and
 * failure produce analytics events, dialogs and, for products, sticky point-update events. A
 * positive click on the success dialog arrives as an event bus event; this clears the task and
 * opens the orders screen. Rx subscriptions live in one composite that is released in onDestroy,
 * and the bus registration lasts from onStart to onStop.
 */
package com.talvafen.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.BaseActivity;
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
import com.talvafen.models.Address;
import com.talvafen.models.RewardProduct;
import com.talvafen.models.RewardType;
import com.talvafen.models.StreakAddress;
import com.talvafen.models.User;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.network.response.ApiError;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.repository.TrovePointsRepository;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class InputAddressActivity extends BaseActivity {

    /**
     * EXTRA_REWARD carries the RewardProduct as a JSON string. EXTRA_USER_STREAK_ID is an int, and
     * its absence means a plain product redemption.
     */
    public static final String EXTRA_REWARD = "EXTRA_REWARD";
    public static final String EXTRA_USER_STREAK_ID = "EXTRA_STREAK_ID";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.input_name)
    EditText inputName;
    @BindView(R.id.input_address)
    EditText inputAddress;
    @BindView(R.id.input_city)
    EditText inputCity;
    @BindView(R.id.input_sub_district)
    EditText inputSubDistrict;
    @BindView(R.id.input_postal_code)
    EditText inputPostalCode;
    @BindView(R.id.input_province)
    EditText inputProvince;
    @BindView(R.id.input_country)
    EditText inputCountry;
    @BindView(R.id.input_phone)
    EditText inputPhone;
    @BindView(R.id.button_confirm)
    Button buttonConfirm;
    @BindView(R.id.layout_input_name)
    TextInputLayout layoutInputName;
    @BindView(R.id.layout_input_address)
    TextInputLayout layoutInputAddress;
    @BindView(R.id.layout_input_city)
    TextInputLayout layoutInputCity;
    @BindView(R.id.layout_input_sub_district)
    TextInputLayout layoutInputSubDistrict;
    @BindView(R.id.layout_input_country)
    TextInputLayout layoutInputCountry;
    @BindView(R.id.layout_input_phone)
    TextInputLayout layoutInputPhone;
    @BindView(R.id.fullscreen_loading_container)
    View loadingView;
    @BindView(R.id.layout_input_postal_code)
    TextInputLayout layoutInputPostalCode;
    @BindView(R.id.layout_input_province)
    TextInputLayout layoutInputProvince;

    @Inject
    UserDao userDao;
    @Inject
    SettingsManager settingsManager;
    @Inject
    TroveApiFacade troveApiFacade;
    @Inject
    Navigator navigator;
    @Inject
    TrovePointsRepository trovePointsRepository;
    @Inject
    EventBus eventBus;

    private FirebaseAuth firebaseAuth;
    /**
     * Holds the eight text-change subscriptions and any redeem subscription, so that one
     * unsubscribe in onDestroy stops them all.
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    private RewardProduct reward;
    /**
     * -1 selects the product path; any other value selects the streak path, which skips the
     * success dialog, failure analytics and sticky events.
     */
    private int userStreakId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_address;
    }

    @Override
    protected void injectDependencies() {
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firebaseAuth = FirebaseAuth.getInstance();
        getIntentData();
        setupToolbar();
        setupUI();
    }

    private void getIntentData() {
        final Intent intent = getIntent();
        if (intent != null) {
            // A missing reward extra makes Gson return null, so reward is null.
            reward = ApplicationTrove.get().getGson().fromJson(intent.getStringExtra(EXTRA_REWARD), RewardProduct.class);
            userStreakId = intent.getIntExtra(EXTRA_USER_STREAK_ID, -1);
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
        // Registered only while started, so the dialog's click event is handled only while this
        // screen is visible.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void setupUI() {
        // Starts disabled; only a later text change runs validateInputs and can enable it.
        toggleButtonConfirm(false);
        addValidationOnTextChanged(inputName);
        addValidationOnTextChanged(inputAddress);
        addValidationOnTextChanged(inputCity);
        addValidationOnTextChanged(inputSubDistrict);
        addValidationOnTextChanged(inputPostalCode);
        addValidationOnTextChanged(inputProvince);
        addValidationOnTextChanged(inputCountry);
        addValidationOnTextChanged(inputPhone);
    }

    private void addValidationOnTextChanged(TextView textView) {
        // afterTextChangeEvents emits the current text as soon as it is subscribed; skip(1) drops
        // that emission, so empty fields show no error when the screen opens.
        subscription.add(RxTextView.afterTextChangeEvents(textView).skip(1).subscribe(new Action1<TextViewAfterTextChangeEvent>() {
            @Override
            public void call(TextViewAfterTextChangeEvent event) {
                validateInputs();
            }
        }));
    }

    @OnClick(R.id.button_confirm)
    public void onConfirmClicked() {
        // Disabled first. validateInputs then sets it by the fields, and a redeem that starts
        // disables it again until a result path restores it, so repeated taps cannot start a
        // second redeem.
        toggleButtonConfirm(false);
        if (validateInputs()) {
            CleverTap.logButtonClicked("Confirm Redeem Products");
            redeemRewardProduct();
        } else {
            toggleButtonConfirm(true);
        }
    }

    @Subscribe
    public void onRedeemResultDialogPositiveButtonClickedEvent(RedeemResultDialogPositiveButtonClickedEvent event) {
        // Only a success click acts. finishAffinity closes this activity and those below it in the
        // task before the orders screen is opened with 0.
        if (event.isSuccess) {
            finishAffinity();
            navigator.showMyOrdersScreen(this, 0);
        }
    }

    private void redeemRewardProduct() {
        final FirebaseUser currentUser = firebaseAuth.getCurrentUser();
        // Without a signed-in user this opens sign-in, and the button is left as validateInputs
        // set it.
        if (currentUser != null) {
            toggleLoading(true);
            toggleButtonConfirm(false);
            // The listener is tied to this activity's lifecycle; false asks for the cached token
            // unless it needs refreshing.
            currentUser.getIdToken(false).addOnCompleteListener(this, new OnCompleteListener<GetTokenResult>() {
                @Override
                public void onComplete(@NonNull Task<GetTokenResult> task) {
                    if (task.isSuccessful()) {
                        String userToken = task.getResult().getToken();
                        // The stored token is written and saved only when it differs from the new
                        // one.
                        if (!settingsManager.getUserToken().equals(userToken)) {
                            settingsManager.setUserToken(userToken);
                            settingsManager.save();
                        }

                        // Field text is read when the token arrives, not when the button was
                        // tapped.
                        final String userName = getInputText(inputName);
                        final String address = getInputText(inputAddress);
                        final String city = getInputText(inputCity);
                        final String subDistrict = getInputText(inputSubDistrict);
                        final String postalCode = getInputText(inputPostalCode);
                        final String province = getInputText(inputProvince);
                        final String country = getInputText(inputCountry);
                        final String phone = getInputText(inputPhone);

                        Observable<RewardProduct> observable;
                        // Product path: redeem, then refresh the user and save it locally so the
                        // points read on success are current. The chain emits this activity's
                        // reward rather than the redeem response.
                        if (userStreakId == -1) {
                            final Address redeemedProductAddress = new Address(userName, address, city, subDistrict, postalCode, province, country, phone);
                            observable = trovePointsRepository.redeemRewardProduct(reward.getId(), redeemedProductAddress).flatMap(rewardProduct -> {
                                return troveApiFacade.refreshUser().doOnNext(user -> {
                                    userDao.saveUser(user);
                                }).map(user -> reward);
                            });
                        } else {
                            final StreakAddress streakAddress = new StreakAddress(userName, address, city, subDistrict, postalCode, province, country, phone);
                            // Streak path: no user refresh, and the result is mapped to the same
                            // reward.
                            observable = trovePointsRepository.redeemStreakRewardProduct(userStreakId, streakAddress).map(userStreak -> reward);
                        }

                        subscription.add(observable.subscribe(new Action1<RewardProduct>() {
                            @Override
                            public void call(RewardProduct rewardProduct) {
                                // After the product path this reads the refreshed and saved user.
                                int availablePoints = userDao.getUser().getAvailablePoints();
                                CleverTap.logEvent("Reward Redeemed", new EventProperty()
                                        .put("Remaining Points", availablePoints)
                                        .put("Reward ID", reward.getId())
                                        .put("Redemption ID", rewardProduct.getId())
                                        .put("Type", RewardType.PRODUCT.name().toLowerCase())
                                        .build());
                                toggleLoading(false);
                                toggleButtonConfirm(true);
                                // Product success shows the result dialog and posts sticky history
                                // and points events so that later subscribers also receive them.
                                // Streak success just closes the screen.
                                if (userStreakId == -1) {
                                    showRedeemResultDialog(reward, true);
                                    eventBus.postSticky(new TrovePointsHistoryUpdatedEvent());
                                    eventBus.postSticky(new TrovePointsUpdatedEvent());
                                } else {
                                    finish();
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Failure analytics only for products. For example, a 500-point
                                // reward with 320 available logs a difference of 180.
                                if (userStreakId == -1) {
                                    int availablePoints = userDao.getUser().getAvailablePoints();
                                    CleverTap.logEvent("Reward Redeem Failed", new EventProperty()
                                            .put("Points Difference", reward.getPoints() - availablePoints)
                                            .put("Reward ID", reward.getId())
                                            .put("Type", RewardType.PRODUCT.name().toLowerCase())
                                            .build());
                                }

                                toggleLoading(false);
                                if (throwable instanceof ApiException) {
                                    ApiError apiError = ((ApiException)throwable).getApiError();
                                    if (apiError != null) {
                                        // For these two codes the server's header and message are
                                        // shown, and the button is re-enabled only when the
                                        // dialog's OK is clicked. The return skips the generic
                                        // result dialog.
                                        if (apiError.getCode() == 40002 || apiError.getCode() == 40003) {
                                            DialogOk errorDialog = new DialogOkBuilder(apiError.getDisplayMessage(), apiError.getDisplayHeader())
                                                    .imageNoticeResId(R.drawable.trove_points_redeem_fail)
                                                    .buttonOkTitle(getString(R.string.dialog_redeem_result_positive_button_title))
                                                    .build();
                                            errorDialog.setPositiveClickListener(() -> toggleButtonConfirm(true));
                                            errorDialog.show(getSupportFragmentManager(), DialogOk.TAG);
                                            return;
                                        }
                                    }
                                    // Other API errors, and one without a body, end as below.
                                    toggleButtonConfirm(true);
                                    if (userStreakId == -1) {
                                        showRedeemResultDialog(reward, false);
                                    }
                                } else if (throwable instanceof NoInternetConnectionException) {
                                    toggleButtonConfirm(true);
                                    new DialogOkBuilder(getString(R.string.text_internet_error), getString(R.string.redeem_failed_dialog_title))
                                            .imageNoticeResId(R.drawable.trove_points_redeem_fail)
                                            .showBottomDivider(false)
                                            .buttonOkTitle(getString(R.string.dialog_survey_taken_positive_button_title))
                                            .build()
                                            .show(getSupportFragmentManager(), DialogOk.TAG);
                                } else {
                                    // Any other error re-enables the button and, for products
                                    // only, shows the failure result dialog.
                                    toggleButtonConfirm(true);
                                    if (userStreakId == -1) {
                                        showRedeemResultDialog(reward, false);
                                    }
                                }
                            }
                        }));
                    } else {
                        // If the token fetch fails, loading ends and the button returns with no
                        // message.
                        toggleLoading(false);
                        toggleButtonConfirm(true);
                    }
                }
            });
        } else {
            navigator.showSignInScreen(this);
        }
    }

    private void toggleLoading(boolean isLoading) {
        loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Enabled state and background colour always change together, so a grey button is never
     * clickable.
     */
    private void toggleButtonConfirm(boolean isActive) {
        buttonConfirm.setEnabled(isActive);
        if (isActive) {
            buttonConfirm.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        } else {
            buttonConfirm.setBackgroundColor(getResources().getColor(R.color.mdtp_done_disabled_dark));
        }
    }

    private void showRedeemResultDialog(final RewardProduct rewardProduct, final boolean isSuccess) {
        final User user = userDao.getUser();
        // With no stored user the dialog shows 0 points.
        int availablePoints = user != null ? user.getAvailablePoints() : 0;
        RedeemResultDialog resultDialog = new RedeemResultDialogBuilder(isSuccess, availablePoints).build();
        resultDialog.setProductReward(rewardProduct);
        resultDialog.show(getSupportFragmentManager(), RedeemResultDialog.TAG);
    }

    private boolean validateInputs() {
        final String errorMessage = getString(R.string.error_empty_input);
        boolean isValid = true;
        // The non-short-circuit & runs every check, so all empty fields get an error label at
        // once. For example, with name and city empty, both show errors and the result is false.
        isValid = isValid & validateInput(layoutInputName, inputName, errorMessage);
        isValid = isValid & validateInput(layoutInputAddress, inputAddress, errorMessage);
        isValid = isValid & validateInput(layoutInputCity, inputCity, errorMessage);
        isValid = isValid & validateInput(layoutInputSubDistrict, inputSubDistrict, errorMessage);
        isValid = isValid & validateInput(layoutInputPostalCode, inputPostalCode, errorMessage);
        isValid = isValid & validateInput(layoutInputProvince, inputProvince, errorMessage);
        isValid = isValid & validateInput(layoutInputCountry, inputCountry, errorMessage);
        isValid = isValid & validateInput(layoutInputPhone, inputPhone, errorMessage);
        // Validation also applies the result to the button, which is how every text change enables
        // or disables it.
        toggleButtonConfirm(isValid);
        return isValid;
    }

    private boolean validateInput(TextInputLayout layout, EditText editText, String errorMessage) {
        if (isEmptyInput(editText)) {
            layout.setError(errorMessage);
            return false;
        } else {
            layout.setError(null);
            return true;
        }
    }

    private boolean isEmptyInput(EditText editText) {
        final String input = editText.getText().toString();
        // Only zero-length text is empty; a field holding spaces passes.
        return TextUtils.isEmpty(input);
    }

    private String getInputText(EditText editText) {
        return editText.getText().toString();
    }

}
