/*
 * Reads and writes Video records in the default Realm, wrapping each operation in a deferred
 * Observable so the work runs only on subscription. Tag lookups query managed results and then
 * detach them with copyFromRealm, so the returned list outlives the closed instances. Writes use
 * one transaction per call. Only getVideosByTag moves its work onto the computation scheduler; the
 * other calls run on whichever thread subscribes.
 */
package com.talvafen.repository.source.impl;

import com.talvafen.models.Video;
import com.talvafen.repository.source.VideosDataSource;

import io.realm.Realm;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class VideosDatabaseDataSource implements VideosDataSource {

    @Override
    public Observable<List<Video>> getVideosByTag(String tag, String category) {
        return Observable.fromCallable(() -> {
            // This instance stays open until the finally block, which keeps the live results from
            // loadVideosByTag usable while getVideosFromRealm copies them.
            Realm realm = Realm.getDefaultInstance();
            try {
                return getVideosFromRealm(loadVideosByTag(tag));
            } finally {
                realm.close();
            }
        })
                .filter(videos -> videos != null)
                .subscribeOn(Schedulers.computation());
    }

    @Override
    public Observable<List<Video>> saveVideos(List<Video> videos) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(transaction -> {
                for (Video video: videos) {
                    // Upserts by primary key; the list emitted afterwards is the caller's own
                    // objects, not managed copies.
                    transaction.copyToRealmOrUpdate(video);
                }
            });
            realm.close();
            return videos;
        });
    }

    @Override
    public Observable<Boolean> addVideoView(int videoId) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(transaction -> {
                Video video = transaction.where(Video.class).equalTo("id", videoId).findFirst();
                if (video != null) video.setViews(video.getViews() + 1);
            });
            realm.close();
            // Emits true even when no video has this id, because a missing row is skipped without
            // error.
            return true;
        });
    }

    /**
     * Matches videos where any tag has this value. The results are live objects, usable only while
     * the caller holds a Realm instance open on this thread.
     */
    private List<Video> loadVideosByTag(String tag) {
        Realm realm = Realm.getDefaultInstance();
        List<Video> videos = realm
                .where(Video.class)
                .equalTo("tags.value", tag)
                .findAll();
        realm.close();
        return videos;
    }

    private List<Video> getVideosFromRealm(List<Video> videos) {
        Realm realm = Realm.getDefaultInstance();
        // Copying detaches the objects from Realm, so they stay readable after every instance on
        // this thread is closed.
        List<Video> realmVideos = videos.isEmpty() ? null : realm.copyFromRealm(videos);
        realm.close();
        return realmVideos;
    }
}
