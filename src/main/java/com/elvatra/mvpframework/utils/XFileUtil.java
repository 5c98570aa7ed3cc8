/*
 * File helpers: pick the cache directory, turn byte counts into readable sizes, and write a bitmap
 * to a PNG file.
 */
package com.elvatra.mvpframework.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;

/**
 * 文件工具
 */
public class XFileUtil {

    /**
     * 应用缓存目录, 以 "/" 结尾
     */
    public static String getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        // The external cache directory is null while shared storage is unavailable, so the
        // internal cache is used instead.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * 字节数格式化, 如 1536 -> 1.50KB
     */
    public static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        // Divides by 1024 per step and stops at TB: 1048576 becomes 1.00MB, and anything past 1024
        // TB stays in TB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        if (unit == 0) {
            // Below 1024 the value is truncated to whole bytes, so 1000.7 gives 1000B; negative
            // sizes also end up here.
            return (long) size + units[0];
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }

    /**
     * 保存图片为 PNG; 文件已存在且 isReplace 为 false 时不写. 返回是否写入成功
     */
    public static boolean writeBitmapToSD(String path, Bitmap bitmap, boolean isReplace) {
        File file = new File(path);
        if (file.exists() && !isReplace) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // If the directories cannot be made, opening the stream throws FileNotFoundException,
            // an IOException, and the method returns false.
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument is ignored; the result is whatever compress
            // reports.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtil.e("writeBitmapToSD: " + e.getMessage());
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
