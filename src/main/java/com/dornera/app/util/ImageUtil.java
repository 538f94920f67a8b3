/*
 * Static helpers for views and numbers: waiting for a view's first real layout, compact and
 * grouped number formatting, saving a bitmap or a view snapshot to the gallery after asking for
 * storage permission, and scrolling a RecyclerView to a position without a long smooth scroll. The
 * two save methods share one RxJava chain: request permission, drop denials, save, then on the
 * main thread scan the file into the media store and toast the outcome.
 */
package com.dornera.app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Space;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornera.app.global.App;
import com.wangcheng.olive.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.config.CacheDirs;

import java.io.File;
import java.text.DecimalFormat;

import x.lib.toast.XToast;
import x.lib.utils.XBitmapUtil;
import x.lib.utils.XPermissionUtil;

public class ImageUtil {

    /**
     * Calls listener once, on the first global layout where target has real geometry: a Space
     * counts when its top is above 0, any other view when both measured sizes are positive. The
     * observer removes itself before calling back, so later layouts do not repeat it; a null
     * target does nothing, and a null listener only removes the observer.
     */
    public static void runWhenLaidOut(final View target, final ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (target == null)
            return;
        target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (target instanceof Space) {
                    if (target.getTop() > 0) {
                        target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (listener != null) {
                            listener.onGlobalLayout();
                        }
                    }
                } else {
                    if (target.getMeasuredWidth() > 0 && target.getMeasuredHeight() > 0) {
                        target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (listener != null) {
                            listener.onGlobalLayout();
                        }
                    }
                }
            }
        });
    }

    /**
     * From 10000 up the count becomes tenths of ten-thousands with a w suffix: 12345 gives
     * round(12.345) = 12, then 1.2w; 10000 gives 1.0w.
     */
    public static String formatCount(long count) {
        if (count <= 0) return "0";   //当小于等于0时，统一转换成0
        else if (count < 10000) return "" + count; //当小于10000以内的，以原数返回
        else return Math.round(count * 10F / 10000F) / 10F + "w"; //大于等于10000时，以w为单位返回
    }

    @SuppressLint("CheckResult")
    public static void saveBitmapWithPermission(Activity activity, Bitmap bitmap){
        // Does nothing for a missing or destroyed activity, since the permission request is tied
        // to it.
        if(activity == null || activity.isDestroyed()){
            return;
        }
        // requestEach emits one result per permission; denied results are filtered out, so a
        // denial ends with no toast at all.
        XPermissionUtil.getRxPermission(activity)
                .requestEach(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).filter(permissionResult -> {
                    return permissionResult.granted;
                })
                .map(permissionResult -> {
                    // Passes on the saved file's absolute path; an empty path is treated as
                    // failure in the subscriber.
                    return XBitmapUtil.saveImageToGallery(App.getInstance(), bitmap, new File(CacheDirs.getImageDir()));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(absolutePath->{
                    if(!TextUtils.isEmpty(absolutePath)){
                        // Scanning makes the file show up in the gallery; the success toast waits
                        // for the scan callback and shows the saved path.
                        MediaScannerConnection.scanFile(App.getInstance(),
                                new String[]{absolutePath}, new String[]{"image/png", "image/jpg"},
                                (path, uri) -> {
                                    XToast.showToast(App.getInstance().getString(R.string.picture_saved_to)+absolutePath);
                                });
                    }else{
                        XToast.showToast(R.string.picture_saving_failed);
                    }
                }, throwable->{
                    // An error anywhere in the chain, including in the save, ends with the failure
                    // toast.
                    XToast.showToast(R.string.picture_saving_failed);
                });
    }

    @SuppressLint("CheckResult")
    public static void saveViewWithPermission(Activity activity, View view){
        if(activity == null || activity.isDestroyed()){
            return;
        }
        XPermissionUtil.getRxPermission(activity)
                .requestEach(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).filter(permissionResult -> {
                    return permissionResult.granted;
                })
                .map(permissionResult -> {
                    // The view is snapshotted only after permission is granted, inside the chain.
                    Bitmap bitmap = XBitmapUtil.getCacheBitmapFromView(view);
                    return XBitmapUtil.saveImageToGallery(App.getInstance(), bitmap, new File(CacheDirs.getImageDir()));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(absolutePath->{
                    if(!TextUtils.isEmpty(absolutePath)){
                        MediaScannerConnection.scanFile(App.getInstance(),
                                new String[]{absolutePath}, new String[]{"image/png", "image/jpg"},
                                (path, uri) -> {
                                    XToast.showToast(App.getInstance().getString(R.string.picture_saved_to)+absolutePath);
                                });
                    }else{
                        XToast.showToast(R.string.picture_saving_failed);
                    }
                }, throwable->{
                    XToast.showToast(R.string.picture_saving_failed);
                });
    }

    /**
     * Smooth-scrolls directly when the target is visible or within 10 items of the visible range;
     * from farther away it first jumps to 10 items short of the target and smooth-scrolls the
     * rest. With items 50 to 60 visible, position 20 jumps to 30 and then glides to 20. Layout
     * managers other than LinearLayoutManager are ignored.
     */
    public static void scrollToPositionSmooth(RecyclerView mRecycleView, int position) {
        if (mRecycleView == null) return;
        RecyclerView.LayoutManager layoutManager = mRecycleView.getLayoutManager();
        if (layoutManager == null) return;
        if (layoutManager instanceof LinearLayoutManager) {
            int limit = 10;
            int firstItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            int lastItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            if (position >= firstItem && position <= lastItem) { //如果item在可见区域内，则呈现平滑效果
                mRecycleView.smoothScrollToPosition(position);
            } else if (position < firstItem && firstItem - position > limit) {
                mRecycleView.scrollToPosition(position + limit);
                mRecycleView.smoothScrollToPosition(position);
            } else if (position < firstItem && firstItem - position <= limit) {
                mRecycleView.smoothScrollToPosition(position);
            } else if (position > lastItem && position - lastItem > limit) {
                mRecycleView.scrollToPosition(position - limit);
                mRecycleView.smoothScrollToPosition(position);
            } else {
                mRecycleView.smoothScrollToPosition(position);
            }
        }
    }

    /**
     * Groups digits in threes, e.g. 1234567 gives 1,234,567; the separator symbol follows the
     * default locale.
     */
    public static String formatWithSeparators(long num) {
        DecimalFormat formatter = new DecimalFormat("#,###");
        return formatter.format(num);
    }
}
