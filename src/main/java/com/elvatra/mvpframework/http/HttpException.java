/*
 * Carries the request URL, response headers and a code that is either the HTTP status or the
 * envelope's code. Extending IOException lets it be thrown from parse alongside I/O errors, and
 * YHttp.handleError picks it out for the HttpException overload.
 */
package com.elvatra.mvpframework.http;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.HttpUrl;

/**
 * 请求失败: 网络错误(MyInterceptor 的固定错误码)、HTTP 状态错误或接口返回的错误码
 */
public class HttpException extends IOException {

    private final HttpUrl httpUrl;
    private final Headers headers;
    private final int code;

    public HttpException(HttpUrl httpUrl, Headers headers, int code, String message) {
        super(message);
        this.httpUrl = httpUrl;
        this.headers = headers;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public HttpUrl getHttpUrl() {
        return httpUrl;
    }

    public Headers getHeaders() {
        return headers;
    }
}
