/*
 * Sets ReportsDataFragment's eventBus field from a Dagger provider, calling get() on each
 * injectMembers; the field has no access modifier, so the assignment works only from this package.
 */
package com.talvafen.fragments.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ReportsDataFragment_MembersInjector implements MembersInjector<ReportsDataFragment> {
  private final Provider<EventBus> eventBusProvider;

  public ReportsDataFragment_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<ReportsDataFragment> create(Provider<EventBus> eventBusProvider) {
    return new ReportsDataFragment_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(ReportsDataFragment instance) {
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectEventBus(ReportsDataFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
