/*
 * Animates falling packets by redrawing itself each frame while raining. onDraw advances every
 * packet by the time since the last frame, adds a new packet at most every 400 ms until the end
 * time and drops packets that fell past the bottom. Once the time is up and none remain, it turns
 * raining off and hides the view. startRain sets the clock and reopens taps; a touch-down on a
 * packet, topmost first, removes and reports it, but only once per reset of the first-click flag.
 */
package com.dornera.app.widget.red;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * The red packet rain over a room: packets fall from the top for the given time. While the
 * first-click flag is set, a tapped packet is taken out of the rain, reported to the listener and
 * the flag is cleared until the caller sets it again (after the open request answered).
 */
public class RedPacketView extends View {

    public interface OnRedPacketClickListener {
        void onRedPacketClickListener(RedPacket packet);
    }

    private static final long SPAWN_INTERVAL_MS = 400L;

    private final List<RedPacket> packets = new ArrayList<>();
    private final Random random = new Random();
    private final Paint packetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sealPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private OnRedPacketClickListener listener;
    private boolean firstClick = true;
    private boolean raining;
    /**
     * Times are SystemClock.uptimeMillis values, the same clock onDraw reads.
     */
    private long rainEndTime;
    private long lastFrameTime;
    private long lastSpawnTime;

    public RedPacketView(Context context) {
        this(context, null);
    }

    public RedPacketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        packetPaint.setColor(0xffe53935);
        sealPaint.setColor(0xffffc107);
    }

    public void setOnRedPacketClickListener(OnRedPacketClickListener listener) {
        this.listener = listener;
    }

    public void setFiristClick(boolean firstClick) {
        this.firstClick = firstClick;
    }

    /**
     * Starts the rain for the given time; packets already falling finish their fall afterwards.
     */
    public void startRain(long durationMs) {
        long now = SystemClock.uptimeMillis();
        // A negative duration counts as zero, so no packets spawn and the rain ends on the first
        // frame.
        rainEndTime = now + Math.max(0L, durationMs);
        lastFrameTime = now;
        // Zero makes the first drawn frame spawn a packet straight away.
        lastSpawnTime = 0L;
        firstClick = true;
        raining = true;
        postInvalidateOnAnimation();
    }

    /**
     * Ends the rain at once and clears every packet.
     */
    public void stopRainNow() {
        raining = false;
        // onDraw returns early once raining is false, so no further frames are scheduled and the
        // canvas is left blank.
        packets.clear();
        invalidate();
    }

    public boolean isRaining() {
        return raining;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!raining) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        long elapsed = now - lastFrameTime;
        lastFrameTime = now;
        if (now < rainEndTime && now - lastSpawnTime >= SPAWN_INTERVAL_MS && getWidth() > 0) {
            lastSpawnTime = now;
            // Packets are a seventh of the view width and 1.3 times as high; speed is the height
            // divided by 2500 to 3999 ms, so each packet crosses the view in about 2.5 to 4
            // seconds.
            float width = getWidth() / 7f;
            float speed = getHeight() / (2500f + random.nextInt(1500));
            packets.add(new RedPacket(getWidth(), width, width * 1.3f, speed, random));
        }
        Iterator<RedPacket> iterator = packets.iterator();
        while (iterator.hasNext()) {
            RedPacket packet = iterator.next();
            packet.fall(elapsed);
            // Removed once its top edge has passed the bottom, when the packet is wholly out of
            // view.
            if (packet.y > getHeight()) {
                iterator.remove();
                continue;
            }
            rect.set(packet.x, packet.y, packet.x + packet.width, packet.y + packet.height);
            canvas.drawRoundRect(rect, packet.width / 8f, packet.width / 8f, packetPaint);
            canvas.drawCircle(rect.centerX(), packet.y + packet.height * 0.45f, packet.width / 5f, sealPaint);
        }
        if (now >= rainEndTime && packets.isEmpty()) {
            raining = false;
            setVisibility(GONE);
            return;
        }
        postInvalidateOnAnimation();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!raining) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Searched from the newest packet back, since that one is drawn last and so lies on
            // top.
            for (int i = packets.size() - 1; i >= 0; i--) {
                RedPacket packet = packets.get(i);
                if (packet.contains(event.getX(), event.getY())) {
                    if (firstClick) {
                        firstClick = false;
                        packets.remove(i);
                        if (listener != null) {
                            listener.onRedPacketClickListener(packet);
                        }
                    }
                    // A hit is consumed even when taps are closed, so it doesn't reach views
                    // underneath.
                    return true;
                }
            }
        }
        return false;
    }
}
