/*
 * Prepares rich-text HTML for a WebView in two steps. getNewContent rewrites each img tag so
 * images scale to the screen. getFinalContent wraps a fragment in a page with a device-width
 * viewport and matching CSS. Neither method keeps state.
 */
package com.cyrovan.LiveShopping.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 富文本(商品详情等)在 WebView 里显示: 图片宽度适应屏幕
 */
public class WebContentFormatUtil {

    /**
     * Matches a whole opening img tag in any case, up to the first >.
     */
    private static final Pattern IMG = Pattern.compile("(?i)<img[^>]*>");

    /**
     * 去掉 img 标签的 width、height、style, 改成最宽为屏幕宽度、高度按比例
     */
    public static String getNewContent(String htmlText) {
        if (htmlText == null) {
            return "";
        }
        Matcher matcher = IMG.matcher(htmlText);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            // Only attributes preceded by whitespace are removed, whether double-quoted,
            // single-quoted or bare; data-width stays because a hyphen precedes it. Example: <img
            // src="a.jpg" width="600" height="400"> becomes <img src="a.jpg">.
            String tag = matcher.group().replaceAll("(?i)\\s(width|height|style)\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s>]*)", "");
            // The style is then inserted after <img, giving <img
            // style="max-width:100%;height:auto" src="a.jpg">.
            tag = tag.replaceFirst("(?i)<img", "<img style=\"max-width:100%;height:auto\"");
            // quoteReplacement keeps any $ or \ inside the tag from being read as a group
            // reference.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(tag));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * 包成完整页面: 视口为屏幕宽度, 图片、表格不超出屏幕
     */
    public static String getFinalContent(String content) {
        // A null content yields an empty body rather than the text null.
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no\">"
                + "<style>body{margin:0;padding:8px;word-wrap:break-word;}img{max-width:100%;height:auto;}"
                + "table{max-width:100%;}</style></head><body>" + (content == null ? "" : content) + "</body></html>";
    }
}
