/*
 * Extends AnimConfig with an ordered array of frames, each pairing a frame resource string with an
 * int time.
 */
package com.dornera.app.entity;

public class AnimFrameConfig extends AnimConfig {

  private AnimFrame[] frames; // 帧信息

  public AnimFrame[] getFrames() {
    return frames;
  }

  /**
   * Stores the given array reference itself, so later edits to that array show through getFrames.
   */
  public void setFrames(AnimFrame[] frames) {
    this.frames = frames;
  }

  public class AnimFrame {

    private String frame; // 帧资源
    private int time;// 帧运动时间

    public String getFrame() {
      return frame;
    }

    public int getTime() {
      return time;
    }

    public void setFrame(String frame) {
      this.frame = frame;
    }

    public void setTime(int time) {
      this.time = time;
    }
  }

}
