// Stand-in for a Firebase Storage location, for running the app off-device: objects are files under
// the local store's folder, and download URLs are their file: URLs.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

/**
 * Holds a slash-joined path under the store's root, and each operation acts on the file at that
 * path at once, on the calling thread.
 */
public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder child = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                child.append(child.length() > 0 ? "/" : "").append(segment);
            }
        }
        return new StorageReference(storage, child.toString());
    }

    public StorageReference getParent() {
        int slash = path.lastIndexOf('/');
        return path.isEmpty() ? null : new StorageReference(storage, slash < 0 ? "" : path.substring(0, slash));
    }

    public String getPath() {
        return "/" + path;
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public FirebaseStorage getStorage() {
        return storage;
    }

    /**
     * The whole copy runs before the task is made, on the caller's thread, unlike Firebase, which
     * uploads in the background; an I/O failure becomes a failed task.
     */
    public UploadTask putFile(Uri uri) {
        File target = file();
        long total = 0;
        Exception error = null;
        try (InputStream in = storage.openInput(uri)) {
            File parent = target.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("Could not create " + parent);
            }
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[64 * 1024];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    total += n;
                }
            }
        } catch (IOException e) {
            error = new StorageException("An unknown error occurred while uploading " + uri, e);
        }
        return new UploadTask(new UploadTask.TaskSnapshot(this, total, total, error == null ? metadataOf(target) : null), error);
    }

    public Task<Uri> getDownloadUrl() {
        File file = file();
        if (!file.isFile()) {
            return Tasks.forException(new StorageException("Object does not exist at location.",
                    new FileNotFoundException(getPath())));
        }
        return Tasks.forResult(Uri.fromFile(file));
    }

    public Task<StorageMetadata> getMetadata() {
        File file = file();
        if (!file.isFile()) {
            return Tasks.forException(new StorageException("Object does not exist at location.",
                    new FileNotFoundException(getPath())));
        }
        return Tasks.forResult(metadataOf(file));
    }

    public Task<Void> delete() {
        File file = file();
        if (!file.isFile() || !file.delete()) {
            return Tasks.forException(new StorageException("Object does not exist at location.",
                    new FileNotFoundException(getPath())));
        }
        return Tasks.forResult(null);
    }

    private File file() {
        return new File(storage.root(), path);
    }

    private StorageMetadata metadataOf(File file) {
        String contentType = URLConnection.guessContentTypeFromName(file.getName());
        // Creation and update times are both the file's last-modified time.
        return new StorageMetadata(path, file.length(), file.lastModified(), file.lastModified(),
                contentType != null ? contentType : "application/octet-stream");
    }

    @Override
    public String toString() {
        return "local-storage://" + path;
    }
}
