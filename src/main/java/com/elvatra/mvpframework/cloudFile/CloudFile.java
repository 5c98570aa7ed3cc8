/*
 * Each creatTask call returns a new, unconfigured upload task.
 */
package com.elvatra.mvpframework.cloudFile;

/**
 * 云存储入口: X.cloudFile().creatTask() 创建上传任务
 */
public class CloudFile {

    public CloudFileTask creatTask() {
        return new CloudFileTask();
    }
}
