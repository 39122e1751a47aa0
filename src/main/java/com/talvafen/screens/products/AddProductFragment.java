/*
 * Builds a form screen for adding a product to the user's stash, or for viewing and editing one
 * already there, as a list of rows in a RecyclerView. newInstance picks the mode: a null or MANUAL
 * product gets the request flow, with brand, name, web URL and photo rows, and any other product
 * gets a read-only info row; both flows add the shared price, date, PAO, place and notes rows.
 * updateUI builds the rows from the product, and updateProductInfoFromInputs copies row values
 * back into it by row position. The CTA button or onSaveClick then uploads new photos and saves
 * through the stash repository. Row positions are worked out from enum lengths and ordinals, so
 * the row order in updateUI, the enum declarations and every position lookup must stay in step.
 */
package com.talvafen.screens.products;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amplifyframework.storage.result.StorageUploadFileResult;
import com.talvafen.R;
import com.talvafen.analytics.Analytics;
import com.talvafen.base.BaseFragment;
import com.talvafen.base.FragmentInteractor;
import com.talvafen.configs.PhotoType;
import com.talvafen.data.Repositories;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.StashProductType;
import com.talvafen.data.models.products.domain.SkinCareProduct;
import com.talvafen.data.models.products.domain.UserStashProduct;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;
import com.talvafen.navigation.Navigator;
import com.talvafen.services.StorageService;
import com.talvafen.ui.custom.CTAButton;
import com.talvafen.ui.listitems.PhotoUploaderItem;
import com.talvafen.ui.listitems.PhotoUploaderItem.PhotoData;
import com.talvafen.ui.listitems.ProductDateTimeItem;
import com.talvafen.ui.listitems.ProductImagesItem;
import com.talvafen.ui.listitems.ProductInfoItem;
import com.talvafen.ui.listitems.ProductNotesItem;
import com.talvafen.ui.listitems.ProductPriceItem;
import com.talvafen.ui.listitems.ProductPropertyItem;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.PrefHelpers;
import com.talvafen.utils.UIHelpers;
import com.willy.ratingbar.BaseRatingBar;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

/**
 * The fragment is the listener for its property, date, image and info rows and for the rating bar.
 * Row callbacks update either the required-field count or the product's derived expiry date.
 */
public class AddProductFragment extends BaseFragment implements
        ProductPropertyItem.Listener,
        ProductDateTimeItem.Listener,
        ProductImagesItem.Listener,
        ProductInfoItem.Listener,
        BaseRatingBar.OnRatingChangeListener {

    private static final String TAG = "AddProductFragment";
    /**
     * Holds the ActionType ordinal, so reordering ActionType changes what stored arguments mean.
     */
    public static final String ARG_ACTION_TYPE = "ARG_ACTION_TYPE";
    /**
     * Holds the product serialized to JSON by Parser; getArgumentsData parses it back only when
     * the string is non-empty.
     */
    public static final String ARG_STASH_PRODUCT = "ARG_STASH_PRODUCT";
    private static final String ARG_SEARCH_RETURN_RESULT = "ARG_SEARCH_RETURN_RESULT";
    @BindView(R.id.add_product_rvList)
    RecyclerView rvList;
    @BindView(R.id.add_product_btnAdd)
    CTAButton btnAdd;
    @BindView(R.id.add_product_groupRate)
    Group groupRate;
    @BindView(R.id.add_product_ratingBar)
    BaseRatingBar ratingBar;
    /**
     * Rebuilt from scratch by every updateUI call; item order here is what the position arithmetic
     * elsewhere relies on.
     */
    private FlexibleAdapter<AbstractFlexibleItem> adapter;
    /**
     * Null only in the request flow before the first save attempt; updateProductInfoFromInputs
     * creates a MANUAL product there on demand.
     */
    private UserStashProduct product;
    /**
     * Working list of photo slots for the images row, mixing remote photos (photo set) and new
     * local files (localPhotoFile set); it is passed to imagesItem, so edits here show after
     * notifyItemChanged.
     */
    private List<PhotoData> imagesData = new ArrayList<>();
    /**
     * Index of the photo slot a pending camera, gallery or viewer action targets: -1 means none,
     * and a value equal to imagesData.size() means append a new slot.
     */
    private int currentProductPhotoChosen = -1;
    private ActionType actionType;
    private ProductImagesItem imagesItem;
    /**
     * Number of required rows (brand and name) in the request flow; stays 0 in the stash flow, so
     * the form is always valid there.
     */
    private int totalRequiredFieldsCount;
    /**
     * Running count of required rows that hold text: seeded in updateUI and moved up or down by
     * onProductPropertyTextStateChanged.
     */
    private int requiredFieldsCount;
    private boolean searchReturnResult;

    /**
     * Set through setEditable for a product already in the stash; together with isInEditMode it
     * decides view mode (editable and not in edit mode).
     */
    private boolean editable;
    private boolean isInEditMode;
    /**
     * Becomes true once the user picks an expiry date, after which the open date plus PAO no
     * longer overwrites it; nothing in this class sets it back to false.
     */
    private boolean expiryDateChangedByUser;

    private enum ActionType {
        STASH_PRODUCT,
        REQUEST_PRODUCT
    }

    /**
     * Lists the rows that come before the common rows in the stash flow; its length is the offset
     * to the first common row.
     */
    private enum StashProductProperty {
        PRODUCT_INFO
    }

    /**
     * Lists the rows that come before the common rows in the request flow; updateUI switches on
     * ordinals 0 to 2 and updateProductInfoFromInputs indexes values() by row position, so the
     * order must match.
     */
    private enum RequestProductProperty {
        PRODUCT_BRAND,
        PRODUCT_NAME,
        PRODUCT_WEB_URL,
    }

    /**
     * Order matches the common rows in updateUI. A row's position is the flow's prefix length plus
     * the ordinal, for example the expiry row is at 3 + 4 = 7 in the request flow. Rows carry the
     * constant through setProperty so callbacks can tell them apart.
     */
    public enum CommonProperty {
        PRODUCT_PRICE,
        PRODUCT_PURCHASE_DATE,
        PRODUCT_OPEN_DATE,
        PRODUCT_PAO,
        PRODUCT_EXPIRY_DATE,
        PRODUCT_PURCHASE_PLACE,
        PRODUCT_IMAGES,
        PRODUCT_GOOD_NOTES,
        PRODUCT_BAD_NOTES
    }

    /**
     * A null product or one of type MANUAL gives REQUEST_PRODUCT; any other type gives
     * STASH_PRODUCT, whose rows need a non-null product. The enum is stored by ordinal and read
     * back in getArgumentsData.
     */
    public static AddProductFragment newInstance(@Nullable UserStashProduct product, boolean searchReturnResult) {
        Bundle args = new Bundle();
        args.putString(ARG_STASH_PRODUCT, Parser.getInstance().toJson(product));
        int actionType = (product == null || product.type == StashProductType.MANUAL) ? ActionType.REQUEST_PRODUCT.ordinal() : ActionType.STASH_PRODUCT.ordinal();
        args.putInt(ARG_ACTION_TYPE, actionType);
        args.putBoolean(ARG_SEARCH_RETURN_RESULT, searchReturnResult);
        AddProductFragment fragment = new AddProductFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rebuilds every row with the new view-mode flag. The rows take their values from the product
     * fields, so input not yet copied in by updateProductInfoFromInputs is replaced.
     */
    public void toggleEditMode(boolean inEditMode) {
        isInEditMode = inEditMode;
        updateUI();
    }

    @Override
    protected void getArgumentsData(Bundle args) {
        String json = args.getString(ARG_STASH_PRODUCT);
        if (!TextUtils.isEmpty(json)) {
            product = Parser.getInstance().parseUserStashProduct(json);
        }
        // A missing int falls back to 0, which is STASH_PRODUCT.
        actionType = ActionType.values()[args.getInt(ARG_ACTION_TYPE, 0)];
        searchReturnResult = args.getBoolean(ARG_SEARCH_RETURN_RESULT);
    }

    /**
     * setupUI must run before updateUI, because updateUI clears and fills the adapter that setupUI
     * creates.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupUI();
        updateUI();
    }

    /**
     * Reads editable once for the button style and list enabling, so setEditable has to be called
     * before the view is created for these to follow it.
     */
    private void setupUI() {
        //Set toolbar title
        String title = getString(R.string.title_add_product_info);
        // The subtitle is shown only when there is no product, that is when a new product is being
        // requested.
        String subtitle = product != null ? null : getString(R.string.subtitle_add_product_info);
        getBaseActivity().setHeaderBarTitles(title, subtitle);

        adapter = new FlexibleAdapter<>(null);
        rvList.setAdapter(adapter);
        rvList.addItemDecoration(new FlexibleItemDecoration(getContext())
                .withDivider(R.drawable.shape_divider_padding_horizontal, R.layout.item_product_info)
                .withOffset(16)
                .withTopEdge(true)
                .withBottomEdge(true));
        rvList.setEnabled(!editable || isInEditMode);
        // With no item animator, the full clear and re-add in updateUI swaps rows without running
        // any animations.
        rvList.setItemAnimator(null);

        if (editable) {
            groupRate.setVisibility(View.VISIBLE);
            btnAdd.setTitle(R.string.text_remove);
            btnAdd.setIcon(R.drawable.ic_minus);
            btnAdd.setTintColorResId(R.color.primary);
            btnAdd.setButtonBackground(R.drawable.selector_cta_button_background_purple_light);
        } else {
            groupRate.setVisibility(View.VISIBLE);
            btnAdd.setTitle(R.string.add_product);
            btnAdd.setIcon(R.drawable.ic_add_white);
            btnAdd.setTintColorResId(R.color.white);
            btnAdd.setButtonBackground(R.drawable.selector_cta_button_background_purple);
        }
    }

    /**
     * Resets both required counters and rebuilds every row from the product fields, then syncs the
     * rating bar and the CTA or interactor validity. Calling it again discards row state that is
     * not yet in product.
     */
    private void updateUI() {
        adapter.clear();
        totalRequiredFieldsCount = 0;
        requiredFieldsCount = 0;
        // View mode applies only to a product already in the stash (editable) that is not being
        // edited; a new product is never in view mode.
        boolean isInViewMode = editable && !isInEditMode;

        if (actionType == ActionType.STASH_PRODUCT) {
            for (StashProductProperty property : StashProductProperty.values()) {
                // The switch is on ordinal values, so the case numbers depend on the enum
                // declaration order.
                switch (property.ordinal()) {
                    //Product Info
                    case 0:
                        // product.skinCareProduct is read without a null check, which relies on
                        // newInstance giving STASH_PRODUCT only for a non-null product.
                        ProductInfoItem infoItem = new ProductInfoItem(null, product.skinCareProduct, editable);
                        infoItem.setListener(this);
                        adapter.addItem(infoItem);
                        break;
                    default:
                        break;
                }
            }
        } else {
            for (RequestProductProperty property : RequestProductProperty.values()) {
                switch (property.ordinal()) {
                    //Brand
                    case 0:
                        // Brand counts as required; an existing product counts as already filled
                        // even if brandName is empty, since only product != null is checked.
                        totalRequiredFieldsCount++;
                        String brand = null;
                        if (product != null) {
                            brand = product.brandName;
                            requiredFieldsCount++;
                        }
                        ProductPropertyItem brandItem = new ProductPropertyItem(null,
                                getString(R.string.brand),
                                getString(R.string.product_brand_placeholder),
                                true,
                                brand);
                        brandItem.setListener(this);
                        brandItem.setInViewMode(isInViewMode);
                        adapter.addItem(brandItem);
                        break;
                    //Product name
                    case 1:
                        // Same rule as brand: required, and counted as filled whenever a product
                        // exists.
                        totalRequiredFieldsCount++;
                        String productName = null;
                        if (product != null) {
                            productName = product.name;
                            requiredFieldsCount++;
                        }
                        ProductPropertyItem productNameItem = new ProductPropertyItem(null,
                                getString(R.string.product_name),
                                getString(R.string.product_name_placeholder),
                                true,
                                productName);
                        productNameItem.setListener(this);
                        productNameItem.setInViewMode(isInViewMode);
                        adapter.addItem(productNameItem);
                        break;
                    //Web url
                    case 2:
                        // Starts as an empty string rather than null, so the row always gets a
                        // non-null value.
                        String webUrl = "";
                        if (product != null && !TextUtils.isEmpty(product.referenceUrl)) {
                            webUrl = product.referenceUrl;
                        }
                        ProductPropertyItem webUrlItem = new ProductPropertyItem(null,
                                getString(R.string.web_url),
                                getString(R.string.web_url_placeholder),
                                false,
                                webUrl);
                        // No listener is set, so the URL is read only when
                        // updateProductInfoFromInputs walks the rows.
                        webUrlItem.setInViewMode(isInViewMode);
                        adapter.addItem(webUrlItem);
                        break;
                    default:
                        break;
                }
            }
        }

        //Common properties
        Double price = null;
        String currencyCode = null;
        DateTime purchaseDate = null;
        DateTime openDate = null;
        Integer pao = null;
        DateTime expiryDate = null;
        String purchasePlace = null;
        List<SelfiePhoto> images = null;
        String goodNotes = null;
        String badNotes = null;
        // Dates are kept on the product as strings and parsed with the DateTime constructor; an
        // empty string leaves the row without a selected date.
        if (product != null) {
            price = product.price;
            currencyCode = product.currency;
            if (!TextUtils.isEmpty(product.purchaseDate)) {
                purchaseDate = new DateTime(product.purchaseDate);
            }
            if (!TextUtils.isEmpty(product.openDate)) {
                openDate = new DateTime(product.openDate);
            }
            pao = product.pao;
            if (!TextUtils.isEmpty(product.expiryDate)) {
                expiryDate = new DateTime(product.expiryDate);
            }
            purchasePlace = product.purchasePlace;
            images = product.images;
            goodNotes = product.notes;
            badNotes = product.badNotes;
        }
        // One timestamp is shared by all date rows: it is the initial date when none is stored,
        // the upper bound for purchase and open dates, and the lower bound for the expiry date.
        DateTime dateTime = DateTime.now();
        for (CommonProperty property : CommonProperty.values()) {
            //PRODUCT_IMAGES only for REQUEST_PRODUCT
            if (actionType == ActionType.STASH_PRODUCT && property == CommonProperty.PRODUCT_IMAGES) {
                continue;
            }
            switch (property) {
                //Price
                case PRODUCT_PRICE:
                    ProductPriceItem priceItem = new ProductPriceItem(getBaseActivity(), null,
                            getString(R.string.purchase_price),
                            getString(R.string.add_price_placeholder),
                            false,
                            price,
                            currencyCode);
                    priceItem.setInViewMode(isInViewMode);
                    adapter.addItem(priceItem);
                    break;
                //Purchase date
                case PRODUCT_PURCHASE_DATE:
                    ProductDateTimeItem purchaseDateItem = new ProductDateTimeItem(null,
                            getString(R.string.purchase_date),
                            getString(R.string.select_date_placeholder),
                            false,
                            false);
                    if (purchaseDate != null) {
                        purchaseDateItem.setSelectedDate(purchaseDate);
                    } else {
                        purchaseDateItem.setInitialDate(dateTime);
                    }
                    purchaseDateItem.setMaxDate(dateTime);
                    purchaseDateItem.setInViewMode(isInViewMode);
                    adapter.addItem(purchaseDateItem);
                    break;
                //Open date
                case PRODUCT_OPEN_DATE:
                    ProductDateTimeItem openDateItem = new ProductDateTimeItem(null,
                            getString(R.string.product_open_date),
                            getString(R.string.select_date_placeholder),
                            false,
                            false);
                    if (openDate != null) {
                        openDateItem.setSelectedDate(openDate);
                    } else {
                        openDateItem.setInitialDate(dateTime);
                    }
                    openDateItem.setMaxDate(dateTime);
                    openDateItem.setInViewMode(isInViewMode);
                    // Tagging the row with its property lets onProductDateSelected tell open-date
                    // picks from expiry-date picks.
                    openDateItem.setProperty(property);
                    openDateItem.setListener(this);
                    adapter.addItem(openDateItem);
                    break;
                //PAO
                case PRODUCT_PAO:
                    ProductPropertyItem paoItem = new ProductPropertyItem(null,
                            getString(R.string.product_pao),
                            getString(R.string.product_no_of_months),
                            false,
                            pao != null ? pao.toString() : null);
                    // Numeric input keeps PAO as a count of months; the listener re-derives the
                    // expiry date as the text changes.
                    paoItem.setInputType(InputType.TYPE_CLASS_NUMBER);
                    paoItem.setInViewMode(isInViewMode);
                    paoItem.setProperty(property);
                    paoItem.setListener(this);
                    adapter.addItem(paoItem);
                    break;
                //Expiry Date
                case PRODUCT_EXPIRY_DATE:
                    ProductDateTimeItem expiryDateItem = new ProductDateTimeItem(null,
                            getString(R.string.expiry_date),
                            getString(R.string.select_date_placeholder),
                            false,
                            true);
                    // The expiry row also gets a hint, and any date it shows cannot be earlier
                    // than now because of setMinDate below.
                    expiryDateItem.setHint(getString(R.string.product_expiry_date_hint));
                    if (expiryDate != null) {
                        expiryDateItem.setSelectedDate(expiryDate);
                    } else {
                        expiryDateItem.setInitialDate(dateTime);
                    }
                    expiryDateItem.setMinDate(dateTime);
                    expiryDateItem.setInViewMode(isInViewMode);
                    expiryDateItem.setProperty(property);
                    expiryDateItem.setListener(this);
                    adapter.addItem(expiryDateItem);
                    break;
                //Purchase place
                case PRODUCT_PURCHASE_PLACE:
                    ProductPropertyItem purchasePlaceItem = new ProductPropertyItem(null,
                            getString(R.string.purchase_place),
                            getString(R.string.purchase_place_placeholder),
                            false,
                            purchasePlace);
                    purchasePlaceItem.setInViewMode(isInViewMode);
                    adapter.addItem(purchasePlaceItem);
                    break;
                //Product images
                case PRODUCT_IMAGES:
                    // Rebuilt only from the product's saved photos, so local files added since the
                    // last save are dropped from this list on a rebuild.
                    imagesData.clear();
                    if (images != null && images.size() > 0) {
                        for (SelfiePhoto photo : images) {
                            PhotoData imageData = new PhotoData(photo, product);
                            imagesData.add(imageData);
                        }
                    }
                    // Kept in a field so updatePhotoImagesItem can find this row and refresh it
                    // after imagesData changes.
                    imagesItem = new ProductImagesItem(null);
                    imagesItem.setImages(imagesData);
                    imagesItem.setInViewMode(isInViewMode);
                    imagesItem.setListener(this);
                    adapter.addItem(imagesItem);
                    break;
                //Good item notes
                case PRODUCT_GOOD_NOTES:
                    ProductNotesItem goodItem = new ProductNotesItem(null,
                            getString(R.string.product_notes_good_about_product),
                            getString(R.string.product_notes_placeholder),
                            false,
                            goodNotes);
                    goodItem.setInViewMode(isInViewMode);
                    // The bad-notes flag is what updateProductInfoFromInputs uses to route the
                    // text to notes or badNotes.
                    goodItem.setBadNotes(false);
                    adapter.addItem(goodItem);
                    break;
                //Bad item notes
                case PRODUCT_BAD_NOTES:
                    ProductNotesItem badItem = new ProductNotesItem(null,
                            getString(R.string.product_notes_not_good_about_product),
                            getString(R.string.product_bad_notes_placeholder),
                            false,
                            badNotes);
                    badItem.setInViewMode(isInViewMode);
                    badItem.setBadNotes(true);
                    adapter.addItem(badItem);
                    break;
                default:
                    break;
            }
        }
        adapter.notifyDataSetChanged();

        updateRatingUI();

        checkRequireFieldsCountAndUpdateUI();
    }

    /**
     * Keeps requiredFieldsCount in step with rows that switch between empty and non-empty. For
     * example, a new request starts at 0 of 2; typing a brand gives 1 and typing a name gives 2,
     * which makes the form valid.
     */
    @Override
    public void onProductPropertyTextStateChanged(ProductPropertyItem propertyItem, boolean hasText) {
        if (hasText) {
            requiredFieldsCount++;
        } else {
            requiredFieldsCount--;
        }
        checkRequireFieldsCountAndUpdateUI();
    }

    /**
     * An editable product reports validity to the host through the interactor; otherwise validity
     * enables or disables the add button directly.
     */
    private void checkRequireFieldsCountAndUpdateUI() {
        boolean valid = requiredFieldsCount >= totalRequiredFieldsCount;
        if (editable) {
            if (interactor != null) {
                ((Interactor) interactor).onProductInfoRequiredFieldsChanged(valid);
            }
        } else {
            btnAdd.setEnabled(valid);
        }
    }

    @Override
    public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
        if (product == null) return;
        if (fromUser) {
            Integer oldRating = product.rating;
            product.rating = (int) rating;
            if (product.id == null) return;
            compositeDisposable.add(Repositories.getInstance().stashProductRepository.updateUserStashProduct(product)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        Log.i(TAG, "Rate success");
                    }, throwable -> {
                        Log.e(TAG, throwable.getLocalizedMessage(), throwable);
                        product.rating = oldRating;
                        updateRatingUI();
                    }));
        }
    }

    /**
     * The listener is detached around setRating so a programmatic change does not reach
     * onRatingChange and start another save; a null rating shows as 0.
     */
    private void updateRatingUI() {
        int rating = 0;
        if (product != null && product.rating != null) {
            rating = product.rating;
        }
        ratingBar.setOnRatingChangeListener(null);
        ratingBar.setRating(rating);
        ratingBar.setOnRatingChangeListener(this);
    }

    @Override
    public void onClickToDetail(SkinCareProduct product, boolean isSearchResult) {
        Navigator.showProductDetailScreen(getBaseActivity(), product.id);
    }

    /**
     * In editable mode it confirms and removes the product from the stash; otherwise it copies the
     * inputs into the product and adds it, first offering to fill in the expiry date if none is
     * set.
     */
    @OnClick(R.id.add_product_btnAdd)
    public void onCTAButtonClick() {
        UIHelpers.dismissKeyboard(getBaseActivity());
        if (editable) {
            //Remove product
            int titleId = R.string.remove_from_stash;
            UIHelpers.showTwoButtonsDialog(getContext(), titleId,
                    0, R.string.text_remove, v1 -> {
                        getBaseActivity().showLoading(R.string.text_deleting);
                        // On success a dialog is shown and closing it finishes the activity;
                        // errors are only logged, though doOnTerminate still hides the loading
                        // view.
                        compositeDisposable.add(Repositories.getInstance().stashProductRepository.removeAll(Collections.singletonList(product))
                                .doOnTerminate(() -> getBaseActivity().hideLoading())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(() -> {
                                    UIHelpers.showNoButtonDialog(getContext(), R.drawable.ic_valid, R.string.removed_from_stash, di -> {
                                        getBaseActivity().finish();
                                    });
                                }, throwable -> Log.e(TAG, throwable.getLocalizedMessage(), throwable)));
                    }, R.string.text_cancel, null);
        } else {
            //Add product
            updateProductInfoFromInputs();
            //Check expiry date and show message confirm
            if (TextUtils.isEmpty(product.expiryDate)) {
                //Ask user
                UIHelpers.showTwoButtonsDialog(getBaseActivity(),
                        R.string.product_enter_expiry_date_suggestion_title,
                        R.string.product_enter_expiry_date_suggestion_message,
                        R.string.text_no, 0, 0, v1 -> {
                            addProductToStash();
                        },
                        R.string.text_yes, R.color.primary, R.drawable.ripple_button_background_white, v1 -> {
                            // Choosing yes scrolls to the expiry row: position 1 + 4 = 5 in the
                            // stash flow, or 3 + 4 = 7 in the request flow.
                            int position = actionType == ActionType.STASH_PRODUCT ? (StashProductProperty.values().length + CommonProperty.PRODUCT_EXPIRY_DATE.ordinal()) : (RequestProductProperty.values().length + CommonProperty.PRODUCT_EXPIRY_DATE.ordinal());
                            UIHelpers.smoothScrollToTopOfItemAtPosition(position, rvList);
                        });
            } else {
                addProductToStash();
            }
        }
    }

    /**
     * Emits the product once it is ready to save. In the request flow it first uploads new local
     * photos and records which saved photos were removed; otherwise it emits the product
     * unchanged.
     */
    private Observable<UserStashProduct> getStashProductObservable() {
        Observable<UserStashProduct> obs = Observable.just(product);

        //If request product, check images and upload
        if (actionType == ActionType.REQUEST_PRODUCT) {
            // Only a positive id counts as an update; a null or non-positive id is treated as a
            // new product.
            boolean isUpdate = product.id != null && product.id > 0;

            List<Integer> remainingImageIds = new ArrayList<>();
            List<File> imageFiles = new ArrayList<>();
            // Each slot goes into exactly one list: a local file to upload, or else the id of a
            // saved photo to keep.
            if (imagesData != null && imagesData.size() > 0) {
                for (PhotoData data : imagesData) {
                    if (data.localPhotoFile != null) {
                        imageFiles.add(data.localPhotoFile);
                    } else if (data.photo != null) {
                        remainingImageIds.add(data.photo.id);
                    }
                }
            }

            // Worked case: saved photo ids 10 and 11 with slots for photo 10 and one new file A
            // give kept [10], deleted [11], and one upload for A.
            if (isUpdate) {
                //Add property for deleted image photo ids
                List<Integer> deletedImageIds = new ArrayList<>();
                if (product.images != null && product.images.size() > 0) {
                    for (SelfiePhoto photo : product.images) {
                        if (!remainingImageIds.contains(photo.id)) {
                            deletedImageIds.add(photo.id);
                        }
                    }
                }
                if (deletedImageIds.size() > 0) {
                    product.deletedImagesIds = deletedImageIds;
                }
            }

            // With no new files the plain just(product) stays in place; otherwise zip waits for
            // every upload, and any failed upload fails the whole chain.
            if (imageFiles.size() > 0) {
                List<Observable<String>> uploads = new ArrayList<>();
                for (File imageFile : imageFiles) {
                    // The storage key uses only the file name, so two files with the same name map
                    // to the same key.
                    String storagePath = String.format("usr-prods/%s", imageFile.getName());
                    uploads.add(upload(storagePath, imageFile).subscribeOn(Schedulers.io()));
                }
                boolean finalIsUpdate = isUpdate;
                // zip passes results in the order of the uploads list. On an update the photos go
                // to newImages and the existing list stays as it is; for a new product they become
                // images.
                obs = Observable.zip(uploads, objects -> {
                    List<SelfiePhoto> images = new ArrayList<>();
                    for (Object obj : objects) {
                        String key = (String) obj;
                        SelfiePhoto selfiePhoto = SelfiePhoto.fromStoragePath(key);
                        images.add(selfiePhoto);
                    }
                    if (finalIsUpdate) {
                        product.newImages = images;
                    } else {
                        product.images = images;
                    }
                    return product;
                });
            }
        }
        return obs;
    }

    /**
     * Saves the prepared product as a one-element list and uses the first saved element for
     * analytics and the host callback.
     */
    private void addProductToStash() {
        getBaseActivity().showLoading(R.string.adding_to_stash);
        compositeDisposable.add(getStashProductObservable().flatMap(product ->
                Repositories.getInstance().stashProductRepository.saveAll(Collections.singletonList(product)))
                .doOnTerminate(() -> getBaseActivity().hideLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(products -> {
                    UserStashProduct product = products.get(0);
                    Analytics.logEvent("General", "action_completed", Analytics.newPropertyBuilder()
                            .setProperty("action", "product_stash_item")
                            .setProperty("product_name", product.name)
                            .setProperty("product_type", actionType == ActionType.STASH_PRODUCT ? "global_product"
                                    : "manual_product")
                            .build());
                    UIHelpers.showNoButtonDialog(getBaseActivity(),
                            R.drawable.ic_valid,
                            R.string.add_products_to_stash_success, di -> {
                                // When opened to return a search result, the saved product goes
                                // back to the host instead of the activity finishing.
                                if (searchReturnResult) {
                                    if (interactor != null) {
                                        ((Interactor) interactor).onAddedProductManually(product);
                                    }
                                } else {
                                    getBaseActivity().finish();
                                }
                            });
                }, throwable -> Log.e(TAG, throwable.getLocalizedMessage(), throwable)));
    }

    /**
     * Wraps the storage upload Single in a one-item Observable so it can be zipped with the other
     * uploads. Request uploads use protected storage and emit the key with a protected, user-id
     * prefix; the other branch emits the returned key as is.
     */
    private Observable<String> upload(String s3Key, File file) {
        Single<StorageUploadFileResult> storageUploadSingle;
        if (actionType == ActionType.REQUEST_PRODUCT) {
            Log.i("GET_URL", "upload as request prod > protected");
            storageUploadSingle = StorageService.INSTANCE.uploadProtectedFile(s3Key, file);
        } else {
            Log.i("GET_URL", "upload as stash prod> public");
            storageUploadSingle = StorageService.INSTANCE.uploadPublicFile(s3Key, file);
        }
        return Observable.create(emitter -> {
                Disposable uploadDisposable = storageUploadSingle.subscribe(result -> {
                    Log.i(TAG, "Successfully uploaded: " + result.getKey());
                    if (actionType == ActionType.REQUEST_PRODUCT) {
                        String key = "protected/" + PrefHelpers.getCurrentUserInfo().cognitoId + "/" + result.getKey();
                        emitter.onNext(key);
                    } else {
                        emitter.onNext(result.getKey());
                    }
                    emitter.onComplete();
                }, error -> {
                    eu.davidea.flexibleadapter.utils.Log.e(TAG, "Upload failed", error);
                    // The check stops an error from being sent to a subscriber that has already
                    // gone away.
                    if (!emitter.isDisposed()) {
                        emitter.onError(error);
                    }
                });
                // Disposing the Observable, for example when compositeDisposable is cleared, also
                // disposes the upload subscription.
                emitter.setCancellable(uploadDisposable::dispose);
        });
    }

    /**
     * Saves edits to an existing product with the same photo handling as adding; on success,
     * closing the dialog turns edit mode off in an EditProductActivity host.
     */
    public void onSaveClick() {
        UIHelpers.dismissKeyboard(getBaseActivity());
        getBaseActivity().showLoading(R.string.text_saving);
        updateProductInfoFromInputs();
        // Here observeOn comes before doOnTerminate, so hideLoading runs on the main thread.
        compositeDisposable.add(getStashProductObservable()
                .flatMapCompletable(product -> Repositories.getInstance().stashProductRepository.updateUserStashProduct(product))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> getBaseActivity().hideLoading())
                .subscribe(() -> {
                    UIHelpers.showNoButtonDialog(getBaseActivity(), R.drawable.ic_valid, R.string.text_saved, di -> {
                        if (getActivity() != null) {
                            if (getActivity() instanceof EditProductActivity) {
                                ((EditProductActivity) getActivity()).toggleEditMode(false);
                            }
                        }
                    });
                }, throwable -> Log.e(TAG, throwable.getLocalizedMessage(), throwable)));
    }

    /**
     * Walks the rows by index and maps each to a product field using the same order updateUI built
     * them in; reordering rows there breaks the casts here.
     */
    private void updateProductInfoFromInputs() {
        List<AbstractFlexibleItem> items = adapter.getCurrentItems();
        for (int i = 0; i < items.size(); i++) {
            AbstractFlexibleItem item = items.get(i);

            int temp = 0;
            if (actionType == ActionType.STASH_PRODUCT) {
                // The stash flow's info row is read-only and skipped; temp becomes the offset from
                // row index to CommonProperty ordinal.
                if (i < StashProductProperty.values().length) continue;
                temp = StashProductProperty.values().length;
            } else {
                // The request flow creates a MANUAL product on the first call, so product is
                // non-null from here on.
                if (product == null) {
                    product = new UserStashProduct();
                    product.type = StashProductType.MANUAL;
                }
                if (i < RequestProductProperty.values().length) {
                    RequestProductProperty property = RequestProductProperty.values()[i];
                    ProductPropertyItem propertyItem = (ProductPropertyItem) item;
                    switch (property) {
                        case PRODUCT_BRAND:
                            product.brandName = getStringValueFromInput(propertyItem.getContent());
                            break;
                        case PRODUCT_NAME:
                            product.name = getStringValueFromInput(propertyItem.getContent());
                            break;
                        case PRODUCT_WEB_URL:
                            product.referenceUrl = getStringValueFromInput(propertyItem.getContent());
                            break;
                    }
                    continue;
                }
                temp = RequestProductProperty.values().length;
            }

            // In the stash flow the skipped images row makes indices after the purchase place
            // point one constant ahead, so notes rows land on constants with no case here and are
            // handled by the type check below.
            CommonProperty property = CommonProperty.values()[i - temp];
            switch (property) {
                case PRODUCT_PRICE:
                    ProductPriceItem priceItem = (ProductPriceItem) item;
                    product.price = getDoubleValueFromInput(priceItem.getContent());
                    product.currency = priceItem.getCurrencyCode();
                    break;
                case PRODUCT_PURCHASE_DATE:
                    ProductDateTimeItem purchaseDateItem = (ProductDateTimeItem) item;
                    product.purchaseDate = getDateAsStringFromInput(purchaseDateItem.getSelectedDate());
                    break;
                case PRODUCT_OPEN_DATE:
                    ProductDateTimeItem openDateItem = (ProductDateTimeItem) item;
                    product.openDate = getDateAsStringFromInput(openDateItem.getSelectedDate());
                    break;
                case PRODUCT_PAO:
                    ProductPropertyItem paoItem = (ProductPropertyItem) item;
                    // A negative parse result clears pao, so the expiry date is not re-derived
                    // from it.
                    int pao = GeneralHelpers.tryParseInt(getStringValueFromInput(paoItem.getContent()));
                    if (pao >= 0) {
                        product.pao = pao;
                    } else {
                        product.pao = null;
                    }
                    break;
                case PRODUCT_EXPIRY_DATE:
                    ProductDateTimeItem expiryDateItem = (ProductDateTimeItem) item;
                    product.expiryDate = getDateAsStringFromInput(expiryDateItem.getSelectedDate());
                    break;
                case PRODUCT_PURCHASE_PLACE:
                    ProductPropertyItem purchasePlaceItem = (ProductPropertyItem) item;
                    product.purchasePlace = getStringValueFromInput(purchasePlaceItem.getContent());
                    break;
            }

            // Notes rows are recognised by type rather than by index, which keeps them correct in
            // both flows.
            if (item instanceof ProductNotesItem) {
                ProductNotesItem propertyItem = (ProductNotesItem) item;
                if (propertyItem.isBadNotes()) {
                    product.badNotes = getStringValueFromInput(propertyItem.getContent());
                } else {
                    product.notes = getStringValueFromInput(propertyItem.getContent());
                }
            }
        }

        if (product != null) {
            // The rating is always taken from the bar, so a rating set without a save still
            // reaches the product.
            product.rating = (int) ratingBar.getRating();
        }
    }

    @Override
    public void onProductDateSelected(ProductDateTimeItem item, org.joda.time.DateTime selectedDate) {
        CommonProperty property = item.getProperty();
        if (property != null) {
            switch (property) {
                case PRODUCT_OPEN_DATE:
                    //Update product info from inputs and check expiry date
                    updateProductInfoFromInputs();
                    checkExpiryDateEmptyAndSetInitialValue();
                    break;
                case PRODUCT_EXPIRY_DATE:
                    expiryDateChangedByUser = true;
                    updateProductInfoFromInputs();
                    checkNotificationPermission();
                    break;
            }
        }
    }

    @Override
    public void afterProductPropertyTextChanged(ProductPropertyItem item, String s) {
        CommonProperty property = item.getProperty();
        if (property != null) {
            switch (property) {
                case PRODUCT_PAO:
                    //Update product info from inputs and check expiry date
                    updateProductInfoFromInputs();
                    checkExpiryDateEmptyAndSetInitialValue();
                    break;
            }
        }
    }

    /**
     * Appends the file when the chosen slot equals the list size; for a slot inside the list it
     * replaces that slot's local file. Example: with 2 slots, add-photo sets the slot to 2, so the
     * file is appended as a third. The slot marker is always reset.
     */
    public void onProductPhotoTaken(File imageFile) {
        if (imageFile != null) {
            PhotoData photoData = new PhotoData(imageFile, product);
            if (currentProductPhotoChosen >= imagesData.size()) {
                imagesData.add(photoData);
            } else if (currentProductPhotoChosen >= 0) {
                imagesData.get(currentProductPhotoChosen).localPhotoFile = imageFile;
            }
            updatePhotoImagesItem();
        }
        //reset
        currentProductPhotoChosen = -1;
    }

    /**
     * Removes the slot remembered when the viewer was opened; the photo argument only has to be
     * non-null.
     */
    public void onProductPhotoDeleted(SelfiePhoto photo) {
        if (photo != null) {
            if (currentProductPhotoChosen >= 0 && currentProductPhotoChosen < imagesData.size()) {
                imagesData.remove(currentProductPhotoChosen);
            }
            updatePhotoImagesItem();
        }
        //reset
        currentProductPhotoChosen = -1;
    }

    /**
     * Refreshes the single images row in place, since it shares the imagesData list.
     */
    private void updatePhotoImagesItem() {
        if (imagesItem != null) {
            int position = adapter.getGlobalPositionOf(imagesItem);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onPhotoUploaderImageClick(PhotoUploaderItem item, @Nullable PhotoData photoData, int position, boolean deletable) {
        boolean inViewMode = editable && !isInEditMode;
        if (photoData != null && photoData.photo != null) {
            currentProductPhotoChosen = position;
            Navigator.showProductPhotoViewerScreen(getBaseActivity(), photoData.photo, isInEditMode);
        } else {
            if (!inViewMode) {
                currentProductPhotoChosen = position;
                showPhotoChooserBottomSheet();
            }
        }
    }

    @Override
    public void onPhotoUploaderDeleteClick(PhotoUploaderItem item, PhotoData photoData, int position) {
        UIHelpers.showTwoButtonsDialog(getBaseActivity(),
                R.string.delete_photo_title,
                R.string.delete_photo_prompt,
                R.string.text_delete,
                v -> {
                    // Removes by the position captured when the dialog was shown.
                    imagesData.remove(position);
                    updatePhotoImagesItem();
                },
                R.string.text_cancel, null);
    }

    @Override
    public void onProductImagesAddPhotoClick(ProductImagesItem item) {
        // Adding is blocked only in view mode; the slot index is set to the list size so the photo
        // is appended.
        if (!editable || isInEditMode) {
            currentProductPhotoChosen = imagesData.size();
            showPhotoChooserBottomSheet();
        }
    }

    private void showPhotoChooserBottomSheet() {
        // Options and listeners are paired by index: the first opens the camera, the second the
        // gallery picker.
        String[] option = new String[]{
                getString(R.string.take_picture_option),
                getString(R.string.choose_from_gallery_option)
        };
        OnClickListener[] clickListeners = new OnClickListener[]{
                v -> Navigator.showProductCameraScreen(getBaseActivity()),
                v -> Navigator.showImagePickerScreen(getBaseActivity(), PhotoType.PRODUCT_PHOTO.getRequestCode())
        };
        UIHelpers.showBottomSheet(getBaseActivity(), option, null, clickListeners);
    }

    /**
     * Sets the expiry date to the open date plus PAO months, for example PAO 12 moves the open
     * date forward twelve months, unless the user has picked an expiry date. It updates the expiry
     * row only if the item at the computed position is a date row.
     */
    private void checkExpiryDateEmptyAndSetInitialValue() {
        if (product != null && !expiryDateChangedByUser
                && !TextUtils.isEmpty(product.openDate) && product.pao != null) {
            DateTime openDate = GeneralHelpers.tryParseDateTime(product.openDate);
            if (openDate != null) {
                DateTime expiryDate = openDate.plusMonths(product.pao);
                product.expiryDate = getDateAsStringFromInput(expiryDate);

                // The offset comes from product.type rather than actionType: a SKIN_CARE_PRODUCT
                // uses the stash prefix of 1, and every other type uses the request prefix of 3.
                final int position = (product.type == StashProductType.SKIN_CARE_PRODUCT ? StashProductProperty.values().length : RequestProductProperty.values().length) + CommonProperty.PRODUCT_EXPIRY_DATE.ordinal();
                AbstractFlexibleItem item = adapter.getItem(position);
                if (item instanceof ProductDateTimeItem) {
                    ProductDateTimeItem dateTimeItem = (ProductDateTimeItem) item;
                    dateTimeItem.setSelectedDate(expiryDate);
                    adapter.notifyItemChanged(position);
                }
            }
        }
    }

    /**
     * Trims the text and turns empty or whitespace-only input into null, so "  " is stored as
     * null.
     */
    private String getStringValueFromInput(String input) {
        if (input != null) {
            input = input.trim();
        }
        return TextUtils.isEmpty(input) ? null : input;
    }

    /**
     * Input that fails to parse, such as "12,5", is logged and gives null instead of throwing.
     */
    private Double getDoubleValueFromInput(String input) {
        Double value = null;
        if (!TextUtils.isEmpty(input)) {
            try {
                value = Double.parseDouble(input);
            } catch (Exception ex) {
                Log.w(TAG, ex.getLocalizedMessage());
            }
        }
        return value;
    }

    private String getDateAsStringFromInput(DateTime dateTime) {
        // Stored as an ISO calendar date string, which updateUI parses back with the DateTime
        // constructor.
        return dateTime != null ? dateTime.toString("yyyy-MM-dd") : null;
    }

    /**
     * Shows the rationale only when the app's notifications are off; "Allow" opens the app
     * settings and "Don't allow" does nothing.
     */
    private void checkNotificationPermission() {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getBaseActivity());
        if (!notificationManager.areNotificationsEnabled()) {
            showPermissionRationaleDialog();
        }
    }

    private void showPermissionRationaleDialog() {
        UIHelpers.showTwoButtonsDialog(getBaseActivity(),
                R.string.product_notification_permission_title,
                R.string.product_notification_permission_message,
                R.string.dont_allow, 0, 0, null,
                R.string.text_allow,
                R.color.primary,
                R.drawable.ripple_button_background_white,
                v -> Navigator.showApplicationSettings(getBaseActivity()));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_product;
    }

    /**
     * Must be called before the view is created, because setupUI reads editable only once.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * The host activity implements this; calls go through BaseFragment's interactor, cast here,
     * and are skipped when it is null.
     */
    public interface Interactor extends FragmentInteractor {
        void onAddedProductManually(UserStashProduct product);

        void onProductInfoRequiredFieldsChanged(boolean valid);
    }
}
