package com.talvafen.network;

import com.talvafen.utils.Constants;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the headers every API call carries: the client platform and the accepted content type. The
 * user's token is passed per call.
 */
public class InterceptorHeader implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("Accept", "application/json")
                .header("client", Constants.DEVICE_CLIENT)
                .build();
        return chain.proceed(request);
    }
}
