/*
 * Answer to questionId, with nullable fields for a single choice, multiple choices, text or a
 * numeric value.
 */
package com.talvafen.data.models.questionaires.network;

import java.util.List;

public class NetworkSelectedAnswer {
    public int questionId;
    public Integer choice;
    public List<Integer> choices;
    public String text;
    public String other;
    public Double value;
}
