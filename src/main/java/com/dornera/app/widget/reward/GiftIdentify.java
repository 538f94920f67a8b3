package com.dornera.app.widget.reward;

/**
 * Comparable so gifts can be ordered against each other. The base implementation sorts by latest
 * refresh time ascending, so the least recently refreshed gift comes first.
 */
public interface GiftIdentify extends Comparable<GiftIdentify> {

    /**
     * 获取当前下标
     *
     * @return
     */
    public int getCurrentIndex();

    /**
     * 获取最新的时间
     *
     * @return
     */
    public long getLatestRefreshTime();

    /**
     * 设置当前下标
     *
     * @param currentIndex
     */
    public void setCurrentIndex(int currentIndex);

    /**
     * 设置最新刷新的时间
     *
     * @param latestRefreshTime
     */
    public void setLatestRefreshTime(long latestRefreshTime);



    /**
     * 该礼物唯一id
     *
     * @return
     */
    public String getGiftId();

    public String getComboAnimationId();

    public void setComboAnimationId(String comboAnimationId);

    /**
     * 赠送者id
     *
     * @return
     */
    public long getUserId();

    public void setGiftId(String giftId);


    /**
     * 赠送者id
     *
     * @param userId
     */
    public void setUserId(long userId);

    /**
     * 停留时间
     *
     * @return
     */
    public long getStayTime();

    /**
     * The combo count is a long while quantity is an int. They are separate values, and neither
     * setter updates the other.
     */
    public long getGiftCombo();

    public void setGiftCombo(long giftCombo);


    /**
     * 获取礼物数量
     *
     * @return
     */
    public int getQuantity();

    /**
     * 设置礼物数量
     *
     * @param quantity
     */
    public void setQuantity(int quantity);

    /**
     * setStayTime
     *
     * @param stayTime
     */
    public void setStayTime(long stayTime);

    /**
     * Paired with setComboKeyHash below. It is read and written as a plain string, and no hashing
     * happens here.
     */
    public String getComboKeyHash();

    /**
     * 连击key
     *
     * @param comboKeyHash
     */
    public void setComboKeyHash(String comboKeyHash);

    /**
     * 连击动画等级
     *
     * @return
     */
    public int getComboAnimationLevel();

    /**
     * 设置连击动画等级
     *
     * @param comboAnimationLevel
     */
    public void setComboAnimationLevel(int comboAnimationLevel);

    /**
     * 获取礼物来源
     *
     * @return
     */
    public int getSourceType();

    /**
     * 设置礼物来源
     *
     * @param sourceType
     */
    public void setSourceType(int sourceType);

    /**
     * 最大中奖倍数
     *
     * @return
     */
    public int getWinMultipleMax();

    /**
     * 最大中奖倍数
     *
     * @param winMultipleMax
     */
    public void setWinMultipleMax(int winMultipleMax);

    /**
     * 中奖数额
     *
     * @return
     */
    public long getWinAmount();

    /**
     * 中奖数额
     *
     * @param winAmount
     */
    public void setWinAmount(long winAmount);

}
