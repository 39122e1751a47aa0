/*
 * Connects EmptyPlaceholderItem.ViewHolder to its layout. The container is fetched as a plain
 * View, while the icon, title, description and call-to-action button are fetched with a type
 * check. Unbind sets all five references to null.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class EmptyPlaceholderItem$ViewHolder_ViewBinding implements Unbinder {
  private EmptyPlaceholderItem.ViewHolder target;

  public EmptyPlaceholderItem$ViewHolder_ViewBinding(EmptyPlaceholderItem.ViewHolder target,
      View source) {
    this.target = target;

    // This lookup does no type conversion, unlike the others, because the field is declared as
    // View, so any view with this id is accepted.
    target.viewContainer = Utils.findRequiredView(source, R.id.item_viewContainer, "field 'viewContainer'");
    target.imagePlaceholder = Utils.findRequiredViewAsType(source, R.id.image_placeholder, "field 'imagePlaceholder'", ImageView.class);
    target.textPlaceholderTitle = Utils.findRequiredViewAsType(source, R.id.text_placeholder_title, "field 'textPlaceholderTitle'", TextView.class);
    target.textPlaceholderDescription = Utils.findRequiredViewAsType(source, R.id.text_placeholder_description, "field 'textPlaceholderDescription'", TextView.class);
    target.buttonCTA = Utils.findRequiredViewAsType(source, R.id.button_cta, "field 'buttonCTA'", Button.class);
  }

  @Override
  public void unbind() {
    EmptyPlaceholderItem.ViewHolder target = this.target;
    // A repeated unbind throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewContainer = null;
    target.imagePlaceholder = null;
    target.textPlaceholderTitle = null;
    target.textPlaceholderDescription = null;
    target.buttonCTA = null;
  }
}
