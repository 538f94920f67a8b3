/*
 * Plays queued animations one at a time inside this frame layout. putAnimation appends to a list
 * and calls startAnimation, which runs only in the foreground with no child attached. It
 * dispatches the head of the list by type to a frame-sequence, Lottie, SVGA or VAP player, each
 * adding its own child view. Each finish, error or rejected item goes through a remove*View that
 * empties the layout, then removeAnimation, which drops the head and posts startAnimation one
 * second later. onPause empties the queue and views and blocks new items.
 */
package com.dornera.app.widget.animation;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.TextDelegate;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dornera.app.entity.AnimConfig;
import com.dornera.app.entity.AnimFrameConfig;
import com.dornera.app.entity.Constants;

import app.util2.FrameAnimationPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.CacheDirs;

import org.jetbrains.annotations.NotNull;

import app.common.SvgaLoader;

import x.lib.task.BackgroundTasks;
import x.lib.utils.XFileUtils;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XLog;

public class AnimationView extends FrameLayout {
    private Context mContext;
    /**
     * FIFO queue; index 0 is the item playing or about to play, removed only when that item ends,
     * fails or is skipped.
     */
    private List<AnimationInfo> mAnimationList;
    /**
     * Parsed frame configs cached by animation id, so repeat plays skip reading and parsing
     * config.txt; emptied by clear().
     */
    private Map<String, AnimConfig> mAnimConfigMap;
    /**
     * When false, putAnimation discards new items and startAnimation does nothing; set by onPause
     * and onResume.
     */
    private boolean inForeground = true;

    /**
     * Each player view is created lazily once, then re-added for every play of its type.
     */
    private ImageView mImageView;
    private VapAnimView mVapAnimView;
    private LottieAnimation mLottieAnimationView;
    private SVGAImageView mSVGAImageView;

    public AnimationView(@NonNull Context context) {
        this(context, null);
    }

    public AnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        init();
    }

    /**
     * Idle means no child: every show*View adds one and every remove*View removes all children,
     * which keeps playback strictly one at a time.
     */
    private boolean canAnim() {
        return getChildCount() == 0;
    }

    private void init() {
        mAnimationList = new ArrayList<>();
        mAnimConfigMap = new HashMap();
    }

    private void removeAnimation() {
        // The size check makes a call on an empty queue a no-op, e.g. a listener firing after
        // clear() emptied it.
        if (mAnimationList.size() > 0) {
            mAnimationList.remove(0);
            // 调用下一个动画
            BackgroundTasks.getInstance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startAnimation();
                }
            }, 1000);
        }
    }

    /**
     * Each remove*View acts only if its player was ever created, then removes all children, not
     * just its own; exceptions are swallowed so teardown still reaches removeAnimation.
     */
    private void removeImageView() {
        try {
            if (mImageView != null) {
                mImageView.setImageDrawable(null);
                removeAllViews();
            }
        } catch (Exception e) {
        }
    }

    private void removeLottieView() {
        try {
            if (mLottieAnimationView != null) {
                mLottieAnimationView.cancelAnimation();
                removeAllViews();
            }
        } catch (Exception e) {
        }
    }

    private void removeSvgaView() {
        try {
            if (mSVGAImageView != null) {
                mSVGAImageView.clearAnimation();
                mSVGAImageView.clear();
                removeAllViews();
                // Requests a garbage collection right after the SVGA drawable is cleared.
                Runtime.getRuntime().gc();
            }
        } catch (Exception e) {
        }
    }

    private void removeVapView() {
        try {
            if (mVapAnimView != null) {
                mVapAnimView.clearAnimation();
                mVapAnimView.stopPlay();
                // The VAP view's own inner children are removed as well before it is detached.
                mVapAnimView.removeAllViews();
                removeAllViews();
            }
        } catch (Exception e) {
        }
    }

    /**
     * On first use per id, config.txt is read and parsed into an AnimFrameConfig and cached. A
     * missing file, an empty frame list or a non-frame config skips the item via removeAnimation.
     */
    private void showImageAnimation(AnimationInfo animationInfo) {
        try {
            String fileDirPath = CacheDirs.getGiftAssetDir(animationInfo.getAnimationId());
            AnimConfig config = mAnimConfigMap.get(animationInfo.getAnimationId());
            if (config == null) {
                String content = XFileUtils.readSdcardFile(fileDirPath + "config.txt");
                if (TextUtils.isEmpty(content)) {
                    removeAnimation();
                    return;
                }
                config = XJSONUtils.fromJson(content, AnimFrameConfig.class);
                mAnimConfigMap.put(animationInfo.getAnimationId(), config);
            }
            if (config instanceof AnimFrameConfig) {
                AnimFrameConfig.AnimFrame[] frames = ((AnimFrameConfig) config).getFrames();
                if (frames == null || frames.length <= 0) {
                    removeAnimation();
                    return;
                }
                // Attached only once frames are known, so a skipped item never occupies the
                // layout.
                showImageView();
                // The first Runnable does nothing; the second removes the image view and advances
                // the queue.
                FrameAnimationPlayer.play(frames, fileDirPath, mImageView, new Runnable() {
                    @Override
                    public void run() {

                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        removeImageView();
                        removeAnimation();
                    }
                });
            } else {
                removeAnimation();
            }
        } catch (Exception exception) {
            // Any exception thrown here tears down and moves on, so one bad item does not stall
            // the queue.
            removeImageView();
            removeAnimation();
        }
    }

    private void showImageView() {
        if (mImageView == null) {
            mImageView = new ImageView(mContext);
            mImageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        addView(mImageView);
    }

    private void showLottieAnimation(AnimationInfo animationInfo) {
        showLottieView();
        try {
            // Files starting with json/ load by asset name, anything else as a URL; a null file
            // throws at startsWith and lands in the catch.
            if (animationInfo.getAnimationFile().startsWith("json/")) {
                mLottieAnimationView.setAnimation(animationInfo.getAnimationFile());
            } else {
                mLottieAnimationView.setAnimationFromUrl(animationInfo.getAnimationFile());
            }
            // Text is replaced only with a non-empty key; TextDelegate swaps text equal to the key
            // for lottieStr.
            if (!TextUtils.isEmpty(animationInfo.getLottieKey())) {
                TextDelegate textDelegate = new TextDelegate(mLottieAnimationView);
                textDelegate.setText(animationInfo.getLottieKey(), animationInfo.getLottieStr());
                mLottieAnimationView.setTextDelegate(textDelegate);
            }
            mLottieAnimationView.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
            removeLottieView();
            removeAnimation();
            XLog.e(e.getMessage());
        }
    }

    /**
     * Builds the Lottie view once, non-looping, with end and failure listeners that both tear down
     * and advance. Later calls only set safe mode and re-add it.
     */
    private void showLottieView() {
        if (mLottieAnimationView == null) {
            mLottieAnimationView = new LottieAnimation(mContext);
            mLottieAnimationView.loop(false);
            mLottieAnimationView.setFontAssetDelegate(new com.airbnb.lottie.FontAssetDelegate() {
                @Override
                public Typeface fetchFont(String fontFamily) {
                    // Returns null for this one family and bold for every other family.
                    if (fontFamily.equals("YouSheBiaoTiHei")) {
                        return null;   // 该字体返回null
                    }
                    return Typeface.DEFAULT_BOLD;   // 默认字体
                }
            });
            mLottieAnimationView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            mLottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    removeLottieView();
                    removeAnimation();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

            // Replaces the print-only failure listener that LottieAnimation installs in its
            // constructor.
            mLottieAnimationView.setFailureListener(new LottieListener<Throwable>() {
                @Override
                public void onResult(Throwable result) {
                    result.printStackTrace();
                    removeLottieView();
                    removeAnimation();
                }
            });
        }
        // Safe mode makes Lottie catch exceptions thrown while drawing instead of crashing.
        mLottieAnimationView.setSafeMode(true);
        addView(mLottieAnimationView);
    }

    private void showSvgaAnimation(AnimationInfo animationInfo) {
        showSvgaView();
        try {
            // http-prefixed files load as URLs with no dynamic text; any other file loads as an
            // asset, drawing the sender text when a key is set.
            if (animationInfo.getAnimationFile().startsWith("http")) {
                SvgaLoader.instance.loadUrl(animationInfo.getAnimationFile(), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        mSVGAImageView.setImageDrawable(drawable);
                        mSVGAImageView.startAnimation();
                    }

                    @Override
                    public void onError() {
                        removeSvgaView();
                        removeAnimation();
                    }
                });
            } else {
                SvgaLoader.instance.loadAsset(animationInfo.getAnimationFile(), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                        if (!TextUtils.isEmpty(animationInfo.getLottieKey())) {
                            SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                            TextPaint textPaint = new TextPaint();
                            // The text is drawn white, bold and 64 px into the image slot the key
                            // names, e.g. the sender name into imageKey for win animations.
                            textPaint.setColor(Color.WHITE);
                            textPaint.setTextSize(64F);
                            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
                            dynamicEntity.setDynamicText(animationInfo.getLottieStr(), textPaint, animationInfo.getLottieKey());
                            SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                            mSVGAImageView.setImageDrawable(drawable);
                            mSVGAImageView.startAnimation();
                        } else {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            mSVGAImageView.setImageDrawable(drawable);
                            mSVGAImageView.startAnimation();
                        }
                    }

                    @Override
                    public void onError() {
                        removeSvgaView();
                        removeAnimation();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            removeSvgaView();
            removeAnimation();
            XLog.e(e.getMessage());
        }
    }

    /**
     * Plays once and crops to fill; the single onFinished callback tears down and advances the
     * queue.
     */
    private void showSvgaView() {
        if (mSVGAImageView == null) {
            mSVGAImageView = new SVGAImageView(mContext);
            mSVGAImageView.setLoops(1);
            mSVGAImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mSVGAImageView.setCallback(new SVGACallback() {
                @Override
                public void onFinished() {
                    removeSvgaView();
                    removeAnimation();
                }

                @Override
                public void onPause() {

                }

                @Override
                public void onRepeat() {

                }

                @Override
                public void onStep(int frame, double percentage) {

                }
            });
        }
        // Layout params are passed on each add since the view is created without any.
        addView(mSVGAImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void showVapAnimation(AnimationInfo animationInfo) {
        showVapView();

        try {
            // Only http files are started; a VAP file from any other source is skipped.
            if (!TextUtils.isEmpty(animationInfo.getAnimationFile()) &&
                    animationInfo.getAnimationFile().startsWith("http")) {
                mVapAnimView.startInternetAnimatoin(mContext, animationInfo.getAnimationFile());
            } else {
                removeVapView();
                removeAnimation();
            }
        } catch (Exception e) {
            removeVapView();
            removeAnimation();
            e.printStackTrace();
        }
    }

    private void showVapView() {
        if (mVapAnimView == null) {
            mVapAnimView = new VapAnimView(mContext);
            // Registered once: complete and failed both tear down and advance, while start does
            // nothing.
            mVapAnimView.setVapAnimListener(new VapAnimView.VapAnimListener() {
                @Override public void onVideoStart() {
                }

                @Override public void onVideoComplete() {
                    XLog.v("vap", "vap动画播放完成");
                    removeVapView();
                    removeAnimation();
                }

                @Override public void onVideoFailed() {
                    removeVapView();
                    removeAnimation();
                }
            });
        }
        addView(mVapAnimView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Returns early when paused, when the queue is empty, or while a child is attached. The head
     * is not removed here, so an item added during playback waits for the current one's
     * removeAnimation to post the next start.
     */
    private void startAnimation() {
        if (!inForeground) {
            return;
        }
        if (mAnimationList.size() <= 0) {
            return;
        }
        XLog.v("VapPlay", "开始播放动画》》" + canAnim());
        if (canAnim()) {
            AnimationInfo animationInfo = mAnimationList.get(0);
            if (animationInfo.getAnimationType() == Constants.AnimationType.IMAGE_FRAME) {
                //本地序列帧动画
                showImageAnimation(animationInfo);
            } else if (animationInfo.getAnimationType() == Constants.AnimationType.LOTTIE) {
                //lottie 动画
                showLottieAnimation(animationInfo);
            } else if (animationInfo.getAnimationType() == Constants.AnimationType.SVGA) {
                //svga动画
                showSvgaAnimation(animationInfo);
            } else if (animationInfo.getAnimationType() == Constants.AnimationType.MP4) {
                //vap动画
                showVapAnimation(animationInfo);
            } else {
                // Unknown type codes are dropped without attaching any view.
                removeAnimation();
            }
        }
    }

    /**
     * Empties the queue and config cache but leaves any playing view attached; its finish callback
     * then finds the queue empty and starts nothing.
     */
    public void clear() {
        mAnimationList.clear();
        mAnimConfigMap.clear();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Records the raw spec values first; super.onMeasure then measures the children and sets
        // the final dimension.
        this.setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void onPause() {
        // Order matters: the flag drops and the queue empties before teardown, so any callback
        // fired by stopping a player finds nothing to start.
        inForeground = false;
        clear();
        removeLottieView();
        removeImageView();
        removeSvgaView();
        removeVapView();
    }

    public void onResume() {
        inForeground = true;
        // Clearing again means items from before the pause are not replayed; startAnimation
        // returns at the empty check until putAnimation adds one.
        clear();
        startAnimation();
    }

    /**
     * 放入一个需要播放的动画
     **/
    public void putAnimation(AnimationInfo animationInfo) {
        // Items offered while paused are discarded, not held for resume.
        if (!inForeground) {
            return;
        }
        mAnimationList.add(animationInfo);
        startAnimation();
    }

}
