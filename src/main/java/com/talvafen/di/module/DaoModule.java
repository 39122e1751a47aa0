/*
 * Provides the user data-access object, backed by its own private SharedPreferences file opened
 * from the application Context. Both are single instances, and the preferences carry a qualifier
 * name that keeps them apart from other SharedPreferences bindings.
 */
package com.talvafen.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvafen.dao.UserDao;
import com.talvafen.dao.impl.UserDaoImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module(includes = ApplicationModule.class)
public class DaoModule {

    /**
     * Keeps user data in a file separate from the alarm preferences file.
     */
    private static final String USER_PREFERENCES_NAME = "USER_PREFERENCES";

    @Provides
    @Singleton
    UserDao provideUserDao(@Named("UserDaoPreferences") SharedPreferences preferences){
        return new UserDaoImpl(preferences);
    }

    @Provides
    @Named("UserDaoPreferences")
    @Singleton
    SharedPreferences providePreferencesForDao(Context context) {
        return  context.getSharedPreferences(USER_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
