/*
 * Walks a reflective Type tree and reports whether any part is a type variable or wildcard.
 * Recursion covers parameterized type arguments and generic array components, e.g. List<String>
 * gives false while List<? extends T> gives true.
 */
package com.elvatra.mvpframework.http;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

final class Utils {

    private Utils() {
    }

    /**
     * 类型中是否含有类型变量或通配符
     */
    static boolean hasUnresolvableType(Type type) {
        if (type instanceof Class<?>) {
            return false;
        }
        if (type instanceof ParameterizedType) {
            for (Type typeArgument : ((ParameterizedType) type).getActualTypeArguments()) {
                if (hasUnresolvableType(typeArgument)) {
                    return true;
                }
            }
            return false;
        }
        if (type instanceof GenericArrayType) {
            return hasUnresolvableType(((GenericArrayType) type).getGenericComponentType());
        }
        // Any other Type implementation counts as resolvable.
        return type instanceof TypeVariable || type instanceof WildcardType;
    }
}
