package app.rtc.engine;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcChannel;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.models.ChannelMediaOptions;
import io.agora.rtc.models.UserInfo;

import x.lib.utils.XJSONUtils;
import x.lib.utils.XLog;

/**
 * The voice engine of a room: joins the room's channel under the user's id, as a speaker on a
 * seat or as a listener, mixes music into the voice, and reports who speaks (a JSON map of user id
 * to volume, through Listener.onRtcData). During a PK it also listens to the other room's
 * channel. The engine's app id is the manifest meta-data RTC_APP_ID.
 */
public class RtcManager {

    public interface Listener {
        /**
         * JSON object of user id to volume (0 silent) of the users speaking.
         */
        void onRtcData(String data);
    }

    private static final String TAG = "RtcManager";
    private static final int VOLUME_INTERVAL_MS = 500;

    private final RtcEngine engine;
    private final Map<Integer, String> accounts = new HashMap<>();
    private Listener listener;
    private String userAccount;
    private String channelName;
    private boolean inChannel;
    private RtcChannel crossChannel;

    private final IRtcEngineEventHandler handler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            inChannel = true;
            if (userAccount != null) {
                accounts.put(uid, userAccount);
            }
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            inChannel = false;
        }

        @Override
        public void onUserInfoUpdated(int uid, UserInfo userInfo) {
            if (userInfo != null && userInfo.userAccount != null) {
                accounts.put(uid, userInfo.userAccount);
            }
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            if (listener == null || speakers == null) {
                return;
            }
            Map<String, Float> volumes = new HashMap<>();
            for (AudioVolumeInfo speaker : speakers) {
                String account = speaker.uid == 0 ? userAccount : accounts.get(speaker.uid);
                if (account != null) {
                    volumes.put(account, (float) speaker.volume);
                }
            }
            listener.onRtcData(XJSONUtils.toJson(volumes));
        }
    };

    private RtcManager(Context context) throws Exception {
        engine = RtcEngine.create(context.getApplicationContext(), appId(context), handler);
        engine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        engine.enableAudioVolumeIndication(VOLUME_INTERVAL_MS, 3, false);
    }

    /**
     * A new engine; IllegalStateException when the engine cannot start.
     */
    public static RtcManager create(Context context) {
        try {
            return new RtcManager(context);
        } catch (Exception e) {
            XLog.e(TAG, "engine not created: " + e);
            throw new IllegalStateException("RTC engine not created", e);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Joins the channel under the user's id, as a listener until setBroadcaster.
     */
    public void joinChannel(String channelName, String token, String uid) {
        this.channelName = channelName;
        this.userAccount = uid;
        engine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
        engine.joinChannelWithUserAccount(token, channelName, uid);
    }

    public void leaveChannel() {
        leaveCrossChannel();
        engine.leaveChannel();
        inChannel = false;
        channelName = null;
    }

    public boolean isInChannel() {
        return inChannel;
    }

    /**
     * Speaks in the channel (the user took a seat).
     */
    public void setBroadcaster(String channelName) {
        XLog.i(TAG, "broadcaster in " + channelName);
        engine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
    }

    /**
     * Only listens in the channel (the user left the seat).
     */
    public void setAudience() {
        engine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
    }

    public void enableSpeakerphone(boolean enabled) {
        engine.setEnableSpeakerphone(enabled);
    }

    /**
     * Silences the other users' voices on this device.
     */
    public void muteVoice(boolean mute) {
        engine.adjustPlaybackSignalVolume(mute ? 0 : 100);
    }

    /**
     * Stops receiving the other users' audio.
     */
    public void setAudioMuted(boolean muted) {
        engine.muteAllRemoteAudioStreams(muted);
    }

    /**
     * Stops sending this user's voice.
     */
    public void muteMic(boolean mute) {
        engine.muteLocalAudioStream(mute);
    }

    /**
     * PK with another room: listens to that room's channel too, under the same user id.
     */
    public void playAudioMixing(String otherChannel, String uid) {
        leaveCrossChannel();
        if (otherChannel == null || otherChannel.equals(channelName)) {
            return;
        }
        crossChannel = engine.createRtcChannel(otherChannel);
        if (crossChannel == null) {
            return;
        }
        ChannelMediaOptions options = new ChannelMediaOptions();
        options.autoSubscribeAudio = true;
        options.autoSubscribeVideo = false;
        crossChannel.joinChannelWithUserAccount(null, uid, options);
    }

    /**
     * Plays a music file into the voice, once.
     */
    public void startAudioMixing(String filePath) {
        engine.startAudioMixing(filePath, false, false, 1);
    }

    public void pauseAudioMixing() {
        engine.pauseAudioMixing();
    }

    public void resumeAudioMixing() {
        engine.resumeAudioMixing();
    }

    public void stopAudioMixing() {
        engine.stopAudioMixing();
    }

    public int getAudioMixingPlayoutVolume() {
        return engine.getAudioMixingPlayoutVolume();
    }

    public void adjustAudioMixingVolume(int volume) {
        engine.adjustAudioMixingVolume(volume);
    }

    /**
     * Reverb preset of the voice, 0 for none.
     */
    public void setLocalVoiceReverbPreset(int preset) {
        engine.setLocalVoiceReverbPreset(preset);
    }

    /**
     * Leaves every channel and frees the engine; this manager is not used again.
     */
    public void destroy() {
        leaveChannel();
        listener = null;
        RtcEngine.destroy();
    }

    private void leaveCrossChannel() {
        if (crossChannel != null) {
            crossChannel.leaveChannel();
            crossChannel.destroy();
            crossChannel = null;
        }
    }

    private static String appId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String id = metaData == null ? null : metaData.getString("RTC_APP_ID");
            return id == null ? "" : id;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }
}
