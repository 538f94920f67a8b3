// Stand-in for the Qiniu upload SDK (com.qiniu.android.http.ResponseInfo), which the registry does
// not serve: the outcome of one upload.
package com.qiniu.android.http;

public class ResponseInfo {
    /** Set when the upload could not be sent (no upload service, unreadable file, cancelled). */
    public static final int NETWORK_ERROR = -1;
    public static final int CANCELLED = -2;
    public static final int INVALID_FILE = -3;

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status:" + statusCode + ", error:" + error + "}";
    }
}
