/*
 * Carries a stream status code and a PullUrl that holds three playback addresses, one in each of
 * the protocol fields hdl, hls and rtmp.
 */
package com.dornera.app.entity.message;

/**
 * 直播流
 */
public class LiveStatusStreamMsg extends BaseImMsg {

    private PullUrl pullUrl;
    /**
     * An int code that reads 0 until set.
     */
    private int streamStatus;

    public PullUrl getPullUrl() {
        return pullUrl;
    }

    public int getStreamStatus() {
        return streamStatus;
    }

    public void setPullUrl(PullUrl pullUrl) {
        this.pullUrl = pullUrl;
    }

    public void setStreamStatus(int streamStatus) {
        this.streamStatus = streamStatus;
    }

    /**
     * A non-static inner class, so each instance is bound to an outer LiveStatusStreamMsg, and
     * code outside must create one as msg.new PullUrl().
     */
    public class PullUrl {
        private String hdl;
        private String hls;
        private String rtmp;

        public String getHdl() {
            return hdl;
        }

        public String getHls() {
            return hls;
        }

        public String getRtmp() {
            return rtmp;
        }

        public void setHdl(String hdl) {
            this.hdl = hdl;
        }

        public void setHls(String hls) {
            this.hls = hls;
        }

        public void setRtmp(String rtmp) {
            this.rtmp = rtmp;
        }
    }
}
