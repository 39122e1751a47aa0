/*
 * Checkbox answer item identical to its parent except that it inflates the routine quiz layout.
 */
package com.talvafen.quiz.models;

import com.talvafen.R;

public class RoutineAnswerItemCheckbox extends AnswerItemCheckbox {

  public RoutineAnswerItemCheckbox(int id, int titleResId) {
    super(id, titleResId);
  }

  @Override
  public int getLayoutRes() {
    return R.layout.routine_quiz_answer_layout_checkbox;
  }
}
