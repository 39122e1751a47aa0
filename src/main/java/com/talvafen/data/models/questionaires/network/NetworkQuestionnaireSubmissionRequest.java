/*
 * Request body for submitting questionnaire answers. The Integer fields are boxed, so each can be
 * left null.
 */
package com.talvafen.data.models.questionaires.network;

import java.util.List;

public class NetworkQuestionnaireSubmissionRequest {
    public Integer questionnaireId;
    public String valueDate;
    public Integer userQuestionnaireAnswersId;
    public Integer latestSkinHealthAnalysisRequestId;
    public List<NetworkSelectedAnswer> answers;
}
