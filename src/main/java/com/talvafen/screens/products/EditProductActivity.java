/*
 * Shows a stash product in an AddProductFragment under a header bar, for viewing, editing or
 * manual creation. Intent extras choose the path: a positive id loads the product from the
 * repository off the main thread, and otherwise the product parsed from JSON is used directly,
 * which may be null. Header buttons switch edit mode and forward save to the fragment. The
 * fragment reports back through the Interactor callbacks, either to enable saving or to return a
 * manually added product. Photo results from the camera, gallery or deletion screens arrive in
 * onActivityResult and go to the current fragment only if it is an AddProductFragment.
 */
package com.talvafen.screens.products;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talvafen.R;
import com.talvafen.base.BaseActivity;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.configs.TransitionType;
import com.talvafen.data.Repositories;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.StashProductType;
import com.talvafen.data.models.products.domain.SkinCareProduct;
import com.talvafen.data.models.products.domain.UserStashProduct;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;
import com.talvafen.navigation.Navigator;
import com.talvafen.utils.GeneralHelpers;

import eu.davidea.flexibleadapter.utils.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

public class EditProductActivity extends BaseActivity implements AddProductFragment.Interactor {

  /**
   * These keys are read in getIntentData; the type extra holds an enum ordinal, not a name.
   */
  public static final String EXTRA_STASH_PRODUCT_ID = "EXTRA_STASH_PRODUCT_ID";
  public static final String EXTRA_STASH_PRODUCT_TYPE = "EXTRA_STASH_PRODUCT_TYPE";
  public static final String EXTRA_STASH_PRODUCT = "EXTRA_STASH_PRODUCT";
  public static final String EXTRA_EXIT_CALLER_SCREEN_ON_FINISHED = "EXTRA_EXIT_CALLER_SCREEN_ON_FINISH";

  private static final String TAG = EditProductActivity.class.getSimpleName();

  @BindView(R.id.header_bar_tvTitle) TextView tvHeaderTitle;
  @BindView(R.id.header_bar_ivLeftButton) ImageView ivHeaderLeftButton;
  @BindView(R.id.header_bar_ivRightButton) ImageView ivHeaderRightButton;
  @BindView(R.id.header_bar_btnRightButton) Button btnHeaderRight;

  /**
   * A value above zero marks a stored product; it decides loading, the edit icon and whether the
   * fragment is editable.
   */
  private int stashProductId;
  private UserStashProduct stashProduct;
  private StashProductType stashProductType;
  private boolean isInEditMode;
  private boolean exitCallerScreenOnFinished;

  @Override
  protected void getIntentData(Bundle extras) {
    stashProductId = extras.getInt(EXTRA_STASH_PRODUCT_ID, 0);
    // A missing type extra falls back to ordinal 0, the first StashProductType constant; any value
    // outside the enum's range throws here.
    stashProductType = StashProductType.values()[extras.getInt(EXTRA_STASH_PRODUCT_TYPE, 0)];
    String stashProductRaw = extras.getString(EXTRA_STASH_PRODUCT, null);
    // With an empty or absent JSON string, stashProduct stays null, and onCreate passes that null
    // to the fragment when no id was given.
    if (!TextUtils.isEmpty(stashProductRaw)) {
      stashProduct = Parser.getInstance().parseUserStashProduct(stashProductRaw);
    }
    exitCallerScreenOnFinished = extras.getBoolean(EXTRA_EXIT_CALLER_SCREEN_ON_FINISHED);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_general;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupUI();
    // Example: id 42 loads from the repository and shows the edit icon; id 0 shows the parsed
    // product and hides the edit icon.
    if (stashProductId > 0) {
      loadData();
    } else {
      updateContent(stashProduct);
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Relaunch with the new extras
    Bundle extras = intent.getExtras();
    // Intents without extras are ignored and the current screen stays. Otherwise the relaunch
    // replaces this instance, so getIntentData and onCreate run again with the new values.
    if (extras != null) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
      finish();
    }
  }

  private void loadData() {
    // Queries on the io scheduler and builds the fragment on the main thread. Errors are logged,
    // shown to the user, and the screen is closed.
    compositeDisposable.add(Repositories.getInstance().stashProductRepository
      .getUserStashProductByTypeAndId(stashProductType, stashProductId)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(this::updateContent, e -> {
        Log.e(TAG, e.getLocalizedMessage(), e);
        Toast.makeText(this, R.string.something_went_wrong_try_again, Toast.LENGTH_SHORT).show();
        // Reusing the back handler also clears exitCallerScreenOnFinished before finishing.
        onBackButtonClick();
      }));
  }

  private void updateContent(UserStashProduct stashProduct) {
    AddProductFragment fragment = AddProductFragment.newInstance(stashProduct, exitCallerScreenOnFinished);
    // Stored products (id above zero) are marked editable; every other product gets false.
    fragment.setEditable(stashProductId > 0);

    pushFragment(fragment, null, false);
  }

  private void setupUI() {
    ivHeaderLeftButton.setVisibility(View.VISIBLE);
    ivHeaderLeftButton.setImageResource(R.drawable.ripple_ic_back);

    ivHeaderRightButton.setImageResource(R.drawable.ripple_ic_edit);
    // btnHeaderRight's visibility is not set here, so it keeps whatever the layout declares until
    // toggleEditMode runs.
    ivHeaderRightButton.setVisibility(stashProductId > 0 ? View.VISIBLE : View.GONE);
  }

  @Override
  protected TransitionType shouldFinishWithTransitionType() {
    return TransitionType.SLIDE_IN_BOTTOM;
  }

  @OnClick(R.id.header_bar_ivLeftButton)
  public void onBackButtonClick() {
    // The flag is reset so that a back press does not carry the exit-caller request; the fragment
    // got its own value at creation.
    exitCallerScreenOnFinished = false;
    finish();
  }

  @OnClick(R.id.header_bar_ivRightButton)
  public void onEditClick() {
    toggleEditMode(true);
  }

  @OnClick(R.id.header_bar_btnRightButton)
  public void onSaveClick() {
    Fragment currentFragment = getCurrentFragment();
    // Save is ignored if a different fragment is on top.
    if (currentFragment instanceof AddProductFragment) {
      ((AddProductFragment) currentFragment).onSaveClick();
    }
  }

  public void toggleEditMode(boolean enabled) {
    isInEditMode = enabled;
    // The edit icon and save button swap places: editing shows save, and leaving edit mode shows
    // the edit icon again. The header changes even when the current fragment is not an
    // AddProductFragment.
    if (isInEditMode) {
      ivHeaderRightButton.setVisibility(View.GONE);
      btnHeaderRight.setVisibility(View.VISIBLE);
    } else {
      ivHeaderRightButton.setVisibility(View.VISIBLE);
      btnHeaderRight.setVisibility(View.GONE);
    }

    Fragment currentFragment = getCurrentFragment();
    if (currentFragment instanceof AddProductFragment) {
      AddProductFragment fragment = (AddProductFragment) currentFragment;
      fragment.toggleEditMode(enabled);
    }
  }

  @Override
  public void onProductInfoRequiredFieldsChanged(boolean enabled) {
    // Lets the fragment keep the save button disabled until its required fields are filled.
    btnHeaderRight.setEnabled(enabled);
  }

  @Override
  public void onAddedProductManually(UserStashProduct product) {
    // Return created product to caller
    returnSearchResult(product.toRequestSkinCareProduct(), StashProductType.MANUAL);
  }

  private void returnSearchResult(SkinCareProduct skinCareProduct, StashProductType productType) {
    Bundle bundle = new Bundle();
    bundle.putString("EXTRA_SKIN_CARE_PRODUCT",
                     Parser.getInstance().toJson(skinCareProduct));
    // The ordinal matches how getIntentData decodes EXTRA_STASH_PRODUCT_TYPE, so reordering the
    // StashProductType constants changes what receivers read.
    bundle.putInt("EXTRA_RESULT_PRODUCT_TYPE", productType.ordinal());
    Navigator.returnResultOK(this, bundle);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 1013:
        // Create new product photo, update content
        if (resultCode == RESULT_OK && data != null) {
          String productPhotoPath = data.getExtras().getString("RESULT_EXTRA_CAPTURED_PHOTO_PATH");
          updateProductPhotoImages(productPhotoPath);
        } else {
          // Cancel
          updateProductPhotoImages(null);
        }
        break;
      case 1014:
        // Get product photo from gallery, update content
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
          Uri selectedImageUri = data.getData();
          handleImageFromPicker(selectedImageUri);
        } else {
          // Cancel
          updateProductPhotoImages(null);
        }
        break;
      case 1015:
        // Delete product image and photo, update content
        if (resultCode == RESULT_OK && data != null) {
          String photoData = data.getExtras().getString("RESULT_EXTRA_DELETED_PHOTO");
          // An OK result with an empty photo extra does nothing, while a non-OK result calls the
          // fragment with null.
          if (!TextUtils.isEmpty(photoData)) {
            deleteProductPhotoImage(Parser.getInstance().parseSelfiePhoto(photoData));
          }
        } else {
          deleteProductPhotoImage(null);
        }
        break;
    }
  }

  private void handleImageFromPicker(Uri imageUri) {
    // The picked image is decoded to a bitmap that fits within 1440 by 1920 pixels and keeps its
    // aspect ratio. It is then written to a file whose path reaches the fragment the same way a
    // camera photo does.
    GlideApp.with(this)
      .asBitmap()
      .load(imageUri)
      .defaultPlaceholderAndFallback(this)
      .centerInside()
      .into(new CustomTarget<Bitmap>(1440, 1920) {
        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }

        // Failures and clears are ignored, so a failed picker load leaves the fragment's photo
        // unchanged and sends no null update.
        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
          Log.i(TAG, "Bitmap size: W=" + resource.getWidth() + ", H=" + resource.getHeight());
          try {
            String savedProductPhoto = GeneralHelpers.savePhoto(EditProductActivity.this,
                                                                resource,
                                                                System.currentTimeMillis());
            updateProductPhotoImages(savedProductPhoto);
          } catch (IOException e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
          }
        }
      });
  }

  private void updateProductPhotoImages(String imagePath) {
    File newProductImageFile = null;
    // A null or empty path gives a null File, which the fragment receives as the cancel case.
    if (!TextUtils.isEmpty(imagePath)) {
      newProductImageFile = new File(imagePath);
    }

    Fragment fragment = getCurrentFragment();
    if (fragment instanceof AddProductFragment) {
      AddProductFragment addProductFragment = (AddProductFragment) fragment;
      addProductFragment.onProductPhotoTaken(newProductImageFile);
    }
  }

  private void deleteProductPhotoImage(SelfiePhoto deletedProductPhoto) {
    Fragment fragment = getCurrentFragment();
    if (fragment instanceof AddProductFragment) {
      AddProductFragment addProductFragment = (AddProductFragment) fragment;
      addProductFragment.onProductPhotoDeleted(deletedProductPhoto);
    }
  }
}
