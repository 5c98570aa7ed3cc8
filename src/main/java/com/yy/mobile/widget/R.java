package com.yy.mobile.widget;

/**
 * <p>关联 app 或 library module 下的 R 文件信息。
 *
 */
public final class R {


    private R() {
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] SlidableLayout = {0x010100c4};

        public static final int SlidableLayout_android_orientation = 0;
    }


    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f120037;

    }
}
