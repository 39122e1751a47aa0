/*
 * Supplies Utils from ApplicationModule; get asks the module through the static method, which
 * rejects a null with a NullPointerException.
 */
package com.talvafen.di.module;

import com.talvafen.utils.Utils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideUtilsFactory implements Factory<Utils> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideUtilsFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Utils get() {
    return provideUtils(module);
  }

  public static ApplicationModule_ProvideUtilsFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideUtilsFactory(module);
  }

  public static Utils provideUtils(ApplicationModule instance) {
    // The module constructs a new Utils on each call, so sharing one instance depends on how this
    // factory is wrapped.
    return Preconditions.checkNotNull(
        instance.provideUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
