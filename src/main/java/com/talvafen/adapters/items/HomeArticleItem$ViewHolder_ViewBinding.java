/*
 * Binds the five view fields of a HomeArticleItem holder to views found by id, and clears them
 * when unbound.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class HomeArticleItem$ViewHolder_ViewBinding implements Unbinder {
  private HomeArticleItem.ViewHolder target;

  public HomeArticleItem$ViewHolder_ViewBinding(HomeArticleItem.ViewHolder target, View source) {
    this.target = target;

    // A lookup throws an exception naming the quoted field if source lacks the id or holds a view
    // of another type there.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.imagePhoto = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'imagePhoto'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'textDescription'", TextView.class);
    target.textReaders = Utils.findRequiredViewAsType(source, R.id.text_readers, "field 'textReaders'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeArticleItem.ViewHolder target = this.target;
    // Clearing target before nulling the fields makes any later unbind call throw. After this, the
    // holder's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.imagePhoto = null;
    target.textTitle = null;
    target.textDescription = null;
    target.textReaders = null;
  }
}
