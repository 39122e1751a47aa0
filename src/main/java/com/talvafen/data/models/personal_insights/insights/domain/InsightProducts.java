package com.talvafen.data.models.personal_insights.insights.domain;

import java.util.List;

/**
 * Products with a count that is kept separately from the size of data.
 */
public class InsightProducts {
    public int count;
    public List<InsightProduct> data;
}
