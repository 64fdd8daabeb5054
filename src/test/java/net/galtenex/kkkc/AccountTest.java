/*
 * Drives the account screens under Robolectric against a local CarpoolServer. Each test types into
 * fields and clicks buttons, then waits for the toast, dialog or started activity that follows. It
 * checks the outcome through stored preferences or through direct ApiClient.service calls to the
 * same server. newServer builds the server from the latest field, so a test that changes latest
 * must restart the server. Screens that need a verification code share sendCode, after which
 * server.lastCode supplies the code the server issued for that number.
 */
package net.galtenex.kkkc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;

import carpoolserver.CarpoolServer;

import net.galtenex.kkkc.activity.ConsumerAgreementActivity;
import net.galtenex.kkkc.activity.FeedbackActivity;
import net.galtenex.kkkc.activity.ForgetPasswordActivity;
import net.galtenex.kkkc.activity.LoginActivity;
import net.galtenex.kkkc.activity.Register2Activity;
import net.galtenex.kkkc.activity.RegisterActivity;
import net.galtenex.kkkc.activity.SettingActivity;
import net.galtenex.kkkc.activity.SharingRideAty;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Registration, login, forgotten password and the settings' log-out and update check. */
public class AccountTest extends ScreenTestBase {

    /**
     * An 11-digit number the phone checks accept; it is left unregistered unless a test registers
     * it, so the registration screens take it as new.
     */
    private static final String PHONE = "13800138000";

    /**
     * Version the server offers to the update check; it is read only when newServer builds the
     * server, so a change needs a restart.
     */
    private String latest = "1.0";

    @Override
    protected CarpoolServer newServer() {
        // Overrides the base class's factory so each server carries the current latest value.
        return new CarpoolServer(0, latest, false);
    }

    /** Asks for a code on a screen and waits for its countdown, which starts on the server's yes. */
    private void sendCode(Activity a, int phoneField, int button, String phone) throws Exception {
        type(a, phoneField, phone);
        click(a, button);
        // Polls until the code button turns disabled; callers then read server.lastCode, so the
        // server must already have handled the request.
        waitFor(() -> !a.findViewById(button).isEnabled());
    }

    private static void assertOpened(Class<?> screen, Intent intent) {
        // Compares class names because the started intent names its target only through its
        // component.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * Signs up through both registration screens and shows that the login screen they open logs in
     * by itself.
     */
    @Test
    public void registerThenLogIn() throws Exception {
        // A ride near the stored position, which the first login reports as nearby.
        register("13900139000", "pw", "老王");
        logIn("13900139000", "pw");
        // Start time in seconds since the epoch, one hour from now, so the ride is still ahead.
        long start = System.currentTimeMillis() / 1000 + 3600;
        ApiClient.service.submit(uid(), sid(), "3", "114.0557", "22.5375", "福田站", "113.2694",
                "22.9891", "广州南站", start + "", "2", "", "[]", "0").execute();
        // Stores a position about 0.006 degrees from the ride's origin; the login counts that ride
        // as nearby, which is checked at the end as nearby_car_count 1.
        PreferenceUtil.setEdit("lat", "22.5431", RuntimeEnvironment.getApplication());
        PreferenceUtil.setEdit("lon", "114.0579", RuntimeEnvironment.getApplication());
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // PHONE differs from the number registered above, so this code request is not refused as
        // already registered.
        sendCode(reg, R.id.userregister_phone, R.id.userregister_obtain, PHONE);
        type(reg, R.id.userregister_verification, server.lastCode(PHONE));
        type(reg, R.id.userregister_password, "secret1");
        click(reg, R.id.userregister_commit);
        // Commit opens the second screen, handing phone and password on as extras.
        Intent second = nextStarted(reg);
        assertOpened(Register2Activity.class, second);
        assertEquals(PHONE, second.getStringExtra("phone"));
        assertEquals("secret1", second.getStringExtra("password"));
        // Opens Register2Activity from the captured intent so it sees those extras.
        Register2Activity reg2 = open(second);

        type(reg2, R.id.userregister_nickname, "小张");
        type(reg2, R.id.userregister_realname, "Zhang San");
        type(reg2, R.id.userregister_identity, "11010519491231002X");
        click(reg2, R.id.userregister_commit);
        // A real name in Latin letters is refused with a toast, and the screen stays open for the
        // retyped name.
        waitForToast("真实姓名不是中文 ，请重新输入！");
        type(reg2, R.id.userregister_realname, "张三");
        click(reg2, R.id.userregister_commit);
        Intent toLogin = nextStarted(reg2);
        assertOpened(LoginActivity.class, toLogin);
        assertEquals(1, toLogin.getIntExtra("first_Register", 0));
        // Opened with first_Register 1, the login screen logs in without any typing and goes
        // straight to home.
        LoginActivity login = open(toLogin);
        Intent home = nextStarted(login);
        assertOpened(SharingRideAty.class, home);
        // first is 1 after a registration; an ordinary login passes 0.
        assertEquals(1, home.getIntExtra("first", 0));
        assertEquals("小张", PreferenceUtil.getValue("nickname", login));
        // The nickname comes from the second registration screen, and the count from the ride
        // submitted near the stored position.
        assertEquals("1", PreferenceUtil.getValue("nearby_car_count", login));
    }

    /**
     * Every request fails with an error status; each screen must end its wait and, where it has
     * one, show its failure toast.
     */
    @Test
    public void anErrorStatusEndsTheWaitOfCodeLoginAndRegistrationRequests() throws Exception {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Register2Activity reg2 = Robolectric.buildActivity(Register2Activity.class).setup().get();
        // Requests now go to a path under the server that it does not serve.
        ApiClient.setBaseUrl(server.baseUrl() + "gone/");
        type(forget, R.id.forget_phone, PHONE);
        click(forget, R.id.forget_obtain);
        waitForToast("发送失败！");
        type(forget, R.id.forget_verification, "123456");
        type(forget, R.id.forget_password, "new-pw");
        click(forget, R.id.forget_commit);
        waitForToast("重置失败！");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.userlogin_phone, PHONE);
        type(login, R.id.userlogin_password, "secret1");
        click(login, R.id.usetlogin_commit);
        waitForToast("登录失败！");
        type(reg, R.id.userregister_verification, "123456");
        type(reg, R.id.userregister_password, "secret1");
        click(reg, R.id.userregister_commit);
        type(reg2, R.id.userregister_nickname, "小张");
        type(reg2, R.id.userregister_realname, "张三");
        type(reg2, R.id.userregister_identity, "11010519491231002X");
        click(reg2, R.id.userregister_commit);
        // No toast is awaited for the registration screens; instead the test waits until no shown
        // dialog is still showing, which a loading dialog left open by a failed request would
        // prevent.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // Neither registration screen went on after its failed request.
        assertNull(shadowOf(reg).getNextStartedActivity());
        assertNull(shadowOf(reg2).getNextStartedActivity());
    }

    /**
     * Walks through each refusal of the registration screens in the order their checks fire, one
     * field at a time.
     */
    @Test
    public void registrationChecksItsFields() throws Exception {
        // Registers another number first so the already-registered refusal can be reached.
        register("13900139000", "pw", "老王");
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(reg, R.id.userregister_obtain);
        waitForToast("手机号不能为空");
        // Five digits, so refused as not a mobile number.
        type(reg, R.id.userregister_phone, "12345");
        click(reg, R.id.userregister_obtain);
        waitForToast("请输入正确的手机号");
        type(reg, R.id.userregister_phone, "13900139000");
        click(reg, R.id.userregister_obtain);
        waitForToast("该手机号已注册");
        sendCode(reg, R.id.userregister_phone, R.id.userregister_obtain, PHONE);
        click(reg, R.id.userregister_commit);
        waitForToast("验证码不能为空");
        // A one-letter code fills the field so the next check, the password, is reached; once both
        // are filled, the code itself is refused.
        type(reg, R.id.userregister_verification, "x");
        click(reg, R.id.userregister_commit);
        waitForToast("密码不能为空");
        type(reg, R.id.userregister_password, "secret1");
        click(reg, R.id.userregister_commit);
        waitForToast("验证码错误或已过期");
        assertNull(shadowOf(reg).getNextStartedActivity());

        // Opened without the phone and password extras, the second screen still refuses an empty
        // nickname.
        Register2Activity reg2 = open(new Intent(reg, Register2Activity.class));
        click(reg2, R.id.userregister_commit);
        waitForToast("昵称不能为空");
    }

    @Test
    public void logInStoresTheSessionAndOpensHome() throws Exception {
        register(PHONE, "secret1", "小张");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.userlogin_phone, PHONE);
        type(login, R.id.userlogin_password, "secret1");
        click(login, R.id.usetlogin_commit);
        Intent home = nextStarted(login);
        assertOpened(SharingRideAty.class, home);
        // The -1 default shows that the extra is present and set to 0 for an ordinary login.
        assertEquals(0, home.getIntExtra("first", -1));
        // The login screen closes itself, so Back does not return to it.
        assertTrue(login.isFinishing());
        assertTrue(PreferenceUtil.getValueB("isLogin", false, login));
        assertEquals("小张", PreferenceUtil.getValue("nickname", login));
        assertEquals(PHONE, PreferenceUtil.getValue("mobile_phone", login));
        // The session read back by uid() and sid() is one the server accepts.
        assertEquals(1, ApiClient.service.profile(uid(), sid()).execute().body().getSucceed());
    }

    @Test
    public void logInRefusesMissingFieldsAndAWrongPassword() throws Exception {
        register(PHONE, "secret1", "小张");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.userlogin_phone, PHONE);
        // Each attempt leaves one field wrong, so the toast names that field; the last attempt has
        // both fields well formed but a wrong password.
        click(login, R.id.usetlogin_commit);
        waitForToast("密码不能为空");
        type(login, R.id.userlogin_phone, "");
        type(login, R.id.userlogin_password, "wrong");
        click(login, R.id.usetlogin_commit);
        waitForToast("手机号不能为空");
        // Ten digits, one short of a mobile number.
        type(login, R.id.userlogin_phone, "1380013800");
        click(login, R.id.usetlogin_commit);
        waitForToast("请输入正确的手机号");
        type(login, R.id.userlogin_phone, PHONE);
        click(login, R.id.usetlogin_commit);
        waitForToast("密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        // With false as the default, this fails only if isLogin was written true.
        assertFalse(PreferenceUtil.getValueB("isLogin", false, login));
    }

    @Test
    public void forgottenPasswordThenLogInWithTheNewOne() throws Exception {
        register(PHONE, "old-pw", "小张");
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        sendCode(forget, R.id.forget_phone, R.id.forget_obtain, PHONE);
        type(forget, R.id.forget_verification, server.lastCode(PHONE));
        type(forget, R.id.forget_password, "new-pw");
        click(forget, R.id.forget_commit);
        waitForToast("重置成功！");
        // A successful reset opens the login screen, taken here as the next activity.
        LoginActivity login = open(nextStarted(forget));
        type(login, R.id.userlogin_phone, PHONE);
        type(login, R.id.userlogin_password, "new-pw");
        click(login, R.id.usetlogin_commit);
        assertOpened(SharingRideAty.class, nextStarted(login));
        // The old password no longer logs in when tried through the API.
        assertNotEquals(1, ApiClient.service.login("android", PHONE, "old-pw", "{}").execute().body().getSucceed());
    }

    @Test
    public void forgottenPasswordChecksItsFields() throws Exception {
        register(PHONE, "old-pw", "小张");
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        click(forget, R.id.forget_obtain);
        waitForToast("手机号不能为空");
        // Eleven digits but starting with 2, so refused.
        type(forget, R.id.forget_phone, "23800138000");
        click(forget, R.id.forget_obtain);
        waitForToast("请输入正确的手机号");
        // Well formed, but not registered in this test.
        type(forget, R.id.forget_phone, "13900139000");
        click(forget, R.id.forget_obtain);
        waitForToast("该手机号未注册");
        sendCode(forget, R.id.forget_phone, R.id.forget_obtain, PHONE);
        click(forget, R.id.forget_commit);
        waitForToast("验证码不能为空");
        type(forget, R.id.forget_verification, "x");
        click(forget, R.id.forget_commit);
        waitForToast("新密码不能为空");
        type(forget, R.id.forget_password, "new-pw");
        click(forget, R.id.forget_commit);
        // With every field filled, the made-up code is refused as wrong or expired.
        waitForToast("验证码错误或已过期");
        assertNull(shadowOf(forget).getNextStartedActivity());
    }

    @Test
    public void logOutEndsTheSessionAndReturnsToLogin() throws Exception {
        register(PHONE, "secret1", "小张");
        // Keeps uid and sid from before the log-out, since uid() and sid() read empty afterwards.
        String uid = logIn(PHONE, "secret1");
        String sid = sid();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.setting_logout);
        Intent next = nextStarted(setting);
        assertOpened(LoginActivity.class, next);
        // The login screen starts a new task, clearing the settings screen and any screen below
        // it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        waitForToast("退出成功");
        // A true default makes this pass only when isLogin was actually written false.
        assertFalse(PreferenceUtil.getValueB("isLogin", true, setting));
        assertEquals("", uid());
        assertEquals("", sid());
        // The server no longer accepts the old session and answers with an expired-authorization
        // error.
        assertEquals("授权过期", ApiClient.service.profile(uid, sid).execute().body().getError_desc());
    }

    @Test
    public void settingsOpenFeedbackAndTheAgreement() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.setting_feedback);
        assertOpened(FeedbackActivity.class, nextStarted(setting));
        click(setting, R.id.setting_law_clause);
        assertOpened(ConsumerAgreementActivity.class, nextStarted(setting));
    }

    @Test
    public void settingsCheckForUpdatesOffersANewerVersion() throws Exception {
        // The server reads latest only when it is built, so it is stopped, changed to 2.0 and
        // started again.
        server.stop();
        latest = "2.0";
        startServer();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.check_version);
        // The loading dialog is an AlertDialog too: wait for the update's own.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Accepting the update starts a view intent.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Intent.ACTION_VIEW, nextStarted(setting).getAction());
    }
}
