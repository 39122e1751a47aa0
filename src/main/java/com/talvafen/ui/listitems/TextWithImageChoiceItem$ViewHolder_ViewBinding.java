/*
 * Binds the five views of a TextWithImageChoiceItem row into its holder: the root group, the
 * image, the selection overlay, the emoticon text and the title. These lookups run inside
 * ButterKnife.bind in the holder's constructor, before that constructor reads tvTitle's background
 * and padding. tvTitle must therefore be assigned here first.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class TextWithImageChoiceItem$ViewHolder_ViewBinding implements Unbinder {
  private TextWithImageChoiceItem.ViewHolder target;

  public TextWithImageChoiceItem$ViewHolder_ViewBinding(TextWithImageChoiceItem.ViewHolder target,
      View source) {
    this.target = target;

    // rootView accepts any ViewGroup, while the others must be an ImageView or a TextView. Each
    // lookup throws, naming its field, if the id is absent or the type differs.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.item_text_with_image_clRootView, "field 'rootView'", ViewGroup.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_text_with_image_ivImage, "field 'ivImage'", ImageView.class);
    target.ivSelectedOverlay = Utils.findRequiredViewAsType(source, R.id.item_text_with_image_ivSelectedOverlay, "field 'ivSelectedOverlay'", ImageView.class);
    target.tvImage = Utils.findRequiredViewAsType(source, R.id.item_text_with_image_tvImage, "field 'tvImage'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_text_with_image_tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TextWithImageChoiceItem.ViewHolder target = this.target;
    // Only one unbind is allowed; the nulled target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.ivImage = null;
    target.ivSelectedOverlay = null;
    target.tvImage = null;
    target.tvTitle = null;
  }
}
