/*
 * Persists MainActivity's currentTabIndex across activity recreation. save lets the parent
 * injector write first and then stores the int. restore does nothing for a null Bundle; otherwise
 * it reads the value back before delegating.
 */
package com.talvafen.activities;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class MainActivity$$Icepick<T extends MainActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.talvafen.activities.MainActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.currentTabIndex = H.getInt(state, "currentTabIndex");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "currentTabIndex", target.currentTabIndex);
  }
}
