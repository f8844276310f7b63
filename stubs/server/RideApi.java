// Stand-in for the app's server: bikes, parking stations, billing rules, orders, bike commands and bike tracks
// (paths under ApiClient.BASE_URL). A ride: POST /me/orders reserves a bike (Pending), an Unlock command confirms
// the order and opens the bike, a Lock command inside a station completes it and charges the member.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class RideApi {
    /** Lock refused: the position is near the chosen station but not inside it (retry with Wi-Fi on, or force). */
    static final int NOT_IN_CHOSEN_STATION = 4701;
    /** Lock refused: the position is far from the chosen station; parking there costs the parking fine. */
    static final int FAR_FROM_CHOSEN_STATION = 4703;
    /** Lock refused: no station chosen and the bike is not inside one, but one is near (go there, or force). */
    static final int NOT_IN_STATION = 47011;
    /** Lock refused: no station anywhere near; parking here costs the parking fine. */
    static final int NO_STATION_NEARBY = 47031;

    private final BikeServer server;
    private final State state;

    RideApi(BikeServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register(Map<String, BikeServer.Route> routes) {
        routes.put("GET /bikes", this::getBikes);
        routes.put("PUT /bikes", this::putBike);
        routes.put("GET /bikestations", this::getStations);
        routes.put("GET /rentalBillingRules", this::getRules);
        routes.put("GET /me/orders", this::getOrders);
        routes.put("POST /me/orders", this::postOrder);
        routes.put("PUT /me/orders", this::putOrder);
        routes.put("POST /bikeCommands", this::postCommand);
        routes.put("POST /me/bikeTracks", this::postTrack);
    }

    // ---- bikes ----

    /** By position (longitude, latitude, distance metres; 0 = the seed's nearbyDistance), else by ids and codes. */
    private void getBikes(Exchange ex) throws IOException {
        long memberId = ex.memberId();
        List<State.Bike> found = new ArrayList<>();
        if (ex.param("latitude") != null && ex.param("longitude") != null) {
            double lat = ex.doubleParam("latitude", 0);
            double lng = ex.doubleParam("longitude", 0);
            double distance = ex.doubleParam("distance", 0);
            if (distance <= 0) {
                distance = state.setting("nearbyDistance");
            }
            for (State.Bike bike : state.bikes) {
                if (bike.isLocked && !bike.isFaulty && bike.reservedBy == 0
                        && State.distance(lat, lng, bike.latitude, bike.longitude) <= distance) {
                    found.add(bike);
                }
            }
            found.sort((a, b) -> Double.compare(State.distance(lat, lng, a.latitude, a.longitude),
                    State.distance(lat, lng, b.latitude, b.longitude)));
        } else {
            List<String> lockCodes = ex.params("lockCodes");
            List<String> bikeCodes = ex.params("bikeCodes");
            String bikeId = ex.param("bikeId");
            String bikeCode = ex.param("bikeCode");
            String lockStatus = ex.param("lockStatus");
            int kind = (int) ex.doubleParam("kind", 0);
            for (State.Bike bike : state.bikes) {
                boolean match = (bikeId == null || bikeId.equals(bike.id))
                        && (bikeCode == null || bikeCode.equals(bike.code))
                        && (lockCodes.isEmpty() || containsIgnoreCase(lockCodes, bike.lockCode))
                        && (bikeCodes.isEmpty() || bikeCodes.contains(bike.code))
                        && (lockStatus == null || lockStatus.equals(bike.lockStatus))
                        && (kind == 0 || kind == bike.kind);
                if (match) {
                    found.add(bike);
                }
            }
        }
        ex.reply(bikesResponse(found, memberId));
    }

    private static boolean containsIgnoreCase(List<String> values, String value) {
        for (String v : values) {
            if (v.equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    /** GetBikesResponse: the same bikes in data.items (look-ups) and results (the map's nearby call); seed photo paths become URLs. */
    private JsonObject bikesResponse(List<State.Bike> bikes, long memberId) {
        JsonArray items = new JsonArray();
        for (State.Bike bike : bikes) {
            JsonObject json = State.WRITE.toJsonTree(bike).getAsJsonObject();
            json.addProperty("likedByMe", bike.likedBy.contains(memberId));
            server.served(json, "photoUrl");
            items.add(json);
        }
        JsonObject response = MemberApi.page(items);
        response.add("results", items);
        return response;
    }

    /** The bike's lock state as the app saw it (body: request.Bike or request.Order with orderId, lockStatus, lockCode). */
    private void putBike(Exchange ex) throws IOException {
        State.Member member = ex.member();
        JsonObject body = ex.object();
        State.Bike bike = state.bike(Exchange.string(body, "bikeId"), Exchange.string(body, "bikeCode"), Exchange.string(body, "lockCode"));
        String orderId = Exchange.string(body, "orderId");
        if (bike == null && orderId != null) {
            State.Order order = order(member, orderId);
            bike = state.bike(String.valueOf(order.bikeId), null, null);
        }
        if (bike == null) {
            throw new Exchange.Failure(404, 4040, "车辆不存在");
        }
        String lockStatus = Exchange.string(body, "lockStatus");
        if (lockStatus != null) {
            bike.setLockStatus(lockStatus);
        }
        List<State.Bike> one = new ArrayList<>();
        one.add(bike);
        ex.reply(bikesResponse(one, Long.parseLong(member.id)));
    }

    // ---- stations and rules ----

    /** The stations within the seed's stationSearchRadius of latitude/longitude, nearest first. */
    private void getStations(Exchange ex) throws IOException {
        double lat = ex.doubleParam("latitude", 0);
        double lng = ex.doubleParam("longitude", 0);
        List<State.Station> found = new ArrayList<>();
        for (State.Station station : state.stations) {
            if (State.distance(lat, lng, station.gLatitude, station.gLongitude) <= state.setting("stationSearchRadius")) {
                found.add(station);
            }
        }
        found.sort((a, b) -> Double.compare(State.distance(lat, lng, a.gLatitude, a.gLongitude),
                State.distance(lat, lng, b.gLatitude, b.gLongitude)));
        JsonObject response = new JsonObject();
        response.add("results", State.WRITE.toJsonTree(found));
        ex.reply(response);
    }

    /** RentalBillingRulesResponse: the rules of the bike kind (kind 0 or none: all). */
    private void getRules(Exchange ex) throws IOException {
        int kind = (int) ex.doubleParam("kind", 0);
        List<State.Rule> found = new ArrayList<>();
        for (State.Rule rule : state.rules) {
            if (kind == 0 || rule.bikeKind == kind) {
                found.add(rule);
            }
        }
        ex.reply(MemberApi.page(State.WRITE.toJsonTree(found).getAsJsonArray()));
    }

    // ---- orders ----

    private State.Order order(State.Member member, String orderId) {
        state.expirePending();
        for (State.Order order : state.orders) {
            if (String.valueOf(order.id).equals(orderId) && String.valueOf(order.memberId).equals(member.id)) {
                return order;
            }
        }
        throw new Exchange.Failure(404, 4042, "订单不存在");
    }

    /**
     * Order.Item as the app reads it; bills and trips only when asked for by includes (always for PUT/POST answers).
     * countdown: the seconds a reservation is still kept, or a riding package (a rule paid ahead) still runs.
     */
    private JsonObject item(State.Order order, boolean bills, boolean trips) {
        if ("Pending".equals(order.status)) {
            order.countdown = Math.max(0, (order.expiresMillis - System.currentTimeMillis()) / 1000.0);
        } else if ("Confirmed".equals(order.status)) {
            State.Rule rule = state.rule(order.billingCode, order.bikeKind);
            long end = rule != null && rule.needPrepay ? order.startMillis + rule.unitLength * 1000L : 0;
            order.countdown = end == 0 ? 0 : Math.max(0, (end - System.currentTimeMillis()) / 1000.0);
            order.willCompleteAt = end == 0 ? null : State.iso(end);
        }
        JsonObject json = State.WRITE.toJsonTree(order).getAsJsonObject();
        if (!bills) {
            json.remove("bills");
        }
        if (!trips) {
            json.remove("trips");
        }
        return json;
    }

    /** GetOrderResponse {data: {count, items}}: a page (pageIndex from 1, pageSize) of the member's orders, newest first, by orderId, status, billingCode. */
    private void getOrders(Exchange ex) throws IOException {
        State.Member member = ex.member();
        state.expirePending();
        String orderId = ex.param("orderId");
        String status = ex.param("status");
        String billingCode = ex.param("billingCode");
        List<String> includes = ex.params("includes");
        List<JsonObject> items = new ArrayList<>();
        for (int i = state.orders.size() - 1; i >= 0; i--) {
            State.Order order = state.orders.get(i);
            if (String.valueOf(order.memberId).equals(member.id)
                    && (orderId == null || orderId.equals(String.valueOf(order.id)))
                    && (status == null || status.equals(order.status))
                    && (billingCode == null || billingCode.equalsIgnoreCase(order.billingCode))) {
                items.add(item(order, includes.contains("bills"), includes.contains("trips")));
            }
        }
        ex.reply(MemberApi.page(ex, items));
    }

    /** Reserves a bike (body: request.Order with bikeCode, billingCode): a Pending order with the seed's orderCountdown. */
    private void postOrder(Exchange ex) throws IOException {
        State.Member member = ex.member();
        JsonObject body = ex.object();
        State.Bike bike = state.bike(Exchange.string(body, "bikeId"), Exchange.string(body, "bikeCode"), Exchange.string(body, "lockCode"));
        if (bike == null) {
            throw new Exchange.Failure(404, 4040, "车辆不存在");
        }
        checkCanRide(member, bike);
        State.Order order = newOrder(member, bike, Exchange.string(body, "billingCode"));
        order.countdown = state.setting("orderCountdown");
        order.expiresMillis = System.currentTimeMillis() + (long) (order.countdown * 1000);
        order.willCompleteAt = State.iso(order.expiresMillis);
        bike.reservedBy = order.id;
        reply(ex, order);
    }

    /** Changes the member's order (body: request.Order): status Cancelled cancels a Pending one; billingCode switches its rule. */
    private void putOrder(Exchange ex) throws IOException {
        State.Member member = ex.member();
        JsonObject body = ex.object();
        String orderId = Exchange.string(body, "orderId");
        State.Order order = orderId != null ? order(member, orderId) : state.ongoingOrder(Long.parseLong(member.id));
        if (order == null) {
            throw new Exchange.Failure(404, 4042, "订单不存在");
        }
        String status = Exchange.string(body, "status");
        if ("Cancelled".equals(status) && !"Cancelled".equals(order.status)) {
            if (!"Pending".equals(order.status)) {
                throw new Exchange.Failure(409, 4093, "骑行中或已完成的订单不能取消");
            }
            state.cancel(order, "用户取消");
            member.ongoingOrderId = 0;
        }
        String billingCode = Exchange.string(body, "billingCode");
        if (billingCode != null && !billingCode.equalsIgnoreCase(order.billingCode)) {
            State.Rule rule = state.rule(billingCode, order.bikeKind);
            if (rule == null || !rule.code.equalsIgnoreCase(billingCode) || !isOpen(order)) {
                throw new Exchange.Failure(400, 4004, "无法使用该计费规则");
            }
            order.billingCode = rule.code;
        }
        reply(ex, order);
    }

    private static boolean isOpen(State.Order order) {
        return "Pending".equals(order.status) || "Confirmed".equals(order.status);
    }

    private void reply(Exchange ex, State.Order order) throws IOException {
        JsonObject response = new JsonObject();
        response.add("data", item(order, true, true));
        ex.reply(response);
    }

    private void checkCanRide(State.Member member, State.Bike bike) {
        if (State.amount(member.foregift) <= 0) {
            throw new Exchange.Failure(403, 4031, "请先缴纳押金");
        }
        State.Order ongoing = state.ongoingOrder(Long.parseLong(member.id));
        if (ongoing != null && !String.valueOf(ongoing.bikeId).equals(bike.id)) {
            throw new Exchange.Failure(409, 4090, "您有未完成的订单");
        }
        if (bike.isFaulty) {
            throw new Exchange.Failure(409, 4091, "车辆故障, 请换一辆车");
        }
        if (!bike.isLocked || (bike.reservedBy != 0 && (ongoing == null || bike.reservedBy != ongoing.id))) {
            throw new Exchange.Failure(409, 4092, "车辆正在使用中");
        }
    }

    private State.Order newOrder(State.Member member, State.Bike bike, String billingCode) {
        State.Rule rule = state.rule(billingCode, bike.kind);
        State.Order order = new State.Order();
        order.id = state.nextId();
        order.memberId = Long.parseLong(member.id);
        order.status = "Pending";
        order.bikeId = Integer.parseInt(bike.id);
        order.bikeCode = bike.code;
        order.bikeKind = bike.kind;
        order.billingCode = rule == null ? billingCode : rule.code;
        order.createdAt = State.iso(System.currentTimeMillis());
        state.orders.add(order);
        member.ongoingOrderId = order.id;
        return order;
    }

    // ---- bike commands ----

    /** BikeCommandResponse {statusCode, data: {orderId, bikeCode, blueKey, countDown}} for Unlock, Lock, Beep, Blink. */
    private void postCommand(Exchange ex) throws IOException {
        State.Member member = ex.member();
        JsonObject body = ex.object();
        State.Bike bike = state.bike(Exchange.string(body, "bikeId"), Exchange.string(body, "bikeCode"), Exchange.string(body, "lockCode"));
        if (bike == null) {
            throw new Exchange.Failure(404, 4040, "车辆不存在");
        }
        String code = Exchange.string(body, "code");
        double lat = Exchange.number(body, "latitude");
        double lng = Exchange.number(body, "longitude");
        boolean located = lat != 0 || lng != 0;
        JsonObject data = new JsonObject();
        data.addProperty("bikeCode", bike.code);
        if ("Unlock".equals(code)) {
            State.Order order = unlock(member, bike, Exchange.string(body, "billingCode"), located, lat, lng);
            data.addProperty("orderId", String.valueOf(order.id));
            data.addProperty("blueKey", bike.blueKey);
            data.addProperty("countDown", state.appSettings.get("unlockCountDown").getAsInt());
        } else if ("Lock".equals(code)) {
            JsonElement forced = body.get("isForced");
            JsonElement stationId = body.get("stationId");
            State.Order order = lock(member, bike, forced != null && forced.getAsBoolean(),
                    stationId == null ? 0 : stationId.getAsLong(), located, lat, lng);
            data.addProperty("orderId", String.valueOf(order.id));
        } else if ("Beep".equals(code) || "Blink".equals(code)) {
            if (located && State.distance(lat, lng, bike.latitude, bike.longitude) > state.appSettings.get("beepDistance").getAsDouble()) {
                throw new Exchange.Failure(400, 4005, "离车辆太远");
            }
        } else {
            throw new Exchange.Failure(400, 400, "未知的指令: " + code);
        }
        JsonObject response = new JsonObject();
        response.addProperty("statusCode", 200);
        response.add("data", data);
        ex.reply(response);
    }

    /** Confirms the member's order on this bike (made here when there is none), starts a trip and opens the bike. */
    private State.Order unlock(State.Member member, State.Bike bike, String billingCode, boolean located, double lat, double lng) {
        checkCanRide(member, bike);
        State.Order order = state.ongoingOrder(Long.parseLong(member.id));
        if (order == null) {
            order = newOrder(member, bike, billingCode);
        }
        for (State.Trip trip : order.trips) {
            if ("OnGoing".equals(trip.status)) {
                throw new Exchange.Failure(409, 4092, "车辆正在使用中");
            }
        }
        long now = System.currentTimeMillis();
        if (!"Confirmed".equals(order.status)) {
            order.status = "Confirmed";
            order.startedAt = State.iso(now);
            order.startMillis = now;
            order.countdown = 0;
            order.expiresMillis = 0;
            order.willCompleteAt = null;
        }
        State.Trip trip = new State.Trip();
        trip.id = state.nextId();
        trip.status = "OnGoing";
        trip.startedAt = State.iso(now);
        trip.startMillis = now;
        trip.startLatitude = trip.lastLatitude = located ? lat : bike.latitude;
        trip.startLongitude = trip.lastLongitude = located ? lng : bike.longitude;
        order.trips.add(trip);
        bike.reservedBy = order.id;
        bike.setLockStatus("Open");
        member.ongoingOrderId = order.id;
        return order;
    }

    /**
     * Ends the ride on this bike. Unforced, the position must lie inside a station (the chosen one when stationId
     * is given), else the lock is refused with 4701/4703 (chosen station) or 47011/47031 (none chosen). Forced,
     * it ends anywhere; outside every station the order is marked invalid parking. The parking fine is no bill of the
     * order: it is a payment of its own (POST /bills, kind ParkingFine), as the app pays it; once the member paid it
     * during this order, the lock ends the ride where it is, as a forced one.
     * On a riding package (a rule paid ahead) the lock is a temporary one, anywhere: the trip ends, the order goes on.
     */
    private State.Order lock(State.Member member, State.Bike bike, boolean forced, long stationId, boolean located, double lat, double lng) {
        State.Order order = null;
        for (State.Order o : state.orders) {
            if (String.valueOf(o.memberId).equals(member.id) && "Confirmed".equals(o.status) && String.valueOf(o.bikeId).equals(bike.id)) {
                order = o;
            }
        }
        if (order == null) {
            throw new Exchange.Failure(404, 4041, "没有这辆车的骑行中订单");
        }
        forced = forced || finePaid(member, order);
        double atLat = located ? lat : bike.latitude;
        double atLng = located ? lng : bike.longitude;
        State.Rule rule = state.rule(order.billingCode, order.bikeKind);
        boolean temporary = rule != null && rule.needPrepay;
        State.Station station = state.stationContaining(atLat, atLng);
        if (stationId > 0 && !temporary) {
            State.Station chosen = null;
            for (State.Station s : state.stations) {
                if (s.id == stationId) {
                    chosen = s;
                }
            }
            if (chosen != null && State.inside(chosen, atLat, atLng)) {
                station = chosen;
            } else if (!forced) {
                boolean near = chosen != null
                        && State.distance(atLat, atLng, chosen.gLatitude, chosen.gLongitude) <= state.setting("stationTolerance");
                throw near ? new Exchange.Failure(400, NOT_IN_CHOSEN_STATION, "定位不在停车点内, 请打开WiFi提高定位精度后重试")
                        : new Exchange.Failure(400, FAR_FROM_CHOSEN_STATION, "您不在所选停车点附近, 在此锁车需支付停车费");
            }
        } else if (station == null && !forced && !temporary) {
            State.Station nearest = state.nearestStation(atLat, atLng);
            boolean near = nearest != null
                    && State.distance(atLat, atLng, nearest.gLatitude, nearest.gLongitude) <= state.setting("nearStationDistance");
            throw near ? new Exchange.Failure(400, NOT_IN_STATION, "单车不在停车点内, 请停到附近的停车点")
                    : new Exchange.Failure(400, NO_STATION_NEARBY, "附近没有停车点, 在此停车需支付停车费");
        }
        long now = System.currentTimeMillis();
        for (State.Trip trip : order.trips) {
            if ("OnGoing".equals(trip.status)) {
                trip.distance += (int) Math.round(State.distance(trip.lastLatitude, trip.lastLongitude, atLat, atLng));
                trip.status = "Completed";
                trip.stoppedAt = State.iso(now);
                trip.stopLatitude = atLat;
                trip.stopLongitude = atLng;
            }
        }
        bike.latitude = atLat;
        bike.longitude = atLng;
        bike.setLockStatus("Locked");
        if (temporary) {
            return order;
        }
        bike.reservedBy = 0;
        order.status = "Completed";
        order.stoppedAt = State.iso(now);
        order.completedAt = State.iso(now);
        order.isValidParking = station != null;
        order.closedNotes = station != null ? "还车成功" : "停车点外还车";
        charge(member, order, now);
        member.ongoingOrderId = 0;
        return order;
    }

    /** Whether the member paid a parking fine made after this order (ids grow with time). */
    private boolean finePaid(State.Member member, State.Order order) {
        for (State.Payment payment : state.payments.values()) {
            if (payment.isPaid && "ParkingFine".equals(payment.kind) && String.valueOf(payment.memberId).equals(member.id)
                    && Long.parseLong(payment.id) > order.id) {
                return true;
            }
        }
        return false;
    }

    /**
     * The ride's bill: unitPrice per started unitLength seconds (as the app prices it). An active season ticket
     * makes it free; free minutes cover the ride when they last, else shorten the billed time. The rest is taken
     * from the credit balance, and what the balance lacks becomes overdraft (the bill stays UnPaid).
     */
    private void charge(State.Member member, State.Order order, long now) {
        State.Rule rule = state.rule(order.billingCode, order.bikeKind);
        long seconds = Math.max(0, (now - order.startMillis) / 1000);
        State.Bill bill = new State.Bill();
        bill.id = state.nextId();
        bill.billingCode = order.billingCode;
        bill.unitLength = rule == null ? 0 : rule.unitLength;
        bill.unitPrice = rule == null ? 0 : rule.unitPrice;
        bill.startedAt = order.startedAt;
        bill.stoppedAt = State.iso(now);
        bill.actualBillDuration = seconds;
        bill.amount = rule == null || rule.unitLength <= 0 ? 0 : State.round(rule.unitPrice * (seconds / rule.unitLength + 1));
        double actual = bill.amount;
        if (member.seasonTicketUntil > now) {
            bill.usedSeasonTicket = true;
            actual = 0;
        } else if (bill.amount > 0) {
            int rideMinutes = (int) Math.ceil(seconds / 60.0);
            int free = (int) State.amount(member.freeDuration);
            if (free > 0 && free >= rideMinutes) {
                bill.freeDurationUsed = rideMinutes;
                actual = 0;
            } else if (free > 0) {
                bill.freeDurationUsed = free;
                actual = State.round(rule.unitPrice * ((seconds - free * 60L) / rule.unitLength + 1));
            }
            member.freeDuration = String.valueOf(free - bill.freeDurationUsed);
        }
        bill.discount = State.round(bill.amount - actual);
        bill.actualAmount = actual;
        double credit = State.amount(member.creditAmount);
        bill.balance = Math.min(credit, actual);
        member.creditAmount = State.text(credit - bill.balance);
        double owed = State.round(actual - bill.balance);
        member.overdraft = State.text(State.amount(member.overdraft) + owed);
        bill.status = owed > 0 ? "UnPaid" : "Paid";
        order.bills.add(bill);
        if (bill.balance > 0) {
            JsonObject tx = new JsonObject();
            tx.addProperty("id", String.valueOf(state.nextId()));
            tx.addProperty("accountKind", "Credit");
            tx.addProperty("incomeAndExpensesKind", "Expenses");
            tx.addProperty("amount", State.text(bill.balance));
            tx.addProperty("description", "骑行消费 订单" + order.id);
            tx.addProperty("createdAt", State.iso(now));
            member.transactions.add(tx);
        }
    }

    // ---- tracks ----

    /** A position of the ridden bike (body: request.BikeTrack): moves the bike and adds to the ongoing trip's distance. */
    private void postTrack(Exchange ex) throws IOException {
        State.Member member = ex.member();
        JsonObject body = ex.object();
        state.report("bikeTracks", body);
        State.Order order = state.ongoingOrder(Long.parseLong(member.id));
        double lat = Exchange.number(body, "latitude");
        double lng = Exchange.number(body, "longitude");
        if (order != null && "Confirmed".equals(order.status) && (lat != 0 || lng != 0)) {
            for (State.Trip trip : order.trips) {
                if ("OnGoing".equals(trip.status)) {
                    trip.distance += (int) Math.round(State.distance(trip.lastLatitude, trip.lastLongitude, lat, lng));
                    trip.lastLatitude = lat;
                    trip.lastLongitude = lng;
                }
            }
            State.Bike bike = state.bike(String.valueOf(order.bikeId), null, null);
            if (bike != null) {
                bike.latitude = lat;
                bike.longitude = lng;
            }
        }
        ex.reply(new JsonObject());
    }
}
