package com.cyrovan.LiveShopping.utils.queue;

/**
 * 同步任务。
 */
public interface SyncTask {
    /**
     * 执行任务。
     */
    void doTask();
}
