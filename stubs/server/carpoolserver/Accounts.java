/*
 * Stand-in for the carpool app's own server: the user/* endpoints (codes, registration, sessions,
 * profile, addresses, common routes, attention, coins, driver page). Written from the app's callers.
 */
package carpoolserver;

import carpoolserver.CarpoolServer.Api;
import carpoolserver.CarpoolServer.Fail;
import carpoolserver.CarpoolServer.Req;
import carpoolserver.CarpoolServer.Upload;
import carpoolserver.Store.Often;
import carpoolserver.Store.Place;
import carpoolserver.Store.Rating;
import carpoolserver.Store.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Verification types: 1 register, 2 change password (signed in), 3 forgotten password, 4 SMS
 * sign-in, 6 new phone (signed in).
 */
final class Accounts {

    static final Pattern PHONE = Pattern.compile("1\\d{10}");
    static final Pattern ID_CARD = Pattern.compile("\\d{15}|\\d{17}[\\dXx]");

    private Accounts() {
    }

    static void register(Map<String, Api> m) {
        m.put("user/sendverifycode", Accounts::sendCode);
        m.put("user/sendverifycodebyuid", Accounts::sendCodeByUid);
        m.put("user/checkverifycode", Accounts::checkCode);
        m.put("user/checkverifycodebyuid", Accounts::checkCodeByUid);
        m.put("user/check", Accounts::check);
        m.put("user/signup", Accounts::signup);
        m.put("user/signin", Accounts::signin);
        m.put("user/siginviasms", Accounts::signinViaSms);
        m.put("user/signout", Accounts::signout);
        m.put("user/forget-password", Accounts::forgetPassword);
        m.put("user/check-password", Accounts::checkPassword);
        m.put("user/change-password", Accounts::changePassword);
        m.put("user/profile", r -> userAnswer(r, r.auth(), null));
        m.put("user/change-profile", Accounts::changeProfile);
        m.put("user/change-mobile", Accounts::changeMobile);
        m.put("user/change-avatar", Accounts::changeAvatar);
        m.put("user/set-home-site", r -> setSite(r, true));
        m.put("user/set-work-site", r -> setSite(r, false));
        m.put("user/often-distance", Accounts::addOften);
        m.put("user/often-distance-show", Accounts::showOften);
        m.put("user/delete-often-distance", Accounts::deleteOften);
        m.put("user/balance", Accounts::balance);
        m.put("user/coin-history", Accounts::coinHistory);
        m.put("user/route-number-info", Accounts::routeNumber);
        m.put("user/driver-center", Accounts::driverCenter);
        m.put("user/attention", Accounts::attention);
        m.put("user/attention-show", Accounts::attentionShow);
        m.put("user/attention-list", Accounts::attentionList);
    }

    // ---- verification codes ----

    private static String phone(Req r, String key) {
        String phone = r.need(key);
        if (!PHONE.matcher(phone).matches()) {
            throw new Fail("手机号格式不正确");
        }
        return phone;
    }

    private static void send(Req r, String phone, int type) {
        String code = r.st.newCode(phone, type);
        // The code is only printed to standard output, while the app's server sends it to the
        // phone by SMS.
        System.out.println("[SMS] to " + phone + " (type " + type + "): 验证码 " + code);
    }

    private static JsonObject sendCode(Req r) {
        String phone = phone(r, "mobile_phone");
        int type = r.needInt("verify_type");
        boolean registered = r.st.userByPhone(phone) != null;
        if (type == 1) {
            if (registered) {
                throw new Fail("该手机号已注册");
            }
        } else if (type == 3 || type == 4) {
            if (!registered) {
                throw new Fail("该手机号未注册");
            }
        } else {
            throw new Fail("验证码类型不正确");
        }
        send(r, phone, type);
        return CarpoolServer.ok();
    }

    private static JsonObject sendCodeByUid(Req r) {
        User u = r.auth();
        int type = r.needInt("verify_type");
        String phone = r.has("mobile_phone") ? phone(r, "mobile_phone") : u.phone;
        if (type == 2) {
            if (!phone.equals(u.phone)) {
                throw new Fail("手机号与账号绑定的手机号不一致");
            }
        } else if (type == 6) {
            if (r.st.userByPhone(phone) != null) {
                throw new Fail("该手机号已注册");
            }
        } else {
            throw new Fail("验证码类型不正确");
        }
        send(r, phone, type);
        return CarpoolServer.ok();
    }

    private static JsonObject checkCode(Req r) {
        String phone = phone(r, "mobile_phone");
        int type = r.needInt("verify_type");
        if (!r.st.takeCode(phone, type, r.need("verify_code"))) {
            throw new Fail("验证码错误或已过期");
        }
        r.st.markVerified(phone, type);
        return CarpoolServer.ok();
    }

    private static JsonObject checkCodeByUid(Req r) {
        User u = r.auth();
        String phone = r.has("mobile_phone") ? phone(r, "mobile_phone") : u.phone;
        int type = r.needInt("verify_type");
        if (type == 2 && !phone.equals(u.phone)) {
            throw new Fail("手机号与账号绑定的手机号不一致");
        }
        if (!r.st.takeCode(phone, type, r.need("verify_code"))) {
            throw new Fail("验证码错误或已过期");
        }
        r.st.markVerified(phone, type);
        return CarpoolServer.ok();
    }

    // ---- registration and sessions ----

    /** Registration's last step: needs the type-1 code of this phone checked before. */
    private static JsonObject check(Req r) {
        String nickname = r.need("nickname");
        String name = r.need("name");
        String idCard = r.need("identity_card");
        String phone = phone(r, "mobile_phone");
        String password = r.need("password");
        if (!ID_CARD.matcher(idCard).matches()) {
            throw new Fail("身份证号格式不正确");
        }
        if (r.st.userByPhone(phone) != null) {
            throw new Fail("该手机号已注册");
        }
        if (!r.st.takeVerified(phone, 1)) {
            throw new Fail("请先验证手机号");
        }
        User u = r.st.createUser(phone, password);
        u.nickname = nickname;
        u.name = name;
        u.identityCard = idCard.toUpperCase(Locale.ROOT);
        if (idCard.length() == 18) {
            u.gender = (idCard.charAt(16) - '0') % 2 == 1 ? 1 : 0;
            try {
                LocalDate birth = LocalDate.parse(idCard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
                u.age = Math.max(0, Period.between(birth, LocalDate.now()).getYears());
            } catch (RuntimeException ignored) {
                // no usable birth date: age stays 0
            }
        }
        return CarpoolServer.ok();
    }

    private static JsonObject signup(Req r) {
        String phone = phone(r, "mobile_phone");
        String password = r.need("password");
        if (r.st.userByPhone(phone) != null) {
            throw new Fail("该手机号已注册");
        }
        if (!r.st.takeCode(phone, 1, r.need("verify_code"))) {
            throw new Fail("验证码错误或已过期");
        }
        r.st.createUser(phone, password);
        return CarpoolServer.ok();
    }

    private static String newSession(Req r, User u) {
        String sid = r.st.randomHex(16);
        r.st.sessions.put(sid, u.id);
        return sid;
    }

    private static JsonObject signin(Req r) {
        String phone = r.need("mobile_phone");
        String password = r.need("password");
        User u = r.st.userByPhone(phone);
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        if (!Store.passwordMatches(u, password)) {
            throw new Fail("密码错误");
        }
        if (r.has("location")) {
            try {
                JsonObject loc = new JsonParser().parse(r.str("location")).getAsJsonObject();
                double lat = loc.get("lat").getAsDouble();
                double lon = loc.get("lon").getAsDouble();
                if (lat != 0 || lon != 0) {
                    u.location = new Place(lat, lon, null);
                }
            } catch (RuntimeException ignored) {
                // an unreadable location is left out
            }
        }
        return userAnswer(r, u, newSession(r, u));
    }

    private static JsonObject signinViaSms(Req r) {
        String phone = phone(r, "mobile_phone");
        User u = r.st.userByPhone(phone);
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        if (!r.st.takeCode(phone, 4, r.need("verify_code"))) {
            throw new Fail("验证码错误或已过期");
        }
        return userAnswer(r, u, newSession(r, u));
    }

    private static JsonObject signout(Req r) {
        r.auth();
        r.st.sessions.remove(r.str("sid").trim());
        return CarpoolServer.ok();
    }

    private static JsonObject forgetPassword(Req r) {
        String phone = phone(r, "mobile_phone");
        String code = r.need("verify_code");
        String password = r.need("new_password");
        User u = r.st.userByPhone(phone);
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        if (!r.st.takeCode(phone, 3, code)) {
            throw new Fail("验证码错误或已过期");
        }
        r.st.setPassword(u, password);
        r.st.sessions.values().removeIf(id -> id == u.id);
        JsonObject avatar = avatarJson(r, u);
        JsonObject user = new JsonObject();
        user.addProperty("id", u.id);
        user.addProperty("user_group", 1);
        user.addProperty("nickname", u.nickname);
        user.addProperty("mobile_phone", u.phone);
        user.addProperty("genderl", u.gender);
        user.add("avater", avatar);
        user.addProperty("comment_goodrate", goodRate(u));
        user.addProperty("comment_count", u.ratings.size());
        user.addProperty("joined_at", String.valueOf(u.joinedAt));
        JsonObject o = CarpoolServer.ok();
        o.add("user", user);
        return o;
    }

    private static JsonObject checkPassword(Req r) {
        User u = r.auth();
        if (!Store.passwordMatches(u, r.need("password"))) {
            throw new Fail("密码错误");
        }
        return CarpoolServer.ok();
    }

    /** With old_password it must match; without it a type-2 code must have been checked. */
    private static JsonObject changePassword(Req r) {
        User u = r.auth();
        String password = r.need("new_password");
        if (r.has("old_password")) {
            if (!Store.passwordMatches(u, r.str("old_password"))) {
                throw new Fail("原密码错误");
            }
        } else if (!r.st.takeVerified(u.phone, 2)) {
            throw new Fail("请先验证原密码或手机验证码");
        }
        r.st.setPassword(u, password);
        return CarpoolServer.ok();
    }

    // ---- profile ----

    private static JsonObject changeProfile(Req r) {
        User u = r.auth();
        String nickname = r.has("nickname") ? r.need("nickname") : u.nickname;
        int gender = r.optInt("gender", u.gender);
        int age = r.optInt("age", u.age);
        if (gender != 0 && gender != 1) {
            throw new Fail("参数 gender 不正确");
        }
        if (age < 0 || age > 150) {
            throw new Fail("参数 age 不正确");
        }
        u.nickname = nickname;
        u.gender = gender;
        u.age = age;
        return userAnswer(r, u, null);
    }

    private static JsonObject changeMobile(Req r) {
        User u = r.auth();
        String phone = phone(r, "new_mobile_phone");
        if (r.st.userByPhone(phone) != null) {
            throw new Fail("该手机号已注册");
        }
        if (!r.st.takeCode(phone, 6, r.need("verify_code"))) {
            throw new Fail("验证码错误或已过期");
        }
        r.st.userByPhone.remove(u.phone);
        u.phone = phone;
        r.st.userByPhone.put(phone, u.id);
        return userAnswer(r, u, null);
    }

    private static JsonObject changeAvatar(Req r) {
        User u = r.auth();
        Upload up = r.uploads.get("avatar");
        if (up == null || up.data.length == 0) {
            throw new Fail("缺少参数 avatar");
        }
        String ext = "png";
        if (up.filename != null && up.filename.lastIndexOf('.') >= 0) {
            String e = up.filename.substring(up.filename.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            if (e.matches("[a-z0-9]{1,5}")) {
                ext = e;
            }
        }
        String type = up.contentType != null ? up.contentType
                : ext.equals("jpg") || ext.equals("jpeg") ? "image/jpeg" : "image/png";
        String name = "avatar_" + u.id + "_" + r.st.randomHex(4) + "." + ext;
        r.st.files.put(name, new Store.StoredFile(up.data, type));
        u.avatarFile = name;
        u.avatarWidth = 0;
        u.avatarHeight = 0;
        byte[] d = up.data;
        if (d.length >= 24 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') {
            u.avatarWidth = readInt(d, 16);
            u.avatarHeight = readInt(d, 20);
        }
        return userAnswer(r, u, null);
    }

    private static int readInt(byte[] d, int at) {
        return ((d[at] & 0xff) << 24) | ((d[at + 1] & 0xff) << 16) | ((d[at + 2] & 0xff) << 8) | (d[at + 3] & 0xff);
    }

    /** site is JSON {"lat","lon","building"}; "" (or no site) clears the address. */
    private static JsonObject setSite(Req r, boolean home) {
        User u = r.auth();
        Place p = r.has("site") ? parsePlace(r.str("site"), null, "site") : null;
        if (home) {
            u.home = p;
        } else {
            u.work = p;
        }
        return CarpoolServer.ok();
    }

    /**
     * Reads a place from JSON: lat/lon/building, or the same keys with a prefix
     * (origin_lat, ...), lng for lon, address or name for building.
     */
    static Place parsePlace(String json, String prefix, String key) {
        try {
            JsonObject o = new JsonParser().parse(json).getAsJsonObject();
            JsonElement lat = first(o, "lat", prefix + "_lat", "latitude");
            JsonElement lon = first(o, "lon", prefix + "_lon", "lng", "longitude");
            JsonElement building = first(o, "building", prefix + "_building", "address", "name");
            double la = Double.parseDouble(lat.getAsString());
            double lo = Double.parseDouble(lon.getAsString());
            return new Place(la, lo, building == null || building.isJsonNull() ? "" : building.getAsString());
        } catch (RuntimeException e) {
            throw new Fail("参数 " + key + " 不正确");
        }
    }

    private static JsonElement first(JsonObject o, String... keys) {
        for (String k : keys) {
            if (o.has(k) && !o.get(k).isJsonNull()) {
                return o.get(k);
            }
        }
        return null;
    }

    // ---- common routes ----

    private static JsonObject addOften(Req r) {
        User u = r.auth();
        Often o = new Often();
        o.origin = parsePlace(r.need("origin"), "origin", "origin");
        o.destination = parsePlace(r.need("destination"), "destination", "destination");
        o.type = r.needInt("type");
        o.typeDescription = r.has("type_description") ? r.str("type_description")
                : o.type == 0 ? "回家" : o.type == 1 ? "公司" : "";
        o.startTime = r.needLong("start_time");
        o.id = r.st.newId("often");
        u.often.add(o);
        JsonObject ans = CarpoolServer.ok();
        ans.addProperty("id", o.id);
        return ans;
    }

    private static JsonObject showOften(Req r) {
        User u = r.auth();
        JsonObject o = CarpoolServer.ok();
        o.add("data", oftenList(u));
        return o;
    }

    private static JsonObject deleteOften(Req r) {
        User u = r.auth();
        int id = r.needInt("id");
        for (Iterator<Often> it = u.often.iterator(); it.hasNext(); ) {
            if (it.next().id == id) {
                it.remove();
                return CarpoolServer.ok();
            }
        }
        throw new Fail("常用路线不存在");
    }

    // ---- money-ish counters ----

    private static JsonObject balance(Req r) {
        User u = r.auth();
        JsonObject o = CarpoolServer.ok();
        o.addProperty("balance", String.format(Locale.US, "%.2f", u.balance));
        o.addProperty("donate", u.donate);
        o.addProperty("credit", r.st.creditOf(u));
        o.addProperty("devote", Store.devoteOf(u));
        return o;
    }

    private static JsonObject coinHistory(Req r) {
        User u = r.auth();
        List<Store.Coin> all = new ArrayList<>(u.coins);
        Collections.reverse(all);
        JsonArray list = new JsonArray();
        for (Store.Coin c : page(all, r.optInt("by_no", 1), r.optInt("count", 8))) {
            JsonObject h = new JsonObject();
            h.addProperty("created_at", c.createdAt);
            h.addProperty("note", c.note);
            h.addProperty("change", c.change);
            list.add(h);
        }
        JsonObject o = CarpoolServer.ok();
        o.add("history", list);
        return o;
    }

    /** Counts of open long-distance, same-city and nearby rides, as text. */
    private static JsonObject routeNumber(Req r) {
        User u = r.auth();
        Place here = u.location;
        try {
            if (r.has("lat") && r.has("lon")) {
                double lat = Double.parseDouble(r.str("lat").trim());
                double lon = Double.parseDouble(r.str("lon").trim());
                if (lat != 0 || lon != 0) {
                    here = new Place(lat, lon, null);
                    u.location = here;
                }
            }
        } catch (NumberFormatException ignored) {
            // keep the last known position
        }
        JsonObject o = CarpoolServer.ok();
        o.addProperty("long_car_count", String.valueOf(r.st.openRides(true)));
        o.addProperty("city_car_count", String.valueOf(r.st.openRides(false)));
        o.addProperty("nearby_car_array", String.valueOf(r.st.nearbyRides(here)));
        return o;
    }

    private static JsonObject driverCenter(Req r) {
        User me = r.auth();
        User d = r.st.users.get(r.needInt("user_id"));
        if (d == null) {
            throw new Fail("用户不存在");
        }
        double sum = 0;
        Map<String, Integer> tags = new LinkedHashMap<>();
        for (Rating g : d.ratings) {
            sum += g.point;
            for (String t : g.tags) {
                tags.merge(t, 1, Integer::sum);
            }
        }
        JsonArray car = new JsonArray();
        JsonObject c = new JsonObject();
        c.addProperty("car_version", d.carVersion);
        c.addProperty("license_plate", d.licensePlate);
        car.add(c);
        JsonArray tagList = new JsonArray();
        for (Map.Entry<String, Integer> e : tags.entrySet()) {
            JsonObject t = new JsonObject();
            t.addProperty("tag", e.getKey());
            t.addProperty("count", e.getValue());
            tagList.add(t);
        }
        JsonObject data = new JsonObject();
        data.addProperty("user_id", d.id);
        data.addProperty("avatar", r.avatar(d));
        data.addProperty("gender", d.gender);
        data.addProperty("nickname", d.nickname);
        data.addProperty("age", d.age);
        data.addProperty("signature", d.signature);
        data.add("car", car);
        data.addProperty("drive_time", r.st.tripsOf(d));
        data.addProperty("avg_point", d.ratings.isEmpty() ? 0.0 : Store.round1(sum / d.ratings.size()));
        data.addProperty("devote", Store.devoteOf(d));
        data.addProperty("credit", r.st.creditOf(d));
        data.addProperty("drive_distance", Math.round(r.st.drivenKm(d)));
        data.addProperty("is_attention", me.following.contains(d.id));
        data.add("tag", tagList);
        JsonObject o = CarpoolServer.ok();
        o.add("data", data);
        return o;
    }

    // ---- attention ----

    /** Follows user_id, or stops following when already following. */
    private static JsonObject attention(Req r) {
        User u = r.auth();
        int id = r.needInt("user_id");
        if (id == u.id) {
            throw new Fail("不能关注自己");
        }
        if (!r.st.users.containsKey(id)) {
            throw new Fail("用户不存在");
        }
        if (!u.following.remove(id)) {
            u.following.add(id);
        }
        JsonObject o = CarpoolServer.ok();
        o.addProperty("is_attention", u.following.contains(id));
        return o;
    }

    private static JsonObject attentionShow(Req r) {
        User u = r.auth();
        int followers = 0;
        int friends = 0;
        for (User x : r.st.users.values()) {
            if (x.following.contains(u.id)) {
                followers++;
                if (u.following.contains(x.id)) {
                    friends++;
                }
            }
        }
        JsonObject o = CarpoolServer.ok();
        o.addProperty("attention_my_count", followers);
        o.addProperty("friend_count", friends);
        o.addProperty("my_attention_count", u.following.size());
        return o;
    }

    /** type 0: followers I do not follow back; 1: mutual; 2: everyone I follow. */
    private static JsonObject attentionList(Req r) {
        User u = r.auth();
        int type = r.optInt("type", 2);
        List<User> all = new ArrayList<>();
        for (User x : r.st.users.values()) {
            boolean followsMe = x.following.contains(u.id);
            boolean iFollow = u.following.contains(x.id);
            if (type == 0 ? followsMe && !iFollow : type == 1 ? followsMe && iFollow : iFollow) {
                all.add(x);
            }
        }
        JsonArray data = new JsonArray();
        for (User x : page(all, r.optInt("current_page", 1), 10)) {
            JsonObject d = new JsonObject();
            d.addProperty("user_id", x.id);
            d.addProperty("avatar", r.avatar(x));
            d.addProperty("nickname", x.nickname);
            d.addProperty("signature", x.signature);
            d.addProperty("gender", x.gender);
            data.add(d);
        }
        JsonObject o = CarpoolServer.ok();
        o.add("data", data);
        return o;
    }

    // ---- shapes ----

    /** The User answer: succeed, sid (sign-in only) and user. */
    static JsonObject userAnswer(Req r, User u, String sid) {
        JsonObject o = CarpoolServer.ok();
        if (sid != null) {
            o.addProperty("sid", sid);
        }
        o.add("user", userJson(r, u));
        return o;
    }

    static JsonObject userJson(Req r, User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("nickname", u.nickname);
        o.addProperty("name", u.name);
        o.addProperty("gender", u.gender);
        o.addProperty("age", u.age);
        o.addProperty("mobile_phone", u.phone);
        o.add("avatar", avatarJson(r, u));
        o.addProperty("signature", u.signature);
        o.addProperty("drive_time", r.st.tripsOf(u));
        o.addProperty("long_car_count", r.st.openRides(true));
        o.addProperty("city_car_count", r.st.openRides(false));
        o.addProperty("nearby_car_count", r.st.nearbyRides(u.location));
        o.addProperty("attention_count", u.following.size());
        o.addProperty("donate", u.donate);
        o.addProperty("is_donation", u.donate > 0 ? 1 : 0);
        if (u.home != null) {
            o.add("home", siteJson(u.home));
        }
        if (u.work != null) {
            o.add("work", siteJson(u.work));
        }
        o.add("user_often_distance", oftenList(u));
        return o;
    }

    static JsonObject avatarJson(Req r, User u) {
        JsonObject a = new JsonObject();
        boolean own = u.avatarFile != null;
        a.addProperty("height", own ? u.avatarHeight : 64);
        a.addProperty("width", own ? u.avatarWidth : 64);
        a.addProperty("thumb", r.avatar(u));
        a.addProperty("large", r.avatar(u));
        return a;
    }

    private static JsonObject siteJson(Place p) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", String.valueOf(p.lat));
        o.addProperty("lon", String.valueOf(p.lon));
        o.addProperty("building", p.building);
        return o;
    }

    private static JsonArray oftenList(User u) {
        JsonArray list = new JsonArray();
        for (Often f : u.often) {
            JsonObject o = new JsonObject();
            o.addProperty("id", f.id);
            o.addProperty("type", f.type);
            o.addProperty("type_description", f.typeDescription);
            o.addProperty("start_time", String.valueOf(f.startTime));
            o.add("origin", placeJson("origin", f.origin, false));
            o.add("destination", placeJson("destination", f.destination, false));
            list.add(o);
        }
        return list;
    }

    /** {prefix_building, prefix_lat, prefix_lon}, coordinates as text or as numbers. */
    static JsonObject placeJson(String prefix, Place p, boolean coordinatesAsText) {
        JsonObject o = new JsonObject();
        o.addProperty(prefix + "_building", p.building);
        if (coordinatesAsText) {
            o.addProperty(prefix + "_lat", String.valueOf(p.lat));
            o.addProperty(prefix + "_lon", String.valueOf(p.lon));
        } else {
            o.addProperty(prefix + "_lat", p.lat);
            o.addProperty(prefix + "_lon", p.lon);
        }
        return o;
    }

    /** Percentage of ratings of 4 points or more; 0 without ratings. */
    static int goodRate(User u) {
        if (u.ratings.isEmpty()) {
            return 0;
        }
        int good = 0;
        for (Rating g : u.ratings) {
            if (g.point >= 4) {
                good++;
            }
        }
        return Math.round(100f * good / u.ratings.size());
    }

    /** Page number (from 1) of a list; pages past the end are empty. */
    static <T> List<T> page(List<T> all, int page, int size) {
        if (size <= 0) {
            size = 8;
        }
        int from = (Math.max(page, 1) - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return all.subList(from, Math.min(all.size(), from + size));
    }
}
