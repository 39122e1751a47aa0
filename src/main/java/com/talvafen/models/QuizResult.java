/*
 * Immutable result of the skin quiz: an int image value, a skin type label and its text. The
 * constructor sets all three once, and afterwards they are only read.
 */
package com.talvafen.models;

public class QuizResult {
    private int skinImageResource;
    private String skinType;
    private String skinText;

    public QuizResult(int skinImageResource, String skinType, String skinText) {
        this.skinImageResource = skinImageResource;
        this.skinType = skinType;
        this.skinText = skinText;
    }

    public int getSkinImageResource() {
        return skinImageResource;
    }

    public String getSkinType() {
        return skinType;
    }

    public String getSkinText() {
        return skinText;
    }
}
