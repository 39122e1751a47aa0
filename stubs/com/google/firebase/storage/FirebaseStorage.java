// Stand-in for Firebase Storage, for running the app off-device: a file store in the folder
// "firebase-storage" of the app's files dir (java.io.tmpdir when no FirebaseApp was initialized).
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Gives StorageReferences rooted at one local folder; root() and openInput serve them for file
 * paths and uploads.
 */
public final class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();
    private static final String FOLDER = "firebase-storage";

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    public StorageReference getReference(String location) {
        return getReference().child(location);
    }

    /** Takes a gs://bucket/path URL, or a path within the store. */
    public StorageReference getReferenceFromUrl(String fullUrl) {
        // The bucket name is ignored and https URLs are refused, while Firebase checks the bucket
        // against the app's.
        Uri uri = Uri.parse(fullUrl);
        if ("gs".equals(uri.getScheme())) {
            return getReference().child(uri.getPath() != null ? uri.getPath() : "");
        }
        if (uri.getScheme() != null) {
            throw new IllegalArgumentException("The storage Uri could not be parsed: " + fullUrl);
        }
        return getReference().child(fullUrl);
    }

    File root() {
        try {
            return new File(FirebaseApp.getInstance().getApplicationContext().getFilesDir(), FOLDER);
        } catch (IllegalStateException notInitialized) {
            return new File(System.getProperty("java.io.tmpdir"), FOLDER);
        }
    }

    InputStream openInput(Uri uri) throws IOException {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        Context context = FirebaseApp.getInstance().getApplicationContext();
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Could not open " + uri);
        }
        return in;
    }
}
