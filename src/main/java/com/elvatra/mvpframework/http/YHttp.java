/*
 * Builds dynamic proxies whose non-Object methods each return a cold HttpObservable. Subscribing
 * shows the optional dialog, builds the request with ServiceMethod on an RxJava io thread, adds
 * the logged-in user's token header, executes the call synchronously on the shared client and
 * parses the response by the method's declared Observable type. The outcome is posted through
 * mainHandler to deliver, which dismisses the dialog, drops the outcome if the subscriber disposed
 * or the Activity is destroyed, and otherwise routes errors through handleError. CallDisposable
 * ties dispose to cancelling the Call in flight.
 */
package com.elvatra.mvpframework.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.ifs.returnType.AsParser;
import com.elvatra.mvpframework.http.ifs.returnType.AsResponse;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.LambdaConsumerIntrospection;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 接口代理: 接口方法(@GET/@POST...)由 ServiceMethod 生成请求, OkHttp(MyInterceptor)在 io 线程执行,
 * 结果在主线程回调.
 * <p>
 * 返回格式 {"code":200,"msg":"...","data":...}, code 由 IHttpStateError.isSuccessful 判断:
 * Observable&lt;CommonEntity&gt; 得到整个返回, Observable&lt;String&gt; 得到 data 的文本(data 为空时为 ""),
 * 其他类型为 data 解析的对象(data 为空时回调 null); @AsResponse/@AsParser 时整个响应体按类型解析,
 * Observable&lt;ResponseBody&gt; 得到原始响应体.
 * <p>
 * 失败都交给 IHttpStateError.stateHandling, 调用方 subscribe 时传了 onError 的再回调 onError.
 * 传入的 Dialog 在请求时显示, 结束时关闭; 传入的 Activity 已销毁时不再回调.
 */
public class YHttp {

    /**
     * Shared Gson used by parse for envelope, data and whole-body conversion.
     */
    private static final Gson gson = new Gson();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One client shared by all proxies, so MyInterceptor and these timeouts apply to every request
     * made here.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new MyInterceptor())
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * No dialog and no lifecycle check: results arrive as long as the subscriber has not disposed.
     */
    public static <T> T create(Class<T> service) {
        return create(null, null, service);
    }

    /**
     * Passing an Activity drops results once it is destroyed; any other Context never suppresses
     * delivery.
     */
    public static <T> T create(Context context, Class<T> service) {
        return create(context, null, service);
    }

    public static <T> T create(Dialog dialog, Class<T> service) {
        return create(null, dialog, service);
    }

    /**
     * Each proxy method call returns a new HttpObservable holding the method and its arguments;
     * nothing is sent until it is subscribed.
     */
    @SuppressWarnings("unchecked")
    private static <T> T create(final Context context, final Dialog dialog, Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // Object methods such as toString and hashCode run on the handler itself instead
                // of becoming requests.
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                return new HttpObservable<>(method, args, context, dialog);
            }
        });
    }

    /**
     * 一次接口调用; 每次 subscribe 发一次请求
     */
    private static class HttpObservable<T> extends Observable<T> {
        private final Method method;
        private final Object[] args;
        private final Context context;
        private final Dialog dialog;

        HttpObservable(Method method, Object[] args, Context context, Dialog dialog) {
            this.method = method;
            this.args = args;
            this.context = context;
            this.dialog = dialog;
        }

        @Override
        protected void subscribeActual(final Observer<? super T> observer) {
            // Handed to the observer first so it can dispose before any work starts.
            final CallDisposable disposable = new CallDisposable();
            observer.onSubscribe(disposable);
            // If the subscriber has already disposed when the posted runnable runs, the dialog
            // stays hidden.
            if (dialog != null) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (!disposable.isDisposed()) {
                            dialog.show();
                        }
                    }
                });
            }
            // Request building, the blocking execute and parsing all run on an io thread; any
            // Throwable from them, including reflection or Gson errors, becomes the error
            // delivered below.
            Schedulers.io().scheduleDirect(new Runnable() {
                @Override
                public void run() {
                    Object result = null;
                    Throwable error = null;
                    try {
                        Request request = new ServiceMethod(method, args).build().buildRequest();
                        // 登录用户的 token 随每个请求发送, 服务器据此判断登录是否失效(401)
                        String token = X.user().isLogin() ? X.user().getUserInfo().getToken() : null;
                        // No logged-in user or an empty token leaves the request unchanged; header
                        // replaces any existing token header.
                        if (token != null && !token.isEmpty()) {
                            request = request.newBuilder().header("token", token).build();
                        }
                        // The call is published before the disposed check: a dispose that ran
                        // earlier found no call to cancel, so it is cancelled here and execute
                        // fails at once; a later dispose sees the call and cancels it itself.
                        disposable.call = client.newCall(request);
                        if (disposable.isDisposed()) {
                            disposable.call.cancel();
                        }
                        // parse closes the response on every path.
                        result = parse(disposable.call.execute(), method);
                    } catch (Throwable e) {
                        error = e;
                    }
                    // When error is set it takes precedence in deliver; otherwise result, possibly
                    // null, is emitted.
                    deliver(observer, disposable, result, error);
                }
            });
        }

        @SuppressWarnings("unchecked")
        private void deliver(final Observer<? super T> observer, final CallDisposable disposable, final Object result, final Throwable error) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Dismissed before the disposed and destroyed checks so the dialog closes even
                    // when the outcome is dropped.
                    dismissDialog();
                    // A disposed subscriber or a destroyed Activity receives nothing, and the
                    // global handler is not called either.
                    if (disposable.isDisposed() || (context instanceof Activity && ((Activity) context).isDestroyed())) {
                        return;
                    }
                    // The global handler always sees the error first; the subscriber's onError
                    // follows only as decided below.
                    if (error != null) {
                        handleError(error);
                        // 没有传 onError 的 subscribe(onNext) 只交给全局处理
                        if (!(observer instanceof LambdaConsumerIntrospection)
                                || ((LambdaConsumerIntrospection) observer).hasCustomOnError()) {
                            // Observers that are not lambda observers, such as a hand-written
                            // Observer, always receive onError.
                            observer.onError(error);
                        }
                        return;
                    }
                    // data 为空时回调 null(调用方判断 null), 不经过 RxJava 的非空检查
                    observer.onNext((T) result);
                    // Each subscription yields exactly one value, then completion.
                    observer.onComplete();
                }
            });
        }

        /**
         * A RuntimeException from dismiss is logged, not rethrown.
         */
        private void dismissDialog() {
            if (dialog != null && dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (RuntimeException e) {
                    // 所属窗口已关闭
                    LogUtil.e("YHttp dismiss: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Every error is logged; with no IHttpStateError configured nothing more happens.
     * HttpException goes to its own overload, anything else to the Throwable one.
     */
    private static void handleError(Throwable error) {
        LogUtil.e("YHttp: " + error);
        IHttpStateError stateError = X.httpStateError();
        if (stateError == null) {
            return;
        }
        if (error instanceof HttpException) {
            stateError.stateHandling((HttpException) error);
        } else {
            stateError.stateHandling(error);
        }
    }

    /**
     * Without a global handler only 200 counts as success, e.g. {"code":0} fails; with one, the
     * handler gets the URL, headers and code.
     */
    private static boolean isSuccessful(Response response, int code) {
        IHttpStateError stateError = X.httpStateError();
        if (stateError == null) {
            return code == 200;
        }
        return stateError.isSuccessful(response.request().url(), response.headers(), code);
    }

    /**
     * 按方法的返回类型 Observable&lt;T&gt; 解析响应
     */
    private static Object parse(Response response, Method method) throws Exception {
        try {
            // The declared return type must be parameterized, as Observable<T> is; e.g.
            // Observable<List<User>> gives type List<User> and rawType List.
            Type type = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
            Class<?> rawType = type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
            ResponseBody responseBody = response.body();
            // Raw bodies skip the envelope but still need a 2xx status; the bytes are copied into
            // a new ResponseBody because the original is closed in finally.
            if (rawType == ResponseBody.class) {
                checkHttpCode(response);
                return ResponseBody.create(responseBody.contentType(), responseBody.bytes());
            }
            // A missing body is read as an empty string; the text is read once and reused by every
            // branch below.
            String body = responseBody == null ? "" : responseBody.string();
            AsParser asParser = method.getAnnotation(AsParser.class);
            if (asParser != null || method.getAnnotation(AsResponse.class) != null) {
                checkHttpCode(response);
                // @AsParser(User.class) on Observable<User> parses with the full type; a different
                // class such as @AsParser(Page.class) makes Gson build a Page instead.
                Type bodyType = asParser == null || asParser.value() == rawType ? type : asParser.value();
                return gson.fromJson(body, bodyType);
            }
            JsonObject envelope;
            // Text that is not a JSON object is blamed on the HTTP status when that is not 2xx;
            // otherwise it is reported as a format error carrying the HTTP status.
            try {
                envelope = JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                checkHttpCode(response);
                throw new HttpException(response.request().url(), response.headers(), response.code(), "服务器返回数据格式错误");
            }
            JsonElement codeElement = envelope.get("code");
            // A missing or null code falls back to the HTTP status, so {"data":1} with status 200
            // passes the default check.
            int code = codeElement == null || codeElement.isJsonNull() ? response.code() : codeElement.getAsInt();
            if (!isSuccessful(response, code)) {
                // msg, when present, becomes the exception message; otherwise code 500, for
                // example, gives 请求失败(500).
                JsonElement msg = envelope.get("msg");
                throw new HttpException(response.request().url(), response.headers(), code,
                        msg == null || msg.isJsonNull() ? "请求失败(" + code + ")" : msg.getAsString());
            }
            // Envelope types get the whole object, code and msg included, parsed with the full
            // generic type.
            if (CommonEntity.class.isAssignableFrom(rawType)) {
                return gson.fromJson(envelope, type);
            }
            JsonElement data = envelope.get("data");
            if (rawType == String.class) {
                if (data == null || data.isJsonNull()) {
                    return "";
                }
                // Primitives give their text, objects and arrays their JSON, e.g. data 5 gives "5"
                // and data {"a":1} gives {"a":1}.
                return data.isJsonPrimitive() ? data.getAsString() : data.toString();
            }
            // Missing or null data yields null, which deliver passes straight to onNext.
            return data == null || data.isJsonNull() ? null : gson.fromJson(data, type);
        } finally {
            response.close();
        }
    }

    /**
     * Used only where the envelope's code is not consulted: raw, whole-body and unparsable
     * responses.
     */
    private static void checkHttpCode(Response response) throws HttpException {
        if (!response.isSuccessful()) {
            throw new HttpException(response.request().url(), response.headers(), response.code(), "请求失败(" + response.code() + ")");
        }
    }

    /**
     * Runs at once on the main thread, so subscribing there shows the dialog before subscribe
     * returns; from other threads the runnable is posted.
     */
    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * dispose 时取消请求
     */
    private static class CallDisposable implements Disposable {
        /**
         * Written on the io thread and read by dispose on any thread, hence volatile.
         */
        volatile Call call;
        private volatile boolean disposed;

        @Override
        public void dispose() {
            // The flag is set before call is read, pairing with the check after call is assigned
            // in subscribeActual, so one of the two sides cancels.
            disposed = true;
            Call c = call;
            if (c != null) {
                c.cancel();
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
