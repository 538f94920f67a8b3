/*
 * Forwards download-task callbacks from the Aria download library to the matching handler methods
 * on ASMRDownloadActivity. The library calls setListener with the activity first, and every later
 * callback forwards to that stored instance. Each callback maps one to one onto an activity method
 * whose name differs slightly, such as onPre going to onTaskPre.
 */
package com.dornera.app.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class ASMRDownloadActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {

    /**
     * Holds the activity that receives callbacks; it stays null until setListener runs, so a
     * callback before that would throw.
     */
    private ASMRDownloadActivity obj;

    @Override
    public void setListener(Object obj) {
        // Casts without a check, so passing any object other than an ASMRDownloadActivity throws
        // ClassCastException here.
        this.obj = (ASMRDownloadActivity) obj;
    }

    @Override
    public void onPre(DownloadTask task) {
        obj.onTaskPre(task);
    }

    @Override
    public void onTaskCancel(DownloadTask task) {
        obj.onTaskCancelled(task);
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        obj.onTaskCompleted(task);
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        // The exception is not passed on; the activity only refreshes the task's row from its
        // entity.
        obj.onTaskFailed(task);
    }

    @Override
    public void onTaskResume(DownloadTask task) {
        obj.onTaskResumed(task);
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        obj.onTaskRunning(task);
    }

    @Override
    public void onTaskStart(DownloadTask task) {
        obj.onTaskStarted(task);
    }

    @Override
    public void onTaskStop(DownloadTask task) {
        obj.onTaskStopped(task);
    }

    @Override
    public void onWait(DownloadTask task) {
        obj.onTaskWait(task);
    }
}
