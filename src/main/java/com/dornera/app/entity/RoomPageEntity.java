/*
 * Holds one room as shown in a room list page: ids, names, covers, heat, host details, flags and a
 * short seat list of avatars. Only getCategoryId changes what it returns, mapping a null or empty
 * id to an empty string so callers never get null from it. Every other getter returns the stored
 * value as is. Numeric codes such as status, needPass, roomRole and roomType default to 0 when
 * unset. That 0 matches none of their listed meanings except roomRole's ordinary user.
 */
package com.dornera.app.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 直播间房间
 */
public class RoomPageEntity implements Serializable {

    private String roomId;
    private String roomNo;
    private String roomName;
    //房间封面
    private String roomCover;
    /**
     * Kept as a String here, unlike the long in RoomInfo. Ordering rooms by heat therefore needs
     * parsing first, because as text "9" sorts after "10".
     */
    private String roomHeat;
    //房间横封面
    private String roomHorizontalCover;
    /**
     * Named after the JSON key directly; RoomInfo stores the same key under
     * roomHomeRecommendCover.
     */
    private String roomHomeHotCover;
    //房间分类ID
    private String categoryId;
    //房间分类名称
    private String categoryName;
    //房主名称
    private String hostUserName;
    //房主头像
    private String hostAvatar;
    //房间主名称
    private String userName;
    private String standardText;
    //是否在PK中
    private int inBattle;
    //房间主名称
    private String name;
    //状态 1：在播
    private int status;
    //是否需要密码，1：是
    private int needPass;
    //当前用户角色，0普通用户1上下麦用户2管理员，3主播
    private int roomRole;
    //房间类型 ，1：官方，2：公会 3 掌心房 4 场所房
    private int roomType;
    //房间边框
    private String roomBorder;
    //座位UserInfo信息
    private List<SeatUserList> seatUserList;

    public String getCategoryId() {
        // TextUtils.isEmpty is true for both null and "", so both yield "". For example, null
        // gives "" and "12" gives "12".
        return TextUtils.isEmpty(categoryId)?"":categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getHostAvatar() {
        return hostAvatar;
    }

    public String getHostUserName() {
        return hostUserName;
    }

    public int getInBattle() {
        return inBattle;
    }

    public String getName() {
        return name;
    }

    public int getNeedPass() {
        return needPass;
    }

    public String getRoomBorder() {
        return roomBorder;
    }

    public String getRoomCover() {
        return roomCover;
    }

    public String getRoomHeat() {
        return roomHeat;
    }

    public String getRoomHomeHotCover() {
        return roomHomeHotCover;
    }

    public String getRoomHorizontalCover() {
        return roomHorizontalCover;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public int getRoomRole() {
        return roomRole;
    }

    /**
     * Returns the raw code; 0 means unset, since the listed types start at 1.
     */
    public int getRoomType() {
        return roomType;
    }

    /**
     * May be null; the stored list is returned, not a copy.
     */
    public List<SeatUserList> getSeatUserList() {
        return seatUserList;
    }

    public String getStandardText() {
        return standardText;
    }

    public int getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Stores null as given; the empty-string mapping happens only when getCategoryId reads it.
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setHostAvatar(String hostAvatar) {
        this.hostAvatar = hostAvatar;
    }

    public void setHostUserName(String hostUserName) {
        this.hostUserName = hostUserName;
    }

    public void setInBattle(int inBattle) {
        this.inBattle = inBattle;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedPass(int needPass) {
        this.needPass = needPass;
    }

    public void setRoomBorder(String roomBorder) {
        this.roomBorder = roomBorder;
    }

    public void setRoomCover(String roomCover) {
        this.roomCover = roomCover;
    }

    public void setRoomHeat(String roomHeat) {
        this.roomHeat = roomHeat;
    }

    public void setRoomHomeHotCover(String roomHomeHotCover) {
        this.roomHomeHotCover = roomHomeHotCover;
    }

    public void setRoomHorizontalCover(String roomHorizontalCover) {
        this.roomHorizontalCover = roomHorizontalCover;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public void setRoomRole(int roomRole) {
        this.roomRole = roomRole;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setSeatUserList(List<SeatUserList> seatUserList) {
        this.seatUserList = seatUserList;
    }

    public void setStandardText(String standardText) {
        this.standardText = standardText;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Per-seat entry pairing an avatar with its seat number. Callers needing a given seat should
     * match on seatNo, since nothing here sorts the list or makes the index follow seatNo.
     */
    public static class SeatUserList{

        //头像
        private String userAvatar;
        //座位顺序
        private int seatNo;

        public int getSeatNo() {
            return seatNo;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        /**
         * Nothing checks for duplicate or negative seat numbers.
         */
        public void setSeatNo(int seatNo) {
            this.seatNo = seatNo;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }
    }

}
