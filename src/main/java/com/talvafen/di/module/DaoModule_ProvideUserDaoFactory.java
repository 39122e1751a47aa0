/*
 * Adapts DaoModule's UserDao method to a Dagger Factory. get() takes SharedPreferences from its
 * provider and hands them to the module. The static helper rejects a null result with a
 * NullPointerException.
 */
package com.talvafen.di.module;

import android.content.SharedPreferences;

import com.talvafen.dao.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideUserDaoFactory implements Factory<UserDao> {
  private final DaoModule module;

  /**
   * The qualifier is declared on DaoModule's parameter; here the dependency is a plain provider
   * that the component wires to that qualified binding.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public DaoModule_ProvideUserDaoFactory(
      DaoModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UserDao get() {
    // No instance is kept; each get() builds through the module again.
    return provideUserDao(module, preferencesProvider.get());
  }

  public static DaoModule_ProvideUserDaoFactory create(
      DaoModule module, Provider<SharedPreferences> preferencesProvider) {
    return new DaoModule_ProvideUserDaoFactory(module, preferencesProvider);
  }

  public static UserDao provideUserDao(DaoModule instance, SharedPreferences preferences) {
    return Preconditions.checkNotNull(
        instance.provideUserDao(preferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
