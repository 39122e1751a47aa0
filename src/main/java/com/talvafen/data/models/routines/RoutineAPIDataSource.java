/*
 * Remote data source for user routines and routine logs that forwards each write and read to
 * ApiService. The list-based methods send only the first element and wrap the single server reply
 * back into a one-element list, so an empty list makes get(0) throw. Both getAll variants return
 * an Observable that completes without emitting, and removeAll() completes at once, so bulk reads
 * and full clearing never reach the server.
 */
package com.talvafen.data.models.routines;

import com.talvafen.data.base.ApiDataSource;
import com.talvafen.data.base.Query;
import com.talvafen.data.models.routines.network.NetworkUserRoutine;
import com.talvafen.data.models.routines.network.NetworkUserRoutineLog;
import com.talvafen.data.models.routines.network.NetworkUserRoutinePage;
import com.talvafen.services.ApiService;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

public class RoutineAPIDataSource extends ApiDataSource<NetworkUserRoutine> {

    public Observable<List<NetworkUserRoutineLog>> saveUserRoutineLogs(final List<NetworkUserRoutineLog> routineLogs) {
        // Only the first log is sent; any further logs in the list are not sent.
        final NetworkUserRoutineLog routineLog = routineLogs.get(0);
        return ApiService.addUserRoutineLog(routineLog)
                .map(newlyAddedRoutineLog -> {
                    // If the server's reply has no skin care routine data, the data from the log
                    // that was sent is copied in, so callers still see it on the returned item.
                    if (newlyAddedRoutineLog.skinCareRoutineData == null)
                        newlyAddedRoutineLog.skinCareRoutineData = routineLog.skinCareRoutineData;
                    return Collections.singletonList(newlyAddedRoutineLog);
                });
    }

    public Completable deleteUserRoutineLogs(final List<NetworkUserRoutineLog> routineItems) {
        // Only the first log in the list is deleted remotely.
        final NetworkUserRoutineLog routineItem = routineItems.get(0);
        return ApiService.deleteUserRoutineLog(routineItem);
    }

    public Observable<NetworkUserRoutinePage> getOtherUserRoutineItems(final int userId, final String afterPostId) {
        return ApiService.getOtherUserRoutineItems(userId, afterPostId);
    }

    public Observable<NetworkUserRoutine> getOtherUserRoutineItemDetail(final int userId, final int routineId) {
        return ApiService.getOtherUserRoutineItemDetail(userId, routineId);
    }

    @Override
    public Observable<List<NetworkUserRoutine>> getAll() {
        // Completes without emitting any list.
        return Observable.empty();
    }

    @Override
    public Observable<List<NetworkUserRoutine>> getAll(final Query query) {
        return Observable.empty();
    }

    public Observable<List<NetworkUserRoutine>> updateAll(final List<NetworkUserRoutine> data) {
        // Sends only the first routine and emits the server's updated copy as a one-element list.
        return ApiService.updateUserRoutine(data.get(0)).map(Collections::singletonList);
    }

    @Override
    public Observable<List<NetworkUserRoutine>> saveAll(final List<NetworkUserRoutine> params) {
        return ApiService.addUserRoutine(params.get(0)).map(Collections::singletonList);
    }

    @Override
    public Completable removeAll(final List<NetworkUserRoutine> routines) {
        // Deletes only the first routine in the list.
        return ApiService.deleteUserRoutine(routines.get(0));
    }

    @Override
    public Completable removeAll() {
        // Nothing is cleared remotely; the Completable finishes immediately.
        return Completable.complete();
    }
}
