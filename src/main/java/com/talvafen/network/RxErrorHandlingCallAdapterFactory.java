/*
 * Decorates RxJava's stock call adapter factory so that an Observable returned by a service method
 * fails with a RetrofitException, of kind HTTP, NETWORK or UNEXPECTED, instead of the raw error.
 * For each service method, get asks the stock factory for an adapter and wraps it together with
 * the Retrofit instance. For an HTTP error, that instance lets getErrorBodyAs convert the body
 * later. Values and completion pass through untouched, and results that are not an Observable are
 * returned unchanged.
 */
package com.talvafen.network;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;

/**
 * RxJava call adapter whose observables fail with a RetrofitException instead of the raw error, so
 * an HTTP error's body can still be read (RxUtils.handleApiResponse does).
 */
public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    /**
     * The stock factory does all the real adapting; this class only wraps the adapters it returns.
     */
    private final RxJavaCallAdapterFactory original;

    private RxErrorHandlingCallAdapterFactory() {
        original = RxJavaCallAdapterFactory.create();
    }

    public static CallAdapter.Factory create() {
        return new RxErrorHandlingCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?, ?> adapter = original.get(returnType, annotations, retrofit);
        // Returning null tells Retrofit this factory cannot handle the return type, so the next
        // registered factory is asked.
        return adapter == null ? null : new RxCallAdapterWrapper<>(retrofit, adapter);
    }

    private static final class RxCallAdapterWrapper<R> implements CallAdapter<R, Object> {
        private final Retrofit retrofit;
        private final CallAdapter<R, ?> wrapped;

        @SuppressWarnings("unchecked")
        RxCallAdapterWrapper(Retrofit retrofit, CallAdapter<?, ?> wrapped) {
            this.retrofit = retrofit;
            // The cast only pins the type parameter; the response type Retrofit uses still comes
            // from the wrapped adapter's responseType.
            this.wrapped = (CallAdapter<R, ?>) wrapped;
        }

        @Override
        public Type responseType() {
            return wrapped.responseType();
        }

        @Override
        public Object adapt(Call<R> call) {
            Object adapted = wrapped.adapt(call);
            if (adapted instanceof Observable) {
                // onErrorResumeNext swaps the failure for an error carrying the mapped exception,
                // so subscribers only ever see a RetrofitException.
                return ((Observable<?>) adapted).onErrorResumeNext(
                        throwable -> Observable.error(asRetrofitException(throwable)));
            }
            return adapted;
        }

        /**
         * An error already mapped passes through as is. A 404 becomes HttpException, giving an
         * HTTP error with message "404 Not Found" and the request url. A timeout is an IOException
         * and gives NETWORK. Anything else gives UNEXPECTED.
         */
        private RetrofitException asRetrofitException(Throwable throwable) {
            if (throwable instanceof RetrofitException) {
                return (RetrofitException) throwable;
            }
            if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                // The url is read from the request that produced the raw response.
                return RetrofitException.httpError(
                        httpException.response().raw().request().url().toString(),
                        httpException.response(), retrofit);
            }
            if (throwable instanceof IOException) {
                return RetrofitException.networkError((IOException) throwable);
            }
            return RetrofitException.unexpectedError(throwable);
        }
    }
}
