/*
 * Builds ride data by calling the submit endpoint directly as one user, then logs in as a second
 * user and checks the lists DifferentCitiesAty shows for each type extra, along with the
 * invitation popup, sorting, paging and following. The position the lists send comes from
 * preferences written by hereAt. openList waits until the header count has loaded before any row
 * is read. Rows are built by asking the adapter for a fresh view rather than reading on-screen
 * children, so positions outside the visible area can be checked too.
 */
package net.galtenex.kkkc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.galtenex.kkkc.activity.DifferentCitiesAty;
import net.galtenex.kkkc.activity.DriverInfomationAty;
import net.galtenex.kkkc.activity.MyattentionAty;
import net.galtenex.kkkc.model.entity.GetMessageListBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The ride lists (同城 1 / 跨城 2 / 附近 3), taking a ride from them, the rider's page with
 * follow, and the follows list.
 */
public class RidesTest extends ScreenTestBase {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void driverSeesRidesInTheRightListAndTakesOne() throws Exception {
        register("13800000001", "abc12345", "乘客");
        register("13800000002", "abc12345", "老王");
        // Keeps the passenger's logIn result and sid, so their messages can still be read after
        // switching to the driver.
        String passenger = logIn("13800000001", "abc12345");
        String passengerSid = sid();
        // The did argument picks the list: 福田站 with did 2 and 3 seats is what the type 2 list
        // shows as 拼3座, and 广州南站 with did 1 is the only row in type 1. Type 3 shows only 福田站, the
        // start near the point hereAt sets.
        publish("福田站", 22.537520, 114.055720, 3, 2, 3600);
        publish("广州南站", 22.989100, 113.269400, 2, 1, 3600);
        logIn("13800000002", "abc12345");
        hereAt(22.543099, 114.057868);

        DifferentCitiesAty local = openList(1);
        assertEquals(1, rows(local));
        assertEquals("广州南站", startOf(row(local, 0)));
        DifferentCitiesAty nearby = openList(3);
        assertEquals(1, rows(nearby));
        assertEquals("福田站", startOf(row(nearby, 0)));
        DifferentCitiesAty longDistance = openList(2);
        assertEquals("1位司机计划出行", text(longDistance, R.id.different_city_drivernum));
        View ride = row(longDistance, 0);
        assertEquals("拼3座", ((TextView) ride.findViewById(R.id.different_city_pingnum)).getText().toString());

        ride.findViewById(R.id.different_city_commit).performClick();
        View pop = latestPopup().getContentView();
        pop.findViewById(R.id.invitation_commit).performClick();
        // The count is checked before sending: empty, then 4 against the 3 seats left, before 2 is
        // accepted.
        waitForToast("请输入搭载人数");
        ((TextView) pop.findViewById(R.id.invitation_pop_num)).setText("4");
        pop.findViewById(R.id.invitation_commit).performClick();
        waitForToast("搭载人数不能超过剩余座位数");
        ((TextView) pop.findViewById(R.id.invitation_pop_num)).setText("2");
        pop.findViewById(R.id.invitation_commit).performClick();
        waitForToast("发送成功");

        // Read as the passenger, the invitation is one message naming the driver, the route and
        // the count.
        List<GetMessageListBean.MessagesBean> messages = ApiClient.service
                .getmessagelist(passenger, passengerSid, "1", "8").execute().body().getMessages();
        assertEquals(1, messages.size());
        assertTrue(messages.get(0).getContent().startsWith("司机老王想接您的行程（福田站→广州南站），搭载2人"));
        // Taken now: the row shows the invitation under way.
        assertEquals("邀请中。。", ((TextView) row(openList(2), 0)
                .findViewById(R.id.different_city_commit)).getText().toString());
    }

    @Test
    public void sortPopupReordersTheList() throws Exception {
        register("13800000001", "abc12345", "乘客");
        logIn("13800000001", "abc12345");
        // Seats 2, 4 and 3, leaving in 3, 2 and 1 hours: the default order puts 福田站 first, the
        // seat sort 深圳站 with 4 seats, and the time sort 深圳北站, the earliest.
        publish("福田站", 22.537520, 114.055720, 2, 1, 3 * 3600);
        publish("深圳站", 22.531600, 114.117800, 4, 1, 2 * 3600);
        publish("深圳北站", 22.609600, 114.029500, 3, 1, 3600);
        hereAt(22.543099, 114.057868);

        final DifferentCitiesAty list = openList(1);
        assertEquals("福田站", startOf(row(list, 0)));
        pickSort(list, 1);
        assertEquals("按座位数", text(list, R.id.different_city_sort));
        waitFor(() -> "深圳站".equals(startOf(row(list, 0))));
        pickSort(list, 2);
        waitFor(() -> "深圳北站".equals(startOf(row(list, 0))));
    }

    @Test
    public void pullUpAddsTheNextPageAgainAfterAFailureAndANewSortStartsAtPageOne() throws Exception {
        register("13800000001", "abc12345", "乘客");
        logIn("13800000001", "abc12345");
        for (int i = 0; i < 12; i++) {
            // Twelve rides a minute apart; only the last, leaving latest, has 4 seats, so it falls
            // outside the first page of ten yet comes first in the seat sort.
            publish("福田站", 22.537520, 114.055720, i == 11 ? 4 : 2, 1, 3600 + 60 * i);
        }
        final DifferentCitiesAty list = openList(1);
        assertEquals(10, rows(list));
        // With the server stopped the pull-up fails; after a restart the client is pointed at its
        // base URL again before the retry.
        server.stop();
        pullUpToEnd(list);
        waitForToast("获取失败！");
        server.start();
        ApiClient.setBaseUrl(server.baseUrl());
        pullUpToEnd(list);
        // The retry must still add the second page, for 12 rows.
        waitFor(() -> rows(list) == 12);
        pickSort(list, 1);
        // A new sort reloads from page one: back to 10 rows, with the 4-seat ride first.
        waitFor(() -> rows(list) == 10 && "拼4座".equals(((TextView) row(list, 0)
                .findViewById(R.id.different_city_pingnum)).getText().toString()));
    }

    @Test
    public void followThenUnfollowTheRiderChangesTheFollowsList() throws Exception {
        register("13800000001", "abc12345", "乘客");
        register("13800000002", "abc12345", "老王");
        logIn("13800000001", "abc12345");
        publish("福田站", 22.537520, 114.055720, 3, 2, 3600);
        logIn("13800000002", "abc12345");

        final MyattentionAty none = Robolectric.buildActivity(MyattentionAty.class).setup().get();
        // Before any follow, the follows screen shows a zero count and its empty layout.
        waitFor(() -> "我关注的(0)".equals(text(none, R.id.attention_tab_follow))
                && none.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);

        DifferentCitiesAty list = openList(2);
        // A row's avatar opens the rider's page.
        row(list, 0).findViewById(R.id.different_city_avator).performClick();
        final DriverInfomationAty page = open(nextStarted(list));
        waitFor(() -> text(page, R.id.driver_nameAndage).startsWith("乘客"));
        assertEquals("关注", text(page, R.id.attontioninfo));
        click(page, R.id.driver_attention);
        waitForToast("关注成功！");
        assertEquals("已关注", text(page, R.id.attontioninfo));
        // Tapping 已关注 again sends nothing, so the rider stays followed.
        click(page, R.id.driver_attention);

        final MyattentionAty follows = Robolectric.buildActivity(MyattentionAty.class).setup().get();
        final ListView rows = (ListView) follows.findViewById(R.id.attention_list);
        waitFor(() -> "我关注的(1)".equals(text(follows, R.id.attention_tab_follow))
                && rows.getAdapter().getCount() == 1);
        // Builds row 0 straight from the adapter; its ggg button unfollows.
        View followed = rows.getAdapter().getView(0, null, rows);
        assertEquals("乘客", ((TextView) followed.findViewById(R.id.myattention_item_name)).getText().toString());
        followed.findViewById(R.id.ggg).performClick();
        waitForToast("取消关注成功！");
        waitFor(() -> "我关注的(0)".equals(text(follows, R.id.attention_tab_follow))
                && rows.getAdapter().getCount() == 0
                && follows.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
    }

    /** The logged-in user publishes a ride to 广州南站 starting in `inSeconds`. */
    private void publish(String from, double lat, double lon, int seats, int did, long inSeconds)
            throws Exception {
        // The start in whole seconds from now; for example 3600 is one hour ahead.
        long start = System.currentTimeMillis() / 1000 + inSeconds;
        // All arguments go as strings; the start is given longitude first, and the fixed 广州南站
        // destination uses the same lon, lat order.
        assertEquals(1, ApiClient.service.submit(uid(), sid(), seats + "", lon + "", lat + "", from,
                "113.2694", "22.9891", "广州南站", start + "", did + "", "", "[]", "0")
                .execute().body().getSucceed());
    }

    /** The stored position that the lists send. */
    private void hereAt(double lat, double lon) {
        PreferenceUtil.setEdit("lat", lat + "", app);
        PreferenceUtil.setEdit("lon", lon + "", app);
    }

    private DifferentCitiesAty openList(int type) throws Exception {
        // Type 1, 2 or 3 selects the list.
        Intent intent = new Intent(app, DifferentCitiesAty.class).putExtra("type", type);
        final DifferentCitiesAty a = Robolectric.buildActivity(DifferentCitiesAty.class, intent).setup().get();
        // The header ending in 位司机计划出行 shows that the first load has returned, so rows can be
        // counted.
        waitFor(() -> text(a, R.id.different_city_drivernum).endsWith("位司机计划出行"));
        return a;
    }

    private static ListView listOf(Activity a) {
        // The pull-to-refresh wrapper holds the actual ListView, which owns the adapter.
        return ((PullToRefreshListView) a.findViewById(R.id.activity_listview_lst)).getRefreshableView();
    }

    private static int rows(Activity a) {
        return listOf(a).getAdapter().getCount();
    }

    private static View row(Activity a, int position) {
        ListView list = listOf(a);
        // With no recycled view, getView builds a standalone row, so rows off screen can be
        // checked as well.
        return list.getAdapter().getView(position, null, list);
    }

    private static String startOf(View row) {
        return ((TextView) row.findViewById(R.id.different_city_startaddress)).getText().toString();
    }

    private void pullUpToEnd(Activity a) {
        // Selecting the last row first puts the list at its end, where a pull-up asks for the next
        // page.
        listOf(a).setSelection(rows(a) - 1);
        pullUp(a.findViewById(R.id.activity_listview_lst));
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens the sort popup and taps option `position` (0 智能排序, 1 按座位数, 2 出发时间最早). */
    private static void pickSort(Activity a, int position) {
        click(a, R.id.different_city_sort);
        // The option rows sit in the popup's list found by this id.
        ListView options = (ListView) latestPopup().getContentView().findViewById(R.id.gv_mycars_licence_list);
        options.performItemClick(null, position, position);
    }
}
