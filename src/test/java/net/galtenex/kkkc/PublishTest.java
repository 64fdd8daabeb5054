/*
 * Each ride test logs in a fixed account and builds SfcPublishActivity from an intent whose type
 * and isflag extras choose the mode. Fields are filled either through the real address screen or
 * by handing a result intent straight back. Address and city screens are driven by opening the
 * activity the publish screen started, acting on it, then delivering its result with
 * receiveResult. The departure time is set through the dialog's year picker, and what was
 * published is read back from the server's list and detail endpoints. The validation test drives
 * the activity controller step by step, so taps can land before the rest of the lifecycle has run.
 */
package net.galtenex.kkkc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;

import net.galtenex.kkkc.activity.SelectAddressActivity;
import net.galtenex.kkkc.activity.SelectCityActivity;
import net.galtenex.kkkc.activity.SfcPublishActivity;
import net.galtenex.kkkc.model.entity.GetMyListBean;
import net.galtenex.kkkc.model.entity.GetdetailBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.util.Date_Change_Util;
import net.galtenex.kkkc.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Publishing a ride (SfcPublishActivity) with its address search (SelectAddressActivity) and city
 * picker. The location stand-in puts the user at 深圳市民中心.
 */
public class PublishTest extends ScreenTestBase {

    private static final String PHONE = "13800000001";

    /**
     * The same number goes into type and isflag; the tests use 1 for a same-city ride and 2 for a
     * cross-city one. After setup the start field must already read 深圳市民中心, or the test stops
     * here.
     */
    private SfcPublishActivity openPublish(int type) throws Exception {
        register(PHONE, "abc123", "小王");
        logIn(PHONE, "abc123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SfcPublishActivity.class)
                .putExtra("type", type).putExtra("isflag", type);
        SfcPublishActivity a = Robolectric.buildActivity(SfcPublishActivity.class, intent).setup().get();
        assertEquals("深圳市民中心", text(a, R.id.tv_start));
        return a;
    }

    /** Taps an address field, searches the word on the address screen and takes its first row. */
    private void choose(SfcPublishActivity a, int field, String word) throws Exception {
        click(a, field);
        // The address screen is opened for a result, so the request intent is kept for handing the
        // result back to that same request.
        ShadowActivity.IntentForResult started = startedForResult(a);
        SelectAddressActivity search = open(started.intent);
        type(search, R.id.et_search, word);
        tapFirstRow((RecyclerView) search.findViewById(R.id.rv_search));
        assertTrue(search.isFinishing());
        // The finished screen's result is passed back by hand, and that is what fills the tapped
        // field.
        shadowOf(a).receiveResult(started.intent, shadowOf(search).getResultCode(),
                shadowOf(search).getResultIntent());
    }

    private static PopupWindow popup() {
        // The latest popup shown in the application, which is how the seat and message popups are
        // reached.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Sets the open time picker a year ahead and confirms it; returns the time shown. */
    private static long pickNextYear(SfcPublishActivity a) {
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The year column is found by its view tag; adding one year puts the time in the future
        // whatever the clock reads.
        NumberPicker year = (NumberPicker) picker.getWindow().getDecorView().findViewWithTag("year");
        year.setValue(year.getValue() + 1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the confirm click posted, so the time field is
        // updated before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Parses the shown text back to milliseconds and divides by 1000 to get the seconds
        // compared with start_time; for example 5000 ms becomes 5.
        return Date_Change_Util.getStringToDate(text(a, R.id.tv_time)) / 1000;
    }

    private void publish(final SfcPublishActivity a) throws Exception {
        // The publish button must be visible; success then means the screen finishing with the
        // 发布成功 toast.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_publish).getVisibility());
        click(a, R.id.tv_publish);
        waitFor(a::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    private List<GetMyListBean.PinchesBean> myRides() throws Exception {
        // The first page of the user's own rides, with the page number passed as the string 1.
        return ApiClient.service.getmylist(uid(), sid(), "1").execute().body().getPinches();
    }

    @Test
    public void sameCityRideWithBothEndsSearchedIsListedAsMine() throws Exception {
        final SfcPublishActivity a = openPublish(1);
        // A map tap with no place near keeps the start; one beside a place takes its name.
        a.onMapClick(new LatLng(22.50, 114.00));
        waitForToast("未搜索到结果");
        assertEquals("深圳市民中心", text(a, R.id.tv_start));
        // A point beside 深圳北站 replaces the start with that name, which the next line waits for.
        a.onMapClick(new LatLng(22.6097, 114.0296));
        waitFor(() -> "深圳北站".equals(text(a, R.id.tv_start)));
        // Both ends are still chosen through search rows after the map tap.
        choose(a, R.id.tv_start, "深圳北站");
        choose(a, R.id.tv_end, "世界之窗");
        // Choosing the end opens the seat window, and finishing it opens the time picker.
        PopupWindow seats = popup();
        assertTrue(seats.isShowing());
        // Three seats, read back later as seat_num 3.
        seats.getContentView().findViewById(R.id.rb_seat3).performClick();
        seats.getContentView().findViewById(R.id.tv_seat_complete).performClick();
        // Kept so the listed start_time can be compared with the time the screen showed.
        long start = pickNextYear(a);
        publish(a);

        List<GetMyListBean.PinchesBean> rides = myRides();
        assertEquals(1, rides.size());
        assertEquals("深圳北站", rides.get(0).getOrigin().getOrigin_building());
        assertEquals("世界之窗", rides.get(0).getDestination().getDestination_building());
        assertEquals(3, rides.get(0).getSeat_num());
        assertEquals(String.valueOf(start), rides.get(0).getStart_time());
    }

    @Test
    public void crossCityRideCarriesRemarkAndThings() throws Exception {
        // Cross-city mode; the start stays at the location default.
        SfcPublishActivity a = openPublish(2);
        click(a, R.id.tv_end);
        // Hands the address screen's result over directly, with code 1 and address, lat and lon
        // extras, without any search.
        shadowOf(a).receiveResult(startedForResult(a).intent, 1,
                new Intent().putExtra("address", "北京南站").putExtra("lat", 39.8652).putExtra("lon", 116.3786));
        // The seat popup is completed without a pick, keeping its default.
        popup().getContentView().findViewById(R.id.tv_seat_complete).performClick();
        pickNextYear(a);
        // Once the time is set a message popup follows; its remark and options travel with the
        // ride.
        View message = popup().getContentView();
        ((TextView) message.findViewById(R.id.leave_message_etmessage)).setText("有两箱行李");
        // Ticks the option that the list later reports as 大件行李.
        message.findViewById(R.id.cb_provide_two).performClick();
        message.findViewById(R.id.leave_message_moment).performClick();
        message.findViewById(R.id.leave_message_commit).performClick();
        publish(a);

        int id = myRides().get(0).getId();
        GetdetailBean.PincheDetailBean.PincheBean ride = ApiClient.service
                .getdetail(uid(), sid(), id + "").execute().body().getPinche_detail().getPinche();
        // getDid reads back 2, the same number the ride was opened with.
        assertEquals(2, ride.getDid());
        assertEquals("深圳市民中心", ride.getOrigin().getOrigin_building());
        assertEquals("北京南站", ride.getDestination().getDestination_building());
        assertEquals("有两箱行李", ride.getRemark());
        // Things come back as a JSON array string on the cityorder list entry.
        assertEquals("[\"大件行李\"]", ApiClient.service.cityorder(0, "2", "", "", "1", "1")
                .execute().body().getList().get(0).getThing());
    }

    /** A common route publishes its own start, not the location fix that comes after it. */
    @Test
    public void commonRoutePublishesItsPrefilledRoute() throws Exception {
        register(PHONE, "abc123", "小王");
        logIn(PHONE, "abc123");
        // type 0 with isflag 3 opens the route mode, whose extras prefill the time, both addresses
        // and their coordinates, so publishing needs no further input.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SfcPublishActivity.class)
                .putExtra("type", 0).putExtra("isflag", 3).putExtra("Time", "08:30")
                .putExtra("Startaddress", "深圳北站").putExtra("startLat", 22.6096).putExtra("startLon", 114.0295)
                .putExtra("Endaddress", "世界之窗").putExtra("endLat", 22.5364).putExtra("endLon", 113.9735);
        SfcPublishActivity a = Robolectric.buildActivity(SfcPublishActivity.class, intent).setup().get();
        publish(a);
        assertEquals("深圳北站", myRides().get(0).getOrigin().getOrigin_building());
    }

    /**
     * A common route opened before its texts are loaded arrives blank: each missing field stops
     * the publish with its message, and nothing reaches the server.
     */
    @Test
    public void missingFieldsAreRefused() throws Exception {
        register(PHONE, "abc123", "小王");
        logIn(PHONE, "abc123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SfcPublishActivity.class)
                .putExtra("type", 0).putExtra("isflag", 3).putExtra("Time", "")
                .putExtra("Startaddress", "").putExtra("Endaddress", "");
        // Only create has run, so the first tap lands before start and resume.
        ActivityController<SfcPublishActivity> c = Robolectric.buildActivity(SfcPublishActivity.class, intent).create();
        SfcPublishActivity a = c.get();
        // Tapped before the location fix arrives.
        click(a, R.id.tv_publish);
        assertEquals("请选择起点位置", ShadowToast.getTextOfLatestToast());
        // Completing the lifecycle fills the start, so the next refusal is about the end.
        c.start().postCreate(null).resume().visible();
        click(a, R.id.tv_publish);
        assertEquals("请选择终点位置", ShadowToast.getTextOfLatestToast());

        click(a, R.id.tv_end);
        shadowOf(a).receiveResult(startedForResult(a).intent, 1,
                new Intent().putExtra("address", "世界之窗").putExtra("lat", 22.5364).putExtra("lon", 113.9735));
        assertEquals("世界之窗", text(a, R.id.tv_end));
        // Emptying the count field triggers the rider-number check.
        type(a, R.id.tv_number, "");
        click(a, R.id.tv_publish);
        assertEquals("请输入乘车人数", ShadowToast.getTextOfLatestToast());
        // Tapping the seat row puts 1 in the count field.
        click(a, R.id.ll_seat_num);
        assertEquals("1", text(a, R.id.tv_number));
        click(a, R.id.tv_publish);
        assertEquals("请选择出发时间", ShadowToast.getTextOfLatestToast());
        // The picker starts at the current minute, which is not later than now.
        click(a, R.id.ll_time);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(a, R.id.tv_publish);
        assertEquals("出发时间不能早于当前时间", ShadowToast.getTextOfLatestToast());

        // Idling again lets any posted work run before checking that nothing finished and nothing
        // was published.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.isFinishing());
        assertTrue(myRides().isEmpty());
    }

    /**
     * In the route mode the home shortcut, unset, turns the next chosen row into the home site; a
     * word that only another city has finds nothing until that city is picked.
     */
    @Test
    public void searchFindsOnlyTheChosenCityAndSavesHome() throws Exception {
        register(PHONE, "abc123", "小王");
        logIn(PHONE, "abc123");
        // The stored city and the intent's city are both 深圳市.
        PreferenceUtil.setEdit("cityy", "深圳市", RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectAddressActivity.class)
                .putExtra("city", "深圳市").putExtra("type", "sfc");
        ActivityController<SelectAddressActivity> c = Robolectric.buildActivity(SelectAddressActivity.class, intent).setup();
        final SelectAddressActivity s = c.get();
        final RecyclerView list = (RecyclerView) s.findViewById(R.id.rv_search);
        // Tapping the home shortcut while it is unset arms it, so the next chosen row becomes
        // home.
        click(s, R.id.tv_home);

        type(s, R.id.et_search, "北京南站");
        // Waiting for an adapter makes the zero count refer to a finished search, not to a list
        // that has not been filled yet.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getItemCount());

        click(s, R.id.tv_city);
        SelectCityActivity cities = open(shadowOf(s).getNextStartedActivity());
        ListView names = (ListView) cities.findViewById(R.id.select_city_list);
        // Finds the position of 北京市 by scanning the adapter from the top.
        int beijing = 0;
        while (!"北京市".equals(names.getAdapter().getItem(beijing))) {
            beijing++;
        }
        names.performItemClick(null, beijing, beijing);
        assertTrue(cities.isFinishing());
        // Pausing and resuming is what makes the screen show the newly picked city in tv_city.
        c.pause().resume();
        assertEquals("北京市", text(s, R.id.tv_city));

        type(s, R.id.et_search, "北京南");
        // With the shortcut armed, this first row is saved as home and the screen stays open.
        tapFirstRow(list);
        waitForToast("添加成功！");
        assertFalse(s.isFinishing());
        assertEquals("家\n北京南站", text(s, R.id.tv_home));
        // The shortcut's save done, the next row is chosen again.
        type(s, R.id.et_search, "北京西");
        // A second of time passes before the next row is tapped.
        advance(1000);
        tapFirstRow(list);
        assertTrue(s.isFinishing());
        assertEquals("北京西站", shadowOf(s).getResultIntent().getStringExtra("address"));
        // The home saved on the server is the first row, not the one just returned.
        assertEquals("北京南站", ApiClient.service.profile(uid(), sid()).execute().body()
                .getUser().getHome().getBuilding());
    }
}
