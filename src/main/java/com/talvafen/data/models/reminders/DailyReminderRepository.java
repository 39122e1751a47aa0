/*
 * Coordinates daily reminders between the server and the Room table. Reads of stored rows and the
 * LiveData feed delegate to the database source. getUserDailyReminders and updateAll need
 * connectivity: each calls the server, converts the network models to database models and saves
 * them locally, and that save also updates alarm work. A lookup by id goes through the inherited
 * query builder, filtered by the current user.
 */
package com.talvafen.data.models.reminders;

import androidx.lifecycle.LiveData;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.base.RepositoryImpl;
import com.talvafen.data.models.reminders.db.DBDailyReminder;
import com.talvafen.data.models.reminders.domain.DailyReminder;
import com.talvafen.data.models.reminders.network.NetworkDailyReminder;
import com.talvafen.exceptions.OfflineAccessError;
import com.talvafen.services.ApiService;
import com.talvafen.utils.PrefHelpers;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DailyReminderRepository extends RepositoryImpl<DailyReminder> {

    /**
     * Column names used as filter keys by getUserDailyReminderById.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_USER_ID = "userId";
    private DailyReminderAPIDataSource api;
    private DailyReminderDBDataSource db;

    public DailyReminderRepository(DailyReminderAPIDataSource apiDataSource, DailyReminderDBDataSource dbDataSource) {
        super(apiDataSource, dbDataSource);
        api = apiDataSource;
        db = dbDataSource;
    }

    public Observable<List<DBDailyReminder>> getDBUserDailyReminders() {
        return db.getAll();
    }

    public LiveData<List<DBDailyReminder>> getLiveDataUserDailyReminders() {
        return db.getLiveDataUserDailyReminders();
    }

    public Completable getUserDailyReminders() {
        if (isNetworkAvailable()) {
            return ApiService.getDailyReminders().flatMapCompletable(networkModels -> {
                // An empty server list leaves local rows as they are instead of clearing them.
                if (networkModels.size() > 0) {
                    List<DBDailyReminder> dbDailyReminders = NetworkModel.toDatabaseModels(networkModels);
                    // blockingAwait runs the save to completion inside flatMapCompletable, so the
                    // returned Completable finishes only after the rows are written.
                    // ignoreElements discards the echoed list.
                    db.saveAll(dbDailyReminders).ignoreElements().blockingAwait();
                }
                return Completable.complete();
            });

        } else {
            return Completable.error(OfflineAccessError::new);
        }
    }

    public Maybe<DailyReminder> getUserDailyReminderById(int reminderId) {
        int userId = PrefHelpers.getCurrentUserId();
        // Both ids are passed as strings. The user filter keeps a reminder that has the same id
        // but belongs to another user from being returned.
        return query().where(KEY_ID, String.valueOf(reminderId))
                .where(KEY_USER_ID, String.valueOf(userId))
                .findFirst();
    }

    public Observable<List<DailyReminder>> updateAll(List<DailyReminder> domainModels) {
        // defer checks connectivity at subscription time, not when updateAll is called.
        return Observable.defer(() -> {
            if (isNetworkAvailable()) {
                // The server's response, not the input list, is saved locally and converted back
                // into domain models.
                return api.updateAll(DomainModel.toNetworkModels(domainModels)).subscribeOn(Schedulers.io())
                        .flatMap(networkModels ->
                                db.saveAll(NetworkModel.toDatabaseModels(networkModels))
                                        .map(DatabaseModel::toDomainModels)
                        );
            } else {
                return Observable.error(OfflineAccessError::new);
            }
        });
    }
}
