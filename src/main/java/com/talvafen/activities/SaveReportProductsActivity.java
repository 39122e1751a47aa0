/*
 * Shows a list of the user's products for one report, lets the user multi-select them, and saves
 * the selection to the server and then to the local Realm copy of the report. onCreate reads the
 * report id and mode from the intent, then loads the report and the products, then builds the
 * grid. In add mode the list leaves out products already in the report and the chosen ones are
 * appended. In edit mode the products already in the report start selected, and saving sends
 * separate add and remove requests for the difference. The report is kept as a detached copy,
 * changed in memory, and written back with copyToRealmOrUpdate only after the server calls
 * succeed.
 */
package com.talvafen.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.auth.FirebaseUser;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.TroveBaseActivity;
import com.talvafen.adapters.decorations.UserProductItemDecoration;
import com.talvafen.adapters.items.AbstractReportProductItem;
import com.talvafen.adapters.items.ReportProductAddItem;
import com.talvafen.adapters.items.ReportProductEditItem;
import com.talvafen.models.products.UserProduct;
import com.talvafen.models.report.ReportRealm;
import com.talvafen.repository.UserProductsRepository;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/**
 * Save report products activity
 */
public class SaveReportProductsActivity extends TroveBaseActivity {

    /**
     * Intent key for the int id of the report whose products are edited; it is also the value
     * matched against "report_id" in Realm.
     */
    public static final String EXTRA_REPORT_ID = "EXTRA_REPORT_ID";
    /**
     * Intent key for the mode flag: true shows only products not yet in the report, false shows
     * all products with the report's current ones preselected.
     */
    public static final String EXTRA_IS_ADD_NEW = "EXTRA_IS_ADD_NEW";

    @Inject
    Realm realm;
    @Inject
    UserProductsRepository userProductsRepository;

    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_subtitle)
    TextView textSubtitle;
    @BindView(R.id.recycler_products)
    RecyclerView recyclerProducts;
    @BindView(R.id.progress_save)
    ProgressBar progressSave;
    @BindView(R.id.button_cancel)
    Button buttonCancel;
    @BindView(R.id.button_save)
    Button buttonSave;

    private FlexibleAdapter<AbstractReportProductItem> productsAdapter;

    /**
     * Stays -1 when the extra is missing.
     */
    private int reportId;
    private boolean isAddNew;

    /**
     * Detached copy made by copyFromRealm, so its id list can be changed outside a transaction and
     * persisted later in one write.
     */
    private ReportRealm report;
    /**
     * Live query results, newest first; they are copied to plain objects each time the adapter
     * items are built.
     */
    private RealmResults<UserProduct> userProductsRealmResults;

    /**
     * Holds the save request so onDestroy can unsubscribe it and its callbacks do not touch views
     * after the screen is gone.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    /**
     * True while a save runs; the item click listener reads it and ignores selection changes
     * during that time.
     */
    private boolean isSaveProgress = false;

    /**
     * The order matters: injection supplies realm before any query, binding supplies the views
     * before setupViews, reportId must be read before the report query, and the report must be
     * loaded before the product query, which reads its id list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ApplicationTrove.getAppComponent().inject(this);

        setContentView(R.layout.activity_save_report_products);

        ButterKnife.bind(this);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        getIntentData();
        loadReportFromRealm();
        loadUserProductsFromRealm();

        setupViews();
        setupProductsRecycler();
    }

    /**
     * Unsubscribes first so a late server response cannot run Realm writes or view updates, then
     * closes the Realm instance this activity was given.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (subscription != null) {
            subscription.unsubscribe();
        }

        realm.close();
    }

    @Override
    public void finish() {
        super.finish();

        overridePendingTransition(0, R.anim.hide_bottom_popup);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        overridePendingTransition(0, R.anim.hide_bottom_popup);
    }

    @OnClick(R.id.button_cancel)
    public void onCancelClick() {
        finish();
    }

    /**
     * With no signed-in user it opens the sign-in screen and saves nothing. Otherwise it requests
     * an id token; only whether that request succeeds decides if the save goes ahead. Success
     * finishes the screen, and any failure restores the buttons and shows a toast.
     */
    @OnClick(R.id.button_save)
    public void onSaveClick() {
        final FirebaseUser firebaseUser = mFirebaseAuth.getCurrentUser();
        if (firebaseUser != null) {
            showSaveLoading();

            firebaseUser.getIdToken(false)
                    .addOnCompleteListener(this, task -> {
                        if (task.isSuccessful()) {
                            final Observable<ResponseBody> saveObservable;
                            if (isAddNew) {
                                saveObservable = addReportProducts();
                            } else {
                                saveObservable = editReportProducts();
                            }

                            subscription.add(saveObservable
                                    .subscribe(responseBody -> {
                                        hideSaveLoading();

                                        finish();

                                    }, error -> {
                                        hideSaveLoading();

                                        showSaveError();
                                    }));

                        } else {
                            hideSaveLoading();

                            showSaveError();
                        }
                    });

        } else {
            navigator.showSignInScreen(this);
        }
    }

    @OnClick(R.id.layout_root)
    public void onRootLayoutClick() {
        onBackPressed();
    }

    /**
     * Closes this screen before opening product details with no product, this report's id and the
     * source "REPORT".
     */
    @OnClick(R.id.view_add_new_product)
    public void onAddNewProductClick() {
        finish();
        navigator.showUserProductDetailsScreen(this, null, reportId, "REPORT");
    }

    /**
     * Turns the adapter's selected positions into product ids, blocking until the list is built
     * from the in-memory adapter. Only when the server call emits does it append those ids to the
     * report copy and write the whole report back, so a failed request leaves Realm unchanged.
     * Example: report ids [1, 2] with products 5 and 7 selected gives [1, 2, 5, 7].
     */
    private Observable<ResponseBody> addReportProducts() {
        final List<Integer> newUserProductIds = Observable.from(productsAdapter.getSelectedPositions())
                .map(integer -> productsAdapter.getItem(integer))
                .map(item -> item.getProduct().getId())
                .toList()
                .toBlocking().first();

        return userProductsRepository.addReportProducts(reportId, newUserProductIds)
                .doOnNext(responseBody -> {
                    final RealmList<Integer> existingUsersProductIds = report.getReportData().getUserProductIds();
                    existingUsersProductIds.addAll(newUserProductIds);
                    report.getReportData().setUserProductIds(existingUsersProductIds);

                    realm.executeTransaction(realm -> {
                        realm.copyToRealmOrUpdate(report);
                    });
                });
    }

    /**
     * Compares the selection with the ids already in the report. Example: existing [1, 2, 3] and
     * selected [2, 3, 4] give new [4] and old [1], so one add call for [4] and one remove call for
     * [1]. The local list becomes [2, 3, 4].
     */
    private Observable<ResponseBody> editReportProducts() {
        final RealmList<Integer> existingUsersProductIds = report.getReportData().getUserProductIds();

        final List<Integer> selectedUserProductIds = Observable.from(productsAdapter.getSelectedPositions())
                .map(integer -> productsAdapter.getItem(integer))
                .map(item -> item.getProduct().getId())
                .toList()
                .toBlocking().first();

        final List<Integer> newUserProductIds = new ArrayList<>(selectedUserProductIds);
        newUserProductIds.removeAll(existingUsersProductIds);

        final List<Integer> oldUserProductIds = new ArrayList<>(existingUsersProductIds);
        oldUserProductIds.removeAll(selectedUserProductIds);

        // An empty list is filtered out and replaced by a single null, so this stream still emits
        // once and zip can fire without a server call.
        final Observable<ResponseBody> addObservable = Observable.just(newUserProductIds)
                .filter(ids -> !ids.isEmpty())
                .flatMap(userProductIds -> userProductsRepository.addReportProducts(reportId, userProductIds))
                .switchIfEmpty(Observable.just(null));

        final Observable<ResponseBody> removeObservable = Observable.just(oldUserProductIds)
                .filter(ids -> !ids.isEmpty())
                .flatMap(userProductIds -> userProductsRepository.removeReportProducts(reportId, userProductIds))
                .switchIfEmpty(Observable.just(null));

        // zip runs the combiner only after both the add and the remove stream have emitted, so the
        // Realm write happens only when both parts succeeded or were skipped. If either one
        // errors, the error reaches the subscriber and the report copy is left as it was.
        return Observable.zip(addObservable, removeObservable, (responseAdd, responseRemove) -> {
            final RealmList<Integer> usersProductIds = report.getReportData().getUserProductIds();
            usersProductIds.addAll(newUserProductIds);
            usersProductIds.removeAll(oldUserProductIds);
            report.getReportData().setUserProductIds(usersProductIds);

            realm.executeTransaction(realm -> {
                realm.copyToRealmOrUpdate(report);
            });

            return null;
        });
    }

    private void getIntentData() {
        final Intent intent = getIntent();
        if (intent != null) {
            reportId = intent.getIntExtra(EXTRA_REPORT_ID, -1);
            isAddNew = intent.getBooleanExtra(EXTRA_IS_ADD_NEW, false);
        }
    }

    /**
     * Picks the first report whose "report_id" equals reportId and keeps a detached copy of it.
     */
    private void loadReportFromRealm() {
        final ReportRealm reportRealm = realm.where(ReportRealm.class)
                .equalTo("report_id", reportId)
                .findFirst();

        report = realm.copyFromRealm(reportRealm);
    }

    /**
     * In add mode with a non-empty report list, the products already in the report are excluded
     * with not().in on "id". Otherwise every product is listed; both queries sort by createdAt,
     * newest first.
     */
    private void loadUserProductsFromRealm() {
        final RealmList<Integer> reportProductIds = report.getReportData().getUserProductIds();

        if (isAddNew && !reportProductIds.isEmpty()) {
            final Integer[] reportProductIdsArray = reportProductIds
                    .toArray(new Integer[reportProductIds.size()]);

            userProductsRealmResults = realm.where(UserProduct.class)
                    .not().in("id", reportProductIdsArray)
                    .sort("createdAt", Sort.DESCENDING)
                    .findAll();
        } else {
            userProductsRealmResults = realm.where(UserProduct.class)
                    .sort("createdAt", Sort.DESCENDING)
                    .findAll();
        }
    }

    private void setupViews() {
        final int titleResId = isAddNew ?
                R.string.save_report_products_add_title :
                R.string.save_report_products_edit_title;

        textTitle.setText(titleResId);
        textSubtitle.setVisibility(isAddNew ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds a five-column grid without item animations. In add mode the item spacing and all four
     * paddings use the list padding. In edit mode the items use their own spacing, and the top and
     * right paddings use the item margin.
     */
    private void setupProductsRecycler() {
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerProducts.setLayoutManager(layoutManager);
        recyclerProducts.setHasFixedSize(true);
        recyclerProducts.setItemAnimator(null);

        final int spacingResId = isAddNew ?
                R.dimen.save_report_products_list_padding :
                R.dimen.save_report_products_item_spacing;

        final int productSpacing = getResources().getDimensionPixelOffset(spacingResId);
        final UserProductItemDecoration decoration = new UserProductItemDecoration(productSpacing);
        recyclerProducts.addItemDecoration(decoration);

        final int paddingSize = getResources().getDimensionPixelOffset(R.dimen.save_report_products_list_padding);

        if (isAddNew) {
            recyclerProducts.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        } else {
            final int topPadding = getResources().getDimensionPixelOffset(R.dimen.save_report_products_item_margin);
            recyclerProducts.setPadding(paddingSize, topPadding, topPadding, paddingSize);
        }

        productsAdapter = new FlexibleAdapter<>(getProductItems());
        // multi-selection mode
        productsAdapter.setMode(2);
        // Toggles the tapped item's selection unless a save is running, then refreshes every item,
        // not only the tapped one.
        productsAdapter.addListener((FlexibleAdapter.OnItemClickListener) (v, position) -> {
            if (!isSaveProgress) {
                productsAdapter.toggleSelection(position);
                productsAdapter.notifyItemRangeChanged(0, productsAdapter.getItemCount());
            }

            return false;
        });
        recyclerProducts.setAdapter(productsAdapter);

        // Must run after the adapter holds its items, because it looks up their positions.
        setupProductsSelection();

        // Runs once after the first layout and then removes itself. If the grid measured taller
        // than the max-height dimension, its height is fixed to that value; otherwise it keeps its
        // measured height.
        recyclerProducts.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        recyclerProducts.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        final int maxHeight = getResources()
                                .getDimensionPixelSize(R.dimen.save_report_products_list_max_height);

                        final int maxMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                                maxHeight, View.MeasureSpec.AT_MOST);

                        // getSize returns the size packed into the spec, which is just the
                        // max-height dimension.
                        final int height = View.MeasureSpec.getSize(maxMeasureSpec);

                        final ViewGroup.LayoutParams layoutParams = recyclerProducts.getLayoutParams();

                        if (recyclerProducts.getMeasuredHeight() > height) {
                            layoutParams.height = height;
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            recyclerProducts.setLayoutParams(layoutParams);
                        }
                    }
                });
    }

    /**
     * Rebuilds the items from the current query results and then reapplies the report's stored
     * selection, so after recreation edit mode shows the saved ids again.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        productsAdapter.clear();
        productsAdapter.addItems(0, getProductItems());
        productsAdapter.notifyDataSetChanged();

        setupProductsSelection();
    }

    /**
     * Copies the results to plain objects and wraps each one as an add or an edit item depending
     * on the mode; with no products it returns an empty list.
     */
    private List<AbstractReportProductItem> getProductItems() {
        final List<AbstractReportProductItem> productItems = new ArrayList<>();

        if (!userProductsRealmResults.isEmpty()) {
            final List<UserProduct> userProductsList = realm.copyFromRealm(userProductsRealmResults);
            for (UserProduct product : userProductsList) {
                final AbstractReportProductItem productItem = isAddNew ?
                        new ReportProductAddItem(product):
                        new ReportProductEditItem(product);

                productItems.add(productItem);
            }
        }

        return productItems;
    }

    /**
     * In edit mode only, selects each adapter item whose product id is in the report's list,
     * converting the item to its global position. The nested loop checks every item against every
     * id.
     */
    private void setupProductsSelection() {
        if (!isAddNew) {
            final List<Integer> reportProductIds = report.getReportData().getUserProductIds();
            for (AbstractReportProductItem productItem : productsAdapter.getCurrentItems()) {
                for (int productId : reportProductIds) {
                    final int userProductId = productItem.getProduct().getId();
                    if (userProductId == productId) {
                        productsAdapter.addSelection(productsAdapter.getGlobalPositionOf(productItem));
                    }
                }
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the buttons' space, so the layout does not shift while the
     * progress bar shows.
     */
    private void showSaveLoading() {
        isSaveProgress = true;
        progressSave.setVisibility(View.VISIBLE);
        buttonCancel.setVisibility(View.INVISIBLE);
        buttonSave.setVisibility(View.INVISIBLE);
    }

    private void hideSaveLoading() {
        isSaveProgress = false;
        progressSave.setVisibility(View.INVISIBLE);
        buttonCancel.setVisibility(View.VISIBLE);
        buttonSave.setVisibility(View.VISIBLE);
    }

    private void showSaveError() {
        Toast.makeText(this, R.string.save_report_products_save_error_message, Toast.LENGTH_SHORT).show();
    }
}
