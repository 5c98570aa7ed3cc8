/*
 * Names the two places a UniversalDialog.Builder can put its dialog: centered or at the bottom.
 */
package com.jaltarix.uilibrary.base;

/**
 * DialogManager 各弹窗的位置：居中或底部
 */
public enum TYPE {
    MIDDLE, BOTTOM
}
