/*
 * Sync result holding the ids reported as deleted and a list of questionnaire submission records.
 */
package com.talvafen.data.models.questionaires.network;

import java.util.List;

public class NetworkSyncUserQuestionnairesResponse {
    public List<Integer> deletedDataIds;
    public List<NetworkQuestionnaireSubmissionResponse> data;
}
