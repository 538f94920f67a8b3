/*
 * Holds one gift-send event for the combo display as plain mutable fields. The constructor fills
 * the gift, sender, display text and combo-timeout fields. Target avatar, animation, user id, stay
 * time, quantity, source type and win fields stay null or zero until their setters run. Members
 * marked @Override implement BaseGiftBean's accessors over these fields.
 */
package com.dornera.app.widget.reward;

/**
 * A sent gift as the combo rows show it: the gift, the sender (avatar and formatted name), the
 * formatted gift line, the combo count and key, and the combo animation to play.
 */
public class SendGiftBean extends BaseGiftBean {

    /**
     * Of the constructor's fields, only giftId, giftCombo and comboKeyHash have setters; the rest
     * are fixed after construction.
     */
    private String giftId;
    private long giftCombo;
    private String giftIcon;
    private String userAvatar;
    private String giftName;
    /**
     * No setter, so a bean's combo timeout state is decided when it is built.
     */
    private boolean comboTimeout;
    private String comboKeyHash;
    private String formatUser;
    private String formatGiftContent;
    /**
     * Not a constructor argument: stays null unless setTargetUserAvatar is called.
     */
    private String targetUserAvatar;
    private String comboAnimationId;
    /**
     * The primitive fields from here on hold 0 until a setter runs, and a read can't tell that
     * from a set 0.
     */
    private int comboAnimationLevel;
    private long userId;
    private long stayTime;
    private int quantity;
    private int sourceType;
    private int winMultipleMax;
    private long winAmount;

    /**
     * Arguments map one-to-one, in order, onto the first nine fields; seven are Strings, so their
     * order is checked only by position.
     */
    public SendGiftBean(String giftId, long giftCombo, String giftIcon, String userAvatar, String giftName,
                        boolean comboTimeout, String comboKeyHash, String formatUser, String formatGiftContent) {
        this.giftId = giftId;
        this.giftCombo = giftCombo;
        this.giftIcon = giftIcon;
        this.userAvatar = userAvatar;
        this.giftName = giftName;
        this.comboTimeout = comboTimeout;
        this.comboKeyHash = comboKeyHash;
        this.formatUser = formatUser;
        this.formatGiftContent = formatGiftContent;
    }

    @Override
    public String getGiftId() {
        return giftId;
    }

    @Override
    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    /**
     * Combo count of this send, read and replaced through the base class.
     */
    @Override
    public long getGiftCombo() {
        return giftCombo;
    }

    @Override
    public void setGiftCombo(long giftCombo) {
        this.giftCombo = giftCombo;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getGiftName() {
        return giftName;
    }

    public boolean isComboTimeout() {
        return comboTimeout;
    }

    /**
     * Read and replaced through the base class; nothing here derives it from the gift or user
     * fields.
     */
    @Override
    public String getComboKeyHash() {
        return comboKeyHash;
    }

    @Override
    public void setComboKeyHash(String comboKeyHash) {
        this.comboKeyHash = comboKeyHash;
    }

    public String getFormatUser() {
        return formatUser;
    }

    public String getFormatGiftContent() {
        return formatGiftContent;
    }

    public String getTargetUserAvatar() {
        return targetUserAvatar;
    }

    public void setTargetUserAvatar(String targetUserAvatar) {
        this.targetUserAvatar = targetUserAvatar;
    }

    @Override
    public String getComboAnimationId() {
        return comboAnimationId;
    }

    @Override
    public void setComboAnimationId(String comboAnimationId) {
        this.comboAnimationId = comboAnimationId;
    }

    @Override
    public int getComboAnimationLevel() {
        return comboAnimationLevel;
    }

    @Override
    public void setComboAnimationLevel(int comboAnimationLevel) {
        this.comboAnimationLevel = comboAnimationLevel;
    }

    @Override
    public long getUserId() {
        return userId;
    }

    @Override
    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public long getStayTime() {
        return stayTime;
    }

    @Override
    public void setStayTime(long stayTime) {
        this.stayTime = stayTime;
    }

    @Override
    public int getQuantity() {
        return quantity;
    }

    @Override
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public int getSourceType() {
        return sourceType;
    }

    @Override
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public int getWinMultipleMax() {
        return winMultipleMax;
    }

    @Override
    public void setWinMultipleMax(int winMultipleMax) {
        this.winMultipleMax = winMultipleMax;
    }

    @Override
    public long getWinAmount() {
        return winAmount;
    }

    @Override
    public void setWinAmount(long winAmount) {
        this.winAmount = winAmount;
    }
}
