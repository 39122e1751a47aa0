/*
 * Fetches history images straight from the API source, with no local cache and no fallback, and
 * applies RxUtils.applySchedulers for threading.
 */
package com.talvafen.repository;

import com.talvafen.models.HistoryImage;
import com.talvafen.repository.source.HistoryImagesDataSource;
import com.talvafen.utils.RxUtils;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class HistoryImagesRepository {
  private final HistoryImagesDataSource apiDataSource;

  @Inject
  HistoryImagesRepository(@Named("HistoryImagesApiDataSource") HistoryImagesDataSource apiDataSource) {
    this.apiDataSource = apiDataSource;
  }

  public Observable<List<HistoryImage>> getHistoryImages() {
    return apiDataSource.getHistoryImages()
        .compose(RxUtils.applySchedulers());
  }
}
