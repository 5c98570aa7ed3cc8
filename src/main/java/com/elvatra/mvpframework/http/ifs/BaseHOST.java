/*
 * Retained at runtime and allowed only on types, so it must sit on the service interface itself,
 * not on its methods.
 */
package com.elvatra.mvpframework.http.ifs;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口类上的 host, 替换默认 host (XUriUtil.getHostUrl())
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface BaseHOST {
    String value();
}
