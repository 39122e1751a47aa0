/*
 * OkHttp interceptor that lets each request proceed, then reads the whole response body into a
 * string and returns a rebuilt response carrying that content, so later readers get a fresh body.
 * A failure while reading is printed and surfaces as an IOException. A private helper reports
 * request outcomes to analytics on a new thread, using the SettingsManager injected at
 * construction.
 */
package com.talvafen.network;

import android.os.Bundle;

import com.talvafen.ApplicationTrove;
import com.talvafen.managers.SettingsManager;
import com.talvafen.reporting.TroveAnalytics;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class InterceptorError implements Interceptor {

    /**
     * Filled by the constructor's inject call; read only inside sendEvent's background thread to
     * attach a userId on failures.
     */
    @Inject
    public SettingsManager settingsManager;

    public InterceptorError() {
        // Injection runs inside the constructor, so settingsManager is set before any method can
        // use it.
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response resultResponse = null;
        Response response = chain.proceed(chain.request());

        // Reads the whole body and wraps it in a new one so the response stays readable
        try {
            // string() consumes the original stream, so the old body cannot be read again and has
            // to be replaced below.
            String bodyString1 = response.body().string();

            resultResponse = response.newBuilder()
                    .body(ResponseBody.create(response.body().contentType(), bodyString1))
                    .build();
        } catch (Throwable e) {
            e.printStackTrace();
            // IOExceptions pass through unchanged and anything else, such as a failure from a
            // missing body, is wrapped, because intercept may only throw IOException.
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            throw new IOException(e);
        }

        // Only reached when the body was read and rebuilt.
        return resultResponse;
    }

    // Reports the outcome of a request to analytics on a background thread
    private void sendEvent(Chain chain, Response f_response, Throwable error){
        String target = chain.request().url().toString();
        // Strips the service base URL so the event name starts at the endpoint path; a
        // 100-character cap follows.
        if (target.startsWith("https://api.skincare-service.example/")) {
            target = target.substring("https://api.skincare-service.example/".length());
        }
        if (target.length() > 100) {
            target = target.substring(0,100);
        }
        String headers = chain.request().headers().toString();
        if (headers.length()>100) {
            headers = headers.substring(0,100);
        }
        String body = null;
        if (error == null) {
            try {
                // Reading the body here consumes it; any failure leaves body null and is ignored.
                body = f_response.body().string();
                if (body.length() > 100) {
                    body = body.substring(0, 100);
                }
            } catch (Throwable t) {
            }
        }

        String finalTarget = target;
        String finalBody = body;
        new Thread(()->{
            try {
                String event = finalTarget;
                // Event names keep only the last 40 characters: a 55-character target keeps
                // characters 15 to 54.
                if (event.length() > 40) {
                    event = event.substring(event.length() - 40, event.length());
                }

                if (error == null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("resultCode", f_response.code());
                    bundle.putString("result", finalBody);
                    TroveAnalytics.logEvent(event, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("resultCode", f_response.code());
                    bundle.putString("result", error.getMessage());
                    // The user token is attached only on the error branch, and only when one is
                    // stored.
                    if (settingsManager.getUserToken()!=null) {
                        bundle.putString("userId", settingsManager.getUserToken());
                    }
                    TroveAnalytics.logEvent(event, bundle);
                }
            } catch (Throwable t) {
            }
        }).start();
    }
}
