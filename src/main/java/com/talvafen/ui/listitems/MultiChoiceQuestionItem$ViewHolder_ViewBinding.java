/*
 * Connects the multi-choice question layout to its view holder: the constructor looks up the
 * title, subtitle, choices list and other-text field by id and assigns them, and unbind nulls all
 * four fields.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class MultiChoiceQuestionItem$ViewHolder_ViewBinding implements Unbinder {
  private MultiChoiceQuestionItem.ViewHolder target;

  public MultiChoiceQuestionItem$ViewHolder_ViewBinding(MultiChoiceQuestionItem.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_multi_choice_question_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.item_multi_choice_question_tvSubtitle, "field 'tvSubtitle'", TextView.class);
    target.rvChoices = Utils.findRequiredViewAsType(source, R.id.item_multi_choice_question_rvChoices, "field 'rvChoices'", RecyclerView.class);
    target.etOther = Utils.findRequiredViewAsType(source, R.id.item_multi_choice_question_etOther, "field 'etOther'", EditText.class);
  }

  @Override
  public void unbind() {
    MultiChoiceQuestionItem.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind fails here instead of touching a
    // holder whose fields were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubtitle = null;
    target.rvChoices = null;
    target.etOther = null;
  }
}
