/*
 * Wraps ApplicationModule's RegExUtils method as a dependency-free Factory. get() delegates to the
 * static helper, which calls the module and rejects a null result.
 */
package com.talvafen.di.module;

import com.talvafen.utils.RegExUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideRegExUtilsFactory implements Factory<RegExUtils> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideRegExUtilsFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public RegExUtils get() {
    return provideRegExUtils(module);
  }

  public static ApplicationModule_ProvideRegExUtilsFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideRegExUtilsFactory(module);
  }

  public static RegExUtils provideRegExUtils(ApplicationModule instance) {
    // A null result throws a NullPointerException here instead of reaching an injection site.
    return Preconditions.checkNotNull(
        instance.provideRegExUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
