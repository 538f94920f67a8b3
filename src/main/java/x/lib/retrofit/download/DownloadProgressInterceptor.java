/*
 * Swaps each response body for a ProgressResponseBody, which passes type and length through to the
 * real body but reads it through a counting ForwardingSource. Each read call on that source
 * reports the running byte total, the body's length and whether the end was reached to the
 * listener, on whatever thread is reading the body. The buffered source is built once and cached,
 * so every reader of one body shares a single counter.
 */
package x.lib.retrofit.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Wraps each response body so that reading it reports progress to the listener.
 */
public class DownloadProgressInterceptor implements Interceptor {

    private final DownloadProgressListener listener;

    public DownloadProgressInterceptor(DownloadProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // A response without a body has nothing to count and is passed on as it is.
        if (response.body() == null) {
            return response;
        }
        // The rebuilt response keeps the original status and headers; only the body is replaced.
        return response.newBuilder()
                .body(new ProgressResponseBody(response.body(), listener))
                .build();
    }

    private static final class ProgressResponseBody extends ResponseBody {

        private final ResponseBody body;
        private final DownloadProgressListener listener;
        /**
         * Cached so that repeated source() calls return the same stream; a fresh one would reset
         * the count and lose bytes already buffered.
         */
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, DownloadProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(progressSource(body.source()));
            }
            return source;
        }

        private Source progressSource(Source delegate) {
            return new ForwardingSource(delegate) {
                // The running total belongs to this one source, so each response counts from zero.
                private long totalBytesRead;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // read returns -1 at the end of the body.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    if (listener != null) {
                        // This is called on every read, including the final one that returns -1. A
                        // 1000-byte body read as 400, 400, 200 reports (400, 1000, false), (800,
                        // 1000, false), (1000, 1000, false) and then (1000, 1000, true). The
                        // length may be -1 when the server does not send it.
                        listener.update(totalBytesRead, body.contentLength(), bytesRead == -1);
                    }
                    return bytesRead;
                }
            };
        }
    }
}
