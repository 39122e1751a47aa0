package com.talvafen.network;

import android.content.Context;

import com.talvafen.exception.NoInternetConnectionException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Fails a call at once with NoInternetConnectionException when the device is offline, so callers
 * can tell that case from a server error.
 */
public class ConnectionInterceptor implements Interceptor {

    private final Context context;

    public ConnectionInterceptor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!ConnectionMonitor.isConnected(context)) {
            throw new NoInternetConnectionException();
        }
        return chain.proceed(chain.request());
    }
}
