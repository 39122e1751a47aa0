package com.talvafen.data.models.follow;

import com.talvafen.data.base.DBDataSource;
import com.talvafen.data.base.Query;
import com.talvafen.data.enums.FollowStatusType;
import com.talvafen.data.models.follow.db.DBFollow;
import com.talvafen.utils.PrefHelpers;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Local store of follow rows; every row is keyed to the signed-in user's id in string form.
 */
public class FollowDbDataSource extends DBDataSource<DBFollow> {

    private FollowDao dao;

    public FollowDbDataSource(FollowDao dao) {
        this.dao = dao;
    }

    @Override
    public Observable<List<DBFollow>> getAll() {
        int currentUserId = PrefHelpers.getCurrentUserId();
        // The DAO answers once as a Maybe; an empty Maybe becomes an Observable that completes
        // without emitting.
        return dao.getLiveDataAllFollowInformation(String.valueOf(currentUserId)).subscribeOn(Schedulers.io()).toObservable();
    }

    @Override
    public Observable<List<DBFollow>> getAll(Query query) {
        // Queries are not supported here; this emits nothing.
        return Observable.empty();
    }

    @Override
    public Observable<List<DBFollow>> saveAll(List<DBFollow> items) {
        int userId = PrefHelpers.getCurrentUserId();

        // Stamps the current user on each passed item in place, so the caller's objects change
        // too.
        for (DBFollow item : items) {
            item.userId = String.valueOf(userId);
        }

        // The same list is emitted only after the insert completes.
        return dao.insertAllFollowInformation(items).subscribeOn(Schedulers.io()).andThen(Observable.just(items));
    }


    /**
     * Inserts the DBFollow into the db for the current user.
     *
     * @param dbFollow the dbfollow that is used for database insertion
     * @return the Completable
     */
    public Completable save(DBFollow dbFollow) {
        // Mutates the passed row before saving, as saveAll does.
        dbFollow.userId = String.valueOf(PrefHelpers.getCurrentUserId());
        return dao.saveFollowInformation(dbFollow).subscribeOn(Schedulers.io());
    }

    /**
     * Returns list of following information
     */
    public Observable<List<DBFollow>> getLiveDataFollowingInformation(String id) {
        return dao.getLiveDataFollowingInformation(id).subscribeOn(Schedulers.io()).toObservable();
    }

    /**
     * @param id the follow information id
     * @return the Completable
     */
    public Completable removeUserFollow(String id) {
        // No scheduler is set here; it runs where the caller subscribes.
        return dao.deleteUserFollow(id);
    }

    /**
     * Updates the follow status of user
     *
     * @param followStatus the updated follow status
     * @param id           the follow information id
     * @return the Completable
     */
    public Completable updateFollowStatusByFollowId(FollowStatusType followStatus,
                                                   String id) {
        return dao.updateFollowStatusByFollowId(followStatus, id);
    }

    /**
     * Updates the follow information
     *
     * @param dbfollow the follow info to update
     * @return the Completable
     */
    public Completable update(DBFollow dbfollow) {
        return dao.update(dbfollow);
    }

    @Override
    public Completable removeAll(List<DBFollow> items) {
        return dao.deleteAll(items);
    }

    @Override
    public Completable removeAll() {
        int userId = PrefHelpers.getCurrentUserId();
        return dao.deleteAllFollowInformation(String.valueOf(userId));
    }
}
