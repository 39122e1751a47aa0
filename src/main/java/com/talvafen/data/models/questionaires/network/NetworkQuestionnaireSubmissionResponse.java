/*
 * Describes one submitted questionnaire as returned by the server, with the full questionnaire
 * definition embedded in questionnaireDetails.
 */
package com.talvafen.data.models.questionaires.network;

import com.talvafen.data.enums.QuestionnaireCategory;

public class NetworkQuestionnaireSubmissionResponse {
    public int id;
    public QuestionnaireCategory category;
    public String valueDate;
    public String createdAt;
    public int userId;
    public NetworkQuestionnaire questionnaireDetails;
}
