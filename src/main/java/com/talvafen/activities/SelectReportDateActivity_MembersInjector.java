/*
 * Sets the picker's event bus and Realm fields from their providers, asking each provider for a
 * value on every injectMembers call. The static helpers let each field be assigned on its own;
 * they need the fields to be visible to this package.
 */
package com.talvafen.activities;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SelectReportDateActivity_MembersInjector
    implements MembersInjector<SelectReportDateActivity> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<Realm> realmProvider;

  public SelectReportDateActivity_MembersInjector(
      Provider<EventBus> eventBusProvider, Provider<Realm> realmProvider) {
    this.eventBusProvider = eventBusProvider;
    this.realmProvider = realmProvider;
  }

  public static MembersInjector<SelectReportDateActivity> create(
      Provider<EventBus> eventBusProvider, Provider<Realm> realmProvider) {
    // create only wraps the constructor; the providers are not resolved until injectMembers runs.
    return new SelectReportDateActivity_MembersInjector(eventBusProvider, realmProvider);
  }

  @Override
  public void injectMembers(SelectReportDateActivity instance) {
    injectEventBus(instance, eventBusProvider.get());
    injectRealm(instance, realmProvider.get());
  }

  public static void injectEventBus(SelectReportDateActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectRealm(SelectReportDateActivity instance, Realm realm) {
    instance.realm = realm;
  }
}
