/*
 * Dagger member injector for SkinReportsAdapter. injectMembers takes one value from each provider
 * and writes it into the adapter's public dateUtils and utils fields through the two static
 * helpers, which can also be called directly with ready-made values.
 */
package com.talvafen.adapters;

import com.talvafen.utils.DateUtils;
import com.talvafen.utils.Utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SkinReportsAdapter_MembersInjector implements MembersInjector<SkinReportsAdapter> {
  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<Utils> utilsProvider;

  public SkinReportsAdapter_MembersInjector(Provider<DateUtils> dateUtilsProvider,
      Provider<Utils> utilsProvider) {
    this.dateUtilsProvider = dateUtilsProvider;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<SkinReportsAdapter> create(Provider<DateUtils> dateUtilsProvider,
      Provider<Utils> utilsProvider) {
    return new SkinReportsAdapter_MembersInjector(dateUtilsProvider, utilsProvider);
  }

  /**
   * Calls get on each provider for every injection, so the scope of each binding decides whether
   * adapters share instances.
   */
  @Override
  public void injectMembers(SkinReportsAdapter instance) {
    injectDateUtils(instance, dateUtilsProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  public static void injectDateUtils(SkinReportsAdapter instance, DateUtils dateUtils) {
    instance.dateUtils = dateUtils;
  }

  public static void injectUtils(SkinReportsAdapter instance, Utils utils) {
    instance.utils = utils;
  }
}
