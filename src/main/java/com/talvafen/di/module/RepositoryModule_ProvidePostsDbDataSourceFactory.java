/*
 * Supplies the database-backed PostsDataSource. get() calls the module's providePostsDbDataSource
 * through the static helper, which null-checks the result; only the module reference is stored.
 */
package com.talvafen.di.module;

import com.talvafen.repository.source.PostsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvidePostsDbDataSourceFactory implements Factory<PostsDataSource> {
  private final RepositoryModule module;

  public RepositoryModule_ProvidePostsDbDataSourceFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public PostsDataSource get() {
    // The module method takes no arguments, so no providers are involved; each call builds a new
    // source.
    return providePostsDbDataSource(module);
  }

  public static RepositoryModule_ProvidePostsDbDataSourceFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvidePostsDbDataSourceFactory(module);
  }

  public static PostsDataSource providePostsDbDataSource(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.providePostsDbDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
