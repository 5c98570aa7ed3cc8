/*
 * Wraps OssUploadDialog so callers can upload one file or a list and get the results through a
 * listener. Each call builds a new dialog and attaches a success handler that forwards the
 * dialog's result list and then closes the dialog. Only after that does it check the input, start
 * the upload and show the dialog.
 */
package com.cyrovan.LiveShopping.utils.upLoadFile;

import android.content.Context;
import android.content.DialogInterface;

import com.elvatra.mvpframework.utils.StringUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.cyrovan.LiveShopping.dialog.OssUploadDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传文件通用类
 */
public class PostFileHelper {

    private static PostFileHelper instance;

    /**
     * Creates the shared instance on the first call; the helper keeps no per-call state, so every
     * caller uses the same object.
     */
    public static PostFileHelper getInstance()
    {
        if(instance == null)
        {
            synchronized (PostFileHelper.class)
            {
                instance = new PostFileHelper();
            }
        }
        return instance;
    }

    /** 上传单个文件*/
    public void uploadFile(Context context, String filePath, OnPostFileListener onPostFileListener)
    {
        final OssUploadDialog ossUploadDialog = new OssUploadDialog(context);
        ossUploadDialog.setCancelable(false);
        ossUploadDialog.setOnUploadSuccess(new OssUploadDialog.OnUploadSuccess() {
            @Override
            public void onUploadSuccess(DialogInterface dialog, List<String> resultArr) {
                // Only the first entry is forwarded; a null or empty result list leaves the
                // listener uncalled and the dialog open.
                if (resultArr != null && resultArr.size() > 0) {
                    onPostFileListener.onSuccess(resultArr.get(0));
                    ossUploadDialog.complet();
                    ossUploadDialog.dismiss();
                }
            }
        });
        // The success handler is attached before this check, but an empty path returns after the
        // toast, so the dialog is never uploaded or shown.
        if (StringUtil.isEmpty(filePath)) {
            XToastUtil.showToast("请选择文件!");
            return;
        }
        List<String> fileList = new ArrayList<>();
        fileList.add(filePath);
        ossUploadDialog.upload(fileList);
        ossUploadDialog.show();
    }

    /** 上传多个文件*/
    public void uploadFiles(Context context, List<String> filePathList, OnPostFilesListener onPostFilesListener)
    {
        OssUploadDialog ossUploadDialog = new OssUploadDialog(context);
        // Unlike the single-file path, the result list is passed on unchecked, and setCancelable
        // is not called here.
        ossUploadDialog.setOnUploadSuccess(new OssUploadDialog.OnUploadSuccess() {
            @Override
            public void onUploadSuccess(DialogInterface dialog, List<String> resultArr) {
                onPostFilesListener.onSuccess(resultArr);
                ossUploadDialog.complet();
                ossUploadDialog.dismiss();
            }
        });
        if (filePathList == null || filePathList.size() == 0) {
            XToastUtil.showToast("请选择文件!");
            return;
        }
        ossUploadDialog.upload(filePathList);
        ossUploadDialog.show();
    }
}
