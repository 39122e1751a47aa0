/*
 * Combines the network API from ApiModule with the SettingsManager from ApplicationModule into one
 * shared TroveApiFacade implementation.
 */
package com.talvafen.di.module;

import com.talvafen.managers.SettingsManager;
import com.talvafen.network.TroveApi;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.network.facade.impl.TroveApiFacadeImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(includes = {ApiModule.class, ApplicationModule.class})
public class FacadeModule {
    @Provides
    @Singleton
    public TroveApiFacade provideTroveApiFacade(TroveApi api, SettingsManager settingsManager) {
        return new TroveApiFacadeImpl(api,settingsManager);
    }
}
