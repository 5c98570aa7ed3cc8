/*
 * Exercises the YHttp request layer against a real local JDK HttpServer. setUp binds the server to
 * a free port and records each request's method, URI and body. The server answers every request
 * with the current answer string. After X.init installs TestUser and an error handler that logs
 * codes into handled, setUp points XUriUtil at the server. Each test sets answer, subscribes, and
 * then polls with await, which also runs the main looper so results posted there arrive.
 */
package com.elvatra.mvpframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.elvatra.mvpframework.cloudFile.CloudFileTask;
import com.elvatra.mvpframework.cloudFile.CompletedCallback;
import com.elvatra.mvpframework.common.UserController;
import com.elvatra.mvpframework.http.HttpException;
import com.elvatra.mvpframework.http.IHttpStateError;
import com.elvatra.mvpframework.http.YHttp;
import com.elvatra.mvpframework.http.ifs.Field;
import com.elvatra.mvpframework.http.ifs.GET;
import com.elvatra.mvpframework.http.ifs.POST;
import com.elvatra.mvpframework.http.ifs.Path;
import com.elvatra.mvpframework.http.ifs.Query;
import com.elvatra.mvpframework.http.ifs.Url;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import okhttp3.Headers;
import okhttp3.HttpUrl;

/** YHttp + ServiceMethod + MyInterceptor 对本地 HTTP 服务器的请求和返回处理 */
@RunWith(RobolectricTestRunner.class)
public class YHttpTest {

    interface TestApi {
        @POST("app/user/login")
        Observable<TestUser> login(@Field("phone") String phone, @Field("pwd") String pwd);

        @GET("app/goods/${id}/price")
        Observable<String> price(@Path("id") String id, @Query("userId") String userId);

        @GET
        Observable<CommonEntity> raw(@Url String url);
    }

    private HttpServer server;
    private final List<String> requests = new ArrayList<>();
    private final List<byte[]> bodies = new ArrayList<>();
    /**
     * Volatile, because the server's handler thread reads it while the test thread sets it between
     * calls.
     */
    private volatile String answer;
    /**
     * Codes given to the global error handler, with -1 for throwables that are not an
     * HttpException.
     */
    private final List<Integer> handled = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 binds any free port; the actual port is read back for the host URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = readAll(exchange.getRequestBody());
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + new String(body, StandardCharsets.UTF_8));
            bodies.add(body);
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            // A declared length of 0 makes the JDK server send a chunked body, which also serves
            // the empty answer of the upload test.
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        // X.init must run before YHttp.create. isSuccessful accepts only status 200, and the
        // server always sends 200, so the 401 in the error test comes from the JSON body's code.
        X.init(RuntimeEnvironment.getApplication(), TestUser.class, null, null, new IHttpStateError() {
            public void stateHandling(Throwable throwable) {
                handled.add(-1);
            }

            public void stateHandling(HttpException e) {
                handled.add(e.getCode());
            }

            public boolean isSuccessful(HttpUrl httpUrl, Headers headers, int code) {
                return code == 200;
            }
        });
        // Set after the bind so the real port is known; every relative request path resolves
        // against this host.
        XUriUtil.setHostUrl("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        // stop(0) closes at once; each test binds a new server, and the error test stops it early
        // on purpose.
        server.stop(0);
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds. Each round idles the main looper so
        // callbacks posted there run before the next check.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void formFieldsReachServerAndEnvelopeDataIsDelivered() throws Exception {
        answer = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"uid\":\"7\",\"token\":\"tk\"}}";
        AtomicReference<TestUser> user = new AtomicReference<>();
        // The envelope's data object is turned into the TestUser handed to the consumer.
        YHttp.create(RuntimeEnvironment.getApplication(), TestApi.class).login("13800000000", "a&b").subscribe(user::set);
        await(() -> user.get() != null);
        assertEquals("7", user.get().getUid());
        // Fields are form-encoded in declaration order, and the & inside the password is escaped
        // as %26.
        assertEquals("POST /app/user/login phone=13800000000&pwd=a%26b", requests.get(0));
    }

    @Test
    public void pathQueryAndUrlReachServer() throws Exception {
        answer = "{\"code\":200,\"msg\":\"ok\",\"data\":12.5}";
        AtomicReference<String> price = new AtomicReference<>();
        YHttp.create(TestApi.class).price("5", "u 1").subscribe(price::set);
        await(() -> price.get() != null);
        assertEquals("12.5", price.get());
        // The path placeholder is filled, and the space in the query is escaped as %20; the
        // trailing space is the empty request body.
        assertEquals("GET /app/goods/5/price?userId=u%201 ", requests.get(0));

        answer = "{\"code\":200,\"msg\":\"done\",\"data\":null}";
        AtomicReference<CommonEntity> entity = new AtomicReference<>();
        // A full URL through @Url skips the path template, and its query is sent as given.
        YHttp.create(TestApi.class).raw(XUriUtil.getUrl("other?a=1")).subscribe(entity::set);
        await(() -> entity.get() != null);
        assertEquals("done", entity.get().getMsg());
        assertEquals("GET /other?a=1 ", requests.get(1));

        // data 为 null: String 得到 "", 对象得到 null
        price.set(null);
        YHttp.create(TestApi.class).price("6", "u").subscribe(price::set);
        await(() -> price.get() != null);
        assertEquals("", price.get());
        List<Object> users = new ArrayList<>();
        // A list is used because an AtomicReference could not tell a delivered null from no
        // delivery.
        YHttp.create(TestApi.class).login("1", "2").subscribe(users::add);
        await(() -> users.size() == 1);
        assertNull(users.get(0));
    }

    @Test
    public void errorCodeReachesConsumerAndHandlerAndClosesDialog() throws Exception {
        answer = "{\"code\":401,\"msg\":\"登录失效\",\"data\":null}";
        Dialog dialog = new Dialog(RuntimeEnvironment.getApplication());
        AtomicReference<Throwable> error = new AtomicReference<>();
        YHttp.create(dialog, TestApi.class).login("1", "2").subscribe(u -> {
        }, error::set);
        // The dialog shows as soon as subscribe runs, before any answer arrives.
        assertTrue(dialog.isShowing());
        await(() -> error.get() != null);
        assertFalse(dialog.isShowing());
        assertEquals(401, ((HttpException) error.get()).getCode());
        assertEquals("登录失效", error.get().getMessage());
        // The same error also reached the global handler, as its first entry.
        assertEquals(401, (int) handled.get(0));

        // 没有 onError 的 subscribe 只交给全局处理, 不崩溃
        YHttp.create(TestApi.class).login("1", "2").subscribe(u -> {
        });
        await(() -> handled.size() == 2);

        // 连接失败: MyInterceptor 的 451
        server.stop(0);
        YHttp.create(TestApi.class).login("1", "2").subscribe(u -> {
        });
        await(() -> handled.size() == 3);
        // Index 2, because the two earlier errors were recorded first.
        assertEquals(451, (int) handled.get(2));
    }

    @Test
    public void userControllerKeepsLoginState() {
        UserController<com.elvatra.mvpframework.model.IUserInfo> user = X.user();
        user.setUserInfo(new TestUser("7", "tk"));
        assertTrue(user.isLogin());
        // 同一用户更新时没有 token 沿用之前的
        user.setUserInfo(new TestUser("7", null));
        // getUserInfo is generic, so assigning its result to TestUser casts the stored user.
        TestUser saved = user.getUserInfo();
        assertEquals("tk", saved.getToken());
        user.logOut();
        assertFalse(user.isLogin());
    }

    @Test
    public void cloudFileUploadsBytesWithProgress() throws Exception {
        // The upload reply has an empty body; success depends only on the request completing.
        answer = "";
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.jpg");
        byte[] content = new byte[20000];
        // A nonzero byte at a known offset shows the server got the file's content, not just a
        // body of the right length.
        content[7] = 42;
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        CloudFileTask task = X.cloudFile().creatTask();
        task.setCloudPath("20240101/a.jpg");
        task.setLocalPath(file.getPath());
        List<Long> progress = new ArrayList<>();
        AtomicReference<String> url = new AtomicReference<>();
        task.addProgressCallback((t, current, total) -> progress.add(current));
        task.addCompletedCallback(new CompletedCallback() {
            public void onSuccess(CloudFileTask t) {
                url.set(t.getUrl());
            }

            public void onFailure(CloudFileTask t, Exception ex) {
                url.set("failed " + ex);
            }
        });
        task.upload();
        await(() -> url.get() != null);
        // On success the task's URL is the host plus "upload/" plus the cloud path, and the
        // request was a PUT to that path.
        assertEquals(XUriUtil.getUrl("upload/20240101/a.jpg"), url.get());
        assertTrue(requests.get(0).startsWith("PUT /upload/20240101/a.jpg"));
        assertEquals(20000, bodies.get(0).length);
        assertEquals(42, bodies.get(0)[7]);
        // The last progress report equals the full 20000 bytes.
        assertEquals(20000L, (long) progress.get(progress.size() - 1));
    }
}
