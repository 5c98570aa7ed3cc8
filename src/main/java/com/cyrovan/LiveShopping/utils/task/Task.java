/*
 * Runs work off the main thread and reports back: run calls doInBackground, then posts onSuccess
 * with its result, or onFail with whatever it threw, through TinyTaskExecutor's main-thread
 * handler.
 */
package com.cyrovan.LiveShopping.utils.task;

/**
 * 泛型任务。
 */
public abstract class Task<T> extends SimpleTask {

    public Task() {
        super();
    }

    public Task(Priority priority) {
        super(priority);
    }

    @Override
    public void run() {
        // Catching Throwable sends Errors as well as exceptions to onFail; onSuccess runs later on
        // the handler, so anything it throws is not caught here.
        try {
            final T t = doInBackground();
            TinyTaskExecutor.getMainThreadHandler().post(new Runnable() {
                @Override
                public void run() {
                    onSuccess(t);
                }
            });
        } catch (final Throwable t) {
            TinyTaskExecutor.getMainThreadHandler().post(new Runnable() {
                @Override
                public void run() {
                    onFail(t);
                }
            });
        }
    }

    /**
     * 执行耗时操作。
     *
     * @return 执行结果
     */
    public abstract T doInBackground();

    /**
     * 成功回调，在主线程执行。
     *
     * @param result 执行结果
     */
    public abstract void onSuccess(T result);

    /**
     * 失败回调，在主线程执行。
     *
     * @param t 异常
     */
    public abstract void onFail(Throwable t);
}
