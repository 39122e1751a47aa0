/*
 * Wraps ApplicationModule's DateUtils method as a Factory that needs no other dependency. get()
 * calls the module directly, and the static helper runs the same null check without a factory
 * instance.
 */
package com.talvafen.di.module;

import com.talvafen.utils.DateUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideDateUtilsFactory implements Factory<DateUtils> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideDateUtilsFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public DateUtils get() {
    return provideDateUtils(module);
  }

  public static ApplicationModule_ProvideDateUtilsFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideDateUtilsFactory(module);
  }

  public static DateUtils provideDateUtils(ApplicationModule instance) {
    // A null from the module becomes a NullPointerException with the fixed message, so consumers
    // never receive null.
    return Preconditions.checkNotNull(
        instance.provideDateUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
