package com.dornera.app.util;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

import common.DownloadCallback;

public final class ASMRDownloadStatisticUtils$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {

    private DownloadCallback obj;

    @Override
    public void setListener (Object listener) {
        obj = (DownloadCallback) listener;
    }

    @Override
    public void onTaskComplete (DownloadTask task) {
        obj.onComplete(task);
    }
}
