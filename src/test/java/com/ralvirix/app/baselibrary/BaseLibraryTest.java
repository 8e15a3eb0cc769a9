/*
 * Robolectric tests for the base library's HTTP callback, JSON, time and device helpers. Before
 * each test a fresh local HTTP server starts, answering every path with whatever is in body. The
 * test class also registers itself on the default EventBus, so events posted during a fetch
 * collect in events. fetch sets body, enqueues one OkHttp call through a MyHttpCallback and
 * returns the outcome as a tagged string.
 */
package com.ralvirix.app.baselibrary;

import static com.rennovio.yswapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.os.Looper;

import com.ralvirix.app.baselibrary.common.BaseEvent;
import com.ralvirix.app.baselibrary.common.utils.JsonUtil;
import com.ralvirix.app.baselibrary.common.utils.MyDeviceUtils;
import com.ralvirix.app.baselibrary.common.utils.MyTimeUtil;
import com.ralvirix.app.baselibrary.http.MyHttpCallback;
import com.sun.net.httpserver.HttpServer;

import de.greenrobot.event.EventBus;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BaseLibraryTest {

    /**
     * A public static nested class with public fields and the default constructor, so reflective
     * JSON mapping can create and fill it.
     */
    public static class Bean {
        public String name;
        public int count;
    }

    private HttpServer server;
    private String body;
    private final List<Object> events = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which fetch later reads back from
        // getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // With this server a length of 0 would mean a chunked body of unknown size, so an
            // empty reply is sent as -1, meaning no body at all.
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void stopServer() {
        EventBus.getDefault().unregister(this);
        server.stop(0);
    }

    /**
     * EventBus 2 finds subscriber methods by the name onEvent, so renaming this method stops any
     * event from being recorded.
     */
    public void onEvent(BaseEvent event) {
        events.add(event);
    }

    /** Fetches body through MyHttpCallback and returns "ok:" + the bean or "fail:" + the message. */
    private String fetch(String reply) {
        body = reply;
        // One-element arrays let the anonymous callback store results in locals that must stay
        // effectively final.
        final String[] result = new String[1];
        final boolean[] onMain = new boolean[1];
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/x";
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new MyHttpCallback<Bean>(Bean.class, url) {
            @Override
            public void onFailure(String msg) {
                result[0] = "fail:" + msg;
                onMain[0] = Looper.myLooper() == Looper.getMainLooper();
            }

            @Override
            public void onSuccess(Bean data) {
                result[0] = "ok:" + data.name + "/" + data.count;
                onMain[0] = Looper.myLooper() == Looper.getMainLooper();
            }
        });
        // result[0] becomes non-null only once one of the two callbacks has run.
        waitFor(() -> result[0] != null);
        assertTrue("delivered on the main looper", onMain[0]);
        return result[0];
    }

    @Test
    public void replyIsParsedIntoTheBeanOnTheMainLooper() throws Exception {
        assertEquals("ok:二年级/3", fetch("{\"name\":\"二年级\",\"count\":3}"));
        assertTrue(events.isEmpty());
    }

    @Test
    public void repliesThatDoNotParseGiveTheirFailureTexts() throws Exception {
        // Each kind of unusable reply is expected to give its own failure text: an empty body, a
        // reply whose msg field is readable, plain text passed through as the message, and markup.
        assertEquals("fail:数据为空", fetch(""));
        assertEquals("fail:用户名或密码错误", fetch("{\"success\":false,\"msg\":\"用户名或密码错误\"]"));
        assertEquals("fail:没有该用户", fetch("没有该用户"));
        assertEquals("fail:数据出错", fetch("<html>"));
        assertTrue(events.isEmpty());
    }

    @Test
    public void sessionExpiryFailsAndPostsTheLoginTimeoutEvent() throws Exception {
        // The expired-session marker fails the call whether it arrives inside JSON or as plain
        // text.
        assertEquals("fail:登录超时", fetch("{\"name\":\"请重新登录\",\"count\":0}"));
        assertEquals("fail:登录超时", fetch("请重新登录"));
        // Two fetches give two events, so each expiry posts exactly one.
        assertEquals(2, events.size());
        assertEquals(BaseEvent.code_login_out_time, ((BaseEvent) events.get(0)).code);
    }

    @Test
    public void jsonUtilRoundTripsAndReturnsNullOnBadJson() {
        Bean bean = new Bean();
        // An apostrophe is included so the test shows it survives escaping on the way out and
        // back.
        bean.name = "a'b";
        bean.count = 7;
        String json = JsonUtil.toJson(bean);
        Bean back = JsonUtil.fromJson(json, Bean.class);
        assertEquals("a'b", back.name);
        assertEquals(7, back.count);
        assertNull(JsonUtil.fromJson("{not json", Bean.class));
    }

    @Test
    public void timeStampIsWholeSecondsNow() {
        long before = System.currentTimeMillis() / 1000;
        long stamp = Long.parseLong(MyTimeUtil.getTimeStamp());
        // A second may tick over between reading before and the call, so before + 1 is also
        // accepted.
        assertTrue(stamp >= before && stamp <= before + 1);
    }

    @Test
    public void deviceIdJoinsBrandAndSerial() {
        ShadowBuild.setBrand("abc");
        // Build.SERIAL is a static final field, so it is set by reflection rather than through
        // ShadowBuild.
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", "123");
        assertEquals("abc_123", MyDeviceUtils.getDeviceId());
        // Checks that getDeviceId reads Build.BRAND without changing it.
        assertEquals("abc", Build.BRAND);
    }
}
