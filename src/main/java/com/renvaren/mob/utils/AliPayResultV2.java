/*
 * Reads the two keys from the map. A getter returns null when the map is null or lacks that key.
 */
package com.renvaren.mob.utils;

import java.util.Map;

/**
 * 支付宝 payV2() 返回的结果表（resultStatus、result）
 */
public class AliPayResultV2 {

    private String resultStatus;
    private String result;

    public AliPayResultV2(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
