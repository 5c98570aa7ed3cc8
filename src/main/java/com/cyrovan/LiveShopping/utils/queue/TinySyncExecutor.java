/*
 * Runs queued tasks strictly one at a time: enqueue adds to a FIFO list and starts a task only
 * when none is current, and finish clears the current task and starts the next. All queue changes
 * happen under the instance lock. Each doTask is posted to the main looper, so it runs later and
 * never inside enqueue or finish.
 */
package com.cyrovan.LiveShopping.utils.queue;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;

/**
 * 任务队列: 任务在主线程一个接一个执行, 当前任务调用 finish() 后才执行下一个
 */
public class TinySyncExecutor {

    private static TinySyncExecutor sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final LinkedList<BaseSyncTask> mPending = new LinkedList<>();
    private BaseSyncTask mCurrentTask;

    public static synchronized TinySyncExecutor getInstance() {
        if (sInstance == null) {
            sInstance = new TinySyncExecutor();
        }
        return sInstance;
    }

    public synchronized void enqueue(BaseSyncTask task) {
        mPending.add(task);
        if (mCurrentTask == null) {
            next();
        }
    }

    /**
     * 当前任务结束, 执行下一个
     */
    public synchronized void finish() {
        // Any call here advances the queue, whichever task makes it, so each task must call
        // finish() exactly once.
        mCurrentTask = null;
        next();
    }

    private void next() {
        final BaseSyncTask task = mPending.poll();
        mCurrentTask = task;
        if (task != null) {
            // If a task never calls finish(), mCurrentTask stays set and every later task waits.
            mMainHandler.post(task::doTask);
        }
    }
}
