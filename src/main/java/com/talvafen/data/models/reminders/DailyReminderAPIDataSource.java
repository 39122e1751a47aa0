/*
 * Remote source for daily reminders that sends one reminder per call. Update, save and remove each
 * pass only the first list element to ApiService, and any returned reminder is wrapped in a
 * singleton list. Both read methods emit nothing, and removing everything completes without a
 * request.
 */
package com.talvafen.data.models.reminders;

import com.talvafen.data.base.ApiDataSource;
import com.talvafen.data.base.Query;
import com.talvafen.data.models.reminders.network.NetworkDailyReminder;
import com.talvafen.services.ApiService;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

public class DailyReminderAPIDataSource extends ApiDataSource<NetworkDailyReminder> {
    @Override
    public Observable<List<NetworkDailyReminder>> getAll() {
        // Completes without items. DailyReminderRepository fetches reminders through
        // ApiService.getDailyReminders directly instead.
        return Observable.empty();
    }

    @Override
    public Observable<List<NetworkDailyReminder>> getAll(Query query) {
        return Observable.empty();
    }

    public Observable<List<NetworkDailyReminder>> updateAll(List<NetworkDailyReminder> networkModels) {
        // An empty list makes get(0) throw IndexOutOfBoundsException before any request is made.
        // Elements after the first are not sent.
        return ApiService.updateDailyReminder(networkModels.get(0)).map(Collections::singletonList);
    }

    @Override
    public Observable<List<NetworkDailyReminder>> saveAll(List<NetworkDailyReminder> networkModels) {
        return ApiService.addDailyReminder(networkModels.get(0)).map(Collections::singletonList);
    }

    @Override
    public Completable removeAll(List<NetworkDailyReminder> dbModels) {
        return ApiService.deleteDailyReminder(dbModels.get(0));
    }

    @Override
    public Completable removeAll() {
        return Completable.complete();
    }
}
