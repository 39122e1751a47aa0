/*
 * Fills every injected field of a RoutineQuizActivity in superclass-first order. The two
 * TroveBaseActivity fields come first, then QuizActivity's settingsManager and eventBus through
 * that injector's static helpers, then this class's own eventBus. There are two EventBus providers
 * because the subclass field hides the parent's, and each field gets its value from its own
 * provider. create and the constructor only store the providers; each injectMembers call asks
 * every provider for a value.
 */
package com.talvafen.quiz;

import com.talvafen.activities.base.TroveBaseActivity_MembersInjector;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class RoutineQuizActivity_MembersInjector implements MembersInjector<RoutineQuizActivity> {
  private final Provider<SettingsManager> baseSettingsManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Feeds QuizActivity's eventBus field, which goToProducts posts to.
   */
  private final Provider<EventBus> quizEventBusProvider;

  private final Provider<EventBus> eventBusProvider;

  public RoutineQuizActivity_MembersInjector(
      Provider<SettingsManager> baseSettingsManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<EventBus> quizEventBusProvider,
      Provider<EventBus> eventBusProvider) {
    this.baseSettingsManagerProvider = baseSettingsManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.quizEventBusProvider = quizEventBusProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<RoutineQuizActivity> create(
      Provider<SettingsManager> baseSettingsManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<EventBus> quizEventBusProvider,
      Provider<EventBus> eventBusProvider) {
    return new RoutineQuizActivity_MembersInjector(
        baseSettingsManagerProvider,
        navigatorProvider,
        settingsManagerProvider,
        quizEventBusProvider,
        eventBusProvider);
  }

  @Override
  public void injectMembers(RoutineQuizActivity instance) {
    TroveBaseActivity_MembersInjector.injectSettingsManager(instance, baseSettingsManagerProvider.get());
    TroveBaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    QuizActivity_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    QuizActivity_MembersInjector.injectEventBus(instance, quizEventBusProvider.get());
    // Writes the subclass field, which showRoutineRecommendations posts to; it runs last, after
    // all inherited fields are set.
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectEventBus(RoutineQuizActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
