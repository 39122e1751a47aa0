/*
 * Fills the five injected fields of an UpdateEmailFragment from Dagger providers. create is a
 * static factory that only wraps the constructor. injectMembers asks each stored provider for a
 * value with get() and passes it to the matching static setter, which writes straight into the
 * fragment's field. Because the setters assign fields directly, those fields in
 * UpdateEmailFragment must be visible from this package. The setters are public and static, so
 * they can also be called on their own without building an injector.
 */
package com.talvafen.fragments.discover;

import com.talvafen.dao.UserDao;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("unused")
public final class UpdateEmailFragment_MembersInjector implements MembersInjector<UpdateEmailFragment> {
  /**
   * Providers are kept rather than values, so each injectMembers call asks them afresh; whether
   * two fragments end up sharing one object is decided by each provider's binding, not here.
   */
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<EventBus> eventBusProvider;

  public UpdateEmailFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<UserDao> userDaoProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider, Provider<EventBus> eventBusProvider) {
    this.navigatorProvider = navigatorProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.userDaoProvider = userDaoProvider;
    this.troveApiFacadeProvider = troveApiFacadeProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<UpdateEmailFragment> create(Provider<Navigator> navigatorProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<UserDao> userDaoProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider, Provider<EventBus> eventBusProvider) {
    return new UpdateEmailFragment_MembersInjector(navigatorProvider, settingsManagerProvider, userDaoProvider, troveApiFacadeProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(UpdateEmailFragment instance) {
    // Each get() runs before its setter, in this fixed order, so a provider that throws leaves the
    // fields before it assigned and the ones after it untouched.
    injectNavigator(instance, navigatorProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectUserDao(instance, userDaoProvider.get());
    injectTroveApiFacade(instance, troveApiFacadeProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectNavigator(UpdateEmailFragment instance, Navigator navigator) {
    // Plain assignment: any earlier value is overwritten, and a null from the caller is stored as
    // is.
    instance.navigator = navigator;
  }

  public static void injectSettingsManager(UpdateEmailFragment instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectUserDao(UpdateEmailFragment instance, UserDao userDao) {
    instance.userDao = userDao;
  }

  public static void injectTroveApiFacade(UpdateEmailFragment instance,
      TroveApiFacade troveApiFacade) {
    instance.troveApiFacade = troveApiFacade;
  }

  public static void injectEventBus(UpdateEmailFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
