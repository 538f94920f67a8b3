/*
 * Finishes a gift notice on the UI thread. It copies the looked-up gift's icon onto the packet's
 * RtcGiftNoticeMsg, then sends the message either to the double-click notice layout or to the
 * activity's handleGiftNotice, based on the float-screen animation id and the urgency flag.
 */
package com.dornera.app.audio;

import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.message.RtcGiftNoticeMsg;

class GiftNoticeRunnable implements Runnable {

    private final GiftNoticeCallback callback;
    private final GiftEntity gift;

    public GiftNoticeRunnable(GiftNoticeCallback callback, GiftEntity gift) {
        this.callback = callback;
        this.gift = gift;
    }

    @Override
    public void run() {
        // The packet's message must be an RtcGiftNoticeMsg, or this cast throws
        // ClassCastException; a null gift is tolerated because the icon lookup is guarded.
        RtcGiftNoticeMsg giftMsg = (RtcGiftNoticeMsg) callback.packet.getMsg();
        giftMsg.set_giftIcon(gift == null ? "" : gift.getGiftIcon());
        // A positive float-screen animation id sends a non-urgent notice to
        // mDoubleClickNoticeLayout. Urgent notices, and all others, go through handleGiftNotice.
        if (((RtcGiftNoticeMsg) callback.packet.getMsg()).getFloatScreenAnimationId() != null && ((RtcGiftNoticeMsg) callback.packet.getMsg()).getFloatScreenAnimationId() > 0 && !callback.urgent) {
            callback.roomActivity.mDoubleClickNoticeLayout.put((RtcGiftNoticeMsg) callback.packet.getMsg());
        } else {
            callback.roomActivity.handleGiftNotice(callback.packet, gift, callback.urgent);
        }
    }
}
