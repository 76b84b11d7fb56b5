/*
 * Drives whole screens through login, the main tabs, settings, mall pages and the WeChat entry
 * screen, opening each screen the app starts through openStarted. Mall pages are checked through
 * the URL their web view last loaded. assertSignedForUser recomputes the sign from that URL's own
 * query. The WeChat test registers this object on the default EventBus, so onEvent collects the
 * codes the entry screen posts. Tests that log in expect the demo user to have id 1.
 */
package com.sytarix.distribution;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytarix.distribution.app.JApplication;
import com.sytarix.distribution.model.SendAuthResp;
import com.sytarix.distribution.utils.common.AppRegister;
import com.sytarix.distribution.utils.common.GetSign;
import com.sytarix.distribution.view.activity.MainActivity;
import com.sytarix.distribution.view.activity.MainActivityOld;
import com.sytarix.distribution.view.activity.MallActivity;
import com.sytarix.distribution.view.activity.MyViewActivity;
import com.sytarix.distribution.view.fragment.ChangePasswordFragment;
import com.sytarix.distribution.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreenJobsTest extends AppTest {

    /**
     * Filled by onEvent, in arrival order, only while this object is registered with EventBus.
     */
    private final List<String> codes = new ArrayList<>();

    /**
     * Removes and returns the next activity start the application recorded, or null when there is
     * none.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The page's URL is signed (GetMallUrl) over from, timeStamp, the user's id and token. */
    private static void assertSignedForUser(String url, String page) {
        Uri uri = Uri.parse(url);
        assertTrue(url, url.startsWith(page + "?from=drp-app&timeStamp="));
        assertEquals("1", uri.getQueryParameter("userId"));
        assertEquals(JApplication.get().getToken(), uri.getQueryParameter("token"));
        // The sign is recomputed from the URL's own timeStamp and token, so the check holds
        // whenever the page was built.
        assertEquals(GetSign.getSign(Arrays.asList("from=drp-app", "timeStamp=" + uri.getQueryParameter("timeStamp"),
                "userId=1", "token=" + uri.getQueryParameter("token"))), uri.getQueryParameter("sign"));
    }

    @Test
    public void backTwiceWithinTwoSecondsClosesEveryScreen() throws Exception {
        Activity main = open(MainActivity.class, null);
        Activity about = openMyView("about_us_fragment");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // After the first press, 2.1 s of real time passes so it falls outside the two-second
        // window, and reset drops its toast.
        main.dispatchKeyEvent(back);
        Thread.sleep(2100);
        ShadowToast.reset();
        main.dispatchKeyEvent(back);
        // This press starts a new window and only shows the hint. The press right after it
        // finishes the about screen as well as the main one.
        assertEquals("再按一次退出哦", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing() || about.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing() && about.isFinishing());
    }

    @Test
    public void oldMainScreenKeepsItsTabAcrossRecreation() {
        // The activity is built directly rather than through open, so the test destroys it itself
        // at the end.
        ActivityController<MainActivityOld> controller = Robolectric.buildActivity(MainActivityOld.class).setup();
        TextView wealth = tabs(controller.get()).get(1);
        // Selects the second tab and recreates the activity. Afterwards that tab must still be
        // drawn in colorPrimary, and the first tab must not be.
        click(wealth);
        controller.recreate();
        List<TextView> tabs = tabs(controller.get());
        int active = controller.get().getColor(R.color.colorPrimary);
        assertEquals(active, tabs.get(1).getCurrentTextColor());
        assertTrue(active != tabs.get(0).getCurrentTextColor());
        controller.pause().stop().destroy();
    }

    private static List<TextView> tabs(Activity activity) {
        // The tab bar is found by position: the second child of the first child of the content
        // view. The titles check below fails first if that layout changes.
        LinearLayout bar = (LinearLayout) ((LinearLayout) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        List<TextView> tabs = new ArrayList<>();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < bar.getChildCount(); i++) {
            tabs.add((TextView) bar.getChildAt(i));
            titles.append(tabs.get(i).getText()).append(' ');
        }
        assertEquals("聚宝盆 财富 我的 ", titles.toString());
        return tabs;
    }

    @Test
    public void settingsOpenChangePasswordAndAbout() throws Exception {
        Activity settings = openMyView("settings_fragment");
        assertEquals("设置", settings.getTitle());
        // Each item starts a screen that openStarted then opens, while settings stays open for the
        // next item.
        clickItem(settings, "修改密码");
        Activity change = openStarted();
        assertEquals("修改密码", change.getTitle());
        assertTrue(change.getFragmentManager().findFragmentById(R.id.frame_settings) instanceof ChangePasswordFragment);
        clickItem(settings, "关于我们");
        assertEquals("关于我们", openStarted().getTitle());
        // Checking for updates must start no screen and show no dialog.
        clickItem(settings, "检查更新");
        assertNull(started());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void myListOpensSignedMallPagesAndScreens() throws Exception {
        // Logging in first gives the pages a user id and token to sign with.
        login(DEMO_USER, DEMO_PASSWORD);
        Activity main = open(MainActivity.class, null);
        // The my tab lists items that start either a mall page or a MyViewActivity screen.
        click(main.findViewById(R.id.my));
        // Each pair is an item title and its mall path segment; for example, 我的订单 must load
        // /u/order/list.html.
        String[][] pages = {{"我的订单", "order"}, {"我的地址", "address"}, {"购物车", "car"}, {"我的补贴", "dis"}};
        for (String[] page : pages) {
            clickItem(main, page[0]);
            MallActivity mall = (MallActivity) openStarted();
            assertSignedForUser(shadowOf((WebView) mall.findViewById(R.id.web_view)).getLastLoadedUrl(),
                    "https://m.shop.example/u/" + page[1] + "/list.html");
        }
        // Each pair is an item title and the title the opened screen must show.
        String[][] screens = {{"账户设置", "账户设置"}, {"意见反馈", "反馈"}, {"设置", "设置"}};
        for (String[] screen : screens) {
            clickItem(main, screen[0]);
            Activity opened = openStarted();
            assertTrue(opened instanceof MyViewActivity);
            assertEquals(screen[1], opened.getTitle());
        }
    }

    @Test
    public void cornucopiaTabOpensTheMallSignedForTheUser() throws Exception {
        login(DEMO_USER, DEMO_PASSWORD);
        Activity main = open(MainActivity.class, null);
        // The cornucopia tab shows at start, so its web view has already loaded the mall home page
        // with the user's id and token.
        assertSignedForUser(shadowOf((WebView) main.findViewById(R.id.web_view)).getLastLoadedUrl(), "https://m.shop.example/");
    }

    @Subscribe
    public void onEvent(SendAuthResp resp) {
        codes.add(resp.getCode());
    }

    @Test
    public void weChatResponsesShowTheirToastAndClose() {
        // Each row holds an errCode and the toast expected for it, where null means no toast.
        Object[][] answers = {{-4, "用户已拒绝"}, {-2, "用户已取消"}, {-1, "操作出错,请重新尝试"}, {-3, null}, {0, null}};
        EventBus.getDefault().register(this);
        for (Object[] answer : answers) {
            ShadowToast.reset();
            Activity entry = open(WXEntryActivity.class, new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                    .putExtra("errCode", (int) answer[0]).putExtra("code", "c0de"));
            assertEquals(answer[1], ShadowToast.getTextOfLatestToast());
            assertTrue(entry.isFinishing());
        }
        EventBus.getDefault().unregister(this);
        assertEquals(Arrays.asList("c0de"), codes);
    }

    @Test
    public void appRegistersWithWeChatOnItsBroadcast() {
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        // The manifest must list AppRegister as the first receiver for this action. Sending the
        // broadcast and idling then runs its handler on the main looper.
        assertEquals(AppRegister.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryBroadcastReceivers(refresh, 0).get(0).activityInfo.name);
        RuntimeEnvironment.getApplication().sendBroadcast(refresh);
        idle();
    }
}
