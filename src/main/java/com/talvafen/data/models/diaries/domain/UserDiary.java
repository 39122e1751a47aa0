/*
 * Holds a diary entry in domain form: a skin questionnaire, a lifestyle questionnaire, a list of
 * skincare routine logs and a selfie log. Each is a public field that callers read and set
 * directly, with no checks.
 */
package com.talvafen.data.models.diaries.domain;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.models.questionaires.domain.Questionnaire;
import com.talvafen.data.models.routines.domain.UserRoutineLog;
import com.talvafen.data.models.selfie.domain.SelfieLog;

import java.util.List;

public class UserDiary implements DomainModel {

    public Questionnaire skinLog;
    public Questionnaire lifeStyleLog;
    public List<UserRoutineLog> skinCareRoutineLogs;
    public SelfieLog selfieLog;


    @Override
    public NetworkModel toNetworkModel() {
        return null;
    }

    @Override
    public DatabaseModel toDatabaseModel() {
        return null;
    }
}
