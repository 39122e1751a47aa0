/*
 * Supplies the Gson that ApiModule builds; get keeps nothing, so each call asks the module again
 * through providesGson.
 */
package com.talvafen.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvidesGsonFactory implements Factory<Gson> {
  private final ApiModule module;

  public ApiModule_ProvidesGsonFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return providesGson(module);
  }

  public static ApiModule_ProvidesGsonFactory create(ApiModule module) {
    return new ApiModule_ProvidesGsonFactory(module);
  }

  public static Gson providesGson(ApiModule instance) {
    // A null from the module throws a NullPointerException here, carrying the message below.
    return Preconditions.checkNotNull(
        instance.providesGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
