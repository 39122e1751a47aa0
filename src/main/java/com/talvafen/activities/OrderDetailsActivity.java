/*
 * Shows the details of one redeemed reward, either a shipped product order or a voucher, and loads
 * fresh details from the rewards repository. Creation and each new intent both read the extras
 * into order, redeemedVoucher, their ids and rewardType, optionally mark a notification as read,
 * then call loadData. loadData gets a Firebase ID token, saves it when it has changed, and
 * requests the voucher or product by id. The result replaces the matching field and updateUI
 * redraws the screen. A generation counter drops results from older requests, and every Rx
 * subscription lives in one CompositeSubscription that is cancelled on destroy.
 */
package com.talvafen.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.talvafen.ApplicationTrove;
import com.talvafen.GlideApp;
import com.talvafen.R;
import com.talvafen.activities.base.BaseActivity;
import com.talvafen.dao.UserDao;
import com.talvafen.managers.SettingsManager;
import com.talvafen.models.RedeemedRewardProduct;
import com.talvafen.models.RedeemedRewardVoucher;
import com.talvafen.models.Reward;
import com.talvafen.models.RewardProduct;
import com.talvafen.models.RewardType;
import com.talvafen.navigation.Navigator;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.repository.NotificationsRepository;
import com.talvafen.repository.TrovePointsRepository;
import com.talvafen.utils.DateUtils;
import com.talvafen.utils.Utils;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

import org.joda.time.DateTime;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class OrderDetailsActivity extends BaseActivity {
    private static final String TAG = OrderDetailsActivity.class.getSimpleName();

    /**
     * Intent extra keys read by getIntentData. EXTRA_ORDER and EXTRA_REWARD carry JSON that Gson
     * parses, and the id keys carry ints that are used when the JSON is absent.
     */
    public static final String EXTRA_ORDER = "EXTRA_ORDER";
    public static final String EXTRA_ORDER_ID = "EXTRA_ORDER_ID";
    public static final String EXTRA_VOUCHER_ID = "EXTRA_VOUCHER_ID";
    public static final String EXTRA_REWARD = "EXTRA_REWARD";
    /**
     * Int extra. When it is missing, notificationId stays -1 and no notification is marked as
     * read.
     */
    public static final String EXTRA_NOTIFICATION_ID = "EXTRA_NOTIFICATION_ID";
    /**
     * Int extra holding a RewardType ordinal. A missing extra means ordinal 0.
     */
    public static final String EXTRA_REWARD_TYPE = "EXTRA_REWARD_TYPE";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text_toolbar_title)
    TextView textToolbarTitle;

    @BindView(R.id.pb_loading)
    ProgressBar progressBar;

    @BindView(R.id.image_order)
    ImageView imageOrder;
    @BindView(R.id.progress_order)
    ProgressBar progressOrder;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_points)
    TextView textPoints;
    @BindView(R.id.button_details)
    Button buttonDetails;

    @BindView(R.id.group_delivery_address)
    View groupDeliveryAddress;
    @BindView(R.id.text_delivery_address)
    TextView textDeliveryAddress;
    @BindView(R.id.text_recipient_name)
    TextView textRecipientName;
    @BindView(R.id.text_recipient_address)
    TextView textRecipientAddress;
    @BindView(R.id.text_tracking_code)
    TextView textTrackingCode;
    @BindView(R.id.text_shipper_name)
    TextView textShipperName;

    /**
     * Shown instead of groupTracking when the order lacks a tracking code or a shipper name.
     */
    @BindView(R.id.layout_delivery_time)
    ViewGroup layoutDeliveryTime;
    @BindView(R.id.group_tracking)
    Group groupTracking;
    @BindView(R.id.text_cancel_order)
    TextView textCancelOrder;

    // contact information
    @BindView(R.id.group_contact_information)
    View groupContactInformation;
    @BindView(R.id.contact_information_text_name)
    TextView textContactName;
    @BindView(R.id.contact_information_text_phone)
    TextView textContactPhone;
    @BindView(R.id.contact_information_text_email)
    TextView textContactEmail;
    @BindView(R.id.contact_information_text_expiration)
    TextView textExpiration;
    @BindView(R.id.contact_information_text_voucher_code)
    TextView textVoucherCode;
    @BindView(R.id.contact_information_button_copy)
    Button buttonCopy;

    // ApplicationTrove Dependencies
    @Inject
    Navigator navigator;
    @Inject
    UserDao userDao;
    @Inject
    SettingsManager settingsManager;
    @Inject
    TrovePointsRepository trovePointRepository;
    @Inject
    NotificationsRepository notificationsRepository;
    @Inject
    DateUtils dateUtils;

    /**
     * Read for the signed-in user in readNotification and loadData. With no user, both methods
     * open the sign-in screen instead.
     */
    private FirebaseAuth firebaseAuth;

    /**
     * Chooses which repository call loadData makes: VOUCHER loads a voucher by voucherId, and any
     * other value loads a product order by orderId.
     */
    private RewardType rewardType;
    /**
     * When non-null, updateUI shows the product layout, even if redeemedVoucher is also set.
     */
    private RedeemedRewardProduct order;
    private RedeemedRewardVoucher redeemedVoucher;
    private int orderId;
    /**
     * -1 means there is no notification to mark as read.
     */
    private int notificationId = -1;
    private int voucherId;

    /**
     * Holds every repository subscription, so onDestroy can cancel all pending requests with one
     * call.
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    /**
     * Incremented by each loadData call. Success callbacks compare the value they captured against
     * it and drop results from superseded requests.
     */
    private int loadGeneration;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void injectDependencies() {
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        firebaseAuth = FirebaseAuth.getInstance();

        // Extras are read before updateUI, so an order or voucher passed as JSON is shown at once,
        // before the network result arrives.
        getIntentData(getIntent());
        setupToolbar();
        updateUI();
        // The notification id is checked here and again in onNewIntent for each later intent.
        if (notificationId != -1) {
            readNotification();
        }

        loadData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces all fields from the new intent. Values absent from it fall back to null, -1 or
        // ordinal 0 rather than keeping the previous values.
        getIntentData(intent);
        if (notificationId != -1) {
            readNotification();
        }

        // Starts a new generation, so a successful response still pending for the previous intent
        // is ignored.
        loadData();
    }

    private void getIntentData(Intent intent) {
        // A null intent leaves every field unchanged.
        if (intent == null) {
            return;
        }

        notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1);

        // Gson returns null when the extra is missing, so the id extra is the fallback. For
        // example, with neither EXTRA_ORDER nor EXTRA_ORDER_ID, orderId becomes -1.
        order = ApplicationTrove.get().getGson().fromJson(intent.getStringExtra(
                OrderDetailsActivity.EXTRA_ORDER), RedeemedRewardProduct.class);
        if (order != null) {
            orderId = order.getId();
        } else {
            orderId = intent.getIntExtra(OrderDetailsActivity.EXTRA_ORDER_ID, -1);
        }

        // Same fallback as for the order: the parsed voucher's id is used first, then
        // EXTRA_VOUCHER_ID, then -1.
        redeemedVoucher = ApplicationTrove.get().getGson().fromJson(intent.getStringExtra(
                OrderDetailsActivity.EXTRA_REWARD), RedeemedRewardVoucher.class);
        if (redeemedVoucher != null) {
            voucherId = redeemedVoucher.realmGet$id();
        } else {
            voucherId = intent.getIntExtra(OrderDetailsActivity.EXTRA_VOUCHER_ID, -1);
        }

        int redeemedRewardType = intent.getIntExtra(EXTRA_REWARD_TYPE, 0);
        // The int is an index into RewardType.values(), so it must be a valid ordinal. An absent
        // extra selects the first constant.
        rewardType = RewardType.values()[redeemedRewardType];
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops repository callbacks from touching views or fields after the
        // activity is gone.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow behaves like the back button.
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
            // The built-in title is hidden because textToolbarTitle shows the screen title
            // instead.
            actionBar.setDisplayShowTitleEnabled(false);
        }

        textToolbarTitle.setText(R.string.my_redeemed_rewards);
    }

    @OnClick(R.id.button_details)
    public void onDetailsClicked() {
        // Does nothing for vouchers, or before a product order is known.
        if (order == null) {
            return;
        }

        navigator.showRewardProductDetailsScreen(this, order.getProductReward());
    }

    /**
     * Click handler bound by a raw resource id. It copies the order's tracking code and does
     * nothing when no product order is loaded.
     */
    @OnClick(2131296395)
    public void onCopyTrackingCode() {
        if (order == null) {
            return;
        }

        Utils.copyToClipboard(this, "Tracking Code", order.getTrackingCode(),
                getString(R.string.tracking_code_copied_message));
    }

    @OnClick(R.id.contact_information_button_copy)
    public void onCopyVoucherCode() {
        if (redeemedVoucher == null) {
            return;
        }

        // The code is read from the voucher's code object. The last argument is the message shown
        // after copying.
        Utils.copyToClipboard(this, "Voucher Code", redeemedVoucher.getVoucherRewardsCode().realmGet$code(),
                getString(R.string.rewards_voucher_code_copied_message));
    }

    private void readNotification() {
        // A signed-in user is needed to get an ID token first. Without one, the sign-in screen
        // opens and nothing is marked.
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if (firebaseUser != null) {
            // getIdToken(false) reuses the cached token unless it has expired. The listener is
            // tied to this activity, so Firebase drops it when the activity stops.
            firebaseUser.getIdToken(false).addOnCompleteListener(this, task -> {
                if (task.isSuccessful() && task.getResult() != null) {
                    String idToken = task.getResult().getToken();
                    // update current token
                    if (!settingsManager.getUserToken().equals(idToken)) {
                        settingsManager.setUserToken(idToken);
                        settingsManager.save();
                    }

                    // Both the result and the failure are only logged; nothing on screen depends
                    // on this call.
                    Observable<Boolean> notificationMarkObservable = notificationsRepository.readNotification(notificationId);
                    subscription.add(notificationMarkObservable
                            .subscribe(result -> {
                                        Log.d(TAG, "Notification is marked as read.");
                                    },
                                    throwable -> {
                                        Log.w(TAG, "Error marking notification as read.");
                                    }));
                }
            });
        } else {
            navigator.showSignInScreen(this);
        }
    }

    private void loadData() {
        // Captured once per call. For example, two quick calls give generations 1 and 2; if call
        // 1's response arrives after call 2 started, 1 != 2, so it is dropped.
        final int generation = ++loadGeneration;
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if (firebaseUser != null) {
            // The spinner stays visible until a repository callback or a failed token fetch hides
            // it.
            toggleLoading(true);

            firebaseUser.getIdToken(false).addOnCompleteListener(this, task -> {
                if (task.isSuccessful()) {
                    String idToken = task.getResult().getToken();
                    // update current token
                    if (!settingsManager.getUserToken().equals(idToken)) {
                        settingsManager.setUserToken(idToken);
                        settingsManager.save();
                    }

                    // Any type other than VOUCHER takes the product path.
                    if (rewardType == RewardType.VOUCHER) {
                        Observable<RedeemedRewardVoucher> getRedeemedVoucherDetailsObservable = trovePointRepository.getRedeemedVoucherRewardDetails(voucherId);
                        subscription.add(getRedeemedVoucherDetailsObservable
                                .subscribe(voucher -> {
                                            // A stale response returns before touching the
                                            // spinner, which the newer request will hide.
                                            if (generation != loadGeneration) {
                                                return;
                                            }
                                            toggleLoading(false);

                                            redeemedVoucher = voucher;
                                            // The fresh voucher replaces any voucher parsed from
                                            // the intent. updateUI checks order first, so order
                                            // must be null for the voucher layout to show.
                                            updateUI();

                                            // Screen-open analytics are logged only after data
                                            // arrives, with the loaded voucher's reward and
                                            // redemption ids.
                                            CleverTap.logScreenOpened("My Redeemed Reward",
                                                    new EventProperty()
                                                            .put("Type", RewardType.VOUCHER.name().toLowerCase())
                                                            .put("Reward ID", redeemedVoucher.getReward().getId())
                                                            .put("Redemption ID", redeemedVoucher.getId())
                                                            .build());
                                        },
                                        throwable -> {
                                            // On failure only the spinner is hidden, and the
                                            // screen keeps whatever it showed before.
                                            toggleLoading(false);
                                        }));
                    } else {
                        Observable<RedeemedRewardProduct> getRedeemedProductDetailsObservable = trovePointRepository.getRedeemedProductRewardDetails(orderId);
                        subscription.add(getRedeemedProductDetailsObservable
                                .subscribe(details -> {
                                            if (generation != loadGeneration) {
                                                return;
                                            }
                                            toggleLoading(false);

                                            // The fresh order replaces any order parsed from the
                                            // intent, and its ids feed the analytics event below.
                                            order = details;
                                            updateUI();

                                            CleverTap.logScreenOpened("My Redeemed Reward",
                                                    new EventProperty()
                                                            .put("Type", RewardType.PRODUCT.name().toLowerCase())
                                                            .put("Reward ID", order.getProductReward().getId())
                                                            .put("Redemption ID", order.getId())
                                                            .build());
                                        },
                                        throwable -> {
                                            toggleLoading(false);
                                        }));
                    }
                } else {
                    // The token fetch failed, so the spinner is hidden and no details are
                    // requested.
                    toggleLoading(false);
                }
            });
        } else {
            navigator.showSignInScreen(this);
        }
    }

    /**
     * Controls only the screen-wide spinner. progressOrder, the spinner over the image, is hidden
     * by the Glide listeners.
     */
    private void toggleLoading(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    private void updateUI() {
        // A product order takes precedence over a voucher when both are set. With neither set, no
        // view changes.
        if (order != null) {
            buttonDetails.setVisibility(View.VISIBLE);
            groupDeliveryAddress.setVisibility(View.VISIBLE);
            groupContactInformation.setVisibility(View.GONE);
            // The same header view is reused: here it is labelled for the delivery address, and in
            // the voucher branch for contact information.
            textDeliveryAddress.setText(R.string.delivery_address);

            RewardProduct reward = order.getProductReward();

            // Only the first image URL is shown, so the list must have at least one entry.
            String imageUrl = reward.getImageUrls().get(0);

            GlideApp.with(this)
                    .load(imageUrl)
                    .error(ContextCompat.getDrawable(this, R.drawable.placeholder_no_image_default))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressOrder.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressOrder.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(imageOrder);

            textTitle.setText(reward.getName());
            textPoints.setText(getString(R.string.rewards_item_points_format, reward.getPoints()));
            textRecipientName.setText(order.getRecipientName());
            textRecipientAddress.setText(getFullAddress(order));

            // tracking information
            final String trackingCode = order.getTrackingCode();
            final String shippedBy = order.getShippedBy();
            // Tracking is shown only when both the code and the shipper are non-empty; otherwise
            // the delivery-time layout appears. For example, a code with an empty shipper shows
            // delivery time.
            if (!TextUtils.isEmpty(trackingCode) && !TextUtils.isEmpty(shippedBy)) {
                layoutDeliveryTime.setVisibility(View.GONE);
                groupTracking.setVisibility(View.VISIBLE);
                textTrackingCode.setText(trackingCode);
                textShipperName.setText(shippedBy);
            } else {
                groupTracking.setVisibility(View.GONE);
                layoutDeliveryTime.setVisibility(View.VISIBLE);
            }
        } else if (redeemedVoucher != null) {
            Reward reward = redeemedVoucher.getReward();

            buttonDetails.setVisibility(View.GONE);
            groupDeliveryAddress.setVisibility(View.GONE);
            groupContactInformation.setVisibility(View.VISIBLE);
            textDeliveryAddress.setText(R.string.text_contact_information);

            DateTime validTillDate = new DateTime(redeemedVoucher.getVoucherRewardsCode().realmGet$validTill());
            DateTime now = DateTime.now();
            // Expired when now is at or after validTill, so a voucher already counts as expired at
            // the exact valid-until instant.
            boolean isExpired = now.compareTo(validTillDate) >= 0;

            // expired vouchers are shown in grayscale
            RequestOptions requestOptions;
            if (isExpired) {
                // MultiTransformation applies its steps in order: expired images are turned gray
                // and then fitted, while active ones are only fitted.
                requestOptions = RequestOptions.bitmapTransform(new MultiTransformation<>(new GrayscaleTransformation(), new FitCenter()));
            } else {
                requestOptions = RequestOptions.bitmapTransform(new FitCenter());
            }

            GlideApp.with(this)
                    .load(reward.getImageUrl())
                    .apply(requestOptions)
                    .error(ContextCompat.getDrawable(this, R.drawable.placeholder_no_image_default))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressOrder.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressOrder.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(imageOrder);

            textTitle.setText(reward.getName());
            textPoints.setText(getString(R.string.rewards_item_points_format, reward.getPoints()));
            textContactName.setText(redeemedVoucher.getFullName());
            textContactPhone.setText(redeemedVoucher.getPhone());
            textContactEmail.setText(redeemedVoucher.getEmail());

            // The expiry date is shown in both states, formatted by dateUtils as a date only.
            textExpiration.setText(getString(R.string.valid_until, dateUtils.getDateOnly(redeemedVoucher.getVoucherRewardsCode().realmGet$validTill())));
            if (isExpired) {
                // An expired voucher hides its code and turns the copy button into a disabled
                // label that reads as expired in black text.
                textVoucherCode.setVisibility(View.GONE);

                buttonCopy.setEnabled(false);
                buttonCopy.setAllCaps(false);
                buttonCopy.setTextColor(getResources().getColor(R.color.black));
                buttonCopy.setText(R.string.text_expired);
            } else {
                // Restores the code and the enabled, all-caps copy button. This undoes an expired
                // state left on the same views by an earlier updateUI call.
                textVoucherCode.setVisibility(View.VISIBLE);
                textVoucherCode.setText(redeemedVoucher.getVoucherRewardsCode().realmGet$code());

                buttonCopy.setEnabled(true);
                buttonCopy.setAllCaps(true);
                buttonCopy.setTextColor(getResources().getColor(R.color.button_white_text_color));
                buttonCopy.setText(R.string.rewards_item_copy_title);
            }
        }
    }

    /**
     * Joins the non-null address parts with ", " and puts the postal code after a single space.
     * For example, address line "12 Main St", city "Town", postal code "1000" and the other parts
     * null give "12 Main St, Town 1000". A null order gives "".
     */
    private String getFullAddress(RedeemedRewardProduct order) {
        String addressText = "";
        if (order != null) {
            String address = order.getAddressLine();
            // A part is skipped only when it is null; an empty string still adds its separator.
            if (address != null) {
                addressText += address;
            }

            String subDistrict = order.getSubDistrict();
            if (subDistrict != null) {
                addressText += ", " + subDistrict;
            }

            String city = order.getCity();
            if (city != null) {
                addressText += ", " + city;
            }

            String province = order.getProvince();
            if (province != null) {
                addressText += ", " + province;
            }

            String country = order.getCountry();
            if (country != null) {
                addressText += ", " + country;
            }

            String postalCode = order.getPostalCode();
            if (postalCode != null) {
                addressText += " " + postalCode;
            }
        }

        return addressText;
    }
}
