/*
 * Stores questionnaires in the local database and rebuilds them as full trees of ordered groups
 * and their questions. On save, each group gets a composite key and a 1-based ordinal, and each
 * question gets a composite key; link rows joining questionnaire to group and group to question
 * are written with blocking calls. On load, a query picks questionnaires with their groups, the
 * groups are sorted by ordinal, and each group's questions are fetched by the same key formula.
 * Answer methods either take the user id from the caller or read the current one from PrefHelpers.
 */
package com.talvafen.data.models.questionaires;

import androidx.lifecycle.LiveData;

import com.talvafen.data.base.DBDataSource;
import com.talvafen.data.base.Query;
import com.talvafen.data.models.questionaires.db.DBQuestion;
import com.talvafen.data.models.questionaires.db.DBQuestionnaire;
import com.talvafen.data.models.questionaires.db.DBQuestionnaireMonthQueryData;
import com.talvafen.data.models.questionaires.db.DBQuestionnaireQuestionsGroupCrossRef;
import com.talvafen.data.models.questionaires.db.DBQuestionnaireWithQuestionsGroups;
import com.talvafen.data.models.questionaires.db.DBQuestionsGroup;
import com.talvafen.data.models.questionaires.db.DBQuestionsGroupQuestionCrossRef;
import com.talvafen.data.models.questionaires.db.DBQuestionsGroupWithQuestions;
import com.talvafen.data.models.questionaires.db.DBUserQuestionnaireAnswer;
import com.talvafen.utils.PrefHelpers;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class QuestionnaireDbDataSource extends DBDataSource<DBQuestionnaire> {

    /**
     * Table name handed to Query.toSQLQuery, so every read filters the questionnaires table.
     */
    private static final String TABLE_NAME = "questionnaires";
    private static final String KEY_ORDINAL = "ordinal";

    private final QuestionnaireDao dao;

    public QuestionnaireDbDataSource(QuestionnaireDao dao) {
        this.dao = dao;
    }

    public Observable<Integer> countUserQuestionnaireAnswersByCategory(String category) {
        // The user id is read when this method is called, not when the Observable is subscribed.
        final int userId = PrefHelpers.getCurrentUserId();
        return dao.countUserQuestionnaireAnswersByCategory(userId, category);
    }

    /**
     * The range comes entirely from startDate and endDate; nothing here limits it to one month.
     */
    public Observable<Integer> getQuestionnaireAnswersCountInPastMonth(String category, String startDate, String endDate) {
        final int userId = PrefHelpers.getCurrentUserId();
        return dao.getQuestionnaireAnswersCountInTimeRange(userId, category, startDate, endDate);
    }

    public Observable<List<DBUserQuestionnaireAnswer>> saveAllUserQuestionnaireAnswers(List<DBUserQuestionnaireAnswer> items) {
        // A Completable converted to an Observable emits no items, so subscribers see only
        // completion or an error, never the list.
        return dao.insertAllUserQuestionnaireAnswers(items).toObservable();
    }

    public Completable deleteAllUserQuestionnaireAnswers(List<DBUserQuestionnaireAnswer> items) {
        final List<Integer> ids = new ArrayList<>();
        // Null or empty input leaves ids empty, and the delete still runs for the current user
        // with that empty list.
        if (items != null && items.size() > 0) for (DBUserQuestionnaireAnswer item : items) {
            ids.add(item.id);
        }
        return dao.deleteAllUserQuestionnaireAnswers(PrefHelpers.getCurrentUserId(), ids);
    }

    public LiveData<List<DBQuestionnaireMonthQueryData>> getLiveDataUserQuestionnaireAnswersGroupedByDateInTimeRange(int userId, String startDate, String endDate) {
        return dao.getLiveDataUserQuestionnaireAnswersGroupedByDateInTimeRange(userId, startDate, endDate);
    }

    public LiveData<List<DBQuestionnaireMonthQueryData>> getLiveDataUserQuestionnaireAnswersGroupedByDate(int userId) {
        return dao.getLiveDataUserQuestionnaireAnswersGroupedByDate(userId);
    }

    public Observable<List<DBQuestionnaireMonthQueryData>> getUserQuestionnaireAnswersGroupedByDateInTimeRange(int userId, String startDate, String endDate) {
        return dao.getUserQuestionnaireAnswersGroupedByDateInTimeRange(userId, startDate, endDate).toObservable();
    }

    public Observable<List<DBUserQuestionnaireAnswer>> getUserQuestionnaireAnswersInTimeRange(int userId, String startDate, String endDate) {
        return dao.getUserQuestionnaireAnswersInTimeRange(userId, startDate, endDate).toObservable();
    }

    public Observable<List<DBUserQuestionnaireAnswer>> getAllUserQuestionnaireAnswersInTimeRange(int userId, String startDate, String endDate) {
        return dao.getAllUserQuestionnaireAnswersInTimeRange(userId, startDate, endDate).toObservable();
    }

    public LiveData<List<DBUserQuestionnaireAnswer>> getLiveDataUserQuestionnaireAnswersInTimeRange(int userId, String startDate, String endDate) {
        return dao.getLiveDataUserQuestionnaireAnswersInTimeRange(userId, startDate, endDate);
    }

    public Observable<List<DBUserQuestionnaireAnswer>> getAllUserQuestionnaireAnswers(int id, int userId, int questionnaireId) {
        return dao.getAllUserQuestionnaireAnswers(id, userId).toObservable();
    }

    public LiveData<List<DBUserQuestionnaireAnswer>> getAllUserQuestionnaireAnswers(int userId) {
        return dao.getAllUserQuestionnaireAnswers(userId);
    }

    public Completable deleteUserQuestionnaireAnswers(int id, int userId) {
        return dao.deleteUserQuestionnaireAnswersById(id, userId);
    }

    @Override
    public Observable<List<DBQuestionnaire>> getAll() {
        // Uses the base class's query() as the selection, so it follows the same path as a
        // caller-built query.
        return getQuestionnaires(query());
    }

    @Override
    public Observable<List<DBQuestionnaire>> getAll(Query query) {
        return getQuestionnaires(query);
    }

    @Override
    public Observable<List<DBQuestionnaire>> saveAll(List<DBQuestionnaire> items) {
        // Runs on the calling thread and blocks at every insert. The questionnaire rows are
        // written first, and the link rows written later refer to them by id.
        dao.insertAll(items).blockingAwait();

        for (DBQuestionnaire questionnaire : items) {
            List<DBQuestionnaireQuestionsGroupCrossRef> questionnaireQuestionsGroupCrossRefs = new ArrayList<>();
            List<DBQuestionsGroupQuestionCrossRef> questionsGroupQuestionCrossRefs = new ArrayList<>();

            // Index i sets a 1-based ordinal, so getQuestionnaires can restore the list order; the
            // first group gets 1 and the third gets 3.
            for (int i = 0; i < questionnaire.questionsGroups.size(); i++) {
                DBQuestionsGroup questionsGroup = questionnaire.questionsGroups.get(i);
                String questionsGroupKey = generateQuestionsGroupKey(questionnaire, questionsGroup);

                // The key and ordinal are written onto the caller's objects, so the returned list
                // carries them.
                questionsGroup.key = questionsGroupKey;
                questionsGroup.ordinal = i + 1;

                DBQuestionnaireQuestionsGroupCrossRef dbQuestionnaireQuestionsGroupCrossRef = new DBQuestionnaireQuestionsGroupCrossRef();
                dbQuestionnaireQuestionsGroupCrossRef.questionnaireId = questionnaire.id;
                dbQuestionnaireQuestionsGroupCrossRef.questionsGroupKey = questionsGroupKey;
                questionnaireQuestionsGroupCrossRefs.add(dbQuestionnaireQuestionsGroupCrossRef);

                for (DBQuestion question : questionsGroup.questions) {
                    // The questionnaire's category is copied onto the question first because the
                    // key uses it; a null category would throw at name().
                    question.category = questionnaire.category;
                    // For example, question 3 in questionnaire 7 with category constant ABC gets
                    // key 7_3_abc. Lowercasing with Locale.US keeps the key stable under any
                    // default locale.
                    question.key = questionnaire.id + "_" + question.id + "_" + question.category.name().toLowerCase(Locale.US);

                    DBQuestionsGroupQuestionCrossRef questionsGroupQuestionCrossRef = new DBQuestionsGroupQuestionCrossRef();
                    questionsGroupQuestionCrossRef.questionsGroupKey = questionsGroupKey;
                    questionsGroupQuestionCrossRef.questionKey = question.key;
                    questionsGroupQuestionCrossRefs.add(questionsGroupQuestionCrossRef);
                }

                // Questions are inserted group by group, before any group row or link row for this
                // questionnaire.
                dao.insertAllQuestions(questionsGroup.questions).blockingAwait();
            }

            // Group rows go in first, then the two link tables, and each write is awaited before
            // the next starts.
            dao.insertAllQuestionsGroups(questionnaire.questionsGroups).blockingAwait();
            dao.insertAllQuestionnaireQuestionsGroupCrossRefs(questionnaireQuestionsGroupCrossRefs).blockingAwait();
            dao.insertAllQuestionsGroupQuestionCrossRefs(questionsGroupQuestionCrossRefs).blockingAwait();
        }

        // The input list is returned with its keys and ordinals filled in.
        return Observable.just(items);
    }

    @Override
    public Completable removeAll(List<DBQuestionnaire> questionnaires) {
        return dao.deleteAll(questionnaires);
    }

    @Override
    public Completable removeAll() {
        return dao.deleteAll();
    }

    public Completable removeAllQuestionsData() {
        // The chained steps run one after another and stop at the first error: both link tables
        // first, then groups, questions and questionnaires, then the current user's answers. The
        // user id is read when this chain is built.
        return dao.deleteQuestionnaireQuestionGroups()
                .andThen(dao.deleteQuestionGroupQuestions())
                .andThen(dao.deleteQuestionGroups())
                .andThen(dao.deleteQuestions())
                .andThen(dao.deleteAll())
                .andThen(dao.deleteUserQuestionnaireAnswers(PrefHelpers.getCurrentUserId()));
    }

    private Observable<List<DBQuestionnaire>> getQuestionnaires(Query query) {
        // subscribeOn moves the query and the map below onto the io scheduler, so the blockingGet
        // calls inside do not run on the subscriber's thread.
        return dao.getQuestionnaireWithQuestionsGroup(query.toSQLQuery(TABLE_NAME))
                .subscribeOn(Schedulers.io())
                .map(questionnaires -> {
                    List<DBQuestionnaire> list = new ArrayList<>();

                    for (DBQuestionnaireWithQuestionsGroups item : questionnaires) {
                        // Sorts ascending by the ordinal set in saveAll, giving back the original
                        // group order; ordinals 2, 1, 3 come out as 1, 2, 3.
                        Collections.sort(item.questionsGroups, (o1, o2) -> {
                            if (o1.ordinal > o2.ordinal) { return 1; }
                            if (o1.ordinal == o2.ordinal) { return 0; }
                            return -1;
                        });

                        for (DBQuestionsGroup questionsGroups : item.questionsGroups) {
                            // The key must follow the same formula as in saveAll, or the lookup
                            // misses; two groups with the same title in one questionnaire share a
                            // key.
                            String questionsGroupKey = generateQuestionsGroupKey(item.questionnaire, questionsGroups);
                            DBQuestionsGroupWithQuestions questionsGroupWithQuestions = dao.getQuestionsGroupWithQuestions(questionsGroupKey).blockingGet();

                            // blockingGet returns null when the Maybe is empty, so a group with no
                            // match keeps whatever questions it already had.
                            if (questionsGroupWithQuestions != null) {
                                questionsGroups.questions = questionsGroupWithQuestions.questions;
                            }
                        }

                        // Replaces the questionnaire's groups with the sorted and filled list
                        // before it is emitted.
                        item.questionnaire.questionsGroups = item.questionsGroups;
                        list.add(item.questionnaire);
                    }
                    return list;
                })
                .toObservable();
    }

    private String generateQuestionsGroupKey(DBQuestionnaire questionnaire, DBQuestionsGroup questionsGroup) {
        // For questionnaire id 7 and group title Sleep this gives 7_Sleep; a null title gives
        // 7_null.
        return questionnaire.id + "_" + questionsGroup.title;
    }

    public boolean isExists() {
        return dao.isExists();
    }

    public Maybe<Boolean> isExist() {
        // Scoped to the current user in preferences, unlike the boolean isExists above.
        final int userId = PrefHelpers.getCurrentUserId();
        return dao.isExist(userId);
    }

    public DBUserQuestionnaireAnswer first() {
        // Synchronous read for the current user; it runs on the calling thread.
        final int userId = PrefHelpers.getCurrentUserId();
        return dao.first(userId);
    }
}
