// Stand-in for the SurveyMonkey SDK's survey screen, for running the app off-device: a WebView that
// shows the fetched survey page. When the page leaves the survey for the collector's closing page
// (a URL with "survey-thanks" or "survey-closed" in it), the hosting activity, if it is an
// SMFeedbackFragmentListener, hears that the survey was completed or that it failed.
package com.surveymonkey.surveymonkeyandroidsdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.surveymonkey.surveymonkeyandroidsdk.utils.SMError;

import org.json.JSONException;
import org.json.JSONObject;

public class SMFeedbackFragment extends Fragment {
    public static final String TAG = "SMFeedbackFragment";
    private static final String ARG_URL = "url";
    private static final String ARG_HTML = "html";
    private static final String ARG_LOAD_FROM_HTML = "loadFromHtml";

    private boolean reported;

    public static SMFeedbackFragment newInstance(String surveyUrl, String surveyHtml, boolean loadFromHtml) {
        SMFeedbackFragment fragment = new SMFeedbackFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, surveyUrl);
        args.putString(ARG_HTML, surveyHtml);
        args.putBoolean(ARG_LOAD_FROM_HTML, loadFromHtml);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        String url = args.getString(ARG_URL);
        WebView webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                if (pageUrl != null && pageUrl.contains("survey-thanks")) {
                    report(pageUrl, null);
                } else if (pageUrl != null && pageUrl.contains("survey-closed")) {
                    report(pageUrl, SMError.sdkServerErrorFromCode(SMError.ErrorType.ERROR_CODE_COLLECTOR_CLOSED, null));
                }
            }
        });
        if (args.getBoolean(ARG_LOAD_FROM_HTML) && args.getString(ARG_HTML) != null) {
            webView.loadDataWithBaseURL(url, args.getString(ARG_HTML), "text/html", "UTF-8", url);
        } else {
            webView.loadUrl(url);
        }
        return webView;
    }

    private void report(String pageUrl, SMError error) {
        if (reported || !(getActivity() instanceof SMFeedbackFragmentListener)) {
            return;
        }
        reported = true;
        SMFeedbackFragmentListener listener = (SMFeedbackFragmentListener) getActivity();
        if (error != null) {
            listener.onFetchRespondentFailure(error);
            return;
        }
        try {
            // This stub reports success with an object that holds only the closing page's URL
            // under completed_url. The SurveyMonkey SDK instead passes the respondent data it
            // fetches from its server once the survey is done.
            listener.onFetchRespondentSuccess(new JSONObject().put("completed_url", pageUrl));
        } catch (JSONException e) {
            listener.onFetchRespondentFailure(SMError.sdkServerErrorFromCode(SMError.ErrorType.ERROR_CODE_RESPONSE_PARSE_FAILED, e));
        }
    }
}
