/*
 * Adds one loader to Glide's registry, from ImageModel to an InputStream. prepend puts it ahead of
 * any loader already registered for these types, and handles accepts every ImageModel. Each load
 * gets a new ImageFetcherKt that supplies the stream.
 */
package com.talvafen.base.glide;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

/**
 * The app's Glide module: an {@link ImageModel} (a key in the file storage) loads through
 * {@link ImageFetcherKt}. The library manifest is not parsed.
 */
public final class TroveAppGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.prepend(ImageModel.class, InputStream.class, new ModelLoaderFactory<ImageModel, InputStream>() {
            @NonNull
            @Override
            public ModelLoader<ImageModel, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
                return new ModelLoader<ImageModel, InputStream>() {
                    @Nullable
                    @Override
                    public LoadData<InputStream> buildLoadData(@NonNull ImageModel model, int width, int height, @NonNull Options options) {
                        // Width, height and options play no part here: the key is the model
                        // itself, so loads of ImageModel values that are equal by equals and
                        // hashCode share cached data.
                        return new LoadData<>(new ObjectKey(model), new ImageFetcherKt(model));
                    }

                    @Override
                    public boolean handles(@NonNull ImageModel model) {
                        return true;
                    }
                };
            }

            // Nothing to release, since neither the factory nor its loaders hold state.
            @Override
            public void teardown() {
            }
        });
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
