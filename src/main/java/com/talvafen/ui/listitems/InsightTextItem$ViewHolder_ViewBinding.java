/*
 * Finds the title text view of the text row, checks its type, and stores it on the holder. unbind
 * clears it and may run only once; a second call throws.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class InsightTextItem$ViewHolder_ViewBinding implements Unbinder {
  private InsightTextItem.ViewHolder target;

  public InsightTextItem$ViewHolder_ViewBinding(InsightTextItem.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_insight_text_tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    InsightTextItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what turns any later unbind into the exception above.
    this.target = null;

    target.tvTitle = null;
  }
}
