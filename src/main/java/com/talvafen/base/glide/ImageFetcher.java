/*
 * Feeds Glide an InputStream for an ImageModel by asking StorageService to download the file at
 * the model's key path with its options. loadData blocks in fetchStream until either download
 * callback has set downloadComplete. It then reports either the opened stream or the stored
 * exception. The callbacks and the loading thread share mInputStream, mLoadException and the
 * volatile flag. cleanup later closes the stream and clears it.
 */
package com.talvafen.base.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.talvafen.services.StorageService;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Data fetcher that turns a storage download into the stream Glide decodes.
 */
public class ImageFetcher implements DataFetcher<InputStream> {

    private final ImageModel imageModel;
    /**
     * Set by the success callback and closed and cleared in cleanup, which Glide calls once the
     * data has been used.
     */
    private InputStream mInputStream;
    /**
     * Set on a failed file open or on download failure. A non-null value makes loadData report
     * failure even if a stream exists.
     */
    private Exception mLoadException;
    /**
     * Volatile so that a write made from a callback thread is seen by the waiting loop in
     * fetchStream.
     */
    volatile boolean downloadComplete = false;

    public ImageFetcher(ImageModel imageModel) {
        this.imageModel = imageModel;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        // fetchStream waits for either callback. If the file could not be opened or the error
        // callback ran, the load is reported as failed.
        InputStream stream = fetchStream(imageModel);
        if (mLoadException != null) {
            callback.onLoadFailed(mLoadException);
        } else {
            callback.onDataReady(stream);
        }
    }

    @Override
    public void cleanup() {
        // Null when the download failed or has already been cleaned up, in which case there is
        // nothing to close.
        if (mInputStream != null) {
            try {
                mInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Cleared in finally, so a later cleanup call does not close the same stream
                // again, even if close threw.
                mInputStream = null;
            }
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        // REMOTE tells Glide that the bytes came from outside the device, which Glide's caching
        // strategy takes into account.
        return DataSource.REMOTE;
    }

    private InputStream fetchStream(final ImageModel imageModel) {
        StorageService.INSTANCE.downloadFile(
                imageModel.keyPath, imageModel.options,
                file -> {
                    try {
                        // Opens the downloaded local file. The stream stays open until cleanup.
                        mInputStream = new FileInputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        mLoadException = e;
                    }
                    downloadComplete = true;
                    // The callback type expects a return value, so null is returned with no
                    // meaning attached.
                    return null;
                }, value -> {
                    // The failure value is folded into the message of an IOException so Glide
                    // receives an Exception.
                    mLoadException = new IOException("Download failed: " + value);
                    downloadComplete = true;
                    return null;
                });

        while (!downloadComplete) {
            //spin block, NOT good
        }

        // On failure this is null or an unused stream, and loadData goes by mLoadException
        // instead.
        return mInputStream;
    }
}
