/*
 * Converts a diary received from the network into its database form. Each nested network model is
 * asked for its own database model, and the result is cast to the matching database type.
 */
package com.talvafen.data.models.diaries.network;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.models.diaries.database.DBUserDiary;
import com.talvafen.data.models.questionaires.db.DBQuestionnaire;
import com.talvafen.data.models.questionaires.network.NetworkQuestionnaire;
import com.talvafen.data.models.routines.db.DBUserRoutineLog;
import com.talvafen.data.models.routines.network.NetworkUserRoutineLog;
import com.talvafen.data.models.selfie.db.DBSelfieLog;
import com.talvafen.data.models.selfie.network.NetworkSelfieLog;

import java.util.List;

public class NetworkUserDiary implements NetworkModel {

    public NetworkQuestionnaire skinLog;
    public NetworkQuestionnaire lifeStyleLog;
    public List<NetworkUserRoutineLog> skinCareRoutineLogs;
    public NetworkSelfieLog selfieLog;

    /**
     * A null part is skipped, which leaves the matching DBUserDiary field at its default. The
     * casts assume each nested conversion returns the database type named.
     */
    @Override
    public DatabaseModel toDatabaseModel() {
        DBUserDiary dbUserDiary = new DBUserDiary();
        if (lifeStyleLog != null) dbUserDiary.lifeStyleLog = (DBQuestionnaire)lifeStyleLog.toDatabaseModel();
        if (skinLog != null) dbUserDiary.skinLog = (DBQuestionnaire)skinLog.toDatabaseModel();
        if (selfieLog != null) dbUserDiary.selfieLog = (DBSelfieLog)selfieLog.toDatabaseModel();
        // An empty routine-log list is treated like null and is not converted.
        if (skinCareRoutineLogs != null && skinCareRoutineLogs.size() > 0) dbUserDiary.skinCareRoutineLogs = NetworkModel.toDatabaseModels(skinCareRoutineLogs);
        return dbUserDiary;
    }
}
