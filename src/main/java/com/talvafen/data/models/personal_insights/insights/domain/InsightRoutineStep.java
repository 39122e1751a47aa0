/*
 * A single routine step that is converted into a RoutineStep. It keeps its name and order and
 * turns its product into a stash item.
 */
package com.talvafen.data.models.personal_insights.insights.domain;

import com.talvafen.data.models.routines.domain.RoutineStep;

public class InsightRoutineStep {
    public String name;
    public int order;
    public InsightProduct product;

    public RoutineStep toRoutineStep() {
        RoutineStep step = new RoutineStep();

        step.name = this.name;
        step.order = this.order;
        // product must be non-null, or this line throws.
        step.userSkinCareProductStashItem = this.product.toUserStashProduct();

        return step;
    }
}
