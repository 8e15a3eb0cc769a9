/*
 * Checks the HTTP data layer against real and canned traffic. The first test runs a loopback
 * HttpServer that records what MyHttpClient.post sends once SERVER_PROPERTY redirects it. The
 * second pushes hand-built OkHttp responses straight into MyHttpCallback.onResponse to see which
 * empty reply shapes still parse. The third round-trips a parsed chart bean through Java
 * serialization. Callbacks may complete on other threads, so every result lands in a one-element
 * array that waitFor polls before any assertion reads it.
 */
package com.rennovio.yswapp.jobs;

import static com.rennovio.yswapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ralvirix.app.baselibrary.common.utils.JsonUtil;
import com.rennovio.yswapp.AppTestSupport;
import com.rennovio.yswapp.data.bean.Analysis;
import com.rennovio.yswapp.data.bean.BaseBean;
import com.rennovio.yswapp.data.bean.MyAnalysisDataBean;
import com.rennovio.yswapp.data.bean.SubmitResult;
import com.rennovio.yswapp.data.bean.UserInfo;
import com.rennovio.yswapp.data.bean.WXPayBean;
import com.rennovio.yswapp.data.http.MyHttpCallback;
import com.rennovio.yswapp.data.http.MyHttpClient;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Issue 5 rules the account and shell jobs rest on: MyHttpClient's form posts and server switch, MyHttpCallback's reply patches. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one starts from the shared support's reset state and not
        // from whatever an earlier test left behind.
        AppTestSupport.reset();
    }

    @Test
    public void postSendsFormWithoutNullValuesToTheConfiguredServer() throws IOException {
        // seen[0] gets the request URI (path plus query, no host) and seen[1] the raw form body;
        // the server thread writes both, and the test thread reads them only after waitFor.
        final String[] seen = new String[2];
        // Port 0 lets the OS pick a free port, read back below through getAddress().getPort(); a
        // backlog of 0 means the system default.
        HttpServer capture = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        capture.createContext("/", ex -> {
            seen[0] = ex.getRequestURI().toString();
            seen[1] = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The handler stores both seen values before replying, so once the callback fires they
            // are already set. The minimal success JSON lets BaseBean parse and reach onSuccess.
            byte[] b = "{\"success\":true,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        capture.start();
        try {
            // With the property set, the https URL given to post goes to the loopback server,
            // keeping its path and query, as the first assertion shows.
            System.setProperty(MyHttpClient.SERVER_PROPERTY, "http://127.0.0.1:" + capture.getAddress().getPort());
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("session", "s1");
            // The null value is expected to be left out of the body. grade_id mixes a space and
            // non-ASCII text to check encoding: "3 年级" becomes "3%20%E5%B9%B4%E7%BA%A7", a space
            // as %20 rather than +, and each character as the three %XX bytes of its UTF-8 form.
            params.put("real_name", null);
            params.put("grade_id", "3 年级");
            final Object[] got = new Object[1];
            MyHttpClient.post("https://i.edu-app.example/index.php?r=mobileapp/default/UpUserInfo", params,
                    new MyHttpCallback<BaseBean>(BaseBean.class) {
                        @Override
                        public void onSuccess(BaseBean data) {
                            got[0] = data;
                        }
                    });
            waitFor(() -> got[0] != null);
            assertEquals("/index.php?r=mobileapp/default/UpUserInfo", seen[0]);
            assertEquals("session=s1&grade_id=3%20%E5%B9%B4%E7%BA%A7", seen[1]);
            // Once the property is cleared, toServer returns the URL unchanged.
            System.clearProperty(MyHttpClient.SERVER_PROPERTY);
            assertEquals("https://i.edu-app.example/a?b=1", MyHttpClient.toServer("https://i.edu-app.example/a?b=1"));
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            capture.stop(0);
        }
    }

    /** Feeds a reply body to the callback the app builds for that URL; returns what reached the screen. */
    private static <T> Object reply(Class<T> type, String url, String body) throws IOException {
        final Object[] got = new Object[1];
        // Clears earlier toasts so the latest toast belongs to this reply.
        ShadowToast.reset();
        Request request = new Request.Builder().url(url).build();
        // Builds a 200 response around the given JSON; onResponse is then called directly with a
        // null Call, so no network is involved. The callback gets the URL through its two-argument
        // constructor, and the test below shows that the parse result depends on it.
        Response response = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
        new MyHttpCallback<T>(type, url) {
            @Override
            public void onSuccess(T data) {
                got[0] = data;
            }

            @Override
            public void onFailure(String info) {
                // Failure text goes into the same slot, so the caller tells outcomes apart by
                // type: a bean on success, a String on failure.
                got[0] = info;
            }
        }.onResponse(null, response);
        waitFor(() -> got[0] != null);
        return got[0];
    }

    @Test
    public void replyPatchesLetTheAppReadEmptyShapes() throws IOException {
        String api = "http://i.edu-app.example/index.php?r=mobileapp/";
        // Chart fields arrive as empty strings instead of objects; the reply must still parse,
        // with count read as "4".
        Object analysis = reply(Analysis.class, api + "knowledgePointDetection/GetAnalysis",
                "{\"success\":true,\"msg\":\"\",\"data\":{\"competencies\":\"\",\"competenciesBar\":\"\",\"count\":\"4\"}}");
        assertEquals("4", ((Analysis) analysis).data.count);
        // data is false here instead of an object, yet msg must still come through.
        Object answer = reply(SubmitResult.class, api + "knowledgePointDetection/answer",
                "{\"success\":true,\"data\":false,\"msg\":\"已提交\"}");
        assertEquals("已提交", ((SubmitResult) answer).msg);
        // data is an empty array here; the same shape is tried next on the WeChat check and on
        // login.
        Object pay = reply(WXPayBean.class, api + "order/payCourse", "{\"success\":false,\"msg\":\"已购买\",\"data\":[]}");
        assertEquals("已购买", ((WXPayBean) pay).msg);
        Object wx = reply(UserInfo.class, api + "default/checkWeiXin", "{\"success\":false,\"data\":[],\"msg\":\"未绑定\"}");
        assertEquals("未绑定", ((UserInfo) wx).msg);
        Object login = reply(UserInfo.class, "https://i.edu-app.example/index.php?r=mobileapp/app/login",
                "{\"data\":[],\"success\":false,\"msg\":\"用户名或密码错误\"}");
        // For login the empty array must still leave a non-null data object for the app to read.
        assertNotNull(((UserInfo) login).data);
        // The same empty shape on a URL without a patch cannot be read.
        assertEquals("数据出错", reply(UserInfo.class, api + "default/UserInfo", "{\"success\":false,\"data\":false,\"msg\":\"x\"}"));
    }

    @Test
    public void parsedChartPointSurvivesSerialization() throws Exception {
        // One chart point with a nested itemStyle.normal.color chain.
        MyAnalysisDataBean point = JsonUtil.fromJson("{\"value\":1,\"itemStyle\":{\"normal\":{\"color\":\"#4ac137\"}}}",
                MyAnalysisDataBean.class);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // writeObject throws NotSerializableException if any nested object in the chain is not
        // Serializable, so this checks every level of it.
        new ObjectOutputStream(bytes).writeObject(point);
        MyAnalysisDataBean copy = (MyAnalysisDataBean) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("#4ac137", copy.itemStyle.normal.color);
    }
}
