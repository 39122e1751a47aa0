/*
 * Checks two Realm-backed local stores. The first test seeds one cached notification and gives
 * NotificationsRepository a network source that always fails. It expects the cached list to come
 * through instead. The other two tests read and save a report through ReportsDatabaseDataSource,
 * then check that the data source left no Realm reference open on the test thread. Each test calls
 * Realm.init itself before it touches the default instance.
 */
package com.talvafen.repository;

import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talvafen.models.Notification;
import com.talvafen.models.report.ReportDataRealm;
import com.talvafen.models.report.ReportRealm;
import com.talvafen.repository.source.NotificationsDataSource;
import com.talvafen.repository.source.impl.NotificationsDatabaseDataSource;
import com.talvafen.repository.source.impl.ReportsDatabaseDataSource;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class CachedNotificationsAndReportsTest {

    @Test
    public void failedRequestServesCachedNotifications() {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm realm = Realm.getDefaultInstance();
        // copyToRealmOrUpdate inserts the notification or overwrites a stored one, so a repeated
        // seed does not add a second copy.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(new Notification(1, "Hi", "b", null, "c", "a", null, "2020-01-01")));
        realm.close();
        NotificationsDataSource offline = new NotificationsDataSource() {
            public Observable<List<Notification>> getNotifications() { return Observable.error(new IOException("offline")); }
            public Observable<List<Notification>> saveNotifications(List<Notification> n) { return Observable.empty(); }
            public Observable<Boolean> readNotification(int id) { return Observable.error(new IOException("offline")); }
        };
        // got collects each emitted list. done is set on error and on completion alike, so
        // waitUntil always ends and the asserts decide the outcome.
        List<List<Notification>> got = new ArrayList<>();
        boolean[] done = new boolean[1];
        new NotificationsRepository(offline, new NotificationsDatabaseDataSource()).getNotifications()
                .subscribe(got::add, e -> done[0] = true, () -> done[0] = true);
        waitUntil(() -> done[0]);
        // Exactly one emission, holding the one seeded notification: the failed remote read must
        // fall back to the cache rather than end the stream empty.
        assertEquals(1, got.size());
        assertEquals(1, got.get(0).size());
    }

    @Test
    public void getReportsClosesItsRealm() {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            ReportRealm report = r.createObject(ReportRealm.class, 5);
            report.setUserId(7);
            report.setReportData(r.createObject(ReportDataRealm.class, 5));
        });
        realm.close();
        // The 7 matches the seeded userId.
        List<ReportRealm> reports = new ReportsDatabaseDataSource().getReports(0, 100, 7).toBlocking().first();
        assertEquals(1, reports.size());
        assertEquals(5, reports.get(0).getReportData().getId());
        Realm again = Realm.getDefaultInstance();
        // Realm hands out one reference-counted instance per thread. This close therefore makes
        // isClosed true only if getReports released its own reference.
        again.close();
        assertTrue(again.isClosed());
    }

    @Test
    public void saveReportsClosesItsRealm() {
        Realm.init(RuntimeEnvironment.getApplication());
        ReportRealm report = new ReportRealm();
        report.setUserId(7);
        ReportDataRealm data = new ReportDataRealm();
        data.setId(9);
        data.setProcessed(true);
        report.setReportData(data);
        com.talvafen.models.report.ScoreRealm score = new com.talvafen.models.report.ScoreRealm();
        score.setId(-1);
        report.setScore(score);
        report.setProducts(new io.realm.RealmList<>());
        List<ReportRealm> saved = new ReportsDatabaseDataSource().saveReports(java.util.Collections.singletonList(report)).toBlocking().first();
        // The saved list carries the report whose data id is 9.
        assertEquals(9, saved.get(0).getReportData().getId());
        Realm again = Realm.getDefaultInstance();
        again.close();
        assertTrue(again.isClosed());
    }
}
