/*
 * Account jobs driven through the real screens against the replacement server: each test starts
 * from the My tab or a direct sign-in, taps its way forward, and takes each next screen from the
 * Intent the last tap fired (follow). Input is set with setText and outcomes are read from the
 * latest toast, from UserManager and from SPUtils. The server's lastSmsCode hook supplies SMS
 * codes, since no message is sent. Every test relies on setUp running first, so it starts logged
 * out with fresh seed data.
 */
package com.rennovio.yswapp.jobs;

import static com.rennovio.yswapp.AppTestSupport.follow;
import static com.rennovio.yswapp.AppTestSupport.myTab;
import static com.rennovio.yswapp.AppTestSupport.text;
import static com.rennovio.yswapp.AppTestSupport.click;
import static com.rennovio.yswapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.rennovio.yswapp.AppTestSupport;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.TestServer;
import com.rennovio.yswapp.common.utils.UserManager;
import com.rennovio.yswapp.ui.activity.BindPhoneActivity;
import com.rennovio.yswapp.ui.activity.LoginActivity;
import com.rennovio.yswapp.ui.activity.MainActivity;
import com.rennovio.yswapp.ui.activity.RegisterActivity;
import com.rennovio.yswapp.ui.activity.SettingActivity;
import com.rennovio.yswapp.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs J8-J12, J70, J81: login, WeChat login, register, SMS code, reset password, bind phone, logout (J13 web pages: HomeTabJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * reset waits for calls still running from the test before, reloads the seed, clears
     * preferences but sets has_launch again, and drops the EventBus default instance, so nobody is
     * logged in when a test begins.
     */
    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    /**
     * Only the text is replaced; no keys are typed, so the field's value is set in one step before
     * the next tap.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps and waits for the toast the tap leads to. */
    private static void tapExpect(Activity a, int id, String toast) {
        // Clearing recorded toasts first stops an identical toast from an earlier tap from
        // satisfying the wait, as with the two "手机号不正确" taps in j10.
        ShadowToast.reset();
        click(a, id);
        // waitFor idles the main looper and polls every 20 ms for up to 10 s, so a toast posted
        // once a server reply arrives is still seen. Only the latest toast is compared.
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void j8_logInWithAccountAndPassword() {
        // myTab launches MainActivity and taps the My tab; after reset no user is stored, so the
        // name field shows the login prompt.
        MainActivity main = myTab();
        assertEquals("点击登录", text(main, R.id.tv_name));
        click(main, R.id.layout_user_info);
        LoginActivity login = follow(main, LoginActivity.class);

        // Three refusals in turn: empty account, a seed phone with the wrong password, then an
        // unknown phone; the screen stays open and no user is stored.
        tapExpect(login, R.id.btn_login, "账号不能为空");
        type(login, R.id.edit_account, "13800000001");
        type(login, R.id.edit_password, "654321");
        tapExpect(login, R.id.btn_login, "用户名或密码错误");
        type(login, R.id.edit_account, "13899999999");
        tapExpect(login, R.id.btn_login, "没有该用户");
        assertFalse(UserManager.hasLogin());
        assertFalse(login.isFinishing());

        type(login, R.id.edit_account, "13800000001");
        type(login, R.id.edit_password, "123456");
        // A plain click here, because the test waits for the screen to finish rather than for a
        // toast.
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertTrue(UserManager.hasLogin());
        // Password login is stored as type 1; the WeChat login in j9 expects type 2.
        assertEquals(1, UserManager.getLoginType());
        // The My tab underneath picks up the login at once (event 2).
        assertEquals("小明", text(main, R.id.tv_name));
        assertEquals("13800000001", text(main, R.id.tv_phone_number));
    }

    @Test
    public void j9_logInWithWeChat() {
        MainActivity main = myTab();
        click(main, R.id.layout_user_info);
        LoginActivity login = follow(main, LoginActivity.class);
        // Under Robolectric the WeChat app is absent, so the button only shows this toast;
        // WeChat's answers are then handed straight to a new WXEntryActivity.
        tapExpect(login, R.id.iv_wechat_login, "微信未安装");

        // WeChat answers with a refusal: nothing happens.
        WXEntryActivity refused = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp no = new SendAuth.Resp();
        no.errCode = -4;
        refused.onResp(no);
        assertTrue(refused.isFinishing());
        assertFalse(UserManager.hasLogin());

        // A sign-in result for the WeChat account bound to seed user 1004.
        AppTestSupport.wechatSignIn("oWX1004");
        assertEquals("1004", UserManager.getUserId());
        assertEquals(2, UserManager.getLoginType());
        assertEquals("小刚的微信", SPUtils.getInstance().getString("wechat_nickname"));
        // The login screen closes as well, although the response went to a different activity.
        assertTrue(login.isFinishing());
        assertEquals("小刚的微信", text(main, R.id.tv_wechat_nickname));
    }

    @Test
    public void j10_j11_registerWithPhonePasswordAndSmsCode() {
        MainActivity main = myTab();
        click(main, R.id.layout_user_info);
        LoginActivity login = follow(main, LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity reg = follow(login, RegisterActivity.class);
        // RegisterActivity shows this provision block in register mode; j12 checks that it is GONE
        // in reset-password mode.
        assertEquals(View.VISIBLE, reg.findViewById(R.id.layout_provision).getVisibility());

        String phone = "13900000010";
        // The checks appear in order: a 7-digit phone is refused by both buttons, then empty, too
        // simple and mismatched passwords, then an empty code; each correction reveals the next
        // check.
        type(reg, R.id.edit_phone, "1390000");
        tapExpect(reg, R.id.btn_register, "手机号不正确");
        tapExpect(reg, R.id.tv_get_sms, "手机号不正确");
        type(reg, R.id.edit_phone, phone);
        tapExpect(reg, R.id.btn_register, "密码不能为空");
        type(reg, R.id.edit_password, "abc");
        tapExpect(reg, R.id.btn_register, "密码过于简单");
        type(reg, R.id.edit_password, "abcd1234");
        type(reg, R.id.edit_confirm_password, "abcd123");
        tapExpect(reg, R.id.btn_register, "密码不一致");
        type(reg, R.id.edit_confirm_password, "abcd1234");
        tapExpect(reg, R.id.btn_register, "验证码不能为空");

        // J11: an already registered number gets no code; a new one gets one and a 60 s lock.
        type(reg, R.id.edit_phone, "13800000003");
        // 13800000003 is already registered, so no code is sent and the button keeps its label,
        // with no countdown started.
        tapExpect(reg, R.id.tv_get_sms, "该手机号已注册");
        assertEquals("获取验证码", text(reg, R.id.tv_get_sms));
        type(reg, R.id.edit_phone, phone);
        tapExpect(reg, R.id.tv_get_sms, "验证码已发送");
        // The server records each code it issues; the test reads it here instead of receiving an
        // SMS.
        String code = TestServer.server().lastSmsCode(phone);
        assertTrue(text(reg, R.id.tv_get_sms).endsWith("秒后重发"));
        // A second tap during the countdown gives no toast within 500 ms and leaves the server's
        // last code unchanged, so no new code was issued.
        ShadowToast.reset();
        click(reg, R.id.tv_get_sms);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(code, TestServer.server().lastSmsCode(phone));
        // idleFor moves the looper clock 61 s ahead, past the 60 s lock, running the countdown's
        // posted steps without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(reg, R.id.tv_get_sms));

        // The wrong code is "000000", or "111111" if the real code happens to be "000000", so it
        // always differs from the real one.
        type(reg, R.id.edit_verify_code, code.equals("000000") ? "111111" : "000000");
        tapExpect(reg, R.id.btn_register, "验证码错误或已过期");
        assertFalse(reg.isFinishing());
        type(reg, R.id.edit_verify_code, code);
        tapExpect(reg, R.id.btn_register, "注册成功");
        assertTrue(reg.isFinishing());
        // Registering does not log in; the login that follows proves the new password was stored.
        assertFalse(UserManager.hasLogin());
        AppTestSupport.login(phone, "abcd1234");
        assertEquals(phone, UserManager.getPhoneNumber());
    }

    @Test
    public void j12_resetAForgottenPassword() {
        // A logged-in user reaches the same RegisterActivity in reset mode through Settings.
        AppTestSupport.login("13800000003", "123456");
        MainActivity main = myTab();
        click(main, R.id.layout_setting);
        SettingActivity settings = follow(main, SettingActivity.class);
        click(settings, R.id.layout_reset_password);
        RegisterActivity reset = follow(settings, RegisterActivity.class);
        assertEquals("重置密码", text(reset, R.id.tv_activity_name));
        assertEquals("重置密码", text(reset, R.id.btn_register));
        assertEquals(View.GONE, reset.findViewById(R.id.layout_provision).getVisibility());

        type(reset, R.id.edit_phone, "13900000012");
        // Reset mode reverses the phone check: an unregistered number gets no code.
        tapExpect(reset, R.id.tv_get_sms, "该手机号未注册");
        type(reset, R.id.edit_phone, "13800000003");
        tapExpect(reset, R.id.tv_get_sms, "验证码已发送");
        type(reset, R.id.edit_password, "6543");
        type(reset, R.id.edit_confirm_password, "6543");
        type(reset, R.id.edit_verify_code, TestServer.server().lastSmsCode("13800000003"));
        tapExpect(reset, R.id.btn_register, "修改成功");
        assertTrue(reset.isFinishing());

        // After logging out, the old password fails and the new one works, so the server kept the
        // change.
        click(settings, R.id.btn_logout);
        LoginActivity login = follow(settings, LoginActivity.class);
        type(login, R.id.edit_account, "13800000003");
        type(login, R.id.edit_password, "123456");
        tapExpect(login, R.id.btn_login, "用户名或密码错误");
        type(login, R.id.edit_password, "6543");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertTrue(UserManager.hasLogin());
    }

    @Test
    public void j70_bindAPhoneNumberWithAnSmsCode() {
        // A WeChat sign-in with a new WeChat account makes an account without a phone number.
        AppTestSupport.wechatSignIn("oWXnew70");
        // An unknown WeChat code creates an account with no phone number, which is why the My tab
        // shows it unbound.
        assertFalse(UserManager.hasBindPhone());
        MainActivity main = myTab();
        assertEquals("未绑定", text(main, R.id.tv_phone_number));
        click(main, R.id.layout_bind_phone);
        BindPhoneActivity bind = follow(main, BindPhoneActivity.class);

        type(bind, R.id.edit_phone, "139");
        tapExpect(bind, R.id.btn_bind_phone, "手机号不正确");
        type(bind, R.id.edit_phone, "13800000003");
        // With a valid phone, the bind button checks for an empty code first; the
        // registered-number check comes only from the SMS button.
        tapExpect(bind, R.id.btn_bind_phone, "验证码不能为空");
        tapExpect(bind, R.id.tv_get_sms, "该手机号已注册");
        String phone = "13900000070";
        type(bind, R.id.edit_phone, phone);
        tapExpect(bind, R.id.tv_get_sms, "验证码已发送");
        String code = TestServer.server().lastSmsCode(phone);
        type(bind, R.id.edit_verify_code, code.equals("000000") ? "111111" : "000000");
        tapExpect(bind, R.id.btn_bind_phone, "验证码错误或已过期");
        type(bind, R.id.edit_verify_code, code);
        tapExpect(bind, R.id.btn_bind_phone, "绑定成功");
        assertTrue(bind.isFinishing());
        // The bound number is returned to the caller in the result Intent under result_phone.
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals(phone, shadowOf(bind).getResultIntent().getStringExtra("result_phone"));
        // The account now has the number (the My tab reloads the user on its next resume).
        click(main, R.id.layout_my);
        waitFor(() -> phone.equals(UserManager.getPhoneNumber()));
        // The test waits until UserManager holds the new number, then taps the My tab again so the
        // tab shows it.
        click(main, R.id.layout_my);
        assertEquals(phone, text(main, R.id.tv_phone_number));
    }

    @Test
    public void j81_logOut() {
        AppTestSupport.login();
        // Preferences set before logout are checked afterwards to show that logout clears only the
        // user.
        SPUtils.getInstance().put("fontSize_id", 3);
        SPUtils.getInstance().put("is_auto_switch", true);
        MainActivity main = myTab();
        click(main, R.id.layout_setting);
        SettingActivity settings = follow(main, SettingActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btn_logout).getVisibility());
        click(settings, R.id.btn_logout);
        // One tap finishes Settings and starts LoginActivity.
        assertTrue(settings.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserManager.hasLogin());
        // App settings survive the logout.
        assertEquals(3, SPUtils.getInstance().getInt("fontSize_id"));
        assertTrue(SPUtils.getInstance().getBoolean("is_auto_switch"));
        assertTrue(SPUtils.getInstance().getBoolean("has_launch"));
        click(main, R.id.layout_my);
        assertEquals("点击登录", text(main, R.id.tv_name));
        click(main, R.id.layout_setting);
        // A guest opening Settings gets no logout button.
        assertEquals(View.GONE, follow(main, SettingActivity.class).findViewById(R.id.btn_logout).getVisibility());
    }
}
