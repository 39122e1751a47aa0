/*
 * One story page of an insight, holding a title, background, type, and optional products or
 * routine. Its helpers supply a fallback image reference, a fallback fill color and a default type
 * when data is missing.
 */
package com.talvafen.data.models.personal_insights.insights.domain;

import com.talvafen.data.enums.InsightType;

import java.util.Locale;

public class InsightStory {
    public String title;
    public InsightBg bg;
    public String type;
    public String articleCategory;
    public InsightProducts products;
    public InsightRoutine routine;

    public boolean isArticleNullOrEmpty() {
        if (this.articleCategory == null) return true;
        return this.articleCategory.isEmpty();
    }

    public Object getImageReference() {
        // Returns the string "null" when there is no background; otherwise InsightBg resolves it.
        if (bg == null) return "null";

        return bg.getImageReference();
    }

    public String getFillColor() {
        // Falls back to "#000000" when the background or its color is missing or empty.
        if (bg == null) return "#000000";

        if (bg.fillColor == null || bg.fillColor.isEmpty()) return "#000000";

        return bg.fillColor;
    }

    public InsightType getStoryType() {
        // A null type maps to GENERAL. Any other value is uppercased and looked up with valueOf,
        // which throws an IllegalArgumentException for an unknown name.
        if (type == null) return InsightType.GENERAL;

        return InsightType.valueOf(type.toUpperCase(Locale.US));
    }
}
