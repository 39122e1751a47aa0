/*
 * Connects the InputAddressActivity layout to the activity's view fields and wires the confirm
 * button to onConfirmClicked, then undoes both in unbind. The constructor looks up each view by id
 * under the source view, and each lookup fails when the view is absent or of the wrong type. It
 * keeps the confirm button in view7f09008a so that unbind can detach its click listener. unbind
 * clears target before anything else, so calling it a second time throws instead of repeating the
 * work.
 */
package com.talvafen.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.talvafen.R;

@SuppressWarnings("all")
public class InputAddressActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses it as the already-cleared flag.
   */
  private InputAddressActivity target;

  /**
   * Same view as target.buttonConfirm, kept here so its listener can still be removed after the
   * activity field is nulled.
   */
  private View view7f09008a;

  /**
   * Uses the window decor view as the search root, so the layout must already be set on the
   * activity when this runs.
   */
  public InputAddressActivity_ViewBinding(InputAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputAddressActivity_ViewBinding(final InputAddressActivity target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped view throws, and the quoted text names the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layoutInputName = Utils.findRequiredViewAsType(source, R.id.layout_input_name, "field 'layoutInputName'", TextInputLayout.class);
    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", EditText.class);
    target.layoutInputAddress = Utils.findRequiredViewAsType(source, R.id.layout_input_address, "field 'layoutInputAddress'", TextInputLayout.class);
    target.inputAddress = Utils.findRequiredViewAsType(source, R.id.input_address, "field 'inputAddress'", EditText.class);
    target.layoutInputCity = Utils.findRequiredViewAsType(source, R.id.layout_input_city, "field 'layoutInputCity'", TextInputLayout.class);
    target.inputCity = Utils.findRequiredViewAsType(source, R.id.input_city, "field 'inputCity'", EditText.class);
    target.layoutInputSubDistrict = Utils.findRequiredViewAsType(source, R.id.layout_input_sub_district, "field 'layoutInputSubDistrict'", TextInputLayout.class);
    target.inputSubDistrict = Utils.findRequiredViewAsType(source, R.id.input_sub_district, "field 'inputSubDistrict'", EditText.class);
    target.layoutInputPostalCode = Utils.findRequiredViewAsType(source, R.id.layout_input_postal_code, "field 'layoutInputPostalCode'", TextInputLayout.class);
    target.inputPostalCode = Utils.findRequiredViewAsType(source, R.id.input_postal_code, "field 'inputPostalCode'", EditText.class);
    target.layoutInputProvince = Utils.findRequiredViewAsType(source, R.id.layout_input_province, "field 'layoutInputProvince'", TextInputLayout.class);
    target.inputProvince = Utils.findRequiredViewAsType(source, R.id.input_province, "field 'inputProvince'", EditText.class);
    target.layoutInputCountry = Utils.findRequiredViewAsType(source, R.id.layout_input_country, "field 'layoutInputCountry'", TextInputLayout.class);
    target.inputCountry = Utils.findRequiredViewAsType(source, R.id.input_country, "field 'inputCountry'", EditText.class);
    target.layoutInputPhone = Utils.findRequiredViewAsType(source, R.id.layout_input_phone, "field 'layoutInputPhone'", TextInputLayout.class);
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhone'", EditText.class);
    // Bound as a plain View because only its visibility is needed, so no type cast is checked.
    target.loadingView = Utils.findRequiredView(source, R.id.fullscreen_loading_container, "field 'loadingView'");
    // The description names both the field and the method because this one view backs the button
    // field and the click handler.
    view = Utils.findRequiredView(source, R.id.button_confirm, "field 'buttonConfirm' and method 'onConfirmClicked'");
    target.buttonConfirm = Utils.castView(view, R.id.button_confirm, "field 'buttonConfirm'", Button.class);
    view7f09008a = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap calls onConfirmClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Copy to a local, then clear the field before nulling views, so a second unbind hits the null
    // check and throws.
    InputAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field keeps the activity from holding the layout after unbinding.
    target.toolbar = null;
    target.layoutInputName = null;
    target.inputName = null;
    target.layoutInputAddress = null;
    target.inputAddress = null;
    target.layoutInputCity = null;
    target.inputCity = null;
    target.layoutInputSubDistrict = null;
    target.inputSubDistrict = null;
    target.layoutInputPostalCode = null;
    target.inputPostalCode = null;
    target.layoutInputProvince = null;
    target.inputProvince = null;
    target.layoutInputCountry = null;
    target.inputCountry = null;
    target.layoutInputPhone = null;
    target.inputPhone = null;
    target.loadingView = null;
    target.buttonConfirm = null;

    // Removing the listener breaks the link from the button back to target through the anonymous
    // click handler.
    view7f09008a.setOnClickListener(null);
    view7f09008a = null;
  }
}
