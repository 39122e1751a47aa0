// Stand-in for the S3 client behind the storage plugin's escape hatch: answers object metadata and
// URLs from the local file store, for running the app off-device.
package com.amplifyframework.storage.s3;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.ObjectMetadata;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

final class LocalS3Client extends AmazonS3Client {
    private final AWSS3StoragePlugin store;

    LocalS3Client(AWSS3StoragePlugin store) {
        super(new BasicAWSCredentials("local", "local"));
        this.store = store;
    }

    /** The store keeps one bucket, so every bucket name reads from it. */
    @Override
    public ObjectMetadata getObjectMetadata(String bucketName, String key) {
        // The key is looked up in the local store and bucketName is never read, unlike
        // AmazonS3Client, which sends a HEAD request for the object to the named bucket.
        File file = store.objectFile(key);
        if (!file.isFile()) {
            AmazonServiceException notFound = new AmazonServiceException("Not Found (Service: Amazon S3; Status Code: 404)");
            notFound.setStatusCode(404);
            notFound.setErrorCode("404 Not Found");
            throw notFound;
        }
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentLength(file.length());
        metadata.setLastModified(new Date(file.lastModified()));
        String contentType = URLConnection.guessContentTypeFromName(file.getName());
        metadata.setContentType(contentType != null ? contentType : "application/octet-stream");
        metadata.setHeader("ETag", md5Hex(file));
        return metadata;
    }

    /** Local files need no signature: the URL is the file's own, whatever the expiry. */
    @Override
    public URL generatePresignedUrl(String bucketName, String key, Date expiration) {
        try {
            // AmazonS3Client would build a signed HTTPS URL for the named bucket instead; here
            // bucketName is not read either.
            return store.objectFile(key).toURI().toURL();
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String md5Hex(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
