/*
 * Connects DiaryByAreaItem.ViewHolder to its layout by looking up the area image, the progress bar
 * and the two text views by id. Each view must exist with the expected type. Unbind sets them to
 * null so the holder no longer references the views.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class DiaryByAreaItem$ViewHolder_ViewBinding implements Unbinder {
  private DiaryByAreaItem.ViewHolder target;

  public DiaryByAreaItem$ViewHolder_ViewBinding(DiaryByAreaItem.ViewHolder target, View source) {
    this.target = target;

    target.imageArea = Utils.findRequiredViewAsType(source, R.id.image_area, "field 'imageArea'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.textDaysAgo = Utils.findRequiredViewAsType(source, R.id.text_days_ago, "field 'textDaysAgo'", TextView.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
  }

  @Override
  public void unbind() {
    DiaryByAreaItem.ViewHolder target = this.target;
    // Throws when the bindings were already cleared, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageArea = null;
    target.progressBar = null;
    target.textDaysAgo = null;
    target.textDate = null;
  }
}
