/*
 * Survey contract: list, details by id, and completion, whose reply comes back as an unparsed Gson
 * JsonElement.
 */
package com.talvafen.repository.source;

import com.google.gson.JsonElement;
import com.talvafen.models.Survey;

import java.util.List;

import rx.Observable;

public interface SurveysDataSource {

    Observable<List<Survey>> getSurveys();

    Observable<Survey> getSurveyDetails(int id);

    Observable<JsonElement> completeSurvey(Survey survey);
}
