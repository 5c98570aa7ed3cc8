/*
 * Base for Runnable tasks that carry a fixed Priority, set once at construction and NORMAL when
 * none is given.
 */
package com.cyrovan.LiveShopping.utils.task;

/**
 * 可执行的任务, 带优先级(默认 NORMAL)。
 */
public abstract class SimpleTask implements Runnable {

    protected final Priority priority;

    public SimpleTask() {
        this(Priority.NORMAL);
    }

    public SimpleTask(Priority priority) {
        this.priority = priority;
    }
}
