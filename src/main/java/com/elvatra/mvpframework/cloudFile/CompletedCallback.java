/*
 * Listener pair fed by CloudFileTask: onSuccess after a 2xx response, onFailure with the cause.
 */
package com.elvatra.mvpframework.cloudFile;

/**
 * 上传结束回调(主线程)
 */
public interface CompletedCallback {
    void onSuccess(CloudFileTask task);

    void onFailure(CloudFileTask task, Exception ex);
}
