// Stand-in for the Qiniu upload SDK (com.qiniu.android.storage), which the registry does not serve:
// hears how an upload ended (response is the service's JSON answer, null when there is none).
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
