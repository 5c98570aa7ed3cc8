/*
 * Holds one Handler on the main looper, created when the class loads, for posting work to the main
 * thread.
 */
package com.cyrovan.LiveShopping.utils.task;

import android.os.Handler;
import android.os.Looper;

/**
 * 任务执行的主线程入口: 任务的回调通过它回到主线程。
 */
public class TinyTaskExecutor {

    private static final Handler sMainThreadHandler = new Handler(Looper.getMainLooper());

    public static Handler getMainThreadHandler() {
        return sMainThreadHandler;
    }
}
