/*
 * Describes one action in an audio operation menu: an int code chosen from the listed constants, a
 * text label and a drawable resource icon.
 */
package com.dornera.app.entity;

import androidx.annotation.DrawableRes;

public class AudioOperateEntity {

    public static final int PLAY_NEXT_OPERATE = 1;
    public static final int COLLECT_AUDIO_OPERATE = 2;
    public static final int SHARE_AUDIO_OPERATE = 3;
    public static final int DOWNLOAD_AUDIO_OPERATE = 4;
    public static final int DELETE_AUDIO_OPERATE = 5;
    public static final int LOOK_USER_PAGE_OPERATE = 0;

    /**
     * Defaults to -1, which matches none of the operation constants, until a code is assigned.
     */
    public int operate = -1;

    public String text;

    @DrawableRes
    public int icon;
}
