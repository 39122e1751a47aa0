/*
 * Fills the six shared fields of a TroveBaseFragment. injectMembers reads each of the six
 * providers once per call and hands the value to the matching static setter, in field order from
 * Utils to Navigator. Every field has two static setters, one taking the value and one taking a
 * provider, so a caller holding either can fill the same field.
 */
package com.talvafen.fragments.base;

import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.utils.DateUtils;
import com.talvafen.utils.RegExUtils;
import com.talvafen.utils.Utils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the six fields every TroveBaseFragment shares. Subclass injectors call the static setters
 * before their own, with an instance or with its provider.
 */
public final class TroveBaseFragment_MembersInjector implements MembersInjector<TroveBaseFragment> {
  /**
   * Providers are held rather than values, so nothing is created until injectMembers runs.
   */
  private final Provider<Utils> utilsProvider;

  private final Provider<RegExUtils> regExUtilsProvider;

  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<Navigator> navigatorProvider;

  public TroveBaseFragment_MembersInjector(Provider<Utils> utilsProvider,
      Provider<RegExUtils> regExUtilsProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DateUtils> dateUtilsProvider,
      Provider<Navigator> navigatorProvider) {
    this.utilsProvider = utilsProvider;
    this.regExUtilsProvider = regExUtilsProvider;
    this.troveApiFacadeProvider = troveApiFacadeProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, with the providers still unread.
   */
  public static MembersInjector<TroveBaseFragment> create(Provider<Utils> utilsProvider,
      Provider<RegExUtils> regExUtilsProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DateUtils> dateUtilsProvider,
      Provider<Navigator> navigatorProvider) {
    return new TroveBaseFragment_MembersInjector(utilsProvider, regExUtilsProvider, troveApiFacadeProvider, settingsManagerProvider, dateUtilsProvider, navigatorProvider);
  }

  /**
   * The fields are set in a fixed order, so a provider that throws leaves the later fields as they
   * were; for example, a failing TroveApiFacade provider leaves settingsManager, dateUtils and
   * navigator untouched.
   */
  @Override
  public void injectMembers(TroveBaseFragment instance) {
    injectUtils(instance, utilsProvider.get());
    injectRegExUtils(instance, regExUtilsProvider.get());
    injectTroveApiFacade(instance, troveApiFacadeProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDateUtils(instance, dateUtilsProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Overwrites whatever the field held, so if it is set twice the later value wins.
   */
  public static void injectUtils(TroveBaseFragment instance, Utils utils) {
    instance.utils = utils;
  }

  /**
   * Reads the provider exactly once, at this call; the field keeps that one value rather than the
   * provider, so later values from the provider never reach it.
   */
  public static void injectUtils(TroveBaseFragment instance, Provider<Utils> utilsProvider) {
    instance.utils = utilsProvider.get();
  }

  public static void injectRegExUtils(TroveBaseFragment instance, RegExUtils regExUtils) {
    instance.regExUtils = regExUtils;
  }

  public static void injectRegExUtils(TroveBaseFragment instance, Provider<RegExUtils> regExUtilsProvider) {
    instance.regExUtils = regExUtilsProvider.get();
  }

  /**
   * As with every pair here, the value form and the provider form end in the same field and differ
   * only in when get is called.
   */
  public static void injectTroveApiFacade(TroveBaseFragment instance, TroveApiFacade troveApiFacade) {
    instance.troveApiFacade = troveApiFacade;
  }

  public static void injectTroveApiFacade(TroveBaseFragment instance, Provider<TroveApiFacade> troveApiFacadeProvider) {
    instance.troveApiFacade = troveApiFacadeProvider.get();
  }

  public static void injectSettingsManager(TroveBaseFragment instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectSettingsManager(TroveBaseFragment instance, Provider<SettingsManager> settingsManagerProvider) {
    instance.settingsManager = settingsManagerProvider.get();
  }

  public static void injectDateUtils(TroveBaseFragment instance, DateUtils dateUtils) {
    instance.dateUtils = dateUtils;
  }

  public static void injectDateUtils(TroveBaseFragment instance, Provider<DateUtils> dateUtilsProvider) {
    instance.dateUtils = dateUtilsProvider.get();
  }

  public static void injectNavigator(TroveBaseFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * A provider that returns null sets navigator to null; nothing here checks for it.
   */
  public static void injectNavigator(TroveBaseFragment instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }
}
