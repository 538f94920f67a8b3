package x.lib.retrofit.download;

/**
 * Progress of a download body: bytes read so far, the body's length (-1 when unknown) and
 * whether the body has been read to its end.
 */
public interface DownloadProgressListener {

    void update(long bytesRead, long contentLength, boolean done);
}
