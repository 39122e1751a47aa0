/*
 * Connects a QuestionsGroupHeaderItem.ViewHolder to its single title TextView by looking it up by
 * id in the source view, which must contain it. unbind nulls that field and the stored target, so
 * a second call throws IllegalStateException.
 */
package com.talvafen.ui.headeritems;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class QuestionsGroupHeaderItem$ViewHolder_ViewBinding implements Unbinder {
  private QuestionsGroupHeaderItem.ViewHolder target;

  public QuestionsGroupHeaderItem$ViewHolder_ViewBinding(QuestionsGroupHeaderItem.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_questions_group_tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionsGroupHeaderItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
