/*
 * An avatar view that stacks a base image, an online dot and a headwear layer shown as SVGA,
 * Lottie, PAG or a plain image. setHeadwearId looks a gift id up in GiftCache. It passes that
 * gift's format and file, or its thumbnail for list use, to setHeadwear, which clears every layer
 * and shows only the matching one. mUrl and animType hold the current headwear. Async SVGA results
 * check them to drop stale loads, and the SVGA view's attach callback checks them to restart
 * playback. The base avatar is loaded separately through setAvatarSize.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.LottieListener;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.imageview.ShapeableImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.GiftAnimationEntity;
import com.dornera.app.widget.animation.LottieAnimation;
import com.wangcheng.olive.R;

import app.common.GiftCache;
import app.common.SvgaLoader;

import app.util2.ImageLoader;

import org.jetbrains.annotations.NotNull;
import org.libpag.PAGView;

import x.lib.utils.XDpUtil;
import x.lib.view.image.round.RoundedImageView;

public class UserHead extends FrameLayout implements PAGView.PAGViewListener {
    /**
     * Passed as type to setHeadwearId to prefer the gift's thumbnail image over its animation
     * file.
     */
    public static final String TYPE_LIST = "list";
    private ShapeableImageView headIv;
    private View onLineView;
    private RoundedImageView bigHeadIv;
    private LottieAnimation lottieAnimationIvew;
    private SvgaDetachedView svgaView;
    private PagView pagView;
    /**
     * The headwear URL now shown; empty after clear, so the same URL can be set again.
     */
    private String mUrl;
    /**
     * Format of the current headwear, compared with Constants.AnimationType values; -1 after clear
     * and for thumbnails.
     */
    private int animType;
    /**
     * Inset in pixels, read as dp from the first UserHead styleable attribute; 0 when no
     * attributes are given.
     */
    private int padding;

    public UserHead(@NonNull Context context) {
        this(context, null);
    }

    public UserHead(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserHead(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public UserHead(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Inflation must come first, since every findViewById below reads from this layout.
        inflate(getContext(), R.layout.view_user_head, this);
        headIv = findViewById(R.id.head_iv);
        bigHeadIv = findViewById(R.id.big_head_iv);
        onLineView = findViewById(R.id.user_online);
        pagView = findViewById(R.id.pag_view);
        pagView.setRepeatCount(99999);
        pagView.addListener(this);
        lottieAnimationIvew = findViewById(R.id.lottieAnimation_ivew);
        lottieAnimationIvew.loop(true);
        lottieAnimationIvew.setFontAssetDelegate(new FontAssetDelegate() {
            @Override
            public Typeface fetchFont(String s) {
                if (s.equals("YouSheBiaoTiHei")) {
                    return null;
                }
                return Typeface.DEFAULT_BOLD;
            }
        });
        // 填充父布局
        lottieAnimationIvew.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        lottieAnimationIvew.setFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable result) {
                // A failed Lottie load hides only that layer; the other layers are left as they
                // are.
                lottieAnimationIvew.setVisibility(INVISIBLE);
            }
        });
        svgaView = findViewById(R.id.svga_view);
        svgaView.setClearsAfterStop(false);
        svgaView.setLoops(0);
        svgaView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        svgaView.setToWindowCallback(new SvgaDetachedView.Callback() {
            @Override
            public void onAttachedToWindow() {
                //每次都重新开启动画
                if (!TextUtils.isEmpty(mUrl) && animType == Constants.AnimationType.SVGA) {
                    showSvgaAnimation(mUrl);
                }
            }

            @Override
            public void onDetachedFromWindow() {

            }
        });
        if (attrs != null) {
            TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.UserHead);
            // The integer read from the attribute is treated as dp and converted to pixels.
            this.padding = XDpUtil.dp2px(t.getInteger(0, 0));
            t.recycle();
        }
        if (padding > 0) {
            // The same inset pads the avatar on all sides and becomes the online dot's bottom
            // margin.
            headIv.setPadding(padding, padding, padding, padding);
            ((LayoutParams) onLineView.getLayoutParams()).setMargins(0, 0, 0, this.padding);
        }
    }

    private void setHeadwear(int animType, String url) {
        // The same non-empty URL returns before clearing, so rebinding identical headwear does not
        // restart it.
        if (!TextUtils.isEmpty(mUrl) && mUrl.equals(url)) {
            return;
        }
        // clear stops and hides every layer and resets mUrl and animType before the new values are
        // stored.
        clear();
        mUrl = url;
        this.animType = animType;
        if (animType == Constants.AnimationType.SVGA) {
            showSvgaAnimation(url);
        } else if (animType == Constants.AnimationType.LOTTIE) {
            showLottieAnimation(url);
        } else if (animType == Constants.AnimationType.PAG) {
            showPagAnimetion(url);
        } else {
            bigHeadIv.setVisibility(VISIBLE);
            ImageLoader.loadAutoWithOptions(url, bigHeadIv, ImageLoader.centerCropOptions());
        }
    }

    private void showLottieAnimation(String animUrl) {
        lottieAnimationIvew.setAnimationFromUrl(animUrl);
        lottieAnimationIvew.playAnimation();
        lottieAnimationIvew.setVisibility(VISIBLE);
    }

    private void showPagAnimetion(String animUrl) {
        pagView.setVisibility(VISIBLE);
        pagView.startDowloadInternetAnimatoin(getContext(), animUrl);

    }

    /**
     * The load is asynchronous, so its result may arrive after the headwear has changed.
     */
    private void showSvgaAnimation(String animUrl) {
        SvgaLoader.instance.loadUrl(animUrl, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                // Drops the result if clear or a newer setHeadwear changed the type or URL
                // meanwhile. Example: a slow load of URL A that ends after URL B was set is
                // ignored.
                if (animType != Constants.AnimationType.SVGA || !TextUtils.equals(animUrl, mUrl)) {
                    return;
                }
                SVGADrawable drawable = new SVGADrawable(videoItem);
                svgaView.setImageDrawable(drawable);
                svgaView.startAnimation();
                svgaView.setVisibility(VISIBLE);
            }

            @Override
            public void onError() {
                if (animType != Constants.AnimationType.SVGA || !TextUtils.equals(animUrl, mUrl)) {
                    return;
                }
                // Hides the layer on a failed load only if that URL is still the current one.
                svgaView.setVisibility(INVISIBLE);
            }
        });
    }

    public void clear() {
        // Empty rather than null, so the isEmpty check in setHeadwear lets any next URL through.
        mUrl = "";
        animType = -1;
        bigHeadIv.setVisibility(INVISIBLE);
        if (svgaView != null) {
            svgaView.stopAnimation();
            svgaView.clear();
            svgaView.setVisibility(INVISIBLE);
        }
        if (lottieAnimationIvew != null) {
            lottieAnimationIvew.cancelAnimation();
            lottieAnimationIvew.setVisibility(INVISIBLE);
        }
        if (pagView != null) {
            // Each layer is stopped before it is hidden, so hidden animations do not keep running.
            pagView.onDestory();
            pagView.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onAnimationStart(PAGView pagView) {

    }

    @Override
    public void onAnimationEnd(PAGView view) {
        // Uses the pagView field rather than the callback's parameter to release the view once
        // playback ends.
        if (pagView != null) {
            pagView.onDestory();
        }
    }

    @Override
    public void onAnimationCancel(PAGView pagView) {

    }

    @Override
    public void onAnimationRepeat(PAGView pagView) {

    }

    @Override
    public void onAnimationUpdate(PAGView pagView) {

    }

    public void setAvatar(@DrawableRes int resId) {
        // clear hides this view again, so a later headwear change or clear removes this image.
        bigHeadIv.setVisibility(VISIBLE);
        bigHeadIv.setImageResource(resId);
    }

    public void setAvatarSize(String avatar) {
        setAvatarSize(avatar, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
    }

    public void setAvatarSize(String avatar, RequestOptions options) {
        setAvatarSize(avatar, options, false);
    }

    public void setAvatarSize(String avatar, boolean isOval) {
        setAvatarSize(avatar, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher), isOval);
    }

    public void setAvatarSize(String avatar, RequestOptions options, boolean isOval) {
        // Concatenating with an empty string turns a null avatar into the text "null" instead of
        // passing null.
        ImageLoader.loadWithOptions("" + avatar, headIv, isOval, options);
    }

    public void setHeadwearId(String giftId) {
        setHeadwearId(giftId, null);
    }

    public void setHeadwearId(String giftId, String type) {
        // An empty or null id, or one GiftCache does not know, removes any headwear.
        if (!TextUtils.isEmpty(giftId)) {
            GiftAnimationEntity giftAnimation = GiftCache.getInstance().getGiftAnimation(giftId);
            if (giftAnimation != null) {
                // The thumbnail is used only with type list and a non-empty thumb. It is passed
                // with type -1, so it shows as a static image.
                if (TYPE_LIST.equals(type) && !TextUtils.isEmpty(giftAnimation.getAnimationThumb())) {
                    setHeadwear(-1, giftAnimation.getAnimationThumb());
                } else {
                    setHeadwear(giftAnimation.getAnimationFormat(), giftAnimation.getAnimationFile());
                }
            } else {
                clear();
            }
        } else {
            clear();
        }
    }

    public void setVisOnline(boolean isOnline) {
        // Offline hides the dot with GONE.
        onLineView.setVisibility(isOnline ? VISIBLE : GONE);
    }
}
