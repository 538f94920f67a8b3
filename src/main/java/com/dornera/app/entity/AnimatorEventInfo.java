/*
 * Two public flags, false at start, mark gift and reward animations finished.
 */
package com.dornera.app.entity;

public class AnimatorEventInfo extends Entity {

  public boolean giftAnimOver = false; // 礼物特效是否播放完成
  public boolean rewardAnimOver = false; // 打赏特效是否播放完成
}
