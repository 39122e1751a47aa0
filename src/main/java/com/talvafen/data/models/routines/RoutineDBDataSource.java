/*
 * Local store for the current user's routines, with their ordered steps, alarms and linked stash
 * products, plus routine logs, built on RoutineDao and ProductDao. Most methods read the user id
 * from PrefHelpers at call time and pass it to the DAO. Reads join each routine with its steps and
 * alarm, sort the steps by order and attach stash products fetched through the stash product
 * repository. Saves split routines back into routine, step, alarm, stash and product rows. Saving
 * and removing also schedule or cancel alarm work and keep the morning and night routine-existence
 * preference flags in line with what is stored.
 */
package com.talvafen.data.models.routines;

import androidx.lifecycle.LiveData;

import com.talvafen.base.TroveApp;
import com.talvafen.data.Repositories;
import com.talvafen.data.base.DBDataSource;
import com.talvafen.data.base.Query;
import com.talvafen.data.enums.StashProductType;
import com.talvafen.data.models.products.ProductDao;
import com.talvafen.data.models.products.db.DBSkinCareProduct;
import com.talvafen.data.models.products.db.DBUserStashProduct;
import com.talvafen.data.models.routines.db.DBRoutineAlarm;
import com.talvafen.data.models.routines.db.DBRoutineStep;
import com.talvafen.data.models.routines.db.DBUserRoutine;
import com.talvafen.data.models.routines.db.DBUserRoutineLog;
import com.talvafen.data.models.routines.db.DBUserRoutineWithStepsAndAlarm;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.PrefHelpers;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

public class RoutineDBDataSource extends DBDataSource<DBUserRoutine> {

    private RoutineDao dao;
    private ProductDao productDao;

    public RoutineDBDataSource(final RoutineDao dao, final ProductDao productDao) {
        this.dao = dao;
        this.productDao = productDao;
    }

    /**
     * The count comes straight from the DAO for whichever user id is stored at call time.
     */
    public Observable<Integer> countUserRoutineLogs() {
        final int userId = PrefHelpers.getCurrentUserId();
        return dao.countUserRoutineLogs(userId);
    }

    /**
     * from and to are passed through unchanged as strings, so they must use the format the DAO
     * query compares against.
     */
    public Observable<Integer> getRoutineCountInTimeRange(final String from, final String to) {
        final int userId = PrefHelpers.getCurrentUserId();
        return dao.getRoutineCountInTimeRange(userId, from, to);
    }

    public LiveData<List<DBUserRoutineLog>> getLiveDataUserRoutineLogsInTimeRange(final String from, final String to) {
        final int userId = PrefHelpers.getCurrentUserId();
        return dao.getLiveDataUserRoutineLogsInTimeRange(userId, from, to);
    }

    public LiveData<List<DBUserRoutineLog>> getLiveDataUserRoutineLogs() {
        final int userId = PrefHelpers.getCurrentUserId();
        return dao.getLiveDataUserRoutineLogs(userId);
    }

    /**
     * Unlike the other log reads, the caller supplies the user id. An empty Maybe from the DAO
     * becomes an Observable that completes without emitting.
     */
    public Observable<List<DBUserRoutineLog>> getRoutineLogsByDate(final int userId, final String from, final String to) {
        return dao.getUserRoutineLogsInTimeRange(userId, from, to)
                .subscribeOn(Schedulers.io())
                .toObservable();
    }

    public Observable<List<DBUserRoutineLog>> getUserRoutineLogsByRoutineIdsInTimeRange(final int userId,
                                                                                        final List<Integer> routineIds,
                                                                                        final String from,
                                                                                        final String to) {
        // routineIds narrows the time-range query to those routines; an empty Maybe completes
        // without emitting.
        return dao.getUserRoutineLogsByRoutineIdsInTimeRange(userId, routineIds, from, to)
                .subscribeOn(Schedulers.io())
                .toObservable();
    }

    public Observable<List<DBUserRoutineLog>> saveUserRoutineLogs(final List<DBUserRoutineLog> routineLogs) {
        // Emits the very list passed in, and only after the DAO write completes; a failed write
        // errors instead of emitting.
        return dao.saveUserRoutineLogs(routineLogs)
                .subscribeOn(Schedulers.io())
                .andThen(Observable.just(routineLogs));
    }

    public Completable deleteUserRoutineLogs(final List<DBUserRoutineLog> routineLogs) {
        // Only the log ids are collected. A null or empty list gives an empty id list, which is
        // still passed to the DAO.
        final List<Integer> routineLogIds = new ArrayList<>();
        if (routineLogs != null && routineLogs.size() > 0) {
            for (DBUserRoutineLog log : routineLogs) {
                routineLogIds.add(log.id);
            }
        }
        final int userId = PrefHelpers.getCurrentUserId();
        return dao.deleteUserRoutineLogs(userId, routineLogIds)
                .subscribeOn(Schedulers.io());
    }

    public LiveData<List<DBUserRoutineWithStepsAndAlarm>> getLiveDataUserRoutines() {
        final int userId = PrefHelpers.getCurrentUserId();
        return dao.getLiveDataUserRoutines(userId);
    }

    public Observable<List<DBUserRoutineWithStepsAndAlarm>> getTodayUserRoutines() {
        final int userId = PrefHelpers.getCurrentUserId();
        // The weekday comes from the device clock at call time. For example, a Monday gives Joda
        // value 1, which the helper maps to the stored active-day value before querying.
        final DateTime nowTime = DateTime.now();
        final DateTime startTime = nowTime.withTimeAtStartOfDay();
        final int todayDOW = startTime.getDayOfWeek();
        final int activeDayOfWeek = GeneralHelpers.getActiveDayOfWeekFromJodaTimeDayOfWeek(todayDOW);
        return dao.getUserRoutinesByActiveDayOfWeek(userId, activeDayOfWeek).toObservable();
    }

    /**
     * The weekday is computed once, so the returned LiveData stays tied to that day and does not
     * move to the next day at midnight.
     */
    public LiveData<List<DBUserRoutineWithStepsAndAlarm>> getTodayLiveDataUserRoutines() {
        final int userId = PrefHelpers.getCurrentUserId();
        final DateTime nowTime = DateTime.now();
        final DateTime startTime = nowTime.withTimeAtStartOfDay();
        final int todayDOW = startTime.getDayOfWeek();
        final int activeDayOfWeek = GeneralHelpers.getActiveDayOfWeekFromJodaTimeDayOfWeek(todayDOW);
        return dao.getLiveDataUserRoutinesByActiveDayOfWeek(userId, activeDayOfWeek);
    }

    public LiveData<List<DBUserRoutineWithStepsAndAlarm>> getLiveDataUserRoutinesByDate(DateTime date) {
        final int userId = PrefHelpers.getCurrentUserId();
        // Only the weekday of date is used, so any two Wednesdays give the same routines whatever
        // their time or calendar date.
        final int selectedDOW = date.getDayOfWeek();
        final int activeDayOfWeek = GeneralHelpers.getActiveDayOfWeekFromJodaTimeDayOfWeek(selectedDOW);
        return dao.getLiveDataUserRoutinesByActiveDayOfWeek(userId, activeDayOfWeek);
    }

    /**
     * Copies each row's steps and alarm onto its routine object, changing the input rows, and
     * emits the routines. Unlike fillRoutinesWithDetailsData, it does not sort steps or load stash
     * products.
     */
    public Observable<List<DBUserRoutine>> transformToBasicRoutines(List<DBUserRoutineWithStepsAndAlarm> routineWithDetail) {
        return Observable.just(routineWithDetail)
                .map(routines -> {
                    List<DBUserRoutine> result = new ArrayList<>();
                    for (DBUserRoutineWithStepsAndAlarm item : routines) {
                        item.routine.steps = item.steps;
                        item.routine.alarm = item.alarm;
                        result.add(item.routine);
                    }
                    return result;
                })
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<DBUserRoutine>> getAll() {

        final int userId = PrefHelpers.getCurrentUserId();

        // A zero user id short-circuits to an Observable that completes without emitting, and the
        // DAO is never queried.
        if (userId == 0)
            return Observable.empty();

        // flatMap runs the detail fill again for each list the DAO stream emits.
        return dao.getUserRoutinesWithStepsAndAlarms(userId)
                .flatMap(this::fillRoutinesWithDetailsData)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Attaches steps and alarm to each routine, sorts steps by ascending order and resolves each
     * step's stash product. Each lookup blocks on the repository, which is acceptable because the
     * map runs on the io scheduler.
     */
    private Observable<List<DBUserRoutine>> fillRoutinesWithDetailsData(List<DBUserRoutineWithStepsAndAlarm> dbUserRoutineWithStepsAndAlarms) {
        return Observable.just(dbUserRoutineWithStepsAndAlarms)
                .subscribeOn(Schedulers.io())
                .map(routines -> {
                    List<DBUserRoutine> result = new ArrayList<>();
                    for (DBUserRoutineWithStepsAndAlarm item : routines) {
                        item.routine.steps = item.steps;
                        item.routine.alarm = item.alarm;
                        if (item.steps != null && item.steps.size() > 0) {

                            // Sorting in place also reorders the list already assigned to the
                            // routine; for example, orders 3, 1, 2 become 1, 2, 3. Steps with
                            // equal order keep their relative order because the sort is stable.
                            Collections.sort(item.steps, (o1, o2) -> {
                                if (o1.order < o2.order)
                                    return -1;
                                if (o1.order > o2.order)
                                    return 1;
                                return 0;
                            });

                            for (DBRoutineStep step : item.steps) {
                                // A stash item id takes precedence, and the manual request id is
                                // looked up only when the stash item id is null. Each step costs
                                // one blocking query.
                                if (step.userSkinCareProductStashItemId != null) {
                                    List<DBUserStashProduct> products = Repositories.getInstance().stashProductRepository.getStashProductsByTypeAndIds(StashProductType.SKIN_CARE_PRODUCT,
                                            Collections.singletonList(step.userSkinCareProductStashItemId)).blockingFirst();
                                    // If no product matches, the step's product field keeps
                                    // whatever value it already had.
                                    if (products != null && products.size() > 0) {
                                        step.userSkinCareProductStashItem = products.get(0);
                                    }
                                } else if (step.userSkinCareProductRequestId != null) {
                                    List<DBUserStashProduct> products = Repositories.getInstance().stashProductRepository.getStashProductsByTypeAndIds(StashProductType.MANUAL,
                                            Collections.singletonList(step.userSkinCareProductRequestId)).blockingFirst();
                                    if (products != null && products.size() > 0) {
                                        step.userSkinCareProductRequest = products.get(0);
                                    }
                                }
                            }
                        }
                        result.add(item.routine);
                    }
                    return result;
                });
    }

    @Override
    public Observable<List<DBUserRoutine>> getAll(final Query query) {
        // Queries the user_routines table with the caller's conditions, then fills details the
        // same way as getAll(). An empty Maybe gives no emission.
        return dao.rawQuery(query.toSQLQuery("user_routines"))
                .subscribeOn(Schedulers.io())
                .toObservable()
                .flatMap(this::fillRoutinesWithDetailsData);
    }

    @Override
    public Observable<List<DBUserRoutine>> saveAll(final List<DBUserRoutine> params) {
        // Everything inside the map runs on the io scheduler and blocks on each DAO call in turn,
        // so the writes happen in a fixed order.
        return Observable.just(params)
                .subscribeOn(Schedulers.io())
                .map(routines -> {

                    // An empty list writes nothing to the database and only clears both the
                    // morning and night flags.
                    if (routines.size() > 0) {

                        List<Integer> routineIds = new ArrayList<>();
                        List<DBRoutineStep> steps = new ArrayList<>();
                        List<DBRoutineAlarm> alarms = new ArrayList<>();
                        List<DBUserStashProduct> stashProducts = new ArrayList<>();
                        List<DBSkinCareProduct> products = new ArrayList<>();

                        for (DBUserRoutine routine : routines) {

                            // Every routine id is collected, including those without steps or an
                            // alarm, so their old steps and alarms are deleted below.
                            routineIds.add(routine.id);

                            if (routine.steps != null && routine.steps.size() > 0) {
                                for (DBRoutineStep step : routine.steps) {
                                    // Each step is linked to its routine's id before saving, so a
                                    // step built without one is still stored under the right
                                    // routine.
                                    step.routineId = routine.id;
                                    // A stash item with a catalog product takes precedence over a
                                    // manual request. Its product is queued for insertion, and the
                                    // step's id field is copied from the object. A stash item
                                    // without a product falls through to the request check.
                                    if (step.userSkinCareProductStashItem != null && step.userSkinCareProductStashItem.skinCareProduct != null) {
                                        products.add(step.userSkinCareProductStashItem.skinCareProduct);
                                        step.userSkinCareProductStashItem.type = StashProductType.SKIN_CARE_PRODUCT;
                                        step.userSkinCareProductStashItemId = step.userSkinCareProductStashItem.id;
                                        stashProducts.add(step.userSkinCareProductStashItem);
                                    } else if (step.userSkinCareProductRequest != null) {
                                        step.userSkinCareProductRequest.type = StashProductType.MANUAL;
                                        step.userSkinCareProductRequestId = step.userSkinCareProductRequest.id;
                                        stashProducts.add(step.userSkinCareProductRequest);
                                    }
                                }
                                steps.addAll(routine.steps);
                            }

                            if (routine.alarm != null) {
                                routine.alarm.routineId = routine.id;
                                alarms.add(routine.alarm);
                            }

                            // Here the flags are only raised, never cleared; a routine with any
                            // other time of day leaves them unchanged.
                            if (routine.timeOfDay != null) {
                                switch (routine.timeOfDay) {
                                    case MORNING:
                                        if (!PrefHelpers.isMorningRoutineExisted())
                                            PrefHelpers.setMorningRoutineExisted(true);
                                        break;
                                    case NIGHT:
                                        if (!PrefHelpers.isNightRoutineExisted())
                                            PrefHelpers.setNightRoutineExisted(true);
                                        break;
                                    default:
                                        break;
                                }
                            }
                            // Alarm work is scheduled or cancelled for each routine before any row
                            // is written below.
                            TroveApp.getInstance().scheduleOrCancelRoutineAlarmWork(routine);
                        }

                        // Routines are written first. Then existing steps and alarms for these
                        // routine ids are deleted before the new ones are inserted, so a step
                        // dropped from a routine also disappears from storage.
                        dao.upsertAllUserRoutines(routines);

                        dao.deleteRoutineStepsByRoutineIds(routineIds).blockingAwait();

                        if (steps.size() > 0) {
                            dao.saveRoutineSteps(steps).blockingAwait();
                        }

                        if (stashProducts.size() > 0) {
                            // Stash products are saved after the steps, and the skin care products
                            // they point to are inserted last.
                            productDao.saveUserStashProducts(stashProducts).blockingAwait();
                        }

                        dao.deleteRoutineAlarmsByRoutineIds(routineIds).blockingAwait();

                        if (alarms.size() > 0) {
                            dao.saveRoutineAlarms(alarms).blockingAwait();
                        }

                        if (products.size() > 0) {
                            productDao.insertSkinCareProducts(products).blockingAwait();
                        }

                    } else {
                        PrefHelpers.setMorningRoutineExisted(false);
                        PrefHelpers.setNightRoutineExisted(false);
                    }

                    // Emits the input routines, now carrying the step links, ids and stash types
                    // set in the loop.
                    return routines;
                })
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Completable removeAll(final List<DBUserRoutine> routines) {
        // Deletes the routines, cancels alarm work for each, then reloads the user's remaining
        // routines and clears both flags only if none remain. If some remain, both flags keep
        // their values even when no routine of that time of day is left.
        return Completable.fromCallable(() -> {
            dao.deleteUserRoutines(routines).blockingAwait();
            for (DBUserRoutine routine : routines) {
                TroveApp.getInstance().cancelRoutineAlarmWork(routine.id);
            }
            final int userId = PrefHelpers.getCurrentUserId();
            List<DBUserRoutineWithStepsAndAlarm> remainRoutines = dao.getUserRoutinesWithStepsAndAlarms(userId).blockingFirst();
            if (remainRoutines == null || remainRoutines.size() == 0) {
                PrefHelpers.setMorningRoutineExisted(false);
                PrefHelpers.setNightRoutineExisted(false);
            }
            return true;
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Completable removeAll() {
        // Deletes every routine of the current user, cancels all routine alarm work and clears
        // both flags, in the same steps as removeAllUserRoutines.
        return Completable.fromCallable(() -> {
            final int userId = PrefHelpers.getCurrentUserId();
            dao.deleteAllUserRoutines(userId).blockingAwait();
            TroveApp.getInstance().cancelAllRoutineAlarmsWorks();
            PrefHelpers.setMorningRoutineExisted(false);
            PrefHelpers.setNightRoutineExisted(false);
            return true;
        }).subscribeOn(Schedulers.io());
    }

    public Completable removeAllUserRoutines() {
        return Completable.fromCallable(() -> {
            final int userId = PrefHelpers.getCurrentUserId();
            dao.deleteAllUserRoutines(userId).blockingAwait();
            TroveApp.getInstance().cancelAllRoutineAlarmsWorks();
            PrefHelpers.setMorningRoutineExisted(false);
            PrefHelpers.setNightRoutineExisted(false);
            return true;
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Deletes only the current user's logs; routines, steps and alarms are left in place.
     */
    public Completable removeAllUserRoutineLogs() {
        final int userId = PrefHelpers.getCurrentUserId();
        return dao.deleteAllUserRoutineLogs(userId).subscribeOn(Schedulers.io());
    }
}
