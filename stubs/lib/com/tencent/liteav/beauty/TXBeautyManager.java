// Stand-in for the LiteAV streaming SDK (com.tencent.liteav): the beauty filter settings, kept
// as given (no camera picture is filtered here). Levels are 0-9.
package com.tencent.liteav.beauty;

public class TXBeautyManager {
    private int beautyStyle, beautyLevel, whitenessLevel, ruddyLevel, faceSlimLevel, eyeScaleLevel;

    public void setBeautyStyle(int beautyStyle) {
        this.beautyStyle = beautyStyle;
    }

    public void setBeautyLevel(int beautyLevel) {
        this.beautyLevel = beautyLevel;
    }

    public void setWhitenessLevel(int whitenessLevel) {
        this.whitenessLevel = whitenessLevel;
    }

    public void setRuddyLevel(int ruddyLevel) {
        this.ruddyLevel = ruddyLevel;
    }

    public void setFaceSlimLevel(int faceSlimLevel) {
        this.faceSlimLevel = faceSlimLevel;
    }

    public void setEyeScaleLevel(int eyeScaleLevel) {
        this.eyeScaleLevel = eyeScaleLevel;
    }

    public int getBeautyStyle() {
        return beautyStyle;
    }

    public int getBeautyLevel() {
        return beautyLevel;
    }

    public int getWhitenessLevel() {
        return whitenessLevel;
    }

    public int getRuddyLevel() {
        return ruddyLevel;
    }

    public int getFaceSlimLevel() {
        return faceSlimLevel;
    }

    public int getEyeScaleLevel() {
        return eyeScaleLevel;
    }
}
