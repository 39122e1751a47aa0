package com.talvafen.di.module;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.talvafen.managers.SettingsManager;
import com.talvafen.utils.DateUtils;
import com.talvafen.utils.RegExUtils;
import com.talvafen.utils.Utils;

import dagger.Module;
import dagger.Provides;

import io.realm.Realm;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

/**
 * The application and what hangs off it: its Context, resources, the settings preferences, the
 * event bus, the shared helpers and Realm.
 */
@Module
public class ApplicationModule {

    /**
     * The file SettingsManager keeps the token and flags in; UserDao and the alarms use their own.
     */
    private static final String SETTINGS_PREFERENCES_NAME = "SETTINGS_PREFERENCES";

    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public Application provideApplication() {
        return application;
    }

    @Provides
    @Singleton
    public Context provideApplicationContext() {
        return application;
    }

    @Provides
    public Resources provideResources() {
        return application.getResources();
    }

    @Provides
    @Singleton
    public EventBus provideEventBus() {
        return EventBus.getDefault();
    }

    @Provides
    @Singleton
    public SharedPreferences provideSharedPreferences() {
        return application.getSharedPreferences(SETTINGS_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    public SettingsManager provideSettingsManager(SharedPreferences sharedPreferences) {
        return new SettingsManager(sharedPreferences);
    }

    @Provides
    @Singleton
    public Utils provideUtils() {
        return new Utils();
    }

    @Provides
    @Singleton
    public DateUtils provideDateUtils() {
        return new DateUtils(application);
    }

    @Provides
    @Singleton
    public RegExUtils provideRegExUtils() {
        return new RegExUtils();
    }

    /**
     * Not scoped: every injection opens its own Realm on the injecting thread, which the receiver
     * closes.
     */
    @Provides
    public Realm provideRealm() {
        return Realm.getDefaultInstance();
    }
}
