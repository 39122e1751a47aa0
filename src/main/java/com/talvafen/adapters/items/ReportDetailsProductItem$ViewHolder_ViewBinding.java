/*
 * Attaches the views of the product card layout to a ReportDetailsProductItem.ViewHolder. The
 * constructor fills the holder's progress bar, photo, title and tag-container fields by resource
 * id, and unbind sets them back to null. It is created through ButterKnife.bind in the holder's
 * constructor, so the views are looked up once per holder.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.talvafen.R;

public class ReportDetailsProductItem$ViewHolder_ViewBinding implements Unbinder {
  private ReportDetailsProductItem.ViewHolder target;

  public ReportDetailsProductItem$ViewHolder_ViewBinding(ReportDetailsProductItem.ViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup throws, naming the field, if the id is absent or the view has another
    // class, so a layout mismatch shows up as soon as a holder is built.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.imagePhoto = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'imagePhoto'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.layoutTagsProductType = Utils.findRequiredViewAsType(source, R.id.layout_tags_product_type, "field 'layoutTagsProductType'", TagContainerLayout.class);
  }

  @Override
  public void unbind() {
    ReportDetailsProductItem.ViewHolder target = this.target;
    // unbind can run only once; target is dropped before the fields are cleared, so a repeated
    // call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.imagePhoto = null;
    target.textTitle = null;
    target.layoutTagsProductType = null;
  }
}
