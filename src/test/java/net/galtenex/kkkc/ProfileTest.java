/*
 * Drives the personal-information, account-security, password and phone-change screens under
 * Robolectric against the test server, then checks each outcome on screen and through direct API
 * calls. Each test starts from signedIn, which calls register and logIn for one fixed account with
 * password old123 before building the activity it needs. verify chains a screen to the
 * safety-verification screen and on to a form by opening each newly started intent in turn.
 * Failure paths point ApiClient at an extra path under the server and restore the real base URL
 * before the success path. The server-side result is read back through login, profile and
 * assertOnlyPassword, not just from the views.
 */
package net.galtenex.kkkc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import net.galtenex.kkkc.activity.ChangePwdActivity;
import net.galtenex.kkkc.activity.LoginActivity;
import net.galtenex.kkkc.activity.MultiImageSelectorActivity;
import net.galtenex.kkkc.activity.MyIngormationAty;
import net.galtenex.kkkc.activity.SafetyVerificationAty;
import net.galtenex.kkkc.activity.SecurityAccountAty;
import net.galtenex.kkkc.activity.UpdatePhone2Aty;
import net.galtenex.kkkc.activity.UpdatePhoneAty;
import net.galtenex.kkkc.activity.UpdatePswAty;
import net.galtenex.kkkc.model.entity.User;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ProfileTest extends ScreenTestBase {

    private static final String PHONE = "13800000001";

    /** The device's image store: one row holding the path the test put in. */
    public static class Images extends ContentProvider {
        /**
         * Set by the test before the provider is registered; query returns whatever it holds,
         * including null if no test set it.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            // The cursor takes the caller's projection but gets a single one-value row, so it
            // matches a request for exactly one column.
            MatrixCursor c = new MatrixCursor(p);
            c.addRow(new Object[]{path});
            return c;
        }
        /**
         * The other operations do nothing: no type, no inserted URI and zero rows changed.
         */
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * setup takes the activity through create, start and resume, so its views are ready before the
     * test touches them.
     */
    private <T extends Activity> T signedIn(Class<T> type) throws Exception {
        register(PHONE, "old123", "小王");
        logIn(PHONE, "old123");
        return Robolectric.buildActivity(type).setup().get();
    }

    /** From a screen's password row through 安全验证's row choice to the form it opens. */
    private <T extends Activity> T verify(Activity from, int row, int choice) throws Exception {
        click(from, row);
        // The row click has to come first, because the safety screen is taken from the intent that
        // click started.
        SafetyVerificationAty safe = open(nextStarted(from));
        click(safe, choice);
        // The type parameter lets each caller receive the form it expects, such as UpdatePswAty or
        // ChangePwdActivity; a mismatch shows up as a ClassCastException at the caller's
        // assignment.
        return open(nextStarted(safe));
    }

    /**
     * Calls the login endpoint directly, bypassing the screens, and returns its succeed flag,
     * which the assertions here expect to be 1 for an accepted pair and 0 for a refused one.
     */
    private static int login(String phone, String password) throws Exception {
        return ApiClient.service.login("android", phone, password, "{}").execute().body().getSucceed();
    }

    /**
     * The good password must log in and the bad one must not, so swapping the two arguments turns
     * the check around.
     */
    private static void assertOnlyPassword(String good, String bad) throws Exception {
        assertEquals(1, login(PHONE, good));
        assertEquals(0, login(PHONE, bad));
    }

    /**
     * Reads the stored profile with uid() and sid() of the current login, so it shows what the
     * server saved rather than what the screen shows.
     */
    private User.UserBean profile() throws Exception {
        return ApiClient.service.profile(uid(), sid()).execute().body().getUser();
    }

    private static boolean shown(Activity a, int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both read as hidden.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void waitForDialogToClose() throws Exception {
        // Assumes some dialog has already been shown, since getLatestDialog returns null when none
        // has.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void editedNicknameGenderAndAgeShowOnAFreshProfile() throws Exception {
        MyIngormationAty me = signedIn(MyIngormationAty.class);
        type(me, R.id.personal_data_rename, "老王");
        type(me, R.id.personal_data_age, "33");
        click(me, R.id.personal_data_sex);
        // Picks the gender list's item at index 1; the saved gender is then 1, and a fresh screen
        // renders it as 女.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        waitForDialogToClose();
        // The right title button submits, and the screen finishing is the sign that the save went
        // through.
        click(me, R.id.rightTitle);
        waitFor(me::isFinishing);
        User.UserBean u = profile();
        assertEquals("老王", u.getNickname());
        assertEquals(33, u.getAge());
        assertEquals(1, u.getGender());
        // A new instance has to fill its fields from stored data, which shows the edit persisted
        // and did not just stay in the old views.
        MyIngormationAty fresh = Robolectric.buildActivity(MyIngormationAty.class).setup().get();
        assertEquals("老王", text(fresh, R.id.personal_data_rename));
        assertEquals("33", text(fresh, R.id.personal_data_age));
        assertEquals("女", text(fresh, R.id.personal_data_sex));
    }

    @Test
    public void failedProfileEditSaysSoAndAnExpiredLoginGoesBackToLogin() throws Exception {
        MyIngormationAty me = signedIn(MyIngormationAty.class);
        type(me, R.id.personal_data_rename, "老王");
        // An extra path segment under the server makes the save request fail, which should produce
        // the 修改失败！ toast.
        ApiClient.setBaseUrl(server.baseUrl() + "gone/");
        click(me, R.id.rightTitle);
        waitForToast("修改失败！");
        ApiClient.setBaseUrl(server.baseUrl());
        // Signing out outside the screen leaves it holding a login the server no longer accepts,
        // so the next save must start LoginActivity and finish this screen.
        ApiClient.service.signout(uid(), sid()).execute();
        click(me, R.id.rightTitle);
        assertEquals(LoginActivity.class.getName(), nextStarted(me).getComponent().getClassName());
        waitForToast("登陆过期，请重新登陆");
        assertTrue(me.isFinishing());
    }

    @Test
    public void avatarPickedFromTheDeviceImagesIsUploaded() throws Exception {
        MyIngormationAty me = signedIn(MyIngormationAty.class);
        // The thumbnail before the upload, so a changed value proves that a new avatar was stored.
        String before = profile().getAvatar().getThumb();
        File png = new File(me.getCacheDir(), "me.png");
        // A real 4x4 PNG on disk; its bytes are compared later with what the server serves back.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        Images.path = png.getPath();
        // Registers Images under the authority media, so the selector's query lists exactly the
        // file above.
        Robolectric.setupContentProvider(Images.class, "media");

        click(me, R.id.personal_data_avator);
        Intent pick = nextStarted(me);
        MultiImageSelectorActivity selector = open(pick);
        ((GridView) selector.findViewById(R.id.multi_image_grid)).performItemClick(null, 0, 0);
        // Tapping the grid's first cell makes the selector finish with a result, which the next
        // line hands back to the profile screen.
        assertTrue(selector.isFinishing());
        shadowOf(me).receiveResult(pick, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        waitForToast("上传头像成功！");

        String thumb = profile().getAvatar().getThumb();
        assertNotEquals(before, thumb);
        // The new thumb must also be cached in preferences under the key avator.
        assertEquals(thumb, PreferenceUtil.getValue("avator", me));
        // Fetches the thumbnail URL over plain HTTP; identical bytes show the upload was stored
        // unchanged.
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(thumb).build()).execute().body().bytes();
        assertArrayEquals(Files.readAllBytes(png.toPath()), served);
    }

    @Test
    public void passwordChangesAfterTheOldPasswordCheck() throws Exception {
        // The old-password choice on the security screen's password row leads to UpdatePswAty.
        UpdatePswAty psw = verify(signedIn(SecurityAccountAty.class), R.id.security_account_password,
                R.id.safety_verification_oldpsw);
        type(psw, R.id.updatepsw_oldpsw, "old123");
        click(psw, R.id.updatepsw_oldpsw_commit);
        // The new-password section only appears after the server has accepted old123.
        waitFor(() -> shown(psw, R.id.updatepsw_newpswll));
        type(psw, R.id.updatepsw_newpsw, "new456");
        type(psw, R.id.updatepsw_renewpsw, "new456");
        click(psw, R.id.updatephone_password_commit);
        waitFor(psw::isFinishing);
        assertOnlyPassword("new456", "old123");
    }

    @Test
    public void passwordChangesAfterACodeToTheBoundPhone() throws Exception {
        // The same form, reached from the profile screen's password row through the phone choice.
        UpdatePswAty psw = verify(signedIn(MyIngormationAty.class), R.id.personal_data_modification_passwprd,
                R.id.safety_verification_phone);
        // The bound phone is masked: 13800000001 keeps its first three and last four digits and
        // shows as 138****0001.
        assertEquals("您绑定的手机号为138****0001", text(psw, R.id.updatepsw_phone));
        // With the client broken, both the code request and the code check fail, each with its own
        // toast.
        ApiClient.setBaseUrl(server.baseUrl() + "gone/");
        click(psw, R.id.updatepsw_phone_obtain);
        waitForToast("获取验证码失败");
        click(psw, R.id.updatepsw_phone_commit);
        waitForToast("验证码验证失败");
        ApiClient.setBaseUrl(server.baseUrl());
        click(psw, R.id.updatepsw_phone_obtain);
        // The obtain button turning disabled marks that the code request succeeded this time.
        waitFor(() -> !psw.findViewById(R.id.updatepsw_phone_obtain).isEnabled());
        // Appending 0 gives a code one digit longer than the one the server issued, so it cannot
        // match and the new-password section must stay hidden.
        type(psw, R.id.updatepsw_phoneyzm, server.lastCode(PHONE) + "0");
        click(psw, R.id.updatepsw_phone_commit);
        waitForDialogToClose();
        assertFalse(shown(psw, R.id.updatepsw_newpswll));
        type(psw, R.id.updatepsw_phoneyzm, server.lastCode(PHONE));
        click(psw, R.id.updatepsw_phone_commit);
        waitFor(() -> shown(psw, R.id.updatepsw_newpswll));
        type(psw, R.id.updatepsw_newpsw, "new456");
        type(psw, R.id.updatepsw_renewpsw, "new456");
        // The final submit is made to fail first; the form must survive that, so a retry with the
        // restored URL can finish the change.
        ApiClient.setBaseUrl(server.baseUrl() + "gone/");
        click(psw, R.id.updatephone_password_commit);
        waitForToast("修改密码失败！");
        ApiClient.setBaseUrl(server.baseUrl());
        click(psw, R.id.updatephone_password_commit);
        waitFor(psw::isFinishing);
        assertOnlyPassword("new456", "old123");
    }

    @Test
    public void passwordChangesInTheOldAndNewPasswordForm() throws Exception {
        // The direct choice opens ChangePwdActivity, which has the old, new and repeat fields on a
        // single form.
        ChangePwdActivity psw = verify(signedIn(SecurityAccountAty.class), R.id.security_account_password,
                R.id.safety_verification_direct);
        type(psw, R.id.changepwd_oldpassword, "old123");
        type(psw, R.id.changepwd_newpassword, "new456");
        type(psw, R.id.changepwd_renewpassword, "new456");
        click(psw, R.id.changepwd_commit);
        waitFor(psw::isFinishing);
        assertOnlyPassword("new456", "old123");
    }

    @Test
    public void phoneChangesWithACodeToTheNewPhone() throws Exception {
        MyIngormationAty me = signedIn(MyIngormationAty.class);
        click(me, R.id.personal_data_llphone);
        // The first phone screen only shows the masked current number and forwards to the second.
        UpdatePhoneAty first = open(nextStarted(me));
        assertEquals("您当前的手机号为138****0001", text(first, R.id.updatephone_phone));
        click(first, R.id.updatephone_commit);
        UpdatePhone2Aty second = open(nextStarted(first));
        type(second, R.id.updatephone_phone, "13900000002");
        click(second, R.id.updatephone_phone_commit);
        // The code section appears once the new number is accepted, and the code is read from the
        // server's record for that number.
        waitFor(() -> shown(second, R.id.updatephone_passwordll));
        type(second, R.id.updatephone_yzm, server.lastCode("13900000002"));
        click(second, R.id.updatephone_password_commit);
        waitFor(second::isFinishing);
        // Afterwards the new number is the login name and the old one is refused, while the
        // password stays old123.
        assertEquals("13900000002", PreferenceUtil.getValue("mobile_phone", second));
        assertEquals(1, login("13900000002", "old123"));
        assertEquals(0, login(PHONE, "old123"));
    }

    @Test
    public void newPasswordFormRejectsAWrongOldPasswordAnEmptyOrUnequalNewOne() throws Exception {
        UpdatePswAty psw = verify(signedIn(SecurityAccountAty.class), R.id.security_account_password,
                R.id.safety_verification_oldpsw);
        // With the client broken, even the correct old password cannot be verified.
        ApiClient.setBaseUrl(server.baseUrl() + "gone/");
        type(psw, R.id.updatepsw_oldpsw, "old123");
        click(psw, R.id.updatepsw_oldpsw_commit);
        waitForToast("登陆密码验证失败");
        ApiClient.setBaseUrl(server.baseUrl());
        type(psw, R.id.updatepsw_oldpsw, "wrong");
        click(psw, R.id.updatepsw_oldpsw_commit);
        waitForDialogToClose();
        assertFalse(shown(psw, R.id.updatepsw_newpswll));
        type(psw, R.id.updatepsw_oldpsw, "old123");
        click(psw, R.id.updatepsw_oldpsw_commit);
        waitFor(() -> shown(psw, R.id.updatepsw_newpswll));

        // Counts the dialogs shown so far; the equality at the end proves the local checks below
        // opened none, so no request was sent.
        int requests = ShadowDialog.getShownDialogs().size();
        click(psw, R.id.updatephone_password_commit);
        waitForToast("新密码不能为空");
        type(psw, R.id.updatepsw_newpsw, "new456");
        type(psw, R.id.updatepsw_renewpsw, "new457");
        click(psw, R.id.updatephone_password_commit);
        waitForToast("两次输入的密码不一致");
        // A mismatch clears only the repeat field.
        assertEquals("", text(psw, R.id.updatepsw_renewpsw));
        assertEquals(requests, ShadowDialog.getShownDialogs().size());
        assertFalse(psw.isFinishing());
    }

    @Test
    public void oldAndNewPasswordFormRejectsUnequalPasswordsAndAWrongOldOne() throws Exception {
        ChangePwdActivity psw = verify(signedIn(SecurityAccountAty.class), R.id.security_account_password,
                R.id.safety_verification_direct);
        type(psw, R.id.changepwd_oldpassword, "old123");
        type(psw, R.id.changepwd_newpassword, "new456");
        type(psw, R.id.changepwd_renewpassword, "new457");
        click(psw, R.id.changepwd_commit);
        waitForToast("两次输入的密码不一致");
        assertEquals("", text(psw, R.id.changepwd_renewpassword));
        // No dialog at all, so the mismatch is refused before any request.
        assertNull(ShadowDialog.getLatestDialog());

        type(psw, R.id.changepwd_oldpassword, "wrong");
        type(psw, R.id.changepwd_renewpassword, "new456");
        click(psw, R.id.changepwd_commit);
        // The wrong old password reaches the server and is refused, so the account keeps old123,
        // which the reversed order in assertOnlyPassword checks.
        waitForToast("请求出现问题");
        assertFalse(psw.isFinishing());
        assertOnlyPassword("old123", "new456");
    }

    @Test
    public void newPhoneMustBeGivenAndBeAPhoneNumber() throws Exception {
        UpdatePhone2Aty phone = signedIn(UpdatePhone2Aty.class);
        click(phone, R.id.updatephone_phone_commit);
        waitForToast("手机号不能为空");
        // Ten digits, one short of the eleven in PHONE, fails the format check.
        type(phone, R.id.updatephone_phone, "1380000000");
        click(phone, R.id.updatephone_phone_commit);
        waitForToast("请输入正确的手机号");
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(shown(phone, R.id.updatephone_passwordll));
    }

    @Test
    public void phoneRowOfTheSecurityScreenAsksForTheLoginPassword() throws Exception {
        SecurityAccountAty sec = signedIn(SecurityAccountAty.class);
        assertEquals(PHONE, text(sec, R.id.security_account_phone));
        click(sec, R.id.security_account_phonell);
        // Tapping the phone row opens a password prompt dialog rather than a new screen.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_commit).performClick();
        waitForToast("请输入登录密码！");
        // An empty commit leaves the same dialog showing.
        assertEquals(ask, ShadowDialog.getLatestDialog());
        ((TextView) ask.findViewById(R.id.et_password)).setText("old123");
        // With old123 entered, the commit starts UpdatePhoneAty and closes the dialog.
        ask.findViewById(R.id.btn_commit).performClick();
        assertEquals(UpdatePhoneAty.class.getName(), nextStarted(sec).getComponent().getClassName());
        assertFalse(ask.isShowing());
    }
}
