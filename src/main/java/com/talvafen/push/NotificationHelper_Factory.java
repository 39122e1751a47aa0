/*
 * Dagger factory that builds NotificationHelper from three providers: the application context, the
 * lifecycle observer and the event bus. The component calls create() once with the providers, then
 * get() each time a NotificationHelper is needed. The static newInstance() runs the constructor
 * directly and is shared by get() and by component code that already holds the dependencies.
 * Whether instances are shared across calls depends on the component's scoping.
 */
package com.talvafen.push;

import android.content.Context;

import com.talvafen.TroveLifecycleObserver;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class NotificationHelper_Factory implements Factory<NotificationHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<TroveLifecycleObserver> lifecycleObserverProvider;

  private final Provider<EventBus> eventBusProvider;

  public NotificationHelper_Factory(
      Provider<Context> contextProvider,
      Provider<TroveLifecycleObserver> lifecycleObserverProvider,
      Provider<EventBus> eventBusProvider) {
    this.contextProvider = contextProvider;
    this.lifecycleObserverProvider = lifecycleObserverProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Each call asks every provider for its value and runs the constructor again, so the factory
   * itself keeps no instance.
   */
  @Override
  public NotificationHelper get() {
    // The providers are asked in constructor argument order: context, lifecycle observer, then
    // event bus.
    return newInstance(contextProvider.get(), lifecycleObserverProvider.get(), eventBusProvider.get());
  }

  public static NotificationHelper_Factory create(
      Provider<Context> contextProvider,
      Provider<TroveLifecycleObserver> lifecycleObserverProvider,
      Provider<EventBus> eventBusProvider) {
    return new NotificationHelper_Factory(contextProvider, lifecycleObserverProvider, eventBusProvider);
  }

  /**
   * Passes the arguments straight to the constructor; no provider is involved.
   */
  public static NotificationHelper newInstance(
      Context context,
      TroveLifecycleObserver lifecycleObserver, EventBus eventBus) {
    return new NotificationHelper(context, lifecycleObserver, eventBus);
  }
}
