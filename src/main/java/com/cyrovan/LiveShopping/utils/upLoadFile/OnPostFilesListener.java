/*
 * Callback given the whole result list of a multi-file upload.
 */
package com.cyrovan.LiveShopping.utils.upLoadFile;

import java.util.List;

/**
 * 上传多个文件回调
 */
public interface OnPostFilesListener
{
    void onSuccess(List<String> fileList);
}
