// Stand-in for the Agora RTC SDK's (3.x) io.agora.rtc.IRtcEngineEventHandler: the engine's events.
// The app overrides the ones it needs; the others do nothing.
package io.agora.rtc;

import io.agora.rtc.models.UserInfo;

public abstract class IRtcEngineEventHandler {
    public static class RtcStats {
        public int totalDuration;
        public int users;
    }

    public static class AudioVolumeInfo {
        /** 0 for the local user. */
        public int uid;
        /** 0 (silent) to 255. */
        public int volume;
        public int vad;
        public String channelId;

        public AudioVolumeInfo() {
        }

        public AudioVolumeInfo(int uid, int volume, int vad, String channelId) {
            this.uid = uid;
            this.volume = volume;
            this.vad = vad;
            this.channelId = channelId;
        }
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onLocalUserRegistered(int uid, String userAccount) {
    }

    public void onUserInfoUpdated(int uid, UserInfo userInfo) {
    }

    public void onClientRoleChanged(int oldRole, int newRole) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onAudioMixingStateChanged(int state, int errorCode) {
    }

    public void onError(int err) {
    }
}
