package com.elvatra.mvpframework.http;

import okhttp3.Headers;
import okhttp3.HttpUrl;

/**
 * 全局请求结果处理, 通过 X.init 设置
 */
public interface IHttpStateError {

    /**
     * 非 HttpException 的失败(如解析失败)
     */
    void stateHandling(Throwable throwable);

    /**
     * 网络错误或接口返回的错误码
     */
    void stateHandling(HttpException httpException);

    /**
     * 接口返回的 code 是否表示成功
     */
    boolean isSuccessful(HttpUrl httpUrl, Headers headers, int code);
}
