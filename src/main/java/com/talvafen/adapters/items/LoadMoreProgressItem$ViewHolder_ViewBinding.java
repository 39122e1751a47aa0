/*
 * Connects a LoadMoreProgressItem.ViewHolder to its layout. The constructor finds the progress bar
 * and error text by id and stores them in the holder. unbind clears both fields once and throws if
 * called a second time.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class LoadMoreProgressItem$ViewHolder_ViewBinding implements Unbinder {
  private LoadMoreProgressItem.ViewHolder target;

  public LoadMoreProgressItem$ViewHolder_ViewBinding(LoadMoreProgressItem.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if either id is absent or the view has another type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.textError = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'textError'", TextView.class);
  }

  @Override
  public void unbind() {
    LoadMoreProgressItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.textError = null;
  }
}
