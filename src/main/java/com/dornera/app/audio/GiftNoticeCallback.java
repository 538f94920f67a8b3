/*
 * Receives the gift looked up for an incoming gift-notice packet. It passes the gift, the packet
 * and the urgency flag to a GiftNoticeRunnable on the room activity's UI thread; a failed lookup
 * shows no notice.
 */
package com.dornera.app.audio;

import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.message.MsgPacket;
import com.dornera.app.helper.APIHelper;

class GiftNoticeCallback implements APIHelper.ResultCallback<GiftEntity> {

    final RtcRoomActivity roomActivity;
    final MsgPacket packet;
    final boolean urgent;

    public GiftNoticeCallback(RtcRoomActivity roomActivity, MsgPacket packet, boolean urgent) {
        this.roomActivity = roomActivity;
        this.packet = packet;
        this.urgent = urgent;
    }

    @Override
    public void onNext(GiftEntity gift) {
        roomActivity.runOnUiThread(new GiftNoticeRunnable(this, gift));
    }

    @Override
    public void error(Throwable t) {
    }
}
