/*
 * Shows one product's details. It first renders the Product passed in the launching intent, then
 * asks the repository for a fresh copy once the signed-in user's Firebase ID token is available,
 * and renders again if that succeeds. Three progress bars and three refresh icons are switched
 * together to show loading or failure, and tapping any refresh icon retries the load. The like
 * menu item flips the favorite flag locally, saves it to Realm and calls the add or delete
 * favorites API, then undoes the local change if that call fails. Every Rx subscription goes into
 * one CompositeSubscription, which onDestroy unsubscribes before it closes the injected Realm.
 */
package com.talvafen.activities;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.auth.FirebaseUser;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.TroveBaseActivity;
import com.talvafen.adapters.ProductDetailsImagesPagerAdapter;
import com.talvafen.models.SkinType;
import com.talvafen.models.products.Product;
import com.talvafen.models.products.ProductType;
import com.talvafen.models.products.ProductTypeRealm;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.network.models.ResponseGeneric;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.reporting.TroveAnalytics;
import com.talvafen.reporting.TroveCrashlytics;
import com.talvafen.repository.ProductsRepository;
import com.talvafen.utils.TroveUtils;
import com.talvafen.utils.Utils;

import io.realm.Realm;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.relex.circleindicator.CircleIndicator;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class ProductDetailsActivity extends TroveBaseActivity {

    /**
     * Key for the Parcelable Product in the launching intent. If it is absent, product stays null
     * and setupViewPagerImages ends the activity.
     */
    public static final String EXTRA_PRODUCT = "EXTRA_PRODUCT";

    @BindView(R.id.app_bar) AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar_layout) CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.progress_bar1) ProgressBar progressBar1;
    @BindView(R.id.progress_bar2) ProgressBar progressBar2;
    @BindView(R.id.progress_bar3) ProgressBar progressBar3;

    @BindView(R.id.image_refresh1) ImageView imageRefresh1;
    @BindView(R.id.image_refresh2) ImageView imageRefresh2;
    @BindView(R.id.image_refresh3) ImageView imageRefresh3;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.text_toolbar_title) TextView textToolbarTitle;
    @BindView(R.id.view_pager_indicator) CircleIndicator viewPagerIndicator;
    @BindView(R.id.view_pager_images) ViewPager viewPagerImages;
    @BindView(R.id.text_product_name) TextView textProductName;

    @BindView(R.id.text_old_price) TextView textOldPrice;
    @BindView(R.id.text_new_price) TextView textNewPrice;

    @BindView(R.id.layout_tags_product_type) TagContainerLayout layoutTagsProductType;

    @BindView(R.id.rating_bar) MaterialRatingBar ratingBar;
    @BindView(R.id.text_review_count) TextView textReviewCount;

    @BindView(R.id.text_suitability) TextView textSuitability;

    @BindView(R.id.text_product_description) TextView textProductDescription;
    @BindView(R.id.text_read_more) TextView textReadMore;
    @BindView(R.id.text_read_less) TextView textReadLess;

    @BindView(R.id.layout_tags_suitable_for) TagContainerLayout layoutTagsSuitableFor;

    @BindView(R.id.text_product_features) TextView textProductFeatures;
    @BindView(R.id.text_product_specifications) TextView textProductSpecifications;

    @Inject Utils utils;
    @Inject Realm realm;
    @Inject TroveApiFacade troveApiFacade;
    @Inject ProductsRepository productsRepository;

    /**
     * Set in onPrepareOptionsMenu. It stays null until the menu is prepared, which is why the
     * app-bar offset listener checks it.
     */
    private MenuItem likeMenuItem;

    /**
     * Replaced by the repository result after a successful reload. Every render and click handler
     * reads the current value.
     */
    private Product product;

    /**
     * Holds the load and favorite requests so that onDestroy can cancel them all at once.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    /**
     * Makes logScreenLaunchedEvent log at most once for each activity instance, even though it is
     * called after the first render and again after each successful reload.
     */
    private boolean isScreenLaunchedEventLogged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationTrove.getAppComponent().inject(this);
        setContentView(R.layout.activity_product_details);
        ButterKnife.bind(this);
        screenCurrent = "PRODUCT_DETAIL";
        getIntentData();
        setupToolbar();
        setupViewPagerImages();
        renderProductDetails();
        loadProductDetails();
        logScreenLaunchedEvent();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing first stops pending favorite callbacks, which write to realm, from running
        // after the Realm is closed.
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
        realm.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.product_details_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        likeMenuItem = menu.findItem(R.id.action_like);
        likeMenuItem.setIcon(product.isFavorite() ? R.drawable.heart : R.drawable.heart_line);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_like:
                onLikeClicked();
                break;
        }
        return true;
    }

    @OnClick(R.id.text_read_more)
    public void onReadMoreClick() {
        // Removes the line limit and the ellipsis so the whole description is shown, then swaps
        // the read-more link for the read-less one.
        textProductDescription.setMaxLines(Integer.MAX_VALUE);
        textProductDescription.setEllipsize(null);
        textReadMore.setVisibility(View.GONE);
        textReadLess.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.text_read_less)
    public void onReadLessClick() {
        // Restores the collapsed line count from the integer resource and ellipsizes at the end of
        // the text.
        textProductDescription.setMaxLines(getResources().getInteger(R.integer.product_detail_description_min_lines));
        textProductDescription.setEllipsize(TextUtils.TruncateAt.END);
        textReadMore.setVisibility(View.VISIBLE);
        textReadLess.setVisibility(View.GONE);
    }

    @OnClick(R.id.button_buy)
    public void onBuyClick() {
        Bundle bundle = new Bundle();
        bundle.putString("SKU", product.getSku());
        bundle.putString("type", product.getReadableType());
        TroveAnalytics.logEvent("ProductBuyNow_" + screenSource, bundle);
        String buyLink = product.getBuyLink();
        if (Utils.isHTTPLink(buyLink)) {
            CleverTap.logEvent("Product Buy Initiated", new EventProperty()
                    .put("ID", product.getId())
                    .put("Title", product.getName())
                    .put("Buy Link", buyLink)
                    .build());
            Uri uri = Uri.parse(buyLink);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    @OnClick({R.id.image_refresh1, R.id.image_refresh2, R.id.image_refresh3})
    public void onRefreshClick() {
        loadProductDetails();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            product = intent.getParcelableExtra(EXTRA_PRODUCT);
        }
    }

    private void setupToolbar() {
        // When the app bar is expanded, the back arrow is tinted with statusBarColor to stand out
        // over the image pager. The offset listener switches the tint once the bar collapses.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable backIcon = DrawableCompat
                    .wrap(utils.getDrawable(this, R.drawable.ic_action_arrow_back));
            DrawableCompat.setTint(backIcon, utils.getColorAPI(this, R.color.statusBarColor));
            actionBar.setHomeAsUpIndicator(backIcon);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(null);
        }
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // The value -1 means "not read yet". The total scroll range is read on the first
            // offset callback, after layout, and cached from then on.
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }

                // The bar is fully collapsed when verticalOffset equals minus the range. For
                // example, with a range of 300 and an offset of -300 the sum is 0, so the arrow
                // switches to background_color, the like item hides and the title text shows. An
                // offset of 0 restores the expanded state. Offsets in between leave whatever was
                // set at the last extreme.
                if (scrollRange + verticalOffset == 0) {
                    Drawable backIcon = DrawableCompat
                            .wrap(utils.getDrawable(ProductDetailsActivity.this, R.drawable.ic_action_arrow_back));
                    DrawableCompat.setTint(backIcon, utils.getColorAPI(ProductDetailsActivity.this, R.color.background_color));
                    if (actionBar != null) {
                        actionBar.setHomeAsUpIndicator(backIcon);
                    }
                    if (likeMenuItem != null) {
                        likeMenuItem.setVisible(false);
                    }
                    textToolbarTitle.setVisibility(View.VISIBLE);
                } else if (verticalOffset == 0) {
                    Drawable backIcon = DrawableCompat
                            .wrap(utils.getDrawable(ProductDetailsActivity.this, R.drawable.ic_action_arrow_back));
                    DrawableCompat.setTint(backIcon, utils.getColorAPI(ProductDetailsActivity.this, R.color.statusBarColor));
                    if (actionBar != null) {
                        actionBar.setHomeAsUpIndicator(backIcon);
                    }
                    if (likeMenuItem != null) {
                        likeMenuItem.setVisible(true);
                    }
                    textToolbarTitle.setVisibility(View.GONE);
                }
            }
        });

        // The expanded title is made transparent, so a title is only visible through
        // textToolbarTitle while the bar is collapsed.
        collapsingToolbarLayout.setExpandedTitleColor(ContextCompat.getColor(this, R.color.transparentColor));
    }

    private void setupViewPagerImages() {
        // Any exception here, including a null product from the intent, is reported and closes the
        // activity, because the screen cannot work without a product.
        try {
            ProductDetailsImagesPagerAdapter adapter = new ProductDetailsImagesPagerAdapter(this);
            adapter.setURLs(product.getPhotoURLs());
            viewPagerImages.setAdapter(adapter);
            viewPagerIndicator.setViewPager(viewPagerImages);
            // Lets the dot indicator update when the adapter's list of images changes.
            adapter.registerDataSetObserver(viewPagerIndicator.getDataSetObserver());
        } catch (Exception e) {
            TroveCrashlytics.logException(e);
            finish();
        }
    }

    private void loadProductDetails() {
        // With no signed-in user, the sign-in screen opens and nothing is loaded. With no product,
        // the method returns before any loader is shown.
        FirebaseUser user = mFirebaseAuth.getCurrentUser();
        if (user != null) {
            if (product == null) {
                return;
            }
            toggleLoaders(true);
            toggleRefreshViews(false);
            // Passing false asks Firebase for the cached token, which it refreshes only when
            // expired. Tying the listener to this activity removes it when the activity stops.
            user.getIdToken(false).addOnCompleteListener(this, task -> {
                if (task.isSuccessful()) {
                    String idToken = task.getResult().getToken();
                    String userToken = settingsManager.getUserToken();
                    // The stored token is overwritten and saved only when it differs from the new
                    // ID token.
                    if (!userToken.equals(idToken)) {
                        settingsManager.setUserToken(idToken);
                        settingsManager.save();
                    }
                    // The lambda's product parameter hides the field. this.product is the field
                    // that gets replaced. A null result is treated as a failure and shows the
                    // refresh icons.
                    subscription.add(productsRepository.getRecommendedProductDetails(product.getId()).subscribe(product -> {
                        toggleLoaders(false);
                        if (product != null) {
                            toggleRefreshViews(false);
                            this.product = product;
                            renderProductDetails();
                            logScreenLaunchedEvent();
                        } else {
                            toggleRefreshViews(true);
                        }
                    }, e -> {
                        // Network or repository errors are only logged, and the refresh icons are
                        // shown so the user can retry.
                        Log.e("Error", "Error", e);
                        toggleLoaders(false);
                        toggleRefreshViews(true);
                    }));
                } else {
                    toggleLoaders(false);
                    toggleRefreshViews(true);
                }
            });
        } else {
            navigator.showSignInScreen(this);
        }
    }

    /**
     * Switches all three progress bars together. GONE also removes them from the layout.
     */
    private void toggleLoaders(boolean show) {
        if (show) {
            progressBar1.setVisibility(View.VISIBLE);
            progressBar2.setVisibility(View.VISIBLE);
            progressBar3.setVisibility(View.VISIBLE);
        } else {
            progressBar1.setVisibility(View.GONE);
            progressBar2.setVisibility(View.GONE);
            progressBar3.setVisibility(View.GONE);
        }
    }

    /**
     * Switches all three refresh icons together. They are shown only after a failed or empty load.
     */
    private void toggleRefreshViews(boolean show) {
        if (show) {
            imageRefresh1.setVisibility(View.VISIBLE);
            imageRefresh2.setVisibility(View.VISIBLE);
            imageRefresh3.setVisibility(View.VISIBLE);
        } else {
            imageRefresh1.setVisibility(View.GONE);
            imageRefresh2.setVisibility(View.GONE);
            imageRefresh3.setVisibility(View.GONE);
        }
    }

    private void renderProductDetails() {
        // Returns when there is no product. This can happen on the first call from onCreate when
        // the intent had none.
        if (product == null) {
            return;
        }
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(2);

        // The suitability percentage is rounded to the nearest whole number, so 87.6 shows as 88.
        // The view is then made INVISIBLE, which hides it but keeps its space in the layout.
        textSuitability.setText(getString(R.string.text_product_suitability_percentage,
                Math.round(product.getSuitabilityPercentage())));
        textSuitability.setVisibility(View.INVISIBLE);

        textProductName.setText(product.getName());

        String descriptionText = product.getDescription();
        // A null or empty description is shown as an empty string.
        if (TextUtils.isEmpty(descriptionText)) {
            descriptionText = "";
        }
        textProductDescription.setText(descriptionText);

        renderProductTypeTags();
        setupPrices();
        renderRating();
        renderSuitableFor();
        textProductFeatures.setText(product.getFeatures());
        textProductSpecifications.setText(product.getSpecifications());
    }

    private void renderProductTypeTags() {
        // removeAllTags comes first so that a re-render after reload does not add the tags twice.
        // Each ProductTypeRealm id is used as an index into ProductType.values(), so ids must be
        // valid ordinals of that enum.
        List<ProductTypeRealm> types = product.getTypes();
        layoutTagsProductType.removeAllTags();
        if (!types.isEmpty()) {
            layoutTagsProductType.setVisibility(View.VISIBLE);
            for (ProductTypeRealm realm : types) {
                ProductType productType = ProductType.values()[realm.getId()];
                String tag = getString(productType.getNameResId());
                layoutTagsProductType.addTag(tag.toLowerCase());
            }
        } else {
            // With no types, one blank tag is added and the container is made INVISIBLE, so it
            // still takes up space in the layout.
            layoutTagsProductType.addTag("");
            layoutTagsProductType.setVisibility(View.INVISIBLE);
        }
        // The font is loaded from the assets on every render.
        layoutTagsProductType.setTagTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf"));
    }

    private void setupPrices() {
        // The old price is struck through. OR-ing the flag keeps the existing paint flags, so
        // repeated renders are harmless.
        String oldPrice = TroveUtils.formatCurrency(product.getOldPrice());
        String newPrice = TroveUtils.formatCurrency(product.getNewPrice());
        textOldPrice.setText(getString(R.string.text_product_old_price, product.getCurrency(), oldPrice));
        textOldPrice.setPaintFlags(textOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        textNewPrice.setText(getString(R.string.text_product_current_price, product.getCurrency(), newPrice));
    }

    private void renderRating() {
        // The number of stars comes from the product, then the assigned rating is drawn on that
        // scale.
        ratingBar.setNumStars(product.getRatingOutOf());
        ratingBar.setRating(product.getAssignedRating());
        // Only the leading number before the first space is parsed. For example, "123 reviews"
        // becomes 123. A value like "reviews", or an empty string, fails to parse and leaves the
        // count blank.
        String reviewCountStr = product.getReviewCount();
        if (reviewCountStr != null) {
            try {
                int spaceIndex = reviewCountStr.indexOf(" ");
                String countStr = reviewCountStr.substring(0, spaceIndex != -1 ? spaceIndex : reviewCountStr.length());
                int reviewCount = Integer.parseInt(countStr);
                textReviewCount.setText(getString(R.string.browse_products_review_count_format, reviewCount));
            } catch (NumberFormatException e) {
                textReviewCount.setText("");
            }
        } else {
            textReviewCount.setText("");
        }
    }

    private void renderSuitableFor() {
        // Each integer is used as an index into SkinType.values(). setTags replaces the previous
        // tags, so re-rendering does not duplicate them.
        List<Integer> skinTypes = product.getSkinType();
        List<String> suitableTags = new ArrayList<>();
        for (Integer tag : skinTypes) {
            String tagStr = getString(SkinType.values()[tag].getNameResId());
            suitableTags.add(tagStr.toLowerCase());
        }
        layoutTagsSuitableFor.setTags(suitableTags);
        layoutTagsSuitableFor.setTagTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf"));
    }

    private void onLikeClicked() {
        // The toggle is applied locally and saved to Realm before the server call. isFavorite
        // keeps the old value and picks delete or add. A failed request reverts the local toggle.
        boolean isFavorite = product.isFavorite();
        product.setFavorite(!isFavorite);
        invalidateOptionsMenu();
        // Fixed reference to the toggled product, written to Realm here and again if the request
        // fails.
        final Product likedProduct = product;
        realm.executeTransaction(realm -> {
            // copyToRealmOrUpdate inserts the product or overwrites the stored copy with the same
            // primary key.
            Product realmProduct = realm.copyToRealmOrUpdate(likedProduct);
        });

        Observable<ResponseGeneric> observable;
        String eventName;
        if (isFavorite) {
            observable = troveApiFacade.deleteFromFavorites(product.getId());
            eventName = "DeleteProductFromFavorites";
        } else {
            observable = troveApiFacade.addToFavorites(product.getId());
            eventName = "AddProductToFavorites";
        }

        final String eventNameCopy = eventName;
        // On success both analytics services are notified. The old isFavorite value decides the
        // label, so a product that was a favorite logs "Product Disliked".
        subscription.add(observable.subscribe(generic -> {
            TroveAnalytics.logEvent(eventNameCopy);
            CleverTap.logEvent(isFavorite ? "Product Disliked" : "Product Liked", new EventProperty()
                    .put("ID", product.getId())
                    .put("Title", product.getName())
                    .build());
        }, throwable -> {
            // On failure the same event name is still logged. The flag, the menu icon and the
            // Realm copy are then put back to the value they had before the tap.
            TroveAnalytics.logEvent(eventNameCopy);
            product.setFavorite(isFavorite);
            invalidateOptionsMenu();
            realm.executeTransaction(realm -> realm.copyToRealmOrUpdate(likedProduct));
        }));
    }

    private void logScreenLaunchedEvent() {
        // Needs a product and logs only on the first call. The flag is set before logging so that
        // a later reload does not log again.
        if (product != null && !isScreenLaunchedEventLogged) {
            isScreenLaunchedEventLogged = true;
            Bundle bundle = new Bundle();
            bundle.putString("SKU", product.getSku());
            bundle.putString("type", product.getReadableType());
            TroveAnalytics.logEvent("ProductDetail_" + screenSource, bundle);
            CleverTap.logScreenOpened("Product Detail", new EventProperty()
                    .put("ID", product.getId())
                    .put("Title", product.getName())
                    .build());
        }
    }

}
