/*
 * Turns an HTML fragment into plain text with a fixed chain of regex removals and entity
 * replacements.
 */
package com.cyrovan.LiveShopping.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 去掉 HTML 标签(连同 script、style 的内容)和常见实体, 得到纯文本
     */
    public static String delHTMLTag(String htmlStr) {
        if (htmlStr == null) {
            return "";
        }
        // Order matters here. Script and style blocks are removed first so their code is not left
        // as text. br and </p> become newlines before all other tags are stripped. &amp; is
        // decoded last so "&amp;lt;" ends as "&lt;" rather than "<". The (?is) flags let a block
        // span lines and match any case.
        String text = htmlStr.replaceAll("(?is)<script[^>]*?>.*?</script>", "")
                .replaceAll("(?is)<style[^>]*?>.*?</style>", "")
                .replaceAll("(?i)<br\\s*/?>|</p>", "\n")
                .replaceAll("<[^>]+>", "")
                .replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&amp;", "&");
        return text.trim();
    }
}
