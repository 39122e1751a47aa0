/*
 * Wires the title and text-box views of a single text box question row into
 * SingleTextBoxQuestionItem.ViewHolder and nulls them on unbind. Each lookup fails with an
 * exception naming the field if the id is absent or the view has the wrong type. A second unbind
 * throws, because target is cleared first.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SingleTextBoxQuestionItem$ViewHolder_ViewBinding implements Unbinder {
  private SingleTextBoxQuestionItem.ViewHolder target;

  public SingleTextBoxQuestionItem$ViewHolder_ViewBinding(SingleTextBoxQuestionItem.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_single_text_box_question_tvTitle, "field 'tvTitle'", TextView.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.item_single_text_box_question_etText, "field 'etText'", EditText.class);
  }

  @Override
  public void unbind() {
    SingleTextBoxQuestionItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etText = null;
  }
}
