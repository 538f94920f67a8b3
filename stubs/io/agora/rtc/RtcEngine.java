// Stand-in for the Agora RTC SDK's (3.x) io.agora.rtc.RtcEngine, the voice engine under the app's
// app.rtc.engine.RtcManager. It carries no sound and reaches no server: it joins and leaves channels in
// memory, keeps the role, mute, speaker, playback and music-mixing settings, and reports through
// the event handler, on the main thread: join and leave, role changes, and the volume of the
// local user (uid 0) whenever the join state, role or microphone changes (always 0: there is no
// sound; the local user is listed only while speaking as broadcaster with the microphone on, and
// only when volume reports are enabled). One engine exists at a time, as in the SDK.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class RtcEngine {
    private static final int ERR_INVALID_ARGUMENT = 2;
    private static final int ERR_NOT_INITIALIZED = 7;
    private static final int ERR_JOIN_CHANNEL_REJECTED = 17;
    private static final int ERR_LEAVE_CHANNEL_REJECTED = 18;

    private static final int MIXING_PLAYING = 710;
    private static final int MIXING_PAUSED = 711;
    private static final int MIXING_STOPPED = 713;

    private static RtcEngine instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String appId;
    private final IRtcEngineEventHandler handler;
    private boolean destroyed;

    private int channelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private int volumeIndicationInterval;
    private String channelName;
    private String userAccount;
    private int localUid;
    private long joinedAt;

    private boolean localAudioMuted;
    private boolean remoteAudioMuted;
    private boolean speakerphone = true;
    private int playbackSignalVolume = 100;
    private int reverbPreset;

    private int mixingState = MIXING_STOPPED;
    private String mixingFile;
    private int mixingPlayoutVolume = 100;

    private RtcEngine(String appId, IRtcEngineEventHandler handler) {
        this.appId = appId;
        this.handler = handler;
    }

    /** The engine; one at a time: a second create answers the same engine. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (instance == null) {
            instance = new RtcEngine(appId, handler);
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.destroyed = true;
            instance.channelName = null;
            instance = null;
        }
    }

    public int setChannelProfile(int profile) {
        if (destroyed) {
            return -ERR_NOT_INITIALIZED;
        }
        channelProfile = profile;
        return 0;
    }

    /** Volume reports while in a channel; interval <= 0 turns them off. */
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        // Here the interval only turns reports on or off, and smooth and reportVad are ignored.
        // The SDK reports every interval milliseconds while in a channel.
        volumeIndicationInterval = interval;
        return 0;
    }

    public int setClientRole(int role) {
        if (destroyed) {
            return -ERR_NOT_INITIALIZED;
        }
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) {
            return -ERR_INVALID_ARGUMENT;
        }
        final int oldRole = clientRole;
        clientRole = role;
        if (channelName != null && oldRole != role) {
            post(() -> handler.onClientRoleChanged(oldRole, role));
            reportVolume();
        }
        return 0;
    }

    public int joinChannelWithUserAccount(String token, final String channel, final String account) {
        if (destroyed) {
            return -ERR_NOT_INITIALIZED;
        }
        if (channel == null || channel.isEmpty() || account == null || account.isEmpty()) {
            return -ERR_INVALID_ARGUMENT;
        }
        if (channelName != null) {
            return -ERR_JOIN_CHANNEL_REJECTED;
        }
        channelName = channel;
        userAccount = account;
        // The uid is derived from the account name here, so the same account always gets the same
        // non-negative uid. In the SDK, Agora's server assigns it.
        localUid = account.hashCode() & 0x7fffffff;
        joinedAt = System.currentTimeMillis();
        final int uid = localUid;
        post(() -> {
            handler.onLocalUserRegistered(uid, account);
            handler.onJoinChannelSuccess(channel, uid, 0);
        });
        reportVolume();
        return 0;
    }

    public int leaveChannel() {
        if (destroyed) {
            return -ERR_NOT_INITIALIZED;
        }
        if (channelName == null) {
            return -ERR_LEAVE_CHANNEL_REJECTED;
        }
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((System.currentTimeMillis() - joinedAt) / 1000L);
        // This is always 1 because nobody else is ever in the channel. The SDK counts the users
        // who were in it.
        stats.users = 1;
        channelName = null;
        stopAudioMixing();
        post(() -> handler.onLeaveChannel(stats));
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    /** 0 to 400, 100 being unchanged. */
    public int adjustPlaybackSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return -ERR_INVALID_ARGUMENT;
        }
        playbackSignalVolume = volume;
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        remoteAudioMuted = muted;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        if (localAudioMuted != muted) {
            localAudioMuted = muted;
            reportVolume();
        }
        return 0;
    }

    public RtcChannel createRtcChannel(String channelId) {
        if (destroyed || channelId == null || channelId.isEmpty()) {
            return null;
        }
        return new RtcChannel(channelId);
    }

    /** Mixes nothing in (there is no sound); a missing local file is refused. */
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        if (filePath == null || (!filePath.contains("://") && !new File(filePath).isFile())) {
            return -ERR_INVALID_ARGUMENT;
        }
        mixingFile = filePath;
        setMixingState(MIXING_PLAYING);
        return 0;
    }

    public int pauseAudioMixing() {
        if (mixingState == MIXING_PLAYING) {
            setMixingState(MIXING_PAUSED);
        }
        return 0;
    }

    public int resumeAudioMixing() {
        if (mixingState == MIXING_PAUSED) {
            setMixingState(MIXING_PLAYING);
        }
        return 0;
    }

    public int stopAudioMixing() {
        if (mixingState != MIXING_STOPPED) {
            mixingFile = null;
            setMixingState(MIXING_STOPPED);
        }
        return 0;
    }

    private void setMixingState(final int state) {
        mixingState = state;
        post(() -> handler.onAudioMixingStateChanged(state, 0));
    }

    public int getAudioMixingPlayoutVolume() {
        return mixingPlayoutVolume;
    }

    /** 0 to 100. */
    public int adjustAudioMixingVolume(int volume) {
        if (volume < 0 || volume > 100) {
            return -ERR_INVALID_ARGUMENT;
        }
        mixingPlayoutVolume = volume;
        return 0;
    }

    public int setLocalVoiceReverbPreset(int preset) {
        reverbPreset = preset;
        return 0;
    }

    private void reportVolume() {
        if (channelName == null || volumeIndicationInterval <= 0) {
            return;
        }
        final String channel = channelName;
        final boolean speaking = clientRole == Constants.CLIENT_ROLE_BROADCASTER && !localAudioMuted;
        post(() -> {
            IRtcEngineEventHandler.AudioVolumeInfo[] speakers = speaking
                    ? new IRtcEngineEventHandler.AudioVolumeInfo[]{new IRtcEngineEventHandler.AudioVolumeInfo(0, 0, 0, channel)}
                    : new IRtcEngineEventHandler.AudioVolumeInfo[0];
            handler.onAudioVolumeIndication(speakers, 0);
        });
    }

    /**
     * Events reach the handler on the main thread, a moment after the call that caused them. The
     * SDK calls its handler on a worker thread of its own.
     */
    private void post(Runnable event) {
        if (handler != null) {
            mainHandler.post(event);
        }
    }
}
