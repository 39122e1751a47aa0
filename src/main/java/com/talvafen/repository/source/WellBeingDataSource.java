/*
 * Well-being contract shared by the remote and local sides of WellBeingRepository, which chains
 * remote writes and fetches into their local counterparts.
 */
package com.talvafen.repository.source;

import com.talvafen.models.wellbeing.WellBeing;

import java.util.List;

import rx.Observable;

public interface WellBeingDataSource {

    Observable<WellBeing> saveWellBeing(WellBeing wellBeing, boolean save);

    Observable<List<WellBeing>> saveWellBeingList(List<WellBeing> wellBeings);

    Observable<List<WellBeing>> getWellBeingList();

    Observable<Boolean> deleteWellBeing(int id);
}
