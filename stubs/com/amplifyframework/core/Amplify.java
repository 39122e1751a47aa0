// Stand-in for the Amplify entry point: holds the Auth, Storage and Hub categories and wires the
// added plugins to them, for running the app off-device.
package com.amplifyframework.core;

import android.content.Context;

import com.amplifyframework.AmplifyException;
import com.amplifyframework.auth.AuthCategory;
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin;
import com.amplifyframework.core.plugin.Plugin;
import com.amplifyframework.hub.HubCategory;
import com.amplifyframework.hub.HubChannel;
import com.amplifyframework.hub.HubEvent;
import com.amplifyframework.storage.StorageCategory;
import com.amplifyframework.storage.s3.AWSS3StoragePlugin;

public final class Amplify {
    public static final AuthCategory Auth = new AuthCategory();
    public static final StorageCategory Storage = new StorageCategory();
    public static final HubCategory Hub = new HubCategory();

    private Amplify() {
    }

    public static synchronized void addPlugin(Plugin<?> plugin) throws AmplifyException {
        if (plugin instanceof AWSCognitoAuthPlugin) {
            Auth.addPlugin((AWSCognitoAuthPlugin) plugin);
        } else if (plugin instanceof AWSS3StoragePlugin) {
            Storage.addPlugin((AWSS3StoragePlugin) plugin);
        } else {
            throw new AmplifyException("No category takes the plugin " + plugin.getPluginKey(),
                    "Add an Auth or Storage plugin.");
        }
    }

    /**
     * Configures every added plugin with the application context. A second call (a new Application
     * object in the same process) binds the plugins to the new context; the user pool keeps its users.
     */
    public static synchronized void configure(Context context) throws AmplifyException {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Auth.configure(appContext);
        Storage.configure(appContext);
        Hub.publish(HubChannel.AUTH, HubEvent.create(InitializationStatus.SUCCEEDED));
        Hub.publish(HubChannel.STORAGE, HubEvent.create(InitializationStatus.SUCCEEDED));
    }
}
