/*
 * Formats the current time and parses date strings by a pattern, using the default locale.
 */
package com.elvatra.mvpframework.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class XDateUtil {

    public static String getCurrentDate(String format) {
        // A new SimpleDateFormat per call, because that class is not safe to share between
        // threads.
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }

    /**
     * 按 format 解析, 失败返回 null
     */
    public static Date getDateByFormat(String strDate, String format) {
        if (strDate == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(strDate);
        } catch (ParseException e) {
            return null;
        }
    }
}
