/*
 * Constructs OrdersRepository for the dependency injection framework from a provider of the API
 * source and a provider of UserDao.
 */
package com.talvafen.repository;

import com.talvafen.dao.UserDao;
import com.talvafen.repository.source.OrdersDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrdersRepository_Factory implements Factory<OrdersRepository> {
  private final Provider<OrdersDataSource> apiDataSourceProvider;

  private final Provider<UserDao> userDaoProvider;

  public OrdersRepository_Factory(
      Provider<OrdersDataSource> apiDataSourceProvider, Provider<UserDao> userDaoProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public OrdersRepository get() {
    // Queries both providers on every call and returns a new repository; the factory holds no
    // instance.
    return newInstance(apiDataSourceProvider.get(), userDaoProvider.get());
  }

  public static OrdersRepository_Factory create(
      Provider<OrdersDataSource> apiDataSourceProvider, Provider<UserDao> userDaoProvider) {
    return new OrdersRepository_Factory(apiDataSourceProvider, userDaoProvider);
  }

  public static OrdersRepository newInstance(
      OrdersDataSource apiDataSource, UserDao userDao) {
    return new OrdersRepository(apiDataSource, userDao);
  }
}
