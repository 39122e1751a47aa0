/*
 * Shows one skin report: its photo, date, score trend and label, per-metric selfie tiles, the
 * user's products, the two main skin issues, recommended products and trending articles. onCreate
 * reads the report id and flags from the intent, builds every list adapter empty, and then runs
 * Realm queries whose change listeners re-render the screen whenever the stored data changes. The
 * report is kept as a detached copy in a field, so the render and update methods read that field
 * and never a live Realm object. A sticky date-selection event swaps the report id and re-renders
 * the screen, and the "view more" taps close the screen after posting sticky events for the screen
 * that receives them. All adapters and listeners work on the injected Realm, which onDestroy
 * closes once its listeners are removed.
 */
package com.talvafen.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.talvafen.ApplicationTrove;
import com.talvafen.GlideApp;
import com.talvafen.R;
import com.talvafen.activities.base.BaseActivity;
import com.talvafen.adapters.decorations.AllSidesMarginItemDecoration;
import com.talvafen.adapters.decorations.HorizontalMarginItemDecoration;
import com.talvafen.adapters.decorations.UserProductItemDecoration;
import com.talvafen.adapters.items.EmptyPlaceholderItem;
import com.talvafen.adapters.items.HomeArticleItem;
import com.talvafen.adapters.items.PermissionPlaceholderItem;
import com.talvafen.adapters.items.ReportDetailsProductItem;
import com.talvafen.adapters.items.ReportDetailsSelfieItem;
import com.talvafen.adapters.items.ReportDetailsSkinIssueItem;
import com.talvafen.adapters.items.UserProductAddItem;
import com.talvafen.adapters.items.UserProductItem;
import com.talvafen.dao.UserDao;
import com.talvafen.dialogs.ReferralRewardDialog;
import com.talvafen.dialogs.ReferralRewardDialogBuilder;
import com.talvafen.dialogs.SkinIssueDetailDialog;
import com.talvafen.dialogs.SkinIssueDetailDialogBuilder;
import com.talvafen.dialogs.StreakResultDialog;
import com.talvafen.dialogs.StreakResultDialogBuilder;
import com.talvafen.event.ReportDateSelectedEvent;
import com.talvafen.event.RequestPermissionEvent;
import com.talvafen.event.ShowProductRecommendationsEvent;
import com.talvafen.event.ViewMoreArticlesEvent;
import com.talvafen.managers.SettingsManager;
import com.talvafen.models.Challenge;
import com.talvafen.models.ChallengeType;
import com.talvafen.models.Post;
import com.talvafen.models.SkinIssue;
import com.talvafen.models.User;
import com.talvafen.models.products.Product;
import com.talvafen.models.products.UserProduct;
import com.talvafen.models.report.ReportDataRealm;
import com.talvafen.models.report.ReportRealm;
import com.talvafen.models.report.ScoreRealm;
import com.talvafen.models.report.ScoreType;
import com.talvafen.navigation.Navigator;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.reporting.TroveAnalytics;
import com.talvafen.reporting.TroveCrashlytics;
import com.talvafen.utils.AliyunUtils;
import com.talvafen.utils.Constants;
import com.talvafen.utils.DateUtils;
import com.talvafen.utils.TroveUtils;
import com.talvafen.utils.Utils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import rx.Observable;

/**
 * Extends BaseActivity, which supplies the layout hook, the injection hook and the screenCurrent
 * and screenSource fields used below.
 */
public class ReportDetailsActivity extends BaseActivity {

    /**
     * Intent extra keys: the report id is an int and the two flags are booleans that show a dialog
     * once when the screen opens.
     */
    public static final String EXTRA_REPORT_ID = "EXTRA_REPORT_ID";
    public static final String EXTRA_IS_STREAK = "EXTRA_IS_STREAK";
    public static final String EXTRA_IS_REFERRAL = "EXTRA_IS_REFERRAL";

    /**
     * The user product grid has 6 columns and 2 rows, so 12 cells; one cell always holds the add
     * item, which leaves 11 for products.
     */
    private static final int USER_PRODUCTS_COLUMNS = 6;
    private static final int USER_PRODUCTS_ROWS = 2;

    /**
     * Upper bound for both the recommended product row and the trending article row.
     */
    private static final int ITEMS_LIMIT = 5;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.layout_report_date)
    ViewGroup layoutReportDate;
    @BindView(R.id.text_toolbar_title)
    TextView textToolbarTitle;

    @BindView(R.id.recycler_selfies)
    RecyclerView recyclerSelfies;

    @BindView(R.id.image_report)
    ImageView imageReport;

    @BindView(R.id.image_score_direction)
    ImageView imageScoreDirection;
    @BindView(R.id.text_skin_score_name)
    TextView textSkinScoreName;

    @BindView(R.id.recycler_user_products)
    RecyclerView recyclerUserProducts;

    @BindView(R.id.group_edit_user_products)
    Group groupEditUserProducts;

    @BindView(R.id.recycler_skin_issues)
    RecyclerView recyclerSkinIssues;

    @BindView(R.id.recycler_products)
    RecyclerView recyclerProducts;
    @BindView(R.id.text_view_more_products)
    TextView textViewMoreProducts;
    @BindView(R.id.layout_products)
    View layoutProducts;

    @BindView(R.id.recycler_articles)
    RecyclerView recyclerArticles;
    @BindView(R.id.text_view_more_articles)
    TextView textViewMoreArticles;
    @BindView(R.id.layout_articles)
    View layoutArticles;

    @Inject
    EventBus eventBus;
    @Inject
    Navigator navigator;
    @Inject
    Realm realm;
    @Inject
    UserDao userDao;
    @Inject
    DateUtils dateUtils;
    @Inject
    SettingsManager settingsManager;
    /**
     * Kept from onCreate, so renderReportData can check for a signed-in user.
     */
    private FirebaseAuth firebaseAuth;

    /**
     * The user product and product adapters take mixed item types (add item, placeholders), so
     * they are typed on AbstractFlexibleItem.
     */
    private FlexibleAdapter<ReportDetailsSelfieItem> selfiesAdapter;
    private FlexibleAdapter<AbstractFlexibleItem> userProductsAdapter;
    private FlexibleAdapter<ReportDetailsSkinIssueItem> skinIssuesAdapter;
    private FlexibleAdapter<AbstractFlexibleItem> productsAdapter;
    private FlexibleAdapter<AbstractFlexibleItem> articlesAdapter;

    /**
     * Live query results are held only so their change listeners can be removed again, before a
     * new query or before the Realm closes.
     */
    private RealmResults<ReportRealm> reportsRealm;
    private RealmResults<UserProduct> userProductsRealm;
    private RealmResults<Post> articlesRealm;

    /**
     * Unmanaged copy of the newest stored report matching reportId; stays null when no row
     * matches.
     */
    private ReportRealm report;
    /**
     * The ID of current report
     */
    private int reportId;
    /**
     * Flags from the intent; each shows a one-off dialog at the end of onCreate.
     */
    private boolean isStreak;
    private boolean isReferral;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_details;
    }

    @Override
    protected void injectDependencies() {
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firebaseAuth = FirebaseAuth.getInstance();
        screenCurrent = "REPORT";
        TroveAnalytics.logEvent("ReportDetail_" + screenSource);
        setupToolbar();
        // The intent must be read before loading, because loadReportFromDatabase filters on
        // reportId.
        getIntentData();
        // The adapters are set up before any data load, because the load methods and their
        // listeners fill these adapters.
        setupSelfiesRecycler();
        setupUserProductsRecycler();
        setupSkinIssuesRecycler();
        setupProductsRecycler();
        setupArticlesRecycler();
        loadReportFromDatabase();
        loadUserProductsFromDatabase();
        loadArticlesFromDatabase();
        // Draws the initial state; if report is still null here, renderReportData catches the
        // exception, logs it and finishes the screen.
        renderReportData();
        if (isStreak) {
            showStreakResultDialog();
        }
        if (isReferral) {
            showReferralDialog();
        }
        // Logged only when a report was found, since the score comes from it.
        if (report != null) {
            CleverTap.logScreenOpened("Skin Report",
                    new EventProperty()
                            .put("Score", report.getScore().getTgsScore())
                            .build());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart makes the sticky ReportDateSelectedEvent arrive as soon as the
        // screen returns from the date picker.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // While stopped, no events are received; sticky events wait until the next onStart.
        eventBus.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the products section updates after the user grants location
        // permission and comes back.
        renderProducts();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are removed before the shared Realm is closed, so no callback runs against a
        // closed instance.
        if (reportsRealm != null) {
            reportsRealm.removeAllChangeListeners();
        }
        if (userProductsRealm != null) {
            userProductsRealm.removeAllChangeListeners();
        }
        if (articlesRealm != null) {
            articlesRealm.removeAllChangeListeners();
        }
        realm.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // The toolbar up arrow acts like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(sticky = true)
    public void onReportDateSelectedEventEvent(ReportDateSelectedEvent event) {
        // The sticky copy is removed so that the same date is not delivered again at the next
        // onStart, which would reload the report again.
        final ReportDateSelectedEvent stickyEvent = eventBus.getStickyEvent(ReportDateSelectedEvent.class);
        if (stickyEvent != null) {
            eventBus.removeStickyEvent(stickyEvent);
        }
        // Swaps the report in place: the new id drives a new query, and the old query's listener
        // is dropped inside loadReportFromDatabase.
        reportId = event.getReportId();
        loadReportFromDatabase();
        renderReportData();
    }

    @OnClick(R.id.layout_report_date)
    public void onReportDateClick() {
        // The picked date comes back through the sticky ReportDateSelectedEvent handled above.
        navigator.showSelectReportDateScreen(ReportDetailsActivity.this);
    }

    @OnClick(2131296407)
    public void onEditProductsClick() {
        // Needs a loaded report; the id passed is the report's own id.
        navigator.showSaveReportProductsScreen(ReportDetailsActivity.this, report.getReportId(), false);
    }

    @OnClick(R.id.text_view_more_products)
    public void onViewMoreProductsClick() {
        // The screen closes first and then posts a sticky event, so whichever subscriber registers
        // next still receives the request to show product recommendations.
        finish();
        eventBus.postSticky(new ShowProductRecommendationsEvent());
    }

    @OnClick(R.id.text_view_more_articles)
    public void onViewMoreArticlesClick() {
        finish();
        eventBus.postSticky(new ViewMoreArticlesEvent());
    }

    @OnClick(2131297763)
    public void onCompleteSkinLogClick() {
        // The user id is added to the analytics bundle only when someone is signed in.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        Bundle bundle = new Bundle();
        if( user != null)
            bundle.putString("user_id", user.getUid());
        TroveAnalytics.logEvent("and_report_complete_skinlog",bundle);
        // Passes the report's original selfie URL and id, plus this screen's name as the source.
        navigator.showWellBeingProductsScreen(ReportDetailsActivity.this, report.getReportData().getOriginalSelfieUrl(),
                report.getReportId(), screenCurrent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestPermissionEvent(RequestPermissionEvent event) {
        // Only location requests are handled; the request code comes from the event, which is
        // posted by the products placeholder button.
        if (event.type == Constants.PermissionType.LOCATION) {
            Utils.requestLocationPermission(this, event.requestCode);
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // The title comes from textToolbarTitle and not from the action bar.
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * This is called from onCreate()
     */
    private void getIntentData() {
        final Intent intent = getIntent();
        if (intent != null) {
            // Missing extras fall back to -1 for the id and false for both flags.
            reportId = intent.getIntExtra(EXTRA_REPORT_ID, -1);
            isStreak = intent.getBooleanExtra(EXTRA_IS_STREAK, false);
            isReferral = intent.getBooleanExtra(EXTRA_IS_REFERRAL, false);
        }
    }

    /**
     * This is called from onCreate() method
     */
    private void loadReportFromDatabase() {
        // When the date changes, this runs again; the old listener is removed first so the
        // previous query no longer re-renders the screen.
        if (reportsRealm != null) {
            reportsRealm.removeAllChangeListeners();
        }
        // Sorting by creation time descending makes first() the newest row when several reports
        // share the same report_id.
        reportsRealm = realm
                .where(ReportRealm.class)
                .sort("reportData.createdAt", Sort.DESCENDING)
                .equalTo("report_id", reportId)
                .findAll();
        if (!reportsRealm.isEmpty()) {
            final ReportRealm reportFromDB = reportsRealm.first();
            if (reportFromDB != null) {
                // copyFromRealm makes an unmanaged copy, so the report field stays readable apart
                // from the live results.
                report = realm.copyFromRealm(reportFromDB);
            }
        }
        // Keeps the screen in sync with the database: each insert or change copies the newest
        // matching row and redraws.
        reportsRealm.addChangeListener((results, changeSet) -> {
            // Change sets with any deletion are skipped, so the last copied report stays on screen
            // after a row is removed.
            if (changeSet != null && changeSet.getDeletions().length == 0) {
                final ReportRealm reportRealm = results.isEmpty() ? null : results.first();
                report = reportRealm != null ? realm.copyFromRealm(reportRealm) : null;
                renderReportData();
            }
        });
    }

    /**
     * This is called from onCreate() method
     */
    private void loadUserProductsFromDatabase() {
        // All user products, newest first; this result is kept only for its change listener.
        userProductsRealm = realm
                .where(UserProduct.class)
                .sort("createdAt", Sort.DESCENDING)
                .findAll();
        userProductsRealm.addChangeListener((results, changeSet) -> {
            // Updates run only once a report exists, because updateUserProducts reads the report's
            // product ids.
            if (changeSet != null && report != null) {
                updateUserProducts();
            }
        });
    }

    /**
     * This is called from onCreate() method
     */
    private void loadArticlesFromDatabase() {
        // Trending posts, newest first.
        articlesRealm = realm
                .where(Post.class)
                .equalTo("isTrending", true)
                .sort("createdAt", Sort.DESCENDING)
                .findAll();
        articlesRealm.addChangeListener((results, changeSet) -> {
            if (changeSet != null) {
                // On each change, the first five posts are copied out of Realm and the article row
                // is rebuilt from them.
                final List<Post> postsSubset = Observable
                        .from(results)
                        .limit(ITEMS_LIMIT)
                        .toList()
                        .map(posts -> realm.copyFromRealm(posts))
                        .toBlocking()
                        .first();
                updateArticlesList(postsSubset);
            }
        });
        // The first fill is done by hand with the same five-post limit, because the listener fires
        // only on later changes.
        final List<Post> copiesArticles = Observable
                .from(articlesRealm)
                .limit(ITEMS_LIMIT)
                .toList()
                .map(posts -> realm.copyFromRealm(posts))
                .toBlocking()
                .first();
        updateArticlesList(copiesArticles);
    }

    /**
     * It is called from onCreate(), loadReportFromDatabase()
     */
    private void renderReportData() {
        // Any exception, such as a null report from an id with no stored row, is logged and closes
        // the screen.
        try {
            final FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
            final User user = userDao.getUser();
            // Both a Firebase user and a stored user are required; if either is missing, the
            // sign-in screen opens instead.
            if (firebaseUser != null && user != null) {
                final ReportDataRealm reportData = report.getReportData();
                final ScoreRealm scoreRealm = report.getScore();

                // Asks for a scaled version of the corrected image, sized 250, then draws it
                // center-cropped inside a circle.
                final String imageUrl = AliyunUtils.getScaleByDimensionUrl(reportData.getLocationOfUpdatedFileCorrectImg(), true, 250);
                // The image load is skipped when the activity can no longer host a Glide request.
                if (Utils.isActivityAvailable(this)) {
                    GlideApp
                            .with(this)
                            .load(imageUrl)
                            .placeholder(R.drawable.placeholder_no_avatar)
                            .centerCrop()
                            .transform(new CircleCrop())
                            .into(imageReport);
                }
                // createdAt is parsed as an ISO date-time string and shown as a relative date, or
                // in "MMM dd, yyyy" form.
                final DateTime dateTime = DateTime.parse(reportData.getCreatedAt());
                textToolbarTitle.setText(getString(R.string.report_details_title_format, TroveUtils.getRelativeDate(dateTime.getMillis(), "MMM dd, yyyy")));

                // The arrow shows up or down, based on the comparison done in TroveUtils; there is
                // no neutral state.
                final boolean scoreIsIncreased = TroveUtils.isSkinAnalysisScoreIncreased(report);
                final int directionDrawableId = scoreIsIncreased ? R.drawable.home_score_increased : R.drawable.home_score_decreased;
                imageScoreDirection.setImageDrawable(ContextCompat.getDrawable(this, directionDrawableId));

                // The score is cut to an int, for example 72.9 becomes 72, before it picks the
                // label text and color.
                final int score = (int) scoreRealm.getTgsScore();
                final String skinScoreName = TroveUtils.getTroveskinScoreText(this, score);
                final int scoreColor     = TroveUtils.getTroveskinScoreColor(this, score);
                textSkinScoreName.setText(getString(R.string.home_skin_score_format, skinScoreName));
                textSkinScoreName.setTextColor(scoreColor);

                // Each section is rebuilt from the current report; renderProducts also checks
                // location permission again.
                updateSelfies();
                updateUserProducts();
                updateSkinIssues();
                renderProducts();
            } else {
                navigator.showSignInScreen(this);
            }
        } catch (Exception e) {
            TroveCrashlytics.logException(e);
            finish();
        }
    }

    /**
     * It's called from onResume() and renderReportData()
     */
    private void renderProducts(){
        // Recommendations need location permission; without it, a placeholder with an enable
        // button takes the place of the list.
        if (Utils.checkLocationPermissionGranted(this)) {
            updateProducts();
        } else {
            // "View more" is hidden while the placeholder is shown.
            textViewMoreProducts.setVisibility(View.GONE);
            showProductsPlaceholder();
        }
    }

    /**
     * This is called from onCreate() method
     */
    private void setupSelfiesRecycler() {
        // Horizontal list
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerSelfies.setLayoutManager(layoutManager);
        recyclerSelfies.setItemAnimator(null);
        // Spacing between selfies items
        final int spacing = getResources().getDimensionPixelOffset(R.dimen.report_details_selfies_list_padding);
        // The margin is added on every side of each selfie tile.
        recyclerSelfies.addItemDecoration(new AllSidesMarginItemDecoration(spacing));

        final List<ReportDetailsSelfieItem> items = new ArrayList<>();
        // One tile per metric, in this fixed order; report is still null at this point in
        // onCreate, and updateSelfies later passes the loaded report to each tile.
        items.add(new ReportDetailsSelfieItem(navigator, ScoreType.SPOTS, report));
        items.add(new ReportDetailsSelfieItem(navigator, ScoreType.PORES, report));
        items.add(new ReportDetailsSelfieItem(navigator, ScoreType.TEXTURE, report));
        items.add(new ReportDetailsSelfieItem(navigator, ScoreType.FINE_LINES, report));

        selfiesAdapter = new FlexibleAdapter<>(items);
        recyclerSelfies.setAdapter(selfiesAdapter);
    }

    /**
     * It is called from renderReportData()
     */
    private void updateSelfies() {
        // The items are updated in place and never replaced, so the four tiles and their order
        // stay fixed.
        for (ReportDetailsSelfieItem item : selfiesAdapter.getCurrentItems()) {
            item.update(report);
        }
        // Redraws every tile, because each one may show different data for the new report.
        selfiesAdapter.notifyItemRangeChanged(0, selfiesAdapter.getItemCount());
    }

    /**
     * This is called from onCreate() method
     */
    private void setupUserProductsRecycler() {
        // Grid layout displays the user products in two lines.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, USER_PRODUCTS_COLUMNS);
        recyclerUserProducts.setLayoutManager(layoutManager);
        recyclerUserProducts.setItemAnimator(null);
        recyclerUserProducts.setNestedScrollingEnabled(false);
        // Set spacing between user produxt items
        final int spacing = getResources().getDimensionPixelOffset(R.dimen.skin_report_user_products_item_spacing);
        final UserProductItemDecoration itemDecoration = new UserProductItemDecoration(spacing);
        recyclerUserProducts.addItemDecoration(itemDecoration);
        // Set adapter
        userProductsAdapter = new FlexibleAdapter<>(new ArrayList<>());
        // Clicks on items other than UserProductItem, such as the add item, are ignored here.
        userProductsAdapter.addListener((FlexibleAdapter.OnItemClickListener) (v, position) -> {
            final AbstractFlexibleItem flexibleItem = userProductsAdapter.getItem(position);
            if (flexibleItem != null && flexibleItem instanceof UserProductItem) {
                final UserProductItem userProductItem = (UserProductItem) flexibleItem;
                // The last cell opens the full product list when more products exist than fit; any
                // other product cell opens that product's details.
                final boolean isLastPosition = position == userProductsAdapter.getItemCount() - 1;
                if (isLastPosition && userProductItem.getMoreItemsCount() > 0) {
                    navigator.showMyProductsScreen(this, report.getReportId());
                } else {
                    navigator.showUserProductDetailsScreen(this, userProductItem.getProduct(), "REPORT");
                }
            }
            // Returning false leaves item selection unchanged.
            return false;
        });
        recyclerUserProducts.setAdapter(userProductsAdapter);
    }

    /**
     * It is called from renderReportData()
     */
    private void updateUserProducts() {
        // Used only to tell the add item whether the user has any products at all.
        final RealmResults<UserProduct> userProducts = realm.where(UserProduct.class)
                .sort("createdAt", Sort.DESCENDING)
                .findAll();
        userProductsAdapter.clear();
        // Add ADD item at the beginning
        final UserProductAddItem addItem = new UserProductAddItem(navigator, report.getReportId(), !userProducts.isEmpty());
        userProductsAdapter.addItem(addItem);
        // Load user products realm objects by IDs for display the UI
        // Order is descending
       final List<Integer> userProductIds = report.getReportData().getUserProductIds();
        // With no product ids on the report, only the add item is shown and the edit controls are
        // hidden.
        if (!userProductIds.isEmpty()) {
            final Integer[] userProductIdsArray = userProductIds.toArray(new Integer[userProductIds.size()]);
            final RealmResults<UserProduct> reportUserProducts = realm
                    .where(UserProduct.class)
                    .in("id", userProductIdsArray)
                    .sort("createdAt", Sort.DESCENDING)
                    .findAll();
            // At most 11 products (6 × 2 − 1), newest first, fill the grid after the add item.
            final List<UserProduct> limitedUserProducts = Observable.just(reportUserProducts)
                    .flatMapIterable(ids -> ids)
                    .limit(USER_PRODUCTS_COLUMNS * USER_PRODUCTS_ROWS - 1)
                    .toList()
                    .toBlocking()
                    .first();
            if (!limitedUserProducts.isEmpty()) {
                final int totalUserProductsCount = reportUserProducts.size();
                // Number of products that did not fit. For 15 products, 15 − 12 + 1 = 4, so 11 are
                // shown and 4 are left over. For 5 products the result is −6, which means the last
                // cell opens details.
                final int moreItemsCount = totalUserProductsCount - (USER_PRODUCTS_COLUMNS * USER_PRODUCTS_ROWS) + 1;
                // Products are copied out of Realm before they go into the adapter items.
                final List<UserProduct> readOnlyItems = realm.copyFromRealm(limitedUserProducts);
                for (UserProduct userProduct : readOnlyItems) {
                    final UserProductItem userProductItem = new UserProductItem(userProduct, moreItemsCount, 0);
                    userProductsAdapter.addItem(userProductItem);
                }
            }
            // Show edit user products
            groupEditUserProducts.setVisibility(View.VISIBLE);
        } else {
            // Hide edit user products
            groupEditUserProducts.setVisibility(View.GONE);
        }
        // One full refresh after clear and add keeps the adapter and the RecyclerView in step.
        userProductsAdapter.notifyDataSetChanged();
    }

    /**
     * This is called from onCreate() method
     */
    private void setupSkinIssuesRecycler() {
        // Vertical list
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        recyclerSkinIssues.setLayoutManager(layoutManager);
        // Fixed size, together with no nested scrolling, lets the outer layout do all the
        // scrolling for this short list.
        recyclerSkinIssues.setHasFixedSize(true);
        recyclerSkinIssues.setItemAnimator(null);
        // Disable scrolling of skin issues recycler view
        recyclerSkinIssues.setNestedScrollingEnabled(false);
        // Set adapter
        skinIssuesAdapter = new FlexibleAdapter<>(new ArrayList<>());
        // A tap opens a detail dialog for that skin issue.
        skinIssuesAdapter.addListener((FlexibleAdapter.OnItemClickListener) (v, position) -> {
            final ReportDetailsSkinIssueItem item = skinIssuesAdapter.getItem(position);
            if (item != null) {
                final SkinIssueDetailDialog dialog = new SkinIssueDetailDialogBuilder(item.getSkinIssue()).build();
                final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(dialog, SkinIssueDetailDialog.TAG);
                // The commit is allowed after state is saved, so a tap while the screen is going
                // away does not throw.
                transaction.commitAllowingStateLoss();
            }
            return false;
        });
        recyclerSkinIssues.setAdapter(skinIssuesAdapter);
    }

    /**
     * This is called from renderReportData() method
     */
    private void updateSkinIssues() {
        // Only the two main issues picked by TroveUtils are listed, in the order it returns them.
        final List<SkinIssue> issues = TroveUtils.getTwoMainSkinIssues(report);
        final List<ReportDetailsSkinIssueItem> items = new ArrayList<>();
        for (SkinIssue skinIssue : issues) {
            final ReportDetailsSkinIssueItem item = new ReportDetailsSkinIssueItem(skinIssue);
            items.add(item);
        }
        // Clear, then insert at index 0, then refresh: each render fully replaces the list.
        skinIssuesAdapter.clear();
        skinIssuesAdapter.addItems(0, items);
        skinIssuesAdapter.notifyDataSetChanged();
    }

    /**
     * This is called from onCreate() method
     */
    private void setupProductsRecycler() {
        // Horizontal list
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerProducts.setLayoutManager(layoutManager);
        recyclerProducts.setHasFixedSize(true);
        recyclerProducts.setItemAnimator(null);
        // Spacing between recommended product items
        final int dimensionSpacing = getResources().getDimensionPixelOffset(R.dimen.report_details_products_list_spacing);
        // Horizontal spacing between recommended product cards.
        final HorizontalMarginItemDecoration spacingDecoration = new HorizontalMarginItemDecoration(dimensionSpacing, true);
        recyclerProducts.addItemDecoration(spacingDecoration);
        // Set adapter
        productsAdapter = new FlexibleAdapter<>(new ArrayList<>());
        productsAdapter.addListener((FlexibleAdapter.OnItemClickListener) (v, position) -> {
            final AbstractFlexibleItem item = productsAdapter.getItem(position);
            // Placeholder items are not products, so only ReportDetailsProductItem clicks open
            // product details.
            if (item instanceof ReportDetailsProductItem) {
                final Product product = ((ReportDetailsProductItem) item).getProduct();
                if (product != null) {
                    navigator.showProductDetailsScreen(this, product);
                }
            }
            return false;
        });
        recyclerProducts.setAdapter(productsAdapter);
    }

    /**
     * This is called from renderProducts()
     */
    private void updateProducts() {
        productsAdapter.clear();

        // The suitable categories for the report become category ids through their enum ordinals.
        // Active products in those categories are sorted by sponsoredPreference, highest first,
        // and the first five are kept.
        final List<Product> products = Observable
                .from(TroveUtils.getSuitableProductCategories(report))
                .map(Enum::ordinal)
                .toList()
                .map(integers -> integers.toArray(new Integer[integers.size()]))
                .map(categoryIds -> realm.where(Product.class)
                        .in("categories.id", categoryIds)
                        .equalTo("active", true)
                        .sort("sponsoredPreference", Sort.DESCENDING)
                        .findAll())
                .flatMapIterable(items -> items)
                .limit(ITEMS_LIMIT)
                .toList()
                .toBlocking()
                .first();
        // With no match, an empty placeholder is shown and "view more" is hidden.
        if (products.isEmpty()) {
            textViewMoreProducts.setVisibility(View.GONE);
            final EmptyPlaceholderItem emptyPlaceholderItem = new EmptyPlaceholderItem(true,
                    R.drawable.ic_empty_products, R.string.products_placeholder_empty_title,
                    R.string.products_placeholder_empty_description);
            productsAdapter.addItem(emptyPlaceholderItem);
            productsAdapter.notifyDataSetChanged();
            return;
        }
        // Copied out of Realm before being handed to the adapter items.
        final List<Product> copyProducts = realm.copyFromRealm(products);
        final List<AbstractFlexibleItem> items = new ArrayList<>();
        for (Product product : copyProducts) {
            final ReportDetailsProductItem item = new ReportDetailsProductItem(product);
            items.add(item);
        }
        // "View more" shows only when the limit of five was reached, since only then can more
        // products exist; for example, 3 products hide it and 5 show it.
        if(items.size() < ITEMS_LIMIT)
            textViewMoreProducts.setVisibility(View.GONE);
        else
            textViewMoreProducts.setVisibility(View.VISIBLE);

        // Inserted at index 0 into the adapter that was cleared at the start of this method.
        productsAdapter.addItems(0, items);
        productsAdapter.notifyDataSetChanged();
    }

    /**
     * This is called from onCreate() method
     */
    private void setupArticlesRecycler() {
        // Horizontal list
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        recyclerArticles.setLayoutManager(layoutManager);
        recyclerArticles.setHasFixedSize(true);
        recyclerArticles.setItemAnimator(null);
        // Spacing between articles items
        final int dimensionSpacing = getResources().getDimensionPixelOffset(R.dimen.home_articles_list_spacing);
        // Uses the same spacing dimension as the home screen article list.
        final HorizontalMarginItemDecoration spacingDecoration = new HorizontalMarginItemDecoration(dimensionSpacing, true);
        recyclerArticles.addItemDecoration(spacingDecoration);
        // Set adapter
        articlesAdapter = new FlexibleAdapter<>(new ArrayList<>());
        articlesAdapter.addListener((FlexibleAdapter.OnItemClickListener) (v, position) -> {
            final AbstractFlexibleItem item = articlesAdapter.getItem(position);
            // Only article items open post details; the empty placeholder does nothing.
            if (item instanceof HomeArticleItem) {
                final Post post = ((HomeArticleItem) item).getPost();
                navigator.showPostDetailsScreen(this, post);
            }
            return false;
        });
        recyclerArticles.setAdapter(articlesAdapter);
    }

    /**
     * This is called from loadArticlesFromDatabase()
     *
     * @param posts The list of posts which should be updated
     */
    private void updateArticlesList(List<Post> posts) {
        // The adapter is emptied on every call, so it holds either the given posts or a single
        // placeholder.
        articlesAdapter.clear();
        if (!posts.isEmpty()) {
            final List<AbstractFlexibleItem> items = new ArrayList<>();
            for (Post post : posts) {
                final HomeArticleItem item = new HomeArticleItem(post);
                items.add(item);
            }
            articlesAdapter.addItems(0, items);
        } else {
            // With no trending posts, a single empty-state item is shown.
            final EmptyPlaceholderItem emptyPlaceholderItem = new EmptyPlaceholderItem(true,
                    R.drawable.ic_empty_article, R.string.posts_placeholder_empty_title,
                    R.string.posts_placeholder_empty_description);
            articlesAdapter.addItem(emptyPlaceholderItem);
        }
        articlesAdapter.notifyDataSetChanged();
    }

    /**
     * This is called from renderProducts()
     */
    private void showProductsPlaceholder() {
        productsAdapter.clear();
        // The button posts a location RequestPermissionEvent with its own request code, which
        // onRequestPermissionEvent handles.
        final PermissionPlaceholderItem placeholderItem = new PermissionPlaceholderItem(true,
                R.drawable.ic_discover_product_questions,
                R.string.placeholder_permission_products_title,
                R.string.placeholder_permission_products_description,
                R.string.text_enable_location,
                v -> eventBus.post(new RequestPermissionEvent(Constants.PermissionType.LOCATION, 2002)));
        productsAdapter.addItem(placeholderItem);
        productsAdapter.notifyDataSetChanged();
    }

    /**
     * It is called from onCreate
     */
    private void showStreakResultDialog() {
        // Uses the first stored challenge of the streak type; nothing is shown if there is none.
        final Challenge challenge = realm.where(Challenge.class)
                .equalTo("type", ChallengeType.STREAK.getName())
                .findFirst();
        if (challenge != null) {
            // The dialog gets a detached copy of the challenge, not the live object.
            final StreakResultDialog dialog = new StreakResultDialogBuilder(realm.copyFromRealm(challenge)).build();
            dialog.show(getSupportFragmentManager(), StreakResultDialog.TAG);
        }
    }

    private void showReferralDialog() {
        final ReferralRewardDialog dialog = new ReferralRewardDialogBuilder().build();
        dialog.show(getSupportFragmentManager(), ReferralRewardDialog.TAG);
        // The stored referral id is cleared after the dialog is shown.
        settingsManager.setUserReferralId(null);
    }

}
