/*
 * Keeps gift-related lookup data in memory for the process. Gifts, regular gifts, premium gifts
 * and gift animations sit in insertion-ordered maps keyed by their ids. Gifts, bubbles, medals and
 * activity medals are also held in lists. The collections are static fields created by the
 * constructor, which getInstance runs once, so they are null until the first construction.
 * Bubbles, medals and activity medals are found by a linear scan that returns the first match or
 * null. Nothing here is synchronized.
 */
package app.common;

import android.text.TextUtils;

import com.dornera.app.entity.ActivityMedalEntity;
import com.dornera.app.entity.BubbleEntity;
import com.dornera.app.entity.GiftAnimationEntity;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.MedalEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GiftCache {
    public static GiftCache instance;
    public static Map<String, GiftEntity> gifts;
    public static Map<String, GiftEntity> regularGifts;
    public static Map<String, GiftEntity> premiumGifts;
    public static Map<String, GiftAnimationEntity> giftAnimations;
    public static List<GiftEntity> giftList;
    public static List<BubbleEntity> bubbles;
    public static List<MedalEntity> medals;
    public static List<ActivityMedalEntity> activityMedals;

    /**
     * Every construction assigns fresh static collections, replacing those of any earlier
     * instance; getInstance keeps construction to one.
     */
    public GiftCache(){
        gifts = new LinkedHashMap<>();
        new LinkedHashMap<>();
        new LinkedHashMap<>();
        regularGifts = new LinkedHashMap<>();
        premiumGifts = new LinkedHashMap<>();
        giftAnimations = new LinkedHashMap<>();
        giftList = new ArrayList<>();
        bubbles = new ArrayList<>();
        medals = new ArrayList<>();
        activityMedals = new ArrayList<>();
    }

    /**
     * Same double-checked lazy creation as the other singletons: the inner null test stops two
     * racing threads from each constructing one.
     */
    public static GiftCache getInstance() {
        if (instance == null) {
            synchronized (GiftCache.class) {
                if (instance == null) {
                    instance = new GiftCache();
                }
            }
        }
        return instance;
    }

    /**
     * Compares score ids with TextUtils.equals, which treats two nulls as equal, so a null medalId
     * can match an entry whose score id is null.
     */
    public ActivityMedalEntity getActivityMedal(String medalId) {
        for (ActivityMedalEntity bubble : activityMedals) {
            if (TextUtils.equals(bubble.getScoreId(), medalId)) {
                return bubble;
            }
        }
        return null;
    }

    /**
     * Returns null for an unknown id. putGiftAnimation never stores a null entity, so a null
     * result means the id is absent.
     */
    public GiftAnimationEntity getGiftAnimation(String animationId) {
        if (giftAnimations.containsKey(animationId)){
            return giftAnimations.get(animationId);
        }
        return null;
    }

    /**
     * Scans in list order and returns the first entry whose bubble id equals the argument;
     * getMedal works the same way on medal ids.
     */
    public BubbleEntity getBubble(String bubbleId){
        for (BubbleEntity bubble : bubbles) {
            if (bubble.getBubbleId().equals(bubbleId)){
                return bubble;
            }
        }
        return null;
    }

    public GiftEntity getGift(String giftId){
        if (gifts.containsKey(giftId)){
            return gifts.get(giftId);
        }
        return null;
    }

    public MedalEntity getMedal(String medalId){
        for (MedalEntity medal : medals) {
            if (medal.getMedalId().equals(medalId)){
                return medal;
            }
        }
        return null;
    }

    public List<GiftEntity> getGiftList(){
        return giftList;
    }

    /**
     * Copies the values into a new list in insertion order, so callers can reorder or trim it
     * without touching the map; the entities themselves are shared.
     */
    public List<GiftEntity> getPremiumGifts() {
        return new ArrayList<>(premiumGifts.values());
    }

    public List<GiftEntity> getRegularGifts() {
        return new ArrayList<>(regularGifts.values());
    }

    /**
     * Replaces the contents in place rather than the list object, so a list reference handed out
     * earlier sees the new entries.
     */
    public void setActivityMedals(List<ActivityMedalEntity> activityMedals) {
        GiftCache.activityMedals.clear();
        GiftCache.activityMedals.addAll(activityMedals);
    }

    public void putGiftAnimation(GiftAnimationEntity gift){
        if (gift == null){
            return;
        }
        giftAnimations.put(gift.getAnimationId(), gift);
    }

    public void setBubbles(List<BubbleEntity> bubbles){
        GiftCache.bubbles.clear();
        GiftCache.bubbles.addAll(bubbles);
    }

    public void putGift(GiftEntity gift){
        if (gift == null){
            return;
        }
        gifts.put(gift.getGiftId(), gift);
    }

    /**
     * Adds or overwrites by gift id and never removes ids missing from the new list. If two
     * entries share id 7, the later one is the one kept.
     */
    public void putGifts(List<GiftEntity> gifts){
        if (gifts == null){
            return;
        }
        for (GiftEntity gift : gifts) {
            GiftCache.gifts.put(gift.getGiftId(), gift);
        }
    }

    public void setMedals(List<MedalEntity> medals) {
        GiftCache.medals.clear();
        GiftCache.medals.addAll(medals);
    }

    /**
     * Unlike setMedals, setBubbles and setActivityMedals, this ignores a null list and keeps the
     * old contents.
     */
    public void setGiftList(List<GiftEntity> gifts){
        if (gifts == null){
            return;
        }
        giftList.clear();
        giftList.addAll(gifts);
    }

    /**
     * Merges into the premium map by id without clearing it, so entries build up across calls.
     */
    public void putPremiumGifts(List<GiftEntity> gifts){
        if (gifts == null){
            return;
        }
        for (GiftEntity gift : gifts) {
            premiumGifts.put(gift.getGiftId(), gift);
        }
    }

    /**
     * Same merge as putPremiumGifts, applied to the regular map.
     */
    public void putRegularGifts(List<GiftEntity> gifts){
        if (gifts == null){
            return;
        }
        for (GiftEntity gift : gifts) {
            regularGifts.put(gift.getGiftId(), gift);
        }
    }

}
