// Stand-in for the Amplify S3 storage plugin: a file store on local disk (the folder "amplify-s3" in
// the app's files dir, or in java.io.tmpdir before configure), for running the app off-device.
// Objects sit under the key prefix of their access level, and the access rules of the pool's
// identities hold: "private/<id>/" is read and written only by user <id>, "protected/<id>/" is
// written only by user <id>, and every upload needs a signed-in user. A user's identity id is the
// user's sub. Results reach the callbacks on the calling thread; getUrl answers a file: URL.
// The bucket holds from the start the objects in the app's assets folder "amplify-s3": placeholder
// art, one solid colour a picture, for each key that the replacement server's seed names.
package com.amplifyframework.storage.s3;

import android.content.Context;
import android.content.res.AssetManager;

import com.amazonaws.services.s3.AmazonS3Client;
import com.amplifyframework.auth.AuthUser;
import com.amplifyframework.core.Amplify;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.core.plugin.Plugin;
import com.amplifyframework.storage.StorageAccessLevel;
import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.options.StorageDownloadFileOptions;
import com.amplifyframework.storage.options.StorageGetUrlOptions;
import com.amplifyframework.storage.options.StorageUploadFileOptions;
import com.amplifyframework.storage.result.StorageDownloadFileResult;
import com.amplifyframework.storage.result.StorageGetUrlResult;
import com.amplifyframework.storage.result.StorageTransferProgress;
import com.amplifyframework.storage.result.StorageUploadFileResult;
import com.amplifyframework.storage.s3.configuration.AWSS3PluginPrefixResolver;
import com.amplifyframework.storage.s3.configuration.AWSS3StoragePluginConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.util.concurrent.atomic.AtomicReference;

public final class AWSS3StoragePlugin implements Plugin<AmazonS3Client> {
    private static final String FOLDER = "amplify-s3";

    private final AWSS3PluginPrefixResolver prefixResolver;
    private volatile File root = new File(System.getProperty("java.io.tmpdir"), FOLDER);
    private AmazonS3Client escapeHatch;

    public AWSS3StoragePlugin() {
        this(AWSS3StoragePluginConfiguration.builder().build());
    }

    public AWSS3StoragePlugin(AWSS3StoragePluginConfiguration configuration) {
        AWSS3PluginPrefixResolver resolver = configuration.getAWSS3PluginPrefixResolver();
        this.prefixResolver = resolver != null ? resolver : AWSS3StoragePlugin::defaultPrefix;
    }

    @Override
    public String getPluginKey() {
        return "awsS3StoragePlugin";
    }

    /**
     * Amplify's plugin is configured from its JSON plugin configuration (bucket, region) as well
     * as the context; this one takes only the context, moves its store into the app's files dir
     * and seeds it from the assets.
     */
    @Override
    public void configure(Context context) throws StorageException {
        root = new File(context.getFilesDir(), FOLDER);
        holdAssets(context.getAssets(), FOLDER);
    }

    /** Copies the objects under this asset folder that the store does not hold yet. */
    private void holdAssets(AssetManager assets, String folder) throws StorageException {
        try {
            for (String name : assets.list(folder)) {
                String path = folder + "/" + name;
                File object = objectFile(path.substring(FOLDER.length() + 1));
                if (assets.list(path).length > 0) {
                    holdAssets(assets, path);
                } else if (!object.isFile()) {
                    object.getParentFile().mkdirs();
                    try (InputStream in = assets.open(path); OutputStream out = new FileOutputStream(object)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new StorageException("Could not copy the assets of " + folder + " into the store", e, "Check the disk.");
        }
    }

    @Override
    public synchronized AmazonS3Client getEscapeHatch() {
        if (escapeHatch == null) {
            escapeHatch = new LocalS3Client(this);
        }
        return escapeHatch;
    }

    public void uploadFile(String key, File local, StorageUploadFileOptions options,
                           Consumer<StorageTransferProgress> onProgress,
                           Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
        try {
            String ownId = currentIdentityId();
            if (ownId == null) {
                throw new StorageException("Uploading needs a signed-in user.", "Sign in first.");
            }
            String path = resolvePath(key, options.getAccessLevel(), options.getTargetIdentityId(), ownId);
            checkAccess(path, ownId, true);
            if (local == null || !local.isFile()) {
                throw new StorageException("The file to upload does not exist: " + local, "Pass an existing file.");
            }
            copy(local, objectFile(path), onProgress);
        } catch (StorageException e) {
            onError.accept(e);
            return;
        }
        onSuccess.accept(new StorageUploadFileResult(key));
    }

    public void downloadFile(String key, File local, StorageDownloadFileOptions options,
                             Consumer<StorageDownloadFileResult> onSuccess, Consumer<StorageException> onError) {
        try {
            String ownId = currentIdentityId();
            String path = resolvePath(key, options.getAccessLevel(), options.getTargetIdentityId(), ownId);
            checkAccess(path, ownId, false);
            File object = objectFile(path);
            if (!object.isFile()) {
                throw new StorageException("The specified key does not exist: " + path, "Check the key and the access level.");
            }
            copy(object, local, null);
        } catch (StorageException e) {
            onError.accept(e);
            return;
        }
        onSuccess.accept(new StorageDownloadFileResult(local));
    }

    /** Like a presigned URL, the answer does not say whether the object exists. */
    public void getUrl(String key, StorageGetUrlOptions options,
                       Consumer<StorageGetUrlResult> onSuccess, Consumer<StorageException> onError) {
        StorageGetUrlResult result;
        try {
            String ownId = currentIdentityId();
            String path = resolvePath(key, options.getAccessLevel(), options.getTargetIdentityId(), ownId);
            checkAccess(path, ownId, false);
            result = new StorageGetUrlResult(objectFile(path).toURI().toURL());
        } catch (StorageException e) {
            onError.accept(e);
            return;
        } catch (MalformedURLException e) {
            onError.accept(new StorageException("Could not make a URL for " + key, e, "Check the key."));
            return;
        }
        onSuccess.accept(result);
    }

    /** The file that holds the object at this full path (prefix included). */
    File objectFile(String path) {
        return new File(root, path);
    }

    private static void defaultPrefix(StorageAccessLevel accessLevel, String targetIdentity,
                                      Consumer<String> onSuccess, Consumer<StorageException> onError) {
        switch (accessLevel) {
            case PROTECTED:
                onSuccess.accept("protected/" + targetIdentity + "/");
                break;
            case PRIVATE:
                onSuccess.accept("private/" + targetIdentity + "/");
                break;
            default:
                onSuccess.accept("public/");
        }
    }

    /**
     * Amplify takes the identity id from the Cognito identity pool, not from the user's sub as
     * here; with no Auth plugin added this gives null instead of failing.
     */
    private static String currentIdentityId() {
        try {
            AuthUser user = Amplify.Auth.getCurrentUser();
            return user == null ? null : user.getUserId();
        } catch (IllegalStateException noAuthPlugin) {
            return null;
        }
    }

    private String resolvePath(String key, StorageAccessLevel accessLevel, String targetIdentityId, String ownId)
            throws StorageException {
        if (key == null || key.isEmpty()) {
            throw new StorageException("The key must not be empty.", "Pass a key.");
        }
        StorageAccessLevel level = accessLevel != null ? accessLevel : StorageAccessLevel.PUBLIC;
        String identity = targetIdentityId != null ? targetIdentityId : ownId;
        if (level != StorageAccessLevel.PUBLIC && identity == null) {
            throw new StorageException("No identity for the " + level + " access level.", "Sign in, or pass a target identity id.");
        }
        AtomicReference<String> prefix = new AtomicReference<>();
        AtomicReference<StorageException> error = new AtomicReference<>();
        prefixResolver.resolvePrefix(level, identity, prefix::set, error::set);
        if (error.get() != null) {
            throw error.get();
        }
        if (prefix.get() == null) {
            throw new StorageException("The prefix resolver gave no prefix.", "Answer every access level in the resolver.");
        }
        String path = prefix.get() + key;
        // S3 itself takes keys with '.' or '..' segments as plain names; here they are refused,
        // because the path becomes a file under the store folder and such a segment could lead out
        // of it.
        for (String segment : path.split("/")) {
            if (segment.equals("..") || segment.equals(".")) {
                throw new StorageException("Invalid key: " + key, "Use a key without '.' or '..' segments.");
            }
        }
        return path;
    }

    private static void checkAccess(String path, String ownId, boolean write) throws StorageException {
        String[] segments = path.split("/", 3);
        boolean ownArea = segments.length > 2 && segments[1].equals(ownId);
        if (segments[0].equals("private") && !ownArea
                || write && segments[0].equals("protected") && !ownArea) {
            throw new StorageException("Access Denied (Service: Amazon S3; Status Code: 403): " + path,
                    "Only the owner of this area may " + (write ? "write to" : "read") + " it.");
        }
    }

    private static void copy(File from, File to, Consumer<StorageTransferProgress> onProgress) throws StorageException {
        File parent = to.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.mkdirs() && !parent.isDirectory()) {
            throw new StorageException("Could not create the folder " + parent, "Check the disk.");
        }
        long total = from.length();
        long done = 0;
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[64 * 1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                done += n;
                if (onProgress != null) {
                    onProgress.accept(new StorageTransferProgress(done, total));
                }
            }
        } catch (IOException e) {
            throw new StorageException("Could not copy " + from + " to " + to, e, "Check the disk.");
        }
        if (onProgress != null && total == 0) {
            onProgress.accept(new StorageTransferProgress(0, 0));
        }
    }
}
