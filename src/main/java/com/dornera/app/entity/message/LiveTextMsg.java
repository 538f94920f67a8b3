/*
 * Carries a chat text, an optional mentioned user id, a session id, an int bType and a parsed game
 * object. Each constructor stamps the base type as live:msg:text.
 */
package com.dornera.app.entity.message;

public class LiveTextMsg extends BaseImMsg {

    private String mentionUserId;
    private String sessionID;
    private String text;

    private int bType;

    /**
     * No constructor sets this, so it stays null until set_game is called.
     */
    private GameShareImMsg _game;//斗球玩法解析对象

    /**
     * Sets the base type first, so a message built here always carries the text type without a
     * separate setType call.
     */
    public LiveTextMsg(String text) {
        super.setType("live:msg:text");
        this.text = text;
    }

    public LiveTextMsg(String text, String mentionUserId) {
        super.setType("live:msg:text");
        this.text = text;
        this.mentionUserId = mentionUserId;
    }

    /**
     * roomGuestLevel is not kept in this class. It is handed straight to the base message through
     * setUserRoomGuestLevel.
     */
    public LiveTextMsg(String text, String mentionUserId, int bType,String sessionID, int roomGuestLevel) {
        super.setType("live:msg:text");
        this.text = text;
        this.mentionUserId = mentionUserId;
        this.bType = bType;
        this.sessionID = sessionID;
        setUserRoomGuestLevel(roomGuestLevel);
    }

    public String getMentionUserId() {
        return mentionUserId;
    }

    public String getSessionID() {
        return sessionID;
    }

    public String getText() {
        return text;
    }

    public GameShareImMsg get_game() {
        return _game;
    }

    public int getbType() {
        return bType;
    }

    public void setMentionUserId(String mentionUserId) {
        this.mentionUserId = mentionUserId;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void set_game(GameShareImMsg _game) {
        this._game = _game;
    }

    public void setbType(int bType) {
        this.bType = bType;
    }
}
