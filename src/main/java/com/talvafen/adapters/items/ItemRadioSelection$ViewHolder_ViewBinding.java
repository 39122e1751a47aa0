/*
 * Connects an ItemRadioSelection.ViewHolder to its layout. The constructor finds the radio button
 * by id and stores it in the holder, and unbind clears it once, throwing if called again.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ItemRadioSelection$ViewHolder_ViewBinding implements Unbinder {
  private ItemRadioSelection.ViewHolder target;

  public ItemRadioSelection$ViewHolder_ViewBinding(ItemRadioSelection.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a RadioButton.
    target.radioButtonOption = Utils.findRequiredViewAsType(source, R.id.radio_button_option, "field 'radioButtonOption'", RadioButton.class);
  }

  @Override
  public void unbind() {
    ItemRadioSelection.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButtonOption = null;
  }
}
