/*
 * OkHttp interceptor that fails fast with an HttpException when the device reports no network
 * connection. Otherwise it forwards the request unchanged. Any exception from the rest of the
 * chain is turned into an HttpException that carries the request url, the headers, a numeric code
 * and a message.
 */
package com.elvatra.mvpframework.http;

import com.elvatra.mvpframework.R;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.LogUtil;
import com.elvatra.mvpframework.utils.XNetworkUtil;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownServiceException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MyInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!XNetworkUtil.isNetworkConnected(X.app())) {
            throw new HttpException(chain.request().url(), chain.request().headers(), 999, X.app().getString(R.string.no_network_connection));
        } else {
            try {
                Request newrequest = chain.request();
                return chain.proceed(newrequest);
            } catch (Exception e) {
                e.printStackTrace();
                if (e instanceof UnknownServiceException) {
                    LogUtil.e("请使用https请求");
                    throw new HttpException(chain.request().url(), chain.request().headers(), 101, "请使用https请求");
                }
                if (e instanceof SocketTimeoutException) {
                    throw new HttpException(chain.request().url(), chain.request().headers(), 408, "连接服务器超时");
                } else if (e instanceof ConnectException) {
                    throw new HttpException(chain.request().url(), chain.request().headers(), 451, "连接服务器异常");
                } else {
                    // Cancellation is recognised only by exact message text ("Socket closed" or
                    // "Canceled") and gives code 1001. A null or different message falls through
                    // to the generic code 1000.
                    if (e.getMessage() != null && (e.getMessage().equals("Socket closed") || e.getMessage().equals("Canceled"))) {
                        throw new HttpException(chain.request().url(), chain.request().headers(), 1001, "取消网络请求");
                    }
                    throw new HttpException(chain.request().url(), chain.request().headers(), 1000, "网络请求失败");
                }
            }
        }
    }
}
