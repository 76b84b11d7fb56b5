/*
 * Robolectric tests that drive the account screens end to end. Each test opens screens, types into
 * fields and clicks, then checks the toast that answers, which screens are finishing, and what
 * JApplication, LiSharePreference and LiteOrm hold afterwards. The static helpers here cover a
 * click with its toast, finding the visible tab, answering a permission request and reading a
 * stored user; opening screens, typing, waiting and login are inherited from AppTest. Several
 * tests rely on the demo account, stored with id 1, and on the codes sentCode returns for a phone
 * or email.
 */
package com.sytarix.distribution;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.Preference;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.util.LiSharePreference;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.sytarix.distribution.app.JApplication;
import com.sytarix.distribution.model.UserInfoData;
import com.sytarix.distribution.network.api.NetApi;
import com.sytarix.distribution.network.manager.NetService;
import com.sytarix.distribution.view.activity.MainActivity;
import com.sytarix.distribution.view.fragment.CornucopiaFragment;
import com.sytarix.distribution.view.fragment.MyFragment;
import com.sytarix.distribution.view.fragment.WealthFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs (login, register, password, My tab, feedback, settings, logout, QQ/WeChat). */
public class AccountJobsTest extends AppTest {

    /** Clicks the view and returns the toast that answers. */
    static String toastOf(View view) throws InterruptedException {
        // Clearing first keeps an older toast from being taken as the answer to this click.
        clearToasts();
        click(view);
        return waitForToast();
    }

    static Fragment shownTab(Activity main) {
        // Returns the first fragment that is visible, or null when none is.
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    /** Answers the permission request the screen made last, as the system dialog would. */
    static void answerPermission(Activity activity, int result) {
        // Takes the intent the activity last started for a result and answers it with RESULT_OK
        // and a one-element result array; idle then lets the screen's callback run.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent(request)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
        idle();
    }

    static UserInfoData.UserEntity storedUser(int id) {
        // Returns null when no row has that id, for example after logout or deleteAll.
        return JApplication.getLiteOrm().queryById(id, UserInfoData.UserEntity.class);
    }

    MainActivity openMyTab() {
        MainActivity main = open(MainActivity.class, new Intent());
        click(main.findViewById(R.id.my));
        return main;
    }

    @Test
    public void loginGateOpensLoginThenSwitchesTabs() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        // Tapping wealth while logged out keeps the mall tab showing and starts the login screen.
        click(main.findViewById(R.id.wealth_tv));
        assertTrue(shownTab(main) instanceof CornucopiaFragment);
        Activity login = openStarted();
        assertEquals("登录", login.getTitle());
        type(login, R.id.edit_username, DEMO_USER);
        type(login, R.id.edit_password, DEMO_PASSWORD);
        click(login.findViewById(R.id.login));
        // Waits until the login screen closes itself after the successful answer.
        waitFor(login::isFinishing);

        View myButton = main.findViewById(R.id.my_btn);
        // With the choreographer paused, animation frames advance only as the looper time steps
        // forward below, so the button's scale can be sampled frame by frame.
        ShadowChoreographer.setPaused(true);
        click(myButton);
        assertTrue(shownTab(main) instanceof MyFragment);
        assertEquals(R.mipmap.ic_my_selected, shadowOf(myButton.getBackground()).getCreatedFromResId());
        // Samples scaleX over 30 frames of 20 ms, 600 ms in all: the peak must reach 1.2, and the
        // button must be back at 1 at the end.
        float largest = 1f;
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            largest = Math.max(largest, myButton.getScaleX());
        }
        assertEquals(1.2f, largest, 0.01f);
        assertEquals(1f, myButton.getScaleX(), 0.01f);
        assertEquals("演示用户", ((TextView) main.findViewById(R.id.nickname)).getText().toString());
        click(main.findViewById(R.id.wealth));
        assertTrue(shownTab(main) instanceof WealthFragment);
        // Once logged in, switching tabs must not start any screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void passwordLoginStoresUserAndToken() throws Exception {
        Activity login = openMyView("login_fragment");
        View button = login.findViewById(R.id.login);
        // With both fields empty, the button answers with the incomplete-information toast.
        assertEquals("信息不完整哦", toastOf(button));
        type(login, R.id.edit_username, DEMO_USER);
        type(login, R.id.edit_password, "654321");
        // A wrong password is refused and the screen stays open.
        assertEquals("密码错误", toastOf(button));
        assertFalse(login.isFinishing());
        type(login, R.id.edit_password, DEMO_PASSWORD);
        assertEquals("登录成功", toastOf(button));
        assertTrue(login.isFinishing());
        JApplication app = JApplication.get();
        assertTrue(app.getIsLogin());
        // The demo user is id 1: the id is saved under user_id, and the row with that id holds the
        // nickname.
        assertEquals(1, LiSharePreference.getLiSharePreference(app).getInt("user_id"));
        assertEquals("演示用户", storedUser(1).getNickName());
        assertNotNull(app.getToken());
    }

    @Test
    public void registerFromLoginScreenLogsInAndClosesIt() throws Exception {
        Activity login = openMyView("login_fragment");
        click(login.findViewById(R.id.new_user));
        Activity screen = openStarted();
        View register = screen.findViewById(R.id.new_user), code = screen.findViewById(R.id.code);
        // Registering before a code was sent, and asking for a code without a phone number, are
        // both refused with a toast.
        assertEquals("请先发送验证码哦", toastOf(register));
        assertEquals("手机号码不能为空哦", toastOf(code));
        String phone = "13900000003";
        type(screen, R.id.edit_phone, phone);
        assertEquals("验证码发送成功", toastOf(code));
        assertEquals("信息不完整哦", toastOf(register));
        type(screen, R.id.edit_password, "abc123");
        // Appending 0 makes the code one digit longer, so it can never equal the sent code.
        type(screen, R.id.edit_code, sentCode(phone) + "0");
        assertEquals("验证码错误", toastOf(register));
        type(screen, R.id.edit_code, sentCode(phone));
        assertEquals("注册成功", toastOf(register));
        assertTrue(screen.isFinishing());
        assertTrue(login.isFinishing());
        assertTrue(JApplication.get().getIsLogin());
        // The row found by the saved id has the phone as its user name.
        assertEquals(phone, storedUser(LiSharePreference.getLiSharePreference(screen).getInt("user_id")).getUserName());
    }

    @Test
    public void resetPasswordByPhoneAndByEmail() throws Exception {
        // The demo password goes to 654321 by a phone code and back by an email code.
        for (String[] way : new String[][]{{DEMO_USER, "654321"}, {"demo@example.com", DEMO_PASSWORD}}) {
            Activity login = openMyView("login_fragment");
            click(login.findViewById(R.id.change_password));
            Activity reset = openStarted();
            View code = reset.findViewById(R.id.code), submit = reset.findViewById(R.id.new_password);
            // abc is neither an 11-digit mobile number nor an email address, so the code button
            // refuses it.
            type(reset, R.id.edit_username, "abc");
            assertEquals("账号格式不正确哦", toastOf(code));
            type(reset, R.id.edit_username, way[0]);
            assertEquals("验证码发送成功", toastOf(code));
            type(reset, R.id.edit_code, sentCode(way[0]) + "0");
            type(reset, R.id.edit_password, way[1]);
            assertEquals("验证码错误", toastOf(submit));
            type(reset, R.id.edit_code, sentCode(way[0]));
            assertEquals("修改成功", toastOf(submit));
            // The login screen is still open underneath, and typing the new password there proves
            // the reset worked.
            type(login, R.id.edit_username, DEMO_USER);
            type(login, R.id.edit_password, way[1]);
            assertEquals("登录成功", toastOf(login.findViewById(R.id.login)));
        }
    }

    @Test
    public void myTabChangesNicknameOnceAndAvatar() throws Exception {
        // A user without a nickname, registered through the app's own API.
        String phone = "13900000005";
        NetApi api = NetService.getNetApi();
        // Blocking on the first emission, the phone code call yields the codeToken that
        // registration needs together with the sent code.
        String codeToken = api.getPhoneCode("1", phone).toBlocking().first().getData().getCodeToken();
        api.getNewUser("1", phone, sentCode(phone), codeToken, DEMO_PASSWORD, "drp").toBlocking().first();
        login(phone, DEMO_PASSWORD);
        MainActivity main = openMyTab();
        TextView nickname = main.findViewById(R.id.nickname);
        // A user without a nickname sees the user name shown instead, which here is the phone.
        assertEquals(phone, nickname.getText().toString());
        click(nickname);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("小五");
        assertEquals("修改成功", toastOf(dialog.getButton(AlertDialog.BUTTON_POSITIVE)));
        assertEquals("小五", nickname.getText().toString());
        // After one change, tapping the nickname refuses a second edit.
        assertEquals("昵称只能修改一次哦", toastOf(nickname));

        ImageView avatar = main.findViewById(R.id.header_image);
        click(avatar);
        // Item 0 of the avatar dialog goes to the camera, and denying the permission ends in a
        // toast.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        clearToasts();
        answerPermission(main, PackageManager.PERMISSION_DENIED);
        assertEquals("缺少相机拍摄权限哦", ShadowToast.getTextOfLatestToast());
        click(avatar);
        // Item 1 goes through the gallery: once the permission is granted, a picker screen opens
        // and starts ACTION_PICK for a result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        answerPermission(main, PackageManager.PERMISSION_GRANTED);
        Activity gallery = openStarted();
        Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .setData(Uri.fromFile(new File(System.getProperty("server.source"), "img/red.png"))));
        idle();
        // After confirming, the stored avatar URL must point at the server and both the My tab and
        // the login screen must show the image through Glide.
        assertEquals("修改成功", toastOf(gallery.findViewById(android.R.id.button1)));
        waitFor(() -> avatar.getDrawable() instanceof GlideDrawable);
        String url = storedUser(LiSharePreference.getLiSharePreference(main).getInt("user_id")).getAvatarImg();
        assertTrue(url, url.startsWith("https://appserver.example/avatar/"));
        ImageView loginAvatar = openMyView("login_fragment").findViewById(R.id.user_image);
        waitFor(() -> loginAvatar.getDrawable() instanceof GlideDrawable);

        // no stored user for the saved id: the nickname dialog still opens and the server answers
        JApplication.getLiteOrm().deleteAll(UserInfoData.UserEntity.class);
        click(openMyTab().findViewById(R.id.nickname));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("小六");
        assertEquals("用户未登陆", toastOf(dialog.getButton(AlertDialog.BUTTON_POSITIVE)));
    }

    @Test
    public void feedbackAndAccountSettingsFromMyTab() throws Exception {
        login(DEMO_USER, DEMO_PASSWORD);
        MainActivity main = openMyTab();
        // Items are found by their label text.
        clickItem(main, "意见反馈");
        Activity feedback = openStarted();
        View send = feedback.findViewById(R.id.feedback);
        assertEquals("信息不完整哦", toastOf(send));
        type(feedback, R.id.edit_name, "演示用户");
        type(feedback, R.id.edit_phone, DEMO_USER);
        type(feedback, R.id.edit_msg, "提现能否更快到账?");
        assertEquals("反馈成功", toastOf(send));
        assertTrue(feedback.isFinishing());

        clickItem(main, "账户设置");
        Activity account = openStarted();
        View save = account.findViewById(R.id.account);
        type(account, R.id.edit_name, "演示用户");
        type(account, R.id.edit_phone, DEMO_USER);
        type(account, R.id.edit_pay_num, "demo@example.com");
        // The payment name is still empty, so saving is refused.
        assertEquals("信息不完整哦", toastOf(save));
        // The name holds a space and the characters &, = and +, and saving must still succeed.
        type(account, R.id.edit_pay_name, "张 三&=+");
        assertEquals("保存成功", toastOf(save));
        assertTrue(account.isFinishing());
    }

    @Test
    public void logoutFromSettingsClosesEveryScreen() throws Exception {
        login(DEMO_USER, DEMO_PASSWORD);
        MainActivity main = openMyTab();
        clickItem(main, "设置");
        Activity settings = openStarted();
        clickItem(settings, "退出登录");
        // The negative button cancels: the user stays logged in and settings stays open.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(JApplication.get().getIsLogin());
        assertFalse(settings.isFinishing());
        clickItem(settings, "退出登录");
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(JApplication.get().getIsLogin());
        // Logout removes the stored user and finishes both settings and the main screen.
        assertNull(storedUser(1));
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void qqLoginCancelsAndWeChatAsksForItsApp() throws Exception {
        Activity login = openMyView("login_fragment");
        clearToasts();
        click(login.findViewById(R.id.qq_login));
        // The QQ attempt shows no toast and leaves the login screen open.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // WeChat sign-in answers with a toast asking for its client to be downloaded, and the
        // screen stays open.
        assertEquals("请先下载微信客户端再重试哦", toastOf(login.findViewById(R.id.wechat_login)));
        assertFalse(login.isFinishing());
    }
}
