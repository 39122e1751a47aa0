/*
 * Local diary source used by DiaryRepository, built with questionnaire, selfie log and routine
 * DAOs. getUserDiaryByDate completes with no item, removeAll completes at once, and saveAll emits
 * the list it was given.
 */
package com.talvafen.data.models.diaries;

import com.talvafen.data.models.diaries.database.DBUserDiary;
import com.talvafen.data.models.questionaires.QuestionnaireDao;
import com.talvafen.data.models.routines.RoutineDao;
import com.talvafen.data.models.selfie.SelfieLogDao;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public class DiaryDBDataSource {
    private QuestionnaireDao questionnaireDao;
    private SelfieLogDao selfieLogDao;
    private RoutineDao routineDao;

    public DiaryDBDataSource(QuestionnaireDao questionnaireDao, SelfieLogDao selfieLogDao,
                             RoutineDao routineDao) {
        this.questionnaireDao = questionnaireDao;
        this.selfieLogDao = selfieLogDao;
        this.routineDao = routineDao;
    }

    public Observable<DBUserDiary> getUserDiaryByDate(String date) {
        // Emits nothing, so the repository's cached branch yields no value and its remove step has
        // nothing to remove.
        return Observable.empty();
    }

    public Completable removeAll(List<DBUserDiary> userDiaries) {
        // Completes immediately, so the repository's andThen continues straight to saving.
        return Completable.complete();
    }

    public Observable<List<DBUserDiary>> saveAll(List<DBUserDiary> userDiaries) {
        // Emits the same list it receives, so the repository's itemsResult.get(0) is the diary it
        // has just converted.
        return Observable.just(userDiaries);
    }
}
