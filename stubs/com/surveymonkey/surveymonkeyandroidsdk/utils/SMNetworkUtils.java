// Stand-in for the SurveyMonkey SDK's URL helper, for running the app off-device: the survey's
// collector URL with the custom variables as query parameters.
package com.surveymonkey.surveymonkeyandroidsdk.utils;

import android.net.Uri;

import org.json.JSONObject;

import java.util.Iterator;

public final class SMNetworkUtils {
    public static final String SURVEY_BASE_URL = "https://www.surveymonkey.com/r/";

    private SMNetworkUtils() {
    }

    public static String buildURL(String collectorHash, JSONObject customVariables) {
        Uri.Builder uri = Uri.parse(SURVEY_BASE_URL + collectorHash).buildUpon();
        if (customVariables != null) {
            for (Iterator<String> keys = customVariables.keys(); keys.hasNext(); ) {
                String key = keys.next();
                uri.appendQueryParameter(key, customVariables.optString(key));
            }
        }
        return uri.build().toString();
    }
}
