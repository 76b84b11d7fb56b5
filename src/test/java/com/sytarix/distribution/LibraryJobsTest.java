/*
 * Exercises the com.alnora library's loading dialog, in-layout loading overlay, application-wide
 * screen tracking, logging trees and small helpers, as the app uses them. An activity subclass and
 * a fragment subclass both reach the overlay through the Overlay interface, so checkOverlay runs
 * the same show, error, retry and fade sequence on each. checkDialog checks the dialog each one
 * exposes. The last test reads a private static by reflection, sets Robolectric's font scale and
 * clears its network state, then checks what the helpers return.
 */
package com.sytarix.distribution;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alnora.activity.LiActivity;
import com.alnora.activity.LiActivityOld;
import com.alnora.activity.fragment.LiFragmentOld;
import com.alnora.application.LiApplication;
import com.alnora.util.LiIntentClass;
import com.alnora.util.LiPhoneInfo;
import com.alnora.util.LiScreenUtil;
import com.sytarix.distribution.network.manager.NetService;
import com.sytarix.distribution.view.activity.MallActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.IntSupplier;

import okhttp3.OkHttpClient;
import timber.log.Timber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

public class LibraryJobsTest extends AppTest {

    /** The overlay members LiActivityOld and LiFragmentOld share; their own methods implement it. */
    interface Overlay {
        void showLoading(String msg);

        void errorLoading(String msg);

        void dismissLoading();
    }

    /**
     * A minimal LiActivityOld whose content is an empty FrameLayout. Its retry callback counts
     * calls in again, so checkOverlay can see that tapping retry reached it exactly once.
     */
    public static class OldScreen extends LiActivityOld implements Overlay {
        int again;

        @Override
        protected void onLiCreate(Bundle savedInstanceState) {
            setContentView(new FrameLayout(this));
            setOnLiActivityAgain(v -> again++);
        }
    }

    /**
     * Counts retries in again as OldScreen does. checkOverlay looks its overlay views up through
     * the host activity, not through the fragment.
     */
    public static class OldPart extends LiFragmentOld implements Overlay {
        int again;

        @Override
        protected void onLiActivityCreated(Bundle savedInstanceState) {
            setOnLiFragmentAgain(v -> again++);
        }
    }

    /**
     * Runs show, then takes the newest dialog Robolectric recorded and checks the text in its msg
     * view. A back key press must dismiss it, so each dialog has to be cancelable by back.
     */
    private static void checkDialog(Runnable show, String msg) {
        show.run();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(msg, ((TextView) dialog.findViewById(R.id.msg)).getText().toString());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
    }

    /**
     * Drives one overlay through loading, error, retry and dismissal. The msg, spinner and retry
     * views are looked up in activity, and again reads the owner's retry counter.
     */
    private static void checkOverlay(Activity activity, Overlay overlay, IntSupplier again) {
        overlay.showLoading("加载中");
        TextView msg = activity.findViewById(R.id.msg);
        View spinner = activity.findViewById(R.id.loading);
        View retry = activity.findViewById(R.id.again);
        assertEquals("加载中", msg.getText().toString());
        assertTrue(spinner.isShown() && !retry.isShown());
        overlay.errorLoading("网络不给力");
        assertEquals("网络不给力", msg.getText().toString());
        // After errorLoading the spinner hides, and the retry view shows together with the error
        // text.
        assertTrue(!spinner.isShown() && retry.isShown());
        click(retry);
        // Clicking retry runs the registered callback once and returns to the loading state
        // without another showLoading call.
        assertEquals(1, again.getAsInt());
        assertTrue(spinner.isShown() && !retry.isShown());
        overlay.dismissLoading();
        // dismissLoading fades rather than hiding at once. The message is still shown right after
        // the call and is gone only after the main looper has run one second of delayed work.
        assertTrue(msg.isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(msg.isShown());
        // a second request shows it again, also while the last fade still runs
        overlay.showLoading("加载中");
        overlay.dismissLoading();
        overlay.showLoading("加载中");
        // A second of looper time must not let the earlier fade hide the overlay again, and its
        // private viewLoading must be back at full opacity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(msg.isShown());
        assertEquals(1f, ((View) getField(overlay, "viewLoading")).getAlpha(), 0);
    }

    @Test
    public void loadingDialogsAndOverlaysShowHideAndRetry() {
        LiActivity screen = openMyView("about_us_fragment");
        checkDialog(() -> screen.showDialog("正在提交"), "正在提交");
        // This second dialog is closed through dismissDialogLoading instead of the back key.
        screen.showDialog("再次提交");
        screen.dismissDialogLoading();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        OldScreen old = open(OldScreen.class, null);
        checkDialog(() -> old.showDialog("提交中"), "提交中");
        checkOverlay(old, old, () -> old.again);
        OldPart part = new OldPart();
        Activity host = open(Activity.class, null);
        // commitNow adds the fragment synchronously and without a container, so it is attached
        // before the checks run.
        host.getFragmentManager().beginTransaction().add(part, "old").commitNow();
        checkDialog(() -> part.showDialog("保存中"), "保存中");
        checkOverlay(host, part, () -> part.again);
    }

    @Test
    public void applicationClosesItsScreensFallsBackToItselfAndPlantsTrees() {
        // The library's static accessor must return the same application object that Robolectric
        // created.
        LiApplication app = LiApplication.getAppLiApplication();
        assertSame(RuntimeEnvironment.getApplication(), app);
        Activity about = openMyView("about_us_fragment");
        Activity settings = openMyView("settings_fragment");
        // getContext returns the screen opened last, here settings.
        assertSame(settings, app.getContext());
        // exitApp(false) leaves both tracked screens open, while exitApp(true) finishes both.
        app.exitApp(false);
        assertFalse(about.isFinishing() || settings.isFinishing());
        app.exitApp(true);
        assertTrue(about.isFinishing() && settings.isFinishing());

        // An application built with new is never attached, so getContext falls back to the
        // application itself.
        LiApplication release = new LiApplication();
        assertSame(release, release.getContext());
        // A DebugTree is planted first. setTimber then plants another tree, which writes under the
        // FakeCrashLibrary tag.
        assertTrue(Timber.forest().get(0) instanceof Timber.DebugTree);
        release.setTimber();
        Timber.d("quiet");
        Timber.w(new IOException("slow"), "timeout");
        // The tree planted by setTimber is removed so it does not stay in Timber's global forest
        // for later tests.
        Timber.uproot(Timber.forest().get(Timber.treeCount() - 1));
        List<ShadowLog.LogItem> crashLogs = ShadowLog.getLogsForTag("FakeCrashLibrary");
        // Only two entries reach that tag, the warning's message and then its throwable, so the
        // debug message quiet is not among them.
        assertEquals(2, crashLogs.size());
        assertTrue(crashLogs.get(0).msg.startsWith("timeout"));
        assertEquals("slow", crashLogs.get(1).throwable.getMessage());
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void clientTimeoutIntentPhoneAndScreenHelpers() throws Exception {
        // The client is a private static read by reflection, and its connect timeout must be 52000
        // ms.
        Field client = NetService.class.getDeclaredField("okHttpClient");
        client.setAccessible(true);
        assertEquals(52000, ((OkHttpClient) client.get(null)).connectTimeoutMillis());

        // The font scale is set before the screen opens. Under hdpi the density is 1.5, so 10 dp
        // gives 15 px and 14 sp gives 14 × 1.5 × 2 = 42 px. The reverse conversions give back the
        // inputs.
        RuntimeEnvironment.setFontScale(2f);
        Activity screen = openMyView("about_us_fragment");
        LiIntentClass.setIntent(screen, MallActivity.class);
        // setIntent starts the given activity from screen, and the shadow records that start.
        assertEquals(MallActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        assertTrue(LiPhoneInfo.isNetWork() && LiPhoneInfo.hasGPSDevice());
        // Clearing the active network makes isNetWork return false.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(LiPhoneInfo.isNetWork());

        assertEquals(15, LiScreenUtil.dp2px(screen, 10));
        assertEquals(10, LiScreenUtil.px2dp(screen, 15));
        assertEquals(42, LiScreenUtil.sp2px(screen, 14));
        assertEquals(14, LiScreenUtil.px2sp(screen, 42));
    }
}
