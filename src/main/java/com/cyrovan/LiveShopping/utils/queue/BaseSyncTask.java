package com.cyrovan.LiveShopping.utils.queue;

/**
 * 交给 TinySyncExecutor 依次执行的任务; 任务做完时调用 TinySyncExecutor.getInstance().finish()
 */
public abstract class BaseSyncTask implements SyncTask {
}
