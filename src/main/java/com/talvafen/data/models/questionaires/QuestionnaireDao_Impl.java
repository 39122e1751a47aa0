/*
 * Maps questionnaire data between SQLite tables and model objects: questionnaires, question
 * groups, questions, the two junction tables that link them, and per-user answers. Each write is
 * wrapped in an RxJava Completable that opens a transaction only when subscribed, commits when
 * every statement succeeds and rolls back when one throws. Reads bind their arguments at once and
 * hand back Maybe, LiveData or Observable wrappers; the LiveData and Observable forms re-run
 * whenever user_questionnaire_answers changes. Nested reads load parent rows, collect their keys
 * into a map of empty lists, then fill those lists through the two relationship helpers, which
 * query in batches of up to 999 keys. Every adapter, shared statement and query runs against the
 * one RoomDatabase given to the constructor.
 */
package com.talvafen.data.models.questionaires;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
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

import com.talvafen.data.converters.ListStringConverter;
import com.talvafen.data.converters.QuestionSubTypeConverter;
import com.talvafen.data.converters.QuestionTypeConverter;
import com.talvafen.data.converters.QuestionnaireCategoryConverter;
import com.talvafen.data.models.questionaires.db.DBNestedQuestion;
import com.talvafen.data.models.questionaires.db.DBQuestion;
import com.talvafen.data.models.questionaires.db.DBQuestionnaire;
import com.talvafen.data.models.questionaires.db.DBQuestionnaireMonthQueryData;
import com.talvafen.data.models.questionaires.db.DBQuestionnaireQuestionsGroupCrossRef;
import com.talvafen.data.models.questionaires.db.DBQuestionnaireWithQuestionsGroups;
import com.talvafen.data.models.questionaires.db.DBQuestionsGroup;
import com.talvafen.data.models.questionaires.db.DBQuestionsGroupQuestionCrossRef;
import com.talvafen.data.models.questionaires.db.DBQuestionsGroupWithQuestions;
import com.talvafen.data.models.questionaires.db.DBUserQuestionnaireAnswer;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Implements QuestionnaireDao with one prebuilt adapter or shared statement per fixed write, while
 * reads and the variable-length delete build their query inside the method on each call.
 */
public final class QuestionnaireDao_Impl implements QuestionnaireDao {
	/**
	 * The database that every adapter, shared statement and query in this class runs against; all
	 * transactions begin and end on it.
	 */
	private final RoomDatabase __db;

	/**
	 * Upserts questionnaire rows. Built once in the constructor and used by insertAll.
	 */
	private final EntityInsertionAdapter<DBQuestionnaire> __insertionAdapterOfDBQuestionnaire;

	/**
	 * Writes questionnaire-to-group links. Because the SQL uses INSERT OR IGNORE, a row that
	 * breaks a constraint is skipped instead of aborting the whole batch.
	 */
	private final EntityInsertionAdapter<DBQuestionnaireQuestionsGroupCrossRef> __insertionAdapterOfDBQuestionnaireQuestionsGroupCrossRef;

	/**
	 * Writes group-to-question links with the same INSERT OR IGNORE behaviour as the questionnaire
	 * link adapter.
	 */
	private final EntityInsertionAdapter<DBQuestionsGroupQuestionCrossRef> __insertionAdapterOfDBQuestionsGroupQuestionCrossRef;

	/**
	 * Upserts group rows. It is used by both insertAllQuestionsGroups and insertQuestionsGroup, so
	 * a single group and a list go through the same SQL.
	 */
	private final EntityInsertionAdapter<DBQuestionsGroup> __insertionAdapterOfDBQuestionsGroup;

	/**
	 * Upserts question rows, flattening the embedded nested-question object into two columns.
	 */
	private final EntityInsertionAdapter<DBQuestion> __insertionAdapterOfDBQuestion;

	/**
	 * Upserts answer rows into user_questionnaire_answers.
	 */
	private final EntityInsertionAdapter<DBUserQuestionnaireAnswer> __insertionAdapterOfDBUserQuestionnaireAnswer;

	/**
	 * Deletes questionnaires matched on id alone, one statement per entity passed to
	 * deleteAll(List).
	 */
	private final EntityDeletionOrUpdateAdapter<DBQuestionnaire> __deletionAdapterOfDBQuestionnaire;

	/**
	 * Reusable statement that empties the questionnaires table; deleteAll() acquires it and
	 * releases it.
	 */
	private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

	/**
	 * Reusable statement that removes one answer only when both its id and its userId match.
	 */
	private final SharedSQLiteStatement __preparedStmtOfDeleteUserQuestionnaireAnswersById;

	/**
	 * Reusable statement that empties the questionnaire-to-group junction table.
	 */
	private final SharedSQLiteStatement __preparedStmtOfDeleteQuestionnaireQuestionGroups;

	/**
	 * Reusable statement that empties the group-to-question junction table.
	 */
	private final SharedSQLiteStatement __preparedStmtOfDeleteQuestionGroupQuestions;

	/**
	 * Reusable statement that empties the questions_groups table.
	 */
	private final SharedSQLiteStatement __preparedStmtOfDeleteQuestionGroups;

	/**
	 * Reusable statement that empties the questions table.
	 */
	private final SharedSQLiteStatement __preparedStmtOfDeleteQuestions;

	/**
	 * Reusable statement that removes all answers of one user.
	 */
	private final SharedSQLiteStatement __preparedStmtOfDeleteUserQuestionnaireAnswers;

	/**
	 * Builds every adapter and shared statement against the given database. Each one supplies its
	 * SQL through createQuery, and each adapter copies entity fields into the numbered
	 * placeholders through bind.
	 */
	public QuestionnaireDao_Impl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfDBQuestionnaire = new EntityInsertionAdapter<DBQuestionnaire>(__db) {
			@Override
			public String createQuery() {
				// With REPLACE, a row that collides on a unique column overwrites the stored
				// questionnaire instead of failing, so inserting the same list again works as an
				// upsert.
				return "INSERT OR REPLACE INTO `questionnaires` (`id`,`category`,`createdAt`,`updatedAt`) VALUES (?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt,
					DBQuestionnaire value) {
				// Placeholder numbers follow the column list in createQuery: id is 1, category 2,
				// createdAt 3 and updatedAt 4. Reordering either side would shift values into the
				// wrong columns without any error.
				stmt.bindLong(1, value.id);
				// The enum is stored as the converter's string. A null result is written with
				// bindNull, because Android's bindString does not accept null.
				final String _tmp = QuestionnaireCategoryConverter.fromEnumToString(value.category);
				if (_tmp == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, _tmp);
				}
				if (value.createdAt == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.createdAt);
				}
				if (value.updatedAt == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.updatedAt);
				}
			}
		};
		this.__insertionAdapterOfDBQuestionnaireQuestionsGroupCrossRef = new EntityInsertionAdapter<DBQuestionnaireQuestionsGroupCrossRef>(__db) {
			@Override
			public String createQuery() {
				// INSERT OR IGNORE keeps any existing row and skips a conflicting pair silently,
				// so inserting the same links twice neither fails nor duplicates them where a
				// uniqueness constraint exists.
				return "INSERT OR IGNORE INTO `questionnaire_questions_group` (`questionnaireId`,`questionsGroupKey`) VALUES (?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt,
					DBQuestionnaireQuestionsGroupCrossRef value) {
				// questionnaireId is a primitive and is always bound as a number; only the string
				// group key can be NULL.
				stmt.bindLong(1, value.questionnaireId);
				if (value.questionsGroupKey == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.questionsGroupKey);
				}
			}
		};
		this.__insertionAdapterOfDBQuestionsGroupQuestionCrossRef = new EntityInsertionAdapter<DBQuestionsGroupQuestionCrossRef>(__db) {
			@Override
			public String createQuery() {
				// Column 1 holds the group key and column 2 the question key. The relationship
				// helper later joins questions through questionKey and filters links by
				// questionsGroupKey.
				return "INSERT OR IGNORE INTO `questions_group_question` (`questionsGroupKey`,`questionKey`) VALUES (?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt,
					DBQuestionsGroupQuestionCrossRef value) {
				if (value.questionsGroupKey == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.questionsGroupKey);
				}
				if (value.questionKey == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.questionKey);
				}
			}
		};
		this.__insertionAdapterOfDBQuestionsGroup = new EntityInsertionAdapter<DBQuestionsGroup>(__db) {
			@Override
			public String createQuery() {
				// REPLACE lets a group be written again with a new title, ordinal or
				// totalQuestions without first deleting the old row.
				return "INSERT OR REPLACE INTO `questions_groups` (`key`,`ordinal`,`title`,`totalQuestions`) VALUES (?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt,
					DBQuestionsGroup value) {
				if (value.key == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.key);
				}
				// ordinal and totalQuestions are primitives, so they are bound directly with no
				// null check.
				stmt.bindLong(2, value.ordinal);
				if (value.title == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.title);
				}
				stmt.bindLong(4, value.totalQuestions);
			}
		};
		this.__insertionAdapterOfDBQuestion = new EntityInsertionAdapter<DBQuestion>(__db) {
			@Override
			public String createQuery() {
				// Lists twenty-three columns. `default` is backtick-quoted because it is an SQL
				// keyword, and the last two columns, choiceId and nestedQuestionId, hold the
				// flattened nested-question object.
				return "INSERT OR REPLACE INTO `questions` (`key`,`id`,`category`,`type`,`title`,`subtitle`,`columns`,`subType`,`isOptional`,`startsAt`,`endsAt`,`totalSteps`,`stepLabels`,`maxChars`,`placeholder`,`label`,`addImage`,`subImage`,`isNested`,`answers`,`default`,`choiceId`,`nestedQuestionId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, DBQuestion value) {
				// The string key is bound first. The relationship helper joins on this column to
				// attach questions to their groups.
				if (value.key == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.key);
				}
				stmt.bindLong(2, value.id);
				// category, type and subType each go through their own enum converter, and a null
				// converter result becomes SQL NULL.
				final String _tmp = QuestionnaireCategoryConverter.fromEnumToString(value.category);
				if (_tmp == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, _tmp);
				}
				final String _tmp_1 = QuestionTypeConverter.fromEnumToString(value.type);
				if (_tmp_1 == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, _tmp_1);
				}
				if (value.title == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindString(5, value.title);
				}
				if (value.subtitle == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindString(6, value.subtitle);
				}
				stmt.bindLong(7, value.columns);
				final String _tmp_2 = QuestionSubTypeConverter.fromEnumToString(value.subType);
				if (_tmp_2 == null) {
					stmt.bindNull(8);
				} else {
					stmt.bindString(8, _tmp_2);
				}
				// Booleans are stored as integers: true becomes 1 and false 0. The read side
				// treats any nonzero value as true.
				final int _tmp_3 = value.isOptional ? 1 : 0;
				stmt.bindLong(9, _tmp_3);
				stmt.bindLong(10, value.startsAt);
				stmt.bindLong(11, value.endsAt);
				stmt.bindLong(12, value.totalSteps);
				// The list of step labels is stored as one JSON text column produced by the
				// converter. The read side turns it back with fromJson.
				final String _tmp_4 = ListStringConverter.toJson(value.stepLabels);
				if (_tmp_4 == null) {
					stmt.bindNull(13);
				} else {
					stmt.bindString(13, _tmp_4);
				}
				stmt.bindLong(14, value.maxChars);
				if (value.placeholder == null) {
					stmt.bindNull(15);
				} else {
					stmt.bindString(15, value.placeholder);
				}
				if (value.label == null) {
					stmt.bindNull(16);
				} else {
					stmt.bindString(16, value.label);
				}
				if (value.addImage == null) {
					stmt.bindNull(17);
				} else {
					stmt.bindString(17, value.addImage);
				}
				if (value.subImage == null) {
					stmt.bindNull(18);
				} else {
					stmt.bindString(18, value.subImage);
				}
				final int _tmp_5 = value.isNested ? 1 : 0;
				stmt.bindLong(19, _tmp_5);
				if (value.answers == null) {
					stmt.bindNull(20);
				} else {
					stmt.bindString(20, value.answers);
				}
				// The Java field defaultValue feeds the `default` column at position 21.
				stmt.bindLong(21, value.defaultValue);
				// The embedded object is flattened. When it is present, both of its ids are
				// written. When it is absent, both columns become NULL, and the read side builds
				// no nested question only when both columns are NULL.
				final DBNestedQuestion _tmpNestedQuestion = value.nestedQuestion;
				if (_tmpNestedQuestion != null) {
					stmt.bindLong(22, _tmpNestedQuestion.choiceId);
					stmt.bindLong(23, _tmpNestedQuestion.nestedQuestionId);
				} else {
					stmt.bindNull(22);
					stmt.bindNull(23);
				}
			}
		};
		this.__insertionAdapterOfDBUserQuestionnaireAnswer = new EntityInsertionAdapter<DBUserQuestionnaireAnswer>(__db) {
			@Override
			public String createQuery() {
				// REPLACE makes an answer saved again with the same key overwrite the earlier row.
				return "INSERT OR REPLACE INTO `user_questionnaire_answers` (`id`,`userId`,`questionnaireId`,`questionsGroupTitle`,`questionId`,`category`,`selectedAnswer`,`createdAt`,`valueDate`) VALUES (?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt,
					DBUserQuestionnaireAnswer value) {
				// The order is id, userId, questionnaireId, questionsGroupTitle, questionId,
				// category, selectedAnswer, createdAt, valueDate, matching the column list above.
				// createdAt and valueDate are stored as text, and the range queries compare them
				// as text.
				stmt.bindLong(1, value.id);
				stmt.bindLong(2, value.userId);
				stmt.bindLong(3, value.questionnaireId);
				if (value.questionsGroupTitle == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.questionsGroupTitle);
				}
				stmt.bindLong(5, value.questionId);
				final String _tmp = QuestionnaireCategoryConverter.fromEnumToString(value.category);
				if (_tmp == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindString(6, _tmp);
				}
				if (value.selectedAnswer == null) {
					stmt.bindNull(7);
				} else {
					stmt.bindString(7, value.selectedAnswer);
				}
				if (value.createdAt == null) {
					stmt.bindNull(8);
				} else {
					stmt.bindString(8, value.createdAt);
				}
				if (value.valueDate == null) {
					stmt.bindNull(9);
				} else {
					stmt.bindString(9, value.valueDate);
				}
			}
		};
		this.__deletionAdapterOfDBQuestionnaire = new EntityDeletionOrUpdateAdapter<DBQuestionnaire>(__db) {
			@Override
			public String createQuery() {
				// Only the id identifies the row to delete. The other fields of the object passed
				// in are ignored.
				return "DELETE FROM `questionnaires` WHERE `id` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt,
					DBQuestionnaire value) {
				// A questionnaire whose id has no row deletes nothing and raises no error.
				stmt.bindLong(1, value.id);
			}
		};
		this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				// This statement touches only the questionnaires table. Links, groups, questions
				// and answers are cleared by their own methods.
				final String _query = "DELETE FROM questionnaires";
				return _query;
			}
		};
		this.__preparedStmtOfDeleteUserQuestionnaireAnswersById = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				// Requiring userId as well means an answer id that belongs to a different user is
				// left untouched.
				final String _query = "DELETE FROM user_questionnaire_answers WHERE id = ? AND userId = ?";
				return _query;
			}
		};
		this.__preparedStmtOfDeleteQuestionnaireQuestionGroups = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				// The four table-clearing statements run as separate Completables, each in its own
				// transaction. A caller that clears the whole catalogue and hits a failure partway
				// keeps whatever tables were not yet cleared.
				final String _query = "DELETE FROM questionnaire_questions_group";
				return _query;
			}
		};
		this.__preparedStmtOfDeleteQuestionGroupQuestions = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "DELETE FROM questions_group_question";
				return _query;
			}
		};
		this.__preparedStmtOfDeleteQuestionGroups = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "DELETE FROM questions_groups";
				return _query;
			}
		};
		this.__preparedStmtOfDeleteQuestions = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "DELETE FROM questions";
				return _query;
			}
		};
		this.__preparedStmtOfDeleteUserQuestionnaireAnswers = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				// Only this user's answers are removed; rows of other users stay.
				final String _query = "DELETE FROM user_questionnaire_answers WHERE userId = ?";
				return _query;
			}
		};
	}

	/**
	 * Upserts a list of questionnaires. Nothing runs until the Completable is subscribed, and each
	 * new subscription repeats the insert.
	 */
	@Override
	public Completable insertAll(final List<DBQuestionnaire> questionnaires) {
		return Completable.fromCallable(new Callable<Void>() {
			public Void call() throws Exception {
				// The transaction makes the batch all-or-nothing. If any row throws,
				// setTransactionSuccessful is skipped, endTransaction rolls back the rows already
				// written, and the exception reaches the subscriber as an error.
				__db.beginTransaction();
				try {
					// The adapter binds and executes once per element. An empty list commits an
					// empty transaction and completes normally.
					__insertionAdapterOfDBQuestionnaire.insert(questionnaires);
					__db.setTransactionSuccessful();
					// Completable ignores the returned value; null only satisfies the
					// Callable<Void> signature.
					return null;
				} finally {
					__db.endTransaction();
				}
			}
		});
	}

	/**
	 * Writes questionnaire-to-group links in one transaction. Duplicate pairs are skipped by
	 * INSERT OR IGNORE instead of failing the batch.
	 */
	@Override
	public Completable insertAllQuestionnaireQuestionsGroupCrossRefs(
			final List<DBQuestionnaireQuestionsGroupCrossRef> questionnaireQuestionsGroupsCrossRef) {
		return Completable.fromCallable(new Callable<Void>() {
			public Void call() throws Exception {
				__db.beginTransaction();
				try {
					__insertionAdapterOfDBQuestionnaireQuestionsGroupCrossRef.insert(questionnaireQuestionsGroupsCrossRef);
					__db.setTransactionSuccessful();
					return null;
				} finally {
					__db.endTransaction();
				}
			}
		});
	}

	/**
	 * Writes group-to-question links. These rows are what the question relationship helper joins
	 * through when it loads a group's questions.
	 */
	@Override
	public Completable insertAllQuestionsGroupQuestionCrossRefs(
			final List<DBQuestionsGroupQuestionCrossRef> questionsGroupQuestions) {
		return Completable.fromCallable(new Callable<Void>() {
			public Void call() throws Exception {
				__db.beginTransaction();
				try {
					__insertionAdapterOfDBQuestionsGroupQuestionCrossRef.insert(questionsGroupQuestions);
					__db.setTransactionSuccessful();
					return null;
				} finally {
					__db.endTransaction();
				}
			}
		});
	}

	/**
	 * Upserts a list of groups through the shared group adapter, all in one transaction.
	 */
	@Override
	public Completable insertAllQuestionsGroups(
			final List<DBQuestionsGroup> questionsGroups) {
		return Completable.fromCallable(new Callable<Void>() {
			public Void call() throws Exception {
				__db.beginTransaction();
				try {
					__insertionAdapterOfDBQuestionsGroup.insert(questionsGroups);
					__db.setTransactionSuccessful();
					return null;
				} finally {
					__db.endTransaction();
				}
			}
		});
	}

	/**
	 * Upserts a single group through the same adapter and the same SQL as the list form.
	 */
	@Override
	public Completable insertQuestionsGroup(final DBQuestionsGroup group) {
		return Completable.fromCallable(new Callable<Void>() {
			public Void call() throws Exception {
				__db.beginTransaction();
				try {
					__insertionAdapterOfDBQuestionsGroup.insert(group);
					__db.setTransactionSuccessful();
					return null;
				} finally {
					__db.endTransaction();
				}
			}
		});
	}

	/**
	 * Upserts questions in one transaction. Each question's enums, label list and nested ids are
	 * converted by the question adapter's bind.
	 */
	@Override
	public Completable insertAllQuestions(final List<DBQuestion> questions) {
		return Completable.fromCallable(new Callable<Void>() {
			public Void call() throws Exception {
				__db.beginTransaction();
				try {
					__insertionAdapterOfDBQuestion.insert(questions);
					__db.setTransactionSuccessful();
					return null;
				} finally {
					__db.endTransaction();
				}
			}
		});
	}

	/**
	 * Upserts a user's answers in one transaction, replacing any row that collides.
	 */
	@Override
	public Completable insertAllUserQuestionnaireAnswers(
			final List<DBUserQuestionnaireAnswer> answers) {
		return Completable.fromCallable(new Callable<Void>() {
			public Void call() throws Exception {
				__db.beginTransaction();
				try {
					__insertionAdapterOfDBUserQuestionnaireAnswer.insert(answers);
					__db.setTransactionSuccessful();
					return null;
				} finally {
					__db.endTransaction();
				}
			}
		});
	}

	/**
	 * Deletes each given questionnaire by id in one transaction. Ids with no matching row are
	 * skipped.
	 */
	@Override
	public Completable deleteAll(final List<DBQuestionnaire> questionnaires) {
		return Completable.fromCallable(new Callable<Void>() {
			public Void call() throws Exception {
				__db.beginTransaction();
				try {
					// handleMultiple binds and executes the delete once per entity. Its
					// affected-row count is not returned to the caller.
					__deletionAdapterOfDBQuestionnaire.handleMultiple(questionnaires);
					__db.setTransactionSuccessful();
					return null;
				} finally {
					__db.endTransaction();
				}
			}
		});
	}

	/**
	 * Empties the questionnaires table. This overload takes no list and ignores ids.
	 */
	@Override
	public Completable deleteAll() {
		return Completable.fromCallable(new Callable<Void>() {
			public Void call() throws Exception {
				// acquire hands out a compiled statement, and release in the finally returns it
				// for reuse. It is released only after endTransaction, so the statement stays held
				// until the transaction has closed, on success or on failure.
				final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
				__db.beginTransaction();
				try {
					// executeUpdateDelete returns the number of rows removed, which is discarded
					// here.
					_stmt.executeUpdateDelete();
					__db.setTransactionSuccessful();
					return null;
				} finally {
					__db.endTransaction();
					__preparedStmtOfDeleteAll.release(_stmt);
				}
			}
		});
	}

	/**
	 * Removes one answer of one user in its own transaction.
	 */
	@Override
	public Completable deleteUserQuestionnaireAnswersById(final int id,
			final int userId) {
		return Completable.fromCallable(new Callable<Void>() {
			public Void call() throws Exception {
				// Both values are bound before the transaction starts: id goes to placeholder 1
				// and userId to placeholder 2, matching the SQL of the shared statement.
				final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserQuestionnaireAnswersById.acquire();
				int _argIndex = 1;
				_stmt.bindLong(_argIndex, id);
				_argIndex = 2;
				_stmt.bindLong(_argIndex, userId);
				__db.beginTransaction();
				try {
					_stmt.executeUpdateDelete();
					__db.setTransactionSuccessful();
					return null;
				} finally {
					__db.endTransaction();
					__preparedStmtOfDeleteUserQuestionnaireAnswersById.release(_stmt);
				}
			}
		});
	}

	/**
	 * Empties the questionnaire-to-group junction. Afterwards, getQuestionnaireWithQuestionsGroup
	 * returns empty group lists until new links are inserted.
	 */
	@Override
	public Completable deleteQuestionnaireQuestionGroups() {
		return Completable.fromCallable(new Callable<Void>() {
			public Void call() throws Exception {
				final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteQuestionnaireQuestionGroups.acquire();
				__db.beginTransaction();
				try {
					_stmt.executeUpdateDelete();
					__db.setTransactionSuccessful();
					return null;
				} finally {
					__db.endTransaction();
					__preparedStmtOfDeleteQuestionnaireQuestionGroups.release(_stmt);
				}
			}
		});
	}

	/**
	 * Empties the group-to-question junction. Afterwards, getQuestionsGroupWithQuestions returns
	 * groups with empty question lists.
	 */
	@Override
	public Completable deleteQuestionGroupQuestions() {
		return Completable.fromCallable(new Callable<Void>() {
			public Void call() throws Exception {
				final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteQuestionGroupQuestions.acquire();
				__db.beginTransaction();
				try {
					_stmt.executeUpdateDelete();
					__db.setTransactionSuccessful();
					return null;
				} finally {
					__db.endTransaction();
					__preparedStmtOfDeleteQuestionGroupQuestions.release(_stmt);
				}
			}
		});
	}

	/**
	 * Empties questions_groups. Junction rows that point to removed groups stop matching the inner
	 * join in the relationship helper.
	 */
	@Override
	public Completable deleteQuestionGroups() {
		return Completable.fromCallable(new Callable<Void>() {
			public Void call() throws Exception {
				final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteQuestionGroups.acquire();
				__db.beginTransaction();
				try {
					_stmt.executeUpdateDelete();
					__db.setTransactionSuccessful();
					return null;
				} finally {
					__db.endTransaction();
					__preparedStmtOfDeleteQuestionGroups.release(_stmt);
				}
			}
		});
	}

	/**
	 * Empties questions. Links that point to removed question keys are dropped by the inner join
	 * when groups are loaded.
	 */
	@Override
	public Completable deleteQuestions() {
		return Completable.fromCallable(new Callable<Void>() {
			public Void call() throws Exception {
				final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteQuestions.acquire();
				__db.beginTransaction();
				try {
					_stmt.executeUpdateDelete();
					__db.setTransactionSuccessful();
					return null;
				} finally {
					__db.endTransaction();
					__preparedStmtOfDeleteQuestions.release(_stmt);
				}
			}
		});
	}

	/**
	 * Removes every answer of the given user in one transaction.
	 */
	@Override
	public Completable deleteUserQuestionnaireAnswers(final int userId) {
		return Completable.fromCallable(new Callable<Void>() {
			public Void call() throws Exception {
				final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserQuestionnaireAnswers.acquire();
				int _argIndex = 1;
				_stmt.bindLong(_argIndex, userId);
				__db.beginTransaction();
				try {
					_stmt.executeUpdateDelete();
					__db.setTransactionSuccessful();
					return null;
				} finally {
					__db.endTransaction();
					__preparedStmtOfDeleteUserQuestionnaireAnswers.release(_stmt);
				}
			}
		});
	}

	/**
	 * Loads every questionnaire. An empty table yields an empty list, not an empty Maybe, because
	 * the callable returns a list and never null.
	 */
	@Override
	public Maybe<List<DBQuestionnaire>> getAll() {
		final String _sql = "SELECT `questionnaires`.`id` AS `id`, `questionnaires`.`category` AS `category`, `questionnaires`.`createdAt` AS `createdAt`, `questionnaires`.`updatedAt` AS `updatedAt` FROM questionnaires";
		// The pooled query is acquired once per getAll call and shared by every subscription of
		// the returned Maybe.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		return Maybe.fromCallable(new Callable<List<DBQuestionnaire>>() {
			// The query is released in finalize instead of after call(), because repeated
			// subscriptions reuse the same query object. It goes back to the pool only when the
			// callable is garbage collected.
			@Override
			protected void finalize() {
				_statement.release();
			}

			@Override
			public List<DBQuestionnaire> call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					// Column positions are looked up by name once, before the loop. A missing
					// column throws instead of reading the wrong position.
					final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
					final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
					final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
					// The list is presized to the cursor's row count, so it holds exactly one
					// entry per returned row.
					final List<DBQuestionnaire> _result = new ArrayList<DBQuestionnaire>(_cursor.getCount());
					while(_cursor.moveToNext()) {
						final DBQuestionnaire _item = new DBQuestionnaire();
						_item.id = _cursor.getInt(_cursorIndexOfId);
						final String _tmp;
						if (_cursor.isNull(_cursorIndexOfCategory)) {
							_tmp = null;
						} else {
							_tmp = _cursor.getString(_cursorIndexOfCategory);
						}
						// The stored string, or null for a NULL column, is turned back into the
						// enum by the category converter.
						_item.category = QuestionnaireCategoryConverter.fromStringToEnum(_tmp);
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
		});
	}

	/**
	 * Loads one group by key together with its questions, which are reached through the
	 * questions_group_question junction.
	 */
	@Override
	public Maybe<DBQuestionsGroupWithQuestions> getQuestionsGroupWithQuestions(
			final String questionsGroupKey) {
		final String _sql = "SELECT * FROM questions_groups WHERE `key` = ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		// A null key is bound as NULL. `key = NULL` is never true in SQL, so the query matches no
		// row and the Maybe completes empty.
		if (questionsGroupKey == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, questionsGroupKey);
		}
		return Maybe.fromCallable(new Callable<DBQuestionsGroupWithQuestions>() {
			@Override
			protected void finalize() {
				_statement.release();
			}

			@Override
			public DBQuestionsGroupWithQuestions call() throws Exception {
				// The group row and its questions are read inside one transaction, so both queries
				// see the same data.
				__db.beginTransaction();
				try {
					final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
					try {
						final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
						final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
						final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
						final int _cursorIndexOfTotalQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "totalQuestions");
						// First pass: creates one empty list per distinct non-null key found in
						// the group rows. The relationship helper fills these lists in place.
						final ArrayMap<String, ArrayList<DBQuestion>> _collectionQuestions = new ArrayMap<String, ArrayList<DBQuestion>>();
						while (_cursor.moveToNext()) {
							if (!_cursor.isNull(_cursorIndexOfKey)) {
								final String _tmpKey;
								_tmpKey = _cursor.getString(_cursorIndexOfKey);
								ArrayList<DBQuestion> _tmpQuestionsCollection = _collectionQuestions.get(_tmpKey);
								if (_tmpQuestionsCollection == null) {
									_tmpQuestionsCollection = new ArrayList<DBQuestion>();
									_collectionQuestions.put(_tmpKey, _tmpQuestionsCollection);
								}
							}
						}
						_cursor.moveToPosition(-1);
						// A single query, or one per 999 keys, fetches every question linked to
						// the collected keys and appends each question to its group's list.
						__fetchRelationshipQuestions(_collectionQuestions);
						final DBQuestionsGroupWithQuestions _result;
						// Only the first row is mapped. If the key matched nothing, the result is
						// null and the Maybe completes without a value.
						if(_cursor.moveToFirst()) {
							final DBQuestionsGroup _tmpQuestionsGroup;
							// The group object is left null only when all four columns are NULL;
							// any non-NULL column produces an object.
							if (!(_cursor.isNull(_cursorIndexOfKey) && _cursor.isNull(_cursorIndexOfOrdinal) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfTotalQuestions))) {
								_tmpQuestionsGroup = new DBQuestionsGroup();
								if (_cursor.isNull(_cursorIndexOfKey)) {
									_tmpQuestionsGroup.key = null;
								} else {
									_tmpQuestionsGroup.key = _cursor.getString(_cursorIndexOfKey);
								}
								_tmpQuestionsGroup.ordinal = _cursor.getInt(_cursorIndexOfOrdinal);
								if (_cursor.isNull(_cursorIndexOfTitle)) {
									_tmpQuestionsGroup.title = null;
								} else {
									_tmpQuestionsGroup.title = _cursor.getString(_cursorIndexOfTitle);
								}
								_tmpQuestionsGroup.totalQuestions = _cursor.getInt(_cursorIndexOfTotalQuestions);
							}  else  {
								_tmpQuestionsGroup = null;
							}
							final ArrayList<DBQuestion> _tmpQuestions;
							// The questions are looked up with the same key string used in the
							// first pass. A NULL key yields no list.
							if (!_cursor.isNull(_cursorIndexOfKey)) {
								final String _tmpKey_1;
								_tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
								_tmpQuestions = _collectionQuestions.get(_tmpKey_1);
							}  else  {
								_tmpQuestions = null;
							}
							_result = new DBQuestionsGroupWithQuestions();
							_result.questionsGroup = _tmpQuestionsGroup;
							// A group with no linked questions still gets an empty list, never
							// null, so callers can iterate without a check.
							_result.questions = _tmpQuestions !=  null ? _tmpQuestions : new ArrayList<com.talvafen.data.models.questionaires.db.DBQuestion>();
						}  else  {
							_result = null;
						}
						// The transaction is marked successful only after the result is built, so
						// an exception while mapping ends it without commit.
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

	/**
	 * Returns the answers that match both the answer id and the user. The list is empty, not
	 * absent, when nothing matches.
	 */
	@Override
	public Maybe<List<DBUserQuestionnaireAnswer>> getAllUserQuestionnaireAnswers(
			final int id, final int userId) {
		final String _sql = "SELECT * FROM user_questionnaire_answers WHERE id = ? AND userId = ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
		int _argIndex = 1;
		// id goes to the first placeholder and userId to the second, following the order in the
		// WHERE clause.
		_statement.bindLong(_argIndex, id);
		_argIndex = 2;
		_statement.bindLong(_argIndex, userId);
		return Maybe.fromCallable(new Callable<List<DBUserQuestionnaireAnswer>>() {
			@Override
			protected void finalize() {
				_statement.release();
			}

			@Override
			public List<DBUserQuestionnaireAnswer> call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
					final int _cursorIndexOfQuestionnaireId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionnaireId");
					final int _cursorIndexOfQuestionsGroupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "questionsGroupTitle");
					final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
					final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
					final int _cursorIndexOfSelectedAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedAnswer");
					final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
					final int _cursorIndexOfValueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "valueDate");
					final List<DBUserQuestionnaireAnswer> _result = new ArrayList<DBUserQuestionnaireAnswer>(_cursor.getCount());
					while(_cursor.moveToNext()) {
						final DBUserQuestionnaireAnswer _item = new DBUserQuestionnaireAnswer();
						// Each field is read by the column index found by name above. Text columns
						// are checked for NULL so null reaches the model instead of a cursor
						// default.
						_item.id = _cursor.getInt(_cursorIndexOfId);
						_item.userId = _cursor.getInt(_cursorIndexOfUserId);
						_item.questionnaireId = _cursor.getInt(_cursorIndexOfQuestionnaireId);
						if (_cursor.isNull(_cursorIndexOfQuestionsGroupTitle)) {
							_item.questionsGroupTitle = null;
						} else {
							_item.questionsGroupTitle = _cursor.getString(_cursorIndexOfQuestionsGroupTitle);
						}
						_item.questionId = _cursor.getInt(_cursorIndexOfQuestionId);
						final String _tmp;
						if (_cursor.isNull(_cursorIndexOfCategory)) {
							_tmp = null;
						} else {
							_tmp = _cursor.getString(_cursorIndexOfCategory);
						}
						_item.category = QuestionnaireCategoryConverter.fromStringToEnum(_tmp);
						if (_cursor.isNull(_cursorIndexOfSelectedAnswer)) {
							_item.selectedAnswer = null;
						} else {
							_item.selectedAnswer = _cursor.getString(_cursorIndexOfSelectedAnswer);
						}
						if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
							_item.createdAt = null;
						} else {
							_item.createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
						}
						if (_cursor.isNull(_cursorIndexOfValueDate)) {
							_item.valueDate = null;
						} else {
							_item.valueDate = _cursor.getString(_cursorIndexOfValueDate);
						}
						_result.add(_item);
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}
		});
	}

	/**
	 * A live list of one user's answers, newest createdAt first. The ordering compares createdAt
	 * as text, so it matches time order only when every stored value uses the same format.
	 */
	@Override
	public LiveData<List<DBUserQuestionnaireAnswer>> getAllUserQuestionnaireAnswers(
			final int userId) {
		final String _sql = "SELECT * FROM user_questionnaire_answers WHERE userId = ? ORDER BY createdAt DESC";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, userId);
		// The invalidation tracker re-runs the callable when user_questionnaire_answers changes.
		// Changes to other tables do not trigger a re-run. false means the query is not wrapped in
		// a transaction.
		return __db.getInvalidationTracker().createLiveData(new String[]{"user_questionnaire_answers"}, false, new Callable<List<DBUserQuestionnaireAnswer>>() {
			@Override
			protected void finalize() {
				_statement.release();
			}

			@Override
			public List<DBUserQuestionnaireAnswer> call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
					final int _cursorIndexOfQuestionnaireId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionnaireId");
					final int _cursorIndexOfQuestionsGroupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "questionsGroupTitle");
					final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
					final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
					final int _cursorIndexOfSelectedAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedAnswer");
					final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
					final int _cursorIndexOfValueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "valueDate");
					final List<DBUserQuestionnaireAnswer> _result = new ArrayList<DBUserQuestionnaireAnswer>(_cursor.getCount());
					while(_cursor.moveToNext()) {
						final DBUserQuestionnaireAnswer _item = new DBUserQuestionnaireAnswer();
						_item.id = _cursor.getInt(_cursorIndexOfId);
						_item.userId = _cursor.getInt(_cursorIndexOfUserId);
						_item.questionnaireId = _cursor.getInt(_cursorIndexOfQuestionnaireId);
						if (_cursor.isNull(_cursorIndexOfQuestionsGroupTitle)) {
							_item.questionsGroupTitle = null;
						} else {
							_item.questionsGroupTitle = _cursor.getString(_cursorIndexOfQuestionsGroupTitle);
						}
						_item.questionId = _cursor.getInt(_cursorIndexOfQuestionId);
						final String _tmp;
						if (_cursor.isNull(_cursorIndexOfCategory)) {
							_tmp = null;
						} else {
							_tmp = _cursor.getString(_cursorIndexOfCategory);
						}
						_item.category = QuestionnaireCategoryConverter.fromStringToEnum(_tmp);
						if (_cursor.isNull(_cursorIndexOfSelectedAnswer)) {
							_item.selectedAnswer = null;
						} else {
							_item.selectedAnswer = _cursor.getString(_cursorIndexOfSelectedAnswer);
						}
						if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
							_item.createdAt = null;
						} else {
							_item.createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
						}
						if (_cursor.isNull(_cursorIndexOfValueDate)) {
							_item.valueDate = null;
						} else {
							_item.valueDate = _cursor.getString(_cursorIndexOfValueDate);
						}
						_result.add(_item);
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}
		});
	}

	/**
	 * Live version of the per-category, per-day summary of a user's answers, limited to valueDate
	 * between startTime and endTime inclusive.
	 */
	@Override
	public LiveData<List<DBQuestionnaireMonthQueryData>> getLiveDataUserQuestionnaireAnswersGroupedByDateInTimeRange(
			final int userId, final String startTime, final String endTime) {
		// date(valueDate, 'localtime') turns the stored time into a local calendar day, and GROUP
		// BY yields one row per category per day. With MAX in the select list, SQLite takes the
		// bare columns from the row that holds the largest createdAt. For example, two
		// same-category answers on one local day, created in the morning and in the evening,
		// produce a single row carrying the evening answer's id.
		final String _sql = "SELECT date(valueDate, 'localtime') as createdDate, MAX(createdAt) as latestRecordDate, id, questionnaireId, category, createdAt, valueDate FROM user_questionnaire_answers WHERE userId = ? AND valueDate >= ? AND valueDate <= ? GROUP BY category, createdDate HAVING latestRecordDate = MAX(createdAt) ORDER BY valueDate DESC";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, userId);
		_argIndex = 2;
		// The bounds are bound as text and compared as text against valueDate. A null bound binds
		// NULL, which makes the comparison unknown, so the query returns no rows.
		if (startTime == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, startTime);
		}
		_argIndex = 3;
		if (endTime == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, endTime);
		}
		return __db.getInvalidationTracker().createLiveData(new String[]{"user_questionnaire_answers"}, false, new Callable<List<DBQuestionnaireMonthQueryData>>() {
			@Override
			protected void finalize() {
				_statement.release();
			}

			@Override
			public List<DBQuestionnaireMonthQueryData> call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					// latestRecordDate is selected only for grouping and is not mapped. The model
					// receives the derived createdDate plus the fields taken from the latest row.
					final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
					final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfQuestionnaireId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionnaireId");
					final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
					final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
					final int _cursorIndexOfValueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "valueDate");
					final List<DBQuestionnaireMonthQueryData> _result = new ArrayList<DBQuestionnaireMonthQueryData>(_cursor.getCount());
					while(_cursor.moveToNext()) {
						final DBQuestionnaireMonthQueryData _item = new DBQuestionnaireMonthQueryData();
						if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
							_item.createdDate = null;
						} else {
							_item.createdDate = _cursor.getString(_cursorIndexOfCreatedDate);
						}
						_item.id = _cursor.getInt(_cursorIndexOfId);
						_item.questionnaireId = _cursor.getInt(_cursorIndexOfQuestionnaireId);
						final String _tmp;
						if (_cursor.isNull(_cursorIndexOfCategory)) {
							_tmp = null;
						} else {
							_tmp = _cursor.getString(_cursorIndexOfCategory);
						}
						_item.category = QuestionnaireCategoryConverter.fromStringToEnum(_tmp);
						if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
							_item.createdAt = null;
						} else {
							_item.createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
						}
						if (_cursor.isNull(_cursorIndexOfValueDate)) {
							_item.valueDate = null;
						} else {
							_item.valueDate = _cursor.getString(_cursorIndexOfValueDate);
						}
						_result.add(_item);
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}
		});
	}

	/**
	 * Live version of the per-category, per-day summary over all of a user's answers, with no date
	 * range.
	 */
	@Override
	public LiveData<List<DBQuestionnaireMonthQueryData>> getLiveDataUserQuestionnaireAnswersGroupedByDate(
			final int userId) {
		// Same grouping as the ranged form: for each category and local day, the row with the
		// greatest createdAt supplies id, questionnaireId, createdAt and valueDate, and the result
		// is sorted newest valueDate first.
		final String _sql = "SELECT date(valueDate, 'localtime') as createdDate, MAX(createdAt) as latestRecordDate, id, questionnaireId, category, createdAt, valueDate FROM user_questionnaire_answers WHERE userId = ? GROUP BY category, createdDate HAVING latestRecordDate = MAX(createdAt) ORDER BY valueDate DESC";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, userId);
		return __db.getInvalidationTracker().createLiveData(new String[]{"user_questionnaire_answers"}, false, new Callable<List<DBQuestionnaireMonthQueryData>>() {
			@Override
			protected void finalize() {
				_statement.release();
			}

			@Override
			public List<DBQuestionnaireMonthQueryData> call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
					final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfQuestionnaireId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionnaireId");
					final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
					final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
					final int _cursorIndexOfValueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "valueDate");
					final List<DBQuestionnaireMonthQueryData> _result = new ArrayList<DBQuestionnaireMonthQueryData>(_cursor.getCount());
					while(_cursor.moveToNext()) {
						final DBQuestionnaireMonthQueryData _item = new DBQuestionnaireMonthQueryData();
						if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
							_item.createdDate = null;
						} else {
							_item.createdDate = _cursor.getString(_cursorIndexOfCreatedDate);
						}
						_item.id = _cursor.getInt(_cursorIndexOfId);
						_item.questionnaireId = _cursor.getInt(_cursorIndexOfQuestionnaireId);
						final String _tmp;
						if (_cursor.isNull(_cursorIndexOfCategory)) {
							_tmp = null;
						} else {
							_tmp = _cursor.getString(_cursorIndexOfCategory);
						}
						_item.category = QuestionnaireCategoryConverter.fromStringToEnum(_tmp);
						if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
							_item.createdAt = null;
						} else {
							_item.createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
						}
						if (_cursor.isNull(_cursorIndexOfValueDate)) {
							_item.valueDate = null;
						} else {
							_item.valueDate = _cursor.getString(_cursorIndexOfValueDate);
						}
						_result.add(_item);
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}
		});
	}

	/**
	 * One-shot Maybe form of the ranged per-day summary. It emits a list, possibly empty, once per
	 * subscription and does not watch for later changes.
	 */
	@Override
	public Maybe<List<DBQuestionnaireMonthQueryData>> getUserQuestionnaireAnswersGroupedByDateInTimeRange(
			final int userId, final String startTime, final String endTime) {
		// The SQL matches the LiveData form exactly, so both paths give the same rows for the same
		// arguments.
		final String _sql = "SELECT date(valueDate, 'localtime') as createdDate, MAX(createdAt) as latestRecordDate, id, questionnaireId, category, createdAt, valueDate FROM user_questionnaire_answers WHERE userId = ? AND valueDate >= ? AND valueDate <= ? GROUP BY category, createdDate HAVING latestRecordDate = MAX(createdAt) ORDER BY valueDate DESC";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, userId);
		_argIndex = 2;
		if (startTime == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, startTime);
		}
		_argIndex = 3;
		if (endTime == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, endTime);
		}
		return Maybe.fromCallable(new Callable<List<DBQuestionnaireMonthQueryData>>() {
			@Override
			protected void finalize() {
				_statement.release();
			}

			@Override
			public List<DBQuestionnaireMonthQueryData> call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
					final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfQuestionnaireId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionnaireId");
					final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
					final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
					final int _cursorIndexOfValueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "valueDate");
					final List<DBQuestionnaireMonthQueryData> _result = new ArrayList<DBQuestionnaireMonthQueryData>(_cursor.getCount());
					while(_cursor.moveToNext()) {
						final DBQuestionnaireMonthQueryData _item = new DBQuestionnaireMonthQueryData();
						if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
							_item.createdDate = null;
						} else {
							_item.createdDate = _cursor.getString(_cursorIndexOfCreatedDate);
						}
						_item.id = _cursor.getInt(_cursorIndexOfId);
						_item.questionnaireId = _cursor.getInt(_cursorIndexOfQuestionnaireId);
						final String _tmp;
						if (_cursor.isNull(_cursorIndexOfCategory)) {
							_tmp = null;
						} else {
							_tmp = _cursor.getString(_cursorIndexOfCategory);
						}
						_item.category = QuestionnaireCategoryConverter.fromStringToEnum(_tmp);
						if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
							_item.createdAt = null;
						} else {
							_item.createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
						}
						if (_cursor.isNull(_cursorIndexOfValueDate)) {
							_item.valueDate = null;
						} else {
							_item.valueDate = _cursor.getString(_cursorIndexOfValueDate);
						}
						_result.add(_item);
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}
		});
	}

	/**
	 * Returns, for each category, the single latest answer with valueDate inside the range. Unlike
	 * the per-day queries, it groups only by category across the whole range.
	 */
	@Override
	public Maybe<List<DBUserQuestionnaireAnswer>> getUserQuestionnaireAnswersInTimeRange(
			final int userId, final String startTime, final String endTime) {
		// With GROUP BY category and MAX(createdAt), each category contributes the row with the
		// largest createdAt. For example, three category-A answers in range created at t1 < t2 <
		// t3 give only the t3 row. The categories are then ordered by valueDate, and ties are
		// broken by createdAt, newest first.
		final String _sql = "SELECT MAX(createdAt) as latestRecordDate, * FROM user_questionnaire_answers WHERE userId = ? AND valueDate >= ? AND valueDate <= ? GROUP BY category HAVING latestRecordDate = MAX(createdAt) ORDER BY valueDate DESC, createdAt DESC";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, userId);
		_argIndex = 2;
		if (startTime == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, startTime);
		}
		_argIndex = 3;
		if (endTime == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, endTime);
		}
		return Maybe.fromCallable(new Callable<List<DBUserQuestionnaireAnswer>>() {
			@Override
			protected void finalize() {
				_statement.release();
			}

			@Override
			public List<DBUserQuestionnaireAnswer> call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
					final int _cursorIndexOfQuestionnaireId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionnaireId");
					final int _cursorIndexOfQuestionsGroupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "questionsGroupTitle");
					final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
					final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
					final int _cursorIndexOfSelectedAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedAnswer");
					final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
					final int _cursorIndexOfValueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "valueDate");
					// The extra latestRecordDate column from the SELECT is never read. The `*`
					// columns are mapped by name, so the extra column does not shift any index.
					final List<DBUserQuestionnaireAnswer> _result = new ArrayList<DBUserQuestionnaireAnswer>(_cursor.getCount());
					while(_cursor.moveToNext()) {
						final DBUserQuestionnaireAnswer _item = new DBUserQuestionnaireAnswer();
						_item.id = _cursor.getInt(_cursorIndexOfId);
						_item.userId = _cursor.getInt(_cursorIndexOfUserId);
						_item.questionnaireId = _cursor.getInt(_cursorIndexOfQuestionnaireId);
						if (_cursor.isNull(_cursorIndexOfQuestionsGroupTitle)) {
							_item.questionsGroupTitle = null;
						} else {
							_item.questionsGroupTitle = _cursor.getString(_cursorIndexOfQuestionsGroupTitle);
						}
						_item.questionId = _cursor.getInt(_cursorIndexOfQuestionId);
						final String _tmp;
						if (_cursor.isNull(_cursorIndexOfCategory)) {
							_tmp = null;
						} else {
							_tmp = _cursor.getString(_cursorIndexOfCategory);
						}
						_item.category = QuestionnaireCategoryConverter.fromStringToEnum(_tmp);
						if (_cursor.isNull(_cursorIndexOfSelectedAnswer)) {
							_item.selectedAnswer = null;
						} else {
							_item.selectedAnswer = _cursor.getString(_cursorIndexOfSelectedAnswer);
						}
						if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
							_item.createdAt = null;
						} else {
							_item.createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
						}
						if (_cursor.isNull(_cursorIndexOfValueDate)) {
							_item.valueDate = null;
						} else {
							_item.valueDate = _cursor.getString(_cursorIndexOfValueDate);
						}
						_result.add(_item);
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}
		});
	}

	/**
	 * Returns every answer in the range with no grouping. Answers sharing a valueDate are ordered
	 * by createdAt, newest first.
	 */
	@Override
	public Maybe<List<DBUserQuestionnaireAnswer>> getAllUserQuestionnaireAnswersInTimeRange(
			final int userId, final String startTime, final String endTime) {
		// Both bounds are inclusive. Text comparison means a bound with a different format from
		// the stored valueDate can include or exclude rows unexpectedly.
		final String _sql = "SELECT * FROM user_questionnaire_answers WHERE userId = ? AND valueDate >= ? AND valueDate <= ? ORDER BY valueDate DESC, createdAt DESC";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, userId);
		_argIndex = 2;
		if (startTime == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, startTime);
		}
		_argIndex = 3;
		if (endTime == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, endTime);
		}
		return Maybe.fromCallable(new Callable<List<DBUserQuestionnaireAnswer>>() {
			@Override
			protected void finalize() {
				_statement.release();
			}

			@Override
			public List<DBUserQuestionnaireAnswer> call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
					final int _cursorIndexOfQuestionnaireId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionnaireId");
					final int _cursorIndexOfQuestionsGroupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "questionsGroupTitle");
					final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
					final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
					final int _cursorIndexOfSelectedAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedAnswer");
					final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
					final int _cursorIndexOfValueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "valueDate");
					final List<DBUserQuestionnaireAnswer> _result = new ArrayList<DBUserQuestionnaireAnswer>(_cursor.getCount());
					while(_cursor.moveToNext()) {
						final DBUserQuestionnaireAnswer _item = new DBUserQuestionnaireAnswer();
						_item.id = _cursor.getInt(_cursorIndexOfId);
						_item.userId = _cursor.getInt(_cursorIndexOfUserId);
						_item.questionnaireId = _cursor.getInt(_cursorIndexOfQuestionnaireId);
						if (_cursor.isNull(_cursorIndexOfQuestionsGroupTitle)) {
							_item.questionsGroupTitle = null;
						} else {
							_item.questionsGroupTitle = _cursor.getString(_cursorIndexOfQuestionsGroupTitle);
						}
						_item.questionId = _cursor.getInt(_cursorIndexOfQuestionId);
						final String _tmp;
						if (_cursor.isNull(_cursorIndexOfCategory)) {
							_tmp = null;
						} else {
							_tmp = _cursor.getString(_cursorIndexOfCategory);
						}
						_item.category = QuestionnaireCategoryConverter.fromStringToEnum(_tmp);
						if (_cursor.isNull(_cursorIndexOfSelectedAnswer)) {
							_item.selectedAnswer = null;
						} else {
							_item.selectedAnswer = _cursor.getString(_cursorIndexOfSelectedAnswer);
						}
						if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
							_item.createdAt = null;
						} else {
							_item.createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
						}
						if (_cursor.isNull(_cursorIndexOfValueDate)) {
							_item.valueDate = null;
						} else {
							_item.valueDate = _cursor.getString(_cursorIndexOfValueDate);
						}
						_result.add(_item);
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}
		});
	}

	/**
	 * Live version of the latest-answer-per-category query. It re-runs whenever
	 * user_questionnaire_answers changes.
	 */
	@Override
	public LiveData<List<DBUserQuestionnaireAnswer>> getLiveDataUserQuestionnaireAnswersInTimeRange(
			final int userId, final String startTime, final String endTime) {
		// Same SQL as getUserQuestionnaireAnswersInTimeRange, so the one-shot and live paths agree
		// on which row represents each category.
		final String _sql = "SELECT MAX(createdAt) as latestRecordDate, * FROM user_questionnaire_answers WHERE userId = ? AND valueDate >= ? AND valueDate <= ? GROUP BY category HAVING latestRecordDate = MAX(createdAt) ORDER BY valueDate DESC, createdAt DESC";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, userId);
		_argIndex = 2;
		if (startTime == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, startTime);
		}
		_argIndex = 3;
		if (endTime == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, endTime);
		}
		return __db.getInvalidationTracker().createLiveData(new String[]{"user_questionnaire_answers"}, false, new Callable<List<DBUserQuestionnaireAnswer>>() {
			@Override
			protected void finalize() {
				_statement.release();
			}

			@Override
			public List<DBUserQuestionnaireAnswer> call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
					final int _cursorIndexOfQuestionnaireId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionnaireId");
					final int _cursorIndexOfQuestionsGroupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "questionsGroupTitle");
					final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
					final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
					final int _cursorIndexOfSelectedAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedAnswer");
					final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
					final int _cursorIndexOfValueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "valueDate");
					final List<DBUserQuestionnaireAnswer> _result = new ArrayList<DBUserQuestionnaireAnswer>(_cursor.getCount());
					while(_cursor.moveToNext()) {
						final DBUserQuestionnaireAnswer _item = new DBUserQuestionnaireAnswer();
						_item.id = _cursor.getInt(_cursorIndexOfId);
						_item.userId = _cursor.getInt(_cursorIndexOfUserId);
						_item.questionnaireId = _cursor.getInt(_cursorIndexOfQuestionnaireId);
						if (_cursor.isNull(_cursorIndexOfQuestionsGroupTitle)) {
							_item.questionsGroupTitle = null;
						} else {
							_item.questionsGroupTitle = _cursor.getString(_cursorIndexOfQuestionsGroupTitle);
						}
						_item.questionId = _cursor.getInt(_cursorIndexOfQuestionId);
						final String _tmp;
						if (_cursor.isNull(_cursorIndexOfCategory)) {
							_tmp = null;
						} else {
							_tmp = _cursor.getString(_cursorIndexOfCategory);
						}
						_item.category = QuestionnaireCategoryConverter.fromStringToEnum(_tmp);
						if (_cursor.isNull(_cursorIndexOfSelectedAnswer)) {
							_item.selectedAnswer = null;
						} else {
							_item.selectedAnswer = _cursor.getString(_cursorIndexOfSelectedAnswer);
						}
						if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
							_item.createdAt = null;
						} else {
							_item.createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
						}
						if (_cursor.isNull(_cursorIndexOfValueDate)) {
							_item.valueDate = null;
						} else {
							_item.valueDate = _cursor.getString(_cursorIndexOfValueDate);
						}
						_result.add(_item);
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}
		});
	}

	/**
	 * Counts a user's distinct answer ids in one category. The category argument is compared as a
	 * raw string, so it must match the text the category converter writes.
	 */
	@Override
	public Observable<Integer> countUserQuestionnaireAnswersByCategory(final int userId,
			final String category) {
		// COUNT always returns exactly one row, so the emitted value is the count, and 0 when
		// nothing matches.
		final String _sql = "SELECT COUNT(DISTINCT(id)) as count FROM user_questionnaire_answers WHERE userId = ? AND category = ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, userId);
		_argIndex = 2;
		if (category == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, category);
		}
		// RxRoom emits once on subscription and again after each change to
		// user_questionnaire_answers. The pooled query is shared across these re-runs and released
		// only in finalize.
		return RxRoom.createObservable(__db, false, new String[]{"user_questionnaire_answers"}, new Callable<Integer>() {
			@Override
			protected void finalize() {
				_statement.release();
			}

			@Override
			public Integer call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final Integer _result;
					if (_cursor.moveToFirst()) {
						final Integer _tmp;
						if (_cursor.isNull(0)) {
							_tmp = null;
						} else {
							_tmp = _cursor.getInt(0);
						}
						_result = _tmp;
					} else {
						_result = null;
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}
		});
	}

	/**
	 * Counts a user's distinct answer ids in one category with valueDate inside the range. The
	 * signature takes category second, but it is bound to the fourth placeholder, after the two
	 * bounds.
	 */
	@Override
	public Observable<Integer> getQuestionnaireAnswersCountInTimeRange(final int userId,
			final String category, final String startTime, final String endTime) {
		// Placeholder order is userId, startTime, endTime, category. A null bound or a null
		// category binds NULL and yields a count of 0.
		final String _sql = "SELECT COUNT(DISTINCT(id)) as count FROM user_questionnaire_answers WHERE userId = ? AND valueDate >= ? AND valueDate <= ? AND category = ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, userId);
		_argIndex = 2;
		if (startTime == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, startTime);
		}
		_argIndex = 3;
		if (endTime == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, endTime);
		}
		_argIndex = 4;
		if (category == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, category);
		}
		return RxRoom.createObservable(__db, false, new String[]{"user_questionnaire_answers"}, new Callable<Integer>() {
			@Override
			protected void finalize() {
				_statement.release();
			}

			@Override
			public Integer call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final Integer _result;
					if (_cursor.moveToFirst()) {
						final Integer _tmp;
						if (_cursor.isNull(0)) {
							_tmp = null;
						} else {
							_tmp = _cursor.getInt(0);
						}
						_result = _tmp;
					} else {
						_result = null;
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}
		});
	}

	/**
	 * Checks whether any answer exists for any user. It runs synchronously on the caller's thread
	 * and returns a plain boolean.
	 */
	@Override
	public boolean isExists() {
		final String _sql = "SELECT EXISTS(SELECT * FROM user_questionnaire_answers)";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		// This guard comes before the query so that the synchronous read is rejected inside a
		// suspending transaction.
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			final boolean _result;
			if (_cursor.moveToFirst()) {
				final int _tmp;
				_tmp = _cursor.getInt(0);
				// EXISTS yields 1 or 0, which maps to true or false. The false branch for a
				// missing row keeps the method total.
				_result = _tmp != 0;
			} else {
				_result = false;
			}
			return _result;
		} finally {
			_cursor.close();
			// The query is released right after the read because it is used only once, unlike the
			// Rx methods, which keep theirs until finalize.
			_statement.release();
		}
	}

	/**
	 * Reports whether the user has any answer. The Maybe normally emits true or false; it
	 * completes empty only when the EXISTS column comes back NULL or no row is returned.
	 */
	@Override
	public Maybe<Boolean> isExist(final int userId) {
		final String _sql = "SELECT EXISTS(SELECT * FROM user_questionnaire_answers WHERE userId = ?)";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, userId);
		return Maybe.fromCallable(new Callable<Boolean>() {
			@Override
			protected void finalize() {
				_statement.release();
			}

			@Override
			public Boolean call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final Boolean _result;
					if (_cursor.moveToFirst()) {
						final Integer _tmp;
						if (_cursor.isNull(0)) {
							_tmp = null;
						} else {
							_tmp = _cursor.getInt(0);
						}
						// A NULL value maps to a null result, which makes the Maybe complete
						// without emitting.
						if (_tmp == null) {
							_result = null;
						} else {
							_result = _tmp != 0;
						}
					} else {
						_result = null;
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}
		});
	}

	/**
	 * Returns the user's earliest answer by createdAt, compared as text, or null when the user has
	 * none. It runs synchronously on the caller's thread.
	 */
	@Override
	public DBUserQuestionnaireAnswer first(final int userId) {
		final String _sql = "SELECT * FROM user_questionnaire_answers WHERE userId = ? ORDER BY createdAt ASC LIMIT 1";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, userId);
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
			final int _cursorIndexOfQuestionnaireId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionnaireId");
			final int _cursorIndexOfQuestionsGroupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "questionsGroupTitle");
			final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
			final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
			final int _cursorIndexOfSelectedAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedAnswer");
			final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
			final int _cursorIndexOfValueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "valueDate");
			final DBUserQuestionnaireAnswer _result;
			// With LIMIT 1, at most one row arrives, and an empty cursor produces null instead of
			// an exception.
			if(_cursor.moveToFirst()) {
				_result = new DBUserQuestionnaireAnswer();
				_result.id = _cursor.getInt(_cursorIndexOfId);
				_result.userId = _cursor.getInt(_cursorIndexOfUserId);
				_result.questionnaireId = _cursor.getInt(_cursorIndexOfQuestionnaireId);
				if (_cursor.isNull(_cursorIndexOfQuestionsGroupTitle)) {
					_result.questionsGroupTitle = null;
				} else {
					_result.questionsGroupTitle = _cursor.getString(_cursorIndexOfQuestionsGroupTitle);
				}
				_result.questionId = _cursor.getInt(_cursorIndexOfQuestionId);
				final String _tmp;
				if (_cursor.isNull(_cursorIndexOfCategory)) {
					_tmp = null;
				} else {
					_tmp = _cursor.getString(_cursorIndexOfCategory);
				}
				_result.category = QuestionnaireCategoryConverter.fromStringToEnum(_tmp);
				if (_cursor.isNull(_cursorIndexOfSelectedAnswer)) {
					_result.selectedAnswer = null;
				} else {
					_result.selectedAnswer = _cursor.getString(_cursorIndexOfSelectedAnswer);
				}
				if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
					_result.createdAt = null;
				} else {
					_result.createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
				}
				if (_cursor.isNull(_cursorIndexOfValueDate)) {
					_result.valueDate = null;
				} else {
					_result.valueDate = _cursor.getString(_cursorIndexOfValueDate);
				}
			}  else  {
				_result = null;
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	/**
	 * Deletes the listed answer ids of one user. The SQL is assembled at subscription time, with
	 * one placeholder per id.
	 */
	@Override
	public Completable deleteAllUserQuestionnaireAnswers(final int userId,
			final List<Integer> answerIds) {
		return Completable.fromCallable(new Callable<Void>() {
			public Void call() throws Exception {
				final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
				_stringBuilder.append("DELETE FROM user_questionnaire_answers WHERE userId = ");
				_stringBuilder.append("?");
				_stringBuilder.append(" AND id IN (");
				final int _inputSize = answerIds.size();
				// The id list is read when the Completable runs, not when it is created. For
				// example, ids [4, 7, 9] produce "DELETE … WHERE userId = ? AND id IN (?,?,?)",
				// with userId at position 1 and the ids at positions 2 to 4.
				StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
				_stringBuilder.append(")");
				final String _sql = _stringBuilder.toString();
				// The statement is compiled on every call instead of shared, because its
				// placeholder count changes with the size of the list.
				final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
				int _argIndex = 1;
				_stmt.bindLong(_argIndex, userId);
				_argIndex = 2;
				for (Integer _item : answerIds) {
					// A null element is bound as NULL. id IN (NULL) never matches, so that element
					// deletes nothing.
					if (_item == null) {
						_stmt.bindNull(_argIndex);
					} else {
						_stmt.bindLong(_argIndex, _item);
					}
					_argIndex ++;
				}
				__db.beginTransaction();
				try {
					// The delete runs in a transaction, so a failure leaves every listed answer in
					// place.
					_stmt.executeUpdateDelete();
					__db.setTransactionSuccessful();
					return null;
				} finally {
					__db.endTransaction();
				}
			}
		});
	}

	/**
	 * Runs a query built by the caller and maps each row to a questionnaire. The caller is
	 * responsible for the SQL and for binding its arguments.
	 */
	@Override
	public Maybe<List<DBQuestionnaire>> rawQuery(final SupportSQLiteQuery query) {
		return Maybe.fromCallable(new Callable<List<DBQuestionnaire>>() {
			public List<DBQuestionnaire> call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, query, false, null);
				try {
					final List<DBQuestionnaire> _result = new ArrayList<DBQuestionnaire>(_cursor.getCount());
					while(_cursor.moveToNext()) {
						// Each row goes through the per-row converter, which tolerates absent
						// columns, so a query that selects only some columns still maps.
						final DBQuestionnaire _item = __entityCursorConverter_comTroveDataModelsQuestionaires(_cursor);
						_result.add(_item);
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}
		});
	}

	/**
	 * Runs a caller-built questionnaire query and attaches each questionnaire's groups, reached
	 * through the questionnaire_questions_group junction, inside one transaction.
	 */
	@Override
	public Maybe<List<DBQuestionnaireWithQuestionsGroups>> getQuestionnaireWithQuestionsGroup(
			final SupportSQLiteQuery query) {
		return Maybe.fromCallable(new Callable<List<DBQuestionnaireWithQuestionsGroups>>() {
			public List<DBQuestionnaireWithQuestionsGroups> call() throws Exception {
				__db.beginTransaction();
				try {
					final Cursor _cursor = DBUtil.query(__db, query, true, null);
					try {
						// getColumnIndex returns -1 for an absent column instead of throwing,
						// which lets the caller's SQL select any subset of the questionnaire
						// columns.
						final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
						final int _cursorIndexOfCategory = CursorUtil.getColumnIndex(_cursor, "category");
						final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "createdAt");
						final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updatedAt");
						// Keyed by questionnaire id. Each distinct id gets one list, so duplicate
						// rows for the same questionnaire share a single group list.
						final LongSparseArray<ArrayList<DBQuestionsGroup>> _collectionQuestionsGroups = new LongSparseArray<ArrayList<DBQuestionsGroup>>();
						while (_cursor.moveToNext()) {
							if (!_cursor.isNull(_cursorIndexOfId)) {
								final long _tmpKey;
								_tmpKey = _cursor.getLong(_cursorIndexOfId);
								ArrayList<DBQuestionsGroup> _tmpQuestionsGroupsCollection = _collectionQuestionsGroups.get(_tmpKey);
								if (_tmpQuestionsGroupsCollection == null) {
									_tmpQuestionsGroupsCollection = new ArrayList<DBQuestionsGroup>();
									_collectionQuestionsGroups.put(_tmpKey, _tmpQuestionsGroupsCollection);
								}
							}
						}
						// The cursor is rewound because the second pass walks it again with
						// moveToNext, which would otherwise find no rows left.
						_cursor.moveToPosition(-1);
						// Fills the lists in place with every group linked to the collected ids,
						// batched as needed.
						__fetchRelationshipQuestionsGroups(_collectionQuestionsGroups);
						final List<DBQuestionnaireWithQuestionsGroups> _result = new ArrayList<DBQuestionnaireWithQuestionsGroups>(_cursor.getCount());
						while(_cursor.moveToNext()) {
							final DBQuestionnaireWithQuestionsGroups _item;
							final DBQuestionnaire _tmpQuestionnaire;
							// Only build the questionnaire when at least one of its columns is present and non-null
							if ((_cursorIndexOfId != -1 && !_cursor.isNull(_cursorIndexOfId)) || (_cursorIndexOfCategory != -1 && !_cursor.isNull(_cursorIndexOfCategory)) || (_cursorIndexOfCreatedAt != -1 && !_cursor.isNull(_cursorIndexOfCreatedAt)) || (_cursorIndexOfUpdatedAt != -1 && !_cursor.isNull(_cursorIndexOfUpdatedAt))) {
								_tmpQuestionnaire = new DBQuestionnaire();
								// Fields whose column is absent keep the default values of a new
								// DBQuestionnaire.
								if (_cursorIndexOfId != -1) {
									_tmpQuestionnaire.id = _cursor.getInt(_cursorIndexOfId);
								}
								if (_cursorIndexOfCategory != -1) {
									final String _tmp;
									if (_cursor.isNull(_cursorIndexOfCategory)) {
										_tmp = null;
									} else {
										_tmp = _cursor.getString(_cursorIndexOfCategory);
									}
									_tmpQuestionnaire.category = QuestionnaireCategoryConverter.fromStringToEnum(_tmp);
								}
								if (_cursorIndexOfCreatedAt != -1) {
									if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
										_tmpQuestionnaire.createdAt = null;
									} else {
										_tmpQuestionnaire.createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
									}
								}
								if (_cursorIndexOfUpdatedAt != -1) {
									if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
										_tmpQuestionnaire.updatedAt = null;
									} else {
										_tmpQuestionnaire.updatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
									}
								}
							}  else  {
								_tmpQuestionnaire = null;
							}
							final ArrayList<DBQuestionsGroup> _tmpQuestionsGroupsCollection_1;
							if (!_cursor.isNull(_cursorIndexOfId)) {
								final long _tmpKey_1;
								_tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
								// The list built in the first pass is looked up again by the same
								// id, so every row of one questionnaire receives the same group
								// list object.
								_tmpQuestionsGroupsCollection_1 = _collectionQuestionsGroups.get(_tmpKey_1);
							}  else  {
								_tmpQuestionsGroupsCollection_1 = null;
							}
							_item = new DBQuestionnaireWithQuestionsGroups();
							_item.questionnaire = _tmpQuestionnaire;
							// A questionnaire with no linked groups gets an empty list, never
							// null.
							_item.questionsGroups = _tmpQuestionsGroupsCollection_1 !=  null ? _tmpQuestionsGroupsCollection_1 : new ArrayList<com.talvafen.data.models.questionaires.db.DBQuestionsGroup>();
							_result.add(_item);
						}
						// The transaction is committed only after every row has been mapped, so
						// both the questionnaire query and the group query see one consistent
						// state.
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

	/**
	 * Reports that no converter instances need to be supplied, since every converter here is
	 * called through static methods.
	 */
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	/**
	 * Fills the question lists of the given group keys in place. The map's values are the same
	 * list objects the caller holds, so nothing is returned.
	 */
	private void __fetchRelationshipQuestions(final ArrayMap<String, ArrayList<DBQuestion>> _map) {
		final Set<String> __mapKeySet = _map.keySet();
		// With no keys there is nothing to fetch, and the method returns without querying.
		if (__mapKeySet.isEmpty()) {
			return;
		}
		// Large maps are processed in batches of 999 keys
		if (_map.size() > 999) {
			// The inner map holds references to the caller's lists, so filling them during a
			// recursive call fills the caller's map too. For example, 2100 keys run as batches of
			// 999, 999 and 102.
			final ArrayMap<String, ArrayList<DBQuestion>> _tmpInnerMap = new ArrayMap<String, ArrayList<DBQuestion>>(999);
			int _tmpIndex = 0;
			int _mapIndex = 0;
			final int _limit = _map.size();
			while (_mapIndex < _limit) {
				_tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
				_mapIndex++;
				_tmpIndex++;
				if (_tmpIndex == 999) {
					// Each full batch is fetched on its own. The recursive call takes the
					// small-map path because the inner map never exceeds 999 keys.
					__fetchRelationshipQuestions(_tmpInnerMap);
					// Clearing drops only the inner references. The filled lists stay reachable
					// through the caller's map.
					_tmpInnerMap.clear();
					_tmpIndex = 0;
				}
			}
			// Fetches the last, partial batch that did not reach 999 keys.
			if (_tmpIndex > 0) {
				__fetchRelationshipQuestions(_tmpInnerMap);
			}
			return;
		}
		final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
		// The inner join drops junction rows whose questionKey has no question. The junction's
		// group key is appended as the last column so that each row can be routed to the right
		// list.
		_stringBuilder.append("SELECT `questions`.`key` AS `key`,`questions`.`id` AS `id`,`questions`.`category` AS `category`,`questions`.`type` AS `type`,`questions`.`title` AS `title`,`questions`.`subtitle` AS `subtitle`,`questions`.`columns` AS `columns`,`questions`.`subType` AS `subType`,`questions`.`isOptional` AS `isOptional`,`questions`.`startsAt` AS `startsAt`,`questions`.`endsAt` AS `endsAt`,`questions`.`totalSteps` AS `totalSteps`,`questions`.`stepLabels` AS `stepLabels`,`questions`.`maxChars` AS `maxChars`,`questions`.`placeholder` AS `placeholder`,`questions`.`label` AS `label`,`questions`.`addImage` AS `addImage`,`questions`.`subImage` AS `subImage`,`questions`.`isNested` AS `isNested`,`questions`.`answers` AS `answers`,`questions`.`default` AS `default`,`questions`.`choiceId` AS `choiceId`,`questions`.`nestedQuestionId` AS `nestedQuestionId`,_junction.`questionsGroupKey` FROM `questions_group_question` AS _junction INNER JOIN `questions` ON (_junction.`questionKey` = `questions`.`key`) WHERE _junction.`questionsGroupKey` IN (");
		final int _inputSize = __mapKeySet.size();
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(")");
		final String _sql = _stringBuilder.toString();
		// One argument per key. Because the batching above caps it at 999, the placeholder count
		// never goes higher.
		final int _argCount = 0 + _inputSize;
		final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		// Keys are bound in the key set's iteration order, one per placeholder, and a null key
		// binds NULL, which matches nothing.
		for (String _item : __mapKeySet) {
			if (_item == null) {
				_stmt.bindNull(_argIndex);
			} else {
				_stmt.bindString(_argIndex, _item);
			}
			_argIndex ++;
		}
		final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
		try {
			// Column of the junction's questionsGroupKey, after the 23 question columns
			final int _itemKeyIndex = 23;
			final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
			final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
			final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
			final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
			final int _cursorIndexOfColumn = CursorUtil.getColumnIndexOrThrow(_cursor, "columns");
			final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subType");
			final int _cursorIndexOfIsOptional = CursorUtil.getColumnIndexOrThrow(_cursor, "isOptional");
			final int _cursorIndexOfStartsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startsAt");
			final int _cursorIndexOfEndsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endsAt");
			final int _cursorIndexOfTotalSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSteps");
			final int _cursorIndexOfStepLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "stepLabels");
			final int _cursorIndexOfMaxChars = CursorUtil.getColumnIndexOrThrow(_cursor, "maxChars");
			final int _cursorIndexOfPlaceholder = CursorUtil.getColumnIndexOrThrow(_cursor, "placeholder");
			final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
			final int _cursorIndexOfAddImage = CursorUtil.getColumnIndexOrThrow(_cursor, "addImage");
			final int _cursorIndexOfSubImage = CursorUtil.getColumnIndexOrThrow(_cursor, "subImage");
			final int _cursorIndexOfIsNested = CursorUtil.getColumnIndexOrThrow(_cursor, "isNested");
			final int _cursorIndexOfAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "answers");
			final int _cursorIndexOfDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "default");
			final int _cursorIndexOfChoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "choiceId");
			final int _cursorIndexOfNestedQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "nestedQuestionId");
			while (_cursor.moveToNext()) {
				// Rows whose junction group key is NULL are skipped, since they cannot be routed
				// to a list.
				if (!_cursor.isNull(_itemKeyIndex)) {
					final String _tmpKey;
					_tmpKey = _cursor.getString(_itemKeyIndex);
					// A question linked to several groups comes back once per link and becomes a
					// separate DBQuestion object in each group's list.
					final ArrayList<DBQuestion> _tmpRelation = _map.get(_tmpKey);
					if (_tmpRelation != null) {
						final DBQuestion _item_1;
						final DBNestedQuestion _tmpNestedQuestion;
						// A nested question is built when either id column is non-NULL. When both
						// are NULL, the field stays null, which mirrors how bind writes a missing
						// object.
						if (!(_cursor.isNull(_cursorIndexOfChoiceId) && _cursor.isNull(_cursorIndexOfNestedQuestionId))) {
							_tmpNestedQuestion = new DBNestedQuestion();
							_tmpNestedQuestion.choiceId = _cursor.getInt(_cursorIndexOfChoiceId);
							_tmpNestedQuestion.nestedQuestionId = _cursor.getInt(_cursorIndexOfNestedQuestionId);
						}  else  {
							_tmpNestedQuestion = null;
						}
						_item_1 = new DBQuestion();
						if (_cursor.isNull(_cursorIndexOfKey)) {
							_item_1.key = null;
						} else {
							_item_1.key = _cursor.getString(_cursorIndexOfKey);
						}
						_item_1.id = _cursor.getInt(_cursorIndexOfId);
						final String _tmp;
						if (_cursor.isNull(_cursorIndexOfCategory)) {
							_tmp = null;
						} else {
							_tmp = _cursor.getString(_cursorIndexOfCategory);
						}
						_item_1.category = QuestionnaireCategoryConverter.fromStringToEnum(_tmp);
						final String _tmp_1;
						if (_cursor.isNull(_cursorIndexOfType)) {
							_tmp_1 = null;
						} else {
							_tmp_1 = _cursor.getString(_cursorIndexOfType);
						}
						_item_1.type = QuestionTypeConverter.fromStringToEnum(_tmp_1);
						if (_cursor.isNull(_cursorIndexOfTitle)) {
							_item_1.title = null;
						} else {
							_item_1.title = _cursor.getString(_cursorIndexOfTitle);
						}
						if (_cursor.isNull(_cursorIndexOfSubtitle)) {
							_item_1.subtitle = null;
						} else {
							_item_1.subtitle = _cursor.getString(_cursorIndexOfSubtitle);
						}
						_item_1.columns = _cursor.getInt(_cursorIndexOfColumn);
						final String _tmp_2;
						if (_cursor.isNull(_cursorIndexOfSubType)) {
							_tmp_2 = null;
						} else {
							_tmp_2 = _cursor.getString(_cursorIndexOfSubType);
						}
						_item_1.subType = QuestionSubTypeConverter.fromStringToEnum(_tmp_2);
						final int _tmp_3;
						_tmp_3 = _cursor.getInt(_cursorIndexOfIsOptional);
						// Any nonzero stored value counts as true, matching the 1/0 written by the
						// question adapter.
						_item_1.isOptional = _tmp_3 != 0;
						_item_1.startsAt = _cursor.getInt(_cursorIndexOfStartsAt);
						_item_1.endsAt = _cursor.getInt(_cursorIndexOfEndsAt);
						_item_1.totalSteps = _cursor.getInt(_cursorIndexOfTotalSteps);
						final String _tmp_4;
						if (_cursor.isNull(_cursorIndexOfStepLabels)) {
							_tmp_4 = null;
						} else {
							_tmp_4 = _cursor.getString(_cursorIndexOfStepLabels);
						}
						// The JSON text written by toJson is turned back into the label list. A
						// NULL column passes null to the converter.
						_item_1.stepLabels = ListStringConverter.fromJson(_tmp_4);
						_item_1.maxChars = _cursor.getInt(_cursorIndexOfMaxChars);
						if (_cursor.isNull(_cursorIndexOfPlaceholder)) {
							_item_1.placeholder = null;
						} else {
							_item_1.placeholder = _cursor.getString(_cursorIndexOfPlaceholder);
						}
						if (_cursor.isNull(_cursorIndexOfLabel)) {
							_item_1.label = null;
						} else {
							_item_1.label = _cursor.getString(_cursorIndexOfLabel);
						}
						if (_cursor.isNull(_cursorIndexOfAddImage)) {
							_item_1.addImage = null;
						} else {
							_item_1.addImage = _cursor.getString(_cursorIndexOfAddImage);
						}
						if (_cursor.isNull(_cursorIndexOfSubImage)) {
							_item_1.subImage = null;
						} else {
							_item_1.subImage = _cursor.getString(_cursorIndexOfSubImage);
						}
						final int _tmp_5;
						_tmp_5 = _cursor.getInt(_cursorIndexOfIsNested);
						_item_1.isNested = _tmp_5 != 0;
						if (_cursor.isNull(_cursorIndexOfAnswers)) {
							_item_1.answers = null;
						} else {
							_item_1.answers = _cursor.getString(_cursorIndexOfAnswers);
						}
						_item_1.defaultValue = _cursor.getInt(_cursorIndexOfDefaultValue);
						_item_1.nestedQuestion = _tmpNestedQuestion;
						// Questions are appended in cursor order. The query has no ORDER BY, so
						// the list follows whatever order SQLite returns.
						_tmpRelation.add(_item_1);
					}
				}
			}
		} finally {
			_cursor.close();
		}
	}

	/**
	 * Maps one cursor row to a questionnaire by column name. Absent columns, reported as -1, leave
	 * the matching field at its default, which lets rawQuery accept partial selects.
	 */
	private DBQuestionnaire __entityCursorConverter_comTroveDataModelsQuestionaires(
			Cursor cursor) {
		final int _cursorIndexOfId = cursor.getColumnIndex("id");
		final int _cursorIndexOfCategory = cursor.getColumnIndex("category");
		final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("createdAt");
		final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updatedAt");
		final DBQuestionnaire _item;
		_item = new DBQuestionnaire();
		if (_cursorIndexOfId != -1) {
			_item.id = cursor.getInt(_cursorIndexOfId);
		}
		if (_cursorIndexOfCategory != -1) {
			final String _tmp;
			if (cursor.isNull(_cursorIndexOfCategory)) {
				_tmp = null;
			} else {
				_tmp = cursor.getString(_cursorIndexOfCategory);
			}
			// The category converter receives null both for a NULL column and when the stored
			// value is missing. What it returns for null is up to the converter.
			_item.category = QuestionnaireCategoryConverter.fromStringToEnum(_tmp);
		}
		if (_cursorIndexOfCreatedAt != -1) {
			if (cursor.isNull(_cursorIndexOfCreatedAt)) {
				_item.createdAt = null;
			} else {
				_item.createdAt = cursor.getString(_cursorIndexOfCreatedAt);
			}
		}
		if (_cursorIndexOfUpdatedAt != -1) {
			if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
				_item.updatedAt = null;
			} else {
				_item.updatedAt = cursor.getString(_cursorIndexOfUpdatedAt);
			}
		}
		return _item;
	}

	/**
	 * Fills the group lists of the given questionnaire ids in place, using the same batching and
	 * routing scheme as the question helper, but keyed by long ids.
	 */
	private void __fetchRelationshipQuestionsGroups(
			final LongSparseArray<ArrayList<DBQuestionsGroup>> _map) {
		// An empty map means no ids were collected, so no query is issued.
		if (_map.isEmpty()) {
			return;
		}
		// Large maps are processed in batches of 999 keys
		if (_map.size() > 999) {
			final LongSparseArray<ArrayList<DBQuestionsGroup>> _tmpInnerMap = new LongSparseArray<ArrayList<DBQuestionsGroup>>(999);
			int _tmpIndex = 0;
			int _mapIndex = 0;
			final int _limit = _map.size();
			while (_mapIndex < _limit) {
				_tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
				_mapIndex++;
				_tmpIndex++;
				if (_tmpIndex == 999) {
					// Each batch of 999 ids is fetched through the non-batching path of this same
					// method.
					__fetchRelationshipQuestionsGroups(_tmpInnerMap);
					_tmpInnerMap.clear();
					_tmpIndex = 0;
				}
			}
			if (_tmpIndex > 0) {
				__fetchRelationshipQuestionsGroups(_tmpInnerMap);
			}
			return;
		}
		final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
		_stringBuilder.append("SELECT `questions_groups`.`key` AS `key`,`questions_groups`.`ordinal` AS `ordinal`,`questions_groups`.`title` AS `title`,`questions_groups`.`totalQuestions` AS `totalQuestions`,_junction.`questionnaireId` FROM `questionnaire_questions_group` AS _junction INNER JOIN `questions_groups` ON (_junction.`questionsGroupKey` = `questions_groups`.`key`) WHERE _junction.`questionnaireId` IN (");
		final int _inputSize = _map.size();
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(")");
		final String _sql = _stringBuilder.toString();
		final int _argCount = 0 + _inputSize;
		final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		final int _mapSize = _map.size();
		for (int __versionKeyIndex = 0;__versionKeyIndex < _mapSize;__versionKeyIndex++) {
			// Ids come from keyAt in the array's index order, and each one fills the next
			// placeholder in turn.
			_stmt.bindLong(_argIndex, _map.keyAt(__versionKeyIndex));
			_argIndex ++;
		}
		final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
		try {
			// Column of the junction's questionnaireId, after the 4 group columns
			final int _itemKeyIndex = 4;
			final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
			final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
			final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
			final int _cursorIndexOfTotalQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "totalQuestions");
			while (_cursor.moveToNext()) {
				if (!_cursor.isNull(_itemKeyIndex)) {
					final long _tmpKey;
					_tmpKey = _cursor.getLong(_itemKeyIndex);
					// get returns null for an id outside this batch, so such a row is skipped
					// instead of being added to a wrong list.
					final ArrayList<DBQuestionsGroup> _tmpRelation = _map.get(_tmpKey);
					if (_tmpRelation != null) {
						final DBQuestionsGroup _item_1;
						_item_1 = new DBQuestionsGroup();
						if (_cursor.isNull(_cursorIndexOfKey)) {
							_item_1.key = null;
						} else {
							_item_1.key = _cursor.getString(_cursorIndexOfKey);
						}
						_item_1.ordinal = _cursor.getInt(_cursorIndexOfOrdinal);
						if (_cursor.isNull(_cursorIndexOfTitle)) {
							_item_1.title = null;
						} else {
							_item_1.title = _cursor.getString(_cursorIndexOfTitle);
						}
						_item_1.totalQuestions = _cursor.getInt(_cursorIndexOfTotalQuestions);
						// Groups are appended in cursor order. The query has no ORDER BY, so the
						// ordinal field is carried through but is not used for sorting here.
						_tmpRelation.add(_item_1);
					}
				}
			}
		} finally {
			_cursor.close();
		}
	}
}
