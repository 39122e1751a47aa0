/*
 * Counted wrapper around a list of domain insights.
 */
package com.talvafen.data.models.personal_insights.insights.domain;

import java.util.List;

public class Insights {
    public int count;
    public List<Insight> insights;
}
