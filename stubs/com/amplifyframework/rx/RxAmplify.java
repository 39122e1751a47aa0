// Stand-in for Amplify's RxJava 3 bindings: the Storage calls as Singles that run the call when
// subscribed, for running the app off-device.
package com.amplifyframework.rx;

import com.amplifyframework.core.Amplify;
import com.amplifyframework.storage.options.StorageUploadFileOptions;
import com.amplifyframework.storage.result.StorageUploadFileResult;

import java.io.File;

import io.reactivex.rxjava3.core.Single;

public final class RxAmplify {
    public static final RxStorageCategory Storage = new RxStorageCategory();

    private RxAmplify() {
    }

    public static final class RxStorageCategory {
        private RxStorageCategory() {
        }

        public RxProgressAwareSingleOperation<StorageUploadFileResult> uploadFile(String key, File local) {
            return uploadFile(key, local, StorageUploadFileOptions.defaultInstance());
        }

        public RxProgressAwareSingleOperation<StorageUploadFileResult> uploadFile(String key, File local,
                                                                                 StorageUploadFileOptions options) {
            // The upload runs without progress, and this operation has no progress stream, unlike
            // Amplify's, which also offers observeProgress.
            return new RxProgressAwareSingleOperation<>(Single.create(emitter ->
                    Amplify.Storage.uploadFile(key, local, options, emitter::onSuccess, emitter::onError)));
        }
    }

    public static final class RxProgressAwareSingleOperation<T> {
        private final Single<T> result;

        RxProgressAwareSingleOperation(Single<T> result) {
            this.result = result;
        }

        public Single<T> observeResult() {
            return result;
        }
    }
}
