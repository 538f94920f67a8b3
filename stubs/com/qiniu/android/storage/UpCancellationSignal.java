// Stand-in for the Qiniu upload SDK (com.qiniu.android.storage), which the registry does not serve:
// asked before the upload whether it should stop.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
