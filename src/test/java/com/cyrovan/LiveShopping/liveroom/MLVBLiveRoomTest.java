package com.cyrovan.LiveShopping.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cyrovan.LiveShopping.utils.user.UserInfoEntity;
import com.elvatra.mvpframework.X;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** 主播通过 MLVBLiveRoom 开播, 第二个成员用 HTTP 进房发消息, 主播收到; 主播的消息和解散也到达该成员 */
@RunWith(RobolectricTestRunner.class)
public class MLVBLiveRoomTest {

    private BackendServer server;
    private String url;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
        url = server.start();
        Application app = RuntimeEnvironment.getApplication();
        X.init(app, UserInfoEntity.class, null, url, null);
        X.user().setUserInfo(new Gson().fromJson("{\"uid\":\"1\",\"name\":\"主播小美\",\"num\":\"200001\"}", UserInfoEntity.class));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void messagesTravelBetweenTheAnchorAndASecondMember() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> received = new ArrayList<>();
        String[] created = new String[1];
        MLVBLiveRoom room = MLVBLiveRoom.sharedInstance(app);
        room.setSelfProfile("主播小美", "");
        room.setListener((IMLVBLiveRoomListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IMLVBLiveRoomListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onRecvRoomCustomMsg")) received.add(args[2] + ":" + args[4] + ":" + args[5]);
                    if (method.getName().equals("onAudienceEnter")) received.add("enter:" + ((com.cyrovan.LiveShopping.liveroom.bean.AudienceInfo) args[0]).userName);
                    return null;
                }));
        room.startLocalPreview(true, new TXCloudVideoView(app));
        room.createRoom("200001", "{\"title\":\"开播啦\",\"frontcover\":\"\"}", new IMLVBLiveRoomListener.CreateRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                created[0] = "error " + errInfo;
            }

            @Override
            public void onSuccess(String roomId) {
                created[0] = roomId;
            }
        });
        waitFor(() -> created[0] != null);
        assertEquals("200001", created[0]);

        // 第二个成员: 登记观众, 加入消息中转, 发一条聊天
        post("app/audience/add_audience", "roomId", "200001", "userId", "3");
        post("im/join", "roomId", "200001", "userId", "3", "userName", "观众小王", "role", "audience");
        post("im/send", "roomId", "200001", "userId", "3", "userName", "观众小王", "type", "custom", "cmd", "1", "msg", "你好主播");
        waitFor(() -> received.contains("观众小王:1:你好主播"));
        assertEquals("enter:观众小王", received.get(0));

        room.sendRoomCustomMsg("1", "欢迎", null);
        waitFor(() -> poll().contains("欢迎"));
        String[] exited = new String[1];
        room.exitRoom(new IMLVBLiveRoomListener.ExitRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                exited[0] = "error " + errInfo;
            }

            @Override
            public void onSuccess() {
                exited[0] = "ok";
            }
        });
        waitFor(() -> exited[0] != null);
        assertEquals("ok", exited[0]);
        assertTrue(poll().contains("\"type\":\"destroy\""));
        assertEquals(0, post("app/live/getRoom", "roomId", "200001").getAsJsonObject("data").get("isOpen").getAsInt());
    }

    private String poll() {
        try {
            return post("im/poll", "roomId", "200001", "userId", "3", "after", "0").toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject post(String path, String... fields) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) body.add(fields[i], fields[i + 1]);
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url + path).post(body.build()).build()).execute()) {
            JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(envelope.toString(), 200, envelope.get("code").getAsInt());
            return envelope;
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
