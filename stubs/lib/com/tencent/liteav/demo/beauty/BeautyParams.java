// Replacement for the LiteAV beauty panel module (com.tencent.liteav.demo.beauty): the starting
// beauty settings (levels 0-9).
package com.tencent.liteav.demo.beauty;

public class BeautyParams {
    /** 0 光滑，1 自然 */
    public int mBeautyStyle = 0;
    public int mBeautyLevel = 4;
    public int mWhiteLevel = 1;
    public int mRuddyLevel = 0;
    public int mFaceSlimLevel = 0;
    public int mBigEyeLevel = 0;
}
