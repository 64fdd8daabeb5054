/*
 * These tests drive the common-route, home-address, feedback and help screens under Robolectric
 * against the per-test server from ScreenTestBase, and each test starts signed in with a freshly
 * registered account. Forms are filled with type and click. The place picker is answered through
 * pickPlace instead of being opened. Because replies arrive on the main looper, the tests wait on
 * toasts or list counts rather than asserting at once. Outcomes are checked on screen and also by
 * asking the server directly through ApiClient.service, using the stored uid and sid.
 */
package net.galtenex.kkkc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import net.galtenex.kkkc.activity.AboutActivity;
import net.galtenex.kkkc.activity.AddressCommonAty;
import net.galtenex.kkkc.activity.CommonPathAddAty;
import net.galtenex.kkkc.activity.CommonPathAty;
import net.galtenex.kkkc.activity.DriverRecruitActivity;
import net.galtenex.kkkc.activity.FeedbackActivity;
import net.galtenex.kkkc.activity.SelectAddressActivity;
import net.galtenex.kkkc.activity.SfcPublishActivity;
import net.galtenex.kkkc.model.entity.User;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Common routes, the home address, feedback and the help pages.
 */
public class RoutesTest extends ScreenTestBase {

    /**
     * This has eleven digits. The feedback test drops the last one to get a ten-digit number that
     * must be rejected.
     */
    private static final String PHONE = "13912345678";

    /**
     * JUnit runs the superclass's startServer before this method, so the server is already up and
     * the base URL set before registering. logIn stores the uid and sid that the screens and
     * uid()/sid() read.
     */
    @Before
    public void signIn() throws Exception {
        register(PHONE, "abc123", "小王");
        logIn(PHONE, "abc123");
    }

    @Test
    public void aRouteIsAddedListedOpensPublishingAndIsDeleted() throws Exception {
        final CommonPathAddAty add = Robolectric.buildActivity(CommonPathAddAty.class).setup().get();
        // Each missing part stops the save with its message.
        click(add, R.id.common_path_add_commit);
        assertEquals("请选择出发地", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.common_path_add_custom).performClick();
        type(add, R.id.common_path_add_des, "健身房");
        pickPlace(add, R.id.common_path_add_start, "深圳北站", 22.6096, 114.0295);
        click(add, R.id.common_path_add_commit);
        assertEquals("请选择目的地", ShadowToast.getTextOfLatestToast());
        pickPlace(add, R.id.common_path_add_end, "世界之窗", 22.5364, 113.9735);
        click(add, R.id.common_path_add_commit);
        assertEquals("请选择出发时间", ShadowToast.getTextOfLatestToast());
        // No dialog has appeared, so none of the three rejected commits sent a request.
        assertNull(ShadowDialog.getLatestDialog());

        click(add, R.id.common_path_add_time);
        // The time picker's NumberPickers are found by their tags "hour" and "minute" in the
        // dialog's window.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) picker.getWindow().getDecorView().findViewWithTag("hour")).setValue(8);
        ((NumberPicker) picker.getWindow().getDecorView().findViewWithTag("minute")).setValue(30);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The label carries a prefix before the time, so only its end is compared; it is polled in
        // case it updates on a later looper turn.
        waitFor(() -> text(add, R.id.common_path_add_time_tv).endsWith(" 08:30"));
        click(add, R.id.common_path_add_commit);
        waitForToast("添加成功！");
        // A successful save closes the add screen.
        assertTrue(add.isFinishing());

        // A new list screen loads its routes from the server, so the row count must be waited for.
        CommonPathAty list = Robolectric.buildActivity(CommonPathAty.class).setup().get();
        final ListView rows = (ListView) list.findViewById(R.id.swipemenulistview);
        waitFor(() -> rows.getAdapter().getCount() == 1);
        // getView builds a fresh row. Child 0 holds the route's texts and child 1 the swipe menu
        // used further down.
        ViewGroup row = (ViewGroup) rows.getAdapter().getView(0, null, rows);
        View content = row.getChildAt(0);
        assertEquals("健身房", ((TextView) content.findViewById(R.id.commit_path_item_des)).getText().toString());
        assertEquals("08:30", ((TextView) content.findViewById(R.id.commit_path_item_time)).getText().toString());
        assertEquals("深圳北站", ((TextView) content.findViewById(R.id.commit_path_item_startadd)).getText().toString());
        assertEquals("世界之窗", ((TextView) content.findViewById(R.id.commit_path_item_endadd)).getText().toString());

        // A row opens publishing filled from the route.
        rows.performItemClick(row, 0, 0);
        Intent publish = shadowOf(list).getNextStartedActivity();
        assertEquals(SfcPublishActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals(3, publish.getIntExtra("isflag", 0));
        assertEquals("08:30", publish.getStringExtra("Time"));
        assertEquals("深圳北站", publish.getStringExtra("Startaddress"));
        assertEquals("世界之窗", publish.getStringExtra("Endaddress"));
        // The start latitude and end longitude come from the two pickPlace calls: 22.6096 from the
        // start and 113.9735 from the end, compared within 1e-6.
        assertEquals(22.6096, publish.getDoubleExtra("startLat", 0), 1e-6);
        assertEquals(113.9735, publish.getDoubleExtra("endLon", 0), 1e-6);

        // The swipe menu's delete item asks first; its confirm button deletes.
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        // On this dialog the negative button is the one that confirms the deletion.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitForToast("删除成功");
        assertEquals(0, rows.getAdapter().getCount());
        // The server's own list must be empty too, not just the adapter.
        assertTrue(ApiClient.service.distance(uid(), sid()).execute().body().getData().isEmpty());
    }

    @Test
    public void twoRoutesDeletedBeforeEitherReplyBothLeaveTheList() throws Exception {
        // Both routes are created straight through the API, bypassing the add form, with the same
        // places and different names.
        for (String name : new String[] {"健身房", "游泳馆"}) {
            ApiClient.service.distance(uid(), sid(), "{\"lat\":22.6096,\"lon\":114.0295,\"building\":\"深圳北站\"}",
                    "{\"lat\":22.5364,\"lon\":113.9735,\"building\":\"世界之窗\"}", "2", name, "30600").execute();
        }
        CommonPathAty list = Robolectric.buildActivity(CommonPathAty.class).setup().get();
        final ListView rows = (ListView) list.findViewById(R.id.swipemenulistview);
        waitFor(() -> rows.getAdapter().getCount() == 2);
        // Nothing idles the main looper between the two deletes. The adapter therefore still holds
        // both rows when index 1 is built, and the second request goes out before the first reply
        // is handled.
        for (int i = 0; i < 2; i++) {
            ViewGroup row = (ViewGroup) rows.getAdapter().getView(i, null, rows);
            ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        }
        // Both rows must be gone once the replies are handled.
        waitFor(() -> rows.getAdapter().getCount() == 0);
    }

    @Test
    public void theHomeAddressIsSetThroughTheSearchAndClearedByALongPress() throws Exception {
        AddressCommonAty address = Robolectric.buildActivity(AddressCommonAty.class).setup().get();
        TextView home = (TextView) address.findViewById(R.id.common_address_home);
        // The hint shows while no home address is set.
        assertEquals("请设置家的地址", home.getHint().toString());

        click(address, R.id.common_home);
        ShadowActivity.IntentForResult search = startedForResult(address);
        // Only the result log was drained by startedForResult. Clearing the plain starts too keeps
        // this search from being found later by the check that the long press opens nothing.
        shadowOf(address).clearNextStartedActivities();
        assertEquals("home", search.intent.getStringExtra("type"));
        // The select screen is built from the exact intent, so it sees the "home" type extra.
        final SelectAddressActivity select = open(search.intent);
        type(select, R.id.et_search, "深圳北站");
        final RecyclerView results = (RecyclerView) select.findViewById(R.id.rv_search);
        waitFor(() -> results.getChildCount() > 0);
        // Typed on, then a row of the old results tapped: the new ones come while the save is
        // pending, and the saved place still returns.
        type(select, R.id.et_search, "世界之窗");
        // A zero-length press is a tap. It lands on a row of the results for the first search
        // while the second search is already under way.
        press(results.getChildAt(0), 0);
        waitFor(select::isFinishing);
        // The select screen's result code and intent are handed back to the address screen by
        // hand, as the system would on finish.
        shadowOf(address).receiveResult(search.intent, shadowOf(select).getResultCode(),
                shadowOf(select).getResultIntent());
        assertEquals("深圳北站", home.getText().toString());
        // The server profile must hold the same building as the screen.
        assertEquals("深圳北站", profile().getHome().getBuilding());

        // A long press asks before clearing, and opens nothing else.
        ShadowDialog.reset();
        // Holding for 1500 ms moves the clock inside press, so the long-press timeout fires before
        // the release.
        press(address.findViewById(R.id.common_home), 1500);
        advance(500);
        // The long press must not also count as a click that opens the search.
        assertNull(shadowOf(address).getNextStartedActivity());
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你确定删除家的地址吗", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitForToast("删除成功！");
        assertEquals("", home.getText().toString());
        // The stored home building in preferences is emptied as well.
        assertEquals("", PreferenceUtil.getValue("home_building", address));
        // On the server, the profile no longer has a home.
        assertNull(profile().getHome());
    }

    @Test
    public void feedbackIsCheckedThenSent() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        type(feedback, R.id.feedback_phone, PHONE);
        click(feedback, R.id.feedback_button);
        // A valid phone number alone is not enough, because the message is checked first.
        assertEquals("请输入反馈信息", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.feedback_edittext, "司机很准时");
        // Ten digits, so the phone check now fails after the message passes.
        type(feedback, R.id.feedback_phone, "1391234567");
        click(feedback, R.id.feedback_button);
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
        // Neither started a request (each request shows the loading dialog first).
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(feedback.isFinishing());

        type(feedback, R.id.feedback_phone, PHONE);
        click(feedback, R.id.feedback_button);
        waitForToast("反馈成功！");
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void eachHelpPageOpensItsAsset() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // These three arrays are read in step: the row at index i opens a page whose web view has
        // id webs[i] and loads pages[i].
        int[] rows = {R.id.layout_about, R.id.layout_bitcar, R.id.layout_menu};
        int[] webs = {R.id.webvieww, R.id.webview_webView, R.id.webview_webView};
        String[] pages = {"payhelp1.html", "payhelp2.html", "payhelp3.html"};
        for (int i = 0; i < rows.length; i++) {
            click(about, rows[i]);
            Activity page = open(shadowOf(about).getNextStartedActivity());
            assertPage(page, webs[i], pages[i]);
        }
        // The feedback row is only checked for which screen it starts.
        click(about, R.id.layout_feedback);
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        // The recruit page is built directly, not reached from the about screen.
        assertPage(Robolectric.buildActivity(DriverRecruitActivity.class).setup().get(),
                R.id.webview_webView, "payhelp.html");
    }

    /** Answers the place picker a row starts, as SelectAddressActivity does. */
    private void pickPlace(Activity a, int row, String name, double lat, double lon) {
        // Only the start for a result is answered. No picker screen is built, and result code 1
        // carries the name, latitude and longitude extras.
        click(a, row);
        // startedForResult drains both start logs, so the next pickPlace does not see this start
        // again.
        ShadowActivity.IntentForResult pick = startedForResult(a);
        assertEquals(SelectAddressActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(a).receiveResult(pick.intent, 1,
                new Intent().putExtra("address", name).putExtra("lat", lat).putExtra("lon", lon));
    }

    /** A finger on the middle of the view for this long. */
    private void press(View view, long millis) {
        // Events go to the parent, so the coordinates are in the parent's space. For example, a
        // view at left 100 with width 200 is pressed at x = 100 + 100 = 200.
        View parent = (View) view.getParent();
        float x = view.getLeft() + view.getWidth() / 2f;
        float y = view.getTop() + view.getHeight() / 2f;
        // The down and up events share this down time, so they form one gesture.
        long down = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // With 0 the release follows at once, giving a plain tap.
        if (millis > 0) {
            advance(millis);
        }
        parent.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    private User.UserBean profile() throws Exception {
        // The profile is fetched fresh from the server each time, so it reflects the latest save
        // or delete.
        return ApiClient.service.profile(uid(), sid()).execute().body().getUser();
    }

    private static void assertPage(Activity page, int web, String asset) throws Exception {
        // Opening the asset throws if it is not packaged, so a missing page fails here before the
        // URL check.
        page.getAssets().open(asset).close();
        assertEquals("file:///android_asset/" + asset,
                shadowOf((WebView) page.findViewById(web)).getLastLoadedUrl());
    }
}
