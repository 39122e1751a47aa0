// Stand-in for a Firebase Storage upload, for running the app off-device. The upload has finished
// when putFile returns; listeners added afterwards hear its outcome (and its final progress) at once.
package com.google.firebase.storage;

import android.app.Activity;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

/**
 * Wraps an upload that has already finished inside putFile; the success, failure and completion
 * listeners and the continuations are handed to a task that already holds that outcome.
 */
public class UploadTask extends Task<UploadTask.TaskSnapshot> {
    private final Task<TaskSnapshot> outcome;
    private final TaskSnapshot snapshot;

    UploadTask(TaskSnapshot snapshot, Exception error) {
        this.snapshot = snapshot;
        this.outcome = error == null ? Tasks.forResult(snapshot) : Tasks.forException(error);
    }

    /**
     * Calls the listener once, right away, on the calling thread, with the final snapshot;
     * Firebase reports progress as bytes move, on the main thread unless given an executor.
     */
    public UploadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        listener.onProgress(snapshot);
        return this;
    }

    /**
     * Always complete and never cancelled, since there is no running upload to wait for, pause or
     * cancel.
     */
    @Override public boolean isComplete() { return true; }
    @Override public boolean isSuccessful() { return outcome.isSuccessful(); }
    @Override public boolean isCanceled() { return false; }
    @Override public TaskSnapshot getResult() { return outcome.getResult(); }
    @Override public <X extends Throwable> TaskSnapshot getResult(Class<X> type) throws X { return outcome.getResult(type); }
    @Override public Exception getException() { return outcome.getException(); }

    @Override
    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        outcome.addOnSuccessListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Executor executor, OnSuccessListener<? super TaskSnapshot> listener) {
        outcome.addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Activity activity, OnSuccessListener<? super TaskSnapshot> listener) {
        outcome.addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(OnFailureListener listener) {
        outcome.addOnFailureListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Executor executor, OnFailureListener listener) {
        outcome.addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Activity activity, OnFailureListener listener) {
        outcome.addOnFailureListener(activity, listener);
        return this;
    }

    @Override
    public UploadTask addOnCompleteListener(OnCompleteListener<TaskSnapshot> listener) {
        outcome.addOnCompleteListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnCompleteListener(Activity activity, OnCompleteListener<TaskSnapshot> listener) {
        outcome.addOnCompleteListener(activity, listener);
        return this;
    }

    @Override
    public <R> Task<R> continueWith(Continuation<TaskSnapshot, R> continuation) {
        return outcome.continueWith(continuation);
    }

    @Override
    public <R> Task<R> continueWithTask(Continuation<TaskSnapshot, Task<R>> continuation) {
        return outcome.continueWithTask(continuation);
    }

    public static class TaskSnapshot {
        private final StorageReference storage;
        private final long bytesTransferred;
        private final long totalByteCount;
        private final StorageMetadata metadata;

        TaskSnapshot(StorageReference storage, long bytesTransferred, long totalByteCount, StorageMetadata metadata) {
            this.storage = storage;
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
            this.metadata = metadata;
        }

        public StorageReference getStorage() {
            return storage;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }

        public StorageMetadata getMetadata() {
            return metadata;
        }
    }
}
