/*
 * Sets DiaryByAreaTab's two view fields by id when constructed and clears them in unbind. A second
 * unbind throws, since the first one nulls target.
 */
package com.talvafen.custom.tabs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

/**
 * ButterKnife binding for DiaryByAreaTab's icon and title.
 */
public class DiaryByAreaTab_ViewBinding implements Unbinder {
  private DiaryByAreaTab target;

  public DiaryByAreaTab_ViewBinding(DiaryByAreaTab target) {
    // The tab is its own source, so both ids must be found within the tab's own view tree.
    this(target, target);
  }

  public DiaryByAreaTab_ViewBinding(DiaryByAreaTab target, View source) {
    this.target = target;

    target.imageTab = Utils.findRequiredViewAsType(source, R.id.image_tab, "field 'imageTab'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DiaryByAreaTab target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes the check above reject any later unbind.
    this.target = null;

    target.imageTab = null;
    target.textTitle = null;
  }
}
