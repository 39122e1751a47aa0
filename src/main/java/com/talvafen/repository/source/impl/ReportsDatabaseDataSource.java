/*
 * Stores and reads reports in the default Realm, with each operation wrapped in
 * Observable.fromCallable so nothing touches the database until subscription. getReports pages
 * through one user's reports in memory. saveReports first purges reports whose data is unprocessed
 * or failed, then inserts each incoming report or updates the one already stored under the same
 * report data id. saveScore is the shared helper that attaches a managed score to a report inside
 * the caller's transaction.
 */
package com.talvafen.repository.source.impl;

import com.talvafen.models.products.ProductRealm;
import com.talvafen.models.report.ReportDataRealm;
import com.talvafen.models.report.ReportRealm;
import com.talvafen.models.report.ScoreRealm;
import com.talvafen.repository.source.ReportsDataSource;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

import rx.Observable;

/**
 * Realm-backed store for reports. Each call gets the default Realm on the subscribing thread,
 * emits detached copies and closes the Realm.
 */
@Singleton
public class ReportsDatabaseDataSource implements ReportsDataSource {

    @Override
    public Observable<List<ReportRealm>> getReports(int offset, int limit, int userId) {
        // The whole query result is fetched and then paged in memory. The offset must be
        // non-negative, because a negative start index makes subList throw.
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            List<ReportRealm> reportRealmList = realm.where(ReportRealm.class)
                    .equalTo("user_id", userId)
                    .findAll();
            // The end index is offset plus limit, clamped to the match count. For example, 3 matches
            // with offset 0 and limit 10 gives subList(0, 3). An offset past that end gives an empty list.
            int newLimit = Math.min(reportRealmList.size(), offset + limit);
            // Taking the smaller of offset and the end index keeps the start no greater than the
            // end, so subList never gets a reversed range. The copy has to be made here, before
            // close, because managed results cannot be read after their Realm is closed.
            List<ReportRealm> reports = realm.copyFromRealm(reportRealmList.subList(Math.min(offset, newLimit), newLimit));
            realm.close();
            return reports;
        });
    }

    /**
     * Writes the incoming reports in one transaction and emits copies of the stored reports. A throw
     * anywhere rolls back the whole transaction, including the deletions done first.
     */
    @Override
    public Observable<List<ReportRealm>> saveReports(List<ReportRealm> reports) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            // Collects the managed report for every incoming one, whether new or already stored,
            // so it can be copied out once the transaction has committed.
            ArrayList<ReportRealm> managedReports = new ArrayList<>();
            realm.executeTransaction(realm1 -> {
                RealmResults<ReportRealm> failedOrNotProcessedReports = realm1.where(ReportRealm.class)
                        .equalTo("reportData.processed", false)
                        .or()
                        .equalTo("reportData.failure", true)
                        .findAll();
                // Deleting a report does not remove the objects it links to, so its report data
                // and score are deleted first, each only when present.
                for (ReportRealm reportRealm : failedOrNotProcessedReports) {
                    ReportDataRealm reportDataRealm = reportRealm.getReportData();
                    if (reportDataRealm != null)
                        reportDataRealm.deleteFromRealm();
                    ScoreRealm scoreRealm = reportRealm.getScore();
                    if (scoreRealm != null)
                        scoreRealm.deleteFromRealm();
                    reportRealm.deleteFromRealm();
                }

                for (ReportRealm reportRealm : reports) {
                    reportRealm.setUserId(reportRealm.getUserId());
                    // The report data id serves as the report's primary key and as its lookup
                    // value, so each incoming report must carry non-null report data. A null
                    // throws and rolls back the transaction.
                    int reportId = reportRealm.getReportData().getId();
                    // The query runs inside the same transaction. A second incoming report with an
                    // id already seen in this batch therefore finds the object just created and
                    // takes the update branch instead of creating a duplicate.
                    ReportRealm managedReport = realm.where(ReportRealm.class)
                            .equalTo("report_id", reportId)
                            .findFirst();
                    if (managedReport == null) {
                        managedReport = realm1.createObject(ReportRealm.class, reportRealm.getReportData().getId());

                        ReportDataRealm reportDataRealm2 = reportRealm.getReportData();
                        ReportDataRealm reportDataRealm = realm1.createObject(ReportDataRealm.class, reportDataRealm2.getId());
                        reportDataRealm.setUserId(reportDataRealm2.getUserId());
                        reportDataRealm.setCreatedAt(reportDataRealm2.getCreatedAt());
                        reportDataRealm.setLocationOfUpdatedFileForeheadImg(reportDataRealm2.getLocationOfUpdatedFileForeheadImg());
                        reportDataRealm.setLocationOfUpdatedFileLeftCheekImg(reportDataRealm2.getLocationOfUpdatedFileLeftCheekImg());
                        reportDataRealm.setLocationOfUpdatedFileLeftEyeImg(reportDataRealm2.getLocationOfUpdatedFileLeftEyeImg());
                        reportDataRealm.setLocationOfUpdatedFileMouthImg(reportDataRealm2.getLocationOfUpdatedFileMouthImg());
                        reportDataRealm.setLocationOfUpdatedFilePigmentImg(reportDataRealm2.getLocationOfUpdatedFilePigmentImg());
                        reportDataRealm.setLocationOfUpdatedFilePoreImg(reportDataRealm2.getLocationOfUpdatedFilePoreImg());
                        reportDataRealm.setLocationOfUpdatedFileRightCheekImg(reportDataRealm2.getLocationOfUpdatedFileRightCheekImg());
                        reportDataRealm.setLocationOfUpdatedFileRightEyeImg(reportDataRealm2.getLocationOfUpdatedFileRightEyeImg());
                        reportDataRealm.setLocationOfUpdatedFileTexturesImg(reportDataRealm2.getLocationOfUpdatedFileTexturesImg());
                        reportDataRealm.setLocationOfUpdatedFileWrinkleImg(reportDataRealm2.getLocationOfUpdatedFileWrinkleImg());
                        reportDataRealm.setLocationOfUpdatedFileCorrectImg(reportDataRealm2.getLocationOfUpdatedFileCorrectImg());
                        reportDataRealm.setOriginalSelfieUrl(reportDataRealm2.getOriginalSelfieUrl());
                        reportDataRealm.setProcessed(reportDataRealm2.isProcessed());
                        reportDataRealm.setFailed(reportDataRealm2.isFailed());
                        // The product id list is copied into a fresh RealmList only when present;
                        // otherwise the new object keeps the empty list Realm gives it.
                        if (reportDataRealm2.getUserProductIds() != null) {
                            RealmList<Integer> userProductIds = new RealmList<>();
                            userProductIds.addAll(reportDataRealm2.getUserProductIds());
                            reportDataRealm.setUserProductIds(userProductIds);
                        }
                        managedReport.setReportData(reportDataRealm);

                        // Requires a non-null incoming score, since saveScore reads its id without
                        // a null check.
                        saveScore(realm1, managedReport, reportRealm.getScore());

                        // Each product is created with its incoming id as primary key and only its
                        // report id set. If a product with that id is already stored, createObject
                        // throws and the whole save rolls back. The incoming product list must be
                        // non-null.
                        RealmList<ProductRealm> products = new RealmList<>();
                        for (ProductRealm product : reportRealm.getProducts()) {
                            ProductRealm product1 = realm1.createObject(ProductRealm.class, product.getId());
                            product1.setReportId(product.getReportId());
                            products.add(product1);
                        }
                        managedReport.setProducts(products);
                    } else {
                        // For a stored report only the report data is written, overwriting the
                        // stored copy that has the same primary key. The stored report's product
                        // list is kept as it is.
                        ReportDataRealm reportDataRealm = reportRealm.getReportData();
                        realm1.copyToRealmOrUpdate(reportDataRealm);
                        // An existing score is never replaced; a score is added only when the
                        // stored report has none.
                        if (managedReport.getScore() == null) {
                            saveScore(realm1, managedReport, reportRealm.getScore());
                        }
                        if (reportDataRealm.getUserProductIds() != null) {
                            RealmList<Integer> userProductIds = new RealmList<>();
                            userProductIds.addAll(reportDataRealm.getUserProductIds());
                            managedReport.getReportData().setUserProductIds(userProductIds);
                        }
                    }
                    // Both branches add here, so the result holds one report per incoming report,
                    // in input order.
                    managedReports.add(managedReport);
                }
            });
            List<ReportRealm> savedReports = realm.copyFromRealm(managedReports);
            realm.close();
            return savedReports;
        });
    }

    /**
     * Creates a managed score keyed by the incoming score's id, copies its five score values and
     * its report id, and links it to the report. An id of -1 creates nothing and leaves the
     * report's score as it was. The score must be non-null, and this must run inside a write
     * transaction on realm1.
     */
    private void saveScore(Realm realm1, ReportRealm report, ScoreRealm score) {
        if (score.getId() != -1) {
            ScoreRealm scoreRealm = realm1.createObject(ScoreRealm.class, score.getId());
            scoreRealm.setMolePigmScore(score.getMolePigmScore());
            scoreRealm.setPoreScore(score.getPoreScore());
            scoreRealm.setReportId(score.getReportId());
            scoreRealm.setTextureScore(score.getTextureScore());
            scoreRealm.setTgsScore(score.getTgsScore());
            scoreRealm.setWrinkleScore(score.getWrinkleScore());
            report.setScore(scoreRealm);
        }
    }
}
