/*
 * Marks a page class with its layout resource id; runtime retention lets reflection read it, and
 * it applies only to types.
 */
package com.elvatra.mvpframework.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Activity/Fragment 的布局, 由 XBaseActivity/XBaseFragment 读取并加载
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface YContentView {
    int value();
}
