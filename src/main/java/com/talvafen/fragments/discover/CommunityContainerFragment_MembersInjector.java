/*
 * Fills the two injected fields of CommunityContainerFragment, userDao and eventBus, from
 * providers given at construction. injectMembers asks each provider once per call, so a provider
 * that makes new objects gives each fragment its own. The static inject methods do the same
 * assignment with a ready value, and they rely on both fields being non-private.
 */
package com.talvafen.fragments.discover;

import com.talvafen.dao.UserDao;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CommunityContainerFragment_MembersInjector implements MembersInjector<CommunityContainerFragment> {
  private final Provider<UserDao> userDaoProvider;

  private final Provider<EventBus> eventBusProvider;

  public CommunityContainerFragment_MembersInjector(Provider<UserDao> userDaoProvider,
      Provider<EventBus> eventBusProvider) {
    this.userDaoProvider = userDaoProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<CommunityContainerFragment> create(Provider<UserDao> userDaoProvider,
      Provider<EventBus> eventBusProvider) {
    return new CommunityContainerFragment_MembersInjector(userDaoProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(CommunityContainerFragment instance) {
    injectUserDao(instance, userDaoProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectUserDao(CommunityContainerFragment instance, UserDao userDao) {
    instance.userDao = userDao;
  }

  public static void injectEventBus(CommunityContainerFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
