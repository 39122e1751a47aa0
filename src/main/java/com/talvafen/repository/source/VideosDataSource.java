/*
 * Video contract used for both the remote and local sides of VideosRepository, which emits
 * whatever saveVideos returns.
 */
package com.talvafen.repository.source;

import com.talvafen.models.Video;

import java.util.List;

import rx.Observable;

public interface VideosDataSource {

  Observable<List<Video>> getVideosByTag(String tag, String subtag);

  Observable<List<Video>> saveVideos(List<Video> videos);

  Observable<Boolean> addVideoView(int videoId);
}
