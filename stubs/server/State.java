// Stand-in for the app's server: its in-memory state (members, sessions, bikes, stations, orders, payments,
// stored reports), seeded from seed.json. Field names of the wire classes below are the JSON names the app reads.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class State {
    /** Reads every field, transient ones included (seed data holds the server-only fields). */
    static final Gson READ = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).create();
    /** Writes the wire fields only (transient fields are the server's own). */
    static final Gson WRITE = new GsonBuilder().disableHtmlEscaping().create();

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
    private static final DateTimeFormatter PLAIN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    // ---- wire-shaped records ----

    static class Bike {
        String id;
        String code;
        int battery;
        String lockCode;
        String photoId;
        String photoUrl;
        String comments;
        boolean likedByMe;
        String icon;
        String lockStatus;
        double longitude;
        double latitude;
        String macAddress;
        int kind;
        boolean isLocked;
        boolean isNewLockStatus;
        boolean isFaulty;
        int powerBattery;
        transient String blueKey;
        transient long reservedBy;
        transient Set<Long> likedBy = new HashSet<>();

        void setLockStatus(String status) {
            lockStatus = status;
            isLocked = "Locked".equals(status) || "Locking".equals(status);
        }
    }

    static class Station {
        long id;
        String name;
        int totalSpaces;
        double gLatitude;
        double gLongitude;
        double[][] points;
    }

    static class Member {
        String id;
        String nickName;
        String portraitUrl;
        String realName;
        String idCardNo;
        String credentialCode;
        String foregiftRefundStatus;
        int realNameVerifiedCount;
        int availableVerifiedCount;
        boolean isRealNameVerified;
        boolean isForegiftLocked;
        boolean hasForegiftRecord;
        String realNameVerifiedAt;
        String creditPoint;
        String overdraft;
        String freeDuration;
        String foregift;
        String freeDurationToday;
        String creditAmount;
        String billingRate;
        String distanceRode;
        String durationRode;
        long ongoingOrderId;
        long ongoingDepositForegift;
        double seasonTicketCountDown;
        int couponsCount;
        String seasonTicketExpiry;
        transient String mobile;
        transient long seasonTicketUntil;
        transient List<JsonObject> coupons = new ArrayList<>();
        transient List<JsonObject> transactions = new ArrayList<>();
    }

    static class Bill {
        int id;
        double amount;
        double actualAmount;
        double coupon;
        double balance;
        double discount;
        String billingCode;
        int unitLength;
        double unitPrice;
        String startedAt;
        String stoppedAt;
        double actualBillDuration;
        int freeDurationUsed;
        String status;
        boolean usedSeasonTicket;
    }

    static class Trip {
        String status;
        double startLatitude;
        double stopLatitude;
        double startLongitude;
        double stopLongitude;
        String startedAt;
        String stoppedAt;
        int distance;
        int id;
        transient long startMillis;
        transient double lastLatitude;
        transient double lastLongitude;
    }

    static class Order {
        int id;
        String status;
        String closedNotes;
        int bikeId;
        String bikeCode;
        int bikeKind;
        String createdAt;
        String startedAt;
        String stoppedAt;
        String completedAt;
        String willCompleteAt;
        double countdown;
        boolean isValidParking = true;
        String cancelledAt;
        List<Bill> bills = new ArrayList<>();
        List<Trip> trips = new ArrayList<>();
        String billingCode;
        transient long memberId;
        transient long startMillis;
        transient long expiresMillis;
    }

    static class Rule {
        String name;
        String code;
        int unitLength;
        double unitPrice;
        boolean isEnabled;
        double displayPrice;
        int bikeKind;
        boolean needPrepay;
    }

    /** A payment (deposit, recharge, bill, parking fine), created unpaid; the provider's notification pays it. */
    static class Payment {
        String id;
        String amount;
        boolean isPaid;
        transient String kind;
        transient String paymentMethod;
        transient long memberId;
    }

    // ---- the state ----

    final JsonObject settings;
    final JsonObject appSettings;
    final JsonObject version;
    final JsonObject catalogue;
    final List<Bike> bikes;
    final List<Station> stations;
    final List<Rule> rules;
    final Map<Long, Member> members = new HashMap<>();
    final Map<String, Long> sessions = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    final Map<String, Payment> payments = new HashMap<>();
    final Map<String, JsonObject> messages = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    /** Feedbacks, member feedbacks, abnormities, restrictions, rental photos, shared trips, refunds, tracks. */
    final Map<String, List<JsonElement>> reports = new HashMap<>();
    private int nextId = 1;

    State(JsonObject seed) {
        settings = seed.getAsJsonObject("settings");
        appSettings = seed.getAsJsonObject("appSettings");
        version = seed.getAsJsonObject("version");
        catalogue = seed;
        bikes = READ.fromJson(seed.get("bikes"), new TypeToken<List<Bike>>() { }.getType());
        for (Bike bike : bikes) {
            bike.setLockStatus(bike.lockStatus);
            bike.likedBy = new HashSet<>();
        }
        stations = READ.fromJson(seed.get("stations"), new TypeToken<List<Station>>() { }.getType());
        rules = READ.fromJson(seed.get("billingRules"), new TypeToken<List<Rule>>() { }.getType());
        for (JsonElement m : seed.getAsJsonArray("members")) {
            JsonObject json = m.getAsJsonObject();
            Member member = READ.fromJson(json, Member.class);
            member.coupons = new ArrayList<>();
            member.transactions = new ArrayList<>();
            if (json.has("coupons")) {
                for (JsonElement c : json.getAsJsonArray("coupons")) {
                    member.coupons.add(c.getAsJsonObject());
                }
            }
            if (json.has("transactions")) {
                for (JsonElement t : json.getAsJsonArray("transactions")) {
                    JsonObject tx = t.getAsJsonObject().deepCopy();
                    long daysAgo = tx.remove("daysAgo").getAsLong();
                    tx.addProperty("createdAt", iso(System.currentTimeMillis() - daysAgo * 86400000L));
                    member.transactions.add(tx);
                }
            }
            members.put(Long.parseLong(member.id), member);
            // New ids (new members among them) start above the seed's member ids.
            nextId = Math.max(nextId, Integer.parseInt(member.id) + 1);
        }
        for (JsonElement m : seed.getAsJsonArray("messages")) {
            JsonObject message = m.getAsJsonObject().deepCopy();
            long daysAgo = message.remove("daysAgo").getAsLong();
            message.addProperty("createdAt", iso(System.currentTimeMillis() - daysAgo * 86400000L));
            messages.put(message.get("id").getAsString(), message);
        }
    }

    /** The seed: system property bike.server.seed (a file), else server/seed.json on the class path, else stubs/server/seed.json. */
    static State load() throws IOException {
        String path = System.getProperty("bike.server.seed");
        InputStream in = path != null ? new FileInputStream(path) : State.class.getResourceAsStream("seed.json");
        if (in == null) {
            in = new FileInputStream(new File("stubs/server/seed.json"));
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new State(READ.fromJson(reader, JsonObject.class));
        }
    }

    synchronized int nextId() {
        return nextId++;
    }

    double setting(String name) {
        return settings.get(name).getAsDouble();
    }

    JsonArray list(String name) {
        return catalogue.getAsJsonArray(name);
    }

    void report(String kind, JsonElement item) {
        reports.computeIfAbsent(kind, k -> new ArrayList<>()).add(item);
    }

    // ---- look-ups ----

    Bike bike(String bikeId, String bikeCode, String lockCode) {
        for (Bike bike : bikes) {
            if ((bikeId != null && bikeId.equals(bike.id)) || (bikeCode != null && bikeCode.equals(bike.code))
                    || (lockCode != null && lockCode.equalsIgnoreCase(bike.lockCode))) {
                return bike;
            }
        }
        return null;
    }

    Rule rule(String code, int bikeKind) {
        for (Rule rule : rules) {
            if (rule.isEnabled && rule.code.equalsIgnoreCase(code == null ? "" : code)) {
                return rule;
            }
        }
        // No such rule: the shortest enabled rule of the bike's kind, as RentalBillingRules.getDefaultItem picks.
        Rule best = null;
        for (Rule rule : rules) {
            if (rule.isEnabled && rule.bikeKind == bikeKind && (best == null || rule.unitLength < best.unitLength)) {
                best = rule;
            }
        }
        return best;
    }

    /** The member's order that is not over yet (Pending or Confirmed); pending ones past their countdown are cancelled first. */
    Order ongoingOrder(long memberId) {
        expirePending();
        for (Order order : orders) {
            if (order.memberId == memberId && ("Pending".equals(order.status) || "Confirmed".equals(order.status))) {
                return order;
            }
        }
        return null;
    }

    void expirePending() {
        long now = System.currentTimeMillis();
        for (Order order : orders) {
            if ("Pending".equals(order.status) && order.expiresMillis > 0 && now > order.expiresMillis) {
                cancel(order, "预约超时, 订单已取消");
            }
        }
    }

    void cancel(Order order, String notes) {
        order.status = "Cancelled";
        order.cancelledAt = iso(System.currentTimeMillis());
        order.closedNotes = notes;
        order.countdown = 0;
        Bike bike = bike(String.valueOf(order.bikeId), null, null);
        if (bike != null && bike.reservedBy == order.id) {
            bike.reservedBy = 0;
        }
    }

    Station stationContaining(double lat, double lng) {
        for (Station station : stations) {
            if (inside(station, lat, lng)) {
                return station;
            }
        }
        return null;
    }

    Station nearestStation(double lat, double lng) {
        Station best = null;
        for (Station station : stations) {
            if (best == null || distance(lat, lng, station.gLatitude, station.gLongitude)
                    < distance(lat, lng, best.gLatitude, best.gLongitude)) {
                best = station;
            }
        }
        return best;
    }

    // ---- geometry, times, amounts ----

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** Ray casting over the station's polygon of [latitude, longitude] points. */
    static boolean inside(Station station, double lat, double lng) {
        double[][] p = station.points;
        if (p == null || p.length < 3) {
            return false;
        }
        boolean in = false;
        for (int i = 0, j = p.length - 1; i < p.length; j = i++) {
            if ((p[i][1] > lng) != (p[j][1] > lng)
                    && lat < (p[j][0] - p[i][0]) * (lng - p[i][1]) / (p[j][1] - p[i][1]) + p[i][0]) {
                in = !in;
            }
        }
        return in;
    }

    static String iso(long millis) {
        return ISO.format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
    }

    static String plain(long millis) {
        return PLAIN.format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
    }

    static double amount(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double round(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** An amount as the app's decimal strings: two places at most, no trailing zeros ("20", "19.5"). */
    static String text(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
