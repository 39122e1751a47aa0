package com.talvafen.data.models.diaries.database;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.models.diaries.domain.UserDiary;
import com.talvafen.data.models.questionaires.db.DBQuestionnaire;
import com.talvafen.data.models.routines.db.DBUserRoutineLog;
import com.talvafen.data.models.routines.domain.UserRoutineLog;
import com.talvafen.data.models.selfie.db.DBSelfieLog;
import com.talvafen.data.models.selfie.domain.SelfieLog;

import java.util.List;

public class DBUserDiary implements DatabaseModel {

    public DBQuestionnaire lifeStyleLog;
    public DBQuestionnaire skinLog;
    public DBSelfieLog selfieLog;
    public List<DBUserRoutineLog> skinCareRoutineLogs;

    @Override
    public DomainModel toDomainModel() {
        UserDiary result = new UserDiary();

        // Each part is converted only when non-null, so a missing questionnaire or selfie log
        // leaves that UserDiary field unassigned.
        if (lifeStyleLog != null) {
            result.lifeStyleLog = lifeStyleLog.toDomainModel();
        }

        if (skinLog != null) {
            result.skinLog = skinLog.toDomainModel();
        }

        if (selfieLog != null) {
            result.selfieLog = (SelfieLog) selfieLog.toDomainModel();
        }

        // An empty list is treated like null, so result.skinCareRoutineLogs is left unassigned
        // instead of becoming an empty list.
        if (skinCareRoutineLogs != null && skinCareRoutineLogs.size() > 0) {
            result.skinCareRoutineLogs = DatabaseModel.toDomainModels(skinCareRoutineLogs);
        }

        return result;
    }
}
