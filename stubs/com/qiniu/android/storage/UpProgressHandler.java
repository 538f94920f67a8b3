// Stand-in for the Qiniu upload SDK (com.qiniu.android.storage), which the registry does not serve:
// hears upload progress (0..1).
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
