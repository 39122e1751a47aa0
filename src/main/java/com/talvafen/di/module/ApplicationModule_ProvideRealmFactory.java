/*
 * Supplies a Realm from ApplicationModule, asking the module on every get and rejecting a null
 * with a NullPointerException.
 */
package com.talvafen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

public final class ApplicationModule_ProvideRealmFactory implements Factory<Realm> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideRealmFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Realm get() {
    return provideRealm(module);
  }

  public static ApplicationModule_ProvideRealmFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideRealmFactory(module);
  }

  public static Realm provideRealm(ApplicationModule instance) {
    // The module opens Realm.getDefaultInstance() on each call, on the calling thread, and nothing
    // here keeps or closes it.
    return Preconditions.checkNotNull(
        instance.provideRealm(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
