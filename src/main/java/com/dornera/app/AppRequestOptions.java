/*
 * Wraps Glide's RequestOptions so every chained builder call returns AppRequestOptions instead of
 * the base type, letting callers keep chaining without casting. Each override only calls the
 * superclass method and casts its result; no option logic lives here. The casts hold because Glide
 * returns either the same instance or a clone of it, and a clone keeps the runtime class. Methods
 * marked @CheckResult return the object to use afterwards, which may be a new copy when
 * auto-cloning is on, so ignoring the return value can lose the setting.
 */
package com.dornera.app;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose chained calls keep returning this type.
 */
public final class AppRequestOptions extends RequestOptions {
  /**
   * The optional variants ignore resource types the transformation has no handler for, whereas the
   * non-optional forms further down fail on such types.
   */
  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions optionalCircleCrop() {
    return (AppRequestOptions) super.optionalCircleCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions optionalFitCenter() {
    return (AppRequestOptions) super.optionalFitCenter();
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
    return (AppRequestOptions) super.optionalTransform(transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public <Y> AppRequestOptions optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
    return (AppRequestOptions) super.optionalTransform(resourceClass, transformation);
  }

  /**
   * A single size sets both target width and height, so override(200) requests a 200 by 200 load.
   */
  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions override(int size) {
    return (AppRequestOptions) super.override(size);
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions override(int width, int height) {
    return (AppRequestOptions) super.override(width, height);
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions placeholder(@DrawableRes int resourceId) {
    return (AppRequestOptions) super.placeholder(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions placeholder(@Nullable Drawable drawable) {
    return (AppRequestOptions) super.placeholder(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions priority(@NonNull Priority priority) {
    return (AppRequestOptions) super.priority(priority);
  }

  /**
   * Stores a value for a typed Option; Y ties the value's type to the option's declared type, so a
   * mismatch fails to compile.
   */
  @Override
  @CheckResult
  @NonNull
  public <Y> AppRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
    return (AppRequestOptions) super.set(option, value);
  }

  /**
   * The signature key is mixed into cache keys, so changing it makes earlier cached results miss.
   */
  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions signature(@NonNull Key key) {
    return (AppRequestOptions) super.signature(key);
  }

  /**
   * The multiplier must lie in 0.0 to 1.0 and scales the target size, so 0.5 on a 400 by 300
   * target loads at 200 by 150.
   */
  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float multiplier) {
    return (AppRequestOptions) super.sizeMultiplier(multiplier);
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions skipMemoryCache(boolean skip) {
    return (AppRequestOptions) super.skipMemoryCache(skip);
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions theme(@Nullable Resources.Theme theme) {
    return (AppRequestOptions) super.theme(theme);
  }

  /**
   * The timeout is in milliseconds and must not be negative.
   */
  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions timeout(@IntRange(from = 0L) int timeoutMs) {
    return (AppRequestOptions) super.timeout(timeoutMs);
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
    return (AppRequestOptions) super.transform(transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public <Y> AppRequestOptions transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
    return (AppRequestOptions) super.transform(resourceClass, transformation);
  }

  @Override
  @SafeVarargs
  @CheckResult
  @NonNull
  public final AppRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
    return (AppRequestOptions) super.transform(transformations);
  }

  @Override
  @Deprecated
  @SafeVarargs
  @CheckResult
  @NonNull
  public final AppRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
    return (AppRequestOptions) super.transforms(transformations);
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions useAnimationPool(boolean flag) {
    return (AppRequestOptions) super.useAnimationPool(flag);
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (AppRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  /**
   * Merges the options that are set on the other object into this one and returns the result typed
   * as AppRequestOptions.
   */
  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
    return (AppRequestOptions) super.apply(options);
  }

  @Override
  @NonNull
  public AppRequestOptions autoClone() {
    return (AppRequestOptions) super.autoClone();
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions centerCrop() {
    return (AppRequestOptions) super.centerCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions centerInside() {
    return (AppRequestOptions) super.centerInside();
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions circleCrop() {
    return (AppRequestOptions) super.circleCrop();
  }

  @Override
  @CheckResult
  public AppRequestOptions clone() {
    return (AppRequestOptions) super.clone();
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions decode(@NonNull Class<?> resourceClass) {
    return (AppRequestOptions) super.decode(resourceClass);
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions disallowHardwareConfig() {
    return (AppRequestOptions) super.disallowHardwareConfig();
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return (AppRequestOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions dontAnimate() {
    return (AppRequestOptions) super.dontAnimate();
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions dontTransform() {
    return (AppRequestOptions) super.dontTransform();
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
    return (AppRequestOptions) super.downsample(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
    return (AppRequestOptions) super.encodeFormat(format);
  }

  /**
   * Quality must lie in 0 to 100 and pairs with encodeFormat above when bitmaps are written out.
   */
  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions encodeQuality(@IntRange(from = 0L, to = 100L) int quality) {
    return (AppRequestOptions) super.encodeQuality(quality);
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions error(@DrawableRes int resourceId) {
    return (AppRequestOptions) super.error(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions error(@Nullable Drawable drawable) {
    return (AppRequestOptions) super.error(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions fallback(@DrawableRes int resourceId) {
    return (AppRequestOptions) super.fallback(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions fallback(@Nullable Drawable drawable) {
    return (AppRequestOptions) super.fallback(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions fitCenter() {
    return (AppRequestOptions) super.fitCenter();
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions format(@NonNull DecodeFormat format) {
    return (AppRequestOptions) super.format(format);
  }

  /**
   * Frame time is in microseconds and must be at least 0, so 1500000 picks the frame around 1.5
   * seconds into a video.
   */
  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions frame(@IntRange(from = 0L) long frameTimeMicros) {
    return (AppRequestOptions) super.frame(frameTimeMicros);
  }

  /**
   * Freezes these options: later mutating calls on a locked instance fail unless auto-cloning is
   * enabled.
   */
  @Override
  @NonNull
  public AppRequestOptions lock() {
    return (AppRequestOptions) super.lock();
  }

  /**
   * When true, the request loads only from memory or disk cache and fails instead of fetching from
   * the source.
   */
  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions onlyRetrieveFromCache(boolean flag) {
    return (AppRequestOptions) super.onlyRetrieveFromCache(flag);
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions optionalCenterCrop() {
    return (AppRequestOptions) super.optionalCenterCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions optionalCenterInside() {
    return (AppRequestOptions) super.optionalCenterInside();
  }
}
