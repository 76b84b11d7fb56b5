/*
 * Drives the Wealth tab of MainActivity against the running server. Each test logs in, opens the
 * tab and waits for the first page of records, then taps rows, drags the list or picks popup menu
 * items, and checks texts, colours, toasts and started activities. Paging is triggered by
 * synthetic finger drags, which the RecyclerView stub turns into DRAGGING and IDLE scroll states.
 * The server process lasts the whole run, so a withdrawal made by one test stays visible to later
 * tests. Some checks therefore compare differences or count from the end of a list.
 */
package com.sytarix.distribution;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.joanzapata.iconify.fonts.IoniconsIcons;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.sytarix.distribution.app.JApplication;
import com.sytarix.distribution.view.activity.MainActivity;
import com.sytarix.distribution.view.activity.MyViewActivity;
import com.sytarix.distribution.view.fragment.AccountFragment;
import com.sytarix.distribution.view.fragment.WealthWikiFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

public class WealthJobsTest extends AppTest {

    /** Logs in and opens the Wealth tab once its first page has come back. */
    private Activity wealth() throws Exception {
        login(DEMO_USER, DEMO_PASSWORD);
        Activity main = open(MainActivity.class, null);
        click(main.findViewById(R.id.wealth_tv));
        // rows(main) stays null until the list holds its row container, which marks the first page
        // as loaded.
        waitFor(() -> rows(main) != null);
        // Drops the toasts raised by login and loading, so a test's waitForToast reads only the
        // ones it causes.
        clearToasts();
        return main;
    }

    /** The rows of the screen's list, null until its first page has come. */
    static ViewGroup rows(Activity activity) {
        ViewGroup list = (ViewGroup) activity.findViewById(R.id.recycler_view);
        // With the stub RecyclerView, child 0 is the vertical LinearLayout that holds one view per
        // record.
        return list.getChildCount() == 0 ? null : (ViewGroup) list.getChildAt(0);
    }

    static TextView view(View parent, int id) {
        return (TextView) parent.findViewById(id);
    }

    static String text(View parent, int id) {
        return view(parent, id).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static void menu(Activity main, int item) {
        click(main.findViewById(R.id.more));
        // Picks the item on the popup that the click on the more button just opened; idle then
        // runs whatever the item's handler posted.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
        idle();
    }

    /** Drags the list up with a finger, bottom to top, until it can scroll no further. */
    static void scrollToEnd(Activity activity) {
        View list = activity.findViewById(R.id.recycler_view);
        int last;
        // Each pass is one drag; passes repeat while the scroll position still moves, because a
        // page loaded after a drag adds rows and so adds room to scroll.
        do {
            last = list.getScrollY();
            long t = SystemClock.uptimeMillis();
            // For a list 801 px high, y is 800, the moves go to 720, 640 … 0, and the finger lifts
            // at 0; each step of 80 px is meant to pass the touch slop, so the stub reports
            // DRAGGING and then IDLE on ACTION_UP.
            float x = list.getWidth() / 2f, y = list.getHeight() - 1;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int i = 1; i <= 10; i++) {
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, x, y - y * i / 10, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, 0, 0));
            idle();
        } while (list.getScrollY() != last);
    }

    static int color(int id) {
        // Resolves the colour resource to an ARGB value so it can be compared with
        // getCurrentTextColor.
        return RuntimeEnvironment.getApplication().getColor(id);
    }

    @Test
    public void wealthTabShowsFiguresAndPagesRecords() throws Exception {
        click(open(MainActivity.class, null).findViewById(R.id.wealth_tv));
        // Before login, the tap starts MyViewActivity with the extra that names the login fragment
        // instead of showing the tab.
        assertEquals("login_fragment", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getStringExtra(MyViewActivity.class.getName()));
        Activity main = wealth();
        assertEquals("36.8", text(main, R.id.profit_num));
        assertEquals("2563.5", text(main, R.id.cumulative_num));
        // a withdrawal takes the same sum off both
        assertEquals(600, Double.parseDouble(text(main, R.id.balance_num)) - Double.parseDouble(text(main, R.id.withdrawals_num)), 0.001);
        ViewGroup rows = rows(main);
        assertEquals(10, rows.getChildCount());
        String[][] expected = {
                {"2024-03-15 20:12:45", "订单佣金", "+36.8", "进行中", IoniconsIcons.ion_load_b.character() + ""},
                {"2024-03-12 16:05:00", "订单退款,扣除佣金", "-12.5", "已完成", MaterialIcons.md_assignment_turned_in.character() + ""},
                {"2024-03-08 11:20:09", "订单取消,佣金作废", "+45.6", "已拒绝", MaterialIcons.md_assignment_return.character() + ""}};
        int[] ids = {R.id.time, R.id.msg, R.id.num, R.id.state, R.id.state_icon};
        for (int row = 0; row < 3; row++) {
            for (int i = 0; i < ids.length; i++) {
                // Compares children 0, 2 and 4 with the three expected records.
                assertEquals(expected[row][i], text(rows.getChildAt(row * 2), ids[i]));
            }
        }
        // Child 0, which shows "+36.8", takes the increase colour, and child 2, which shows
        // "-12.5", takes the reduce colour.
        assertEquals(color(R.color.colorWealthIncrease), view(rows.getChildAt(0), R.id.num).getCurrentTextColor());
        assertEquals(color(R.color.colorWealthReduce), view(rows.getChildAt(2), R.id.num).getCurrentTextColor());

        // a further page that fails is asked for again by the next scroll
        String token = JApplication.get().getToken();
        // A token the server does not accept makes the page-2 request fail with the not-logged-in
        // message.
        JApplication.get().setToken("expired");
        scrollToEnd(main);
        assertEquals("用户未登陆", waitForToast());
        JApplication.get().setToken(token);
        scrollToEnd(main);
        // The first page filled children 0 to 9, and the retried page 2 brings the count to 15.
        waitFor(() -> rows.getChildCount() == 15);
        assertEquals("2024-01-25 09:05:37", text(rows.getChildAt(14), R.id.time));
        // a page past the last record: the list stays and the page number stays 2
        Fragment wealth = main.getFragmentManager().findFragmentById(R.id.fragment);
        // a row not laid out (no position) ignores a tap
        RecyclerView.Adapter<?> adapter = getField(wealth, "wealthAdapter");
        // The new holder's itemView is never added to a parent, so the stub's getLayoutPosition
        // gives NO_POSITION for it.
        adapter.onCreateViewHolder(rows, 0).itemView.performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        scrollToEnd(main);
        // Waits until the fragment's dataCallback flag is true again, meaning the empty page 3
        // request has been answered.
        waitFor(() -> (Boolean) getField(wealth, "dataCallback"));
        assertEquals(2, (int) getField(wealth, "pageNo"));
        assertEquals(15, rows.getChildCount());

        menu(main, R.id.refresh);
        // rows(main) is looked up again instead of reusing rows, because in the stub a new
        // setAdapter replaces the row container.
        waitFor(() -> rows(main).getChildCount() == 10);
        assertEquals("2024-03-15 20:12:45", text(rows(main).getChildAt(0), R.id.time));
    }

    @Test
    public void withdrawalFromTheMenu() throws Exception {
        Activity main = wealth();
        // Read first so that the amounts below follow from whatever earlier tests left; cash - 100
        // must be at least 500 for the accepted request to pass the minimum.
        double cash = Double.parseDouble(text(main, R.id.withdrawals_num));
        menu(main, R.id.apply);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText money = (EditText) dialog.findViewById(R.id.edit_money);
        TextView msg = view(dialog.getWindow().getDecorView(), R.id.msg);
        // "499.9" is below the 500 minimum and "5o0" is not a number; the dialog refuses both
        // before anything reaches the server.
        for (String wrong : new String[]{"499.9", "5o0"}) {
            // Zero is transparent black, so the colour check below passes only if this refusal set
            // the colour again.
            msg.setTextColor(0); // so each refusal has to colour it again
            money.setText(wrong);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertNotNull(msg.getAnimation()); // shaken
            idle();
            assertTrue(dialog.isShowing());
            assertEquals(color(R.color.colorPrimary), msg.getCurrentTextColor());
        }
        // One more than the balance is refused by the server, which keeps the dialog open.
        money.setText(String.valueOf(cash + 1));
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("参数错误", waitForToast());
        clearToasts();
        // For example, with a withdrawable figure of 700.0 the request is 600.0, which leaves the
        // 100.0 awaited below.
        money.setText(String.valueOf(cash - 100));
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("提现申请成功", waitForToast());
        assertFalse(dialog.isShowing());
        waitFor(() -> text(main, R.id.withdrawals_num).equals("100.0"));
        menu(main, R.id.apply);
        // With 100 left, which is below the minimum, the apply item shows this message dialog
        // instead of the input dialog.
        assertEquals("由于后台需要人工审核,所以每次提现最低限额500元",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        menu(main, R.id.record);
        Activity records = openStarted();
        waitFor(() -> rows(records) != null);
        View row = rows(records).getChildAt(0);
        // The record just made is listed first; double concatenation gives a form such as
        // "-600.0".
        assertEquals("-" + (cash - 100), text(row, R.id.num));
        assertEquals("进行中", text(row, R.id.state));
        assertEquals("提现申请,等待审核", text(row, R.id.msg));
    }

    @Test
    public void recordDetailFromARowTap() throws Exception {
        // Child 1 is the record of order P202403140002 in the server data.
        click(rows(wealth()).getChildAt(1));
        Activity more = openStarted();
        waitFor(() -> text(more, R.id.order_user).equals("韩梅梅"));
        assertEquals("P202403140002", text(more, R.id.order_id));
        assertEquals("已完成", text(more, R.id.order_state));
        assertEquals("128.0", text(more, R.id.order_all_right));
        assertEquals("共计2件产品,总佣金(元):", text(more, R.id.order_all_left));
        assertEquals("2024-03-14 09:30:11", text(more, R.id.order_time));
        ViewGroup products = (ViewGroup) more.findViewById(R.id.center_item);
        assertEquals(2, products.getChildCount());
        String[][] expected = {{"明前龙井茶", "250克 礼盒装", "368.0", "x1"}, {"青花瓷茶具套装", "一壶四杯", "268.0", "x1"}};
        int[] ids = {R.id.name, R.id.msg, R.id.money_num_left, R.id.money_num_right};
        for (int row = 0; row < 2; row++) {
            for (int i = 0; i < ids.length; i++) {
                assertEquals(expected[row][i], text(products.getChildAt(row), ids[i]));
            }
            ImageView image = (ImageView) products.getChildAt(row).findViewById(R.id.image);
            // The product images arrive later than the texts, so each row waits for its drawable.
            waitFor(() -> image.getDrawable() != null);
        }
    }

    @Test
    public void detailOfAnUnknownOrderShowsTheServerMessage() throws Exception {
        login(DEMO_USER, DEMO_PASSWORD);
        clearToasts();
        // Opens the detail fragment directly, with an order number the data does not contain; the
        // server's reply message is shown as a toast.
        open(MyViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyViewActivity.class)
                .putExtra(MyViewActivity.class.getName(), "wealth_more_fragment").putExtra("payNumber", "P000"));
        assertEquals("查询订单为空", waitForToast());
    }

    @Test
    public void withdrawalRecordsArePaged() throws Exception {
        menu(wealth(), R.id.record);
        Activity records = openStarted();
        assertEquals("提现记录", records.getTitle().toString());
        waitFor(() -> rows(records) != null);
        ViewGroup rows = rows(records);
        assertEquals(10, rows.getChildCount());
        scrollToEnd(records);
        // Page 2 holds the data's remaining records plus any withdrawals made earlier in the run,
        // so only "more than 10" is certain.
        waitFor(() -> rows.getChildCount() > 10);
        int last = rows.getChildCount() - 1;
        // newest first: the data's 11 records are the last rows, after any withdrawal made in this run
        View oldest = rows.getChildAt(last), done = rows.getChildAt(last - 10);
        assertEquals("2023-10-01 08:00:00", text(oldest, R.id.time));
        assertEquals("-1000.0", text(oldest, R.id.num));
        assertEquals("已拒绝", text(oldest, R.id.state));
        assertEquals("审核未通过,金额已退回", text(oldest, R.id.msg));
        assertEquals(color(R.color.colorWealthReduce), view(oldest, R.id.num).getCurrentTextColor());
        assertEquals("-700.0", text(done, R.id.num));
        assertEquals("已完成", text(done, R.id.state));
    }

    @Test
    public void menuOpensIncomeExplanationAndFinancialSettings() throws Exception {
        Activity main = wealth();
        menu(main, R.id.wiki);
        Activity wiki = openStarted();
        assertEquals("入账详解", wiki.getTitle().toString());
        // Both menu items open an activity whose frame_settings container holds the named
        // fragment.
        assertTrue(wiki.getFragmentManager().findFragmentById(R.id.frame_settings) instanceof WealthWikiFragment);
        menu(main, R.id.setting);
        Activity account = openStarted();
        assertEquals("账户设置", account.getTitle().toString());
        assertTrue(account.getFragmentManager().findFragmentById(R.id.frame_settings) instanceof AccountFragment);
        // The pay-number field must be on screen, not only present in the layout.
        assertTrue(account.findViewById(R.id.edit_pay_num).isShown());
    }
}
