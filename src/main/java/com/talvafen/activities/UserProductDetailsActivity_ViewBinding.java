/*
 * Uses ButterKnife to link UserProductDetailsActivity's fields to views in its layout and to route
 * taps on six views to the activity's click methods. The two-argument constructor looks up each
 * required view by id, casts it where a typed field needs it, and assigns it. For each clickable
 * view it also keeps the View in a private field and attaches a debouncing listener. unbind undoes
 * all of this once: it nulls the activity's view fields and detaches the six listeners, and a
 * second call throws.
 */
package com.talvafen.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class UserProductDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private UserProductDetailsActivity target;

  /**
   * The six private View fields each hold one clickable view, only so that unbind can remove its
   * listener.
   */
  private View view7f09020c;

  private View view7f09020b;

  private View view7f090625;

  private View view7f090652;

  private View view7f0900a4;

  private View view7f090090;

  public UserProductDetailsActivity_ViewBinding(UserProductDetailsActivity target) {
    // Searches the whole window from its decor view, so the activity's layout must already be set;
    // a missing view makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public UserProductDetailsActivity_ViewBinding(final UserProductDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Finds the view by id and casts it to the given class. The description string only feeds the
    // error message thrown when the view is absent or of the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'scrollContainer'", NestedScrollView.class);
    target.progressPhoto = Utils.findRequiredViewAsType(source, R.id.progress_photo, "field 'progressPhoto'", ProgressBar.class);
    target.imagePhoto = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'imagePhoto'", ImageView.class);
    // Views that are both a field and a click target are found first as plain View and then cast,
    // so the uncast View can be kept for unbinding.
    view = Utils.findRequiredView(source, R.id.image_add_photo, "field 'imageAddPhoto' and method 'onAddPhotoClick'");
    target.imageAddPhoto = Utils.castView(view, R.id.image_add_photo, "field 'imageAddPhoto'", ImageView.class);
    view7f09020c = view;
    // The anonymous listener captures target, so it keeps the activity reachable until unbind
    // removes it. ButterKnife's debouncing drops a tap that arrives before the previous one is
    // re-enabled, so a quick double tap calls onAddPhotoClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPhotoClick();
      }
    });
    target.progressIngredients = Utils.findRequiredViewAsType(source, R.id.progress_ingredients, "field 'progressIngredients'", ProgressBar.class);
    target.imageIngredients = Utils.findRequiredViewAsType(source, R.id.image_ingredients, "field 'imageIngredients'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_add_ingredients, "field 'imageAddIngredients' and method 'onAddIngredientsClick'");
    target.imageAddIngredients = Utils.castView(view, R.id.image_add_ingredients, "field 'imageAddIngredients'", ImageView.class);
    view7f09020b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddIngredientsClick();
      }
    });
    target.groupIngredientsPlaceholder = Utils.findRequiredViewAsType(source, R.id.group_ingredients_placeholder, "field 'groupIngredientsPlaceholder'", Group.class);
    // Plain inputs get no listeners here, so their text is only read or written through these
    // fields.
    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", EditText.class);
    target.inputBrand = Utils.findRequiredViewAsType(source, R.id.input_brand, "field 'inputBrand'", EditText.class);
    target.recyclerProductCategories = Utils.findRequiredViewAsType(source, R.id.recycler_product_categories, "field 'recyclerProductCategories'", RecyclerView.class);
    target.inputPrice = Utils.findRequiredViewAsType(source, R.id.input_price, "field 'inputPrice'", EditText.class);
    target.inputCurrency = Utils.findRequiredViewAsType(source, R.id.input_currency, "field 'inputCurrency'", EditText.class);
    target.inputPurchaseDate = Utils.findRequiredViewAsType(source, R.id.input_purchase_date, "field 'inputPurchaseDate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.view_purchase_date_background, "field 'viewPurchaseDateBackground' and method 'onPurchaseDateClick'");
    // Stored as a plain View without a cast, so any view type in the layout is accepted for this
    // id.
    target.viewPurchaseDateBackground = view;
    view7f090652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPurchaseDateClick();
      }
    });
    // The currency background, like the purchase-date one, is a tappable View rather than the
    // EditText itself.
    view = Utils.findRequiredView(source, R.id.view_currency_background, "field 'viewCurrencyBackground' and method 'onCurrencyClick'");
    target.viewCurrencyBackground = view;
    view7f090625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCurrencyClick();
      }
    });
    target.inputPurchasePlace = Utils.findRequiredViewAsType(source, R.id.input_purchase_place, "field 'inputPurchasePlace'", EditText.class);
    target.inputDescription = Utils.findRequiredViewAsType(source, R.id.input_description, "field 'inputDescription'", EditText.class);
    // castView throws if the element with this id is not a Button or a subclass of it; the same
    // holds for the delete button.
    view = Utils.findRequiredView(source, R.id.button_save, "field 'buttonSave' and method 'onSaveClick'");
    target.buttonSave = Utils.castView(view, R.id.button_save, "field 'buttonSave'", Button.class);
    view7f0900a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_delete, "field 'buttonDelete' and method 'onDeleteClick'");
    target.buttonDelete = Utils.castView(view, R.id.button_delete, "field 'buttonDelete'", Button.class);
    view7f090090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    // Bound last and without a listener.
    target.groupProgress = Utils.findRequiredViewAsType(source, R.id.group_progress, "field 'groupProgress'", Group.class);
  }

  @Override
  public void unbind() {
    // The reference is copied to a local before the field is cleared, so the rest of unbind can
    // still reach the activity.
    UserProductDetailsActivity target = this.target;
    // A second unbind fails here with a clear message, before it could reach the listener fields
    // that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity sees null.
    target.toolbar = null;
    target.scrollContainer = null;
    target.progressPhoto = null;
    target.imagePhoto = null;
    target.imageAddPhoto = null;
    target.progressIngredients = null;
    target.imageIngredients = null;
    target.imageAddIngredients = null;
    target.groupIngredientsPlaceholder = null;
    target.inputName = null;
    target.inputBrand = null;
    target.recyclerProductCategories = null;
    target.inputPrice = null;
    target.inputCurrency = null;
    target.inputPurchaseDate = null;
    target.viewPurchaseDateBackground = null;
    target.viewCurrencyBackground = null;
    target.inputPurchasePlace = null;
    target.inputDescription = null;
    target.buttonSave = null;
    target.buttonDelete = null;
    target.groupProgress = null;

    // Detaching each listener breaks the view's link to the captured activity. The field is then
    // nulled; the same pattern repeats for all six views.
    view7f09020c.setOnClickListener(null);
    view7f09020c = null;
    view7f09020b.setOnClickListener(null);
    view7f09020b = null;
    view7f090652.setOnClickListener(null);
    view7f090652 = null;
    view7f090625.setOnClickListener(null);
    view7f090625 = null;
    view7f0900a4.setOnClickListener(null);
    view7f0900a4 = null;
    view7f090090.setOnClickListener(null);
    view7f090090 = null;
  }
}
