/*
 * Syncs well-being entries between a remote source and a local store. Writes, list fetches and
 * deletes go to the remote side first, and the local side only acts on what the remote side
 * returned. getLocalWellBeings reads the store alone.
 */
package com.talvafen.repository;

import com.talvafen.models.wellbeing.WellBeing;
import com.talvafen.repository.source.WellBeingDataSource;
import com.talvafen.utils.RxUtils;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Singleton
public class WellBeingRepository {

  private final WellBeingDataSource apiDataSource;
  private final WellBeingDataSource databaseDataSource;

  @Inject
  WellBeingRepository(@Named("WellBeingApiDataSource") WellBeingDataSource apiDataSource,
      @Named("WellBeingDatabaseDataSource") WellBeingDataSource databaseDataSource) {
    this.apiDataSource = apiDataSource;
    this.databaseDataSource = databaseDataSource;
  }

  /**
   * The entry stored locally is the one the remote call emits, not the argument. A remote error
   * ends the stream with nothing written locally, and there is no local fallback.
   */
  public Observable<WellBeing> saveWellBeing(WellBeing wellBeing, boolean save) {
    return apiDataSource.saveWellBeing(wellBeing, save)
        .flatMap(savedWellBeing -> databaseDataSource.saveWellBeing(savedWellBeing, save))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<List<WellBeing>> getWellBeingList() {
    return apiDataSource.getWellBeingList()
        .flatMap(databaseDataSource::saveWellBeingList)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Runs on the computation scheduler, unlike the IO scheduler used by the remote-backed methods.
   */
  public Observable<List<WellBeing>> getLocalWellBeings() {
    return databaseDataSource.getWellBeingList().subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * The emitted Boolean comes from the local delete; the remote result only triggers it, and a
   * remote error skips the local delete.
   */
  public Observable<Boolean> deleteWellBeing(int id) {
    return apiDataSource.deleteWellBeing(id)
        .flatMap(result -> databaseDataSource.deleteWellBeing(id))
        .compose(RxUtils.applySchedulers());
  }
}
