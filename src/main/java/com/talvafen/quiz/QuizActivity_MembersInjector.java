/*
 * Fills a QuizActivity's injected fields from four providers: first the TroveBaseActivity settings
 * manager and navigator through that class's static helpers, then this class's settingsManager and
 * eventBus. Each injectMembers call asks every provider for a fresh value. The static inject
 * methods are public, so RoutineQuizActivity_MembersInjector reuses them for the fields it
 * inherits.
 */
package com.talvafen.quiz;

import com.talvafen.activities.base.TroveBaseActivity_MembersInjector;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class QuizActivity_MembersInjector implements MembersInjector<QuizActivity> {
  /**
   * Supplies the value for the base activity's injection, separate from the provider for this
   * class's own settingsManager field.
   */
  private final Provider<SettingsManager> baseSettingsManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  public QuizActivity_MembersInjector(
      Provider<SettingsManager> baseSettingsManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<EventBus> eventBusProvider) {
    this.baseSettingsManagerProvider = baseSettingsManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<QuizActivity> create(
      Provider<SettingsManager> baseSettingsManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<EventBus> eventBusProvider) {
    return new QuizActivity_MembersInjector(
        baseSettingsManagerProvider,
        navigatorProvider,
        settingsManagerProvider,
        eventBusProvider);
  }

  @Override
  public void injectMembers(QuizActivity instance) {
    // Base-class fields are filled before this class's own fields.
    TroveBaseActivity_MembersInjector.injectSettingsManager(instance, baseSettingsManagerProvider.get());
    TroveBaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectSettingsManager(QuizActivity instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectEventBus(QuizActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
