/*
 * Moves reminder rows between the user_daily_reminders table and DBDailyReminder objects through
 * Room. The constructor builds the insert adapter, the delete adapter and the table-wide delete
 * statement, and the write methods reuse them. Each write runs inside one database transaction
 * within Completable.fromCallable, so no SQL runs until the Completable is subscribed. The two
 * userId reads keep their bound query and re-run it whenever the table changes, and map each row
 * strictly by column name. rawQuery runs a caller-supplied query once and maps rows with a lenient
 * converter that skips absent columns.
 */
package com.talvafen.data.models.reminders;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talvafen.data.converters.ListIntegerConverter;
import com.talvafen.data.converters.ReminderTypeConverter;
import com.talvafen.data.models.reminders.db.DBDailyReminder;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ReminderDao_Impl implements ReminderDao {
    /**
     * Database shared by both adapters, the delete statement and every query and transaction in
     * this class.
     */
    private final RoomDatabase db;

    /**
     * Batch writer for reminders; because its SQL uses INSERT OR REPLACE, a row that clashes on a
     * unique or primary key replaces the stored row instead of failing the batch.
     */
    private final EntityInsertionAdapter<DBDailyReminder> insertionAdapter;

    /**
     * Deletes single reminders by the pair id and userId; no other field of the passed object is
     * read.
     */
    private final EntityDeletionOrUpdateAdapter<DBDailyReminder> deletionAdapter;

    /**
     * Reusable compiled statement that is handed out by acquire and must be returned by release
     * after each use.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Only builds the statements and binders; no SQL runs until a returned Completable, LiveData
     * or Observable is used.
     */
    public ReminderDao_Impl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<DBDailyReminder>(roomDatabase) {
            @Override
            public String createQuery() {
                // The eight placeholders follow this column order, and bind fills indices 1 to 8
                // in the same order, so the list and the bind calls must change together.
                return "INSERT OR REPLACE INTO `user_daily_reminders` (`id`,`userId`,`type`,`triggerTime`,`triggerDays`,`isActive`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DBDailyReminder reminder) {
                // id and userId are bound without a null check because they are read as plain
                // numbers; they are never written as NULL.
                supportSQLiteStatement.bindLong(1, reminder.id);
                supportSQLiteStatement.bindLong(2, reminder.userId);
                // type is stored as the converter's string, and a null result becomes SQL NULL
                // rather than an empty string.
                String _tmp = ReminderTypeConverter.fromEnumToString(reminder.type);
                if (_tmp == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, _tmp);
                }
                if (reminder.triggerTime == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, reminder.triggerTime);
                }
                // triggerDays is stored as JSON text from ListIntegerConverter, with a null result
                // stored as NULL.
                String _tmp_1 = ListIntegerConverter.toJson(reminder.triggerDays);
                if (_tmp_1 == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, _tmp_1);
                }
                // Three-state Boolean mapping: TRUE binds 1, FALSE binds 0, and null binds NULL,
                // so an unset flag is kept distinct from false.
                Integer _tmp_2 = reminder.isActive != null ? reminder.isActive ? 1 : 0 : null;
                if (_tmp_2 == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindLong(6, _tmp_2.longValue());
                }
                if (reminder.createdAt == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, reminder.createdAt);
                }
                if (reminder.updatedAt == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, reminder.updatedAt);
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<DBDailyReminder>(roomDatabase) {
            @Override
            public String createQuery() {
                // Matching on userId as well as id means a reminder whose id exists under another
                // user deletes nothing.
                return "DELETE FROM `user_daily_reminders` WHERE `id` = ? AND `userId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DBDailyReminder reminder) {
                supportSQLiteStatement.bindLong(1, reminder.id);
                supportSQLiteStatement.bindLong(2, reminder.userId);
            }
        };
        // No WHERE clause, so this removes every user's reminders, not just one user's.
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM user_daily_reminders";
            }
        };
    }

    /**
     * Inserts the whole list in one transaction: if any row throws, setTransactionSuccessful is
     * skipped, endTransaction rolls back all rows, and the Completable signals the error.
     */
    @Override
    public Completable insertAll(final List<DBDailyReminder> reminders) {
        return Completable.fromCallable(new Callable<Void>() {
            public Void call() throws Exception {
                ReminderDao_Impl.this.db.beginTransaction();
                try {
                    ReminderDao_Impl.this.insertionAdapter.insert(reminders);
                    // Marking success must come after the insert and before endTransaction;
                    // endTransaction commits only when this flag is set.
                    ReminderDao_Impl.this.db.setTransactionSuccessful();
                    return null;
                } finally {
                    ReminderDao_Impl.this.db.endTransaction();
                }
            }
        });
    }

    /**
     * Deletes each listed reminder by id and userId in one transaction; a reminder with no
     * matching row removes nothing and raises no error.
     */
    @Override
    public Completable deleteAll(final List<DBDailyReminder> reminders) {
        return Completable.fromCallable(new Callable<Void>() {
            public Void call() throws Exception {
                ReminderDao_Impl.this.db.beginTransaction();
                try {
                    ReminderDao_Impl.this.deletionAdapter.handleMultiple(reminders);
                    ReminderDao_Impl.this.db.setTransactionSuccessful();
                    return null;
                } finally {
                    ReminderDao_Impl.this.db.endTransaction();
                }
            }
        });
    }

    /**
     * Clears the table in one transaction, using the shared statement.
     */
    @Override
    public Completable deleteAll() {
        return Completable.fromCallable(new Callable<Void>() {
            public Void call() throws Exception {
                // The statement is acquired before the transaction starts and released in the
                // finally block after it ends, so it is returned even when the delete throws.
                SupportSQLiteStatement _stmt = ReminderDao_Impl.this.deleteAllStatement.acquire();
                ReminderDao_Impl.this.db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    ReminderDao_Impl.this.db.setTransactionSuccessful();
                    return null;
                } finally {
                    ReminderDao_Impl.this.db.endTransaction();
                    ReminderDao_Impl.this.deleteAllStatement.release(_stmt);
                }
            }
        });
    }

    /**
     * Binds userId once; the invalidation tracker re-runs the callable after each change to
     * user_daily_reminders and pushes the new list to active observers.
     */
    @Override
    public LiveData<List<DBDailyReminder>> getLiveDataUserDailyReminders(int userId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_daily_reminders WHERE userId = ?", 1);
        _statement.bindLong(1, userId);
        return this.db.getInvalidationTracker().createLiveData(new String[]{"user_daily_reminders"}, false, new Callable<List<DBDailyReminder>>() {
            public List<DBDailyReminder> call() throws Exception {
                List<DBDailyReminder> _result;
                Boolean _tmpIsActive;
                // Cursor over the bound query; the finally block closes it even when a column
                // lookup throws.
                Cursor _cursor = DBUtil.query(ReminderDao_Impl.this.db, _statement, false, null);
                try {
                    // A missing column throws here and fails the whole load, unlike the lenient
                    // converter used by rawQuery.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfTriggerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerTime");
                    int _cursorIndexOfTriggerDays = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerDays");
                    int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    // Sized from the row count up front; no rows yields an empty list, never null.
                    _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        DBDailyReminder _item = new DBDailyReminder();
                        // id and userId are read as int, although the insert bound them as long.
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        _item.userId = _cursor.getInt(_cursorIndexOfUserId);
                        String _tmp = null;
                        String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                        _item.type = ReminderTypeConverter.fromStringToEnum(_tmpType);
                        if (_cursor.isNull(_cursorIndexOfTriggerTime)) {
                            _item.triggerTime = null;
                        } else {
                            _item.triggerTime = _cursor.getString(_cursorIndexOfTriggerTime);
                        }
                        // A NULL triggerDays cell passes null (_tmp) into
                        // ListIntegerConverter.fromJson; otherwise the stored JSON text is parsed.
                        _item.triggerDays = ListIntegerConverter.fromJson(_cursor.isNull(_cursorIndexOfTriggerDays) ? _tmp : _cursor.getString(_cursorIndexOfTriggerDays));
                        // Any nonzero integer becomes true, for example 1 or 2, zero becomes
                        // false, and NULL stays null.
                        Integer _tmp2 = _cursor.isNull(_cursorIndexOfIsActive) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsActive));
                        if (_tmp2 == null) {
                            _tmpIsActive = null;
                        } else {
                            _tmpIsActive = Boolean.valueOf(_tmp2.intValue() != 0);
                        }
                        _item.isActive = _tmpIsActive;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _item.createdAt = null;
                        } else {
                            _item.createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
                        }
                        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _item.updatedAt = null;
                        } else {
                            _item.updatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is released only when this callable is finalized, because every
            // re-run after a table change reuses the same bound statement.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Same query and row mapping as the LiveData read, but RxRoom emits a fresh list on
     * subscription and after each change to user_daily_reminders.
     */
    @Override
    public Observable<List<DBDailyReminder>> getUserDailyReminders(int userId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_daily_reminders WHERE userId = ?", 1);
        _statement.bindLong(1, userId);
        return RxRoom.createObservable(this.db, false, new String[]{"user_daily_reminders"}, new Callable<List<DBDailyReminder>>() {
            public List<DBDailyReminder> call() throws Exception {
                List<DBDailyReminder> _result;
                Boolean _tmpIsActive;
                // Opens a cursor for each emission and closes it in the finally block below.
                Cursor _cursor = DBUtil.query(ReminderDao_Impl.this.db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfTriggerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerTime");
                    int _cursorIndexOfTriggerDays = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerDays");
                    int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        DBDailyReminder _item = new DBDailyReminder();
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        _item.userId = _cursor.getInt(_cursorIndexOfUserId);
                        String _tmp = null;
                        String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                        _item.type = ReminderTypeConverter.fromStringToEnum(_tmpType);
                        if (_cursor.isNull(_cursorIndexOfTriggerTime)) {
                            _item.triggerTime = null;
                        } else {
                            _item.triggerTime = _cursor.getString(_cursorIndexOfTriggerTime);
                        }
                        // NULL triggerDays passes null to the JSON converter, as in the LiveData
                        // read.
                        _item.triggerDays = ListIntegerConverter.fromJson(_cursor.isNull(_cursorIndexOfTriggerDays) ? _tmp : _cursor.getString(_cursorIndexOfTriggerDays));
                        // Nonzero becomes true, zero becomes false and NULL becomes null, matching
                        // how bind wrote the flag.
                        Integer _tmp2 = _cursor.isNull(_cursorIndexOfIsActive) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsActive));
                        if (_tmp2 == null) {
                            _tmpIsActive = null;
                        } else {
                            _tmpIsActive = Boolean.valueOf(_tmp2.intValue() != 0);
                        }
                        _item.isActive = _tmpIsActive;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _item.createdAt = null;
                        } else {
                            _item.createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
                        }
                        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _item.updatedAt = null;
                        } else {
                            _item.updatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the pooled query only when the callable is finalized, since every emission
            // reuses it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Runs the caller's query once per subscription, with no invalidation tracking. The result is
     * never null, so the Maybe emits a list, which may be empty, rather than completing with no
     * value.
     */
    @Override
    public Maybe<List<DBDailyReminder>> rawQuery(final SupportSQLiteQuery query) {
        return Maybe.fromCallable(new Callable<List<DBDailyReminder>>() {
            public List<DBDailyReminder> call() throws Exception {
                Cursor _cursor = DBUtil.query(ReminderDao_Impl.this.db, query, false, null);
                try {
                    List<DBDailyReminder> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Each row goes through the lenient converter, so a query that selects
                        // only some columns still succeeds.
                        _result.add(ReminderDao_Impl.this.__entityCursorConverter_comTroveDataModelsRemindersDBDailyReminder(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Returns an empty list; the converters used here are called statically and are not declared
     * as required.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Lenient row mapper: getColumnIndex returns -1 for an absent column, and that field keeps the
     * new object's default. For example, SELECT id, type FROM user_daily_reminders fills only id
     * and type and leaves the rest unset.
     */
    private DBDailyReminder __entityCursorConverter_comTroveDataModelsRemindersDBDailyReminder(Cursor cursor) {
        int cursorIndexOfId = cursor.getColumnIndex("id");
        int cursorIndexOfUserId = cursor.getColumnIndex("userId");
        int cursorIndexOfType = cursor.getColumnIndex("type");
        int cursorIndexOfTriggerTime = cursor.getColumnIndex("triggerTime");
        int cursorIndexOfTriggerDays = cursor.getColumnIndex("triggerDays");
        int cursorIndexOfIsActive = cursor.getColumnIndex("isActive");
        int cursorIndexOfCreatedAt = cursor.getColumnIndex("createdAt");
        int cursorIndexOfUpdatedAt = cursor.getColumnIndex("updatedAt");
        DBDailyReminder item = new DBDailyReminder();
        if (cursorIndexOfId != -1) {
            item.id = cursor.getInt(cursorIndexOfId);
        }
        if (cursorIndexOfUserId != -1) {
            item.userId = cursor.getInt(cursorIndexOfUserId);
        }
        if (cursorIndexOfType != -1) {
            // A NULL type cell passes null to ReminderTypeConverter.fromStringToEnum.
            String _tmp = cursor.isNull(cursorIndexOfType) ? null : cursor.getString(cursorIndexOfType);
            item.type = ReminderTypeConverter.fromStringToEnum(_tmp);
        }
        if (cursorIndexOfTriggerTime != -1) {
            if (cursor.isNull(cursorIndexOfTriggerTime)) {
                item.triggerTime = null;
            } else {
                item.triggerTime = cursor.getString(cursorIndexOfTriggerTime);
            }
        }
        if (cursorIndexOfTriggerDays != -1) {
            // A NULL cell passes null to the JSON converter, and a present cell passes its text.
            item.triggerDays = ListIntegerConverter.fromJson(cursor.isNull(cursorIndexOfTriggerDays) ? null : cursor.getString(cursorIndexOfTriggerDays));
        }
        if (cursorIndexOfIsActive != -1) {
            Boolean _tmpIsActive = null;
            // Same mapping as the observed reads: nonzero gives true, zero gives false, NULL gives
            // null.
            Integer _tmp3 = cursor.isNull(cursorIndexOfIsActive) ? null : Integer.valueOf(cursor.getInt(cursorIndexOfIsActive));
            if (_tmp3 == null) {
                _tmpIsActive = null;
            } else {
                _tmpIsActive = Boolean.valueOf(_tmp3.intValue() != 0);
            }
            item.isActive = _tmpIsActive;
        }
        if (cursorIndexOfCreatedAt != -1) {
            if (cursor.isNull(cursorIndexOfCreatedAt)) {
                item.createdAt = null;
            } else {
                item.createdAt = cursor.getString(cursorIndexOfCreatedAt);
            }
        }
        if (cursorIndexOfUpdatedAt != -1) {
            if (cursor.isNull(cursorIndexOfUpdatedAt)) {
                item.updatedAt = null;
            } else {
                item.updatedAt = cursor.getString(cursorIndexOfUpdatedAt);
            }
        }
        // Returns the mapped object. Fields for absent columns are left at their defaults, so a
        // caller cannot tell an absent column from a NULL cell for those fields.
        return item;
    }
}
