package com.cyrovan.LiveShopping.activity.audience;

import android.os.SystemClock;

import java.util.LinkedList;

/**
 * 频率控制: 每 seconds 秒内最多触发 counts 次(如点赞)
 */
public class TCFrequeControl {

    private final LinkedList<Long> mTriggerTimes = new LinkedList<>();
    private int mCounts = 1;
    private long mPeriodMs = 1000;

    public void init(int counts, int seconds) {
        mCounts = counts;
        mPeriodMs = seconds * 1000L;
        mTriggerTimes.clear();
    }

    /**
     * @return 这次能否触发; 能触发时记下这次
     */
    public boolean canTrigger() {
        long now = SystemClock.uptimeMillis();
        while (!mTriggerTimes.isEmpty() && now - mTriggerTimes.getFirst() >= mPeriodMs) {
            mTriggerTimes.removeFirst();
        }
        if (mTriggerTimes.size() >= mCounts) {
            return false;
        }
        mTriggerTimes.addLast(now);
        return true;
    }
}
