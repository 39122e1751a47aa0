/*
 * Counted wrapper around an insight's list of stories.
 */
package com.talvafen.data.models.personal_insights.insights.domain;

import java.util.List;

public class InsightStories {
    public int count;
    public List<InsightStory> data;
}
