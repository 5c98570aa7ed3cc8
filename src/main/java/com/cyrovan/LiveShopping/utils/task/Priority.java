package com.cyrovan.LiveShopping.utils.task;

/**
 * 任务的优先级。
 */
public enum Priority {
    /**
     * 高优先级。
     */
    HIGH,
    /**
     * 正常优先级。
     */
    NORMAL,
    /**
     * 低优先级。
     */
    LOW
}
