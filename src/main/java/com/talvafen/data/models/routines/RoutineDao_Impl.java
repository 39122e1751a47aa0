/*
 * Stores and reads a user's routines, their steps and alarms, and completion logs in SQLite
 * through Room, handing results back as plain values, RxJava streams or LiveData. Writes go
 * through entity adapters or shared delete statements, and each write runs inside a transaction on
 * the one RoomDatabase. The routine-with-relations reads and rawQuery all assemble results the
 * same way: read the routine rows, collect their ids as keys of two maps, fill those maps with one
 * IN query per child table (in batches when there are too many ids), then pair each routine with
 * its step list and alarm. Observable and LiveData results re-run their query when a listed table
 * changes; Maybe and Completable results do their database work only when subscribed.
 */
package com.talvafen.data.models.routines;

import android.database.Cursor;
import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.talvafen.data.converters.ListIntegerConverter;
import com.talvafen.data.converters.TimeOfDayConverter;
import com.talvafen.data.models.routines.db.DBRoutineAlarm;
import com.talvafen.data.models.routines.db.DBRoutineStep;
import com.talvafen.data.models.routines.db.DBUserRoutine;
import com.talvafen.data.models.routines.db.DBUserRoutineLog;
import com.talvafen.data.models.routines.db.DBUserRoutineWithStepsAndAlarm;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Room implementation of RoutineDao over the user_routines, user_routine_steps,
 * user_routine_alarms and user_routine_logs tables. Steps and alarms belong to a routine through
 * routineId and are deleted with it. activeDaysOfWeek holds a JSON list such as [1,3,5], so a
 * day matches when it is one of the list's elements.
 */
public final class RoutineDao_Impl implements RoutineDao {
  /**
   * Database that every statement, transaction and change-tracked query in this class runs
   * against.
   */
  private final RoomDatabase __db;

  /**
   * Each adapter pairs a fixed SQL statement with a bind method that writes one entity into its
   * placeholders. Bind positions follow the column list in createQuery one for one, so adding or
   * moving a column means changing both places together.
   */
  private final EntityInsertionAdapter<DBUserRoutine> __insertionAdapterOfDBUserRoutine;

  private final EntityDeletionOrUpdateAdapter<DBUserRoutine> __updateAdapterOfDBUserRoutine;

  private final EntityDeletionOrUpdateAdapter<DBUserRoutine> __deletionAdapterOfDBUserRoutine;

  private final EntityInsertionAdapter<DBRoutineStep> __insertionAdapterOfDBRoutineStep;

  private final EntityDeletionOrUpdateAdapter<DBRoutineStep> __deletionAdapterOfDBRoutineStep;

  private final EntityInsertionAdapter<DBRoutineAlarm> __insertionAdapterOfDBRoutineAlarm;

  private final EntityDeletionOrUpdateAdapter<DBRoutineAlarm> __deletionAdapterOfDBRoutineAlarm;

  private final EntityInsertionAdapter<DBUserRoutineLog> __insertionAdapterOfDBUserRoutineLog;

  /**
   * Shared single-parameter delete statements; each call acquires one, binds the user id, runs it
   * and releases it, so the compiled statement is reused across calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUserRoutineLogs;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUserRoutines;

  public RoutineDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapters are only set up here; each compiles its SQL when first acquired and then reuses
    // it.
    this.__insertionAdapterOfDBUserRoutine = new EntityInsertionAdapter<DBUserRoutine>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE leaves an existing row with the same id, or any other conflicting unique key,
        // untouched. Re-inserting a changed routine therefore changes nothing, and edits have to
        // go through the update adapter.
        return "INSERT OR IGNORE INTO `user_routines` (`id`,`userId`,`name`,`activeDaysOfWeek`,`timeOfDay`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUserRoutine value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.userId);
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        // activeDaysOfWeek is stored as the text produced by ListIntegerConverter. The day-of-week
        // queries below pick days out of that text with string functions, so its stored format and
        // those queries must change together.
        final String _tmpActiveDaysOfWeek = ListIntegerConverter.toJson(value.activeDaysOfWeek);
        if (_tmpActiveDaysOfWeek == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmpActiveDaysOfWeek);
        }
        // The null check comes before the converter call, so a null timeOfDay becomes SQL NULL
        // without the converter ever seeing it.
        final String _tmpTimeOfDay = value.timeOfDay == null ? null : TimeOfDayConverter.fromEnumToString(value.timeOfDay);
        if (_tmpTimeOfDay == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmpTimeOfDay);
        }
        if (value.createdAt == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.createdAt);
        }
        if (value.updatedAt == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.updatedAt);
        }
      }
    };
    this.__updateAdapterOfDBUserRoutine = new EntityDeletionOrUpdateAdapter<DBUserRoutine>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement. A routine whose id has no row
        // matches nothing and changes nothing, and no error is raised.
        return "UPDATE OR ABORT `user_routines` SET `id` = ?,`userId` = ?,`name` = ?,`activeDaysOfWeek` = ?,`timeOfDay` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUserRoutine value) {
        // Slots 1 to 7 set the columns in the same order as the insert adapter; slot 8 is the
        // WHERE id.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.userId);
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        final String _tmpActiveDaysOfWeek = ListIntegerConverter.toJson(value.activeDaysOfWeek);
        if (_tmpActiveDaysOfWeek == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmpActiveDaysOfWeek);
        }
        final String _tmpTimeOfDay = value.timeOfDay == null ? null : TimeOfDayConverter.fromEnumToString(value.timeOfDay);
        if (_tmpTimeOfDay == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmpTimeOfDay);
        }
        if (value.createdAt == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.createdAt);
        }
        if (value.updatedAt == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.updatedAt);
        }
        // Slot 1 received the same value, so the id column is rewritten with itself and the row
        // keeps its key.
        stmt.bindLong(8, value.id);
      }
    };
    this.__deletionAdapterOfDBUserRoutine = new EntityDeletionOrUpdateAdapter<DBUserRoutine>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone; every other field of the passed entity is ignored.
        return "DELETE FROM `user_routines` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUserRoutine value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__insertionAdapterOfDBRoutineStep = new EntityInsertionAdapter<DBRoutineStep>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any existing row that conflicts on a unique key, such as the same id,
        // and inserts the new one, so saving a step is also how an existing step is updated.
        return "INSERT OR REPLACE INTO `user_routine_steps` (`id`,`routineId`,`name`,`order`,`userSkinCareProductStashItemId`,`userSkinCareProductRequestId`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBRoutineStep value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.routineId);
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        // order is bound directly with no null case, while the two product ids are checked and may
        // be stored as NULL.
        stmt.bindLong(4, value.order);
        if (value.userSkinCareProductStashItemId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.userSkinCareProductStashItemId);
        }
        if (value.userSkinCareProductRequestId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.userSkinCareProductRequestId);
        }
        if (value.createdAt == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.createdAt);
        }
        if (value.updatedAt == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.updatedAt);
        }
      }
    };
    this.__deletionAdapterOfDBRoutineStep = new EntityDeletionOrUpdateAdapter<DBRoutineStep>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user_routine_steps` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBRoutineStep value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__insertionAdapterOfDBRoutineAlarm = new EntityInsertionAdapter<DBRoutineAlarm>(__db) {
      @Override
      public String createQuery() {
        // Same replace-on-conflict rule as steps: saving an alarm whose id already exists
        // overwrites the whole row.
        return "INSERT OR REPLACE INTO `user_routine_alarms` (`id`,`routineId`,`triggerTime`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBRoutineAlarm value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.routineId);
        if (value.triggerTime == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.triggerTime);
        }
        if (value.createdAt == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.createdAt);
        }
        if (value.updatedAt == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.updatedAt);
        }
      }
    };
    this.__deletionAdapterOfDBRoutineAlarm = new EntityDeletionOrUpdateAdapter<DBRoutineAlarm>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user_routine_alarms` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBRoutineAlarm value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__insertionAdapterOfDBUserRoutineLog = new EntityInsertionAdapter<DBUserRoutineLog>(__db) {
      @Override
      public String createQuery() {
        // Logs replace on conflict too. valueDate is bound as text and is the column the log
        // queries below filter and sort on.
        return "INSERT OR REPLACE INTO `user_routine_logs` (`id`,`userId`,`routineId`,`skinCareRoutine`,`completedSkinCareRoutineSteps`,`createdAt`,`updatedAt`,`valueDate`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUserRoutineLog value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.userId);
        stmt.bindLong(3, value.routineId);
        if (value.skinCareRoutine == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.skinCareRoutine);
        }
        if (value.completedSkinCareRoutineSteps == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.completedSkinCareRoutineSteps);
        }
        if (value.createdAt == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.createdAt);
        }
        if (value.updatedAt == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.updatedAt);
        }
        if (value.valueDate == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.valueDate);
        }
      }
    };
    // Both statements delete every row of one user; the user id is bound per call in
    // deleteAllUserRoutineLogs and deleteAllUserRoutines.
    this.__preparedStmtOfDeleteAllUserRoutineLogs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_routine_logs WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllUserRoutines = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_routines WHERE userId = ?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertAllUserRoutines(final List<DBUserRoutine> routines) {
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction, so if any insert throws, none of the list is
    // kept.
    __db.beginTransaction();
    try {
      // The returned list holds one row id per input routine, in input order; a routine skipped by
      // OR IGNORE yields -1 in its place.
      final List<Long> _result = __insertionAdapterOfDBUserRoutine.insertAndReturnIdsList(routines);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAllUserRoutines(final List<DBUserRoutine> routines) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per routine; routines whose id has no row are passed
      // over without error.
      __updateAdapterOfDBUserRoutine.handleMultiple(routines);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertAllUserRoutines(final List<DBUserRoutine> routines) {
    // The interface's default upsert runs inside this transaction, so all of its writes commit
    // together or all roll back if it throws.
    __db.beginTransaction();
    try {
      RoutineDao.super.upsertAllUserRoutines(routines);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Observable<List<DBUserRoutine>> getAllUserRoutines(final int userId) {
    final String _sql = "SELECT * FROM user_routines WHERE userId = ?";
    // The statement is acquired and bound now, once, and every later re-run of the callable reuses
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // false means the read needs no transaction. The observable queries again and emits a fresh
    // list each time user_routines changes.
    return RxRoom.createObservable(__db, false, new String[]{"user_routines"}, new Callable<List<DBUserRoutine>>() {
      @Override
      public List<DBUserRoutine> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // No ORDER BY is applied, so routines come in whatever order SQLite returns them.
          final List<DBUserRoutine> _result = new ArrayList<DBUserRoutine>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_DBUserRoutine(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement goes back only when the callable itself is garbage collected, because
      // every re-run needs it still bound.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Completable deleteUserRoutines(final List<DBUserRoutine> routines) {
    // fromCallable defers the delete until subscription; if the Completable is never subscribed,
    // nothing is removed.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfDBUserRoutine.handleMultiple(routines);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Observable<List<DBUserRoutineWithStepsAndAlarm>> getUserRoutinesWithStepsAndAlarms(final int userId) {
    final String _sql = "SELECT * FROM user_routines WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // The step and alarm tables are observed too, so editing only a step or an alarm also re-emits
    // the whole joined list. true asks Room to run the callable inside a transaction.
    return RxRoom.createObservable(__db, true, new String[]{"user_routine_steps", "user_routine_alarms", "user_routines"}, new Callable<List<DBUserRoutineWithStepsAndAlarm>>() {
      @Override
      public List<DBUserRoutineWithStepsAndAlarm> call() throws Exception {
        // The routine read and the two child reads share one transaction, so all three see the
        // same database state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final ArrayMap<Integer, ArrayList<DBRoutineStep>> _collectionSteps = new ArrayMap<Integer, ArrayList<DBRoutineStep>>();
            final ArrayMap<Integer, DBRoutineAlarm> _collectionAlarm = new ArrayMap<Integer, DBRoutineAlarm>();
            final List<DBUserRoutine> _routines = new ArrayList<DBUserRoutine>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DBUserRoutine _routine = __entityCursorConverter_DBUserRoutine(_cursor);
              _routines.add(_routine);
              // Every routine gets a list before the child read, so an item's steps is never null,
              // only empty. If one id shows up twice, both entries share one list.
              if (!_collectionSteps.containsKey(_routine.id)) {
                _collectionSteps.put(_routine.id, new ArrayList<DBRoutineStep>());
              }
              // The null value registers the id as a key to look up; it stays null when the
              // routine has no alarm row.
              _collectionAlarm.put(_routine.id, null);
            }
            // Runs after the loop, once all ids are known, so each child table is read with IN
            // queries over many ids rather than one query per routine.
            __fetchRelationshipUserRoutineStepsAsDBRoutineStep(_collectionSteps);
            __fetchRelationshipUserRoutineAlarmsAsDBRoutineAlarm(_collectionAlarm);
            final List<DBUserRoutineWithStepsAndAlarm> _result = new ArrayList<DBUserRoutineWithStepsAndAlarm>(_routines.size());
            // Result order follows the routine cursor, with one item per routine row.
            for (DBUserRoutine _routine : _routines) {
              final DBUserRoutineWithStepsAndAlarm _item = new DBUserRoutineWithStepsAndAlarm();
              _item.routine = _routine;
              _item.steps = _collectionSteps.get(_routine.id);
              // alarm is a single object; when several alarm rows share a routineId, only the one
              // read last is kept.
              _item.alarm = _collectionAlarm.get(_routine.id);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<DBUserRoutineWithStepsAndAlarm>> getUserRoutinesByActiveDayOfWeek(final int userId, final int dow) {
    // substr drops the stored text's first and last characters and commas are added at both ends,
    // so [1,3,5] becomes ,1,3,5, and dow 3 gives the pattern %,3,% which matches. The wrapping
    // commas stop dow 1 from matching [11], because ,11, is not like %,1,%. A NULL column makes
    // the test NULL, and [] gives ,, which matches nothing; both rows are left out. Elements must
    // be separated by a bare comma with no spaces for a day to match.
    final String _sql = "SELECT * FROM user_routines WHERE userId = ? AND (',' || substr(activeDaysOfWeek, 2, length(activeDaysOfWeek) - 2) || ',') LIKE '%,' || ? || ',%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // dow is bound as a number and turned into text by the || concatenation, so 3 contributes the
    // characters 3 to the pattern.
    _statement.bindLong(_argIndex, dow);
    // The callable always returns a list, never null, so the Maybe always succeeds, with an empty
    // list when no routine matches, rather than completing without a value.
    return Maybe.fromCallable(new Callable<List<DBUserRoutineWithStepsAndAlarm>>() {
      @Override
      public List<DBUserRoutineWithStepsAndAlarm> call() throws Exception {
        // As in the Observable read, one transaction spans the routine read and both child reads.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final ArrayMap<Integer, ArrayList<DBRoutineStep>> _collectionSteps = new ArrayMap<Integer, ArrayList<DBRoutineStep>>();
            final ArrayMap<Integer, DBRoutineAlarm> _collectionAlarm = new ArrayMap<Integer, DBRoutineAlarm>();
            final List<DBUserRoutine> _routines = new ArrayList<DBUserRoutine>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DBUserRoutine _routine = __entityCursorConverter_DBUserRoutine(_cursor);
              _routines.add(_routine);
              if (!_collectionSteps.containsKey(_routine.id)) {
                _collectionSteps.put(_routine.id, new ArrayList<DBRoutineStep>());
              }
              _collectionAlarm.put(_routine.id, null);
            }
            // Child rows are fetched only for routines that passed the day filter, because only
            // their ids are keys.
            __fetchRelationshipUserRoutineStepsAsDBRoutineStep(_collectionSteps);
            __fetchRelationshipUserRoutineAlarmsAsDBRoutineAlarm(_collectionAlarm);
            final List<DBUserRoutineWithStepsAndAlarm> _result = new ArrayList<DBUserRoutineWithStepsAndAlarm>(_routines.size());
            for (DBUserRoutine _routine : _routines) {
              final DBUserRoutineWithStepsAndAlarm _item = new DBUserRoutineWithStepsAndAlarm();
              _item.routine = _routine;
              _item.steps = _collectionSteps.get(_routine.id);
              _item.alarm = _collectionAlarm.get(_routine.id);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is collected, even though a Maybe runs it at most once
        // per subscription.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DBUserRoutineWithStepsAndAlarm>> getLiveDataUserRoutines(final int userId) {
    final String _sql = "SELECT * FROM user_routines WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // The LiveData recomputes while it has active observers, whenever any of the three tables
    // changes; true wraps each run in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_routine_steps", "user_routine_alarms", "user_routines"}, true, new Callable<List<DBUserRoutineWithStepsAndAlarm>>() {
      @Override
      public List<DBUserRoutineWithStepsAndAlarm> call() throws Exception {
        // The same assembly as the Observable read, here delivered through LiveData.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final ArrayMap<Integer, ArrayList<DBRoutineStep>> _collectionSteps = new ArrayMap<Integer, ArrayList<DBRoutineStep>>();
            final ArrayMap<Integer, DBRoutineAlarm> _collectionAlarm = new ArrayMap<Integer, DBRoutineAlarm>();
            final List<DBUserRoutine> _routines = new ArrayList<DBUserRoutine>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DBUserRoutine _routine = __entityCursorConverter_DBUserRoutine(_cursor);
              _routines.add(_routine);
              if (!_collectionSteps.containsKey(_routine.id)) {
                _collectionSteps.put(_routine.id, new ArrayList<DBRoutineStep>());
              }
              _collectionAlarm.put(_routine.id, null);
            }
            __fetchRelationshipUserRoutineStepsAsDBRoutineStep(_collectionSteps);
            __fetchRelationshipUserRoutineAlarmsAsDBRoutineAlarm(_collectionAlarm);
            final List<DBUserRoutineWithStepsAndAlarm> _result = new ArrayList<DBUserRoutineWithStepsAndAlarm>(_routines.size());
            for (DBUserRoutine _routine : _routines) {
              final DBUserRoutineWithStepsAndAlarm _item = new DBUserRoutineWithStepsAndAlarm();
              _item.routine = _routine;
              _item.steps = _collectionSteps.get(_routine.id);
              _item.alarm = _collectionAlarm.get(_routine.id);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DBUserRoutineWithStepsAndAlarm>> getLiveDataUserRoutinesByActiveDayOfWeek(final int userId, final int dow) {
    // Same day filter as getUserRoutinesByActiveDayOfWeek. dow is bound once here, so this
    // LiveData keeps filtering on the same day for its whole life; it re-queries only when a table
    // changes.
    final String _sql = "SELECT * FROM user_routines WHERE userId = ? AND (',' || substr(activeDaysOfWeek, 2, length(activeDaysOfWeek) - 2) || ',') LIKE '%,' || ? || ',%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, dow);
    // Child tables are observed even though only routines are filtered, so a step edit on a
    // matching routine is seen.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_routine_steps", "user_routine_alarms", "user_routines"}, true, new Callable<List<DBUserRoutineWithStepsAndAlarm>>() {
      @Override
      public List<DBUserRoutineWithStepsAndAlarm> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final ArrayMap<Integer, ArrayList<DBRoutineStep>> _collectionSteps = new ArrayMap<Integer, ArrayList<DBRoutineStep>>();
            final ArrayMap<Integer, DBRoutineAlarm> _collectionAlarm = new ArrayMap<Integer, DBRoutineAlarm>();
            final List<DBUserRoutine> _routines = new ArrayList<DBUserRoutine>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DBUserRoutine _routine = __entityCursorConverter_DBUserRoutine(_cursor);
              _routines.add(_routine);
              if (!_collectionSteps.containsKey(_routine.id)) {
                _collectionSteps.put(_routine.id, new ArrayList<DBRoutineStep>());
              }
              _collectionAlarm.put(_routine.id, null);
            }
            __fetchRelationshipUserRoutineStepsAsDBRoutineStep(_collectionSteps);
            __fetchRelationshipUserRoutineAlarmsAsDBRoutineAlarm(_collectionAlarm);
            final List<DBUserRoutineWithStepsAndAlarm> _result = new ArrayList<DBUserRoutineWithStepsAndAlarm>(_routines.size());
            for (DBUserRoutine _routine : _routines) {
              final DBUserRoutineWithStepsAndAlarm _item = new DBUserRoutineWithStepsAndAlarm();
              _item.routine = _routine;
              _item.steps = _collectionSteps.get(_routine.id);
              _item.alarm = _collectionAlarm.get(_routine.id);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<DBUserRoutineWithStepsAndAlarm>> rawQuery(final SupportSQLiteQuery query) {
    final SupportSQLiteQuery _statement = query;
    return Maybe.fromCallable(new Callable<List<DBUserRoutineWithStepsAndAlarm>>() {
      @Override
      public List<DBUserRoutineWithStepsAndAlarm> call() throws Exception {
        __db.beginTransaction();
        try {
          // The routine rows come from the caller's SQL, but steps and alarms still come from the
          // fixed IN queries below.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final ArrayMap<Integer, ArrayList<DBRoutineStep>> _collectionSteps = new ArrayMap<Integer, ArrayList<DBRoutineStep>>();
            final ArrayMap<Integer, DBRoutineAlarm> _collectionAlarm = new ArrayMap<Integer, DBRoutineAlarm>();
            final List<DBUserRoutine> _routines = new ArrayList<DBUserRoutine>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DBUserRoutine _routine = __entityCursorConverter_DBUserRoutine(_cursor);
              _routines.add(_routine);
              if (!_collectionSteps.containsKey(_routine.id)) {
                _collectionSteps.put(_routine.id, new ArrayList<DBRoutineStep>());
              }
              _collectionAlarm.put(_routine.id, null);
            }
            __fetchRelationshipUserRoutineStepsAsDBRoutineStep(_collectionSteps);
            __fetchRelationshipUserRoutineAlarmsAsDBRoutineAlarm(_collectionAlarm);
            final List<DBUserRoutineWithStepsAndAlarm> _result = new ArrayList<DBUserRoutineWithStepsAndAlarm>(_routines.size());
            for (DBUserRoutine _routine : _routines) {
              final DBUserRoutineWithStepsAndAlarm _item = new DBUserRoutineWithStepsAndAlarm();
              _item.routine = _routine;
              _item.steps = _collectionSteps.get(_routine.id);
              _item.alarm = _collectionAlarm.get(_routine.id);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable saveRoutineSteps(final List<DBRoutineStep> steps) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // All steps are written in one transaction with the replace-on-conflict rule of the step
          // adapter.
          __insertionAdapterOfDBRoutineStep.insert(steps);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteRoutineSteps(final List<DBRoutineStep> steps) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Each step is deleted by its id; steps with no matching row are passed over.
          __deletionAdapterOfDBRoutineStep.handleMultiple(steps);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteRoutineStepsByRoutineIds(final List<Integer> routineIds) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The SQL is rebuilt per call because the placeholder count equals the number of ids:
        // three ids give IN (?,?,?). An empty list gives IN (), which SQLite treats as false, so
        // nothing is deleted.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM user_routine_steps WHERE routineId IN (");
        final int _inputSizeRoutineIds = routineIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSizeRoutineIds);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled outside the transaction; only its execution runs inside it.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : routineIds) {
          // A null id binds NULL, which matches no row, because a comparison with NULL is never
          // true.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable saveRoutineAlarms(final List<DBRoutineAlarm> alarms) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Alarms are written in one transaction with the adapter's replace-on-conflict rule.
          __insertionAdapterOfDBRoutineAlarm.insert(alarms);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteRoutineAlarmsByRoutineIds(final List<Integer> routineIds) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Built the same way as deleteRoutineStepsByRoutineIds: one placeholder per routine id,
        // with a null id matching nothing.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM user_routine_alarms WHERE routineId IN (");
        final int _inputSizeRoutineIds = routineIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSizeRoutineIds);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : routineIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // Removes every alarm of the listed routines in one statement, whatever the alarm ids
          // are.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteRoutineAlarms(final List<DBRoutineAlarm> alarms) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Each alarm is deleted by its id alone.
          __deletionAdapterOfDBRoutineAlarm.handleMultiple(alarms);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public LiveData<List<DBUserRoutineLog>> getLiveDataUserRoutineLogs(final int userId) {
    // Sorted newest first by valueDate; the column is text, so the sort follows the characters of
    // the stored strings.
    final String _sql = "SELECT * FROM user_routine_logs WHERE userId = ? ORDER BY valueDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // Recomputes only when user_routine_logs changes; false because a single-table read needs no
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_routine_logs"}, false, new Callable<List<DBUserRoutineLog>>() {
      @Override
      public List<DBUserRoutineLog> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DBUserRoutineLog> _result = new ArrayList<DBUserRoutineLog>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_DBUserRoutineLog(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DBUserRoutineLog>> getLiveDataUserRoutineLogsInTimeRange(final int userId, final String fromDate, final String toDate) {
    // BETWEEN is inclusive at both ends and compares text here, so it works as a range only when
    // the bounds and the stored valueDate share one sortable format. A null bound makes the test
    // NULL and returns no rows.
    final String _sql = "SELECT * FROM user_routine_logs WHERE userId = ? AND valueDate BETWEEN ? AND ? ORDER BY valueDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // Nulls are bound explicitly because the date parameters are object strings; binding NULL
    // leaves the range empty, as noted above.
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 3;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_routine_logs"}, false, new Callable<List<DBUserRoutineLog>>() {
      @Override
      public List<DBUserRoutineLog> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DBUserRoutineLog> _result = new ArrayList<DBUserRoutineLog>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_DBUserRoutineLog(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<Integer> countUserRoutineLogs(final int userId) {
    // COUNT(*) always yields exactly one non-null row, so the null branches below are not reached
    // for this query and the result is the log count, 0 when there are none.
    final String _sql = "SELECT COUNT(*) FROM user_routine_logs WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // Emits the count again each time user_routine_logs changes, including changes to other users'
    // logs.
    return RxRoom.createObservable(__db, false, new String[]{"user_routine_logs"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            // The null branch maps a NULL first column to null; the else branch covers a result
            // with no rows.
            _result = _cursor.isNull(0) ? null : _cursor.getInt(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<Integer> getRoutineCountInTimeRange(final int userId, final String fromDate, final String toDate) {
    // Same count restricted to the inclusive text range of valueDate; a null bound gives a count
    // of 0.
    final String _sql = "SELECT COUNT(*) FROM user_routine_logs WHERE userId = ? AND valueDate BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 3;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    return RxRoom.createObservable(__db, false, new String[]{"user_routine_logs"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            _result = _cursor.isNull(0) ? null : _cursor.getInt(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<DBUserRoutineLog>> getUserRoutineLogsInTimeRange(final int userId, final String fromDate, final String toDate) {
    // One-shot form of the LiveData range query. Binding happens at call time, so the dates used
    // are those passed now, even if subscription comes later.
    final String _sql = "SELECT * FROM user_routine_logs WHERE userId = ? AND valueDate BETWEEN ? AND ? ORDER BY valueDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 3;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    // Succeeds with a list, possibly empty, since the callable never returns null.
    return Maybe.fromCallable(new Callable<List<DBUserRoutineLog>>() {
      @Override
      public List<DBUserRoutineLog> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DBUserRoutineLog> _result = new ArrayList<DBUserRoutineLog>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_DBUserRoutineLog(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<DBUserRoutineLog>> getUserRoutineLogsByRoutineIdsInTimeRange(final int userId, final List<Integer> routineIds, final String fromDate, final String toDate) {
    // Built per call because the IN list needs one placeholder per routine id.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM user_routine_logs WHERE userId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND routineId IN (");
    final int _inputSizeRoutineIds = routineIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeRoutineIds);
    _stringBuilder.append(") AND valueDate BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY valueDate DESC");
    final String _sql = _stringBuilder.toString();
    // With k ids, userId is argument 1, the ids take 2 to k+1, fromDate is k+2 and toDate is k+3.
    // For k = 3 the ids sit at 2, 3 and 4, the dates at 5 and 6, and the total is 6 = 3 + k.
    final int _argCount = 3 + _inputSizeRoutineIds;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // A null routine id binds NULL and matches no log.
    for (Integer _item : routineIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Set explicitly to 2 + k; the loop above has already moved the index to the same value.
    _argIndex = 2 + _inputSizeRoutineIds;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 3 + _inputSizeRoutineIds;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    return Maybe.fromCallable(new Callable<List<DBUserRoutineLog>>() {
      @Override
      public List<DBUserRoutineLog> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DBUserRoutineLog> _result = new ArrayList<DBUserRoutineLog>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_DBUserRoutineLog(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Completable saveUserRoutineLogs(final List<DBUserRoutineLog> routineLogs) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole batch is saved in one transaction; a log whose id already exists is
          // overwritten by the replace rule.
          __insertionAdapterOfDBUserRoutineLog.insert(routineLogs);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteUserRoutineLogs(final int userId, final List<Integer> ids) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The userId condition limits the delete to that user's logs, even when the id list holds
        // ids of other users' logs.
        _stringBuilder.append("DELETE FROM user_routine_logs WHERE userId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND id IN (");
        final int _inputSizeIds = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSizeIds);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // userId takes argument 1, so the log ids are numbered from 2 onward.
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        // Null ids bind NULL and delete nothing; an empty list gives IN () and deletes nothing.
        for (Integer _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteAllUserRoutineLogs(final int userId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // acquire hands out the shared compiled statement when it is free; it is bound here,
        // before the transaction opens.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUserRoutineLogs.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Released in finally, after the transaction ends, so the shared statement goes back
          // even when the delete throws; otherwise a later acquire would have to compile a fresh
          // one.
          __preparedStmtOfDeleteAllUserRoutineLogs.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteAllUserRoutines(final int userId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Same acquire, bind and release cycle as deleteAllUserRoutineLogs, on the routines table.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUserRoutines.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        __db.beginTransaction();
        try {
          // Removes every routine row of the user in one statement.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllUserRoutines.release(_stmt);
        }
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // No converter instances need supplying, because the converters here are called through static
    // methods.
    return Collections.emptyList();
  }

  // Reads a row by column name; columns the query did not select leave their field at its default.
  private DBUserRoutine __entityCursorConverter_DBUserRoutine(final Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfUserId = cursor.getColumnIndex("userId");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfActiveDaysOfWeek = cursor.getColumnIndex("activeDaysOfWeek");
    final int _cursorIndexOfTimeOfDay = cursor.getColumnIndex("timeOfDay");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("createdAt");
    final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updatedAt");
    final DBUserRoutine _entity = new DBUserRoutine();
    if (_cursorIndexOfId != -1) {
      // id and userId are read with getInt into the entity's fields directly, with no null check.
      _entity.id = cursor.getInt(_cursorIndexOfId);
    }
    if (_cursorIndexOfUserId != -1) {
      _entity.userId = cursor.getInt(_cursorIndexOfUserId);
    }
    if (_cursorIndexOfName != -1) {
      _entity.name = cursor.isNull(_cursorIndexOfName) ? null : cursor.getString(_cursorIndexOfName);
    }
    if (_cursorIndexOfActiveDaysOfWeek != -1) {
      // A NULL column is passed as null straight to ListIntegerConverter.fromJson, unlike
      // timeOfDay below, which is null-checked before conversion.
      _entity.activeDaysOfWeek = ListIntegerConverter.fromJson(cursor.isNull(_cursorIndexOfActiveDaysOfWeek) ? null : cursor.getString(_cursorIndexOfActiveDaysOfWeek));
    }
    if (_cursorIndexOfTimeOfDay != -1) {
      // The enum converter runs only on non-null text, so a NULL column yields a null timeOfDay.
      _entity.timeOfDay = cursor.isNull(_cursorIndexOfTimeOfDay) ? null : TimeOfDayConverter.fromStringToEnum(cursor.getString(_cursorIndexOfTimeOfDay));
    }
    if (_cursorIndexOfCreatedAt != -1) {
      _entity.createdAt = cursor.isNull(_cursorIndexOfCreatedAt) ? null : cursor.getString(_cursorIndexOfCreatedAt);
    }
    if (_cursorIndexOfUpdatedAt != -1) {
      _entity.updatedAt = cursor.isNull(_cursorIndexOfUpdatedAt) ? null : cursor.getString(_cursorIndexOfUpdatedAt);
    }
    return _entity;
  }

  // Reads a row by column name; columns the query did not select leave their field at its default.
  private DBRoutineStep __entityCursorConverter_DBRoutineStep(final Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfRoutineId = cursor.getColumnIndex("routineId");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfOrder = cursor.getColumnIndex("order");
    final int _cursorIndexOfUserSkinCareProductStashItemId = cursor.getColumnIndex("userSkinCareProductStashItemId");
    final int _cursorIndexOfUserSkinCareProductRequestId = cursor.getColumnIndex("userSkinCareProductRequestId");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("createdAt");
    final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updatedAt");
    final DBRoutineStep _entity = new DBRoutineStep();
    if (_cursorIndexOfId != -1) {
      _entity.id = cursor.getInt(_cursorIndexOfId);
    }
    if (_cursorIndexOfRoutineId != -1) {
      _entity.routineId = cursor.getInt(_cursorIndexOfRoutineId);
    }
    if (_cursorIndexOfName != -1) {
      _entity.name = cursor.isNull(_cursorIndexOfName) ? null : cursor.getString(_cursorIndexOfName);
    }
    if (_cursorIndexOfOrder != -1) {
      // order is read with getInt and has no null branch, matching how the insert adapter binds
      // it.
      _entity.order = cursor.getInt(_cursorIndexOfOrder);
    }
    if (_cursorIndexOfUserSkinCareProductStashItemId != -1) {
      // The isNull check keeps a missing product id null instead of reading it as a number.
      _entity.userSkinCareProductStashItemId = cursor.isNull(_cursorIndexOfUserSkinCareProductStashItemId) ? null : cursor.getInt(_cursorIndexOfUserSkinCareProductStashItemId);
    }
    if (_cursorIndexOfUserSkinCareProductRequestId != -1) {
      _entity.userSkinCareProductRequestId = cursor.isNull(_cursorIndexOfUserSkinCareProductRequestId) ? null : cursor.getInt(_cursorIndexOfUserSkinCareProductRequestId);
    }
    if (_cursorIndexOfCreatedAt != -1) {
      _entity.createdAt = cursor.isNull(_cursorIndexOfCreatedAt) ? null : cursor.getString(_cursorIndexOfCreatedAt);
    }
    if (_cursorIndexOfUpdatedAt != -1) {
      _entity.updatedAt = cursor.isNull(_cursorIndexOfUpdatedAt) ? null : cursor.getString(_cursorIndexOfUpdatedAt);
    }
    return _entity;
  }

  // Reads a row by column name; columns the query did not select leave their field at its default.
  private DBRoutineAlarm __entityCursorConverter_DBRoutineAlarm(final Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfRoutineId = cursor.getColumnIndex("routineId");
    final int _cursorIndexOfTriggerTime = cursor.getColumnIndex("triggerTime");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("createdAt");
    final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updatedAt");
    final DBRoutineAlarm _entity = new DBRoutineAlarm();
    if (_cursorIndexOfId != -1) {
      _entity.id = cursor.getInt(_cursorIndexOfId);
    }
    if (_cursorIndexOfRoutineId != -1) {
      _entity.routineId = cursor.getInt(_cursorIndexOfRoutineId);
    }
    if (_cursorIndexOfTriggerTime != -1) {
      // triggerTime is kept as the stored text, with no conversion.
      _entity.triggerTime = cursor.isNull(_cursorIndexOfTriggerTime) ? null : cursor.getString(_cursorIndexOfTriggerTime);
    }
    if (_cursorIndexOfCreatedAt != -1) {
      _entity.createdAt = cursor.isNull(_cursorIndexOfCreatedAt) ? null : cursor.getString(_cursorIndexOfCreatedAt);
    }
    if (_cursorIndexOfUpdatedAt != -1) {
      _entity.updatedAt = cursor.isNull(_cursorIndexOfUpdatedAt) ? null : cursor.getString(_cursorIndexOfUpdatedAt);
    }
    return _entity;
  }

  // Reads a row by column name; columns the query did not select leave their field at its default.
  private DBUserRoutineLog __entityCursorConverter_DBUserRoutineLog(final Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfUserId = cursor.getColumnIndex("userId");
    final int _cursorIndexOfRoutineId = cursor.getColumnIndex("routineId");
    final int _cursorIndexOfSkinCareRoutine = cursor.getColumnIndex("skinCareRoutine");
    final int _cursorIndexOfCompletedSkinCareRoutineSteps = cursor.getColumnIndex("completedSkinCareRoutineSteps");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("createdAt");
    final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updatedAt");
    final int _cursorIndexOfValueDate = cursor.getColumnIndex("valueDate");
    final DBUserRoutineLog _entity = new DBUserRoutineLog();
    if (_cursorIndexOfId != -1) {
      _entity.id = cursor.getInt(_cursorIndexOfId);
    }
    if (_cursorIndexOfUserId != -1) {
      _entity.userId = cursor.getInt(_cursorIndexOfUserId);
    }
    if (_cursorIndexOfRoutineId != -1) {
      // routineId ties a log to its routine and is read with getInt.
      _entity.routineId = cursor.getInt(_cursorIndexOfRoutineId);
    }
    if (_cursorIndexOfSkinCareRoutine != -1) {
      _entity.skinCareRoutine = cursor.isNull(_cursorIndexOfSkinCareRoutine) ? null : cursor.getString(_cursorIndexOfSkinCareRoutine);
    }
    if (_cursorIndexOfCompletedSkinCareRoutineSteps != -1) {
      _entity.completedSkinCareRoutineSteps = cursor.isNull(_cursorIndexOfCompletedSkinCareRoutineSteps) ? null : cursor.getString(_cursorIndexOfCompletedSkinCareRoutineSteps);
    }
    if (_cursorIndexOfCreatedAt != -1) {
      _entity.createdAt = cursor.isNull(_cursorIndexOfCreatedAt) ? null : cursor.getString(_cursorIndexOfCreatedAt);
    }
    if (_cursorIndexOfUpdatedAt != -1) {
      _entity.updatedAt = cursor.isNull(_cursorIndexOfUpdatedAt) ? null : cursor.getString(_cursorIndexOfUpdatedAt);
    }
    if (_cursorIndexOfValueDate != -1) {
      // valueDate stays as text, the same form the range queries compare against.
      _entity.valueDate = cursor.isNull(_cursorIndexOfValueDate) ? null : cursor.getString(_cursorIndexOfValueDate);
    }
    return _entity;
  }

  // Fills _map, keyed by routine id, with the user_routine_steps rows of those routines.
  private void __fetchRelationshipUserRoutineStepsAsDBRoutineStep(final ArrayMap<Integer, ArrayList<DBRoutineStep>> _map) {
    final Set<Integer> __mapKeySet = _map.keySet();
    // No keys means no routines were read, so the method returns without querying.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one statement are handled in batches of MAX_BIND_PARAMETER_CNT. With a
    // limit of 999 and 2000 ids, the loop recurses at 999 and again at 1998, then the leftover 2
    // are sent after the loop.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      final ArrayMap<Integer, ArrayList<DBRoutineStep>> _tmpInnerMap = new ArrayMap<Integer, ArrayList<DBRoutineStep>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The inner map holds the same list objects as _map, so steps added during the recursive
        // call land in _map's lists and nothing needs copying back.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipUserRoutineStepsAsDBRoutineStep(_tmpInnerMap);
          // Clearing drops only the inner map's references; the lists in _map keep the steps
          // already added.
          _tmpInnerMap.clear();
          _tmpIndex = 0;
        }
      }
      // Handles the final partial batch; it is skipped when the key count is an exact multiple of
      // the limit.
      if (_tmpIndex > 0) {
        __fetchRelationshipUserRoutineStepsAsDBRoutineStep(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM `user_routine_steps` WHERE `routineId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The pooled query is sized to the placeholder count and released in the finally block below.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Ids are bound in key-set order, one per placeholder.
    for (Integer _item : __mapKeySet) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "routineId");
      // If the result has no routineId column, the method returns and every list stays empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final int _tmpKey = _cursor.getInt(_itemKeyIndex);
        // A row whose routineId is not a key returns null here and is skipped.
        final ArrayList<DBRoutineStep> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          // Steps are appended in cursor order; no ORDER BY is applied, so the order field does
          // not decide their position.
          _tmpRelation.add(__entityCursorConverter_DBRoutineStep(_cursor));
        }
      }
    } finally {
      _cursor.close();
      // The cursor is closed before the query goes back to the pool, on both the normal path and
      // the early return.
      _stmt.release();
    }
  }

  // Fills _map, keyed by routine id, with the user_routine_alarms rows of those routines.
  private void __fetchRelationshipUserRoutineAlarmsAsDBRoutineAlarm(final ArrayMap<Integer, DBRoutineAlarm> _map) {
    final Set<Integer> __mapKeySet = _map.keySet();
    // No keys means no routines, so there is nothing to look up.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Batched like the step fetch, with the difference shown below in how results get back to
    // _map.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      final ArrayMap<Integer, DBRoutineAlarm> _tmpInnerMap = new ArrayMap<Integer, DBRoutineAlarm>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipUserRoutineAlarmsAsDBRoutineAlarm(_tmpInnerMap);
          // Alarms are stored by replacing map values rather than changing shared objects, so each
          // batch's results must be copied back into _map with putAll.
          _map.putAll((Map<Integer, DBRoutineAlarm>) _tmpInnerMap);
          _tmpInnerMap.clear();
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipUserRoutineAlarmsAsDBRoutineAlarm(_tmpInnerMap);
        // Copies back the final partial batch the same way.
        _map.putAll((Map<Integer, DBRoutineAlarm>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM `user_routine_alarms` WHERE `routineId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (Integer _item : __mapKeySet) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without a routineId column every alarm stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "routineId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final int _tmpKey = _cursor.getInt(_itemKeyIndex);
        // containsKey is used instead of get because every value starts as null; a null from get
        // could not tell a wanted key from an unknown one.
        if (_map.containsKey(_tmpKey)) {
          // Each matching row overwrites the entry, so with several alarms per routine the last
          // row read is kept.
          _map.put(_tmpKey, __entityCursorConverter_DBRoutineAlarm(_cursor));
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }
}
