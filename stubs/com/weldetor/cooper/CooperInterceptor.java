// Stand-in for Cooper's HTTP inspector interceptor, for running the app off-device: it passes each
// request on unchanged and keeps a short record of the exchange (method, URL, status or error, time
// taken) in memory and in the Android log.
package com.weldetor.cooper;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CooperInterceptor implements Interceptor {
    private static final String TAG = "Cooper";
    private static final int MAX_KEPT = 100;

    private final Context context;
    private final Deque<String> transactions = new ArrayDeque<>();

    public CooperInterceptor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        try {
            Response response = chain.proceed(request);
            record(request, response.code() + " " + response.message(), start);
            return response;
        } catch (IOException e) {
            record(request, "failed: " + e, start);
            throw e;
        }
    }

    /** The latest exchanges, oldest first. */
    public synchronized List<String> getTransactions() {
        return new ArrayList<>(transactions);
    }

    private synchronized void record(Request request, String outcome, long startNanos) {
        String line = request.method() + " " + request.url() + " -> " + outcome
                + " (" + (System.nanoTime() - startNanos) / 1_000_000 + " ms)";
        if (transactions.size() == MAX_KEPT) {
            transactions.removeFirst();
        }
        transactions.addLast(line);
        Log.d(TAG, context.getPackageName() + ": " + line);
    }
}
