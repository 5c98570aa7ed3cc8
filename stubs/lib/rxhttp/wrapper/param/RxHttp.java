/*
 * Replacement for the RxHttp library (not served by any registry): only what the framework's
 * ServiceMethod calls to describe a request, on OkHttp. buildRequest() turns it into an
 * okhttp3.Request; YHttp executes it.
 */
package rxhttp.wrapper.param;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class RxHttp {

    /** 一个参数; value 为 null 的参数不发送 */
    static final class KeyValue {
        final String key;
        final Object value;
        final boolean encoded;

        KeyValue(String key, Object value, boolean encoded) {
            this.key = key;
            this.value = value;
            this.encoded = encoded;
        }
    }

    private String url;
    private final String method;
    final List<KeyValue> params = new ArrayList<>();

    RxHttp(String url, String method) {
        this.url = url;
        this.method = method;
    }

    /**
     * Unlike the library's get and postForm, these two take no format arguments, so the URL is
     * used exactly as given.
     */
    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(url);
    }

    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(url);
    }

    public static RxHttpJsonParam postJson(String url, Object... formatArgs) {
        return new RxHttpJsonParam(format(url, formatArgs), false);
    }

    public static RxHttpJsonParam postJsonArray(String url, Object... formatArgs) {
        return new RxHttpJsonParam(format(url, formatArgs), true);
    }

    private static String format(String url, Object... formatArgs) {
        return formatArgs == null || formatArgs.length == 0 ? url : String.format(url, formatArgs);
    }

    public RxHttp add(String key, Object value) {
        params.add(new KeyValue(key, value, false));
        return this;
    }

    public RxHttp addEncoded(String key, Object value) {
        params.add(new KeyValue(key, value, true));
        return this;
    }

    public RxHttp addAll(Map<String, ?> map) {
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                add(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    public RxHttp setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    /** 请求体; 无请求体返回 null */
    abstract RequestBody buildBody();

    HttpUrl buildHttpUrl() {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IllegalArgumentException("Invalid url: " + url);
        }
        return httpUrl;
    }

    public Request buildRequest() {
        return new Request.Builder().url(buildHttpUrl()).method(method, buildBody()).build();
    }
}
