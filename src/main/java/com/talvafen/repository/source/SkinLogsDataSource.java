/*
 * Skin log contract: bulk save and fetch, a single save that emits the SkinLog, and delete by id
 * reporting a Boolean.
 */
package com.talvafen.repository.source;

import com.talvafen.models.skinlog.SkinLog;

import java.util.List;

import rx.Observable;

public interface SkinLogsDataSource {

    Observable<List<SkinLog>> saveSkinLogs(List<SkinLog> skinLogs);

    Observable<List<SkinLog>> getSkinLogs();

    Observable<SkinLog> saveSkinLog(SkinLog skinLog);

    Observable<Boolean> deleteSkinLog(int id);

}
