// Stand-in for the Agora RTC SDK's (3.x) io.agora.rtc.RtcChannel: a second channel the engine
// joins besides its main one. The stand-in carries no sound; it only keeps whether it is joined.
package io.agora.rtc;

import io.agora.rtc.models.ChannelMediaOptions;

public class RtcChannel {
    private final String channelId;
    private boolean joined;
    private boolean destroyed;

    RtcChannel(String channelId) {
        this.channelId = channelId;
    }

    /** 0, or -7 after destroy, -17 when already joined. */
    public int joinChannelWithUserAccount(String token, String userAccount, ChannelMediaOptions options) {
        if (destroyed) {
            return -7;
        }
        if (joined) {
            return -17;
        }
        joined = true;
        return 0;
    }

    public int leaveChannel() {
        joined = false;
        return 0;
    }

    public int destroy() {
        joined = false;
        destroyed = true;
        return 0;
    }
}
