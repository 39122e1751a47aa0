/*
 * Dagger factory for TrovePointsRepository that holds five providers: two of the points data
 * source type, plus the API facade, the user DAO and the settings manager. create just stores
 * them. Each get() call pulls one value from every provider and hands them to newInstance in
 * constructor order.
 */
package com.talvafen.repository;

import com.talvafen.dao.UserDao;
import com.talvafen.managers.SettingsManager;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.repository.source.TrovePointsDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrovePointsRepository_Factory implements Factory<TrovePointsRepository> {
  private final Provider<TrovePointsDataSource> apiDataSourceProvider;

  /**
   * Shares its type with apiDataSourceProvider, so only its position in the argument lists keeps
   * the database role apart from the API role.
   */
  private final Provider<TrovePointsDataSource> databaseDataSourceProvider;

  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public TrovePointsRepository_Factory(
      Provider<TrovePointsDataSource> apiDataSourceProvider,
      Provider<TrovePointsDataSource> databaseDataSourceProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<UserDao> userDaoProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
    this.databaseDataSourceProvider = databaseDataSourceProvider;
    this.troveApiFacadeProvider = troveApiFacadeProvider;
    this.userDaoProvider = userDaoProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public TrovePointsRepository get() {
    // The order must match the constructor: API source, database source, facade, DAO, settings
    // manager.
    return newInstance(
        apiDataSourceProvider.get(),
        databaseDataSourceProvider.get(),
        troveApiFacadeProvider.get(),
        userDaoProvider.get(),
        settingsManagerProvider.get());
  }

  public static TrovePointsRepository_Factory create(
      Provider<TrovePointsDataSource> apiDataSourceProvider,
      Provider<TrovePointsDataSource> databaseDataSourceProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<UserDao> userDaoProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new TrovePointsRepository_Factory(
        apiDataSourceProvider,
        databaseDataSourceProvider,
        troveApiFacadeProvider,
        userDaoProvider,
        settingsManagerProvider);
  }

  /**
   * get() builds through this method, so the direct path and the provider-based path make the
   * repository with the same call.
   */
  public static TrovePointsRepository newInstance(
      TrovePointsDataSource apiDataSource,
      TrovePointsDataSource databaseDataSource,
      TroveApiFacade troveApiFacade,
      UserDao userDao,
      SettingsManager settingsManager) {
    return new TrovePointsRepository(
        apiDataSource, databaseDataSource, troveApiFacade, userDao, settingsManager);
  }
}
