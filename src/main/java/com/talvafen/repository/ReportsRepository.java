/*
 * Fetches report pages from the API and saves them through the database source. Before saving, if
 * the newest report is processed, it checks the stored copy in Realm and logs an event through
 * CleverTap.logEvent when that copy was not yet processed. The check must run before saveReports,
 * since the save would otherwise overwrite the stored copy the check compares against.
 * getLocalReports reads the database source alone.
 */
package com.talvafen.repository;

import com.talvafen.models.report.ReportRealm;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.repository.source.ReportsDataSource;

import io.realm.Realm;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Singleton
public class ReportsRepository {
  private final ReportsDataSource apiDataSource;
  private final ReportsDataSource databaseDataSource;
  private final Realm realm;

  @Inject
  ReportsRepository(@Named("ReportsApiDataSource") ReportsDataSource apiDataSource,
                    @Named("ReportsDatabaseDataSource") ReportsDataSource databaseDataSource,
                    Realm realm) {
    this.apiDataSource = apiDataSource;
    this.databaseDataSource = databaseDataSource;
    this.realm = realm;
  }

  public Observable<List<ReportRealm>> getReports(int offset, int limit, int type) {
    return apiDataSource.getReports(offset, limit, type)
        .flatMap(reportRealms -> {
          // Only the first element is inspected. A null or empty list, or an unprocessed first
          // report, skips the check and passes straight through to saveReports.
          if (reportRealms != null && reportRealms.size() > 0) {
            ReportRealm report = reportRealms.get(0);
            if (report.isProcessed()) {
              int reportId = report.getReportData().getId();
              // Log when the latest report becomes processed compared to the stored copy
              return Observable.create((Subscriber<? super List<ReportRealm>> subscriber) -> {
                // The query runs in an async transaction on a background Realm, and only its
                // success callback emits the list. Saving therefore waits for the lookup and
                // cannot change the copy it reads. The chain is subscribed on the main thread so
                // the async transaction starts from a Looper thread, which Realm's async API
                // requires.
                realm.executeTransactionAsync(bgRealm -> {
                  ReportRealm reportRealm1 = bgRealm.where(ReportRealm.class)
                      .equalTo("report_id", Integer.valueOf(reportId))
                      .findFirst();

                  // The event fires only when a stored copy exists and is still unprocessed. A
                  // report that was never stored before logs nothing.
                  if (reportRealm1 != null && !reportRealm1.isProcessed()) {
                    CleverTap.logEvent("Latest Report Synced",
                        new EventProperty().put("ID", Integer.valueOf(reportId)).build());
                  }
                }, () -> {
                  subscriber.onNext(reportRealms);
                  subscriber.onCompleted();
                });
              }).subscribeOn(AndroidSchedulers.mainThread());
            }
          }

          return Observable.just(reportRealms);
        })
        .flatMap(databaseDataSource::saveReports)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<List<ReportRealm>> getLocalReports(int offset, int limit, int type) {
    // Reads only the database source, on the computation scheduler, with no API call and no save.
    return databaseDataSource.getReports(offset, limit, type)
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread());
  }
}
