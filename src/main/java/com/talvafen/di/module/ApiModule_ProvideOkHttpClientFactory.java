/*
 * Supplies an OkHttpClient by calling ApiModule with a Context drawn from the injected provider on
 * each get call. A null from the module is rejected with a NullPointerException.
 */
package com.talvafen.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  public ApiModule_ProvideOkHttpClientFactory(ApiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call goes back to the module, so this factory holds no client of its own.
    return provideOkHttpClient(module, contextProvider.get());
  }

  public static ApiModule_ProvideOkHttpClientFactory create(ApiModule module, Provider<Context> contextProvider) {
    return new ApiModule_ProvideOkHttpClientFactory(module, contextProvider);
  }

  public static OkHttpClient provideOkHttpClient(ApiModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
