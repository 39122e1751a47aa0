/*
 * Saves and restores a ReportsDataFragment's isChildFragmentAdded flag in a Bundle through
 * Icepick's helper, under a key prefixed with this class's name. save writes the flag after the
 * superclass state; restore ignores a null bundle, which leaves the field at its default of false.
 */
package com.talvafen.fragments.main;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

/** @noinspection ALL*/
public class ReportsDataFragment$$Icepick<T extends ReportsDataFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper HELPER = new Injector.Helper("com.talvafen.fragments.main.ReportsDataFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.isChildFragmentAdded = HELPER.getBoolean(state, "isChildFragmentAdded");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    HELPER.putBoolean(state, "isChildFragmentAdded", target.isChildFragmentAdded);
  }
}
