/*
 * Combines a remote API source and a local database source into one repository that hands out
 * domain models. Reads fetch network models, convert them to database models, replace local rows,
 * and emit the stored result as domain models. When offline, reads fall back to the database.
 * Writes and deletes go to the API first and are mirrored locally only after it succeeds; without
 * a network they fail with OfflineAccessError. Every connectivity check runs inside defer, so it
 * reflects the state at subscription time, not at construction.
 */
package com.talvafen.data.base;

import com.talvafen.base.TroveApp;
import com.talvafen.exceptions.OfflineAccessError;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RepositoryImpl<DOM extends DomainModel>  extends Repository<DOM>{

    /**
     * Typed to the base model classes so results can go straight to the static converters. The
     * constructor's unchecked casts let it accept sources of any concrete model type.
     */
    protected final ApiDataSource<NetworkModel> api;
    protected final DBDataSource<DatabaseModel> db;

    public RepositoryImpl(ApiDataSource<? extends NetworkModel> api, DBDataSource<? extends DatabaseModel> db) {
        this.api = (ApiDataSource<NetworkModel>) api;
        this.db = (DBDataSource<DatabaseModel>) db;
    }

    /**
     * Online, this waits for the request, wipes the whole local table, saves the fetched list and
     * emits what the database returns. Offline, it emits the cached list instead.
     */
    public Observable<List<DOM>> getAllAwaitNetworkData() {

        return Observable.<List<DOM>>defer(() -> {

            if (isNetworkAvailable()) {
                return api.getAll().
                        flatMap(items -> Observable.just(NetworkModel.toDatabaseModels(items)))
                        .flatMap(items -> db.removeAll()
                                .andThen(Observable.just(items))
                                .flatMap(db::saveAll)
                                .map(DatabaseModel::toDomainModels));

            } else {
                return db.getAll().map(DatabaseModel::toDomainModels);
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<DOM>> getAll() {
        // Both sources are subscribed at once but emitted in order, cache first. lastOrError keeps
        // only the final item, so online callers get the refreshed network list and offline
        // callers get the cached one. An error from either source fails the whole result even if
        // cached data was read, and if neither source emits, the result is NoSuchElementException.
        return Observable.concatArrayEager(
                db.getAll().<List<DOM>>map(DatabaseModel::toDomainModels).subscribeOn(Schedulers.io()),
                Observable.<List<DOM>>defer(() -> {

                    if (isNetworkAvailable()) {
                        return api.getAll().subscribeOn(Schedulers.io()).
                                flatMap(items -> Observable.just(NetworkModel.toDatabaseModels(items)))
                                .flatMap(items -> db.removeAll()
                                        .andThen(Observable.just(items))
                                        .flatMap(db::saveAll)
                                        .map(DatabaseModel::toDomainModels));

                    }

                    // Emitting nothing here makes the cached list the last item when offline.
                    return Observable.empty();
                }).subscribeOn(Schedulers.io())
        ).lastOrError().toObservable();
    }

    @Override
    public Observable<List<DOM>> getAll(Query query) {
        return Observable.concatArrayEager(
                db.getAll(query).<List<DOM>>map(DatabaseModel::toDomainModels).subscribeOn(Schedulers.io()),
                Observable.<List<DOM>>defer(() -> {

                    if (isNetworkAvailable()) {
                        // Unlike the unqueried getAll, this deletes only the local rows returned
                        // by the same query before saving. Rows outside the query stay cached.
                        return api.getAll(query).subscribeOn(Schedulers.io()).
                                flatMap(items -> Observable.just(NetworkModel.toDatabaseModels(items)))
                                .flatMap(items -> db.getAll(query)
                                        .flatMap(dataItems -> db.removeAll(dataItems)
                                                .andThen(Observable.just(items)))
                                        .flatMap(db::saveAll)
                                        .map(DatabaseModel::toDomainModels));

                    }

                    return Observable.empty();
                }).subscribeOn(Schedulers.io())
        ).lastOrError().toObservable();
    }

    @Override
    public Observable<List<DOM>> saveAll(List<DOM> items) {

        return Observable.defer(() -> {

            if (isNetworkAvailable()) {
                // The database stores the items the server returned, not the ones passed in. Any
                // fields the server fills in therefore reach both the cache and the emitted list.
                return api.saveAll(DomainModel.toNetworkModels(items)).subscribeOn(Schedulers.io())
                        .flatMap(newItems -> db.saveAll(
                                NetworkModel.toDatabaseModels(newItems))
                                .map(DatabaseModel::toDomainModels));
            }

            // There is no offline queue: nothing is written locally and the subscriber receives
            // OfflineAccessError.
            return Observable.error(OfflineAccessError::new);
        });
    }

    @Override
    public Completable removeAll(List<DOM> items) {

        return Completable.defer(() -> {

            if (isNetworkAvailable()) {
                // andThen runs the local delete only after the API call completes, so a failed
                // request leaves the cache untouched.
                return api.removeAll(DomainModel.toNetworkModels(items))
                        .subscribeOn(Schedulers.io())
                        .andThen(db.removeAll(DomainModel.toDatabaseModels(items)));
            }

            return Completable.error(OfflineAccessError::new);
        });
    }

    @Override
    public Completable removeAll() {

        return Completable.defer(() -> {

            if (isNetworkAvailable()) {
                return api.removeAll().subscribeOn(Schedulers.io()).andThen(db.removeAll());
            }

            return Completable.error(OfflineAccessError::new);
        });
    }

    /**
     * Protected, so a subclass can override the connectivity decision that every operation here
     * branches on.
     */
    protected boolean isNetworkAvailable() {
        return TroveApp.getInstance().isNetworkAvailable();
    }
}
