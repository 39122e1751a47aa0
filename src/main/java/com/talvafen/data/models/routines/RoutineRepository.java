/*
 * Moves routines and routine logs between a remote API and a local database, handing them to
 * callers as RxJava streams or LiveData. Most read methods pass straight through to the database
 * source, some adding the io scheduler or mapping database rows to domain models. Save, update and
 * delete send data to the API first, then store the server's answer locally. Without a network
 * they fail with OfflineAccessError. Sync methods fetch from ApiService and write each batch with
 * blockingAwait inside the stream, so the writes finish before the stream completes.
 */
package com.talvafen.data.models.routines;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.base.RepositoryImpl;
import com.talvafen.data.models.routines.db.DBUserRoutine;
import com.talvafen.data.models.routines.db.DBUserRoutineLog;
import com.talvafen.data.models.routines.db.DBUserRoutineWithStepsAndAlarm;
import com.talvafen.data.models.routines.domain.UserRoutine;
import com.talvafen.data.models.routines.domain.UserRoutineLog;
import com.talvafen.data.models.routines.domain.UserRoutinePage;
import com.talvafen.data.models.routines.network.NetworkUserRoutine;
import com.talvafen.exceptions.OfflineAccessError;
import com.talvafen.services.ApiService;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.PrefHelpers;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.joda.time.DateTime;

public class RoutineRepository extends RepositoryImpl<UserRoutine>  {

	/**
	 * Column names used by getUserRoutineById's query, which compares against string values.
	 */
	private static final String KEY_ID = "id";
	private static final String KEY_USER_ID = "userId";

	/**
	 * Typed references to the same sources handed to the superclass, kept to reach
	 * routine-specific methods.
	 */
	private RoutineAPIDataSource api;
	private RoutineDBDataSource db;

	public RoutineRepository(
			RoutineAPIDataSource apiDataSource,
			RoutineDBDataSource dbDataSource
	) {
		super(apiDataSource, dbDataSource);
		this.api = apiDataSource;
		this.db = dbDataSource;
	}

	public Observable<Integer> countUserRoutineLogs() {
		return this.db.countUserRoutineLogs()
				.subscribeOn(Schedulers.io());
	}

	public Observable<Integer> getRoutineCountInTimeRange(String startAt, String endAt) {
		return this.db.getRoutineCountInTimeRange(startAt, endAt)
				.subscribeOn(Schedulers.io());
	}

	/**
	 * Returned as is with no subscribeOn, unlike the Observable readers above.
	 */
	public LiveData<List<DBUserRoutineLog>> getLiveDataUserRoutineLogsInTimeRange(String startAt, String endAt) {
		return this.db.getLiveDataUserRoutineLogsInTimeRange(startAt, endAt);
	}

	public LiveData<List<DBUserRoutineLog>> getLiveDataUserRoutineLogs() {
		return this.db.getLiveDataUserRoutineLogs();
	}

	/**
	 * The LinkedHashMap keeps day keys in the order each day first appears in dbItems. For logs
	 * dated 2020-06-20, 2020-06-21, 2020-06-20 it yields two keys, the first holding two logs. As
	 * a side effect, each log's routine steps are sorted in place.
	 */
	public Observable<LinkedHashMap<String, List<UserRoutineLog>>> classifyUserRoutineLogsByDate(List<DBUserRoutineLog> dbItems) {
		return Observable.just(DatabaseModel.<UserRoutineLog>toDomainModels(dbItems))
				.map((items) -> {
					// classification structure:
					// { '2020-06-20': [...items...], '2020-06-21': [...items...], ... }
					LinkedHashMap<String, List<UserRoutineLog>> classification = new LinkedHashMap<>();
					for (UserRoutineLog item: items) {
						// Logs with no routine, null steps or an empty step list skip the sort.
						if (null != item.skinCareRoutine && item.skinCareRoutine.steps != null && item.skinCareRoutine.steps.size() > 0) {
							// Ascending by order. Collections.sort is stable, so steps with equal
							// order keep their relative position.
							Collections.sort(item.skinCareRoutine.steps, (first, second) -> {
								if (first.order < second.order) {
									return -1;
								}
								else if (first.order > second.order) {
									return 1;
								}
								return 0;
							});
						}
						// DateTime uses the JVM default time zone, so a timestamp near midnight
						// UTC can fall on the neighbouring local day.
						DateTime dt = new DateTime(item.valueDate);
						String day = dt.toString("yyyy-MM-dd");
						List<UserRoutineLog> dayItems = classification.get(day);
						if (null == dayItems) {
							dayItems = new ArrayList<>();
							dayItems.add(item);
							classification.put(day, dayItems);
						}
						else {
							dayItems.add(item);
						}
					}

					return classification;
				})
				.subscribeOn(Schedulers.io());
	}

	/**
	 * Index 0 of the helper's array is the start of today in UTC and index 1 is the end. The query
	 * is limited to the current user, and no scheduler is applied here.
	 */
	public Observable<List<UserRoutineLog>> getTodayUserRoutineLogs() {
		int userId = PrefHelpers.getCurrentUserId();
		String[] todayUTC = GeneralHelpers.getStartAndEndOfTodayUTCStrings();
		String start = todayUTC[0];
		String end = todayUTC[1];
		return this.db.getRoutineLogsByDate(userId, start, end).map(DatabaseModel::toDomainModels);
	}

	/**
	 * Same as today's query, but bounded by the UTC start and end of the given date.
	 */
	public Observable<List<UserRoutineLog>> getUserRoutineLogsByDate(DateTime date) {
		int userId = PrefHelpers.getCurrentUserId();
		String[] dateUTC = GeneralHelpers.getStartAndEndOfDateUTCStrings(date);
		String start = dateUTC[0];
		String end = dateUTC[1];
		return this.db.getRoutineLogsByDate(userId, start, end).map(DatabaseModel::toDomainModels);
	}

	public Observable<List<UserRoutineLog>> saveUserRoutineLogs(List<UserRoutineLog> items) {
		// defer runs the network check at subscription time. A stored stream therefore checks
		// again on every subscribe. The database receives the server's returned items, not the
		// input list, so fields the server fills are kept.
		return Observable.defer(() -> {
			if (this.isNetworkAvailable()) {
				return this.api.saveUserRoutineLogs(DomainModel.toNetworkModels(items))
						.subscribeOn(Schedulers.io())
						.flatMap((networkItems) -> this.db
								.saveUserRoutineLogs(NetworkModel.toDatabaseModels(networkItems))
								.map(DatabaseModel::toDomainModels));
			}
			return Observable.error(OfflineAccessError::new);
		});
	}

	public Completable deleteUserRoutineLogs(List<UserRoutineLog> items) {
		// The local rows are removed only after the API delete completes. An API error ends the
		// chain before the andThen step, so the local rows stay.
		return Completable.defer(() -> {
			if (this.isNetworkAvailable()) {
				return this.api.deleteUserRoutineLogs(DomainModel.toNetworkModels(items))
						.subscribeOn(Schedulers.io())
						.andThen(this.db.deleteUserRoutineLogs(DomainModel.toDatabaseModels(items)));
			}
			return Completable.error(OfflineAccessError::new);
		});
	}

	public Observable<List<DBUserRoutine>> getAllDBUserRoutines() {
		return this.db.getAll();
	}

	public LiveData<List<DBUserRoutineWithStepsAndAlarm>> getLiveDataUserRoutines() {
		return this.db.getLiveDataUserRoutines();
	}

	public Observable<List<DBUserRoutineWithStepsAndAlarm>> getTodayUserRoutines() {
		return this.db.getTodayUserRoutines().subscribeOn(Schedulers.io());
	}

	public LiveData<List<DBUserRoutineWithStepsAndAlarm>> getTodayLiveDataUserRoutines() {
		return this.db.getTodayLiveDataUserRoutines();
	}

	public LiveData<List<DBUserRoutineWithStepsAndAlarm>> getLiveDataUserRoutinesByDate(DateTime dateTime) {
		return this.db.getLiveDataUserRoutinesByDate(dateTime);
	}

	/**
	 * Logs of the current user for the given routine ids, limited to today's UTC range.
	 */
	public Observable<List<UserRoutineLog>> getTodayUserRoutineLogsByRoutineIds(List<Integer> ids) {
		int userId = PrefHelpers.getCurrentUserId();
		String[] todayUTC = GeneralHelpers.getStartAndEndOfTodayUTCStrings();
		String start = todayUTC[0];
		String end = todayUTC[1];
		return this.db.getUserRoutineLogsByRoutineIdsInTimeRange(userId, ids, start, end)
				.map(DatabaseModel::toDomainModels);
	}

	public Observable<List<UserRoutine>> transformToBasicRoutines(List<DBUserRoutineWithStepsAndAlarm> items) {
		return this.db.transformToBasicRoutines(items).map(DatabaseModel::toDomainModels);
	}

	/**
	 * The query matches both the id and the current user's id. A routine stored under another user
	 * id gives an empty Maybe.
	 */
	public Maybe<UserRoutine> getUserRoutineById(int id) {
		int userId = PrefHelpers.getCurrentUserId();
		return this.query()
				.where(KEY_ID, String.valueOf(id))
				.where(KEY_USER_ID, String.valueOf(userId))
				.findFirst();
	}

	public Observable<List<UserRoutine>> updateAll(List<UserRoutine> items) {
		return Observable
				.defer(() -> {
			if (this.isNetworkAvailable()) {
				return this.api
						.updateAll(DomainModel.toNetworkModels(items))
						.subscribeOn(Schedulers.io())
						.flatMap((serverItems) ->
								this.db.saveAll(NetworkModel.toDatabaseModels(serverItems))
										.map(DatabaseModel::toDomainModels));
			}
			return Observable.error(OfflineAccessError::new);
		});
	}

	/**
	 * The network check runs when this method is called, not at subscription. The page's next
	 * cursor is copied unchanged so a caller can pass it back as afterCursor.
	 */
	public Observable<UserRoutinePage> getOtherUserRoutineItems(int userId, String afterCursor) {
		if (this.isNetworkAvailable()) {
			return this.api
					.getOtherUserRoutineItems(userId, afterCursor)
					.map((res) -> {
						UserRoutinePage domainPage = new UserRoutinePage();
						domainPage.next = res.next;
						List<UserRoutine> domainItems = new ArrayList<>();
						for (NetworkUserRoutine item : res.items) {
							domainItems.add((UserRoutine) item.toDomainModel());
						}
						domainPage.items = domainItems;
						return domainPage;
					});
		}
		return Observable.error(OfflineAccessError::new);
	}

	public Observable<UserRoutine> getOtherUserRoutineItemDetail(int userId, int routineId) {
		if (this.isNetworkAvailable()) {
			return this.api
					.getOtherUserRoutineItemDetail(userId, routineId)
					.map((res) -> (UserRoutine) res.toDomainModel());
		}
		return Observable.error(OfflineAccessError::new);
	}

	public Completable getUserRoutines(@Nullable String beforeCreatedAt) {
		// The local routines are cleared before the download starts. If a later page fails, the
		// table holds only the pages saved so far.
		if (this.isNetworkAvailable()) {
			return this.db.removeAllUserRoutines()
					.andThen(this.recursivelyGetUserRoutines(beforeCreatedAt))
					.subscribeOn(Schedulers.io());
		}
		return Completable.error(OfflineAccessError::new);
	}

	/**
	 * Pages backwards: each page's last createdAt becomes the cursor for the next request. An
	 * empty page ends the chain. Each page is saved with blockingAwait before the next request
	 * starts.
	 */
	public Completable recursivelyGetUserRoutines(@Nullable String beforeCreatedAt) {
		return ApiService.getUserRoutines(beforeCreatedAt).flatMapCompletable((items) -> {
			if (items.size() > 0) {
				List<DBUserRoutine> saveItems = NetworkModel.toDatabaseModels(items);
				// This runs on the thread that delivers the API result. A save error is thrown
				// inside flatMapCompletable and ends the chain with that error.
				this.db.saveAll(saveItems).ignoreElements().blockingAwait();
				// The last item's createdAt becomes the next cursor. For a page ending at
				// createdAt X, the next request asks for items before X.
				return this.recursivelyGetUserRoutines(items.get(items.size()-1).createdAt);
			}
			return Completable.complete();
		});
	}

	public Completable syncUserRoutines(@Nullable String lastSyncSuccessAt) {
		// This is the incremental path. Changed rows are saved first, then the ids the server
		// reports as deleted are removed. Each step is skipped when its list is null or empty.
		if (this.isNetworkAvailable()) {
			return ApiService.syncUserRoutines(lastSyncSuccessAt)
					.flatMapCompletable(response -> {
						if (response.data != null && response.data.size() > 0) {
							List<DBUserRoutine> saveItems = NetworkModel.toDatabaseModels(response.data);
							this.db.saveAll(saveItems).ignoreElements().blockingAwait();
						}
						if (response.deletedDataIds != null && response.deletedDataIds.size() > 0) {
							List<DBUserRoutine> removeItems = new ArrayList<>();
							int userId = PrefHelpers.getCurrentUserId();
							// The rows to remove are built with only id and the current userId
							// set.
							for (Integer id: response.deletedDataIds) {
								DBUserRoutine item = new DBUserRoutine();
								item.id = id;
								item.userId = userId;
								removeItems.add(item);
							}
							this.db.removeAll(removeItems).blockingAwait();
						}
						return Completable.complete();
					});
		}
		return Completable.error(OfflineAccessError::new);
	}

	public Completable syncAllUserRoutines(@Nullable String lastCreatedAt) {
		// Only one page is fetched, at the given cursor. The local table is replaced only when
		// that page has items, so an empty response keeps the existing data. The clear and the
		// save are separate steps, so the table is briefly empty between them.
		return ApiService.getUserRoutines(lastCreatedAt)
				.flatMapCompletable((items) -> {
					if (items.size() > 0) {
						this.db.removeAllUserRoutines().blockingAwait();
						List<DBUserRoutine> saveItems = NetworkModel.toDatabaseModels(items);
						this.db.saveAll(saveItems).ignoreElements().blockingAwait();
					}
					return Completable.complete();
				});
	}

	public Completable syncAllUserRoutinesLogs(@Nullable String lastCreatedAt) {
		// Log counterpart of syncAllUserRoutines. The existing logs are cleared only when the page
		// is non-empty.
		return ApiService.getUserRoutineLogs(lastCreatedAt)
				.flatMapCompletable((items) -> {
					if (items.size() > 0) {
						this.db.removeAllUserRoutineLogs().blockingAwait();
						List<DBUserRoutineLog> saveItems = NetworkModel.toDatabaseModels(items);
						this.db.saveUserRoutineLogs(saveItems).ignoreElements().blockingAwait();
					}
					return Completable.complete();
				});
	}

	public Completable syncAllUserRoutines() {
		if (this.isNetworkAvailable()) {
			// A null cursor asks for the first page. The network check here is the only one on
			// this path.
			return this.syncAllUserRoutines(null);
		}
		return Completable.error(OfflineAccessError::new);
	}

	public Completable syncAllUserRoutinesLogs() {
		if (this.isNetworkAvailable()) {
			return this.syncAllUserRoutinesLogs(null);
		}
		return Completable.error(OfflineAccessError::new);
	}

	public Completable getUserRoutineLogs(@Nullable String beforeCreatedAt) {
		// Log counterpart of getUserRoutines: clear all local logs, then page backwards from the
		// cursor.
		if (this.isNetworkAvailable()) {
			return this.db.removeAllUserRoutineLogs()
					.andThen(this.recursivelyGetUserRoutineLogs(beforeCreatedAt))
					.subscribeOn(Schedulers.io());
		}
		return Completable.error(OfflineAccessError::new);
	}

	public Completable recursivelyGetUserRoutineLogs(@Nullable String beforeCreatedAt) {
		// The recursion stops at the first empty page. Each page is saved before the next request
		// is made, using the last item's createdAt as the cursor.
		return ApiService.getUserRoutineLogs(beforeCreatedAt).flatMapCompletable((items) -> {
			if (items.size() > 0) {
				List<DBUserRoutineLog> saveItems = NetworkModel.toDatabaseModels(items);
				this.db.saveUserRoutineLogs(saveItems).ignoreElements().blockingAwait();
				return this.recursivelyGetUserRoutineLogs(items.get(items.size()-1).createdAt);
			}
			return Completable.complete();
		});
	}

	public Completable syncUserRoutineLogs(@Nullable String lastSyncSuccessAt) {
		// Log counterpart of syncUserRoutines. Removed ids go through deleteUserRoutineLogs, using
		// stub logs that carry only id and the current userId.
		if (this.isNetworkAvailable()) {
			return ApiService.syncUserRoutineLogs(lastSyncSuccessAt)
					.flatMapCompletable(response -> {
						if (response.data != null && response.data.size() > 0) {
							List<DBUserRoutineLog> saveItems = NetworkModel.toDatabaseModels(response.data);
							this.db.saveUserRoutineLogs(saveItems).ignoreElements().blockingAwait();
						}
						if (response.deletedDataIds != null && response.deletedDataIds.size() > 0) {
							List<DBUserRoutineLog> removeItems = new ArrayList<>();
							int userId = PrefHelpers.getCurrentUserId();
							for (Integer id : response.deletedDataIds) {
								DBUserRoutineLog item = new DBUserRoutineLog();
								item.id = id;
								item.userId = userId;
								removeItems.add(item);
							}
							this.db.deleteUserRoutineLogs(removeItems).blockingAwait();
						}
						return Completable.complete();
					});
		}
		return Completable.error(OfflineAccessError::new);
	}
}
