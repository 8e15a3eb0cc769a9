/*
 * Drives the launcher's My tab under Robolectric against TestServer. It checks what each seeded
 * account sees, the WeChat bind flow, the VIP purchase screen and the feedback screen. Each test
 * starts after AppTestSupport.reset, logs in where needed and reopens the tab through myTab. For a
 * logged-in user, myTab waits until the VIP status text is filled, so assertions read loaded data.
 * Results come from view text, from ShadowToast, from the intents MainActivity's shadow queued,
 * and from server-side order and feedback counts read through TestServer.server().
 */
package com.rennovio.yswapp.jobs;

import static com.rennovio.yswapp.AppTestSupport.follow;
import static com.rennovio.yswapp.AppTestSupport.text;
import static com.rennovio.yswapp.AppTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.rennovio.yswapp.AppTestSupport;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.TestServer;
import com.rennovio.yswapp.common.Constant;
import com.rennovio.yswapp.ui.activity.LoginActivity;
import com.rennovio.yswapp.ui.activity.MainActivity;
import com.rennovio.yswapp.ui.activity.SuggestActivity;
import com.rennovio.yswapp.ui.activity.VIPActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs J65, J72, J73, J74: the My tab, WeChat binding, buying VIP, feedback. */
@RunWith(RobolectricTestRunner.class)
public class MyTabJobsTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one starts from the state reset sets up rather than from
        // one left by an earlier test.
        AppTestSupport.reset();
    }

    /** The launcher with the My tab open; waits for the tab's user request when logged in. */
    private static MainActivity myTab(boolean loggedIn) {
        // The tests reassign main after each login and read from the activity returned here.
        MainActivity main = AppTestSupport.myTab();
        // A non-empty VIP status shows that the logged-in user's request has answered. Logged out,
        // no such request is expected, so the caller says which case applies.
        if (loggedIn) AppTestSupport.waitFor(() -> text(main, R.id.tv_vip_status).length() > 0);
        return main;
    }


    /**
     * Builds the adapter's row at position with no recycled view and reads the text of the
     * TextView with the given id, so rows are checked without laying out the list. For example,
     * row(plans, 0, R.id.tv_name) reads the first plan's name.
     */
    private static String row(ListView list, int position, int id) {
        View v = list.getAdapter().getView(position, null, list);
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** J65: logged out placeholders and login routing; logged in name, phone, WeChat and VIP rows. */
    @Test
    public void j65_profileSummary() {
        // Logged out: the name, phone and WeChat rows show placeholders and the VIP layout and
        // button are hidden.
        MainActivity main = myTab(false);
        assertEquals("点击登录", text(main, R.id.tv_name));
        assertEquals("未绑定", text(main, R.id.tv_phone_number));
        assertEquals("未绑定", text(main, R.id.tv_wechat_nickname));
        assertEquals(View.GONE, main.findViewById(R.id.layout_vip).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btn_be_vip).getVisibility());
        click(main, R.id.layout_user_info);
        // getNextStartedActivity takes the queued intent, so it tells which screen the tap asked
        // for without that activity running.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The default seed account has a VIP expiry, so the status shows a date and the button
        // offers renewal.
        AppTestSupport.login();
        main = myTab(true);
        assertEquals("小明", text(main, R.id.tv_name));
        assertEquals("13800000001", text(main, R.id.tv_phone_number));
        assertEquals("未绑定", text(main, R.id.tv_wechat_nickname));
        assertTrue(text(main, R.id.tv_vip_status), text(main, R.id.tv_vip_status).startsWith("到期时间:"));
        assertEquals("年卡续费", text(main, R.id.btn_be_vip));

        // A seed account without VIP: the status says no annual card and the button offers to open
        // one.
        AppTestSupport.login("13800000003", "123456");
        main = myTab(true);
        assertEquals("小红", text(main, R.id.tv_name));
        assertEquals("您还未开通年卡", text(main, R.id.tv_vip_status));
        assertEquals("立即开通", text(main, R.id.btn_be_vip));

        // This account already has a WeChat nickname, so the bind arrow image is hidden.
        AppTestSupport.login("13800000004", "123456");
        main = myTab(true);
        assertEquals("小刚的微信", text(main, R.id.tv_wechat_nickname));
        assertEquals(View.GONE, main.findViewById(R.id.image_bind_wechat).getVisibility());
    }

    /** J72: WeChat is not installed here; the sign-in result then binds WeChat and the tab shows its name. */
    @Test
    public void j72_bindWeChat() {
        AppTestSupport.login("13800000003", "123456");
        MainActivity main = myTab(true);
        // With no WeChat package installed, the bind tap only toasts and leaves is_bind_wechat
        // false, so no bind is pending.
        click(main, R.id.layout_bind_wechat);
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast());
        assertFalse(Constant.is_bind_wechat);

        // WeChat account already bound to another user: refused, nothing stored.
        assertEquals("该微信已绑定其他账号", signIn("oWX1004"));
        // SPUtils is read directly because the tab is not reopened after the refusal.
        assertEquals("", SPUtils.getInstance().getString("wechat_nickname"));

        // A code not bound to another user succeeds, and the reopened tab shows a nickname ending
        // in the same suffix as the code.
        assertEquals("绑定成功", signIn("oWXab12"));
        main = myTab(true);
        assertEquals("微信用户ab12", text(main, R.id.tv_wechat_nickname));
        assertEquals(View.GONE, main.findViewById(R.id.image_bind_wechat).getVisibility());
    }

    /** What WeChat hands back after the bind tap: WXEntryActivity gets a successful SendAuth.Resp. */
    private static String signIn(String code) {
        // Sets the flag that the failed tap above left false, so wechatSignIn runs with a bind
        // pending. The assert after the call checks that handling it clears the flag again.
        Constant.is_bind_wechat = true;
        // Clears earlier toasts so that the text returned belongs to this sign-in and not to an
        // older message.
        ShadowToast.reset();
        AppTestSupport.wechatSignIn(code);
        assertFalse(Constant.is_bind_wechat);
        return ShadowToast.getTextOfLatestToast();
    }

    /** J73: plans and pay methods load; missing choices and the missing WeChat are refused. */
    @Test
    public void j73_buyVip() {
        AppTestSupport.login("13800000003", "123456");
        MainActivity main = myTab(true);
        // Counts the account's existing orders, so later checks can tell whether a tap created a
        // new one.
        int orders = TestServer.server().orderSns("13800000003").size();

        // Lists not loaded (network down): no plan chosen.
        AppTestSupport.serverReachable(false);
        // With the server unreachable, the VIP screen's list requests fail and it toasts a network
        // error. Reachability is restored before paying, so the pay tap is judged only on having
        // no plan chosen.
        click(main, R.id.btn_be_vip);
        VIPActivity vip = follow(main, VIPActivity.class);
        AppTestSupport.waitFor(() -> "网络异常，请检查".equals(ShadowToast.getTextOfLatestToast()));
        AppTestSupport.serverReachable(true);
        click(vip, R.id.btn_pay);
        assertEquals("请选择VIP类型", ShadowToast.getTextOfLatestToast());

        // A second VIP screen, opened with the server reachable, loads both lists.
        click(main, R.id.btn_be_vip);
        VIPActivity vip2 = follow(main, VIPActivity.class);
        ListView plans = vip2.findViewById(R.id.list_vip_type);
        ListView pays = vip2.findViewById(R.id.list_pay_type);
        // Each adapter is set only when its request returns, so the test waits on both before
        // reading rows.
        AppTestSupport.waitFor(() -> plans.getAdapter() != null && pays.getAdapter() != null);
        assertEquals(3, plans.getAdapter().getCount());
        assertEquals("年卡", row(plans, 0, R.id.tv_name));
        assertEquals("原价298.0元", row(plans, 0, R.id.tv_org_price));
        assertEquals("现价198.0元", row(plans, 0, R.id.tv_price));
        assertEquals("季卡", row(plans, 1, R.id.tv_name));
        assertEquals("微信支付", row(pays, 0, R.id.tv_name));
        assertEquals("支付宝", row(pays, 1, R.id.tv_name));
        // The first pay method starts ticked. Picking position 1 in each list moves the tick to
        // the second pay row.
        assertEquals(View.VISIBLE, pays.getAdapter().getView(0, null, pays).findViewById(R.id.tv_selected).getVisibility());
        // performItemClick with a null view still runs the list's item-click listener for position
        // 1, as a tap on the second row would.
        plans.performItemClick(null, 1, 1);
        pays.performItemClick(null, 1, 1);
        assertEquals(View.GONE, pays.getAdapter().getView(0, null, pays).findViewById(R.id.tv_selected).getVisibility());
        assertEquals(View.VISIBLE, pays.getAdapter().getView(1, null, pays).findViewById(R.id.tv_selected).getVisibility());

        // No pay method (as when the pay list comes back empty).
        Object chosen = ReflectionHelpers.getField(vip2, "currentPayType");
        ReflectionHelpers.setField(vip2, "currentPayType", null);
        click(vip2, R.id.btn_pay);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        ReflectionHelpers.setField(vip2, "currentPayType", chosen);

        // With a plan and a pay method chosen but no WeChat package, paying stops at the install
        // check and the order count stays unchanged.
        click(vip2, R.id.btn_pay);
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, TestServer.server().orderSns("13800000003").size());

        // Past the app's own install check (a package entry only, not signed as WeChat): the
        // unpaid order is made and WeChat Pay is asked; the SDK finds no real WeChat.
        PackageInfo wechat = new PackageInfo();
        // Robolectric's package manager now lists a package under WeChat's name, which lets the
        // tap past the app's own install check.
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature("00")};
        shadowOf(vip2.getPackageManager()).installPackage(wechat);
        click(vip2, R.id.btn_pay);
        // The order count growing shows that the unpaid order was created on the server.
        AppTestSupport.waitFor(() -> TestServer.server().orderSns("13800000003").size() > orders);
        // The reopened tab still shows no annual card, because making the order does not grant
        // VIP.
        main = myTab(true);
        assertEquals("您还未开通年卡", text(main, R.id.tv_vip_status));
    }

    /** J74: feedback from the My tab: empty text refused, tags and text sent. */
    @Test
    public void j74_sendFeedback() {
        AppTestSupport.login();
        MainActivity main = myTab(true);
        click(main, R.id.layout_suggest);
        SuggestActivity suggest = follow(main, SuggestActivity.class);
        RecyclerView tags = suggest.findViewById(R.id.gridView);
        // The tag grid is filled from a request. Five children means every tag is bound, and the
        // first tag is then checked by its text.
        AppTestSupport.waitFor(() -> tags.getAdapter() != null && tags.getChildCount() == 5);
        assertEquals("题目有错误", ((TextView) tags.getChildAt(0).findViewById(R.id.tv_tag_name)).getText().toString());

        // Submitting with empty text toasts, and the server's feedback count stays at zero.
        click(suggest, R.id.btn_submit);
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, TestServer.server().feedbackCount());

        // Selects the first and third tags by tapping their labels before the text is entered.
        tags.getChildAt(0).findViewById(R.id.tv_tag_name).performClick();
        tags.getChildAt(2).findViewById(R.id.tv_tag_name).performClick();
        ((EditText) suggest.findViewById(R.id.edit_feedback)).setText("第三题看不清");
        click(suggest, R.id.btn_submit);
        // The screen finishes after submitting, so the toast and the server's count are read only
        // after that.
        AppTestSupport.waitFor(suggest::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, TestServer.server().feedbackCount());
    }
}
