// Stand-in for the Amplify Storage category: hands each call to the added S3 plugin (a file store on
// local disk), for running the app off-device.
package com.amplifyframework.storage;

import android.content.Context;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.core.plugin.Plugin;
import com.amplifyframework.storage.options.StorageDownloadFileOptions;
import com.amplifyframework.storage.options.StorageGetUrlOptions;
import com.amplifyframework.storage.options.StorageUploadFileOptions;
import com.amplifyframework.storage.result.StorageDownloadFileResult;
import com.amplifyframework.storage.result.StorageGetUrlResult;
import com.amplifyframework.storage.result.StorageTransferProgress;
import com.amplifyframework.storage.result.StorageUploadFileResult;
import com.amplifyframework.storage.s3.AWSS3StoragePlugin;

import java.io.File;

public final class StorageCategory {
    private AWSS3StoragePlugin plugin;

    /**
     * Only one Storage plugin is kept, so adding another replaces the first, while Amplify's
     * category holds its plugins by key.
     */
    public synchronized void addPlugin(AWSS3StoragePlugin plugin) {
        this.plugin = plugin;
    }

    public synchronized void configure(Context context) throws StorageException {
        if (plugin != null) {
            plugin.configure(context);
        }
    }

    public synchronized Plugin<?> getPlugin(String pluginKey) {
        if (plugin == null || !plugin.getPluginKey().equals(pluginKey)) {
            throw new IllegalStateException("No Storage plugin with the key " + pluginKey + " was added.");
        }
        return plugin;
    }

    private synchronized AWSS3StoragePlugin plugin() {
        if (plugin == null) {
            throw new IllegalStateException("Tried to use the Storage category, but no Storage plugin was added.");
        }
        return plugin;
    }

    /**
     * These calls return nothing, whereas Amplify's Storage calls return an operation object for
     * the transfer.
     */
    public void getUrl(String key, StorageGetUrlOptions options,
                       Consumer<StorageGetUrlResult> onSuccess, Consumer<StorageException> onError) {
        plugin().getUrl(key, options, onSuccess, onError);
    }

    public void downloadFile(String key, File local, StorageDownloadFileOptions options,
                             Consumer<StorageDownloadFileResult> onSuccess, Consumer<StorageException> onError) {
        plugin().downloadFile(key, local, options, onSuccess, onError);
    }

    public void uploadFile(String key, File local, StorageUploadFileOptions options,
                           Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
        plugin().uploadFile(key, local, options, null, onSuccess, onError);
    }

    public void uploadFile(String key, File local, StorageUploadFileOptions options,
                           Consumer<StorageTransferProgress> onProgress,
                           Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
        plugin().uploadFile(key, local, options, onProgress, onSuccess, onError);
    }
}
