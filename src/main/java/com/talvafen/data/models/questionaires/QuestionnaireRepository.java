/*
 * Keeps a local store of questionnaires and the current user's answers in step with the server,
 * and turns stored answer rows back into filled-in Questionnaire domain objects. Methods that call
 * the server first check connectivity and fail with OfflineAccessError when offline. Downloads,
 * syncs, submissions and updates all pass each server response to saveUserQuestionnaireAnswers,
 * which flattens it into one answer row per question. Read methods scope queries to the current
 * user id and mostly move work onto the RxJava io scheduler. The fill methods look up each
 * answer's questionnaire by id and category, then call putAnswersIntoQuestionnaire to copy parsed
 * answers onto the matching questions.
 */
package com.talvafen.data.models.questionaires;

import androidx.lifecycle.LiveData;

import com.talvafen.base.TroveApp;
import com.talvafen.data.Repositories;
import com.talvafen.data.base.Parser;
import com.talvafen.data.base.RepositoryImpl;
import com.talvafen.data.enums.QuestionnaireCategory;
import com.talvafen.data.models.questionaires.db.DBQuestionnaire;
import com.talvafen.data.models.questionaires.db.DBQuestionnaireMonthQueryData;
import com.talvafen.data.models.questionaires.db.DBUserQuestionnaireAnswer;
import com.talvafen.data.models.questionaires.domain.Question;
import com.talvafen.data.models.questionaires.domain.Questionnaire;
import com.talvafen.data.models.questionaires.domain.QuestionsGroup;
import com.talvafen.data.models.questionaires.network.NetworkQuestion;
import com.talvafen.data.models.questionaires.network.NetworkQuestionnaireSubmissionRequest;
import com.talvafen.data.models.questionaires.network.NetworkQuestionnaireSubmissionResponse;
import com.talvafen.data.models.questionaires.network.NetworkQuestionsGroup;
import com.talvafen.data.models.questionaires.network.NetworkSelectedAnswer;
import com.talvafen.exceptions.OfflineAccessError;
import com.talvafen.services.ApiService;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.PrefHelpers;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

public class QuestionnaireRepository extends RepositoryImpl<Questionnaire> {
    /**
     * Column names used in the db.query().where(...) lookups below. The id is always passed as a
     * string, and the category as the lowercased enum name.
     */
    public final static String KEY_ID = "id";
    public final static String KEY_CATEGORY = "category";


    /**
     * Kept with its concrete type so the answer queries and deletes declared on
     * QuestionnaireDbDataSource can be called directly. It is the same object handed to super.
     */
    private QuestionnaireDbDataSource db;

    public QuestionnaireRepository(QuestionnaireApiDataSource apiSource, QuestionnaireDbDataSource db) {
        super(apiSource, db);
        this.db = db;
    }

    public Observable<Integer> countUserQuestionnaireAnswersByCategory(QuestionnaireCategory category) {
        // Categories are matched in storage by lowercased enum name, so a constant LIFESTYLELOG
        // becomes "lifestylelog". Locale.US keeps that mapping fixed on devices whose locale
        // lowercases letters differently, such as Turkish with its dotless i.
        return db.countUserQuestionnaireAnswersByCategory(category.name().toLowerCase(Locale.US))
                .subscribeOn(Schedulers.io());

    }

    /**
     * @param category     QuestionnaireCategory
     * @param fromDateTime should be in UTC format.
     * @param tillDateTime should be in UTC format.
     */
    public Observable<Integer> getQuestionnaireAnswersCountInPastMonth(
            QuestionnaireCategory category,
            String fromDateTime, String tillDateTime
    ) {
        // The two UTC bounds are passed through unchanged, so the caller alone decides which
        // window counts as the past month.
        return db.getQuestionnaireAnswersCountInPastMonth(
                category.name()
                        .toLowerCase(Locale.US),
                fromDateTime, tillDateTime
        )
                .subscribeOn(Schedulers.io());
    }

    public Completable getUserQuestionnaires(String createdAtOfLastRecord) {
        // Connectivity is checked before anything is removed, so stored data is left alone when
        // the device is offline.
        if (!isNetworkAvailable()) {
            return Completable.error(OfflineAccessError::new);
        }
        // Local question data is cleared first, and paging starts only after that completes. Pages
        // already stored stay in place if a later page fails.
        return db.removeAllQuestionsData()
                .andThen(recursivelyGetUserQuestionnaires(createdAtOfLastRecord))
                .subscribeOn(Schedulers.io());

    }

    /**
     * Pages through the user's submissions, using the createdAt of the last item on each page as
     * the cursor for the next request, and stops at the first empty page. For example, a page of
     * three responses whose last createdAt is T3 leads to a request with T3; an empty reply then
     * completes the chain.
     */
    public Completable recursivelyGetUserQuestionnaires(String createdAtOfLastRecord) {
        return ApiService.getUserQuestionnaires(createdAtOfLastRecord)
                .flatMapCompletable((responses) -> {
                    if (responses.size() > 0) {
                        List<DBQuestionnaire> dbQs = new ArrayList<>();
                        List<Completable> completables = new ArrayList<>();
                        for (NetworkQuestionnaireSubmissionResponse response : responses) {
                            // The cast holds only if toDatabaseModel returns a DBQuestionnaire for
                            // questionnaire details.
                            dbQs.add((DBQuestionnaire) response.questionnaireDetails.toDatabaseModel());
                            completables.add(saveUserQuestionnaireAnswers(response));
                        }
                        // These blocking calls run on whatever thread delivers the API result, not
                        // on a scheduler chosen here. The questionnaire rows are fully saved
                        // before any answer rows of the same page.
                        db.saveAll(dbQs).blockingSubscribe();
                        // All per-response answer saves are merged and awaited together. An error
                        // from any one of them is thrown out of the lambda and fails the whole
                        // chain.
                        Completable.mergeArray(completables.toArray(new Completable[completables.size()]))
                                .blockingAwait();
                        // The next page is requested only after this page is fully stored, so
                        // pages are written in server order.
                        return recursivelyGetUserQuestionnaires(
                                responses.get(responses.size() - 1).createdAt
                        );
                    } else {
                        return Completable.complete();
                    }
                });
    }

    /***
     * @param lastSyncDateTime should be in UTC format.
     * ***/
    public Completable syncUserQuestionnaires(String lastSyncDateTime) {
        // Incremental variant of getUserQuestionnaires: nothing is cleared first; returned
        // submissions are written over local ones, and ids the server reports as deleted are
        // removed.
        if (!isNetworkAvailable()) {
            return Completable.error(OfflineAccessError::new);
        }
        return ApiService.syncUserQuestionnaires(lastSyncDateTime)
                .flatMapCompletable(response -> {
                    // A null or empty data list skips the save step but still lets deletions run.
                    if (response.data != null && response.data.size() > 0) {
                        List<DBQuestionnaire> dbQuestionnaires = new ArrayList<>();
                        List<Completable> completables = new ArrayList<>();
                        for (NetworkQuestionnaireSubmissionResponse model : response.data) {
                            dbQuestionnaires.add((DBQuestionnaire) model.questionnaireDetails.toDatabaseModel());
                            completables.add(saveUserQuestionnaireAnswers(model));
                        }
                        db.saveAll(dbQuestionnaires).blockingSubscribe();
                        Completable.mergeArray(completables.toArray(new Completable[completables.size()]))
                                .blockingAwait();
                    }
                    // Each deletion row carries only the submission id and the current user id;
                    // every other field stays at its default.
                    if (response.deletedDataIds != null && response.deletedDataIds.size() > 0) {
                        List<DBUserQuestionnaireAnswer> dbUserQuestionnaireAnswers = new ArrayList<>();
                        // The user id is read once, so the whole batch of deletions uses the same
                        // user.
                        int currentUserId = PrefHelpers.getCurrentUserId();
                        for (Integer deletedId : response.deletedDataIds) {
                            DBUserQuestionnaireAnswer model = new DBUserQuestionnaireAnswer();
                            model.id = deletedId;
                            model.userId = currentUserId;
                            dbUserQuestionnaireAnswers.add(model);
                        }
                        db.deleteAllUserQuestionnaireAnswers(dbUserQuestionnaireAnswers).blockingAwait();
                    }
                    // Completes normally even when the response has neither data nor deletions.
                    return Completable.complete();
                });
    }

    /**
     * Returns the data source's LiveData as is, with no scheduler change. The user id is read when
     * this is called, so a different user needs a fresh call.
     */
    public LiveData<List<DBUserQuestionnaireAnswer>> getLiveDataUserQuestionnaireAnswers() {
        int currentUserId = PrefHelpers.getCurrentUserId();
        return db.getAllUserQuestionnaireAnswers(currentUserId);
    }

    /**
     * Same as the next method, but limited to the fromDate to tillDate range and passed straight
     * to the data source.
     */
    public LiveData<List<DBQuestionnaireMonthQueryData>>
    getLiveDataUserQuestionnaireAnswersGroupedByDateInTimeRange(String fromDate, String tillDate) {
        int currentUserId = PrefHelpers.getCurrentUserId();
        return db.getLiveDataUserQuestionnaireAnswersGroupedByDateInTimeRange(currentUserId, fromDate, tillDate);
    }

    public LiveData<List<DBQuestionnaireMonthQueryData>> getLiveDataUserQuestionnaireAnswersGroupedByDate() {
        int currentUserId = PrefHelpers.getCurrentUserId();
        return db.getLiveDataUserQuestionnaireAnswersGroupedByDate(currentUserId);
    }

    /**
     * Observable counterpart of the LiveData range query, subscribed on the io scheduler.
     */
    public Observable<List<DBQuestionnaireMonthQueryData>> getUserQuestionnaireAnswersGroupedByDateInTimeRange(String fromDate, String tillDate) {
        int currentUserId = PrefHelpers.getCurrentUserId();
        return db.getUserQuestionnaireAnswersGroupedByDateInTimeRange(currentUserId, fromDate, tillDate)
                .subscribeOn(Schedulers.io());
    }

    public Observable<List<DBUserQuestionnaireAnswer>> getUserQuestionnaireAnswersInTimeRange(String fromDate, String tillDate) {
        int currentUserId = PrefHelpers.getCurrentUserId();
        return db.getUserQuestionnaireAnswersInTimeRange(currentUserId, fromDate, tillDate)
                .subscribeOn(Schedulers.io());
    }


    /**
     * Takes the same arguments as getUserQuestionnaireAnswersInTimeRange, but calls the data
     * source's getAll variant.
     */
    public Observable<List<DBUserQuestionnaireAnswer>> getAllUserQuestionnaireAnswersInTimeRange(String fromDate, String toDate) {
        int currentUserId = PrefHelpers.getCurrentUserId();
        return db.getAllUserQuestionnaireAnswersInTimeRange(currentUserId, fromDate, toDate)
                .subscribeOn(Schedulers.io());
    }

    /**
     * LiveData form of the range query, returned without a scheduler change.
     */
    public LiveData<List<DBUserQuestionnaireAnswer>> getLiveDataUserQuestionnaireAnswersInTimeRange(String fromDate, String tillDate) {
        int currentUserId = PrefHelpers.getCurrentUserId();
        return db.getLiveDataUserQuestionnaireAnswersInTimeRange(currentUserId, fromDate, tillDate);
    }


    /**
     * Turns grouped month rows into a map from createdDate to the filled questionnaires of that
     * date. LinkedHashMap keeps dates in first-seen input order, so rows with dates A, B, A give
     * {A: [q1, q3], B: [q2]}. An empty input gives an empty map.
     */
    public Observable<LinkedHashMap<String, List<Questionnaire>>>
    fillUserQuestionnaireAnswersDetailsAndGroupedByDate(List<DBQuestionnaireMonthQueryData> dbQuestionnaireMonthQueryDataList) {
        int currentUserId = PrefHelpers.getCurrentUserId();
        return Observable.just(dbQuestionnaireMonthQueryDataList)
                .map(dateQueryDataList -> {
                    LinkedHashMap<String, List<Questionnaire>> questionnaireReportDataByDate = new LinkedHashMap<>();
                    if (dateQueryDataList.size() > 0) {
                        for (DBQuestionnaireMonthQueryData dateQueryData : dateQueryDataList) {
                            // Finds the stored questionnaire matching the row's questionnaireId
                            // and category. The result is null when none is stored, and the row is
                            // then dropped.
                            DBQuestionnaire dbQuestionnaireQueryData =
                                    db.query()
                                            .where(KEY_ID, String.valueOf(dateQueryData.questionnaireId))
                                            .where(KEY_CATEGORY, dateQueryData.category.name().toLowerCase(Locale.US))
                                            .findFirst()
                                            .blockingGet();
                            if (dbQuestionnaireQueryData != null) {
                                Questionnaire questionnaireQueryData = dbQuestionnaireQueryData.toDomainModel();
                                // These three fields tie this domain object to one submission,
                                // which the answer lookup below relies on.
                                questionnaireQueryData.userQuestionnaireAnswersId = dateQueryData.id;
                                questionnaireQueryData.userQuestionnaireAnswersCreatedAt = dateQueryData.createdAt;
                                questionnaireQueryData.userQuestionnaireAnswersValueDate = dateQueryData.valueDate;

                                // Loads the answer rows of this submission for this user and
                                // questionnaire and copies them onto the questions.
                                // blockingSubscribe waits, so answers are in place before the
                                // object is grouped.
                                db.getAllUserQuestionnaireAnswers(dateQueryData.id, currentUserId, questionnaireQueryData.id)
                                        .flatMap(dbUserQuestionnaireAnswers ->
                                                putAnswersIntoQuestionnaire(dbUserQuestionnaireAnswers, questionnaireQueryData)
                                        )
                                        .blockingSubscribe();

                                // The first row for a date creates that date's list; later rows
                                // with the same createdDate append to it.
                                List<Questionnaire> questionnaireList = questionnaireReportDataByDate.get(dateQueryData.createdDate);
                                if (questionnaireList == null) {
                                    questionnaireList = new ArrayList<>();
                                    questionnaireList.add(questionnaireQueryData);
                                    questionnaireReportDataByDate.put(dateQueryData.createdDate, questionnaireList);
                                } else {
                                    questionnaireList.add(questionnaireQueryData);
                                }
                            }
                        }
                    }
                    return questionnaireReportDataByDate;
                })
                .subscribeOn(Schedulers.io());

    }


    /**
     * Same flow as the grouped month version, but each key is the answer row's full createdAt
     * value rather than a date. Only rows with identical createdAt strings end up in the same
     * list.
     */
    public Observable<LinkedHashMap<String, List<Questionnaire>>>
    fillUserQuestionnaireAnswerDetailsAndGroupedByDate(List<DBUserQuestionnaireAnswer> dbUserQuestionnaireAnswers) {
        int currentUserId = PrefHelpers.getCurrentUserId();
        return Observable.just(dbUserQuestionnaireAnswers)
                .map(answers -> {
                    LinkedHashMap<String, List<Questionnaire>> questionnaireReportDataByDate = new LinkedHashMap<>();
                    if (answers.size() > 0) {
                        for (DBUserQuestionnaireAnswer obj : answers) {
                            // Same id and category lookup as above; answer rows whose
                            // questionnaire is missing locally are skipped.
                            DBQuestionnaire dbQuestionnaireQueryData =
                                    db.query()
                                            .where(KEY_ID, String.valueOf(obj.questionnaireId))
                                            .where(KEY_CATEGORY, obj.category.name().toLowerCase(Locale.US))
                                            .findFirst()
                                            .blockingGet();
                            if (dbQuestionnaireQueryData != null) {
                                Questionnaire questionnaireQueryData = dbQuestionnaireQueryData.toDomainModel();
                                questionnaireQueryData.userQuestionnaireAnswersId = obj.id;
                                questionnaireQueryData.userQuestionnaireAnswersCreatedAt = obj.createdAt;
                                questionnaireQueryData.userQuestionnaireAnswersValueDate = obj.valueDate;

                                // Blocks until answers are copied in, so the grouped result is
                                // complete when the map is emitted.
                                db.getAllUserQuestionnaireAnswers(obj.id, currentUserId, questionnaireQueryData.id)
                                        .flatMap(savedAnswers ->
                                                putAnswersIntoQuestionnaire(savedAnswers, questionnaireQueryData))
                                        .blockingSubscribe();

                                // Grouping key is createdAt, so two submissions made at different
                                // times on the same day get separate entries.
                                List<Questionnaire> questionnaireList = questionnaireReportDataByDate.get(obj.createdAt);
                                if (questionnaireList == null) {
                                    questionnaireList = new ArrayList<>();
                                    questionnaireList.add(questionnaireQueryData);
                                    questionnaireReportDataByDate.put(obj.createdAt, questionnaireList);
                                } else {
                                    questionnaireList.add(questionnaireQueryData);
                                }
                            }
                        }
                    }
                    return questionnaireReportDataByDate;
                })
                .subscribeOn(Schedulers.io());

    }


    /**
     * Keeps one Questionnaire per input row, in input order, each with its answers filled in. Rows
     * whose questionnaire is not stored locally are skipped.
     */
    public Observable<List<Questionnaire>> fillUserQuestionnaireAnswersDetails(List<DBUserQuestionnaireAnswer> dbUserQuestionnaireAnswers) {
        // Read once, outside the map, so every row in this call uses the same user id.
        int currentUserId = PrefHelpers.getCurrentUserId();
        return Observable.just(dbUserQuestionnaireAnswers)
                .map(answers -> {
                    List<Questionnaire> questionnaireList = new ArrayList<>();
                    if (answers.size() > 0) {
                        for (DBUserQuestionnaireAnswer obj : answers) {
                            DBQuestionnaire dbQuestionnaireQueryData =
                                    db.query()
                                            .where(KEY_ID, String.valueOf(obj.questionnaireId))
                                            .where(KEY_CATEGORY, obj.category.name().toLowerCase(Locale.US))
                                            .findFirst()
                                            .blockingGet();
                            // Unlike the grouped variants, a missing questionnaire is skipped here
                            // with continue rather than an enclosing if.
                            if (dbQuestionnaireQueryData == null) {
                                continue;
                            }
                            Questionnaire questionnaireQueryData = dbQuestionnaireQueryData.toDomainModel();
                            questionnaireQueryData.userQuestionnaireAnswersId = obj.id;
                            questionnaireQueryData.userQuestionnaireAnswersCreatedAt = obj.createdAt;
                            questionnaireQueryData.userQuestionnaireAnswersValueDate = obj.valueDate;

                            // Waits for the answers to be filled before the questionnaire is
                            // added, so the emitted list is complete.
                            db.getAllUserQuestionnaireAnswers(obj.id, currentUserId, questionnaireQueryData.id)
                                    .flatMap(savedAnswers ->
                                            putAnswersIntoQuestionnaire(savedAnswers, questionnaireQueryData))
                                    .blockingSubscribe();
                            questionnaireList.add(questionnaireQueryData);
                        }
                    }
                    return questionnaireList;
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Synchronous version for one row. It blocks on database reads, so it must not be called on
     * the main thread. A row whose questionnaire is not stored locally gives null.
     */
    public Questionnaire fillUserQuestionnaireAnswersDetails(DBUserQuestionnaireAnswer dbUserQuestionnaireAnswer) {
        // The user id comes from PrefHelpers at call time, as in the list versions.
        int currentUserId = PrefHelpers.getCurrentUserId();
        DBQuestionnaire dbQuestionnaireQueryData =
                db.query()
                        .where(KEY_ID, String.valueOf(dbUserQuestionnaireAnswer.questionnaireId))
                        .where(KEY_CATEGORY, dbUserQuestionnaireAnswer.category.name().toLowerCase(Locale.US))
                        .findFirst()
                        .blockingGet();
        // Callers must handle null for rows whose questionnaire is not stored locally.
        if (dbQuestionnaireQueryData == null) {
            return null;
        }
        Questionnaire questionnaireQueryData = dbQuestionnaireQueryData.toDomainModel();
        questionnaireQueryData.userQuestionnaireAnswersId = dbUserQuestionnaireAnswer.id;
        questionnaireQueryData.userQuestionnaireAnswersCreatedAt = dbUserQuestionnaireAnswer.createdAt;
        questionnaireQueryData.userQuestionnaireAnswersValueDate = dbUserQuestionnaireAnswer.valueDate;
        // Runs synchronously on the caller's thread, even though putAnswersIntoQuestionnaire asks
        // for the io scheduler, because blockingSubscribe waits for it.
        db.getAllUserQuestionnaireAnswers(dbUserQuestionnaireAnswer.id, currentUserId, questionnaireQueryData.id)
                .flatMap(dbUserQuestionnaireAnswers ->
                        putAnswersIntoQuestionnaire(dbUserQuestionnaireAnswers, questionnaireQueryData))
                .blockingSubscribe();
        return questionnaireQueryData;

    }

    /**
     * Fills answers into the given questionnaire in place and emits that same object. A row
     * matches a question only when both the group title and the question id agree. For example, a
     * row with group title A and questionId 7 sets the answer of question 7 in group A only.
     * Questions with no matching row keep their current selectedAnswer.
     */
    private Observable<Questionnaire> putAnswersIntoQuestionnaire(List<DBUserQuestionnaireAnswer> dbUserQuestionnaireAnswers,
                                                                  Questionnaire questionnaireQueryData) {
        return Observable.fromCallable(() -> {
            // The outer loop is over groups and the inner loop over rows, so every row is tested
            // against every group.
            for (QuestionsGroup questionsGroup : questionnaireQueryData.questionsGroups) {
                for (DBUserQuestionnaireAnswer obj : dbUserQuestionnaireAnswers) {
                    // equals is called on the group's title, so the match is exact and
                    // case-sensitive.
                    if (questionsGroup.title.equals(obj.questionsGroupTitle)) {
                        for (Question question : questionsGroup.questions) {
                            // break stops at the first question with that id in the group; later
                            // questions with the same id are not updated.
                            if (question.id == obj.questionId) {
                                // Reverses the Parser.toJson call in saveUserQuestionnaireAnswers,
                                // which stored the answer as JSON.
                                question.selectedAnswer = Parser.getInstance().parseSelectedAnswer(obj.selectedAnswer);
                                break;
                            }
                        }
                    }
                }
            }
            return questionnaireQueryData;
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Sends a new submission and stores the server's response locally. The Completable finishes
     * only after the answers are saved.
     */
    public Completable submitQuestionnaireAnswers(
            int questionnaireId,
            List<NetworkSelectedAnswer> selectedAnswers,
            QuestionnaireCategory category,
            String valueDate
    ) {
        if (!isNetworkAvailable()) {
            return Completable.error(OfflineAccessError::new);
        }
        NetworkQuestionnaireSubmissionRequest request = new NetworkQuestionnaireSubmissionRequest();
        request.questionnaireId = questionnaireId;
        request.answers = selectedAnswers;
        request.valueDate = valueDate;

        // Built once and reused by both branches below, so exactly one submission request is sent
        // whichever branch runs.
        Observable<NetworkQuestionnaireSubmissionResponse> submitObservable = ApiService
                .submitQuestionnaireAnswers(request);
        Observable<NetworkQuestionnaireSubmissionResponse> observable = submitObservable;
        // Only lifestyle log submissions are linked to a skin analysis report from the current UTC
        // day.
        if (category == QuestionnaireCategory.LIFESTYLELOG) {
            // Index 0 holds the start and index 1 the end of the day, both as UTC strings.
            String[] startAndEndOfTodayUTCStrings = GeneralHelpers.getStartAndEndOfTodayUTCStrings();
            observable = Repositories.getInstance().skinAnalysisReportRepository
                    .getLatestSkinAnalysisReportIdInTimeRange(startAndEndOfTodayUTCStrings[0],
                            startAndEndOfTodayUTCStrings[1])
                    .flatMap(latestSkinAnalysisRequestId -> {
                        // A value of zero or below is taken as no report today; the request is
                        // then sent without the link.
                        if (latestSkinAnalysisRequestId > 0) {
                            // Set inside flatMap, before submitObservable is subscribed.
                            request.latestSkinHealthAnalysisRequestId = latestSkinAnalysisRequestId;
                            // After a successful response the linked report is fetched again
                            // through the app instance. This happens before the answers are saved.
                            return submitObservable
                                    .doOnNext(response -> TroveApp.getInstance()
                                            .getSkinAnalysisReportFromNetwork(latestSkinAnalysisRequestId));
                        } else {
                            return submitObservable;
                        }
                    });
        }
        // Every branch ends by saving the response's answers locally.
        return observable.flatMapCompletable(this::saveUserQuestionnaireAnswers);
    }

    /**
     * Updates an existing submission, identified by userQuestionnaireAnswersId, stores the
     * response, then reloads its answers into the given questionnaire and emits it. The passed
     * object is changed in place.
     */
    public Observable<Questionnaire> updateQuestionnaireAnswers(Questionnaire questionnaire,
                                                                List<NetworkSelectedAnswer> selectedAnswers) {
        if (!isNetworkAvailable()) {
            return Observable.error(OfflineAccessError::new);
        }
        NetworkQuestionnaireSubmissionRequest request = new NetworkQuestionnaireSubmissionRequest();
        request.answers = selectedAnswers;
        Observable<NetworkQuestionnaireSubmissionResponse> updateObservable = ApiService
                .updateQuestionnaireAnswers(questionnaire.userQuestionnaireAnswersId, request);
        Observable<NetworkQuestionnaireSubmissionResponse> observable = updateObservable;

        if (questionnaire.category == QuestionnaireCategory.LIFESTYLELOG) {
            // Unlike submit, the day is taken from the submission's value date rather than today.
            // The UTC bounds of that day are used to find the linked skin analysis report.
            String[] startAndEndOfTodayUTCStrings = GeneralHelpers
                    .getStartAndEndOfDateUTCStrings(new DateTime(questionnaire.userQuestionnaireAnswersValueDate));
            observable = Repositories.getInstance().skinAnalysisReportRepository
                    .getLatestSkinAnalysisReportIdInTimeRange(startAndEndOfTodayUTCStrings[0],
                            startAndEndOfTodayUTCStrings[1])
                    .flatMap(latestSkinAnalysisRequestId -> {
                        if (latestSkinAnalysisRequestId > 0) {
                            request.latestSkinHealthAnalysisRequestId = latestSkinAnalysisRequestId;
                            return updateObservable
                                    .doOnNext(response -> TroveApp.getInstance()
                                            .getSkinAnalysisReportFromNetwork(latestSkinAnalysisRequestId));
                        } else {
                            return updateObservable;
                        }
                    });
        }

        return observable
                .flatMapCompletable(this::saveUserQuestionnaireAnswers)
                .andThen(Repositories.getInstance().userRepository.getCurrentUser().toObservable())
                .flatMap(user ->
                        this.db.getAllUserQuestionnaireAnswers(
                                questionnaire.userQuestionnaireAnswersId,
                                user.id,
                                questionnaire.id
                        ).flatMap(dbUserQuestionnaireAnswers ->
                                putAnswersIntoQuestionnaire(dbUserQuestionnaireAnswers, questionnaire)
                        )
                );
    }


    /**
     * Deletes a submission on the server first. Local rows for this submission and user are
     * removed only after the server call completes.
     */
    public Completable deleteQuestionnaireAnswers(int userQuestionnaireAnswersId) {

        if (!isNetworkAvailable()) {
            return Completable.error(OfflineAccessError::new);
        }

        return ApiService
                .deleteQuestionnaireAnswers(userQuestionnaireAnswersId)
                .andThen(
                        Repositories.getInstance().userRepository.getCurrentUser()
                                .flatMapCompletable(currentUser ->
                                        this.db.deleteUserQuestionnaireAnswers(userQuestionnaireAnswersId, currentUser.id)
                                )
                );

    }

    /**
     * Flattens one server response into one answer row per question, all sharing the submission's
     * id, user, category, createdAt and valueDate. For example, groups of three and two questions
     * give five rows with the same id, told apart by group title and question id.
     */
    private Completable saveUserQuestionnaireAnswers(NetworkQuestionnaireSubmissionResponse response) {
        return Completable.fromCallable(() -> {
            // A response without questionnaire details or groups writes nothing and still
            // completes.
            if (response.questionnaireDetails != null
                    && response.questionnaireDetails.questionsGroups != null) {
                List<DBUserQuestionnaireAnswer> answers = new ArrayList<>();
                for (NetworkQuestionsGroup questionsGroup : response.questionnaireDetails.questionsGroups) {
                    // A group with a null question list is skipped while other groups are still
                    // processed.
                    if (questionsGroup.questions == null) {
                        continue;
                    }
                    for (NetworkQuestion question : questionsGroup.questions) {
                        DBUserQuestionnaireAnswer dbAnswer = new DBUserQuestionnaireAnswer();
                        dbAnswer.id = response.id;
                        dbAnswer.userId = response.userId;
                        dbAnswer.questionnaireId = response.questionnaireDetails.id;
                        dbAnswer.questionsGroupTitle = questionsGroup.title;
                        dbAnswer.questionId = question.id;
                        dbAnswer.category = response.category;
                        // The selected answer is stored as JSON and parsed back by
                        // Parser.parseSelectedAnswer when read.
                        dbAnswer.selectedAnswer = Parser.getInstance().toJson(question.selectedAnswer);
                        dbAnswer.createdAt = response.createdAt;
                        dbAnswer.valueDate = response.valueDate;
                        answers.add(dbAnswer);
                    }
                }
                // The same list is deleted and then saved, each step awaited in turn, so the
                // insert starts only after the delete finishes.
                db.deleteAllUserQuestionnaireAnswers(answers).blockingAwait();
                // ignoreElements drops whatever the save emits; only completion or an error
                // matters here.
                db.saveAllUserQuestionnaireAnswers(answers).ignoreElements().blockingAwait();
            }
            return Completable.complete();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Synchronous delegate that runs on the caller's thread, unlike isExist, which returns a
     * Maybe.
     */
    public boolean isExists() {
        return db.isExists();
    }

    public Maybe<Boolean> isExist() {
        return db.isExist();
    }

    /**
     * Synchronous delegate to the data source that runs on the caller's thread.
     */
    public DBUserQuestionnaireAnswer first() {
        return db.first();
    }

}
