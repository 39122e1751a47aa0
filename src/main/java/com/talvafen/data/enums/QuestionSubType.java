/*
 * Question layouts Gson maps from "text_with_image" and "text".
 */
package com.talvafen.data.enums;

import com.google.gson.annotations.SerializedName;

public enum QuestionSubType {
    @SerializedName("text_with_image")
    TEXT_WITH_IMAGE,
    @SerializedName("text")
    TEXT
}
