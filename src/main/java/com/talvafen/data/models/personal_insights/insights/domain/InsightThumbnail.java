/*
 * Title and background shown on an insight's cover.
 */
package com.talvafen.data.models.personal_insights.insights.domain;

public class InsightThumbnail {
    public String title;
    public InsightBg bg;
}
