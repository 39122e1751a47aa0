/*
 * Adapts the module's posts API provider to the Factory interface. get() fetches a TroveApi and a
 * SettingsManager from the stored providers and calls providePostsApiDataSource with them through
 * the static helper. The helper throws if the result is null. Because this class caches nothing,
 * each get() builds a separate PostsDataSource.
 */
package com.talvafen.di.module;

import com.talvafen.managers.SettingsManager;
import com.talvafen.network.TroveApi;
import com.talvafen.repository.source.PostsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidePostsApiDataSourceFactory implements Factory<PostsDataSource> {
  private final RepositoryModule module;

  private final Provider<TroveApi> apiProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public RepositoryModule_ProvidePostsApiDataSourceFactory(RepositoryModule module, Provider<TroveApi> apiProvider, Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public PostsDataSource get() {
    // Both providers are queried on every call, so their own scoping decides whether the same
    // client and settings objects are reused.
    return providePostsApiDataSource(module, apiProvider.get(), settingsManagerProvider.get());
  }

  public static RepositoryModule_ProvidePostsApiDataSourceFactory create(RepositoryModule module, Provider<TroveApi> apiProvider, Provider<SettingsManager> settingsManagerProvider) {
    return new RepositoryModule_ProvidePostsApiDataSourceFactory(module, apiProvider, settingsManagerProvider);
  }

  public static PostsDataSource providePostsApiDataSource(RepositoryModule instance, TroveApi api, SettingsManager settingsManager) {
    // Rejects a null return with NullPointerException instead of letting it reach an injection
    // site.
    return Preconditions.checkNotNull(instance.providePostsApiDataSource(api, settingsManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
