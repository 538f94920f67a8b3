// Stand-in for the Qiniu upload SDK (com.qiniu.android.storage.Configuration), which the registry
// does not serve: upload settings, built with the builder methods the app calls.
package com.qiniu.android.storage;

/**
 * build() copies the builder's values (defaults: 256 KiB and 512 KiB buffers, 4 connections,
 * 60-second timeout) into final fields; later setter calls leave a built Configuration unchanged.
 */
public class Configuration {
    public final int bufferSize;
    public final int maxBufferSize;
    public final int maxConnections;
    public final boolean debug;
    /** Seconds. */
    public final int timeout;

    private Configuration(HttpConfigBuilder builder) {
        bufferSize = builder.bufferSize;
        maxBufferSize = builder.maxBufferSize;
        maxConnections = builder.maxConnections;
        debug = builder.debug;
        timeout = builder.timeout;
    }

    public static class HttpConfigBuilder {
        private int bufferSize = 256 * 1024;
        private int maxBufferSize = 512 * 1024;
        private int maxConnections = 4;
        private boolean debug;
        private int timeout = 60;

        public HttpConfigBuilder setBufferSize(int bufferSize) {
            this.bufferSize = bufferSize;
            return this;
        }

        public HttpConfigBuilder setMaxBufferSize(int maxBufferSize) {
            this.maxBufferSize = maxBufferSize;
            return this;
        }

        public HttpConfigBuilder setMaxConnections(int maxConnections) {
            this.maxConnections = maxConnections;
            return this;
        }

        public HttpConfigBuilder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public HttpConfigBuilder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
