// Stand-in for Firebase Storage's progress listener, for running the app off-device.
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}
