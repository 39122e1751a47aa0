/*
 * Fills the injected fields of SettingsFragment through Dagger's MembersInjector interface. The
 * constructor stores nine providers. injectMembers first hands six of them to
 * TroveBaseFragment_MembersInjector for the fields declared in the base class, then sets the three
 * fields SettingsFragment declares itself. Each call asks every provider for one value, so after a
 * normal return every inherited and own field has been assigned.
 */
package com.talvafen.fragments;

import com.talvafen.alarm.impl.SkinLogAlarm;
import com.talvafen.alarm.impl.WeeklyAlarm;
import com.talvafen.dao.UserDao;
import com.talvafen.fragments.base.TroveBaseFragment_MembersInjector;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.utils.DateUtils;
import com.talvafen.utils.RegExUtils;
import com.talvafen.utils.Utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<Utils> utilsProvider;

  private final Provider<RegExUtils> regExUtilsProvider;

  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<WeeklyAlarm> weeklyAlarmProvider;

  private final Provider<SkinLogAlarm> skinLogAlarmProvider;

  /**
   * Providers for base-class fields come first, then this class's own, matching the order in which
   * injectMembers uses them.
   */
  public SettingsFragment_MembersInjector(
      Provider<Utils> utilsProvider,
      Provider<RegExUtils> regExUtilsProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DateUtils> dateUtilsProvider,
      Provider<Navigator> navigatorProvider,
      Provider<UserDao> userDaoProvider,
      Provider<WeeklyAlarm> weeklyAlarmProvider,
      Provider<SkinLogAlarm> skinLogAlarmProvider) {
    this.utilsProvider = utilsProvider;
    this.regExUtilsProvider = regExUtilsProvider;
    this.troveApiFacadeProvider = troveApiFacadeProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.navigatorProvider = navigatorProvider;
    this.userDaoProvider = userDaoProvider;
    this.weeklyAlarmProvider = weeklyAlarmProvider;
    this.skinLogAlarmProvider = skinLogAlarmProvider;
  }

  /**
   * Static factory that forwards to the constructor unchanged.
   */
  public static MembersInjector<SettingsFragment> create(
      Provider<Utils> utilsProvider,
      Provider<RegExUtils> regExUtilsProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DateUtils> dateUtilsProvider,
      Provider<Navigator> navigatorProvider,
      Provider<UserDao> userDaoProvider,
      Provider<WeeklyAlarm> weeklyAlarmProvider,
      Provider<SkinLogAlarm> skinLogAlarmProvider) {
    return new SettingsFragment_MembersInjector(
        utilsProvider,
        regExUtilsProvider,
        troveApiFacadeProvider,
        settingsManagerProvider,
        dateUtilsProvider,
        navigatorProvider,
        userDaoProvider,
        weeklyAlarmProvider,
        skinLogAlarmProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Inherited fields are injected before the subclass's own, so by the time userDao is set,
    // utils, navigator and the other base fields already hold values.
    TroveBaseFragment_MembersInjector.injectUtils(instance, utilsProvider.get());
    TroveBaseFragment_MembersInjector.injectRegExUtils(instance, regExUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectTroveApiFacade(
        instance, troveApiFacadeProvider.get());
    TroveBaseFragment_MembersInjector.injectSettingsManager(
        instance, settingsManagerProvider.get());
    TroveBaseFragment_MembersInjector.injectDateUtils(instance, dateUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectUserDao(instance, userDaoProvider.get());
    injectWeeklyAlarm(instance, weeklyAlarmProvider.get());
    injectSkinLogAlarm(instance, skinLogAlarmProvider.get());
  }

  /**
   * Package-private field access, so this must stay in com.talvafen.fragments.
   */
  public static void injectUserDao(SettingsFragment instance, UserDao userDao) {
    instance.userDao = userDao;
  }

  /**
   * Like the other inject methods, this overwrites the field on every call with no null check, so
   * a provider returning null leaves the field null.
   */
  public static void injectWeeklyAlarm(SettingsFragment instance, WeeklyAlarm weeklyAlarm) {
    instance.weeklyAlarm = weeklyAlarm;
  }

  public static void injectSkinLogAlarm(SettingsFragment instance, SkinLogAlarm skinLogAlarm) {
    instance.skinLogAlarm = skinLogAlarm;
  }
}
