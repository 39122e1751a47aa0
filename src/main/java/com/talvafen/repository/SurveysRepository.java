/*
 * Reads surveys and survey details from the API source and submits completed surveys. Completing a
 * survey then refreshes the user through the facade and stores that user with the DAO. Only after
 * that is the completion response passed on, so callers see the result once the saved user is
 * current.
 */
package com.talvafen.repository;

import com.google.gson.JsonElement;
import com.talvafen.dao.UserDao;
import com.talvafen.models.Survey;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.repository.source.SurveysDataSource;
import com.talvafen.utils.RxUtils;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class SurveysRepository {

    private final SurveysDataSource apiDataSource;
    private final TroveApiFacade troveApiFacade;
    private final UserDao userDao;

    @Inject
    SurveysRepository(@Named("SurveysApiDataSource") SurveysDataSource apiDataSource,
                      TroveApiFacade troveApiFacade, UserDao userDao) {
        this.apiDataSource = apiDataSource;
        this.troveApiFacade = troveApiFacade;
        this.userDao = userDao;
    }

    public Observable<List<Survey>> getSurveys() {
        return apiDataSource.getSurveys()
                .compose(RxUtils.applySchedulers());
    }

    public Observable<Survey> getSurveyDetails(int surveyId) {
        return apiDataSource.getSurveyDetails(surveyId)
                .compose(RxUtils.applySchedulers());
    }

    public Observable<JsonElement> completeSurvey(Survey survey) {
        return apiDataSource.completeSurvey(survey)
                .flatMap(this::refreshUser)
                .compose(RxUtils.applySchedulers());
    }

    /**
     * Each refreshed user is saved and then mapped back to the given value, which keeps the
     * caller's stream type. A refresh error replaces the value with that error.
     */
    private <T> Observable<T> refreshUser(T value) {
        return troveApiFacade.refreshUser()
                .doOnNext(userDao::saveUser)
                .map(user -> value);
    }

}
