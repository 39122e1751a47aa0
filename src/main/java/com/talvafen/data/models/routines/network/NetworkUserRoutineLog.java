/*
 * Holds one routine completion log from the API and flattens it into a DBUserRoutineLog row. The
 * routine snapshot and the completed steps are stored as JSON text produced by the shared Parser,
 * not as separate rows.
 */
package com.talvafen.data.models.routines.network;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.models.routines.db.DBUserRoutineLog;

import java.util.List;

public class NetworkUserRoutineLog implements NetworkModel {
    public Integer id;
    public Integer userId;
    public Integer skinCareRoutineId;
    public String createdAt;
    public String updatedAt;
    public String valueDate;
    public List<Integer> completedSkinCareRoutineStepIds;
    public NetworkUserRoutine skinCareRoutineData;
    public List<NetworkRoutineStep> completedSkinCareRoutineStepsData;


    @Override
    public DatabaseModel toDatabaseModel() {
        DBUserRoutineLog dbModel = new DBUserRoutineLog();
        dbModel.id = id;
        dbModel.userId = userId;
        // The routine id comes from the nested routine data, not from skinCareRoutineId, so
        // skinCareRoutineData must be non-null or this throws NullPointerException.
        dbModel.routineId = skinCareRoutineData.id;
        dbModel.createdAt = createdAt;
        dbModel.updatedAt = updatedAt;
        dbModel.valueDate = valueDate;
        dbModel.skinCareRoutine = Parser.getInstance().toJson(skinCareRoutineData);
        dbModel.completedSkinCareRoutineSteps = completedSkinCareRoutineStepsData != null ? Parser.getInstance().toJson(completedSkinCareRoutineStepsData) : null;
        return dbModel;
    }

}
