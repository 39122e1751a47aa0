/*
 * Loads the survey list, a single survey's details and survey completion from the remote API using
 * the stored user token, passing each response through RxUtils.handleApiResponse. getSurveys also
 * turns one specific API error code into an empty list, so callers see no surveys instead of a
 * failure.
 */
package com.talvafen.repository.source.impl;

import com.google.gson.JsonElement;
import com.talvafen.exception.ApiException;
import com.talvafen.managers.SettingsManager;
import com.talvafen.models.Survey;
import com.talvafen.network.TroveApi;
import com.talvafen.repository.source.SurveysDataSource;
import com.talvafen.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class SurveysApiDataSource implements SurveysDataSource {

    private final TroveApi api;
    private final SettingsManager settingsManager;

    @Inject
    public SurveysApiDataSource(TroveApi api, SettingsManager settingsManager) {
        this.api = api;
        this.settingsManager = settingsManager;
    }

    @Override
    public Observable<List<Survey>> getSurveys() {
        return api.getSurveys(settingsManager.getUserToken())
                .compose(RxUtils.handleApiResponse())
                .onErrorResumeNext(throwable -> {
                    if (throwable instanceof ApiException) {
                        ApiException httpApiException = (ApiException) throwable;
                        // No surveys available
                        if (httpApiException.getCode() == 40400) {
                            // Resuming with an empty list gives subscribers a normal emission
                            // followed by completion.
                            ArrayList<Survey> surveys = new ArrayList<>();
                            return Observable.just(surveys);
                        }
                    }
                    // Every other error, including any that is not an ApiException, passes through
                    // unchanged.
                    return Observable.error(throwable);
                });
    }

    @Override
    public Observable<Survey> getSurveyDetails(int surveyId) {
        return api.getSurveyDetails(settingsManager.getUserToken(), surveyId)
                .compose(RxUtils.handleApiResponse());
    }

    @Override
    public Observable<JsonElement> completeSurvey(Survey survey) {
        // Only the survey's id is sent, and survey must be non-null.
        return api.completeSurvey(settingsManager.getUserToken(), survey.getId())
                .compose(RxUtils.handleApiResponse());
    }
}
