/*
 * Supplies the SharedPreferences that DaoModule opens from a Context. get reads a Context from
 * contextProvider on each call and passes it, with the module, to the static
 * providePreferencesForDao, which asks the module and throws a NullPointerException with the given
 * message if it returned null.
 */
package com.talvafen.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvidePreferencesForDaoFactory implements Factory<SharedPreferences> {
  private final DaoModule module;

  private final Provider<Context> contextProvider;

  public DaoModule_ProvidePreferencesForDaoFactory(DaoModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is fetched before the module is called, so a Context provider that throws stops
    // the call before the module runs.
    return providePreferencesForDao(module, contextProvider.get());
  }

  public static DaoModule_ProvidePreferencesForDaoFactory create(DaoModule module, Provider<Context> contextProvider) {
    return new DaoModule_ProvidePreferencesForDaoFactory(module, contextProvider);
  }

  public static SharedPreferences providePreferencesForDao(DaoModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.providePreferencesForDao(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
