/*
 * Receives running byte totals from ProgressBody, one event per written chunk.
 */
package com.elvatra.mvpframework.cloudFile;

/**
 * 上传进度回调(主线程), 按已写出的字节数
 */
public interface ProgressCallback {
    void onProgress(CloudFileTask task, long currentSize, long totalSize);
}
