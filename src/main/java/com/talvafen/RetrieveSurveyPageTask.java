/*
 * Extends RetrieveSPageTask so that the JSON result, after the base class has handled it, is also
 * passed to an optional listener; with a null listener the task behaves exactly like its base
 * class.
 */
package com.talvafen;

import com.surveymonkey.surveymonkeyandroidsdk.loaders.RetrieveSPageTask;

import org.json.JSONObject;

public class RetrieveSurveyPageTask extends RetrieveSPageTask {

    private OnCompletedListener onCompletedListener;

    public interface OnCompletedListener {
        void onPostExecute(JSONObject result);
    }

    public RetrieveSurveyPageTask(OnCompletedListener onCompletedListener) {
        this.onCompletedListener = onCompletedListener;
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        super.onPostExecute(result);
        if (onCompletedListener != null) {
            onCompletedListener.onPostExecute(result);
        }
    }
}
