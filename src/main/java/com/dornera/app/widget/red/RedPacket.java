package com.dornera.app.widget.red;

import java.util.Random;

/**
 * One falling red packet of the red packet rain: its box in view pixels and its fall speed.
 */
public class RedPacket {

    public float x;
    public float y;
    public final float width;
    public final float height;
    /**
     * Pixels per millisecond.
     */
    public final float speed;

    public RedPacket(int viewWidth, float width, float height, float speed, Random random) {
        this.width = width;
        this.height = height;
        this.speed = speed;
        this.x = random.nextFloat() * Math.max(1f, viewWidth - width);
        this.y = -height;
    }

    public void fall(long elapsedMs) {
        y += speed * elapsedMs;
    }

    public boolean contains(float touchX, float touchY) {
        return touchX >= x && touchX <= x + width && touchY >= y && touchY <= y + height;
    }
}
