/*
 * Fills the injected members of a FullscreenSelfieActivity from two providers fixed at
 * construction: a settings manager and a navigator. Both members are set through static helpers of
 * the base activity's injector, so no field is written here directly.
 */
package com.talvafen.activities;

import com.talvafen.activities.base.TroveBaseActivity_MembersInjector;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullscreenSelfieActivity_MembersInjector implements MembersInjector<FullscreenSelfieActivity> {
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  public FullscreenSelfieActivity_MembersInjector(Provider<SettingsManager> settingsManagerProvider,
      Provider<Navigator> navigatorProvider) {  
    this.settingsManagerProvider = settingsManagerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Static factory that gives the same result as the constructor but returns the object typed as
   * the MembersInjector interface.
   */
  public static MembersInjector<FullscreenSelfieActivity> create(Provider<SettingsManager> settingsManagerProvider, Provider<Navigator> navigatorProvider) {  
      return new FullscreenSelfieActivity_MembersInjector(settingsManagerProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(FullscreenSelfieActivity instance) {  
    // A null target fails at once with NullPointerException, before either helper is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    TroveBaseActivity_MembersInjector.injectSettingsManager(instance, settingsManagerProvider);
    TroveBaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
  }
}
