/*
 * Background of a thumbnail or story, holding an optional storage image and a fill color. Its
 * image reference resolves through GeneralHelpers.
 */
package com.talvafen.data.models.personal_insights.insights.domain;

import com.talvafen.utils.GeneralHelpers;

public class InsightBg {
    public InsightBgImage image;
    public String imageUrl;
    public String fillColor;

    public Object getImageReference() {
        // Returns the string "null" when no image is set.
        if (image == null) return "null";

        return GeneralHelpers.getStorageReferenceFromInsightStory(image);
    }
}
