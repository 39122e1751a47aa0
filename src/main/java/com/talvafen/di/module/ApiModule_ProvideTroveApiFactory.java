/*
 * Bridges ApiModule's API method into a Dagger Factory. Each get() obtains a Retrofit from the
 * supplied provider and asks the module to create the API. The static helper throws a
 * NullPointerException if the module returns null.
 */
package com.talvafen.di.module;

import com.talvafen.network.TroveApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideTroveApiFactory implements Factory<TroveApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideTroveApiFactory(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TroveApi get() {
    // Nothing is cached here; every call reaches the module and, through it, Retrofit's create.
    return provideTroveApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideTroveApiFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideTroveApiFactory(module, retrofitProvider);
  }

  public static TroveApi provideTroveApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideTroveApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
