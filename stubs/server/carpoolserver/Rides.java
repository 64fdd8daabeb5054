/*
 * Stand-in for the carpool app's own server: the car/* endpoints (rides, orders, ratings) and
 * message/*. Written from the app's callers.
 */
package carpoolserver;

import carpoolserver.CarpoolServer.Api;
import carpoolserver.CarpoolServer.Fail;
import carpoolserver.CarpoolServer.Req;
import carpoolserver.Store.Message;
import carpoolserver.Store.Order;
import carpoolserver.Store.Place;
import carpoolserver.Store.Rating;
import carpoolserver.Store.Ride;
import carpoolserver.Store.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A ride belongs to the passenger who published it. A driver asks to take it
 * (driver-rob-single), the owner answers (passenger-suggest); other passengers can join it
 * (join-pinche), with the owner as the driver of their order. Each order has one passenger and
 * one driver.
 */
final class Rides {

    private Rides() {
    }

    static void register(Map<String, Api> m) {
        m.put("car/publish-pinche", Rides::publish);
        m.put("car/pinche-list", Rides::pincheList);
        m.put("car/my-pinche-list", Rides::myPincheList);
        m.put("car/pinche-detail", Rides::pincheDetail);
        m.put("car/join-pinche", Rides::join);
        m.put("car/driver-rob-single", Rides::rob);
        m.put("car/passenger-suggest", Rides::suggest);
        m.put("car/cancel-trip", r -> endRide(r, false));
        m.put("car/del-pinche", r -> endRide(r, true));
        m.put("car/city-order", Rides::cityOrder);
        m.put("car/gujia-pinche", Rides::price);
        m.put("car/order-list", Rides::orderList);
        m.put("car/order-details", Rides::orderDetails);
        m.put("car/passenger-vehicle", Rides::vehicle);
        m.put("car/passenger-cancel-order", Rides::cancelOrder);
        m.put("car/continue-await", Rides::await);
        m.put("car/passenger-reply-driver", Rides::reply);
        m.put("message/all", Rides::messages);
        m.put("message/read", Rides::read);
    }

    // ---- rides ----

    private static Place place(Req r, String prefix) {
        double lat = r.needDouble(prefix + "_lat");
        double lon = r.needDouble(prefix + "_lon");
        if (Math.abs(lat) > 90 || Math.abs(lon) > 180) {
            throw new Fail("坐标不正确");
        }
        return new Place(lat, lon, r.need(prefix + "_building"));
    }

    /** A JSON array of strings from a field; absent or empty gives "[]". */
    private static List<String> stringArray(Req r, String key) {
        List<String> out = new ArrayList<>();
        if (!r.has(key)) {
            return out;
        }
        try {
            for (JsonElement e : new JsonParser().parse(r.str(key)).getAsJsonArray()) {
                out.add(e.getAsString());
            }
        } catch (RuntimeException e) {
            throw new Fail("参数 " + key + " 不正确");
        }
        return out;
    }

    private static JsonObject publish(Req r) {
        User u = r.auth();
        int seats = r.needInt("seat_num");
        if (seats < 1 || seats > 10) {
            throw new Fail("座位数不正确");
        }
        Place origin = place(r, "origin");
        Place destination = place(r, "destination");
        long start = r.needLong("start_time");
        if (start <= 0) {
            throw new Fail("参数 start_time 不正确");
        }
        int did = r.needInt("did");
        if (did < 0 || did > 2) {
            throw new Fail("参数 did 不正确");
        }
        JsonArray thing = new JsonArray();
        for (String s : stringArray(r, "thing")) {
            thing.add(s);
        }
        Ride ride = new Ride();
        ride.id = r.st.newId("ride");
        ride.owner = u.id;
        ride.did = did;
        ride.seatNum = seats;
        ride.maxNum = seats;
        ride.delayType = r.optInt("delay_type", 0);
        ride.origin = origin;
        ride.destination = destination;
        ride.startTime = start;
        ride.createdAt = Store.now();
        ride.remark = r.str("remark") == null ? "" : r.str("remark");
        ride.thing = thing.toString();
        r.st.rides.put(ride.id, ride);
        JsonObject o = CarpoolServer.ok();
        o.addProperty("pinche_id", ride.id);
        return o;
    }

    /** A ride not taken by a driver yet: no pending or agreed invitation. */
    private static boolean free(Ride ride) {
        return ride.invitation != 1 && ride.invitation != 2;
    }

    /**
     * Open rides, newest first. did picks 1 same-city or 2 long-distance; is_driver=1 leaves out
     * rides a driver already takes; nearby=1 keeps same-city rides, soonest first.
     */
    private static JsonObject pincheList(Req r) {
        int size = r.optInt("countcount", 8);
        int page = r.optInt("by_no", 1);
        Integer did = r.has("did") ? r.needInt("did") : null;
        boolean forDrivers = "1".equals(trim(r.str("is_driver")));
        final boolean nearby = "1".equals(trim(r.str("nearby")));
        List<Ride> all = new ArrayList<>();
        for (Ride ride : r.st.rides.values()) {
            if (Store.open(ride) && (did == null || ride.did == did) && (!forDrivers || free(ride))
                    && (!nearby || ride.did != 2)) {
                all.add(ride);
            }
        }
        all.sort(new Comparator<Ride>() {
            @Override
            public int compare(Ride a, Ride b) {
                return nearby ? Long.compare(a.startTime, b.startTime) : Integer.compare(b.id, a.id);
            }
        });
        JsonArray list = new JsonArray();
        for (Ride ride : Accounts.page(all, page, size)) {
            JsonObject p = new JsonObject();
            p.addProperty("id", ride.id);
            p.addProperty("start_time", ride.startTime);
            p.addProperty("seat_num", ride.seatNum);
            p.addProperty("max_num", ride.maxNum);
            p.addProperty("did", ride.did);
            p.add("origin", Accounts.placeJson("origin", ride.origin, true));
            p.add("destination", Accounts.placeJson("destination", ride.destination, true));
            p.addProperty("remark", ride.remark);
            p.addProperty("thing", ride.thing);
            list.add(p);
        }
        JsonObject o = CarpoolServer.ok();
        o.add("pinches", list);
        return o;
    }

    private static String trim(String s) {
        return s == null ? null : s.trim();
    }

    /** The caller's rides that are neither cancelled nor deleted, newest first. */
    private static JsonObject myPincheList(Req r) {
        User u = r.auth();
        List<Ride> all = new ArrayList<>();
        for (Ride ride : r.st.rides.values()) {
            if (ride.owner == u.id && !ride.deleted && ride.status != 3) {
                all.add(ride);
            }
        }
        Collections.reverse(all);
        JsonArray list = new JsonArray();
        for (Ride ride : Accounts.page(all, r.optInt("by_no", 1), 10)) {
            JsonObject p = new JsonObject();
            p.addProperty("id", ride.id);
            p.addProperty("start_time", String.valueOf(ride.startTime));
            p.addProperty("max_num", ride.maxNum);
            p.addProperty("seat_num", ride.seatNum);
            p.addProperty("did", ride.did);
            p.addProperty("status", ride.status);
            p.addProperty("invitation", ride.invitation);
            p.add("origin", Accounts.placeJson("origin", ride.origin, true));
            p.add("destination", Accounts.placeJson("destination", ride.destination, true));
            list.add(p);
        }
        JsonObject o = CarpoolServer.ok();
        o.add("pinches", list);
        return o;
    }

    private static Ride ride(Req r) {
        Ride ride = r.st.rides.get(r.needInt("pinche_id"));
        if (ride == null || ride.deleted) {
            throw new Fail("行程不存在");
        }
        return ride;
    }

    private static JsonObject pincheDetail(Req r) {
        r.auth();
        Ride ride = ride(r);
        User owner = r.st.users.get(ride.owner);
        JsonObject emp = new JsonObject();
        emp.addProperty("id", owner.id);
        emp.addProperty("user_group", 1);
        emp.addProperty("nickname", owner.nickname);
        emp.addProperty("mobile_phone", owner.phone);
        emp.addProperty("gender", owner.gender);
        emp.add("avatar", Accounts.avatarJson(r, owner));
        emp.addProperty("comment_goodrate", Accounts.goodRate(owner));
        emp.addProperty("comment_count", owner.ratings.size());
        emp.addProperty("joined_at", String.valueOf(owner.joinedAt));
        double km = Store.km(ride.origin, ride.destination);
        JsonObject p = new JsonObject();
        p.addProperty("id", ride.id);
        p.addProperty("created_at", ride.createdAt);
        p.addProperty("current_num", ride.maxNum - ride.seatNum);
        p.addProperty("did", ride.did);
        p.add("employer_info", emp);
        p.addProperty("is_start", ride.status >= 1 ? 1 : 0);
        p.addProperty("max_num", ride.maxNum);
        p.addProperty("seat_num", ride.seatNum);
        p.add("origin", Accounts.placeJson("origin", ride.origin, true));
        p.add("destination", Accounts.placeJson("destination", ride.destination, true));
        p.addProperty("price", String.valueOf(Store.price(ride.origin, ride.destination)));
        p.addProperty("remark", ride.remark);
        p.addProperty("road", String.format(Locale.US, "%.1f公里", km));
        p.addProperty("start_time", ride.startTime);
        p.addProperty("still_time", Math.max(0, ride.startTime - Store.now()));
        p.addProperty("thing", ride.thing);
        p.addProperty("delay_type", ride.delayType);
        p.addProperty("status", ride.status);
        p.addProperty("invitation", ride.invitation);
        JsonObject detail = new JsonObject();
        detail.add("pinche", p);
        JsonObject o = CarpoolServer.ok();
        o.add("pinche_detail", detail);
        return o;
    }

    private static String route(Ride ride) {
        return ride.origin.building + "→" + ride.destination.building;
    }

    private static Order newOrder(Req r, Ride ride, int passenger, int driver, int num, Place from, Place to) {
        Order o = new Order();
        o.id = r.st.newId("order");
        o.rideId = ride.id;
        o.passenger = passenger;
        o.driver = driver;
        o.num = num;
        o.origin = from;
        o.destination = to;
        o.price = Store.round1(Store.price(from, to) * num);
        o.createdAt = Store.now();
        ride.seatNum -= num;
        r.st.orders.put(o.id, o);
        return o;
    }

    /** The caller joins another user's ride for num seats; the ride's owner drives. */
    private static JsonObject join(Req r) {
        User u = r.auth();
        Ride ride = ride(r);
        int num = r.needInt("num");
        if (ride.owner == u.id) {
            throw new Fail("不能加入自己发布的行程");
        }
        if (!Store.open(ride)) {
            throw new Fail("该行程已不能加入");
        }
        if (num < 1 || num > ride.seatNum) {
            throw new Fail("剩余座位不足");
        }
        for (Order o : r.st.orders.values()) {
            if (o.rideId == ride.id && o.passenger == u.id && (o.status == 0 || o.status == 1)) {
                throw new Fail("您已加入该行程");
            }
        }
        Place from = ride.origin;
        Place to = ride.destination;
        if (r.has("starting_lat") && r.has("starting_lon")) {
            from = new Place(r.needDouble("starting_lat"), r.needDouble("starting_lon"),
                    r.has("s_address") ? r.str("s_address") : ride.origin.building);
        }
        if (r.has("destination_lat") && r.has("destination_lon")) {
            to = new Place(r.needDouble("destination_lat"), r.needDouble("destination_lon"),
                    r.has("x_address") ? r.str("x_address") : ride.destination.building);
        }
        Order o = newOrder(r, ride, u.id, ride.owner, num, from, to);
        r.st.message(ride.owner, u.nickname + "加入了您的行程（" + route(ride) + "），" + num + "人,订单ID:" + o.id
                + ",顺风车ID:" + ride.id, ride.id, ride.owner, u.id, o.id);
        JsonObject ans = CarpoolServer.ok();
        ans.addProperty("order_id", o.id);
        return ans;
    }

    /** A driver asks to take a passenger's ride for `number` people: invitation 1. */
    private static JsonObject rob(Req r) {
        User u = r.auth();
        Ride ride = ride(r);
        int number = r.needInt("number");
        if (ride.owner == u.id) {
            throw new Fail("不能接自己发布的行程");
        }
        if (!Store.open(ride)) {
            throw new Fail("该行程已不能接单");
        }
        if (ride.invitation == 1) {
            throw new Fail("该行程正在等待乘客确认");
        }
        if (ride.invitation == 2) {
            throw new Fail("该行程已有司机接单");
        }
        if (number < 1 || number > ride.seatNum) {
            throw new Fail("搭载人数不能超过剩余座位数");
        }
        ride.invitation = 1;
        ride.pendingDriver = u.id;
        ride.pendingNum = number;
        r.st.message(ride.owner, "司机" + u.nickname + "想接您的行程（" + route(ride) + "），搭载" + number
                + "人，请确认,顺风车ID:" + ride.id, ride.id, u.id, ride.owner, 0);
        return CarpoolServer.ok();
    }

    /** The ride's owner answers the driver: response_code 1 agrees (an order is made), 0 refuses. */
    private static JsonObject suggest(Req r) {
        User u = r.auth();
        Ride ride = ride(r);
        if (ride.owner != u.id) {
            throw new Fail("无权操作该行程");
        }
        if (ride.invitation != 1) {
            throw new Fail("没有待确认的司机");
        }
        if (r.has("dirver_id") && r.needInt("dirver_id") != ride.pendingDriver) {
            throw new Fail("司机信息不符");
        }
        if (r.has("passenger_id") && r.needInt("passenger_id") != u.id) {
            throw new Fail("乘客信息不符");
        }
        String code = r.need("response_code");
        int driver = ride.pendingDriver;
        ride.pendingDriver = 0;
        if ("1".equals(code)) {
            if (ride.pendingNum > ride.seatNum || !Store.open(ride)) {
                ride.invitation = 0;
                throw new Fail("剩余座位不足");
            }
            Order o = newOrder(r, ride, u.id, driver, ride.pendingNum, ride.origin, ride.destination);
            ride.invitation = 2;
            r.st.message(driver, "乘客" + u.nickname + "同意了您的接单（" + route(ride) + "）,订单ID:" + o.id
                    + ",顺风车ID:" + ride.id, ride.id, driver, u.id, o.id);
            JsonObject ans = CarpoolServer.ok();
            ans.addProperty("order_id", o.id);
            return ans;
        } else if ("0".equals(code)) {
            ride.invitation = 3;
            r.st.message(driver, "乘客" + u.nickname + "拒绝了您的接单（" + route(ride) + "）,顺风车ID:" + ride.id,
                    ride.id, driver, u.id, 0);
            return CarpoolServer.ok();
        }
        ride.pendingDriver = driver;
        throw new Fail("参数 response_code 不正确");
    }

    /** The other party of an order, seen from user id. */
    private static int other(Order o, int id) {
        return o.passenger == id ? o.driver : o.passenger;
    }

    /** cancel-trip and del-pinche: the owner ends a ride that is not under way. */
    private static JsonObject endRide(Req r, boolean delete) {
        User u = r.auth();
        Ride ride = ride(r);
        if (ride.owner != u.id) {
            throw new Fail("无权操作该行程");
        }
        for (Order o : r.st.orders.values()) {
            if (o.rideId == ride.id && o.status == 1) {
                throw new Fail("行程进行中，无法取消");
            }
        }
        for (Order o : r.st.orders.values()) {
            if (o.rideId == ride.id && o.status == 0) {
                o.status = 3;
                o.ckStat = 4;
                r.st.message(other(o, u.id), u.nickname + "取消了行程（" + route(ride) + "），订单已取消,订单ID:" + o.id
                        + ",顺风车ID:" + ride.id, ride.id, o.driver, o.passenger, o.id);
            }
        }
        if (ride.invitation == 1) {
            r.st.message(ride.pendingDriver, "乘客" + u.nickname + "取消了行程（" + route(ride) + "）,顺风车ID:" + ride.id,
                    ride.id, ride.pendingDriver, u.id, 0);
            ride.invitation = 0;
            ride.pendingDriver = 0;
        }
        if (ride.status != 2) {
            ride.status = 3;
        }
        ride.deleted = delete;
        return CarpoolServer.ok();
    }

    /**
     * Open rides for the list screens: did 1 same-city, 2 long-distance, 3 within NEARBY_KM of
     * lat/lng. order 1 = soonest start, 2 = most seats, otherwise nearest (or soonest without a
     * position). count is the number of matching rides.
     */
    private static JsonObject cityOrder(Req r) {
        int did = r.optInt("did", 0);
        boolean forDrivers = "1".equals(trim(r.str("is_driver")));
        Place here = null;
        try {
            if (r.has("lat") && r.has("lng")) {
                double lat = Double.parseDouble(r.str("lat").trim());
                double lon = Double.parseDouble(r.str("lng").trim());
                if (lat != 0 || lon != 0) {
                    here = new Place(lat, lon, null);
                }
            }
        } catch (NumberFormatException ignored) {
            // no usable position
        }
        List<Ride> all = new ArrayList<>();
        for (Ride ride : r.st.rides.values()) {
            if (!Store.open(ride) || forDrivers && !free(ride)) {
                continue;
            }
            boolean match = did == 1 ? ride.did != 2 : did == 2 ? ride.did == 2
                    : did != 3 || here != null && Store.km(here, ride.origin) <= Store.NEARBY_KM;
            if (match) {
                all.add(ride);
            }
        }
        final String order = trim(r.str("order"));
        final Place at = here;
        all.sort(new Comparator<Ride>() {
            @Override
            public int compare(Ride a, Ride b) {
                if ("2".equals(order)) {
                    return Integer.compare(b.seatNum, a.seatNum);
                }
                if (!"1".equals(order) && at != null) {
                    return Double.compare(Store.km(at, a.origin), Store.km(at, b.origin));
                }
                return Long.compare(a.startTime, b.startTime);
            }
        });
        JsonArray list = new JsonArray();
        for (Ride ride : Accounts.page(all, r.optInt("page", 1), 10)) {
            User owner = r.st.users.get(ride.owner);
            JsonObject p = new JsonObject();
            p.addProperty("id", ride.id);
            p.addProperty("user_id", owner.id);
            p.addProperty("avatar", r.avatar(owner));
            p.addProperty("nickname", owner.nickname);
            p.addProperty("signature", owner.signature);
            p.addProperty("gender", String.valueOf(owner.gender));
            p.addProperty("start_time", String.valueOf(ride.startTime));
            p.addProperty("origin", ride.origin.building);
            p.addProperty("destination", ride.destination.building);
            p.addProperty("seat_num", ride.seatNum);
            p.addProperty("invitation", ride.invitation);
            p.addProperty("thing", ride.thing);
            if (here != null) {
                p.addProperty("distance", Store.round1(Store.km(here, ride.origin)));
            }
            list.add(p);
        }
        JsonObject o = CarpoolServer.ok();
        o.addProperty("count", all.size());
        o.add("list", list);
        return o;
    }

    private static JsonObject price(Req r) {
        Place a = new Place(r.needDouble("origin_lat"), r.needDouble("origin_lon"), null);
        Place b = new Place(r.needDouble("destination_lat"), r.needDouble("destination_lon"), null);
        if (Math.abs(a.lat) > 90 || Math.abs(b.lat) > 90 || Math.abs(a.lon) > 180 || Math.abs(b.lon) > 180) {
            throw new Fail("坐标不正确");
        }
        JsonObject o = CarpoolServer.ok();
        o.addProperty("price", Store.price(a, b));
        o.addProperty("distance", Store.round1(Store.km(a, b)));
        return o;
    }

    // ---- orders ----

    /** An order the caller is a party of. */
    private static Order order(Req r, User u) {
        Order o = r.st.orders.get(r.needInt("order_id"));
        if (o == null || o.passenger != u.id && o.driver != u.id) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    /** The caller's orders, as passenger or as driver, newest first. */
    private static JsonObject orderList(Req r) {
        User u = r.auth();
        List<Order> all = new ArrayList<>();
        for (Order o : r.st.orders.values()) {
            if (o.passenger == u.id || o.driver == u.id) {
                all.add(o);
            }
        }
        Collections.reverse(all);
        JsonArray list = new JsonArray();
        for (Order o : Accounts.page(all, r.optInt("page", 1), 10)) {
            Ride ride = r.st.rides.get(o.rideId);
            JsonObject p = new JsonObject();
            p.addProperty("id", o.id);
            p.addProperty("pinche_id", o.rideId);
            p.addProperty("start_time", String.valueOf(ride.startTime));
            p.addProperty("status", o.status);
            p.addProperty("num", o.num);
            p.addProperty("price", o.price);
            p.add("origin", Accounts.placeJson("origin", o.origin, false));
            p.add("destination", Accounts.placeJson("destination", o.destination, false));
            list.add(p);
        }
        JsonObject ans = CarpoolServer.ok();
        ans.add("list", list);
        return ans;
    }

    /** pinche: the order's trip (status is the order's); customers[0]: the other party. */
    private static JsonObject orderDetails(Req r) {
        User u = r.auth();
        Order o = order(r, u);
        Ride ride = r.st.rides.get(o.rideId);
        User other = r.st.users.get(other(o, u.id));
        User driver = r.st.users.get(o.driver);
        JsonObject p = new JsonObject();
        p.addProperty("pinche_id", ride.id);
        p.addProperty("order_id", o.id);
        p.addProperty("seat_num", ride.seatNum);
        p.addProperty("num", o.num);
        p.addProperty("status", o.status);
        p.addProperty("price", o.price);
        p.addProperty("start_time", String.valueOf(ride.startTime));
        p.add("origin", Accounts.placeJson("origin", o.origin, false));
        p.add("destination", Accounts.placeJson("destination", o.destination, false));
        JsonObject c = new JsonObject();
        c.addProperty("user_id", other.id);
        c.addProperty("nickname", other.nickname);
        c.addProperty("avatar", r.avatar(other));
        c.addProperty("gender", other.gender);
        c.addProperty("mobile", other.phone);
        c.addProperty("license_plate", driver.licensePlate);
        c.addProperty("ck_stat", o.ckStat);
        c.addProperty("driver_status", o.status);
        JsonArray customers = new JsonArray();
        customers.add(c);
        JsonObject detail = new JsonObject();
        detail.add("pinche", p);
        detail.add("customers", customers);
        JsonObject ans = CarpoolServer.ok();
        ans.add("pinche_detail", detail);
        return ans;
    }

    private static Order passengersOrder(Req r, User u) {
        Order o = order(r, u);
        if (o.passenger != u.id) {
            throw new Fail("只有乘客可以操作该订单");
        }
        return o;
    }

    /** is_status 1 boards (status 1, ck_stat 2), 2 alights (status 2, ck_stat 4). */
    private static JsonObject vehicle(Req r) {
        User u = r.auth();
        Order o = passengersOrder(r, u);
        Ride ride = r.st.rides.get(o.rideId);
        int step = r.needInt("is_status");
        String tail = ",订单ID:" + o.id + ",顺风车ID:" + ride.id;
        if (step == 1) {
            if (o.status != 0) {
                throw new Fail("当前订单状态不能上车");
            }
            o.status = 1;
            o.ckStat = 2;
            if (ride.status == 0) {
                ride.status = 1;
            }
            r.st.message(o.driver, "乘客" + u.nickname + "已上车（" + route(ride) + "）" + tail,
                    ride.id, o.driver, o.passenger, o.id);
        } else if (step == 2) {
            if (o.status != 1) {
                throw new Fail("当前订单状态不能下车");
            }
            o.status = 2;
            o.ckStat = 4;
            r.st.addCoin(u, 10, "完成行程");
            r.st.addCoin(r.st.users.get(o.driver), 10, "完成行程");
            boolean allDone = true;
            for (Order x : r.st.orders.values()) {
                if (x.rideId == ride.id && (x.status == 0 || x.status == 1)) {
                    allDone = false;
                }
            }
            if (allDone) {
                ride.status = 2;
            }
            r.st.message(o.driver, "乘客" + u.nickname + "已下车，行程结束（" + route(ride) + "）" + tail,
                    ride.id, o.driver, o.passenger, o.id);
        } else {
            throw new Fail("参数 is_status 不正确");
        }
        return CarpoolServer.ok();
    }

    /** Cancels an order not started yet and gives its seats back. */
    private static void cancel(Req r, User u, Order o) {
        if (o.status != 0) {
            throw new Fail(o.status == 3 ? "订单已取消" : "行程已开始，无法取消");
        }
        Ride ride = r.st.rides.get(o.rideId);
        o.status = 3;
        o.ckStat = 4;
        if (!ride.deleted && ride.status == 0) {
            ride.seatNum += o.num;
        }
        if (o.passenger == ride.owner && ride.invitation == 2) {
            ride.invitation = 0;
        }
        r.st.message(o.driver, "乘客" + u.nickname + "取消了订单（" + route(ride) + "）,订单ID:" + o.id
                + ",顺风车ID:" + ride.id, ride.id, o.driver, o.passenger, o.id);
    }

    private static JsonObject cancelOrder(Req r) {
        User u = r.auth();
        cancel(r, u, passengersOrder(r, u));
        return CarpoolServer.ok();
    }

    /** is_status 1: the passenger keeps waiting (the driver is told); 2: the order is cancelled. */
    private static JsonObject await(Req r) {
        User u = r.auth();
        Order o = passengersOrder(r, u);
        if (r.has("pinche_id") && r.needInt("pinche_id") != o.rideId) {
            throw new Fail("订单与行程不符");
        }
        int step = r.needInt("is_status");
        if (step == 1) {
            if (o.status != 0) {
                throw new Fail("当前订单状态不能继续等待");
            }
            Ride ride = r.st.rides.get(o.rideId);
            r.st.message(o.driver, "乘客" + u.nickname + "请您稍等，继续等待上车（" + route(ride) + "）,订单ID:" + o.id
                    + ",顺风车ID:" + ride.id, ride.id, o.driver, o.passenger, o.id);
        } else if (step == 2) {
            cancel(r, u, o);
        } else {
            throw new Fail("参数 is_status 不正确");
        }
        return CarpoolServer.ok();
    }

    /** The passenger rates the driver of a finished order, once. */
    private static JsonObject reply(Req r) {
        User u = r.auth();
        Order o = passengersOrder(r, u);
        int point = r.needInt("point");
        if (point < 1 || point > 5) {
            throw new Fail("评分须为1到5分");
        }
        if (r.needInt("driver_id") != o.driver) {
            throw new Fail("司机信息不符");
        }
        if (o.status != 2) {
            throw new Fail("行程结束后才能评价");
        }
        if (o.rated) {
            throw new Fail("该订单已评价");
        }
        Rating g = new Rating();
        g.from = u.id;
        g.orderId = o.id;
        g.point = point;
        g.tags = stringArray(r, "tag");
        g.content = r.str("content") == null ? "" : r.str("content");
        g.createdAt = Store.now();
        User driver = r.st.users.get(o.driver);
        driver.ratings.add(g);
        o.rated = true;
        r.st.addCoin(u, 5, "评价司机");
        r.st.message(driver.id, "乘客" + u.nickname + "评价了您：" + point + "星,订单ID:" + o.id + ",顺风车ID:" + o.rideId,
                o.rideId, o.driver, o.passenger, o.id);
        return CarpoolServer.ok();
    }

    // ---- messages ----

    private static JsonObject messageJson(Message m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("content", m.content);
        o.addProperty("is_readed", m.read ? 1 : 0);
        o.addProperty("created_at", m.createdAt);
        o.addProperty("pinche_id", m.pincheId);
        o.addProperty("dirver_id", m.driverId);
        o.addProperty("passenger_id", m.passengerId);
        o.addProperty("order_id", m.orderId);
        return o;
    }

    private static JsonObject messages(Req r) {
        User u = r.auth();
        List<Message> all = new ArrayList<>();
        for (Message m : r.st.messages.values()) {
            if (m.to == u.id) {
                all.add(m);
            }
        }
        Collections.reverse(all);
        JsonArray list = new JsonArray();
        for (Message m : Accounts.page(all, r.optInt("by_no", 1), r.optInt("count", 8))) {
            list.add(messageJson(m));
        }
        JsonObject o = CarpoolServer.ok();
        o.add("messages", list);
        return o;
    }

    /** Marks one of the caller's messages read (key `message` = its id) and returns it. */
    private static JsonObject read(Req r) {
        User u = r.auth();
        Message m = r.st.messages.get(r.needInt("message"));
        if (m == null || m.to != u.id) {
            throw new Fail("消息不存在");
        }
        m.read = true;
        JsonObject o = CarpoolServer.ok();
        o.add("message", messageJson(m));
        return o;
    }
}
