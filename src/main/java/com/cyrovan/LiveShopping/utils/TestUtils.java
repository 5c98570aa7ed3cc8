/*
 * Builds throwaway lists for screens that have no data source yet; every call returns a new
 * mutable ArrayList.
 */
package com.cyrovan.LiveShopping.utils;

import com.cyrovan.LiveShopping.R;
import com.elvatra.mvpframework.X;

import java.util.ArrayList;
import java.util.List;

/**
 * 还没有接口的列表先用的示例数据
 */
public class TestUtils {

    /**
     * 10 条示例文字
     */
    public static List<String> getTestData() {
        return items(10);
    }

    /**
     * 5 条示例文字
     */
    public static List<String> getTestData5() {
        return items(5);
    }

    /**
     * 3 张轮播图(应用内的占位图)
     */
    public static List<String> getBannerTestData() {
        List<String> list = new ArrayList<>();
        // The same android.resource URI is added three times. X.app() must already be set by
        // X.init, or this line throws.
        String image = "android.resource://" + X.app().getPackageName() + "/" + R.mipmap.icon_placeholder_icon;
        for (int i = 0; i < 3; i++) {
            list.add(image);
        }
        return list;
    }

    private static List<String> items(int count) {
        List<String> list = new ArrayList<>();
        // Numbering starts at 1, so items(3) gives "测试数据1", "测试数据2" and "测试数据3".
        for (int i = 1; i <= count; i++) {
            list.add("测试数据" + i);
        }
        return list;
    }
}
