/*
 * Finds the quiz option row's title TextView by id, stores it in the holder and nulls it in
 * unbind. Only the first unbind succeeds; later calls throw because target is already null.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class QuizOptionItem$ViewHolder_ViewBinding implements Unbinder {
  private QuizOptionItem.ViewHolder target;

  public QuizOptionItem$ViewHolder_ViewBinding(QuizOptionItem.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_quiz_option_tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    QuizOptionItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
