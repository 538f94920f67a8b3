/*
 * Describes one queued animation: a type code, an id, a file path or URL, and an optional text key
 * and value drawn into it. The gift constructor picks the source. Win multipliers of 100, 500 or
 * 1000 map to bundled SVGA files, with the sender name as text. Otherwise a per-quantity JSON map
 * may swap the animation id, and addAnim resolves type and file from a local frame config or the
 * gift cache.
 */
package com.dornera.app.widget.animation;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.GiftAnimationEntity;
import com.dornera.app.entity.GiftEntity;

import java.io.Serializable;
import java.util.Map;

import app.config.CacheDirs;

import app.common.GiftCache;

import x.lib.utils.XFileUtils;
import x.lib.utils.XJSONUtils;

public class AnimationInfo implements Serializable {
    /**
     * 动画类型
     */
    private int animationType;

    /**
     * 动画id
     */
    private String animationId;

    /**
     * 动画文件
     */
    private String animationFile;

    /**
     * 动画文字自定义key
     */
    private String lottieKey;
    /**
     * 动画文字内容
     */
    private String lottieStr;

    public AnimationInfo(int animationType, String animationId, String animationFile) {
        // Leaves the text key and value null, so AnimationView draws no replacement text for this
        // item.
        this(animationType, animationId, animationFile, null, null);
    }

    public AnimationInfo(int animationType, String animationId, String animationFile, String lottieKey, String lottieStr) {
        this.animationType = animationType;
        this.animationId = animationId;
        this.animationFile = animationFile;
        this.lottieKey = lottieKey;
        this.lottieStr = lottieStr;
    }

    public AnimationInfo(String animationId) {
        // If neither the local config nor the gift cache knows the id, the type keeps its default
        // 0 and the file stays null.
        addAnim(animationId);
    }

    public AnimationInfo(GiftEntity giftEntity) {
        // Copied first so the isAnimate fallback has an id to resolve; the quantity branch may
        // overwrite it.
        animationId = giftEntity.getAnimationId();
        //串赢动画
        if (giftEntity.getWinMultipleMax() == 100 || giftEntity.getWinMultipleMax() == 500 || giftEntity.getWinMultipleMax() == 1000) {
            // Any of these three multipliers forces SVGA with a bundled asset path and skips the
            // cache lookup.
            animationType = Constants.AnimationType.SVGA;
            if (giftEntity.getWinMultipleMax() == 100) {
                animationFile = "anim/winning_100.svga";
            } else if (giftEntity.getWinMultipleMax() == 500) {
                animationFile = "anim/winning_500.svga";
            } else if (giftEntity.getWinMultipleMax() == 1000) {
                animationFile = "anim/winning_1000.svga";
            }
            // Names the SVGA slot that AnimationView fills with the sender's name as white bold
            // text.
            lottieKey = "imageKey";
            lottieStr = giftEntity.get_senderUserName();
        } else {
            //获取赠送的礼物数量，然后去匹配有没有对应的礼物动画
            Map<String, String> giftAnimationMap = null;
            // The quantity map is JSON keyed by the quantity as a decimal string, e.g. {"10":"a1"}
            // with quantity 10 switches the animation to id a1.
            if (!TextUtils.isEmpty(giftEntity.getQuantityAnimations()))
                giftAnimationMap = XJSONUtils.fromJson(giftEntity.getQuantityAnimations(), new TypeToken<Map<String, String>>() {
                }.getType());
            if (giftAnimationMap != null && giftAnimationMap.containsKey(String.valueOf(giftEntity.get_quantity()))) {
                // The chosen id is written back into the gift entity too, so the caller's entity
                // carries the quantity-specific animation.
                giftEntity.setAnimationId(giftAnimationMap.get(String.valueOf(giftEntity.get_quantity())));
                animationId = giftEntity.getAnimationId();
                addAnim(animationId);
            } else if (giftEntity.getIsAnimate() == 1) {
                addAnim(animationId);
            }
        }
    }

    /**
     * A non-empty config.txt in the id's asset directory means a local frame sequence, and the
     * file field is left untouched. Otherwise the cached gift animation supplies format and file,
     * and a cache miss leaves both unchanged.
     */
    private void addAnim(String animationId) {
        this.animationId = animationId;
        String content = XFileUtils.readSdcardFile(CacheDirs.getGiftAssetDir(animationId) + "config.txt");
        if (!TextUtils.isEmpty(content)) {
            animationType = Constants.AnimationType.IMAGE_FRAME;
        } else {
            GiftAnimationEntity giftAnimationEntity = GiftCache.getInstance().getGiftAnimation(animationId);
            if (giftAnimationEntity != null) {
                animationType = giftAnimationEntity.getAnimationFormat();
                animationFile = giftAnimationEntity.getAnimationFile();
            }
        }
    }

    public String getAnimationFile() {
        return animationFile;
    }

    public String getAnimationId() {
        return animationId;
    }

    public int getAnimationType() {
        return animationType;
    }

    public String getLottieKey() {
        return lottieKey;
    }

    public String getLottieStr() {
        return lottieStr;
    }

    public void setAnimationFile(String animationFile) {
        this.animationFile = animationFile;
    }

    public void setAnimationId(String animationId) {
        this.animationId = animationId;
    }

    public void setAnimationType(int animationType) {
        this.animationType = animationType;
    }

    public void setLottieKey(String lottieKey) {
        this.lottieKey = lottieKey;
    }

    public void setLottieStr(String lottieStr) {
        this.lottieStr = lottieStr;
    }
}
