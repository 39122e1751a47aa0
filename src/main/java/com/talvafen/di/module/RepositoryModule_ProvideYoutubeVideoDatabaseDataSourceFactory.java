/*
 * Supplies a VideosDataSource from RepositoryModule's no-argument
 * provideYoutubeVideoDatabaseDataSource, with no other dependencies to resolve. get() forwards to
 * the static method and keeps nothing, so every call reaches the module.
 */
package com.talvafen.di.module;

import com.talvafen.repository.source.VideosDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideYoutubeVideoDatabaseDataSourceFactory
    implements Factory<VideosDataSource> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideYoutubeVideoDatabaseDataSourceFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public VideosDataSource get() {
    return provideYoutubeVideoDatabaseDataSource(module);
  }

  public static RepositoryModule_ProvideYoutubeVideoDatabaseDataSourceFactory create(
      RepositoryModule module) {
    return new RepositoryModule_ProvideYoutubeVideoDatabaseDataSourceFactory(module);
  }

  public static VideosDataSource provideYoutubeVideoDatabaseDataSource(RepositoryModule instance) {
    // A null from the module is turned into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideYoutubeVideoDatabaseDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
