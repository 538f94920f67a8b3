package com.dornera.app.entity.message;

/**
 * 关注通知
 */
public class LiveUserFollowMsg extends BaseImMsg {
}
