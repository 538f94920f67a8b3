/*
 * A presenter uses these callbacks to update a room screen. It passes loaded entities for
 * activities, lotteries, lucky draws, wishes, scores, gifts, guards, ranks, seats, chats and
 * recharge offers, and it switches progress, loading, refreshing and enabled states. Every method
 * returns void, so data only flows from the presenter into the view.
 */
package app.presenter;

import com.dornera.app.entity.ActivityEntity;
import com.dornera.app.entity.AnniversarEntity;
import com.dornera.app.entity.AudioRankEntity;
import com.dornera.app.entity.BigadventureConfigEntity;
import com.dornera.app.entity.BottomRechargeEntity;
import com.dornera.app.entity.ChatEntity;
import com.dornera.app.entity.DiamondMvpEntity;
import com.dornera.app.entity.FirstReConfigEntity;
import com.dornera.app.entity.GiftPavilionEntity;
import com.dornera.app.entity.GuardEntity;
import com.dornera.app.entity.HourRankEntity;
import com.dornera.app.entity.LotteryGameEntity;
import com.dornera.app.entity.LuckyDrawEntity;
import com.dornera.app.entity.RewardResultEntity;
import com.dornera.app.entity.ScoreEntity;
import com.dornera.app.entity.SeatInfo;
import com.dornera.app.entity.UserEntity;
import com.dornera.app.entity.WishEntity;

import java.util.HashMap;
import java.util.List;

import x.lib.base.mvp.BaseView;

public interface RoomView extends BaseView {
    void hideDialog();
    void showProgress(int type);
    void hideProgress();
    void setEnabled(boolean enabled);
    /**
     * The type and state arguments are boxed Integer, so a caller may pass null, and an
     * implementation that unboxes them would then throw NullPointerException.
     */
    void showUser(Integer type, UserEntity userEntity, Integer state);
    void showActivities(List<ActivityEntity> activities);
    void showActivityList(List<ActivityEntity> activities);
    void showLotteryGame(LotteryGameEntity lotteryGameEntity);
    void showLotteryResult(LotteryGameEntity lotteryGameEntity);
    void showLuckyDraw(LuckyDrawEntity luckyDrawEntity);
    void showLuckyDrawHistory(LuckyDrawEntity luckyDrawEntity);
    void showLuckyDrawDetail(LuckyDrawEntity luckyDrawEntity);
    void showLuckyDrawWinner(LuckyDrawEntity luckyDrawEntity);
    void showWishList(List<WishEntity> wishes);
    void showWishes(List<WishEntity> wishes);
    void showScores(String name, List<ScoreEntity> scores);
    /**
     * The parameter is declared as HashMap rather than Map, so callers must supply that concrete
     * class. Its Float values are boxed, so entries may be null.
     */
    void showScoreMap(HashMap<String, Float> scoreMap);
    void showQueueCount(int code);
    void showCount(int count);
    void showTotal(int total);
    void showGiftAt(int index, GiftPavilionEntity gift);
    void showGiftPavilion(GiftPavilionEntity giftPavilion);
    /**
     * The index arrives beside the list rather than inside it, so the implementation gets both
     * values in a single call.
     */
    void showGuardList(int index, List<GuardEntity> guards);
    /**
     * The total is a separate argument, so it does not have to equal the size of the anniversary
     * list.
     */
    void showAnniversary(String name, int total, List<AnniversarEntity> anniversarEntities);
    void showBottomRecharge(List<BottomRechargeEntity> bottomRecharges);
    void showError(String msgCode);
    void setSubmitEnabled(boolean enabled);
    void setLoading(boolean enabled);
    void setRefreshing(boolean refreshing);
    void closeAudioAndMic();
    void showCompleteBigAdventureTips();
    void showSeats(List<SeatInfo> seatInfos);
    void showUserInfo(UserEntity userEntity);
    void onDone();
    void showRewardResult(RewardResultEntity rewardEntity);
    void showFirstRecharge(List<FirstReConfigEntity> firstReConfigEntity);
    void showDiamondMvp(DiamondMvpEntity diamondMvp);
    void showAudioRank(List<AudioRankEntity> audioRanks);
    void showChats(List<ChatEntity> chats);
    void showBigAdventure(List<BigadventureConfigEntity> configEntities);
    /**
     * One method covers both values of isWeek, so implementations branch on the flag instead of
     * receiving separate callbacks.
     */
    void showHourRank(boolean isWeek, String hc, List<HourRankEntity> rankEntities);

}
