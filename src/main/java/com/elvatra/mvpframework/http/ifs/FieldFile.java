/*
 * Parameter annotation kept at runtime; value may be omitted when annotating, since it has a
 * default.
 */
package com.elvatra.mvpframework.http.ifs;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 上传文件参数: File、UpFile、List&lt;UpFile&gt; 或文件全路径
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldFile {
    String value() default "";
}
