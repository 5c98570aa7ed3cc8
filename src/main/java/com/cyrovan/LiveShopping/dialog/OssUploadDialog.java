/*
 * Shows upload progress while each local file in a list is sent to cloud storage as its own
 * CloudFileTask, then hands the resulting URLs to an OnUploadSuccess listener. upload() starts one
 * task per path and registers the dialog itself as the progress and completion callback. onSuccess
 * counts finished tasks against pathList and fires the listener once all of them are done.
 * onFailure shows an error and dismisses instead of calling the listener. The cancel button, a
 * failure or any dismiss cancels every task in listtask through onDismiss.
 */
package com.cyrovan.LiveShopping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.cloudFile.CloudFileTask;
import com.elvatra.mvpframework.cloudFile.CompletedCallback;
import com.elvatra.mvpframework.cloudFile.ProgressCallback;
import com.elvatra.mvpframework.utils.StringUtil;
import com.elvatra.mvpframework.utils.XScreenUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.cyrovan.LiveShopping.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class OssUploadDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener, CompletedCallback, ProgressCallback {
    private ProgressBar progressBar;
    private TextView tvProgress;
    private View btn_cancel;
    private DialogInterface.OnDismissListener onDismissListener;
    /**
     * Every task started since the last dismiss; onDismiss cancels and clears them, but upload()
     * does not.
     */
    private List<CloudFileTask> listtask = new ArrayList<>();
    private List<String> pathList;
    /**
     * URLs of finished uploads in the order the tasks completed, which may differ from pathList
     * order; cleared at the start of each upload() call and handed to the listener as this same
     * list object.
     */
    List<String> outPath = new ArrayList<>();
    OnUploadSuccess onUploadSuccess;
    /**
     * Optional folder prefix; when it is empty, uoload names files by day and a random UUID
     * instead.
     */
    private String cloudPath;

    public OssUploadDialog(Context context) {
        super(context);
        Window window = getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_oss_upload);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            layoutParams.width = XScreenUtil.getScreenWidth(context);
            window.setAttributes(layoutParams);
            progressBar = findViewById(R.id.progressBar);
            btn_cancel = findViewById(R.id.btn_cancel);
            btn_cancel.setOnClickListener(this);
            tvProgress = findViewById(R.id.tv_progress);
        }
        // Calls the superclass directly because setOnDismissListener is overridden below to only
        // store the caller's listener; this keeps the dialog's own onDismiss registered, so task
        // cancellation always runs and the stored listener is forwarded to.
        super.setOnDismissListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            if (listtask != null) {
                for (int i = 0; i < listtask.size(); i++) {
                    CloudFileTask cloudFileTask = listtask.get(i);
                    cloudFileTask.cancel();
                }
            }
            // dismiss() triggers onDismiss, which cancels the tasks again and clears the list.
            dismiss();
        }
    }

    public void upload(List<String> pathList) {
        this.pathList = pathList;
        outPath.clear();
        // With nothing to upload, the listener fires at once with an empty list and no task
        // starts; for example, upload(null) reports success with zero URLs.
        if (pathList == null || pathList.size() == 0) {
            if (onUploadSuccess != null) {
                onUploadSuccess.onUploadSuccess(this, outPath);
            }
            return;
        }
        // Shows "0/N" before any task starts, where N is the number of paths.
        tvProgress.setText(outPath.size() + "/" + this.pathList.size());
        for (int i = 0; i < pathList.size(); i++) {
            uoload(pathList.get(i));
        }
    }

    public void setOnUploadSuccess(OnUploadSuccess onUploadSuccess) {
        this.onUploadSuccess = onUploadSuccess;
    }

    private void uoload(String localPath) {
        CloudFileTask uploadTask = X.cloudFile().creatTask();
        String cloudFileName = "";
        // With cloudPath "goods" and local path "/sdcard/a.jpg", the key becomes "goods/a.jpg", so
        // two files with the same name map to one key. Without cloudPath, the key is the current
        // day as yyyyMMdd, a slash, and a UUID plus the suffix.
        if (!StringUtil.isEmpty(cloudPath)) {
            File file = new File(localPath);
            cloudFileName = cloudPath + "/" + file.getName();
        } else {
            String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
            // The suffix comes from the file name and keeps the dot, e.g. "a/b.jpg" gives
            // ".jpg". A file name with no dot gives no suffix.
            String localName = new File(localPath).getName();
            int dot = localName.lastIndexOf(".");
            String suffix = dot >= 0 ? localName.substring(dot) : "";
            String fileName = UUID.randomUUID().toString() + suffix;
            cloudFileName = day + "/" + fileName;
        }
        uploadTask.setCloudPath(cloudFileName);
        uploadTask.addProgressCallback(this);
        uploadTask.addCompletedCallback(this);
        uploadTask.setLocalPath(localPath);
        uploadTask.upload();
        listtask.add(uploadTask);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
        if (listtask != null) {
            for (int i = 0; i < listtask.size(); i++) {
                CloudFileTask cloudFileTask = listtask.get(i);
                cloudFileTask.cancel();
            }
            listtask.clear();
        }
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    /**
     * Fills the bar, which onProgress caps at 95, and refreshes the count. upload() must have run
     * first, because this reads pathList.
     */
    public void complet() {
        progressBar.setProgress(100);
        tvProgress.setText(outPath.size() + "/" + pathList.size());
    }

    public void setCloudPath(String cloudPath) {
        this.cloudPath = cloudPath;
    }

    @Override
    public void onSuccess(CloudFileTask task) {
        Log.d("PutObject", "UploadSuccess");
        outPath.add(task.getUrl());
        tvProgress.setText(outPath.size() + "/" + pathList.size());
        // Completion is judged by count alone: with three paths, the listener fires on the third
        // success.
        if (outPath.size() == pathList.size()) {
            if (onUploadSuccess != null) {
                onUploadSuccess.onUploadSuccess(this, outPath);
            }
        }
    }

    @Override
    public void onFailure(CloudFileTask task, Exception ex) {
        // One failure ends the whole batch, because dismissing cancels the remaining tasks via
        // onDismiss.
        XToastUtil.showError("上传文件失败" + ex.getMessage());
        this.dismiss();
    }

    @Override
    public void onProgress(CloudFileTask task, long currentSize, long totalSize) {
        // Scales progress to at most 95, so only complet() shows 100. For example, 50 of 200 bytes
        // gives 0.25 × 95 = 23.75, truncated to 23. All tasks report to the same bar, so with
        // several files it shows whichever task reported last.
        double fprogress = ((float) currentSize / (float) totalSize) * 95.0;
        int iprogress = (int) fprogress;
        progressBar.setProgress(iprogress);
    }

    /**
     * Receives the dialog and the collected URL list once every path has uploaded, or immediately
     * with an empty list when upload() got no paths.
     */
    public interface OnUploadSuccess {
        void onUploadSuccess(DialogInterface dialog, List<String> outPathList);
    }
}
