/*
 * Counted wrapper around a routine's list of steps.
 */
package com.talvafen.data.models.personal_insights.insights.domain;

import java.util.List;

public class InsightRoutineSteps {
    public int count;
    public List<InsightRoutineStep> data;
}
