// Stand-in for the Agora RTC SDK's (3.x) io.agora.rtc.models.ChannelMediaOptions: what a joined
// channel subscribes to.
package io.agora.rtc.models;

public class ChannelMediaOptions {
    public boolean autoSubscribeAudio = true;
    public boolean autoSubscribeVideo = true;
}
