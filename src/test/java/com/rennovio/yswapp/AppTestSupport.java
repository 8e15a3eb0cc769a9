package com.rennovio.yswapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.rennovio.yswapp.app.App;
import com.rennovio.yswapp.data.bean.UserInfo;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.common.utils.UserManager;
import com.rennovio.yswapp.data.http.MyHttpClient;
import com.rennovio.yswapp.ui.activity.MainActivity;
import com.rennovio.yswapp.ui.activity.TestingActivity;
import com.rennovio.yswapp.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Shared set-up of the job tests: the replacement server (TestServer) with fresh seed data, and
 * the static state a Robolectric sandbox keeps between tests put back as a new start of the app;
 * then the steps many jobs take (launch, taps, the next screen, dialogs, the page's bridge).
 */
public final class AppTestSupport {

    /** Seed account with a grade and avatar (see stubs/server/seed.json). */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";
    /** Seed account without a grade. */
    public static final String PHONE_NO_GRADE = "13800000002";

    private AppTestSupport() {}

    /**
     * Call from @Before: fresh server data, empty preferences, first launch already agreed to. A
     * reply still on its way to the screens of the test before is waited for and dropped.
     */
    public static void reset() {
        waitFor(() -> runningCalls() == 0, false);
        shadowOf(Looper.getMainLooper().getQueue()).reset();
        TestServer.reset();
        // The seed holds no paid state: the tests' VIP member and bought courses are made here.
        for (String sn : new String[] {"C0000000001", "C0000000003", "V0000000001"}) {
            TestServer.server().markPaid(sn);
        }
        SPUtils.getInstance().clear();
        SPUtils.getInstance().put("has_launch", true);
        App.isLogoutDialogShown = false;
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /** Idles the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        waitFor(condition, true);
    }

    /** Takes the replacement server out of the app's reach (a closed port here) or gives it back. */
    public static void serverReachable(boolean reachable) {
        System.setProperty(MyHttpClient.SERVER_PROPERTY, reachable ? TestServer.url() : "http://127.0.0.1:1");
    }

    /** The launcher screen as the app starts, its first messages handled. */
    public static MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** The launcher with the My tab open. */
    public static MainActivity myTab() {
        MainActivity main = launch();
        click(main, R.id.layout_my);
        return main;
    }

    /** The screen the last tap started, built from the Intent the app fired. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Taps a view as a user would: the screen is idle first, then the tap and what it posts run. */
    public static void click(View view) {
        idle();
        assertTrue("not clickable: " + view, view.performClick());
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps the views with these ids under root, one after the other. */
    public static void click(View root, int... ids) {
        for (int id : ids) click(root.findViewById(id));
    }

    /** Taps the view showing exactly this text inside a dialog or view tree. */
    public static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.hasOnClickListeners()) {
            v.performClick();
            idle();
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The latest shown dialog of that type that still shows, or null. */
    public static <T extends Dialog> T shown(Class<T> type) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) found = type.cast(d);
        }
        return found;
    }

    /** Runs what the main looper has due now, once. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Every view of the tree under v (v too) that passes the test, in drawing order. */
    @SuppressWarnings("unchecked")
    public static <T extends View> List<T> collect(View v, Predicate<View> test, List<T> out) {
        if (test.test(v)) out.add((T) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), test, out);
        return out;
    }

    public static WebView webView(Activity activity) {
        return (WebView) collect(activity.getWindow().getDecorView(), v -> v instanceof WebView, new ArrayList<>()).get(0);
    }

    /** The URL the screen's page was last given ("" before any). */
    public static String lastUrl(Activity activity) {
        String u = shadowOf(webView(activity)).getLastLoadedUrl();
        return u == null ? "" : u;
    }

    /** Does the page's part: calls a js_call_java method the page calls, then runs what it posts. */
    public static void js(Activity activity, String name, Object... args) {
        Object bridge = shadowOf(webView(activity)).getJavascriptInterface("js_call_java");
        try {
            for (Method m : bridge.getClass().getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                    m.setAccessible(true);
                    m.invoke(bridge, args);
                    idle();
                    return;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e.getCause() == null ? e : e.getCause());
        }
        throw new AssertionError("no bridge method " + name);
    }

    /** The page of a TestingActivity just built reports itself loaded; waits for the first question shown. */
    public static TestingActivity loaded(TestingActivity a) {
        idle();
        js(a, "onJsLoaded");
        waitFor(() -> text(a, R.id.tv_total).startsWith("共"));
        return a;
    }

    /** Waits until every reply the app asked for has reached its screen, as a user waits for a page. */
    public static void settle() {
        waitFor(() -> runningCalls() == 0);
        idle();
    }

    private static int runningCalls() {
        OkHttpClient client = ReflectionHelpers.getStaticField(MyHttpClient.class, "client");
        return client.dispatcher().runningCallsCount();
    }

    private static void waitFor(BooleanSupplier condition, boolean idle) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            if (idle) idle();
            if (condition.getAsBoolean()) return;
            assertTrue("condition not met in 10 s", System.currentTimeMillis() < end);
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** What WeChat hands back after a sign-in: a new WXEntryActivity gets a successful SendAuth.Resp and closes. */
    public static void wechatSignIn(String code) {
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        wx.onResp(resp);
        waitFor(wx::isFinishing);
    }

    /** Makes the installed app older than the server's version (seed: 1), as an old install would be. */
    public static void installOldVersion() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).setLongVersionCode(0);
    }

    /** Logs in through DataProvider.login and keeps the user as LoginActivity does. */
    public static void login(String phone, String password) {
        final UserInfo[] result = new UserInfo[1];
        DataProvider.login(phone, password, new DataListener<UserInfo>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                result[0] = userInfo;
            }

            @Override
            public void onFailure(String msg) {
                throw new AssertionError("login failed: " + msg);
            }
        });
        waitFor(() -> result[0] != null);
        UserManager.saveUserInfo(result[0]);
        UserManager.setLoginType(1);
    }

    public static void login() {
        login(PHONE, PASSWORD);
    }
}
