package com.elvatra.mvpframework.http.ifs;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * POST 请求, value 为相对 host 的路径或完整 URL, type 为请求体类型(默认表单)
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface POST {
    String value() default "";

    BodyType type() default BodyType.FROM;

    enum BodyType {
        FROM, JSON, JSON_array
    }
}
