// Stand-in for the SurveyMonkey SDK's page loader, for running the app off-device: fetches the survey
// page and answers {"html": page, "survey_status": {"collector_closed": true when the page is gone
// (HTTP 404 or 410)}}, or null when it cannot be fetched.
package com.surveymonkey.surveymonkeyandroidsdk.loaders;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class RetrieveSPageTask extends AsyncTask<String, Void, JSONObject> {

    @Override
    protected JSONObject doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setConnectTimeout(15_000);
            connection.setReadTimeout(15_000);
            int code = connection.getResponseCode();
            boolean closed = code == HttpURLConnection.HTTP_NOT_FOUND || code == HttpURLConnection.HTTP_GONE;
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String html = in == null ? "" : read(in);
            JSONObject status = new JSONObject().put("collector_closed", closed);
            return new JSONObject().put("html", html).put("survey_status", status);
        } catch (IOException | JSONException | ClassCastException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
