/*
 * Sets the two injected fields of SelectWellBeingDateActivity, the EventBus and the Realm, from
 * providers held since construction. injectMembers fetches one value from each provider per call,
 * event bus first, and hands it to a static setter. The static setters can also be called alone to
 * assign one field.
 */
package com.talvafen.activities;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SelectWellBeingDateActivity_MembersInjector implements MembersInjector<SelectWellBeingDateActivity> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<Realm> realmProvider;

  public SelectWellBeingDateActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<Realm> realmProvider) {
    this.eventBusProvider = eventBusProvider;
    this.realmProvider = realmProvider;
  }

  public static MembersInjector<SelectWellBeingDateActivity> create(
      Provider<EventBus> eventBusProvider, Provider<Realm> realmProvider) {
    return new SelectWellBeingDateActivity_MembersInjector(eventBusProvider, realmProvider);
  }

  @Override
  public void injectMembers(SelectWellBeingDateActivity instance) {
    injectEventBus(instance, eventBusProvider.get());
    injectRealm(instance, realmProvider.get());
  }

  public static void injectEventBus(SelectWellBeingDateActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectRealm(SelectWellBeingDateActivity instance, Realm realm) {
    instance.realm = realm;
  }
}
