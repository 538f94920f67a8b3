/*
 * Serializable message bean whose type string is given at construction. Its other fields cover
 * sender identity, shared text or gift content, gift details, a GameShareImMsg and four display
 * flags. Of its two constructors, one takes only the type and one also takes sender and content;
 * with no no-argument constructor, every instance is created with a type argument. All other
 * members are plain getters and setters with no checks.
 */
package com.dornera.app.entity;

import com.dornera.app.entity.message.GameShareImMsg;

import java.io.Serializable;

public class ChatMessage implements Serializable {

    ///////////////////////////////////////////////////////////////////////////
    // 字段
    ///////////////////////////////////////////////////////////////////////////

    // 固定字段
    private String type;
    private String userId;
    private String userName;
    private String userAvatar;

    // 文本和礼物复用字段
    private String content;
    private String msgId;

    // 礼物字段
    private String giftId;
    private String giftIcon;
    private String giftName;
    /**
     * quantity and combo are ints that default to 0; ChatEntity's combo is a long, so moving a
     * value from there into setCombo needs a narrowing cast.
     */
    private int quantity;
    private int combo;

    // 游戏分享
    private GameShareImMsg game;

    /**
     * All four flags default to false; each has an is-prefixed getter and a setter without the is
     * prefix, such as isTop and setTop.
     */
    private boolean isTop;
    private boolean isOfficial;
    private boolean isSelf;
    private boolean isHeadlineTop;
    /**
     * Leaves every field except type at its default, so sender and content stay null until set.
     */
    public ChatMessage(String type) {
        this.type = type;
    }

    /**
     * Fills only the fixed fields and content; msgId and the gift and game fields still need their
     * setters.
     */
    public ChatMessage(String type, String userId, String userName, String userAvatar, String content) {
        this.type = type;
        this.userId = userId;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.content = content;
    }

///////////////////////////////////////////////////////////////////////////
// 属性
///////////////////////////////////////////////////////////////////////////


    public int getCombo() {
        return combo;
    }

    public String getContent() {
        return content;
    }

    public GameShareImMsg getGame() {
        return game;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Returns type as stored, so a null passed to a constructor or to setType comes back as null,
     * unlike ChatEntity.getType.
     */
    public String getType() {
        return type;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isHeadlineTop() {
        return isHeadlineTop;
    }

    public boolean isOfficial() {
        return isOfficial;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setCombo(int combo) {
        this.combo = combo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGame(GameShareImMsg game) {
        this.game = game;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setHeadlineTop(boolean headlineTop) {
        isHeadlineTop = headlineTop;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setOfficial(boolean official) {
        isOfficial = official;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
