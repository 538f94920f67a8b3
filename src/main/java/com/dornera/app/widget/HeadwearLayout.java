/*
 * Shows a rounded avatar with an optional headwear overlay stacked on top of it in this frame. The
 * avatar view is inflated once in the constructor and stays as the first child, and the
 * setAvatarSize and setAvatar overloads size it and load its image. setHeadwear picks one overlay
 * by type (SVGA, Lottie, PAG or a plain image), creates it on first use, adds it above the avatar
 * and starts loading. clear() detaches every overlay but keeps the instances for reuse, and resets
 * mUrl. setHeadwear uses mUrl to skip repeat calls, and the SVGA callbacks use it to drop late
 * results.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.LottieListener;
import com.google.android.material.imageview.ShapeableImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dornera.app.entity.Constants;
import com.dornera.app.widget.animation.LottieAnimation;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import org.jetbrains.annotations.NotNull;
import org.libpag.PAGView;

import app.common.SvgaLoader;

import x.lib.utils.XDpUtil;

public class HeadwearLayout extends FrameLayout implements PAGView.PAGViewListener  {
    private ShapeableImageView mRoundedImageView;
    private PagView mPagView;
    private SVGAImageView mSVGAImageView;
    private LottieAnimation mLottieAnimationView;
    private ImageView mImageView;
    /**
     * URL of the headwear now requested; null after clear(), compared by setHeadwear and by the
     * SVGA load callbacks.
     */
    private String mUrl;

    public HeadwearLayout(@NonNull Context context) {
        this(context, null);
    }

    public HeadwearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadwearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated without a parent, so any root layout params from the XML are dropped; the
        // explicit MATCH_PARENT params make the avatar fill the frame until setAvatarSize gives it
        // a fixed size.
        mRoundedImageView = (ShapeableImageView) LayoutInflater.from(getContext()).inflate(R.layout.view_round_image, null);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mRoundedImageView.setLayoutParams(lp);
        addView(mRoundedImageView);
    }

    public void setAvatarSize(int dp, String avatar) {
        // Both sides come from the same dp value, so the avatar is a square, e.g.
        // setAvatarSize(40, url) gives dp2px(40) by dp2px(40) centered in the frame, while
        // overlays still fill the whole frame around it.
        LayoutParams lp = new LayoutParams(XDpUtil.dp2px(dp), XDpUtil.dp2px(dp));
        lp.gravity = Gravity.CENTER;
        mRoundedImageView.setLayoutParams(lp);
        // Concatenating with "" means a null avatar is passed on as the text "null" rather than as
        // null; the options use the launcher icon resource.
        ImageLoader.loadWithOptions("" + avatar, mRoundedImageView, true,
                ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
    }

    public void setAvatarSize(int dp, String avatar, int resId) {
        LayoutParams lp = new LayoutParams(XDpUtil.dp2px(dp), XDpUtil.dp2px(dp));
        lp.gravity = Gravity.CENTER;
        mRoundedImageView.setLayoutParams(lp);
        // Unlike the two-argument overload, the caller chooses the resource that avatarOptions is
        // built from.
        ImageLoader.loadAutoWithOptions("" + avatar, mRoundedImageView, ImageLoader.avatarOptions(resId));
    }

    public void setAvatarSize(int dp, @DrawableRes int res) {
        LayoutParams lp = new LayoutParams(XDpUtil.dp2px(dp), XDpUtil.dp2px(dp));
        lp.gravity = Gravity.CENTER;
        mRoundedImageView.setLayoutParams(lp);
        mRoundedImageView.setImageResource(res);
    }

    public void setAvatar(String avatar) {
        ImageLoader.loadWithOptions("" + avatar, mRoundedImageView, true,
                ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
    }

    public void setAvatar(@DrawableRes int res) {
        mRoundedImageView.setImageResource(res);
    }

    /**
     * Each overlay is stopped and detached, but its field keeps the instance so setHeadwear can
     * add it again; resetting mUrl lets the next setHeadwear load even the same URL, and makes
     * pending SVGA callbacks ignore their result.
     */
    public void clear() {
        if (mPagView != null) {
            mPagView.onDestory();
            removeView(mPagView);
        }
        if (mSVGAImageView != null) {
            mSVGAImageView.stopAnimation();
            mSVGAImageView.clear();
            removeView(mSVGAImageView);
        }
        if (mLottieAnimationView != null) {
            mLottieAnimationView.cancelAnimation();
            removeView(mLottieAnimationView);
        }

        if (mImageView != null) {
            removeView(mImageView);
        }
        mUrl = null;
    }

    public void setHeadwear(int type, String url) {
        // A URL equal to the current one returns without reloading, whatever the type; since
        // clear() empties mUrl, any URL is loaded after clear().
        if (!TextUtils.isEmpty(mUrl) && mUrl.equals(url)) {
            return;
        }
        // Clearing happens before the empty check, so a null or empty url simply removes the
        // current headwear.
        clear();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Set before any load starts so asynchronous callbacks can compare their URL against it.
        mUrl = url;
        if (type == Constants.AnimationType.SVGA) {
            // Configured only when first created; keeping frames after stop or detach means the
            // last drawn frame stays when the view is stopped or removed.
            if (mSVGAImageView == null) {
                mSVGAImageView = new SVGAImageView(getContext());
                mSVGAImageView.setClearsAfterStop(false);
                mSVGAImageView.setClearsAfterDetached(false);
                mSVGAImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mSVGAImageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            addView(mSVGAImageView);
            showSvgaAnimation(url);
        } else if (type == Constants.AnimationType.LOTTIE) {
            if (mLottieAnimationView == null) {
                mLottieAnimationView = new LottieAnimation(getContext());
                mLottieAnimationView.loop(true);
                // The delegate returns null for that one family name and DEFAULT_BOLD for every
                // other family the animation asks for.
                mLottieAnimationView.setFontAssetDelegate(new FontAssetDelegate() {
                    @Override
                    public Typeface fetchFont(String fontFamily) {
                        if (fontFamily.equals("YouSheBiaoTiHei")) {
                            return null;
                        } else {
                            return Typeface.DEFAULT_BOLD;
                        }
                    }
                });
                mLottieAnimationView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                // Registered once at creation; a failed load removes the Lottie view but leaves
                // mUrl set, so the same URL is skipped by setHeadwear until clear() runs.
                mLottieAnimationView.setFailureListener(new LottieListener<Throwable>() {
                    @Override
                    public void onResult(Throwable result) {
                        HeadwearLayout.this.removeView(mLottieAnimationView);
                    }
                });
            }
            addView(mLottieAnimationView);
            showLottieAnimation(url);
        } else if (type == Constants.AnimationType.IMAGE_FRAME) {
            // type 3 shows no headwear
        } else if (type == Constants.AnimationType.PAG) {
            // This layout is the PAG listener, so onAnimationEnd below acts on this view; the
            // repeat count 99999 is set only at creation.
            if (mPagView == null) {
                mPagView = new PagView(getContext());
                mPagView.addListener(this);
                mPagView.setRepeatCount(99999);
            }
            // Visibility is set to VISIBLE each time the reused view is added again.
            mPagView.setVisibility(View.VISIBLE);
            addView(mPagView);
            mPagView.startDowloadInternetAnimatoin(getContext(), url);
        } else {
            // Any type not matched above falls back to a static image; this view gets no explicit
            // params, so FrameLayout's default params apply when it is added.
            if (mImageView == null) {
                mImageView = new ImageView(getContext());
                mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            addView(mImageView);
            ImageLoader.loadAutoWithOptions(url, mImageView, ImageLoader.centerCropOptions());
        }
    }

    private void showLottieAnimation(String url) {
        // The URL is set before playback starts, and the view is made visible last.
        mLottieAnimationView.setAnimationFromUrl(url);
        mLottieAnimationView.playAnimation();
        mLottieAnimationView.setVisibility(View.VISIBLE);
    }

    /**
     * 加载SVGA动画
     */
    private void showSvgaAnimation(String url) {
        SvgaLoader.instance.loadUrl(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity entity) {
                // A result whose URL no longer equals mUrl is dropped, because setHeadwear
                // switched URLs or clear() ran while loading; otherwise a late load could
                // overwrite the newer headwear.
                if (!TextUtils.equals(url, mUrl)) {
                    return;
                }
                SVGADrawable drawable = new SVGADrawable(entity);
                mSVGAImageView.setImageDrawable(drawable);
                mSVGAImageView.startAnimation();
                mSVGAImageView.setVisibility(VISIBLE);
            }

            @Override
            public void onError() {
                if (!TextUtils.equals(url, mUrl)) {
                    return;
                }
                // Only a failure for the current URL removes the view; mUrl keeps that URL, so
                // setHeadwear will not retry it until clear() runs.
                HeadwearLayout.this.removeView(mSVGAImageView);
            }
        });
    }

    public ImageView getRounImageView(){
        return mRoundedImageView;
    }

    @Override
    public void onAnimationStart(PAGView view) {

    }

    @Override
    public void onAnimationEnd(PAGView view) {
        if (mPagView != null) {
            mPagView.onDestory();
        }
    }

    @Override
    public void onAnimationCancel(PAGView view) {

    }

    @Override
    public void onAnimationRepeat(PAGView view) {

    }

    @Override
    public void onAnimationUpdate(PAGView view) {

    }
}
