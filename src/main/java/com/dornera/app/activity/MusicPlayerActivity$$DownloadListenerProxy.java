/*
 * Forwards the Aria download scheduler's start, complete and fail callbacks for DownloadTask to
 * the matching methods of the MusicPlayerActivity given to setListener, which must be set first; a
 * failure's exception is dropped.
 */
package com.dornera.app.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class MusicPlayerActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private MusicPlayerActivity obj;

  public void setListener(Object obj) {
    this.obj = (MusicPlayerActivity) obj;
  }

  public void onTaskComplete(DownloadTask task) {
    this.obj.onDownloadComplete(task);
  }

  public void onTaskFail(DownloadTask task, Exception e) {
    this.obj.onDownloadFail(task);
  }

  public void onTaskStart(DownloadTask task) {
    this.obj.onDownloadStart(task);
  }
}
