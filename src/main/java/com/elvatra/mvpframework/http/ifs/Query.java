/*
 * Parameter annotation kept at runtime; value names the query key and encoded defaults to false.
 */
package com.elvatra.mvpframework.http.ifs;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * URL 查询参数; 参数为 Map 时添加全部键值
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface Query {
    String value();

    boolean encoded() default false;
}
