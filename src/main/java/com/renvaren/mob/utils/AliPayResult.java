/*
 * Pulls resultStatus and result out of the raw string with one regex. Each stays null when its key
 * is absent or the input is null.
 */
package com.renvaren.mob.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付宝 pay() 返回的结果串，形如 resultStatus={9000};memo={...};result={...}
 */
public class AliPayResult {

    /**
     * A value ends at the first closing brace that is followed by another key or by the end, so
     * braces inside a value survive. memo is used only as a boundary. Example: result={a}b} gives
     * a}b.
     */
    private static final Pattern ITEM = Pattern.compile(
            "(resultStatus|result)=\\{(.*?)\\}(?=;(?:resultStatus|memo|result)=|$)", Pattern.DOTALL);

    private String resultStatus;
    private String result;

    public AliPayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        Matcher m = ITEM.matcher(rawResult);
        while (m.find()) {
            if ("resultStatus".equals(m.group(1))) {
                resultStatus = m.group(2);
            } else {
                result = m.group(2);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
