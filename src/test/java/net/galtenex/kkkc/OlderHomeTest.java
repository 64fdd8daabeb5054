/*
 * Robolectric tests for the older home screens, each run against the test server that the
 * ScreenTestBase helpers reach through ApiClient. Each test registers and logs in accounts, then
 * publishes rides straight through ApiClient.service with publish. It then builds the screens and
 * checks their lists, the intents they start, their toasts and what the server stored afterwards.
 * uid() and sid() follow the latest logIn, so every service call and every screen acts as whoever
 * logged in last. publish, myRides, row and starts are shared helpers that read that state.
 */
package net.galtenex.kkkc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;

import net.galtenex.kkkc.activity.AboutActivity;
import net.galtenex.kkkc.activity.AboutKKKCActivity;
import net.galtenex.kkkc.activity.Kaka_Long_Ride_Detail;
import net.galtenex.kkkc.activity.MyIngormationAty;
import net.galtenex.kkkc.activity.MyWalletActivity;
import net.galtenex.kkkc.activity.SettingActivity;
import net.galtenex.kkkc.activity.SharingRideActivity;
import net.galtenex.kkkc.activity.introduced_DifferentCity_Line;
import net.galtenex.kkkc.activity.introduced_SameCity_Line;
import net.galtenex.kkkc.activity.kaka_Passage_Circuit_Activity;
import net.galtenex.kkkc.activity.kaka_Same_City_Activity;
import net.galtenex.kkkc.activity.myMessageActivity;
import net.galtenex.kkkc.activity.myOrderActivity;
import net.galtenex.kkkc.activity.search_End;
import net.galtenex.kkkc.activity.wait_Answer_Acitivity;
import net.galtenex.kkkc.model.entity.GetMyListBean;
import net.galtenex.kkkc.model.entity.MyorderlistBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.util.Date_Change_Util;
import net.galtenex.kkkc.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The older home cluster: SharingRideActivity with its menu and my rides, the five ride lists,
 * a ride's detail with its join dialog, same-city publishing and the waiting ride. The location
 * stand-in puts the user at 深圳市民中心.
 */
public class OlderHomeTest extends ScreenTestBase {

    /**
     * Four rides are published: 福田站 in 1 h, 深圳站 in 3 h, 深圳北站 (did 2) in 2 h and 世界之窗 in 1 h. The
     * second account takes 世界之窗 and stays logged in while the screens are checked.
     */
    @Test
    public void menuOpensItsScreensAndEachListShowsItsKindOfRides() throws Exception {
        register("13800000001", "abc123", "乘客");
        register("13800000002", "abc123", "老王");
        logIn("13800000001", "abc123");
        publish("福田站", 22.537520, 114.055720, 1, 3600);
        publish("深圳站", 22.531600, 114.117800, 1, 3 * 3600);
        publish("深圳北站", 22.609600, 114.029500, 2, 2 * 3600);
        String taken = publish("世界之窗", 22.536400, 113.973500, 1, 3600);
        logIn("13800000002", "abc123");
        // The second account takes one seat of 世界之窗 through single. That ride then drops out of
        // the 同城 and 沿途 expectations below.
        assertEquals(1, ApiClient.service.single(uid(), sid(), taken, "1").execute().body().getSucceed());

        SharingRideActivity home = Robolectric.buildActivity(SharingRideActivity.class).setup().get();
        // The side menu is opened before its entries are tapped.
        click(home, R.id.title_bar_left_menu);
        // entries and screens are parallel arrays, so entries[i] must start screens[i]. Adding a
        // menu entry means adding its screen at the same position.
        int[] entries = {R.id.left_avatar, R.id.left_wallet, R.id.left_order, R.id.left_setting,
                R.id.left_problem, R.id.left_contactservice, R.id.title_bar_right_menu,
                R.id.introduce_Same_City_Line, R.id.introduce_Different_City_Line};
        Class<?>[] screens = {MyIngormationAty.class, MyWalletActivity.class, myOrderActivity.class,
                SettingActivity.class, AboutActivity.class, AboutKKKCActivity.class,
                myMessageActivity.class, introduced_SameCity_Line.class, introduced_DifferentCity_Line.class};
        for (int i = 0; i < entries.length; i++) {
            click(home, entries[i]);
            // nextStarted takes the next queued intent from home, so each tap is matched with the
            // screen it started, one at a time.
            assertEquals(screens[i].getName(), nextStarted(home).getComponent().getClassName());
        }
        // One tap on the customer service button asks before calling.
        AboutKKKCActivity about = Robolectric.buildActivity(AboutKKKCActivity.class).setup().get();
        click(about, R.id.btn_kefu);
        // The dialog from the last tap is the newest one, so getLatestDialog picks it up without a
        // reference.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("你确定要直接给客服打电话吗？", ((TextView) ask.findViewById(R.id.tv_message)).getText().toString());

        // 长途 did 2, 顺路 everything, 同城 did 1, 沿途 and 附近 (same-city, soonest first) for
        // drivers: the ride a driver takes already is left out of those.
        int[] icons = {R.id.kaka_Long_Ride, R.id.kaka_Passage_Line, R.id.kaka_Same_City,
                R.id.kaka_Passage_Circuit, R.id.kaka_Neiborhord};
        int[] lists = {R.id.kaka_Long_Ride_LV, R.id.kaka_Passage_Line_LV, R.id.kaka_Same_City_LV,
                R.id.kaka_Passage_Circuit_LV, R.id.kaka_Neiborhord_LV};
        // The expected starts of each list, in row order. 顺路 lists all four rides, newest
        // published first. 附近 puts 福田站 (1 h) before 深圳站 (3 h).
        final String[] starts = {"深圳北站", "世界之窗 深圳北站 深圳站 福田站", "深圳站 福田站",
                "深圳北站 深圳站 福田站", "福田站 深圳站"};
        for (int i = 0; i < icons.length; i++) {
            click(home, icons[i]);
            Activity screen = open(nextStarted(home));
            final ListView list = (ListView) screen.findViewById(lists[i]);
            // i changes in the loop, so the lambda gets an effectively final copy.
            final int n = i;
            // The list loads asynchronously, so waitFor polls until the row starts match the
            // expected order exactly.
            waitFor(() -> starts[n].equals(starts(list)));
            // The row view is built fresh by the adapter, and tapping its Kaka_Long_Ride_LL starts
            // the ride's detail.
            row(list, 0).findViewById(R.id.kaka_Long_Ride_LL).performClick();
            Intent detail = nextStarted(screen);
            assertEquals(Kaka_Long_Ride_Detail.class.getName(), detail.getComponent().getClassName());
            // The detail is keyed by the ride id, passed as a string of digits.
            assertTrue(detail.getStringExtra("id").matches("\\d+"));
        }
    }

    /** A failed load more is asked for again; keys other than back keep their default handling. */
    @Test
    public void myRidesLoadTheFailedPageAgain() throws Exception {
        register("13800000001", "abc123", "乘客");
        logIn("13800000001", "abc123");
        // Eleven rides, starting 1 h to 11 h ahead, so the first page of 10 leaves one for the
        // second page.
        for (int i = 1; i <= 11; i++) {
            publish("福田站", 22.537520, 114.055720, 1, i * 3600);
        }
        SharingRideActivity home = Robolectric.buildActivity(SharingRideActivity.class).setup().get();
        // onKeyDown returns false for a volume key, so the default handling still runs.
        assertFalse(home.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        final ListView list = (ListView) home.findViewById(R.id.ride_Sharing_LV);
        waitFor(() -> list.getAdapter().getCount() == 10);
        String sid = sid();
        // Replacing sid with "expired" makes the next page request fail with 授权过期. The real sid is
        // kept so it can be put back.
        PreferenceUtil.setEdit("sid", "expired", home);
        pullUpMyRides(home);
        waitForToast("授权过期");
        PreferenceUtil.setEdit("sid", sid, home);
        pullUpMyRides(home);
        // A count of 11 shows the retry asked for page 2 again rather than moving past it.
        waitFor(() -> list.getAdapter().getCount() == 11);
    }

    /** Scrolls my rides to their end and pulls up there, as a load more. */
    private void pullUpMyRides(Activity a) {
        // The pull-up only counts as a load more at the end of the content, so the ScrollView is
        // first scrolled by its child's full height.
        ScrollView content = (ScrollView) a.findViewById(R.id.ride_Sharing_SV);
        content.scrollTo(0, content.getChildAt(0).getHeight());
        pullUp(a.findViewById(R.id.MDlayout));
    }

    /**
     * Nine same-city rides for the 同城 and 沿途 lists. Their first page holds 8, so the ninth can
     * only arrive by a load more.
     */
    @Test
    public void aFailedLoadMoreIsAskedForAgainByTheNextPullUp() throws Exception {
        register("13800000001", "abc123", "乘客");
        logIn("13800000001", "abc123");
        for (int i = 0; i < 9; i++) {
            // Start times are 60 s apart (3600, 3660, … 4080), so the rides have distinct times.
            publish("福田站", 22.537520, 114.055720, 1, 3600 + 60 * i);
        }
        Class<?>[] screens = {kaka_Same_City_Activity.class, kaka_Passage_Circuit_Activity.class};
        int[] lists = {R.id.kaka_Same_City_LV, R.id.kaka_Passage_Circuit_LV};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = open(new Intent(RuntimeEnvironment.getApplication(), screens[i]));
            final ListView list = (ListView) screen.findViewById(lists[i]);
            waitFor(() -> list.getAdapter().getCount() == 8);
            ((View) list.getParent().getParent()).scrollTo(0, 1 << 20);
            // With the server stopped, the pull-up's request fails and the screen shows its error
            // toast.
            server.stop();
            // Earlier toasts are cleared so the wait below matches only the failure toast from
            // this pull-up.
            ShadowToast.reset();
            pullUp(screen.findViewById(R.id.MDlayout));
            waitForToast("获取列表失败，请重新获取！");
            server.start();
            // ApiClient is pointed at the restarted server's base URL before the second pull-up.
            ApiClient.setBaseUrl(server.baseUrl());
            pullUp(screen.findViewById(R.id.MDlayout));
            // Nine rows means the page that failed was loaded on the second pull-up.
            waitFor(() -> list.getAdapter().getCount() == 9);
        }
    }

    @Test
    public void joiningARideFromItsDetailMakesAnOrder() throws Exception {
        register("13800000001", "abc123", "乘客");
        register("13800000002", "abc123", "小李");
        String owner = logIn("13800000001", "abc123");
        // The owner's sid is kept, because after the next logIn sid() belongs to the joining
        // account.
        String ownerSid = sid();
        String ride = publish("福田站", 22.537520, 114.055720, 1, 3600);
        logIn("13800000002", "abc123");

        kaka_Same_City_Activity list = Robolectric.buildActivity(kaka_Same_City_Activity.class).setup().get();
        final ListView rows = (ListView) list.findViewById(R.id.kaka_Same_City_LV);
        waitFor(() -> "福田站".equals(starts(rows)));
        row(rows, 0).findViewById(R.id.kaka_Long_Ride_LL).performClick();
        final Kaka_Long_Ride_Detail detail = open(nextStarted(list));
        final MapView map = (MapView) detail.findViewById(R.id.route_map);
        // The detail is ready once its map shows exactly one route overlay.
        waitFor(() -> map.getMap().getRouteOverlays().size() == 1);
        assertEquals("深圳北站", text(detail, R.id.sharing_Ride_Activity_Address_End));

        click(detail, R.id.request_tv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The join dialog is read by child index. Child 3 is the end field, 4 the seat count and 5
        // a row whose child 1 sends. A change to the dialog layout's order breaks these lookups.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        View send = ((ViewGroup) root.getChildAt(5)).getChildAt(1);
        root.getChildAt(3).performClick();
        ShadowActivity.IntentForResult pick = startedForResult(detail);
        assertEquals(search_End.class.getName(), pick.intent.getComponent().getClassName());
        // The end is picked through search_End with request code 2.
        assertEquals(2, pick.requestCode);
        // The picked end comes back as end_Address in the result, as search_End would send it.
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("end_Address", "莲花山公园"));
        assertEquals("终点：莲花山公园", ((TextView) root.getChildAt(3)).getText().toString());

        send.performClick();
        // Sending with an empty seat count only toasts 请输入座位数, so the same send view can be tapped
        // again.
        waitForToast("请输入座位数");
        ((TextView) root.getChildAt(4)).setText("2");
        send.performClick();
        waitForToast("请求同行成功！");

        List<MyorderlistBean.ListBean> orders = ApiClient.service.getmyorder(uid(), sid(), "1")
                .execute().body().getList();
        assertEquals(1, orders.size());
        assertEquals("福田站", orders.get(0).getOrigin().getOrigin_building());
        assertEquals("莲花山公园", orders.get(0).getDestination().getDestination_building());
        // The ride had 3 seats and the join asked for 2, so the owner's ride shows 3 − 2 = 1 seat
        // left.
        assertEquals(1, ApiClient.service.getdetail(owner, ownerSid, ride).execute().body()
                .getPinche_detail().getPinche().getSeat_num());
    }

    @Test
    public void sameCityPublishingStoresTheRideWithItsSeatsAndTime() throws Exception {
        register("13800000001", "abc123", "乘客");
        logIn("13800000001", "abc123");
        final introduced_SameCity_Line form =
                Robolectric.buildActivity(introduced_SameCity_Line.class).setup().get();
        // The form fills its start asynchronously from the location, so the test waits for 深圳市民中心.
        waitFor(() -> "深圳市民中心".equals(text(form, R.id.kuai_pop_start)));
        // A map tap with no place near keeps the start.
        form.onMapClick(new LatLng(22.50, 114.00));
        waitForToast(form.getString(R.string.no_result));
        // Submit checks the destination first. Seats and time are checked only once each earlier
        // field is filled, as the steps below show.
        click(form, R.id.submit);
        assertEquals(form.getString(R.string.destination_not_empty), ShadowToast.getTextOfLatestToast());

        click(form, R.id.kuai_pop_end);
        ShadowActivity.IntentForResult pick = startedForResult(form);
        assertEquals(2, pick.requestCode);
        // The picker is opened as a real search_End, and its result code and intent are handed
        // back to the form.
        search_End search = open(pick.intent);
        type(search, R.id.et_search, "深圳北");
        tapFirstRow((RecyclerView) search.findViewById(R.id.rv_search));
        shadowOf(form).receiveResult(pick.intent, shadowOf(search).getResultCode(),
                shadowOf(search).getResultIntent());
        assertEquals("深圳北站", text(form, R.id.kuai_pop_end));
        // The expected price uses the same service call and introduced_SameCity_Line.convert as
        // the form. The start coordinates are the location's and the end is 深圳北站's.
        final String price = String.valueOf(introduced_SameCity_Line.convert(ApiClient.service
                .getprice("114.057868", "22.543099", "114.0295", "22.6096").execute().body()
                .getPrice().doubleValue()));
        waitFor(() -> price.equals(text(form, R.id.money)));

        click(form, R.id.submit);
        assertEquals(form.getString(R.string.seat_num_not_empty), ShadowToast.getTextOfLatestToast());
        type(form, R.id.people_Number, "3");
        click(form, R.id.submit);
        assertEquals(form.getString(R.string.time_not_empty), ShadowToast.getTextOfLatestToast());
        type(form, R.id.time2, "2030-01-02 10:30");
        click(form, R.id.submit);
        // A successful submit moves on to SharingRideActivity.
        Intent next = nextStarted(form);
        assertEquals(SharingRideActivity.class.getName(), next.getComponent().getClassName());

        List<GetMyListBean.PinchesBean> mine = myRides();
        assertEquals(1, mine.size());
        // The form publishes with did 1.
        assertEquals(1, ApiClient.service.getdetail(uid(), sid(), mine.get(0).getId() + "").execute()
                .body().getPinche_detail().getPinche().getDid());
        assertEquals(3, mine.get(0).getSeat_num());
        // getStringToDate gives milliseconds and the server stores seconds, hence the division by
        // 1000.
        assertEquals(Date_Change_Util.getStringToDate("2030-01-02 10:30") / 1000,
                Long.parseLong(mine.get(0).getStart_time()));
        assertEquals("深圳市民中心", mine.get(0).getOrigin().getOrigin_building());
        assertEquals("深圳北站", mine.get(0).getDestination().getDestination_building());
    }

    @Test
    public void aWaitingRideOpensFromMyRidesAndCanBeDeleted() throws Exception {
        register("13800000001", "abc123", "乘客");
        logIn("13800000001", "abc123");
        String ride = publish("福田站", 22.537520, 114.055720, 1, 3600);

        SharingRideActivity home = Robolectric.buildActivity(SharingRideActivity.class).setup().get();
        final ListView list = (ListView) home.findViewById(R.id.ride_Sharing_LV);
        waitFor(() -> list.getAdapter().getCount() == 1);
        View row = row(list, 0);
        // No one has joined yet, so all 3 published seats remain.
        assertEquals("剩余3座", ((TextView) row.findViewById(R.id.sharing_Ride_Activity_Rest_Number)).getText().toString());
        row.findViewById(R.id.lv_item).performClick();
        Intent open = nextStarted(home);
        // The waiting screen is opened with the ride id as pinche_id.
        assertEquals(ride, open.getStringExtra("pinche_id"));

        final wait_Answer_Acitivity waiting = open(open);
        waitFor(() -> "深圳北站".equals(text(waiting, R.id.wait_end)));
        assertEquals("福田站", text(waiting, R.id.wait_start));
        assertEquals("拼0人  剩余3座", text(waiting, R.id.wait_seat));
        click(waiting, R.id.wait_delete);
        waitForToast("删除成功！");
        // Deleting finishes the waiting screen, and the server list is then empty.
        assertTrue(waiting.isFinishing());
        assertEquals(0, myRides().size());
    }

    /** The logged-in user publishes a 3-seat ride to 深圳北站 (did 1) or 广州南站 (did 2); returns its id. */
    private String publish(String from, double lat, double lon, int did, long inSeconds) throws Exception {
        // The start is in Unix seconds: now plus the offset.
        long start = System.currentTimeMillis() / 1000 + inSeconds;
        // did 2 publishes a ride to 广州南站 and did 1 one to 深圳北站. Both have 3 seats.
        boolean far = did == 2;
        // Coordinates are passed longitude first, then latitude.
        assertEquals(1, ApiClient.service.submit(uid(), sid(), "3", lon + "", lat + "", from,
                far ? "113.2694" : "114.0295", far ? "22.9891" : "22.6096", far ? "广州南站" : "深圳北站",
                start + "", did + "", "", "[]", "0").execute().body().getSucceed());
        // The ride id is taken from the first entry on page 1 of the user's list, which the tests
        // treat as the ride just published.
        return myRides().get(0).getId() + "";
    }

    private List<GetMyListBean.PinchesBean> myRides() throws Exception {
        return ApiClient.service.getmylist(uid(), sid(), "1").execute().body().getPinches();
    }

    private static View row(ListView list, int position) {
        // A null convertView makes the adapter inflate a new row each call, so this reads adapter
        // data even for rows that are off screen.
        return list.getAdapter().getView(position, null, list);
    }

    /** The start of each row, space-separated. */
    private static String starts(ListView list) {
        // Starts are joined with single spaces and no trailing space, for example "深圳站 福田站". An
        // empty list gives "".
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(i == 0 ? "" : " ").append(((TextView) row(list, i)
                    .findViewById(R.id.long_Ride_Activity_Address_Start)).getText());
        }
        return out.toString();
    }
}
