/*
 * Describes one room menu entry by id, text, drawable icon and an int state. Entries are ordered
 * by id, so sorting a list of them puts the tabs in MenuType order.
 */
package com.dornera.app.entity;

import androidx.annotation.DrawableRes;

import java.io.Serializable;

public class RoomMenuTab implements Serializable, Comparable<RoomMenuTab> {

    private  int id;
    private  String text;
    /**
     * The annotation marks the value as a drawable resource id for Android lint checks; the
     * constructor parameter carries no such mark.
     */
    @DrawableRes
    private  int icon;
    private  int stat;


    public RoomMenuTab(int id, String text, int icon ,int stat) {
        this.id = id;
        this.text = text;
        this.icon = icon;
        this.stat = stat;
    }

    public int getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getStat() {
        return stat;
    }

    public String getText() {
        return text;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int compareTo(RoomMenuTab roomMenuTab) {
        // Integer.compare avoids the overflow a subtraction could hit. For example, id 3 against
        // id 8 gives a negative result, so SHOU_YI sorts before MAI_XU.
        return Integer.compare(this.id, roomMenuTab.getId());
    }

    /**
     * An annotation type that declares no elements, only int constants. The ids jump from 9 to 16,
     * so code looping over a range must not assume they are contiguous.
     */
    public @interface MenuType {
        int XIN_DONG = 1;// 心动
        int SHANG_MAI = 2;// 上麦
        int SHOU_YI = 3;// 收益
        int SHANG_SUO = 4;// 上锁
        int GONG_PING = 5;// 公屏
        int YIN_YUE = 6;// 音乐
        int MAI_XU = 7;// 麦序
        int GUAN_LI = 8;// 管理
        int ZHAO_JI = 9;// 招集


        int XIN_DONG_LIST = 16;// 心动列表
        int GAME_MAO_XIAN = 17;// 冒险游戏
        int GAME_PK = 18;// PK对战
        int LIVE_STATUS = 19;// 直播状态
        int ONLINE_USER = 20; //在线用户
        int TELEPHONE = 21; //直播电话
        int GIFT_ANIM = 22; //礼物动效
        int SHARE = 23; //分享
        int MESSAGE = 24; //私聊
        int MOUNT_ANIM= 25;//坐骑动画
    }
}
