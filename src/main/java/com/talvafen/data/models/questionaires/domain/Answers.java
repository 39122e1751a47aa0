/*
 * Answer options for a question: a list of choices plus an "other" entry.
 */
package com.talvafen.data.models.questionaires.domain;

import java.util.List;

public class Answers {
    public List<Choice> choices;

    public OtherChoice other;
}
