/*
 * Pairs a remote video source with a local store: remote results are saved locally before reaching
 * callers, and the local copy covers remote failures. Work runs on the IO scheduler, and results
 * arrive on the Android main thread.
 */
package com.talvafen.repository;

import com.talvafen.models.Video;
import com.talvafen.repository.source.VideosDataSource;
import com.talvafen.utils.RxUtils;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideosRepository {

  private final VideosDataSource apiDataSource;
  private final VideosDataSource databaseDataSource;

  @Inject
  VideosRepository(@Named("VideosApiDataSource") VideosDataSource apiDataSource,
      @Named("VideosDatabaseDataSource") VideosDataSource databaseDataSource) {
    this.apiDataSource = apiDataSource;
    this.databaseDataSource = databaseDataSource;
  }

  public Observable<List<Video>> getVideos(String tag, String subtag) {

    // Emits the local list first, then the remote list once saveVideos has stored it. On any error
    // the local list is queried again: if it emits nothing, the original error is passed on;
    // otherwise its items are dropped and the stream just completes, because the local list was
    // already emitted at the start.
    return apiDataSource.getVideosByTag(tag, subtag)
        .flatMap(databaseDataSource::saveVideos)
        .startWith(databaseDataSource.getVideosByTag(tag, subtag))
        .onErrorResumeNext(throwable -> databaseDataSource.getVideosByTag(tag, subtag)
            .switchIfEmpty(Observable.error(throwable))
            .flatMap(videos -> Observable.empty()))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<Boolean> addVideoView(int id) {

    // The local count is bumped only after the remote call emits; if either call fails, the local
    // call's result is used instead.
    return apiDataSource.addVideoView(id)
        .flatMap(result -> databaseDataSource.addVideoView(id))
        .onErrorResumeNext(databaseDataSource.addVideoView(id))
        .compose(RxUtils.applySchedulers());
  }
}
