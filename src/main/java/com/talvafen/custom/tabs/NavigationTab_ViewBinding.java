/*
 * Sets NavigationTab's icon and title fields from views found by id, and unbind sets them back to
 * null; unbind may run once only.
 */
package com.talvafen.custom.tabs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

/**
 * ButterKnife binding for NavigationTab's icon and title.
 */
public class NavigationTab_ViewBinding implements Unbinder {
  private NavigationTab target;

  public NavigationTab_ViewBinding(NavigationTab target) {
    // Used when the tab itself is the root to search, so its own view tree must hold image_icon
    // and text_title.
    this(target, target);
  }

  public NavigationTab_ViewBinding(NavigationTab target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type.
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    NavigationTab target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIcon = null;
    target.textTitle = null;
  }
}
