package com.talvafen.navigation;

import dagger.internal.Factory;

/**
 * Navigator has no dependencies. get() returns a new navigator on each call; the component applies
 * singleton scope.
 */
public final class Navigator_Factory implements Factory<Navigator> {
  @Override
  public Navigator get() {
    return newInstance();
  }

  public static Navigator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Navigator newInstance() {
    return new Navigator();
  }

  private static final class InstanceHolder {
    private static final Navigator_Factory INSTANCE = new Navigator_Factory();
  }
}
