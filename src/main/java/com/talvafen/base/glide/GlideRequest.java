/*
 * A Glide request builder whose option methods keep the GlideRequest type through a chain. Each
 * override calls the RequestBuilder method and casts the result. The cast holds because the
 * superclass returns either this builder or a clone of it, and clone keeps the runtime class. The
 * final group hands this builder to static TroveGlideExtension methods and casts their result back
 * the same way. Both constructors are package-private, so instances come only from code in this
 * package.
 */
package com.talvafen.base.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * {@link RequestBuilder} subclass that returns its own type from every option and exposes the
 * {@link TroveGlideExtension} options.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

  /**
   * Copies another builder's options under a new result class; getDownloadOnlyRequest uses it to
   * make a File request.
   */
  GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /**
   * Takes the Glide instance, the owning RequestManager, the result class and a context.
   */
  GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @NonNull
  @Override
  protected GlideRequest<File> getDownloadOnlyRequest() {
    // A File-typed copy with DOWNLOAD_ONLY_OPTIONS applied, so download-only chains keep the
    // GlideRequest type.
    return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
    // Scales the target size: 0.5 with a 200x100 target loads 100x50. Glide rejects values outside
    // 0 to 1.
    return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> useAnimationPool(boolean useAnimationPool) {
    return (GlideRequest<TranscodeType>) super.useAnimationPool(useAnimationPool);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    // When true, the load fails instead of fetching if nothing is cached.
    return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    // Decides what, if anything, is written to the disk cache.
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
    // Shown while the load runs; the int overload takes a drawable resource id.
    return (GlideRequest<TranscodeType>) super.placeholder(drawable);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
    // Shown when the model is null; without a fallback the error drawable is used instead.
    return (GlideRequest<TranscodeType>) super.fallback(drawable);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.fallback(resourceId);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
    // Shown when the load fails.
    return (GlideRequest<TranscodeType>) super.error(drawable);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.error(resourceId);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
    // Used to resolve resource drawables such as placeholders.
    return (GlideRequest<TranscodeType>) super.theme(theme);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
    // True bypasses the memory cache only; disk caching is governed by diskCacheStrategy.
    return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> override(int width, int height) {
    // Loads at exactly width by height pixels instead of the target's measured size.
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> override(int size) {
    // One value for both sides: 300 loads at 300x300.
    return (GlideRequest<TranscodeType>) super.override(size);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> signature(@NonNull Key signature) {
    // Mixed into the cache key; a new signature makes earlier cached results miss.
    return (GlideRequest<TranscodeType>) super.signature(signature);
  }

  @NonNull
  @Override
  public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
    // Sets one typed option; a later call for the same option replaces its value.
    return (GlideRequest<TranscodeType>) super.set(option, value);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> decode(@NonNull Class<?> clazz) {
    return (GlideRequest<TranscodeType>) super.decode(clazz);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
    // Format used when results are encoded to the disk cache.
    return (GlideRequest<TranscodeType>) super.encodeFormat(format);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> encodeQuality(int quality) {
    // Compression quality for encodeFormat, 0 to 100.
    return (GlideRequest<TranscodeType>) super.encodeQuality(quality);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> frame(long frameTimeMicros) {
    // Video frame time in microseconds: 1_500_000 picks the frame at 1.5 s.
    return (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
    return (GlideRequest<TranscodeType>) super.format(format);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> disallowHardwareConfig() {
    // Keeps decoded bitmaps out of hardware memory so their pixels can be read in software.
    return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
    // Controls how an image larger than the target is reduced while decoding.
    return (GlideRequest<TranscodeType>) super.downsample(strategy);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> timeout(int timeoutMs) {
    // Timeout in milliseconds for loads that use one.
    return (GlideRequest<TranscodeType>) super.timeout(timeoutMs);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    // Optional variants skip resource types the transformation cannot handle. The plain variants
    // instead make the load fail on them.
    return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> centerCrop() {
    return (GlideRequest<TranscodeType>) super.centerCrop();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalFitCenter() {
    return (GlideRequest<TranscodeType>) super.optionalFitCenter();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> fitCenter() {
    return (GlideRequest<TranscodeType>) super.fitCenter();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalCenterInside() {
    return (GlideRequest<TranscodeType>) super.optionalCenterInside();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> centerInside() {
    return (GlideRequest<TranscodeType>) super.centerInside();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> optionalCircleCrop() {
    return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> circleCrop() {
    // Centre-crops to a circle.
    return (GlideRequest<TranscodeType>) super.circleCrop();
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
    // Replaces any earlier bitmap transformation with this one.
    return (GlideRequest<TranscodeType>) super.transform(transformation);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> transform(
      @NonNull Transformation<Bitmap>... transformations) {
    // Applies the transformations in order, each to the previous result.
    return (GlideRequest<TranscodeType>) super.transform(transformations);
  }

  @NonNull
  @Override
  @Deprecated
  public GlideRequest<TranscodeType> transforms(
      @NonNull Transformation<Bitmap>... transformations) {
    // Deprecated alias of the varargs transform.
    return (GlideRequest<TranscodeType>) super.transforms(transformations);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> optionalTransform(
      @NonNull Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
  }

  @NonNull
  @Override
  public <Y> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<Y> resourceClass,
      @NonNull Transformation<Y> transformation) {
    // Limits the transformation to one resource class.
    return (GlideRequest<TranscodeType>) super.optionalTransform(resourceClass, transformation);
  }

  @NonNull
  @Override
  public <Y> GlideRequest<TranscodeType> transform(@NonNull Class<Y> resourceClass,
      @NonNull Transformation<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(resourceClass, transformation);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> dontTransform() {
    // Removes every transformation, including defaults a view target would add.
    return (GlideRequest<TranscodeType>) super.dontTransform();
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> dontAnimate() {
    // Disables transition animations when the result is shown.
    return (GlideRequest<TranscodeType>) super.dontAnimate();
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> lock() {
    // Freezes the options; later changes throw unless autoClone() was called.
    return (GlideRequest<TranscodeType>) super.lock();
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> autoClone() {
    // Changes to a locked builder then go to a clone, which still passes the GlideRequest cast.
    return (GlideRequest<TranscodeType>) super.autoClone();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
    // Merges the given options over the current ones; values set in requestOptions win.
    return (GlideRequest<TranscodeType>) super.apply(requestOptions);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> transition(
      @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    // Animation played when the result is displayed.
    return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
    // Replaces all listeners with this one, and null clears them; addListener below appends
    // instead.
    return (GlideRequest<TranscodeType>) super.listener(listener);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> addListener(
      @Nullable RequestListener<TranscodeType> listener) {
    return (GlideRequest<TranscodeType>) super.addListener(listener);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> errorBuilder) {
    // Started only if this request fails; its result replaces the error drawable.
    return (GlideRequest<TranscodeType>) super.error(errorBuilder);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> error(@Nullable Object object) {
    // Builds the error request from a model, reusing this builder's options.
    return (GlideRequest<TranscodeType>) super.error(object);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> thumbnail(
      @Nullable RequestBuilder<TranscodeType> thumbnailBuilder) {
    // Loaded alongside the main request and shown until the main result arrives.
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailBuilder);
  }

  @NonNull
  @CheckResult
  @SafeVarargs
  @Override
  public final GlideRequest<TranscodeType> thumbnail(
      @Nullable RequestBuilder<TranscodeType>... thumbnailBuilders) {
    // final because @SafeVarargs is allowed only on final, static or private methods.
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailBuilders);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> thumbnail(
      @Nullable List<RequestBuilder<TranscodeType>> thumbnailBuilders) {
    // List form of the varargs overload.
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailBuilders);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
    // The same model at reduced size as a preview: 0.25 with a 400x400 target gives 100x100.
    return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
  }

  @Nullable
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Object model) {
    // Sets what to load; the typed overloads below choose Glide's handling for that model type.
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @Nullable
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
    return (GlideRequest<TranscodeType>) super.load(bitmap);
  }

  @Nullable
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.load(drawable);
  }

  @Nullable
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable String string) {
    return (GlideRequest<TranscodeType>) super.load(string);
  }

  @Nullable
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
    return (GlideRequest<TranscodeType>) super.load(uri);
  }

  @Nullable
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable File file) {
    return (GlideRequest<TranscodeType>) super.load(file);
  }

  @Nullable
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
    // Accepts a raw or drawable resource id.
    return (GlideRequest<TranscodeType>) super.load(resourceId);
  }

  @Override
  @CheckResult
  @Deprecated
  public GlideRequest<TranscodeType> load(@Nullable URL url) {
    return (GlideRequest<TranscodeType>) super.load(url);
  }

  @Nullable
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
    // Takes encoded image bytes as the model.
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> clone() {
    // A copy whose options can change without affecting this builder.
    return (GlideRequest<TranscodeType>) super.clone();
  }

  @NonNull
  public GlideRequest<TranscodeType> defaultPlaceholder(@NonNull Context context, @DimenRes int... sizeResId) {
    // Passes this builder, the context and any dimension resource ids through; the varargs may be
    // empty.
    return (GlideRequest<TranscodeType>) TroveGlideExtension.defaultPlaceholder(this, context, sizeResId);
  }

  @NonNull
  public GlideRequest<TranscodeType> defaultPlaceholder(@NonNull Context context, int radiusResId, @DimenRes int... sizeResId) {
    // Same, with radiusResId passed before the sizes.
    return (GlideRequest<TranscodeType>) TroveGlideExtension.defaultPlaceholder(this, context, radiusResId, sizeResId);
  }

  @NonNull
  public GlideRequest<TranscodeType> defaultPlaceholderAndFallbackWithRadius(@NonNull Context context, @DimenRes int radius) {
    // radius is a dimension resource id.
    return (GlideRequest<TranscodeType>) TroveGlideExtension.defaultPlaceholderAndFallbackWithRadius(this, context, radius);
  }

  @NonNull
  public GlideRequest<TranscodeType> placeholderAndFallbackWithRadius(@NonNull Context context, @DrawableRes int drawable, @DimenRes int radius) {
    // drawable is a drawable resource id; radius is a dimension resource id.
    return (GlideRequest<TranscodeType>) TroveGlideExtension.placeholderAndFallbackWithRadius(this, context, drawable, radius);
  }

  @NonNull
  public GlideRequest<TranscodeType> defaultPlaceholderAndFallback(@NonNull Context context, @DimenRes int... sizeResId) {
    return (GlideRequest<TranscodeType>) TroveGlideExtension.defaultPlaceholderAndFallback(this, context, sizeResId);
  }

  @NonNull
  public GlideRequest<TranscodeType> defaultPlaceholderWithFallbackImage(@NonNull Context context, @DrawableRes int imageRes){
    // imageRes is a drawable resource id.
    return (GlideRequest<TranscodeType>) TroveGlideExtension.defaultPlaceholderWithFallbackImage(this,context,imageRes);
  }

  @NonNull
  public GlideRequest<TranscodeType> miniThumb() {
    // Calls the one-argument form, with no divider passed.
    return (GlideRequest<TranscodeType>) TroveGlideExtension.miniThumb(this);
  }

  @NonNull
  public GlideRequest<TranscodeType> miniThumb(int divider) {
    // divider is passed through unchanged.
    return (GlideRequest<TranscodeType>) TroveGlideExtension.miniThumb(this, divider);
  }

  @NonNull
  public GlideRequest<TranscodeType> cropCircleWithBorder(@Dimension(unit = Dimension.DP) int borderWidth, @ColorInt int borderColor) {
    // Per the annotations, borderWidth is in dp and borderColor is a packed ARGB int.
    return (GlideRequest<TranscodeType>) TroveGlideExtension.cropCircleWithBorder(this, borderWidth, borderColor);
  }

  @NonNull
  public GlideRequest<TranscodeType> centerCropWithRoundedCorners(@Dimension(unit = Dimension.PX) int pxRadius) {
    // Radius is in pixels, unlike cropCircleWithBorder's dp width.
    return (GlideRequest<TranscodeType>) TroveGlideExtension.centerCropWithRoundedCorners(this, pxRadius);
  }

  @NonNull
  public GlideRequest<TranscodeType> cropProductImage(@NonNull Context context) {
    // Passes the context through together with this builder.
    return (GlideRequest<TranscodeType>) TroveGlideExtension.cropProductImage(this, context);
  }
}
