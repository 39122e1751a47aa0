/*
 * Question input kinds whose Gson wire names equal the lowercased constant names, the same form
 * QuestionTypeConverter stores in Room.
 */
package com.talvafen.data.enums;

import com.google.gson.annotations.SerializedName;

public enum QuestionType {
    @SerializedName("single_choice")
    SINGLE_CHOICE,
    @SerializedName("multiple_choice")
    MULTIPLE_CHOICE,
    @SerializedName("slider")
    SLIDER,
    @SerializedName("counter")
    COUNTER,
    @SerializedName("single_text_box")
    SINGLE_TEXT_BOX
}
