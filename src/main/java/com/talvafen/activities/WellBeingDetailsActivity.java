/*
 * Shows one saved well-being entry, found in Realm by the id from the launching intent. The screen
 * shows a circular selfie, a dated title, a skin score, four answers with icons, notes or a tip,
 * and a horizontal strip of the products linked to the entry. onCreate must load the entry and
 * build the product adapter before rendering, because rendering refills that adapter. A sticky
 * EventBus event from the date picker swaps in another entry and renders again, and a Realm
 * listener on user products refreshes the strip when products change. Deleting goes through a
 * confirmation dialog and the repository, and the screen closes when the delete succeeds.
 */
package com.talvafen.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.talvafen.ApplicationTrove;
import com.talvafen.GlideApp;
import com.talvafen.R;
import com.talvafen.activities.base.BaseActivity;
import com.talvafen.adapters.decorations.UserProductItemDecoration;
import com.talvafen.adapters.items.UserProductItem;
import com.talvafen.dao.UserDao;
import com.talvafen.dialogs.DeleteWellBeingDialog;
import com.talvafen.event.WellBeingDateSelectedEvent;
import com.talvafen.managers.SettingsManager;
import com.talvafen.models.products.UserProduct;
import com.talvafen.models.wellbeing.WellBeing;
import com.talvafen.models.wellbeing.WellBeingData;
import com.talvafen.models.wellbeing.WellBeingFeeling;
import com.talvafen.models.wellbeing.WellBeingPeriod;
import com.talvafen.models.wellbeing.WellBeingSkin;
import com.talvafen.models.wellbeing.WellBeingSleep;
import com.talvafen.navigation.Navigator;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.reporting.TroveAnalytics;
import com.talvafen.repository.WellBeingRepository;
import com.talvafen.utils.AliyunUtils;
import com.talvafen.utils.DateUtils;
import com.talvafen.utils.TroveUtils;
import com.talvafen.utils.Utils;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class WellBeingDetailsActivity extends BaseActivity {

    /**
     * Intent key for the int id of the entry to show; getIntentData reads it with -1 as the
     * fallback.
     */
    public static final String EXTRA_WELLBEING_ID = "EXTRA_WELLBEING_ID";

    @Inject
    Navigator navigator;

    @Inject
    Realm realm;

    @Inject
    DateUtils dateUtils;

    @Inject
    EventBus eventBus;

    @Inject
    UserDao userDao;

    @Inject
    SettingsManager settingsManager;

    @Inject
    WellBeingRepository wellBeingRepository;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView textToolbarTitle;

    @BindView(R.id.recycler_user_products)
    RecyclerView recyclerProducts;

    @BindView(R.id.no_products_group)
    Group groupEditUserProducts;

    @BindView(R.id.feeling_result)
    TextView textViewFeeling;

    @BindView(R.id.feeling_image)
    ImageView imageViewFeeling;

    @BindView(R.id.skin_result)
    TextView textViewSkin;

    @BindView(R.id.skin_image)
    ImageView imageViewSkin;

    @BindView(R.id.period_result)
    TextView textViewPeriod;

    @BindView(R.id.period_image)
    ImageView imageViewPeriod;

    @BindView(R.id.sleep_result)
    TextView textViewSleep;

    @BindView(R.id.sleep_image)
    ImageView imageViewSleep;

    @BindView(R.id.text_skin_score_value)
    TextView textSkinScoreValue;

    @BindView(R.id.text_skin_score_name)
    TextView textSkinScoreName;

    @BindView(R.id.text_skin_score_out_of)
    TextView textOutOf;

    @BindView(R.id.text_notes)
    TextView textNotes;

    @BindView(R.id.selfie_image_view)
    ImageView selfieImageView;

    @BindView(R.id.delete_progress)
    ConstraintLayout deleteProgress;

    /**
     * Id of the entry on screen; it starts from the intent and is replaced by each date-picker
     * event.
     */
    private int wellBeingId;
    /**
     * Live Realm object for that id, or null if findFirst matched nothing; the click handlers, the
     * products listener and rendering all read it.
     */
    private WellBeing wellBeing;
    /**
     * Kept so its change listener can be removed in onDestroy; that listener drives
     * updateUserProducts.
     */
    private RealmResults<UserProduct> userProductsRealm;
    /**
     * Unsubscribed in onDestroy. Only the delete request is
     * added to it.
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    /**
     * Backs the horizontal products strip; it is created once in setupUserProductsRecycler, then
     * cleared and refilled on each update.
     */
    private FlexibleAdapter<UserProductItem> productsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_well_being_details;
    }

    @Override
    protected void injectDependencies() {
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters: the entry must be loaded before rendering reads it, and the adapter
        // must exist before renderScreenWithWellBeing calls updateUserProducts.
        setupToolbar();
        getIntentData();
        loadWellBeingFromDatabase(wellBeingId);
        setupUserProductsRecycler();
        loadUserProductsFromDatabase();
        renderScreenWithWellBeing();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here delivers any sticky date event posted while this screen was stopped
        // straight to onWellBeingDateSelectedEvent.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // A running delete keeps its callbacks here; unsubscribe() in onDestroy releases it.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The products listener is removed before the injected Realm is closed, so no callback
        // runs against a closed instance; unsubscribing first cancels a delete request still in
        // flight.
        super.onDestroy();

        if (subscription != null) {
            subscription.unsubscribe();
        }

        if (userProductsRealm != null) {
            userProductsRealm.removeAllChangeListeners();
        }

        realm.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed, so it also logs the back analytics
        // event.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.selfie_image_view)
    public void onSelfieImageClicked() {
        TroveAnalytics.logEvent("and_msd_skinlog_thumbnail");
        // Opens the full-size selfie from the entry's stored image URL, not the scaled URL loaded
        // into the thumbnail.
        navigator.showFullscreenSelfie(this, 0, "", wellBeing.getImageUrl());
    }

    @OnClick(R.id.action_delete)
    public void onWellBeingDeleteClick() {
        TroveAnalytics.logEvent("and_msd_skinlog_delete");
        // The dialog hands back the id to delete. Before the request starts, the confirm analytics
        // event records the linked product count and, when answers exist, the English names of the
        // four answers and the skin log id, so the report reads the same in any app language.
        DeleteWellBeingDialog.newInstance(wellBeing, id -> {
            TroveAnalytics.logEvent("and_msd_skinlog_delete_confirm");
            EventProperty eventProperty = new EventProperty();
            eventProperty.put("Products Attached Count", wellBeing.getProducts().size());
            WellBeingData wellBeingData = wellBeing.getWellBeingData();
            if (wellBeingData != null) {
                // Each stored answer is an index into its enum's values(); for example, a feeling
                // of 2 picks the third WellBeingFeeling constant.
                String feeling = Utils.getEnglishStringResource(this, WellBeingFeeling.values()[wellBeingData.getFeeling()].getNameResId());
                String skin = Utils.getEnglishStringResource(this, WellBeingSkin.values()[wellBeingData.getSkin()].getNameResId());
                String sleep = Utils.getEnglishStringResource(this, WellBeingSleep.values()[wellBeingData.getSleep()].getNameResId());
                String period = Utils.getEnglishStringResource(this, WellBeingPeriod.values()[wellBeingData.getPeriod()].getNameResId());
                eventProperty.put("Feeling", feeling)
                        .put("Skin", skin)
                        .put("Sleep", sleep)
                        .put("Period", period)
                        .put("ID", wellBeingData.getSkinLogId());
            }
            CleverTap.logEvent("Deleted Skin Log", eventProperty.build());
            // The progress overlay stays up until the request ends: on success the screen
            // finishes, and on error the overlay is hidden and a toast is shown. Adding the
            // subscription lets onDestroy cancel a request still running.
            deleteProgress.setVisibility(View.VISIBLE);
            Observable<Boolean> observable = wellBeingRepository.deleteWellBeing(id);
            subscription.add(observable.subscribe(result -> {
                deleteProgress.setVisibility(View.GONE);
                finish();
            }, e -> {
                deleteProgress.setVisibility(View.GONE);
                showDeleteError();
            }));
        })
                .show(getSupportFragmentManager(), DeleteWellBeingDialog.TAG);
    }

    @OnClick(R.id.layout_wellbeing_date)
    public void onWellBeingDateClick() {
        // The chosen date comes back through the sticky event handled below, not as an activity
        // result.
        navigator.showSelectWellBeingDateScreen(this);
    }

    @Subscribe(sticky = true)
    public void onWellBeingDateSelectedEvent(WellBeingDateSelectedEvent event) {
        // The sticky event is removed first so the same choice is not delivered again on the next
        // onStart; then the chosen entry is loaded and the whole screen is redrawn, including the
        // products strip.
        WellBeingDateSelectedEvent stickyEvent = eventBus.getStickyEvent(WellBeingDateSelectedEvent.class);
        if (stickyEvent != null) {
            eventBus.removeStickyEvent(stickyEvent);
        }
        wellBeingId = event.getWellbeingId();
        loadWellBeingFromDatabase(wellBeingId);
        renderScreenWithWellBeing();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // The built-in title is hidden because the dated title is drawn in textToolbarTitle.
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void getIntentData() {
        Intent screenIntent = getIntent();
        if (screenIntent != null) {
            wellBeingId = screenIntent.getIntExtra(EXTRA_WELLBEING_ID, -1);
        }
    }

    private void loadWellBeingFromDatabase(int wellbeingId) {
        // Matches on the id field and returns the first match or null; the result is a live object
        // that reflects later database changes.
        wellBeing = realm
                .where(WellBeing.class)
                .equalTo("id", wellbeingId)
                .findFirst();
    }

    private void setupUserProductsRecycler() {
        // The list is horizontal, fixed-size and without item animations. It is spaced by the same
        // dimension that updateUserProducts uses to size items.
        LinearLayoutManager productLayout = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerProducts.setLayoutManager(productLayout);
        recyclerProducts.setHasFixedSize(true);
        recyclerProducts.setItemAnimator(null);
        int productDividerSize = getResources().getDimensionPixelOffset(R.dimen.wellbeing_product_item_spacing);
        UserProductItemDecoration productItemDecoration = new UserProductItemDecoration(productDividerSize);
        recyclerProducts.addItemDecoration(productItemDecoration);

        productsAdapter = new FlexibleAdapter<>(new ArrayList<>());
        // Tapping an item opens its product details; the listener returns false.
        productsAdapter.addListener((FlexibleAdapter.OnItemClickListener) (v, position) -> {
            UserProductItem item = productsAdapter.getItem(position);
            if (item != null) {
                navigator.showUserProductDetailsScreen(this, item.getProduct(), "");
            }
            return false;
        });
        recyclerProducts.setAdapter(productsAdapter);
    }

    private void loadUserProductsFromDatabase() {
        // The query covers every user product, not only those linked to the entry, so any product
        // change triggers a refresh.
        userProductsRealm = realm
                .where(UserProduct.class)
                .sort("createdAt", Sort.DESCENDING)
                .findAll();
        userProductsRealm.addChangeListener((results, changeSet) -> {
            // Calls with no change set, or made before an entry is loaded, are ignored.
            if (changeSet != null && wellBeing != null) {
                updateUserProducts();
            }
        });
    }

    private void updateUserProducts() {
        // Rebuilds the strip from scratch. It clears the adapter, fetches the products whose ids
        // are linked to the entry, newest first, and adds one item per product. Linked ids with no
        // matching product are simply absent from the result.
        productsAdapter.clear();
        List<Integer> productIds = wellBeing.getProducts();
        if (!productIds.isEmpty()) {
            Integer[] products = productIds.toArray(new Integer[productIds.size()]);
            RealmResults<UserProduct> userProductsList = realm.where(UserProduct.class)
                    .in("id", products)
                    .sort("createdAt", Sort.DESCENDING)
                    .findAll();

            int productItemDividerSize = getResources().getDimensionPixelOffset(R.dimen.wellbeing_product_item_spacing);

            // Size items so that about five and a half fit across the screen
            float productItemWidth = (getResources().getDisplayMetrics().widthPixels - productItemDividerSize * 4.5f) / 5.5f;
            if (!userProductsList.isEmpty()) {
                // copyFromRealm makes unmanaged copies, so the items hold plain data rather than
                // live Realm objects.
                for (UserProduct product : realm.copyFromRealm(userProductsList)) {
                    productsAdapter.addItem(new UserProductItem(product, 0, (int) productItemWidth));
                }
                // The group is shown only when at least one linked product exists in the database;
                // with no linked ids or no matches it is hidden.
                groupEditUserProducts.setVisibility(View.VISIBLE);
            } else {
                groupEditUserProducts.setVisibility(View.GONE);
            }
        } else {
            groupEditUserProducts.setVisibility(View.GONE);
        }
        productsAdapter.notifyDataSetChanged();
    }

    private void renderScreenWithWellBeing() {
        // Requests a 250-pixel scaled version of the selfie and crops it to a circle, showing the
        // placeholder while it loads.
        String url = AliyunUtils.getScaleByDimensionUrl(wellBeing.getImageUrl(), true, 250);
        GlideApp
                .with(this)
                .load(url)
                .placeholder(R.drawable.placeholder_no_avatar)
                .centerCrop()
                .transform(new CircleCrop())
                .into(selfieImageView);

        // createdAt is a string parsed by Joda-Time's ISO parser; its millis are passed with the
        // MMM dd, yyyy pattern to build the title's relative date.
        DateTime date = DateTime.parse(wellBeing.getCreatedAt());
        textToolbarTitle.setText(getString(R.string.wellbeing_details_title_format, TroveUtils.getRelativeDate(date.getMillis(), "MMM dd, yyyy")));

        int skinScore = wellBeing.getScore();
        String skinScoreTextValue = TroveUtils.getTroveskinScoreText(this, skinScore);
        int skinScoreTextColor = TroveUtils.getTroveskinScoreColor(this, skinScore);

        textSkinScoreValue.setText(String.valueOf(skinScore));
        textSkinScoreName.setText(getString(R.string.home_skin_score_format, skinScoreTextValue));
        textSkinScoreName.setTextColor(skinScoreTextColor);
        // Visibility is restored first, so a zero score from an earlier entry does not leave these
        // views hidden after a date change.
        textOutOf.setVisibility(View.VISIBLE);
        textSkinScoreName.setVisibility(View.VISIBLE);

        // A score of 0 shows the placeholder text in place of the number and hides the out-of and
        // name labels.
        if (skinScore == 0) {
            textSkinScoreValue.setText(R.string.home_skin_score_placeholder);
            textOutOf.setVisibility(View.GONE);
            textSkinScoreName.setVisibility(View.GONE);
        }

        WellBeingData wellBeingData = wellBeing.getWellBeingData();
        // When the entry has no answers object, the four answer views and the notes keep whatever
        // they last showed.
        if (wellBeingData != null) {
            textViewFeeling.setText(WellBeingFeeling.values()[wellBeingData.getFeeling()].getNameResId());
            imageViewFeeling.setImageResource(WellBeingFeeling.values()[wellBeingData.getFeeling()].getIconResId());

            textViewSkin.setText(WellBeingSkin.values()[wellBeingData.getSkin()].getNameResId());
            imageViewSkin.setImageResource(WellBeingSkin.values()[wellBeingData.getSkin()].getIconResId());

            textViewPeriod.setText(WellBeingPeriod.values()[wellBeingData.getPeriod()].getNameResId());
            imageViewPeriod.setImageResource(WellBeingPeriod.values()[wellBeingData.getPeriod()].getIconResId());

            textViewSleep.setText(WellBeingSleep.values()[wellBeingData.getSleep()].getNameResId());
            imageViewSleep.setImageResource(WellBeingSleep.values()[wellBeingData.getSleep()].getIconResId());

            // Notes take priority: non-empty notes are inserted into a format string and rendered
            // as HTML. Otherwise the entry's tip is shown, and with neither the notes view is
            // hidden.
            textNotes.setVisibility(View.VISIBLE);
            if ((wellBeingData.getNotes() != null) && (!wellBeingData.getNotes().isEmpty())) {
                textNotes.setText(TroveUtils.fromHtml(String.format(getResources().getString(R.string.wellbeing_details_notes), wellBeingData.getNotes())));
            } else {
                if (wellBeing.getTip() != null) {
                    textNotes.setText(wellBeing.getTip());
                } else {
                    textNotes.setVisibility(View.GONE);
                }
            }
        }

        // Set up product details
        updateUserProducts();
    }

    private void showDeleteError() {
        Toast.makeText(this, R.string.unknown_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The back event is logged after the default handling, for both the system back and the
        // toolbar up arrow.
        TroveAnalytics.logEvent("and_msd_skinlog_back");
    }
}
