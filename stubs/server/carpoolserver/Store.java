/*
 * Stand-in for the carpool app's own server: the in-memory state behind it (accounts, sessions,
 * verification codes, rides, orders, messages, charges, uploaded files). Written from the app's
 * callers in src/main/java; nothing is persisted.
 */
package carpoolserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * All state of the server. Callers hold the Store's monitor while they read or change it.
 */
final class Store {

    /** Radius, in km, of "nearby" (route-number-info, city-order did 3, the profile's count). */
    static final double NEARBY_KM = 10.0;
    /** How long a sent code, and a checked code, stay usable. */
    static final long CODE_TTL_SECONDS = 30 * 60;

    /** A point with its address text. */
    static final class Place {
        double lat;
        double lon;
        String building;

        Place(double lat, double lon, String building) {
            this.lat = lat;
            this.lon = lon;
            this.building = building == null ? "" : building;
        }
    }

    static final class User {
        int id;
        String phone;
        String salt;
        String passwordHash;
        String nickname;
        String name = "";
        String identityCard = "";
        String signature = "";
        int gender = 1;
        int age;
        /** Name of the uploaded avatar under /files/, or null for the default one. */
        String avatarFile;
        int avatarWidth;
        int avatarHeight;
        double balance;
        int donate;
        Place home;
        Place work;
        /** Last position the app sent (signin location, route-number-info), or null. */
        Place location;
        String carVersion = "未登记车型";
        String licensePlate = "未登记";
        long joinedAt;
        final Map<String, String> withdrawAccounts = new HashMap<>();
        final Set<Integer> following = new LinkedHashSet<>();
        final List<Coin> coins = new ArrayList<>();
        final List<Often> often = new ArrayList<>();
        final List<Rating> ratings = new ArrayList<>();
    }

    /** A common route of user/often-distance. */
    static final class Often {
        int id;
        int type;
        String typeDescription;
        long startTime;
        Place origin;
        Place destination;
    }

    static final class Coin {
        long createdAt;
        String note;
        int change;
    }

    /** A passenger's rating of a driver. */
    static final class Rating {
        int from;
        int orderId;
        int point;
        List<String> tags = new ArrayList<>();
        String content;
        long createdAt;
    }

    /**
     * A published ride. status: 0 open, 1 under way, 2 finished, 3 cancelled. invitation: 0 none,
     * 1 a driver asks to take it, 2 the owner agreed, 3 the owner refused.
     */
    static final class Ride {
        int id;
        int owner;
        int did;
        int seatNum;
        int maxNum;
        int delayType;
        int status;
        int invitation;
        int pendingDriver;
        int pendingNum;
        Place origin;
        Place destination;
        long startTime;
        long createdAt;
        String remark;
        String thing;
        boolean deleted;
    }

    /**
     * An order: a passenger's seats on a ride with its driver. status: 0 not started, 1 under way,
     * 2 finished, 3 cancelled. ckStat: 0 waiting to board, 2 on board, 4 done or cancelled.
     */
    static final class Order {
        int id;
        int rideId;
        int passenger;
        int driver;
        int num;
        int status;
        int ckStat;
        Place origin;
        Place destination;
        double price;
        long createdAt;
        boolean rated;
    }

    static final class Message {
        int id;
        int to;
        String content;
        int pincheId;
        int driverId;
        int passengerId;
        int orderId;
        boolean read;
        long createdAt;
    }

    static final class Code {
        String code;
        long at;

        Code(String code, long at) {
            this.code = code;
            this.at = at;
        }
    }

    /** A payment-SDK charge; kind is "recharge" or "insure". */
    static final class Charge {
        String id;
        int uid;
        String kind;
        double amount;
        String channel;
        int orderId;
        boolean paid;
    }

    /** An uploaded file served under /files/. */
    static final class StoredFile {
        byte[] data;
        String contentType;

        StoredFile(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType;
        }
    }

    final SecureRandom random = new SecureRandom();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> userByPhone = new HashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    /** Sent codes by phone + "|" + type. */
    final Map<String, Code> codes = new HashMap<>();
    /** Codes checked through checkverifycode(byuid), by phone + "|" + type, with the check time. */
    final Map<String, Long> verified = new HashMap<>();
    /** The SMS outbox stand-in: the code last sent to each phone. */
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<Integer, Ride> rides = new LinkedHashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final Map<Integer, Message> messages = new LinkedHashMap<>();
    final Map<String, Charge> charges = new LinkedHashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    final List<String[]> feedback = new ArrayList<>();
    private final Map<String, Integer> lastIds = new HashMap<>();

    /** The next id of a kind of record ("user", "ride", ...); each kind counts from 1. */
    int newId(String kind) {
        int id = lastIds.getOrDefault(kind, 0) + 1;
        lastIds.put(kind, id);
        return id;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] d = md.digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    void setPassword(User u, String password) {
        u.salt = randomHex(8);
        u.passwordHash = hash(u.salt, password);
    }

    static boolean passwordMatches(User u, String password) {
        return password != null && hash(u.salt, password).equals(u.passwordHash);
    }

    User userByPhone(String phone) {
        Integer id = phone == null ? null : userByPhone.get(phone);
        return id == null ? null : users.get(id);
    }

    User createUser(String phone, String password) {
        User u = new User();
        u.id = newId("user");
        u.phone = phone;
        u.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.joinedAt = now();
        setPassword(u, password);
        users.put(u.id, u);
        userByPhone.put(phone, u.id);
        return u;
    }

    /** Keeps a new code for (phone, type) and returns it. */
    String newCode(String phone, int type) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "|" + type, new Code(code, now()));
        lastCodes.put(phone, code);
        return code;
    }

    /** Checks a sent code and, when it matches, uses it up. */
    boolean takeCode(String phone, int type, String code) {
        Code c = codes.get(phone + "|" + type);
        if (c == null || code == null || now() - c.at > CODE_TTL_SECONDS || !c.code.equals(code.trim())) {
            return false;
        }
        codes.remove(phone + "|" + type);
        return true;
    }

    void markVerified(String phone, int type) {
        verified.put(phone + "|" + type, now());
    }

    /** Uses up the mark left by a successful code check of (phone, type). */
    boolean takeVerified(String phone, int type) {
        Long at = verified.remove(phone + "|" + type);
        return at != null && now() - at <= CODE_TTL_SECONDS;
    }

    void addCoin(User u, int change, String note) {
        Coin c = new Coin();
        c.createdAt = now();
        c.change = change;
        c.note = note;
        u.coins.add(c);
    }

    void message(int to, String content, int pincheId, int driverId, int passengerId, int orderId) {
        Message m = new Message();
        m.id = newId("message");
        m.to = to;
        m.content = content;
        m.pincheId = pincheId;
        m.driverId = driverId;
        m.passengerId = passengerId;
        m.orderId = orderId;
        m.createdAt = now();
        messages.put(m.id, m);
    }

    /** An open ride: listed and joinable. */
    static boolean open(Ride r) {
        return !r.deleted && r.status == 0 && r.seatNum > 0;
    }

    /** Number of open rides; did 2 counts long-distance ones, anything else same-city ones. */
    int openRides(boolean longDistance) {
        int n = 0;
        for (Ride r : rides.values()) {
            if (open(r) && (r.did == 2) == longDistance) {
                n++;
            }
        }
        return n;
    }

    /** Number of open rides that start within NEARBY_KM of p (0 without a position). */
    int nearbyRides(Place p) {
        if (p == null) {
            return 0;
        }
        int n = 0;
        for (Ride r : rides.values()) {
            if (open(r) && km(p, r.origin) <= NEARBY_KM) {
                n++;
            }
        }
        return n;
    }

    /** Finished orders the user rode in or drove. */
    int tripsOf(User u) {
        int n = 0;
        for (Order o : orders.values()) {
            if (o.status == 2 && (o.passenger == u.id || o.driver == u.id)) {
                n++;
            }
        }
        return n;
    }

    /** Kilometres of finished orders the user drove. */
    double drivenKm(User u) {
        double km = 0;
        for (Order o : orders.values()) {
            if (o.status == 2 && o.driver == u.id) {
                km += km(o.origin, o.destination);
            }
        }
        return km;
    }

    /** Credit value: 100, less 5 for each order the user cancelled, never below 0. */
    int creditOf(User u) {
        int cancelled = 0;
        for (Order o : orders.values()) {
            if (o.status == 3 && o.passenger == u.id) {
                cancelled++;
            }
        }
        return Math.max(0, 100 - 5 * cancelled);
    }

    /** Devote value: the sum of the user's coin changes. */
    static int devoteOf(User u) {
        int n = 0;
        for (Coin c : u.coins) {
            n += c.change;
        }
        return n;
    }

    /** Great-circle distance in km. */
    static double km(Place a, Place b) {
        double r = 6371.0;
        double dLat = Math.toRadians(b.lat - a.lat);
        double dLon = Math.toRadians(b.lon - a.lon);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Fare for a trip: 8 yuan start plus 1.6 yuan per km, to one decimal. */
    static double price(Place a, Place b) {
        return round1(8.0 + 1.6 * km(a, b));
    }

    static double round1(double x) {
        return Math.round(x * 10) / 10.0;
    }
}
