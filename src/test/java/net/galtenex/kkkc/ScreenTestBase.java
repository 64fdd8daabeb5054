package net.galtenex.kkkc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import carpoolserver.CarpoolServer;

import net.galtenex.kkkc.model.entity.User;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.model.entity.api.ApiService;
import net.galtenex.kkkc.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Runs each test against its own replacement server on this machine, with the app's base URL
 * pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    protected CarpoolServer server;

    protected CarpoolServer newServer() {
        return new CarpoolServer(0, "1.0", false);
    }

    @Before
    public void startServer() throws Exception {
        server = newServer();
        server.start();
        ApiClient.setBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        try {
            // Runs what the test left queued, such as ButterKnife letting clicks through again.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            server.stop();
        }
    }

    /** Lets replies arrive and runs the main looper until the condition holds (5 s at most). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("condition not reached in time", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Advances the device clock, as time passing on screen. */
    protected void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Waits for the activity to start another one and returns that intent. Robolectric logs each
     * start twice, among plain starts and starts for a result, newest last: both are taken, so
     * that no start already seen is found again.
     */
    protected Intent nextStarted(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        shadowOf(activity).getNextStartedActivityForResult();
        return next[0];
    }

    /** The start for a result that the activity has just made (see nextStarted). */
    protected static ShadowActivity.IntentForResult startedForResult(Activity activity) {
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** Starts the screen an intent names, as the device would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Makes an account through the server's own registration steps. */
    protected void register(String phone, String password, String nickname) throws Exception {
        ApiService api = ApiClient.service;
        assertTrue(api.yanzheng(phone, 1).execute().body().getSucceed() == 1);
        api.yzyzm(phone, server.lastCode(phone), 1).execute();
        assertTrue(api.zhuce2(nickname, "张三", "11010519491231002X", phone, password).execute()
                .body().getSucceed() == 1);
    }

    /** Logs in on the server and stores the session as LoginActivity does; returns the uid. */
    protected String logIn(String phone, String password) throws Exception {
        User user = ApiClient.service.login("android", phone, password, "{}").execute().body();
        assertTrue(user.getSucceed() == 1);
        Context c = RuntimeEnvironment.getApplication();
        PreferenceUtil.setEdit("uid", user.getUser().getId() + "", c);
        PreferenceUtil.setEdit("sid", user.getSid(), c);
        PreferenceUtil.setEdit("mobile_phone", phone, c);
        PreferenceUtil.setEditB("isLogin", true, c);
        return user.getUser().getId() + "";
    }

    protected String uid() {
        return PreferenceUtil.getValue("uid", RuntimeEnvironment.getApplication());
    }

    protected String sid() {
        return PreferenceUtil.getValue("sid", RuntimeEnvironment.getApplication());
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertTrue("view " + id + " not clickable", v.performClick());
        // ButterKnife's click guard opens again on the next turn of the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lets the list lay out and taps its first row, as a finger would. */
    protected void tapFirstRow(final RecyclerView list) throws Exception {
        waitFor(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        float x = (row.getLeft() + row.getRight()) / 2f;
        float y = (row.getTop() + row.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a pull-to-refresh layout up by 240 px, as a finger would. */
    protected void pullUp(View layout) {
        pull(layout, -240);
    }

    /** Drags a pull-to-refresh layout by dy px from its middle, down when dy is positive. */
    protected void pull(View layout, int dy) {
        shadowOf(Looper.getMainLooper()).idle();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 4f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a toast with this text. */
    protected void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }
}
