/*
 * Report contract: stores a list of ReportRealm, and fetches them filtered by an int type with
 * paging.
 */
package com.talvafen.repository.source;

import com.talvafen.models.report.ReportRealm;

import java.util.List;

import rx.Observable;

public interface ReportsDataSource {

    Observable<List<ReportRealm>> saveReports(List<ReportRealm> reports);

    Observable<List<ReportRealm>> getReports(int type, int pageSize, int page);
}
