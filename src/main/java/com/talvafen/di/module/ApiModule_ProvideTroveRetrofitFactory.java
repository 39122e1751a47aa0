/*
 * Supplies the Retrofit that ApiModule builds from an OkHttpClient and a Gson. get keeps no result
 * of its own: each call reads both providers and passes their values, with the module, to the
 * static provideTroveRetrofit, which asks the module and refuses a null.
 */
package com.talvafen.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ApiModule_ProvideTroveRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public ApiModule_ProvideTroveRetrofitFactory(ApiModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideTroveRetrofit(module, okHttpClientProvider.get(), gsonProvider.get());
  }

  public static ApiModule_ProvideTroveRetrofitFactory create(ApiModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new ApiModule_ProvideTroveRetrofitFactory(module, okHttpClientProvider, gsonProvider);
  }

  public static Retrofit provideTroveRetrofit(ApiModule instance, OkHttpClient okHttpClient, Gson gson) {
    // A null from the module stops here as a NullPointerException with this message, instead of
    // reaching whoever injected the Retrofit.
    return Preconditions.checkNotNull(
        instance.provideTroveRetrofit(okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
