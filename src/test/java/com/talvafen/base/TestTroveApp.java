package com.talvafen.base;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.talvafen.data.AppDatabase;
import com.talvafen.data.Repositories;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * TroveApp as a device starts it, for Robolectric, which uses this class in TroveApp's place: the
 * replacement API server is up before the app builds its HTTP client, and WorkManager is
 * initialised as the initializer provider of the manifest does on a device (Robolectric installs
 * no content provider by itself). Each test gets a new app in the same class loader, so the
 * process-wide singletons that a new process would not have yet are cleared first; EventBus's lock
 * is held until the app has installed its bus, so that a thread left over from the last test
 * cannot create the default bus in between.
 */
public class TestTroveApp extends TroveApp {

    @Override
    public void onCreate() {
        synchronized (EventBus.class) {
            start();
        }
    }

    private void start() {
        backend.Backend.start();
        if (AppDatabase.getInstance() != null) {
            AppDatabase.getInstance().close();
        }
        clear(AppDatabase.class, "instance");
        clear(Repositories.class, "instance");
        clear(EventBus.class, "defaultInstance");
        WorkManagerImpl.setDelegate(null);
        WorkManager.initialize(this, new Configuration.Builder().build());
        super.onCreate();
    }

    private static void clear(Class<?> owner, String staticField) {
        try {
            Field field = owner.getDeclaredField(staticField);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
