/*
 * Declares the storage operations for questionnaires, their question groups, their questions, the
 * cross-reference rows linking them, and per-user answers. The database data source drives it:
 * saves write questionnaires, then questions, groups and link rows, and reads rebuild the tree by
 * looking up each group with a composite key. Most operations return RxJava Completable, Maybe or
 * Observable results, and a few return LiveData for observers. isExists and first return plain
 * values, so callers get them on the calling thread.
 */
package com.talvafen.data.models.questionaires;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteQuery;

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

import java.util.List;

public interface QuestionnaireDao {

    /**
     * A synchronous check that takes no user id; the data source exposes it unchanged.
     */
    boolean isExists();

    /**
     * User-scoped check; the data source always passes the user id stored in preferences.
     */
    Maybe<Boolean> isExist(int userId);

    //    ============================================================
    // INSERT
    //    ============================================================

    Completable insertAllQuestionsGroups(List<DBQuestionsGroup> list);

    /**
     * Called once per group, after every question in it has had its category and key assigned.
     */
    Completable insertAllQuestions(List<DBQuestion> list);

    /**
     * saveAll awaits this first, before it writes any question, group or link row.
     */
    Completable insertAll(List<DBQuestionnaire> dbQuestionnaires);

    /**
     * Each row pairs a questionnaire id with a group key of the form questionnaireId_groupTitle.
     */
    Completable insertAllQuestionnaireQuestionsGroupCrossRefs(List<DBQuestionnaireQuestionsGroupCrossRef> list);

    /**
     * Each row pairs that group key with a question key of the form
     * questionnaireId_questionId_lowercasedCategory.
     */
    Completable insertAllQuestionsGroupQuestionCrossRefs(List<DBQuestionsGroupQuestionCrossRef> list);

    Completable insertQuestionsGroup(DBQuestionsGroup group);

    //    ============================================================
    // SELECT
    //    ============================================================

    Maybe<List<DBQuestionnaire>> getAll();

    Maybe<List<DBQuestionnaire>> rawQuery(SupportSQLiteQuery query);

    /**
     * Receives SQL that Query.toSQLQuery builds against the questionnaires table; the caller sorts
     * the returned groups by ordinal itself.
     */
    Maybe<List<DBQuestionnaireWithQuestionsGroups>> getQuestionnaireWithQuestionsGroup(SupportSQLiteQuery query);

    /**
     * Keyed by questionnaireId_groupTitle and read with blockingGet, so an empty result reaches
     * the caller as null.
     */
    Maybe<DBQuestionsGroupWithQuestions> getQuestionsGroupWithQuestions(String key);

    //    ============================================================
    // DELETE
    //    ============================================================

    Completable deleteAll(List<DBQuestionnaire> items);

    /**
     * Used by the full wipe after all link, group and question rows are gone, and just before the
     * user's answers are deleted.
     */
    Completable deleteAll();

    Completable deleteQuestionnaireQuestionGroups();

    Completable deleteQuestionGroupQuestions();

    Completable deleteQuestionGroups();

    Completable deleteQuestions();

    //    ============================================================
    // User Questionnaire Answers
    //    ============================================================

    DBUserQuestionnaireAnswer first(int userId);

    LiveData<List<DBUserQuestionnaireAnswer>> getAllUserQuestionnaireAnswers(int userId);

    /**
     * The data source passes an answer id and the current user id here.
     */
    Maybe<List<DBUserQuestionnaireAnswer>> getAllUserQuestionnaireAnswers(int id, int userId);

    Maybe<List<DBUserQuestionnaireAnswer>> getAllUserQuestionnaireAnswersInTimeRange(int userId, String startDate, String endDate);

    LiveData<List<DBQuestionnaireMonthQueryData>> getLiveDataUserQuestionnaireAnswersGroupedByDate(int userId);

    LiveData<List<DBQuestionnaireMonthQueryData>> getLiveDataUserQuestionnaireAnswersGroupedByDateInTimeRange(int userId, String startDate, String endDate);

    Maybe<List<DBQuestionnaireMonthQueryData>> getUserQuestionnaireAnswersGroupedByDateInTimeRange(int userId, String startDate, String endDate);

    LiveData<List<DBUserQuestionnaireAnswer>> getLiveDataUserQuestionnaireAnswersInTimeRange(int userId, String startDate, String endDate);

    Maybe<List<DBUserQuestionnaireAnswer>> getUserQuestionnaireAnswersInTimeRange(int userId, String startDate, String endDate);

    Completable insertAllUserQuestionnaireAnswers(List<DBUserQuestionnaireAnswer> items);

    Completable deleteUserQuestionnaireAnswers(int userId);

    /**
     * The id list can be empty when the caller passed null or no answers.
     */
    Completable deleteAllUserQuestionnaireAnswers(int userId, List<Integer> ids);

    Completable deleteUserQuestionnaireAnswersById(int id, int userId);

    Observable<Integer> countUserQuestionnaireAnswersByCategory(int userId, String category);

    /**
     * The date bounds are strings passed through unchanged from the caller.
     */
    Observable<Integer> getQuestionnaireAnswersCountInTimeRange(int userId, String category, String startDate, String endDate);
}
