/*
 * YHttp.parse uses value as the Gson target, unless it equals the raw return type, in which case
 * the full generic type is used.
 */
package com.elvatra.mvpframework.http.ifs.returnType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 响应体不是 {code,msg,data} 格式, 整个响应体按 value 类解析
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AsParser {
    Class<?> value();
}
