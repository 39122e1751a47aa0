/*
 * Wires the views of a single-choice question row into the fields of
 * SingleChoiceQuestionItem.ViewHolder, and clears them again on unbind. The constructor fills
 * every field from the row's root view. unbind nulls the same eight fields, so the holder no
 * longer refers to the row's views.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.Chip;
import com.talvafen.R;

public class SingleChoiceQuestionItem$ViewHolder_ViewBinding implements Unbinder {
  private SingleChoiceQuestionItem.ViewHolder target;

  /**
   * Each lookup fails with an exception naming the quoted field if the id is absent from the row
   * or the view found is not of the given class, so the layout must contain all eight ids.
   */
  public SingleChoiceQuestionItem$ViewHolder_ViewBinding(SingleChoiceQuestionItem.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_single_choice_question_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.item_single_choice_question_tvSubtitle, "field 'tvSubtitle'", TextView.class);
    target.rvChoices = Utils.findRequiredViewAsType(source, R.id.item_single_choice_question_rvChoices, "field 'rvChoices'", RecyclerView.class);
    target.etOther = Utils.findRequiredViewAsType(source, R.id.item_single_choice_question_etOther, "field 'etOther'", EditText.class);
    target.containerChipGroupSuggestions = Utils.findRequiredViewAsType(source, R.id.item_single_choice_suggestions_chip_container, "field 'containerChipGroupSuggestions'", LinearLayout.class);
    target.chipSuggestion1 = Utils.findRequiredViewAsType(source, R.id.item_single_choice_chip_suggestion_1, "field 'chipSuggestion1'", Chip.class);
    target.chipSuggestion2 = Utils.findRequiredViewAsType(source, R.id.item_single_choice_chip_suggestion_2, "field 'chipSuggestion2'", Chip.class);
    target.chipSuggestion3 = Utils.findRequiredViewAsType(source, R.id.item_single_choice_chip_suggestion_3, "field 'chipSuggestion3'", Chip.class);
  }

  @Override
  public void unbind() {
    SingleChoiceQuestionItem.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of running again
    // on an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubtitle = null;
    target.rvChoices = null;
    target.etOther = null;
    target.containerChipGroupSuggestions = null;
    target.chipSuggestion1 = null;
    target.chipSuggestion2 = null;
    target.chipSuggestion3 = null;
  }
}
