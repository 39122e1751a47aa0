/*
 * Editable question item exposing its question, the selected answer in network form, and whether
 * answering is optional.
 */
package com.talvafen.data.base;

import com.talvafen.data.models.questionaires.domain.Question;
import com.talvafen.data.models.questionaires.network.NetworkSelectedAnswer;

public interface IQuestionItem extends IEditableItem {

    Question getQuestion();

    NetworkSelectedAnswer getSelectedAnswer();

    boolean isOptional();
}
