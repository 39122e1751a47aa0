package com.talvafen.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.mynameismidori.currencypicker.CurrencyPicker;
import com.talvafen.ApplicationTrove;
import com.talvafen.GlideApp;
import com.talvafen.R;
import com.talvafen.activities.base.TroveBaseActivity;
import com.talvafen.dao.UserDao;
import com.talvafen.dialogs.DeleteUserProductDialog;
import com.talvafen.dialogs.SaveUserProductFailedDialog;
import com.talvafen.dialogs.SaveUserProductFailedDialogBuilder;
import com.talvafen.dialogs.UserProductSavedDialog;
import com.talvafen.models.products.ProductType;
import com.talvafen.models.products.ProductTypeRealm;
import com.talvafen.models.products.UserProduct;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.reporting.TroveAnalytics;
import com.talvafen.repository.UserProductsRepository;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/**
 * Adds a product to the user's products, or shows and edits one of them: its photo, a photo of
 * its ingredients, name, brand, categories, price, purchase date and place and notes. A product
 * added for a report is also attached to that report.
 */
public class UserProductDetailsActivity extends TroveBaseActivity {

    public static final String EXTRA_USER_PRODUCT = "EXTRA_USER_PRODUCT";
    public static final String EXTRA_REPORT_ID = "EXTRA_REPORT_ID";
    /**
     * A photo just taken for a new product, when the camera opened this screen.
     */
    public static final String EXTRA_PHOTO_PATH = "EXTRA_PHOTO_PATH";

    public static final int REQUEST_PRODUCT_PHOTO = 1001;
    public static final int REQUEST_INGREDIENTS_PHOTO = 1002;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.scroll_container) NestedScrollView scrollContainer;
    @BindView(R.id.progress_photo) ProgressBar progressPhoto;
    @BindView(R.id.image_photo) ImageView imagePhoto;
    @BindView(R.id.image_add_photo) ImageView imageAddPhoto;
    @BindView(R.id.progress_ingredients) ProgressBar progressIngredients;
    @BindView(R.id.image_ingredients) ImageView imageIngredients;
    @BindView(R.id.image_add_ingredients) ImageView imageAddIngredients;
    @BindView(R.id.group_ingredients_placeholder) Group groupIngredientsPlaceholder;
    @BindView(R.id.input_name) EditText inputName;
    @BindView(R.id.input_brand) EditText inputBrand;
    @BindView(R.id.recycler_product_categories) RecyclerView recyclerProductCategories;
    @BindView(R.id.input_price) EditText inputPrice;
    @BindView(R.id.input_currency) EditText inputCurrency;
    @BindView(R.id.input_purchase_date) EditText inputPurchaseDate;
    @BindView(R.id.view_purchase_date_background) View viewPurchaseDateBackground;
    @BindView(R.id.view_currency_background) View viewCurrencyBackground;
    @BindView(R.id.input_purchase_place) EditText inputPurchasePlace;
    @BindView(R.id.input_description) EditText inputDescription;
    @BindView(R.id.button_save) Button buttonSave;
    @BindView(R.id.button_delete) Button buttonDelete;
    @BindView(R.id.group_progress) Group groupProgress;

    @Inject TroveApiFacade troveApiFacade;
    @Inject UserProductsRepository userProductsRepository;
    @Inject EventBus eventBus;
    @Inject UserDao userDao;
    @Inject Realm realm;

    private final CompositeSubscription subscription = new CompositeSubscription();
    /**
     * Ids of the categories ticked, as the server numbers them: the product type's position plus
     * one.
     */
    private final Set<Integer> categoryIds = new HashSet<>();

    private UserProduct userProduct;
    private int reportId = -1;
    /**
     * Each is a local file until the product is saved, then the uploaded photo's address.
     */
    private String photoUrl;
    private String ingredientsPhotoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationTrove.getAppComponent().inject(this);
        setContentView(R.layout.activity_user_product_details);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        userProduct = intent.getParcelableExtra(EXTRA_USER_PRODUCT);
        reportId = intent.getIntExtra(EXTRA_REPORT_ID, -1);
        photoUrl = intent.getStringExtra(EXTRA_PHOTO_PATH);
        screenCurrent = "USER_PRODUCT_DETAILS";
        TroveAnalytics.logEvent("UserProductDetails_" + screenSource);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(userProduct != null ? userProduct.getName() : getString(R.string.add_product));
        }

        if (userProduct != null) {
            photoUrl = userProduct.getPhotoUrl();
            ingredientsPhotoUrl = userProduct.getIngredientsPhotoUrl();
            inputName.setText(userProduct.getName());
            inputBrand.setText(userProduct.getBrand());
            for (ProductTypeRealm category : userProduct.getCategories()) {
                categoryIds.add(category.getId());
            }
            if (userProduct.getPrice() != null) {
                inputPrice.setText(String.format(Locale.US, "%.2f", userProduct.getPrice()));
            }
            inputCurrency.setText(userProduct.getCurrency());
            inputPurchaseDate.setText(userProduct.getPurchaseDate());
            inputPurchasePlace.setText(userProduct.getPurchasePlace());
            inputDescription.setText(userProduct.getDescription());
        }
        buttonDelete.setVisibility(userProduct != null ? View.VISIBLE : View.GONE);
        inputCurrency.setEnabled(false);
        inputPurchaseDate.setEnabled(false);
        groupProgress.setVisibility(View.GONE);

        setupCategories();
        renderPhotos();
    }

    @Override
    protected void onDestroy() {
        subscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String path = data.getData().getPath();
        if (requestCode == REQUEST_PRODUCT_PHOTO) {
            photoUrl = path;
        } else if (requestCode == REQUEST_INGREDIENTS_PHOTO) {
            ingredientsPhotoUrl = path;
        }
        renderPhotos();
    }

    @OnClick(R.id.image_add_photo)
    public void onAddPhotoClick() {
        startCamera(R.string.user_product_camera_product_instruction, REQUEST_PRODUCT_PHOTO);
    }

    @OnClick(R.id.image_add_ingredients)
    public void onAddIngredientsClick() {
        startCamera(R.string.user_product_camera_ingredients_instruction, REQUEST_INGREDIENTS_PHOTO);
    }

    @OnClick(R.id.view_purchase_date_background)
    public void onPurchaseDateClick() {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, (view, year, month, dayOfMonth) ->
                inputPurchaseDate.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @OnClick(R.id.view_currency_background)
    public void onCurrencyClick() {
        CurrencyPicker picker = CurrencyPicker.newInstance(getString(R.string.user_product_currency));
        picker.setListener((name, code, symbol, flagDrawableResID) -> {
            inputCurrency.setText(code);
            picker.dismiss();
        });
        picker.show(getSupportFragmentManager(), "CURRENCY_PICKER");
    }

    @OnClick(R.id.button_save)
    public void onSaveClick() {
        if (TextUtils.isEmpty(inputName.getText().toString().trim())) {
            inputName.setError(getString(R.string.user_product_name_required));
            scrollContainer.smoothScrollTo(0, inputName.getTop());
            return;
        }
        FirebaseUser user = mFirebaseAuth.getCurrentUser();
        if (user == null) {
            navigator.showSignInScreen(this);
            return;
        }
        toggleProgress(true);
        subscription.add(Observable.zip(
                uploadPhoto(user.getUid(), photoUrl), uploadPhoto(user.getUid(), ingredientsPhotoUrl),
                (photo, ingredients) -> {
                    photoUrl = photo.isEmpty() ? null : photo;
                    ingredientsPhotoUrl = ingredients.isEmpty() ? null : ingredients;
                    return buildUserProduct();
                })
                .flatMap(product -> userProduct == null
                        ? userProductsRepository.addUserProduct(product)
                        : userProductsRepository.updateUserProduct(product))
                .doOnNext(saved -> userProduct = saved)
                .flatMap(saved -> reportId == -1 ? Observable.just(saved)
                        : userProductsRepository.addReportProducts(reportId, Collections.singletonList(saved.getId()))
                        .map(response -> saved))
                .subscribe(saved -> {
                    toggleProgress(false);
                    userProduct = saved;
                    UserProductSavedDialog.newInstance().show(getSupportFragmentManager(), UserProductSavedDialog.TAG);
                }, error -> {
                    toggleProgress(false);
                    SaveUserProductFailedDialog dialog =
                            new SaveUserProductFailedDialogBuilder(error instanceof IOException).build();
                    dialog.setOnTryAgainClickListener(this::onSaveClick);
                    dialog.show(getSupportFragmentManager(), SaveUserProductFailedDialog.TAG);
                }));
    }

    @OnClick(R.id.button_delete)
    public void onDeleteClick() {
        DeleteUserProductDialog.newInstance(userProduct, true, () -> {
            toggleProgress(true);
            subscription.add(userProductsRepository.deleteUserProduct(userProduct.getId())
                    .subscribe(deleted -> finish(), error -> {
                        toggleProgress(false);
                        Toast.makeText(this, R.string.text_internet_error, Toast.LENGTH_SHORT).show();
                    }));
        }).show(getSupportFragmentManager(), DeleteUserProductDialog.TAG);
    }

    private void startCamera(int instructionResId, int requestCode) {
        Intent intent = new Intent(this, UserProductCameraActivity.class);
        intent.putExtra(UserProductCameraActivity.EXTRA_INSTRUCTION, getString(instructionResId));
        intent.putExtra(UserProductCameraActivity.EXTRA_REQUEST_CODE, requestCode);
        intent.putExtra(TroveAnalytics.PARAM_SCREEN_SOURCE, screenCurrent);
        startActivityForResult(intent, requestCode);
    }

    private void renderPhotos() {
        renderPhoto(photoUrl, imagePhoto, progressPhoto);
        renderPhoto(ingredientsPhotoUrl, imageIngredients, progressIngredients);
        groupIngredientsPlaceholder.setVisibility(TextUtils.isEmpty(ingredientsPhotoUrl) ? View.VISIBLE : View.GONE);
    }

    private void renderPhoto(String url, ImageView imageView, ProgressBar progressBar) {
        progressBar.setVisibility(View.GONE);
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.placeholder_product_no_image);
            return;
        }
        GlideApp.with(this)
                .load(isLocalFile(url) ? Uri.fromFile(new File(url)) : url)
                .error(R.drawable.placeholder_product_no_image)
                .centerCrop()
                .into(imageView);
    }

    private static boolean isLocalFile(String url) {
        return url != null && url.startsWith("/");
    }

    /**
     * Uploads a photo taken here and gives its address; a photo already uploaded gives its address
     * as it is, no photo an empty text.
     */
    private Observable<String> uploadPhoto(String uid, String url) {
        if (TextUtils.isEmpty(url)) {
            return Observable.just("");
        }
        if (!isLocalFile(url)) {
            return Observable.just(url);
        }
        StorageReference photoRef = FirebaseStorage.getInstance().getReference()
                .child("usr-products/prod/" + uid + "-" + System.currentTimeMillis() + "-" + UUID.randomUUID() + ".jpg");
        return Observable.<String>unsafeCreate(subscriber -> photoRef.putFile(Uri.fromFile(new File(url)))
                .addOnSuccessListener(snapshot -> photoRef.getDownloadUrl()
                        .addOnSuccessListener(uri -> {
                            subscriber.onNext(uri.toString());
                            subscriber.onCompleted();
                        })
                        .addOnFailureListener(subscriber::onError))
                .addOnFailureListener(subscriber::onError));
    }

    private UserProduct buildUserProduct() {
        ArrayList<ProductTypeRealm> categories = new ArrayList<>();
        for (Integer id : categoryIds) {
            categories.add(new ProductTypeRealm(id));
        }
        Double price = null;
        try {
            price = Double.valueOf(inputPrice.getText().toString().trim());
        } catch (NumberFormatException e) {
            // An empty or unreadable price is left out.
        }
        UserProduct product = new UserProduct(photoUrl, ingredientsPhotoUrl,
                inputName.getText().toString().trim(), inputBrand.getText().toString().trim(),
                categories, price, emptyToNull(inputCurrency), emptyToNull(inputPurchaseDate),
                emptyToNull(inputPurchasePlace), emptyToNull(inputDescription));
        if (userProduct != null) {
            product.realmSet$id(userProduct.getId());
        }
        return product;
    }

    private static String emptyToNull(EditText input) {
        String text = input.getText().toString().trim();
        return text.isEmpty() ? null : text;
    }

    private void toggleProgress(boolean show) {
        groupProgress.setVisibility(show ? View.VISIBLE : View.GONE);
        buttonSave.setEnabled(!show);
        buttonDelete.setEnabled(!show);
    }

    private void setupCategories() {
        recyclerProductCategories.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerProductCategories.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new CheckBox(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ProductType type = ProductType.values()[position];
                int id = type.ordinal() + 1;
                CheckBox checkBox = (CheckBox) holder.itemView;
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setText(type.getNameResId());
                checkBox.setChecked(categoryIds.contains(id));
                checkBox.setOnCheckedChangeListener((button, checked) -> {
                    if (checked) {
                        categoryIds.add(id);
                    } else {
                        categoryIds.remove(id);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return ProductType.values().length;
            }
        });
    }
}
