/*
 * Answer to one question as text, "other" text, a number, or one or several choices. The boxed
 * field types allow any of these to be null.
 */
package com.talvafen.data.models.questionaires.domain;

import java.util.List;

public class SelectedAnswer {
    public int questionId;

    public String text;

    public String other;

    public Double value;

    public Integer choice;

    public List<Integer> choices;

}
