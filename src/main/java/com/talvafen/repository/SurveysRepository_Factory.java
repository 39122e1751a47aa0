/*
 * Dagger factory for SurveysRepository that holds providers for the API survey source, the API
 * facade and the user DAO. create only stores them. get() asks each provider for a value on every
 * call and passes the three to newInstance, which calls the constructor directly.
 */
package com.talvafen.repository;

import com.talvafen.dao.UserDao;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.repository.source.SurveysDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SurveysRepository_Factory implements Factory<SurveysRepository> {
  private final Provider<SurveysDataSource> apiDataSourceProvider;

  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<UserDao> userDaoProvider;

  public SurveysRepository_Factory(
      Provider<SurveysDataSource> apiDataSourceProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<UserDao> userDaoProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
    this.troveApiFacadeProvider = troveApiFacadeProvider;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public SurveysRepository get() {
    // The factory caches nothing itself, so whether repeated get() calls share dependencies
    // depends on how each provider is scoped.
    return newInstance(
        apiDataSourceProvider.get(), troveApiFacadeProvider.get(), userDaoProvider.get());
  }

  public static SurveysRepository_Factory create(
      Provider<SurveysDataSource> apiDataSourceProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<UserDao> userDaoProvider) {
    return new SurveysRepository_Factory(
        apiDataSourceProvider, troveApiFacadeProvider, userDaoProvider);
  }

  public static SurveysRepository newInstance(
      SurveysDataSource apiDataSource, TroveApiFacade troveApiFacade, UserDao userDao) {
    return new SurveysRepository(apiDataSource, troveApiFacade, userDao);
  }
}
