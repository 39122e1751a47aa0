/*
 * Resolves the counter row's five views, which are the title, the number, the description and the
 * decrease and increase icons, from the inflated row and stores them on the holder. unbind takes
 * the target out first, so a second call throws, and then clears each view reference.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class CounterQuestionItem$ViewHolder_ViewBinding implements Unbinder {
  private CounterQuestionItem.ViewHolder target;

  public CounterQuestionItem$ViewHolder_ViewBinding(CounterQuestionItem.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_counter_question_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.item_counter_question_tvNumber, "field 'tvNumber'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.item_counter_question_tvDesc, "field 'tvDesc'", TextView.class);
    // Both icons are cast to ImageView; the item loads images into them and uses the left icon's
    // id to tell a decrease click from an increase click.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.item_counter_question_ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.item_counter_question_ivRightIcon, "field 'ivRightIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    CounterQuestionItem.ViewHolder target = this.target;
    // Guards against clearing the same bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNumber = null;
    target.tvDesc = null;
    target.ivLeftIcon = null;
    target.ivRightIcon = null;
  }
}
