/*
 * Checks the home screen SharingRideAty under Robolectric against the local server. Each test sets
 * up rides, common routes and login state through ApiClient.service or the account helpers, then
 * opens the screen. It polls until the screen's replies have filled the list and labels. One
 * launch goes through SplashActivity once the guide is marked seen. rowText renders a single list
 * row through the adapter to read one of its fields.
 */
package net.galtenex.kkkc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.galtenex.kkkc.activity.LoginActivity;
import net.galtenex.kkkc.activity.SfcPublishActivity;
import net.galtenex.kkkc.activity.SharingRideAty;
import net.galtenex.kkkc.activity.SplashActivity;
import net.galtenex.kkkc.model.entity.GetMyListBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.concurrent.Callable;

public class HomeTest extends ScreenTestBase {

    @Test
    public void loggedInLaunchShowsTheUserAndMyRides() throws Exception {
        register("13800000001", "secret1", "小明");
        String uid = logIn("13800000001", "secret1");
        // Saves two common routes on the profile: type 0 later fills the home shortcut and type 1
        // the company one, each keeping its own start and end points.
        ApiClient.service.distance(uid, sid(), "{\"lat\":39.90,\"lon\":116.40,\"building\":\"家园小区\"}",
                "{\"lat\":40.05,\"lon\":116.30,\"building\":\"软件园\"}", "0", "回家", "28800").execute();
        ApiClient.service.distance(uid, sid(), "{\"lat\":22.52,\"lon\":113.93,\"building\":\"滨海大厦\"}",
                "{\"lat\":22.61,\"lon\":114.03,\"building\":\"北站\"}", "1", "去公司", "30600").execute();
        // Two rides with did 1 and one with did 2, which the screen counts as 2 and 1.
        publish("西单", "国贸", "1");
        publish("东单", "望京", "1");
        publish("北京南站", "天津站", "2");

        // Marks the first-run guide as seen, so the splash goes on to the home screen.
        PreferenceUtil.setEditB("isFirstRunLead", false, RuntimeEnvironment.getApplication());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves the clock 2.6 s on, past the splash's wait.
        advance(2600);
        Intent launch = nextStarted(splash);
        assertEquals(SharingRideAty.class.getName(), launch.getComponent().getClassName());
        final SharingRideAty home = open(launch);

        // My rides, newest first, and the counts near me.
        final ListView list = (ListView) home.findViewById(R.id.ride_sharing_list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls until the list holds all three rides and the counter and both shortcut
                // labels are filled, since these arrive after the screen opens.
                return list.getAdapter().getCount() == 3 && "2位".equals(text(home, R.id.local_bus_num))
                        && "家园小区".equals(text(home, R.id.ridesharing_common_address_home_startaddress))
                        && "北站".equals(text(home, R.id.ridesharing_common_address_company_endaddress));
            }
        });
        // Newest first: the last ride published is row 0 and the first one is row 2.
        assertEquals("北京南站", rowText(list, 0, R.id.myroute_startaddress));
        assertEquals("国贸", rowText(list, 2, R.id.myroute_endaddress));
        assertEquals("1位", text(home, R.id.long_distance_bus_num));

        // Each common route from the profile fills the publish screen with its own points.
        click(home, R.id.home_common_address);
        Intent publish = nextStarted(home);
        assertEquals(SfcPublishActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("家园小区", publish.getStringExtra("Startaddress"));
        assertEquals("软件园", publish.getStringExtra("Endaddress"));
        assertEquals(3, publish.getIntExtra("isflag", 0));
        // Coordinates come from the route's own points: start latitude 39.90 and end longitude
        // 116.30 of the type 0 route.
        assertEquals(39.90, publish.getDoubleExtra("startLat", 0), 1e-9);
        assertEquals(116.30, publish.getDoubleExtra("endLon", 0), 1e-9);
        click(home, R.id.company_common_address);
        publish = nextStarted(home);
        assertEquals("北站", publish.getStringExtra("Endaddress"));
        // The company shortcut uses the other route: start latitude 22.52 and end longitude
        // 114.03.
        assertEquals(22.52, publish.getDoubleExtra("startLat", 0), 1e-9);
        assertEquals(114.03, publish.getDoubleExtra("endLon", 0), 1e-9);

        // Sharing goes from the popup to the share sheet.
        click(home, R.id.invitation_friends);
        // The invitation opens a popup; the latest one created is taken.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // performClick returns true only when a click listener ran.
        assertTrue(pop.getContentView().findViewById(R.id.tv_weixin).performClick());
        Intent chooser = nextStarted(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent as EXTRA_INTENT.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("咖咖快车"));

        // The profile is stored, so the next launch greets the user.
        assertEquals("小明", PreferenceUtil.getValue("nickname", home));
        // Opening the same intent again builds a new screen that shows the stored nickname at
        // once.
        SharingRideAty again = open(launch);
        assertEquals("小明，您好", text(again, R.id.myuser_name));
        assertEquals("小明", text(again, R.id.left_name));
        // Its requests are still out: finished, it drops their late replies rather than acting
        // on them during the next test.
        again.finish();
    }

    @Test
    public void cancellingARideRemovesIt() throws Exception {
        register("13800000002", "secret2", "小红");
        String uid = logIn("13800000002", "secret2");
        publish("西单", "国贸", "1");
        publish("北京南站", "天津站", "2");
        final SharingRideAty home = Robolectric.buildActivity(SharingRideAty.class).setup().get();
        final ListView list = (ListView) home.findViewById(R.id.ride_sharing_list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 2;
            }
        });
        // No common route yet: neither shortcut row shows.
        assertEquals(View.GONE, home.findViewById(R.id.home_common_address).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.company_common_address).getVisibility());

        // Long-press the older ride (second row) and confirm.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button is the one that confirms the deletion.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitForToast("删除成功");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("北京南站", rowText(list, 0, R.id.myroute_startaddress));

        // The server's own list confirms the ride is gone there too.
        List<GetMyListBean.PinchesBean> left = ApiClient.service.getmylist(uid, sid(), "1").execute()
                .body().getPinches();
        assertEquals(1, left.size());
        assertEquals("北京南站", left.get(0).getOrigin().getOrigin_building());
    }

    @Test
    public void anEndedSessionGoesBackToLogin() throws Exception {
        register("13800000003", "secret3", "小刚");
        String uid = logIn("13800000003", "secret3");
        // Ends the session through the API rather than the settings screen, so the home screen
        // must notice it itself and clear the stored login.
        ApiClient.service.signout(uid, sid()).execute();
        SharingRideAty home = Robolectric.buildActivity(SharingRideAty.class).setup().get();
        Intent login = nextStarted(home);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Login replaces the whole task.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(home.isFinishing());
        assertFalse(PreferenceUtil.getValueB("isLogin", true, home));
        assertEquals("", uid());
    }

    /** Publishes a ride for the logged-in user as SfcPublishActivity does (did 1 same city, 2 long distance). */
    private void publish(String from, String to, String did) throws Exception {
        // Start time one hour ahead, in seconds since the epoch.
        String start = String.valueOf(System.currentTimeMillis() / 1000 + 3600);
        // Asserting succeed 1 makes a failed publish stop the test here rather than in a later
        // list wait.
        assertEquals(1, ApiClient.service.submit(uid(), sid(), "3", "116.37", "39.91", from, "116.46", "39.91", to,
                start, did, "", "[]", "0").execute().body().getSucceed());
    }

    private static String rowText(ListView list, int position, int id) {
        // A null convertView makes the adapter build a fresh row for that position, filled from
        // its data.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
