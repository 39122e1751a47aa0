package com.talvafen.utils;

import com.talvafen.exception.ApiException;
import com.talvafen.network.RetrofitException;
import com.talvafen.network.response.ApiError;
import com.talvafen.network.response.ApiResponse;

import java.io.IOException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtils {

  public static <T> Observable.Transformer<T, T> applySchedulers() {
    // Subscribes on the io scheduler and delivers on the main thread.
    return observable -> observable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * This method will check ApiResponse and map it to actual data. Otherwise it will map to new
   * ApiException based on API errors.
   *
   * @param <T> Object type
   * @return Object
   */
  public static <T> Observable.Transformer<ApiResponse<T>, T> handleApiResponse() {
    // Success responses are unwrapped to their data. A RetrofitException's body is parsed as
    // ApiResponse and rethrown as ApiException with its code and name. If parsing the body fails,
    // the IOException replaces the original error. Other errors pass through unchanged.
    return observable -> observable
        .map(ApiResponse::getData)
        .onErrorResumeNext(throwable -> {
          if (throwable instanceof RetrofitException) {
            RetrofitException e = (RetrofitException) throwable;
            try {
              ApiResponse response = e.getErrorBodyAs(ApiResponse.class);
              ApiError error = response.getError();
              return Observable.error(new ApiException(error.getCode(), error.getName(), error));
            } catch (IOException ioException) {
              return Observable.error(ioException);
            }
          } else {
            return Observable.error(throwable);
          }
        });
  }
}
