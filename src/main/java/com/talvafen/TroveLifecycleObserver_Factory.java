/*
 * Creates TroveLifecycleObserver through its package-private constructor. The stateless factory is
 * shared through a holder class that is initialized on the first create(), while get() returns a
 * new observer on each call, leaving reuse to the caller.
 */
package com.talvafen;

import dagger.internal.Factory;

public final class TroveLifecycleObserver_Factory implements Factory<TroveLifecycleObserver> {
  @Override
  public TroveLifecycleObserver get() {
    return newInstance();
  }

  public static TroveLifecycleObserver_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TroveLifecycleObserver newInstance() {
    return new TroveLifecycleObserver();
  }

  private static final class InstanceHolder {
    private static final TroveLifecycleObserver_Factory INSTANCE = new TroveLifecycleObserver_Factory();
  }
}
