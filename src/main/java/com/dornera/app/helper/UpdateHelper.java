/*
 * Checks the server for a newer app version, shows UpdateDialog, and drives download and
 * installation of the APK. checkUpdate passes any returned VersionEntity to showUpdateDialog,
 * whose confirm button either posts an EVENT_INSTALL event for a finished download or calls
 * downloadApk, which asks for storage permission and starts DownloadService with the URL. This
 * class reads downloadedFile and downloadProgress but sets only downloadProgress, and only to 0.
 * installPackage checks the install permission on Android O and later, and onActivityResult
 * resumes it with pendingInstallFile.
 */
package com.dornera.app.helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.VersionEntity;
import com.dornera.app.service.DownloadService;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.dialog.UpdateDialog;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import app.http.AppCommonApi;
import app.http.RequestHelper;

import io.reactivex.functions.Consumer;

import com.tbruyelle.rxpermissions2.Permission;

import app.common.MainDialogUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XLog;
import x.lib.utils.XPermissionUtil;

/**
 * 主要功能：更新辅助类
 */
public class UpdateHelper {

  public Context context;
  public UpdateDialog updateDialog;
  /**
   * Static, so the finished file and progress are shared by every helper instance; the confirm
   * button reuses them only when progress is 100 and the file still exists.
   */
  public static File downloadedFile;
  public static int downloadProgress;
  /**
   * Kept so onActivityResult can retry the install after the user returns from the settings
   * screen.
   */
  public File pendingInstallFile;

  public UpdateHelper(Context context) {
    this.context = context;
  }

  /**
   * 版本检测
   */
  public void checkUpdate(boolean showError) {
    // A successful response with data shows the dialog; null data or a failed response shows the
    // no-new-version toast only when showError is true, and request errors are only printed.
    // showError is also handed to ProgressSubscriber.
    RequestHelper
        .request(context, ApiClient.createService(AppCommonApi.class).getAppVersionNew(202303300))
        .subscribe(new ProgressSubscriber<ResultEntity<VersionEntity>>(
                context,
                new HttpOnNextListener<ResultEntity<VersionEntity>>() {

                  @Override
                  public void onNext(ResultEntity<VersionEntity> result) {
                    if (result.isSuccess()) {
                      if (result.getData() != null) {
                        showUpdateDialog(result.getData());
                      } else {
                        if (showError) {
                          XToast.showToast(ResourceUtils.getString(R.string.no_new_version_found));
                        }
                      }
                    } else {
                      if (showError) {
                        XToast.showToast(ResourceUtils.getString(R.string.no_new_version_found));
                      }
                    }
                  }

                  @Override
                  public void error(Throwable throwable) {
                    throwable.printStackTrace();
                  }
                },
                showError
            )
        );
  }

  /**
   * 显示更新对话框
   *
   * @param entity 版本实体类
   */
  public final void showUpdateDialog(VersionEntity entity) {
    // Kept in updateDialog so setDownloadProgress can update the same dialog later.
    updateDialog = UpdateDialog.getInstance(context);
    updateDialog.setVersion(entity.getVersionCode(), entity.getVersionFileSize(),
        entity.getVersionRemarks())
        .setForce(entity.getVersionIsForce() == 1)  // 1=强制更新
        .setConfirmClickListener(new UpdateDialog.OnMitClickListener() {
          @Override
          public void onClick(UpdateDialog dialog) {
            // Installs from the earlier download only if all three checks hold; for example
            // progress 100 with a deleted file falls through to a fresh download.
            if (downloadProgress == 100 && downloadedFile != null && downloadedFile.exists()) {
              EventBus.getDefault().post(new XEvent("EVENT_INSTALL", downloadedFile));
            } else {
              downloadApk(entity);
            }
          }
        }).setCancelClickListener(new UpdateDialog.OnMitClickListener() {
          @Override
          public void onClick(UpdateDialog dialog) {
            dialog.dismiss();
          }
        }).showDialog();
  }

  /**
   * 更新程序
   *
   * @param file 下载的apk文件
   */
  public void installPackage(File file) {
    // A null file is ignored, which also covers onActivityResult when no install was pending.
    if (file == null) {
      return;
    }
    XLog.i("install: " + file.getAbsolutePath());
    pendingInstallFile = file;
    // From Android O the user must allow this app to install packages; otherwise a hint dialog
    // opens the per-app unknown-sources settings with request code 1, and context must be an
    // Activity for that call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      if (context.getPackageManager().canRequestPackageInstalls()) {
        installApk(file);
      } else {
        MainDialogUtils.showHintDialog(context,
            context.getString(R.string.installation_permission_required), false,
            new MainDialog.OnMitClickListener() {
          @Override public void onClick(MainDialog dialog) {
            Uri uri = Uri.parse("package:" + context.getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
            ((Activity) context).startActivityForResult(intent, 1);
          }
        });
      }
    } else {
      installApk(file);
    }
  }

  public final void installApk(File file) {
    Uri uri;
    int sdkInt = Build.VERSION.SDK_INT;
    if (sdkInt >= Build.VERSION_CODES.N) {
      uri = FileProvider.getUriForFile(context, Constants.FILE_PROVIDER_NAME, file);
    } else {
      uri = Uri.fromFile(file);
    }
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    intent.setDataAndType(uri, "application/vnd.android.package-archive");
    context.startActivity(intent);
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request code 1 matches the settings launch in installPackage; the install is retried if
    // permission is now granted or the system is below O, otherwise a toast reports the refusal.
    if (requestCode == 1) {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
          || context.getPackageManager().canRequestPackageInstalls()) {
        installPackage(pendingInstallFile);
      } else {
        XToast.showToast(ResourceUtils.getString(
            R.string.no_authority));
      }
    }
  }

  /**
   * 下载app更新包
   *
   * @param entity 版本实体类
   */
  @SuppressLint("CheckResult") public final void downloadApk(VersionEntity entity) {
    // On grant, progress is reset to 0 before DownloadService starts, so a 100 left from an
    // earlier download cannot send the confirm button down the install branch mid-download.
    XPermissionUtil.getRxPermission((Activity) context).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(
        new Consumer<Permission>() {
          @Override public void accept(Permission permissionResult) {
            if (permissionResult.granted) {
              XLog.d(this, ResourceUtils.getString(R.string.agree_colon)
                  + permissionResult.name);
              downloadProgress = 0;
              Intent intent = new Intent(context, DownloadService.class);
              intent.putExtra("key_url", entity.getVersionDownloadUrl());
              context.startService(intent);
            } else {
              XLog.d(this,
                  ResourceUtils.getString(R.string.refuse_colon)
                      + permissionResult.name);
              XToast.showToast(ResourceUtils.getString(
                  R.string.please_authorize_relevant_permissions_and_try_again));
            }
          }
        });
  }

  /**
   * 设置下载进度
   *
   * @param progress 下载进度
   */
  public void setDownloadProgress(int progress) {
    // Progress is passed on only while the dialog is showing; calls before showUpdateDialog or
    // after dismissal are dropped.
    if (updateDialog != null && updateDialog.isShowing()) {
      updateDialog.setProgress(progress);
    }
  }
}
