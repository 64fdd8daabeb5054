/*
 * Robolectric tests for orders and messages, run against the test server through ApiClient.
 * joinRide sets up the common case: one account publishes a ride from 西单 to 国贸 and records its id
 * in driverId, and a second account joins and stays logged in. The tests then open the order and
 * message screens and act on them: boarding, rating, cancelling, answering a message, opening a
 * push notification and paging. Each result is checked through the screen and again through the
 * service.
 */
package net.galtenex.kkkc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.maps2d.MapView;

import net.galtenex.kkkc.activity.DonationAty;
import net.galtenex.kkkc.activity.EvaluateAty;
import net.galtenex.kkkc.activity.LoginActivity;
import net.galtenex.kkkc.activity.MessageDetailActivity;
import net.galtenex.kkkc.activity.OrderDetailedAty;
import net.galtenex.kkkc.activity.myMessageActivity;
import net.galtenex.kkkc.activity.myOrderActivity;
import net.galtenex.kkkc.model.entity.DriverBean;
import net.galtenex.kkkc.model.entity.GetMessageListBean;
import net.galtenex.kkkc.model.entity.MyorderlistBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class OrdersTest extends ScreenTestBase {

    /**
     * The publishing account's user id, set by joinRide or by a test itself. It stays null in
     * tests that never set it.
     */
    private String driverId;

    @Test
    public void aJoinedRideIsBoardedAlightedAndRated() throws Exception {
        // joinRide leaves the joining account logged in, so the screens below show its orders.
        int orderId = joinRide();
        myOrderActivity orders = Robolectric.buildActivity(myOrderActivity.class).setup().get();
        View row = firstRow(orders, R.id.my_order_lv);
        assertEquals("未开始", ((TextView) row.findViewById(R.id.my_Order_Lv_Status)).getText().toString());
        assertEquals("西单", ((TextView) row.findViewById(R.id.sharing_Ride_Activity_Address_Start)).getText().toString());
        row.performClick();
        Intent open = nextStarted(orders);
        assertEquals(orderId, open.getIntExtra("orderId", 0));

        final OrderDetailedAty detail = open(open);
        final MapView map = (MapView) detail.findViewById(R.id.order_detailed_map);
        // The detail is ready only when the button reads 上车 and the route overlay is drawn.
        waitFor(() -> "上车".equals(text(detail, R.id.up)) && map.getMap().getRouteOverlays().size() == 1);
        assertEquals("小王", text(detail, R.id.order_detailed_name));
        click(detail, R.id.up);
        waitFor(() -> "下车".equals(text(detail, R.id.up)));
        // The second tap on the same button, now reading 下车, starts DonationAty and finishes the
        // detail.
        click(detail, R.id.up);
        Intent donation = nextStarted(detail);
        assertEquals(DonationAty.class.getName(), donation.getComponent().getClassName());
        assertEquals(orderId, donation.getIntExtra("orderId", 0));
        assertEquals(Integer.parseInt(driverId), donation.getIntExtra("driver_id", 0));
        assertTrue(detail.isFinishing());

        // The rating screen, with the extras it reads: four stars, a tag and a remark.
        EvaluateAty rate = open(new Intent(RuntimeEnvironment.getApplication(), EvaluateAty.class)
                .putExtra("from", "weizhifu").putExtra("derderId", orderId)
                .putExtra("driver_id", Integer.parseInt(driverId)));
        ((ViewGroup) rate.findViewById(R.id.safeness_insurance_evaluate_xin)).getChildAt(3).performClick();
        // Child 3 of the star group is the fourth star, so the stored average below is 4.0.
        rate.findViewById(R.id.safeness_insurance_evaluate_one).performClick();
        type(rate, R.id.safeness_insurance_evaluate_other, "很准时");
        click(rate, R.id.safeness_insurance_evaluate_commit);
        waitForToast("评价成功");
        assertTrue(rate.isFinishing());
        DriverBean.DataBean driver = ApiClient.service.driver(uid(), sid(), driverId).execute().body().getData();
        assertEquals(4.0, driver.getAvg_point(), 1e-9);
        assertEquals("准时到达", driver.getTag().get(0).getTag());
    }

    @Test
    public void cancellingAnOrderShowsItCancelledInTheList() throws Exception {
        int orderId = joinRide();
        // An order whose details don't load: its cancel button does nothing.
        OrderDetailedAty unknown = open(new Intent(RuntimeEnvironment.getApplication(), OrderDetailedAty.class)
                .putExtra("orderId", orderId + 1));
        // orderId + 1 names no order, so the detail toasts 订单不存在.
        waitForToast("订单不存在");
        // Its details never loaded, so the cancel tap neither finishes the screen nor sends
        // anything.
        click(unknown, R.id.tv_right);
        assertFalse(unknown.isFinishing());

        final myOrderActivity orders = Robolectric.buildActivity(myOrderActivity.class).setup().get();
        firstRow(orders, R.id.my_order_lv).performClick();
        final OrderDetailedAty detail = open(nextStarted(orders));
        // The layout's hidden button already reads 上车: wait for the detail to show it.
        waitFor(() -> detail.findViewById(R.id.up).getVisibility() == View.VISIBLE
                && "上车".equals(text(detail, R.id.up)));
        // Cancelling finishes the detail.
        click(detail, R.id.tv_right);
        waitForToast("取消订单成功");
        assertTrue(detail.isFinishing());
        // The detail's DELETEORDER broadcast reloads the list.
        waitFor(() -> "已取消".equals(((TextView) firstRow(orders, R.id.my_order_lv)
                .findViewById(R.id.my_Order_Lv_Status)).getText().toString()));
        MyorderlistBean.ListBean order = ApiClient.service.getmyorder(uid(), sid(), "1").execute().body().getList().get(0);
        assertEquals(orderId, order.getId());
        // Status 3 is the value the server stores for the order cancelled here.
        assertEquals(3, order.getStatus());
    }

    @Test
    public void agreeingToADriverFromAnUnreadMessageMakesTheOrder() throws Exception {
        register("13900000002", "secret2", "小李");
        String passenger = logIn("13900000002", "secret2");
        // The passenger publishes two rides and the other account joins both, so the passenger
        // gets two messages.
        int ride = publish();
        int refused = publish();
        register("13900000001", "secret1", "小王");
        driverId = logIn("13900000001", "secret1");
        assertEquals(1, ApiClient.service.single(uid(), sid(), ride + "", "1").execute().body().getSucceed());
        assertEquals(1, ApiClient.service.single(uid(), sid(), refused + "", "1").execute().body().getSucceed());
        logIn("13900000002", "secret2");

        // The newest message asks about the second ride: refused. The other one is agreed to.
        myMessageActivity messages = Robolectric.buildActivity(myMessageActivity.class).setup().get();
        View row = firstRow(messages, R.id.kaka_Long_Ride_LV);
        assertEquals("未读", ((TextView) row.findViewById(R.id.status)).getText().toString());
        row.performClick();
        open(nextStarted(messages));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Both buttons are tapped only after no ProgressDialog shows, so the answer follows the
        // detail's own load.
        waitFor(this::loaded);
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitForToast("您拒绝了该笔订单");
        ListView list = (ListView) messages.findViewById(R.id.kaka_Long_Ride_LV);
        // Row 1 is the older message, about the first ride.
        list.getAdapter().getView(1, null, list).performClick();
        MessageDetailActivity detail = open(nextStarted(messages));
        ask = ShadowAlertDialog.getLatestAlertDialog();
        waitFor(this::loaded);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("您同意了该笔订单");
        assertTrue(detail.isFinishing());

        // The server made the order with that driver, and the message is read.
        int orderId = ApiClient.service.getmyorder(uid(), sid(), "1").execute().body().getList().get(0).getId();
        // The new order's first customer is the account that joined, not the passenger.
        assertEquals(Integer.parseInt(driverId), ApiClient.service.orderDetailed(passenger, sid(), orderId + "")
                .execute().body().getPinche_detail().getCustomers().get(0).getUser_id());
        // The message the passenger answered is stored as read (is_readed 1).
        assertEquals(1, messages(passenger).get(0).getIs_readed());
    }

    @Test
    public void anOpenedNotificationOpensTheMessageListOrTheWaitingOrder() throws Exception {
        int orderId = joinRide();
        Application app = RuntimeEnvironment.getApplication();
        // A notification without extras opens nothing.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "新消息"));
        waitFor(() -> true);
        assertNull(shadowOf(app).getNextStartedActivity());
        // A received notification with a title is passed on as a system_message broadcast carrying
        // that title, as the loop below checks.
        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"1\"}")
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "新消息"));
        // type 1 with status 1 opens the message list.
        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"1\",\"order_id\":\"0\",\"status\":\"1\"}"));
        waitFor(() -> true);
        boolean passedOn = false;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            passedOn |= "system_message".equals(i.getAction()) && "新消息".equals(i.getStringExtra("title"));
        }
        assertTrue(passedOn);
        assertEquals(myMessageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Status 4 opens the order with the count-down: the passenger asks the driver to wait.
        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED,
                "{\"type\":\"1\",\"order_id\":\"" + orderId + "\",\"status\":\"4\"}"));
        waitFor(() -> true);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals("receiver", open.getStringExtra("from"));
        final OrderDetailedAty detail = open(open);
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        View choice = pop.getContentView().findViewById(R.id.count_down_commit2);
        assertEquals(View.GONE, choice.getVisibility());
        // The wait choice stays hidden until 10 s have passed.
        advance(10000);
        assertEquals(View.VISIBLE, choice.getVisibility());
        pop.getContentView().findViewById(R.id.count_down_request).performClick();
        waitForToast("请求成功");
        // Another 10 s closes the popup, and the detail's button reads 上车.
        advance(10000);
        assertFalse(pop.isShowing());
        assertEquals("上车", text(detail, R.id.up));
        // The request is checked among the publishing account's messages, so that account logs in
        // again.
        logIn("13900000001", "secret1");
        assertTrue(messages(driverId).get(0).getContent().contains("继续等待"));
    }

    @Test
    public void emptyMessagesAndAnExpiredSession() throws Exception {
        register("13900000002", "secret2", "小李");
        final String uid = logIn("13900000002", "secret2");
        final myMessageActivity messages = Robolectric.buildActivity(myMessageActivity.class).setup().get();
        // With no messages the empty layout is shown.
        waitFor(() -> messages.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);

        // Signing out on the server makes this sid fail the next requests.
        ApiClient.service.signout(uid, sid()).execute();
        Robolectric.buildActivity(myMessageActivity.class).setup();
        waitForToast("授权过期");
        myOrderActivity orders = Robolectric.buildActivity(myOrderActivity.class).setup().get();
        Intent login = nextStarted(orders);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The order screen sends the expired session to LoginActivity, finishes, and leaves uid()
        // empty.
        assertTrue(orders.isFinishing());
        assertEquals("", uid());
    }

    @Test
    public void pullingUpAddsTheNextPageAndPullingDownReloadsTheFirst() throws Exception {
        // One order from joinRide plus ten more joined in the loop gives 11 orders, one more than
        // the first page of 10.
        joinRide();
        for (int i = 0; i < 10; i++) {
            logIn("13900000001", "secret1");
            int ride = publish();
            logIn("13900000002", "secret2");
            ApiClient.service.requestride(uid(), sid(), ride + "", "1", null, null, null, null, null, null).execute();
        }
        myOrderActivity orders = Robolectric.buildActivity(myOrderActivity.class).setup().get();
        ListView list = (ListView) orders.findViewById(R.id.my_order_lv);
        waitFor(() -> list.getChildCount() == 10);
        // A negative dy pulls up from the end and loads page 2, giving 11 rows. A positive dy
        // pulls down from the top and reloads page 1 only, giving 10.
        pullFromItsEnd(list, -400);
        waitFor(() -> list.getAdapter().getCount() == 11 && list.getChildCount() == 11);
        pullFromItsEnd(list, 400);
        waitFor(() -> list.getChildCount() == 10);

        // 小王's eleven join messages: back from an unread one, page 1 again, then page 2 again.
        logIn("13900000001", "secret1");
        // The publishing account has 11 join messages and the message list pages by 8, so page 1
        // shows 8 and page 2 brings it to 11.
        ActivityController<myMessageActivity> screen = Robolectric.buildActivity(myMessageActivity.class).setup();
        ListView messages = (ListView) screen.get().findViewById(R.id.kaka_Long_Ride_LV);
        waitFor(() -> messages.getChildCount() == 8);
        pullFromItsEnd(messages, -400);
        waitFor(() -> messages.getChildCount() == 11);
        messages.getAdapter().getView(0, null, messages).performClick();
        // Coming back to the screen reloads page 1, dropping to 8 rows, and the next pull-up asks
        // for page 2 again.
        screen.pause().stop().restart().resume();
        waitFor(() -> messages.getChildCount() == 8);
        pullFromItsEnd(messages, -400);
        waitFor(() -> messages.getChildCount() == 11);
    }

    /** Scrolls the list to the end it is pulled from and drags its refresh layout by dy pixels. */
    private void pullFromItsEnd(ListView list, int dy) {
        // The list sits inside a ScrollView, two parents up, whose own parent is the refresh
        // layout that gets dragged.
        ScrollView scroll = (ScrollView) list.getParent().getParent();
        // Scrolls to the top for a pull down (dy > 0) and to the bottom for a pull up, since each
        // gesture only counts at that end.
        scroll.scrollTo(0, dy > 0 ? 0 : scroll.getChildAt(0).getHeight());
        pull((View) scroll.getParent(), dy);
    }

    /** 小王 publishes a ride and 小李 joins it, staying logged in; returns the order id. */
    private int joinRide() throws Exception {
        register("13900000001", "secret1", "小王");
        driverId = logIn("13900000001", "secret1");
        int ride = publish();
        register("13900000002", "secret2", "小李");
        logIn("13900000002", "secret2");
        // Joins one seat with all the optional fields null.
        assertEquals(1, ApiClient.service.requestride(uid(), sid(), ride + "", "1", null, null, null, null, null, null)
                .execute().body().getSucceed());
        return ApiClient.service.getmyorder(uid(), sid(), "1").execute().body().getList().get(0).getId();
    }

    /** Publishes a same-city ride for the logged-in user as SfcPublishActivity does; returns its id. */
    private int publish() throws Exception {
        // The start is an hour ahead, in Unix seconds.
        String start = String.valueOf(System.currentTimeMillis() / 1000 + 3600);
        // Every call publishes the same 3-seat did 1 ride from 西单 to 国贸.
        assertEquals(1, ApiClient.service.submit(uid(), sid(), "3", "116.37", "39.91", "西单", "116.46", "39.91", "国贸",
                start, "1", "", "[]", "0").execute().body().getSucceed());
        // The first ride on page 1 is taken as the one just published.
        return ApiClient.service.getmylist(uid(), sid(), "1").execute().body().getPinches().get(0).getId();
    }

    /** Waits for the list to load and returns its first row. */
    private View firstRow(android.app.Activity a, int listId) throws Exception {
        final ListView list = (ListView) a.findViewById(listId);
        // Polls until the adapter holds a row, then builds row 0 fresh from the adapter.
        waitFor(() -> list.getAdapter().getCount() > 0);
        return list.getAdapter().getView(0, null, list);
    }

    /** No request's loading dialog is up. */
    private boolean loaded() {
        // Every shown dialog is checked. A showing ProgressDialog means a request is still
        // loading.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog && d.isShowing()) {
                return false;
            }
        }
        return true;
    }

    private List<GetMessageListBean.MessagesBean> messages(String user) throws Exception {
        // Reads page 1 with 8 per page, using the current sid() even when user names another
        // account.
        return ApiClient.service.getmessagelist(user, sid(), "1", "8").execute().body().getMessages();
    }

    private static Intent push(String action, String extras) {
        // extras is the JSON string that the notification handler reads from EXTRA_EXTRA.
        return new Intent(action).putExtra(JPushInterface.EXTRA_EXTRA, extras);
    }
}
