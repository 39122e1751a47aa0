/*
 * Glide model that carries a storage key path and download options for ImageFetcher. Equality and
 * hashing use only keyPath.
 */
package com.talvafen.base.glide;

import com.amplifyframework.storage.options.StorageDownloadFileOptions;

public class ImageModel {
    String keyPath;
    StorageDownloadFileOptions options;


    public ImageModel(){

    }
    public ImageModel(String keyPath, StorageDownloadFileOptions options) {
        this.keyPath = keyPath;
        this.options = options;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImageModel that = (ImageModel) o;

        // Options play no part here, so two models with the same key path and different options
        // compare equal and share a hash.
        return keyPath.equals(that.keyPath);
    }

    @Override
    public int hashCode() {
        return keyPath.hashCode();
    }

    public String getKeyPath() {
        return keyPath;
    }

    public StorageDownloadFileOptions getOptions() {
        return options;
    }

    public void setKeyPath(String keyPath) {
        this.keyPath = keyPath;
    }

    public void setOptions(StorageDownloadFileOptions options) {
        this.options = options;
    }
}
