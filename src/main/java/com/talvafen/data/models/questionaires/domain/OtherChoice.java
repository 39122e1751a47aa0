/*
 * Settings for the free-text "other" answer: an image, a title, a placeholder and a character
 * limit.
 */
package com.talvafen.data.models.questionaires.domain;

public class OtherChoice {
    public Image image;

    public String title;

    public String placeholder;

    public int maxChars;
}
