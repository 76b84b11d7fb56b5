package com.sytarix.distribution;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.sytarix.distribution.app.JApplication;
import com.sytarix.distribution.view.activity.MyViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens under Robolectric against the stand-in server (started by ServerListener).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String DEMO_USER = "13800000000";
    static final String DEMO_PASSWORD = "123456";

    /**
     * Every screen opened through open, so closeScreens can tear down whatever each test left
     * behind.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void forgetEarlierApplication() throws Exception {
        // JApplication caches the first Application and its database in statics, which outlive a
        // test here: point them at this test's Application.
        Field field = JApplication.class.getDeclaredField("jApplication");
        // Reflection because the field is private; renaming it in JApplication breaks every test
        // at setup.
        field.setAccessible(true);
        field.set(null, null);
        JApplication.liteOrm = null;
    }

    @After
    public void closeScreens() throws Exception {
        // The fragments of ViewMyDic are shared: destroy every screen so the next test can add them.
        for (ActivityController<?> controller : controllers) {
            // A test may already have destroyed a screen itself, and destroying it twice would
            // fail.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // Lets work posted during teardown run before the statics are cleared.
        idle();
        // The next test's Application.onCreate calls get() (GalleryFinal keeps that context).
        forgetEarlierApplication();
    }

    <A extends Activity> A open(Class<A> activity, Intent intent) {
        // As the system does, finished screens are destroyed, which frees their shared fragments.
        for (ActivityController<?> finished : controllers) {
            if (finished.get().isFinishing() && !finished.get().isDestroyed()) {
                finished.pause().stop().destroy();
            }
        }
        // setup() drives create, start and resume, so the returned screen is already showing.
        ActivityController<A> controller = Robolectric.buildActivity(activity, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** Opens MyViewActivity on the ViewMyDic screen named by key, as the app's own intents do. */
    MyViewActivity openMyView(String key) {
        return open(MyViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyViewActivity.class)
                .putExtra(MyViewActivity.class.getName(), key));
    }

    /** Opens the screen the app asked for last. */
    Activity openStarted() throws Exception {
        // Takes the intent off the queue, so each started screen is opened once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the row titled so in the screen's preference list. */
    static void clickItem(Activity activity, String title) {
        ListView list = activity.findViewById(android.R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof Preference && title.equals(((Preference) item).getTitle().toString())) {
                // The row id passed equals its position.
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        // Fails with the title instead of silently tapping nothing when no row matches.
        throw new AssertionError("no item " + title);
    }

    /** Waits, running the main thread, until the condition holds (a request has come back). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A request gets 15 seconds; polling every 20 ms with the main looper run lets responses
        // posted from worker threads land.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            idle();
            Thread.sleep(20);
        }
    }

    /** Waits for a toast; earlier toasts are forgotten first by clearToasts. */
    static String waitForToast() throws InterruptedException {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    static void clearToasts() {
        ShadowToast.reset();
    }

    /** The last code the server sent to this phone or email (its outbox stands in for SMS and mail). */
    static String sentCode(String to) throws Exception {
        String code = null;
        for (String line : Files.readAllLines(new File(System.getProperty("server.dir"), "outbox.txt").toPath(), StandardCharsets.UTF_8)) {
            // The trailing space keeps one recipient from matching a longer one that starts with
            // it; later lines overwrite earlier ones, so the newest code wins, and null means none
            // was sent.
            if (line.startsWith(to + " ")) {
                code = line.substring(to.length() + 1);
            }
        }
        return code;
    }

    /** Logs in through the login screen. */
    void login(String userName, String password) throws Exception {
        Activity activity = openMyView("login_fragment");
        type(activity, R.id.edit_username, userName);
        type(activity, R.id.edit_password, password);
        click(activity.findViewById(R.id.login));
        // The login screen closes itself only on success, so wrong credentials end in the timeout.
        waitFor(activity::isFinishing);
    }
}
