/*
 * Turns one reflected service method and the arguments of a single call into an RxHttp request.
 * The constructor fixes the base url from a BaseHOST annotation on the declaring interface, or
 * from the global host, and caches the generic types and annotations of each parameter. build then
 * picks the request kind from the method's GET or POST annotation. buildGET and buildPOSTForm walk
 * the parameters in declaration order: each parameter adds query or form values or files, or
 * rewrites the url through Path placeholders or a whole Url argument. buildUrl prefixes relative
 * paths with baseUrl.
 */
package com.elvatra.mvpframework.http;

import android.text.TextUtils;

import com.elvatra.mvpframework.http.ifs.BaseHOST;
import com.elvatra.mvpframework.http.ifs.Field;
import com.elvatra.mvpframework.http.ifs.FieldFile;
import com.elvatra.mvpframework.http.ifs.GET;
import com.elvatra.mvpframework.http.ifs.POST;
import com.elvatra.mvpframework.http.ifs.Path;
import com.elvatra.mvpframework.http.ifs.Query;
import com.elvatra.mvpframework.http.ifs.Url;
import com.elvatra.mvpframework.utils.XUriUtil;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.entity.UpFile;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;
import rxhttp.wrapper.param.RxHttpNoBodyParam;

public class ServiceMethod {

    private final Method method;
    private final Annotation[] methodAnnotations;
    private final Object[] methodArgs;
    /**
     * Indexed by parameter position, in parallel with parameterTypes and methodArgs.
     */
    private final Annotation[][] parameterAnnotationsArray;
    private final Type[] parameterTypes;

    /**
     * Starts as the host, and the POST branch of build overwrites it with the resolved full url.
     */
    String baseUrl;

    public ServiceMethod(Method method, Object[] methodArgs) {
        // A class-level annotation sets the host for every method of that interface.
        BaseHOST baseHOST = method.getDeclaringClass().getAnnotation(BaseHOST.class);
        if (baseHOST == null) {
            baseUrl = XUriUtil.getHostUrl();
        } else {
            baseUrl = baseHOST.value();
        }
        this.method = method;
        this.methodAnnotations = method.getAnnotations();
        this.parameterTypes = method.getGenericParameterTypes();
        this.parameterAnnotationsArray = method.getParameterAnnotations();
        this.methodArgs = methodArgs;
    }

    public RxHttp build() throws Throwable {
        Annotation[] annotations = method.getAnnotations();
        RxHttp rxHttp = null;
        // Every annotation is examined and rxHttp is reassigned on each match, so if several
        // request annotations are present, the last one wins.
        for (Annotation annotation : annotations) {
            if (annotation instanceof GET) {
                rxHttp = buildGET(buildUrl(((GET) annotation).value()), method, methodArgs);
            } else if (annotation instanceof POST) {
                POST post = (POST) annotation;
                this.baseUrl = buildUrl(post.value());
                switch (post.type()) {
                    case FROM:
                        rxHttp = buildPOSTForm(baseUrl, method, methodArgs);
                        break;
                    case JSON:
                        // The url is passed as the argument of "%s" so that any % characters in it
                        // are not read as format directives.
                        rxHttp = RxHttp.postJson("%s", baseUrl);
                        break;
                    case JSON_array:
                        rxHttp = RxHttp.postJsonArray("%s", baseUrl);
                        break;
                }
            }
        }
        // Reached when the method has no GET or POST annotation.
        if (null == rxHttp) {
            throw new Throwable("请添加请求类型注解,@GET、@POSTForm、@POSTJson、@POSTJsonArray");
        }
        return rxHttp;
    }

    private String buildUrl(String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            url = String.format("%s%s", baseUrl, url);
        }
        return url;
    }

    private RxHttpNoBodyParam buildGET(String url, Method method, Object[] methodArgs) throws Throwable {
        // Created with the url still holding its placeholders; setUrl below replaces it when Path
        // or Url is used.
        RxHttpNoBodyParam params = RxHttp.get(url);
        int parameterCount = parameterAnnotationsArray.length;
        String rxHttpRealUrl = null;
        boolean isHaveUrlPath = false;
        for (int parameterCounter = 0; parameterCounter < parameterCount; parameterCounter++) {
            Type parameterType = parameterTypes[parameterCounter];
            Object parameterValue = methodArgs[parameterCounter];
            // A parameter type that Utils.hasUnresolvableType flags is rejected before its value
            // is read.
            if (Utils.hasUnresolvableType(parameterType)) {
                throw new Throwable(String.format(
                        "Parameter type must not include a type variable or wildcard: %s", parameterType));
            }
            Annotation[] annotations = parameterAnnotationsArray[parameterCounter];
            // Reflection returns an empty array for a parameter with no annotations, so such a
            // parameter gets a null from parseParameter, matches no branch below and is ignored.
            if (annotations == null) {
                throw new Throwable("No Retrofit annotation found.");
            }
            Annotation annotation = parseParameter(annotations);
            if (annotation instanceof Query) {
                Query query = (Query) annotation;
                Type rawParameterType = parameterType;
                // Reduces Map<String, Object> to Map, so that the assignability check works on a
                // Class.
                if (parameterType instanceof ParameterizedType) {
                    rawParameterType = ((ParameterizedType) parameterType).getRawType();
                }
                // A Map argument adds every entry and ignores the Query name.
                if (Map.class.isAssignableFrom((Class<?>) rawParameterType)) {
                    params.addAll((Map) parameterValue);
                } else {
                    if (query.encoded()) {
                        params.addEncoded(query.value(), parameterValue);
                    } else {
                        params.add(query.value(), parameterValue);
                    }
                }
            } else if (annotation instanceof Path) {
                // Path after Url fails here, and Url after Path fails below, so mixing the two
                // fails in either order.
                if (rxHttpRealUrl != null) {
                    throw new Throwable( "@Path @Url 只能使用一种");
                }
                isHaveUrlPath = true;
                Path path = (Path) annotation;
                // 将 ${name} 占位符替换为参数值
                if (path.encoded()) {
                    // Example: value "id", argument 5 and url ".../user/${id}" give ".../user/5".
                    // With encoded set, "a b" becomes "a+b". If the placeholder is absent, the url
                    // is left unchanged.
                    url = url.replace(String.format("${%s}", path.value()), URLEncoder.encode(String.valueOf(parameterValue)));
                } else {
                    url = url.replace(String.format("${%s}", path.value()), String.valueOf(parameterValue));
                }
            } else if (annotation instanceof Url) {
                if (rxHttpRealUrl != null) {
                    throw new Throwable( "@Url URL 只能设置一次");
                } else if (isHaveUrlPath) {
                    throw new Throwable( "@Path @Url 只能使用一种");
                }
                // Exact type match: only a parameter declared as String is accepted.
                if (parameterType != String.class) {
                    throw new Throwable("@Url must be  String");
                }
                rxHttpRealUrl = (String) parameterValue;
            }
        }
        if (rxHttpRealUrl != null) {
            params.setUrl(rxHttpRealUrl);
        }
        // Applied after the loop, so all placeholders are substituted before the url is set once.
        if (isHaveUrlPath) {
            params.setUrl(url);
        }
        return params;
    }


    /**
     * Same walk as buildGET, building a form body, with Field and FieldFile taking the place of
     * Query.
     */
    private RxHttpFormParam buildPOSTForm(String url, Method method, Object[] methodArgs) throws Throwable {
        RxHttpFormParam params = RxHttp.postForm(url);
        int parameterCount = parameterAnnotationsArray.length;
        String rxHttpRealUrl = null;
        boolean isHaveUrlPath = false;
        for (int parameterCounter = 0; parameterCounter < parameterCount; parameterCounter++) {
            Type parameterType = parameterTypes[parameterCounter];
            Object parameterValue = methodArgs[parameterCounter];
            if (Utils.hasUnresolvableType(parameterType)) {
                throw new Throwable(String.format(
                        "Parameter type must not include a type variable or wildcard: %s", parameterType));
            }
            Annotation[] annotations = parameterAnnotationsArray[parameterCounter];
            if (annotations == null) {
                throw new Throwable("No Retrofit annotation found.");
            }
            Annotation annotation = parseParameter(annotations);
            if (annotation instanceof Field) {
                Field field = (Field) annotation;
                Type rawParameterType = parameterType;
                if (parameterType instanceof ParameterizedType) {
                    rawParameterType = ((ParameterizedType) parameterType).getRawType();
                }
                // A Map adds all its entries, a File becomes a part under the field name, and an
                // UpFile supplies its own key.
                if (Map.class.isAssignableFrom((Class<?>) rawParameterType)) {
                    params.addAll((Map) parameterValue);
                } else if (File.class.isAssignableFrom((Class<?>) rawParameterType)) {
                    params.addFile(field.value(), (File) parameterValue);
                } else if (UpFile.class.isAssignableFrom((Class<?>) rawParameterType)) {
                    params.addFile((UpFile) parameterValue);
                } else {
                    if (field.encoded()) {
                        params.addEncoded(field.value(), parameterValue);
                    } else {
                        params.add(field.value(), parameterValue);
                    }
                }
            } else if (annotation instanceof FieldFile) {
                FieldFile fieldFile = (FieldFile) annotation;
                // Replaces parameterType with the raw type for this parameter only, so that
                // List<UpFile> matches the List case.
                if (parameterType instanceof ParameterizedType) {
                    parameterType = ((ParameterizedType) parameterType).getRawType();
                }
                //文件
                if (File.class.isAssignableFrom((Class<?>) parameterType)) {
                    params.addFile(fieldFile.value(), (File) parameterValue);
                }
                // UpFile
                else if (UpFile.class.isAssignableFrom((Class<?>) parameterType)) {
                    params.addFile((UpFile) parameterValue);
                }
                // 同key的文件集合
                else if (List.class.isAssignableFrom((Class<?>) parameterType)) {
                    params.addFile((List) parameterValue);
                }
                // 文件全路径
                else if (parameterValue instanceof String) {
                    params.addFile(fieldFile.value(), (String) parameterValue);
                }
            } else if (annotation instanceof Path) {
                if (rxHttpRealUrl != null) {
                    throw new Throwable( "@Path @Url 只能使用一种");
                }
                isHaveUrlPath = true;
                Path path = (Path) annotation;
                // 将 ${name} 占位符替换为参数值
                if (path.encoded()) {
                    url = url.replace(String.format("${%s}", path.value()), URLEncoder.encode(String.valueOf(parameterValue)));
                } else {
                    url = url.replace(String.format("${%s}", path.value()), String.valueOf(parameterValue));
                }
            } else if (annotation instanceof Url) {
                if (rxHttpRealUrl != null) {
                    throw new Throwable( "@Url URL 只能设置一次");
                } else if (isHaveUrlPath) {
                    throw new Throwable( "@Path @Url 只能使用一种");
                }
                if (parameterType != String.class) {
                    throw new Throwable("@Url must be  String");
                }
                rxHttpRealUrl = (String) parameterValue;
            }
        }
        if (rxHttpRealUrl != null) {
            params.setUrl(rxHttpRealUrl);
        }
        if (isHaveUrlPath) {
            params.setUrl(url);
        }
        return params;
    }

    /**
     * Other annotations on a parameter are ignored. Two recognised ones on the same parameter
     * throw, and none yields null.
     */
    private Annotation parseParameter(Annotation[] annotations) throws Throwable {
        Annotation result = null;
        for (Annotation annotation : annotations) {
            Annotation annotation2 = parseParameterAnnotation(annotation);
            if (annotation2 != null) {
                if (result != null) {
                    throw new Throwable( "Multiple  annotations found, only one allowed.");
                }
                result = annotation2;
            }
        }
        return result;
    }

    /**
     * Accepts any of the five parameter annotations regardless of method type. A Field on a GET
     * method passes here but then matches no branch in buildGET.
     */
    private Annotation parseParameterAnnotation(Annotation annotation) {
        if (annotation instanceof Query) {
            return annotation;
        } else if (annotation instanceof Field) {
            return annotation;
        } else if (annotation instanceof Path) {
            return annotation;
        } else if (annotation instanceof Url) {
            return annotation;
        } else if (annotation instanceof FieldFile) {
            return annotation;
        }
        return null;
    }

    private void buildPOSTJson() {

    }

    private void buildPOSTJsonArray() {

    }
}
