/*
 * Adapts Aria's normal-task listener to ASMRDownloadStatisticUtils: setListener stores the target,
 * and each completed download task is forwarded to its onComplete.
 */
package com.dornera.app.util;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;


public final class ASMRDownloadStatisticUtils$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {

    private ASMRDownloadStatisticUtils obj;

    @Override
    public void setListener (Object listener) {
        obj = (ASMRDownloadStatisticUtils) listener;
    }

    @Override
    public void onTaskComplete (DownloadTask task) {
        obj.onComplete(task);
    }
}
