// Stand-in for the app's server: the member (/me), wallet (deposits, bills, refunds, transactions, recharge
// cards), season tickets, ride tickets, app settings, feedback categories and the member's reports (paths under
// ApiClient.BASE_URL). Payments are created unpaid; only the payment provider's notification (POST /payments/notify) pays one.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class MemberApi {
    private final State state;

    MemberApi(BikeServer server) {
        this.state = server.state;
    }

    void register(Map<String, BikeServer.Route> routes) {
        routes.put("GET /me", ex -> ex.reply(userInfo(ex.member())));
        routes.put("PUT /me", this::putMe);
        routes.put("GET /me/accountTransactions", this::getTransactions);
        routes.put("GET /depositCards", ex -> ex.reply(page(state.list("depositCards"))));
        routes.put("POST /me/deposits", this::postPayment);
        routes.put("GET /me/deposits", ex -> getPayment(ex, true));
        routes.put("POST /bills", this::postPayment);
        routes.put("GET /bills", ex -> getPayment(ex, false));
        routes.put("POST /payments/notify", this::notifyPayment);
        routes.put("POST /me/refunds", this::postRefund);
        routes.put("GET /seasonTickets", ex -> ex.reply(page(state.list("seasonTickets"))));
        routes.put("POST /seasonTickets", this::postSeasonTicket);
        routes.put("GET /me/coupons", this::getCoupons);
        routes.put("GET /appsettings", ex -> {
            JsonObject response = new JsonObject();
            response.add("data", state.appSettings);
            ex.reply(response);
        });
        routes.put("GET /feedbackCategories", this::getFeedbackCategories);
        routes.put("POST /me/feedbacks", ex -> store(ex, "feedbacks"));
        routes.put("GET /me/feedbacks", this::getFeedbacks);
        routes.put("POST /me/feedbackRestrictions", ex -> store(ex, "feedbackRestrictions"));
        routes.put("POST /me/abnormities", ex -> store(ex, "abnormities"));
        routes.put("POST /me/rentalPhotos", this::postRentalPhoto);
        routes.put("PUT /me/sharedtrip", ex -> store(ex, "sharedTrips"));
        routes.put("POST /rentalPhotoLikes", this::postPhotoLike);
    }

    /** {data: {count, items}} of a list. */
    static JsonObject page(JsonArray items) {
        JsonObject data = new JsonObject();
        data.addProperty("count", items.size());
        data.add("items", items);
        JsonObject response = new JsonObject();
        response.add("data", data);
        return response;
    }

    /** {data: {count, items}}: the page (pageIndex from 1, pageSize; none: all) of the list, count of the whole list. */
    static JsonObject page(Exchange ex, List<JsonObject> all) {
        int index = (int) Math.max(1, ex.doubleParam("pageIndex", 1));
        int size = (int) ex.doubleParam("pageSize", 0);
        if (size <= 0) {
            size = all.size() + 1;
        }
        JsonArray items = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
            items.add(all.get(i));
        }
        JsonObject response = page(items);
        response.getAsJsonObject("data").addProperty("count", all.size());
        return response;
    }

    /** UserInfoResponse {data: UserInfo} with the counts that follow from the state. */
    private JsonObject userInfo(State.Member member) {
        long now = System.currentTimeMillis();
        State.Order ongoing = state.ongoingOrder(Long.parseLong(member.id));
        member.ongoingOrderId = ongoing == null ? 0 : ongoing.id;
        member.seasonTicketCountDown = Math.max(0, (member.seasonTicketUntil - now) / 1000);
        member.seasonTicketExpiry = member.seasonTicketUntil > now ? State.plain(member.seasonTicketUntil) : null;
        int unused = 0;
        for (JsonObject coupon : member.coupons) {
            if (!coupon.get("isUsed").getAsBoolean()) {
                unused++;
            }
        }
        member.couponsCount = unused;
        JsonObject response = new JsonObject();
        response.add("data", State.WRITE.toJsonTree(member));
        return response;
    }

    /** PutUserInfo: the nick name, and the real-name verification (name plus a 15- or 18-character id card number). */
    private void putMe(Exchange ex) throws IOException {
        State.Member member = ex.member();
        JsonObject body = ex.object();
        String nickName = Exchange.string(body, "nickName");
        if (nickName != null && !nickName.trim().isEmpty()) {
            member.nickName = nickName.trim();
        }
        String realName = Exchange.string(body, "realName");
        String idCardNo = Exchange.string(body, "idCardNo");
        if (realName != null || idCardNo != null) {
            if (member.isRealNameVerified) {
                throw new Exchange.Failure(409, 4094, "已完成实名认证");
            }
            if (member.availableVerifiedCount <= 0) {
                throw new Exchange.Failure(403, 4032, "实名认证次数已用完");
            }
            member.availableVerifiedCount--;
            if (realName == null || realName.trim().isEmpty() || idCardNo == null
                    || !idCardNo.trim().matches("\\d{15}|\\d{17}[\\dXx]")) {
                throw new Exchange.Failure(400, 4006, "姓名或身份证号不正确");
            }
            member.realName = realName.trim();
            member.idCardNo = idCardNo.trim().toUpperCase();
            member.credentialCode = member.idCardNo;
            member.isRealNameVerified = true;
            member.realNameVerifiedCount++;
            member.realNameVerifiedAt = State.plain(System.currentTimeMillis());
        }
        ex.reply(userInfo(member));
    }

    /** AccountTransactionResponse: the member's transactions of accountKind / incomeAndExpensesKind within the last day days. */
    private void getTransactions(Exchange ex) throws IOException {
        State.Member member = ex.member();
        String accountKind = ex.param("accountKind");
        String direction = ex.param("incomeAndExpensesKind");
        double days = ex.doubleParam("day", 0);
        long since = days > 0 ? System.currentTimeMillis() - (long) (days * 86400000L) : Long.MIN_VALUE;
        JsonArray items = new JsonArray();
        for (int i = member.transactions.size() - 1; i >= 0; i--) {
            JsonObject tx = member.transactions.get(i);
            if ((accountKind == null || accountKind.equals(tx.get("accountKind").getAsString()))
                    && (direction == null || direction.equals(tx.get("incomeAndExpensesKind").getAsString()))
                    && OffsetDateTime.parse(tx.get("createdAt").getAsString()).toInstant().toEpochMilli() >= since) {
                items.add(tx);
            }
        }
        ex.reply(page(items));
    }

    /**
     * A payment to make (body: request.Deposit {kind, amount, paymentMethod}): a deposit, recharge or bill. Answers {data: {id, orderInfo}}: the order info the payment provider is started with. It is never paid here.
     */
    private void postPayment(Exchange ex) throws IOException {
        State.Member member = ex.member();
        JsonObject body = ex.object();
        String kind = Exchange.string(body, "kind");
        String method = Exchange.string(body, "paymentMethod");
        double amount = State.amount(Exchange.string(body, "amount"));
        if (amount <= 0 && "Foregift".equals(kind)) {
            amount = state.appSettings.get("foregiftAmount").getAsDouble();
        } else if (amount <= 0 && "ParkingFine".equals(kind)) {
            amount = state.appSettings.get("parkingFineAmount").getAsDouble();
        }
        if (amount <= 0 || kind == null) {
            throw new Exchange.Failure(400, 4007, "金额或类型不正确");
        }
        State.Payment payment = newPayment(member, kind, amount, method);
        if ("Foregift".equals(kind)) {
            member.ongoingDepositForegift = Long.parseLong(payment.id);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", payment.id);
        data.addProperty("orderInfo", orderInfo(payment));
        JsonObject response = new JsonObject();
        response.add("data", data);
        ex.reply(response);
    }

    /** A new unpaid payment of the member, kept in the state. */
    private State.Payment newPayment(State.Member member, String kind, double amount, String method) {
        State.Payment payment = new State.Payment();
        payment.id = String.valueOf(state.nextId());
        payment.amount = State.text(amount);
        payment.kind = kind;
        payment.paymentMethod = method;
        payment.memberId = Long.parseLong(member.id);
        state.payments.put(payment.id, payment);
        return payment;
    }

    /** The order info in the form each provider's client takes: Alipay a query string, WeChat and PayPal JSON. */
    private String orderInfo(State.Payment payment) {
        String subject = "Foregift".equals(payment.kind) ? "押金" : "ParkingFine".equals(payment.kind) ? "停车费" : "恋豆充值";
        if ("WeChatApp".equals(payment.paymentMethod)) {
            JsonObject params = new JsonObject();
            params.addProperty("appid", state.settings.get("wxAppId").getAsString());
            params.addProperty("partnerid", state.settings.get("wxPartnerId").getAsString());
            params.addProperty("prepayid", payment.id);
            params.addProperty("package", "Sign=WXPay");
            params.addProperty("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
            params.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            return params.toString();
        }
        if ("PayPal".equals(payment.paymentMethod)) {
            JsonObject payPal = new JsonObject();
            payPal.addProperty("ApprovalUrl", state.settings.get("payPalApprovalUrl").getAsString() + payment.id);
            return payPal.toString();
        }
        return "out_trade_no=" + payment.id + "&total_amount=" + payment.amount + "&subject=" + subject;
    }

    /** A payment as it stands: RechargeResponse {success, data} for deposits, BillsInfoResponse {data} for bills. */
    private void getPayment(Exchange ex, boolean recharge) throws IOException {
        State.Member member = ex.member();
        State.Payment payment = state.payments.get(ex.param("id"));
        if (payment == null || !String.valueOf(payment.memberId).equals(member.id)) {
            throw new Exchange.Failure(404, 4043, "支付记录不存在");
        }
        JsonObject response = new JsonObject();
        if (recharge) {
            response.addProperty("success", payment.isPaid);
        }
        response.add("data", State.WRITE.toJsonTree(payment));
        ex.reply(response);
    }

    /**
     * The payment provider's notification of a payment (body: {out_trade_no, trade_status}), as a provider calls a
     * real server: TRADE_SUCCESS pays it once. A recharge pays off the overdraft first, the rest goes to the credit;
     * a deposit becomes the member's deposit.
     */
    private void notifyPayment(Exchange ex) throws IOException {
        JsonObject body = ex.object();
        State.Payment payment = state.payments.get(Exchange.string(body, "out_trade_no"));
        if (payment == null) {
            throw new Exchange.Failure(404, 4043, "支付记录不存在");
        }
        if ("TRADE_SUCCESS".equals(Exchange.string(body, "trade_status")) && !payment.isPaid) {
            payment.isPaid = true;
            State.Member member = state.members.get(payment.memberId);
            double amount = State.amount(payment.amount);
            if ("Credit".equals(payment.kind)) {
                double owed = Math.min(amount, State.amount(member.overdraft));
                member.overdraft = State.text(State.amount(member.overdraft) - owed);
                member.creditAmount = State.text(State.amount(member.creditAmount) + amount - owed);
                transaction(member, "Credit", "Income", amount, "连豆充值");
            } else if ("Foregift".equals(payment.kind)) {
                member.foregift = payment.amount;
                member.hasForegiftRecord = true;
                member.ongoingDepositForegift = 0;
                transaction(member, "Foregift", "Income", amount, "缴纳押金");
            }
        }
        ex.reply(new JsonObject());
    }

    /** A transaction of the member's account, listed in the account details. */
    private void transaction(State.Member member, String accountKind, String direction, double amount, String description) {
        JsonObject tx = new JsonObject();
        tx.addProperty("id", String.valueOf(state.nextId()));
        tx.addProperty("accountKind", accountKind);
        tx.addProperty("incomeAndExpensesKind", direction);
        tx.addProperty("amount", State.text(amount));
        tx.addProperty("description", description);
        tx.addProperty("createdAt", State.iso(System.currentTimeMillis()));
        member.transactions.add(tx);
    }

    /** A refund request (body: request.Refund): the deposit refund goes to review (foregiftRefundStatus Pending). */
    private void postRefund(Exchange ex) throws IOException {
        State.Member member = ex.member();
        JsonObject body = ex.object();
        String reference = Exchange.string(body, "referenceKind");
        double foregift = State.amount(member.foregift);
        double amount = State.amount(Exchange.string(body, "amount"));
        if (reference == null || "Deposit".equals(reference)) {
            if (foregift <= 0) {
                throw new Exchange.Failure(400, 4008, "没有可退的押金");
            }
            if (member.foregiftRefundStatus != null) {
                throw new Exchange.Failure(409, 4095, "押金退款审核中");
            }
            if (state.ongoingOrder(Long.parseLong(member.id)) != null) {
                throw new Exchange.Failure(409, 4090, "您有未完成的订单");
            }
            amount = amount > 0 ? Math.min(amount, foregift) : foregift;
            member.foregiftRefundStatus = "Pending";
        } else if (amount <= 0) {
            throw new Exchange.Failure(400, 4007, "金额或类型不正确");
        }
        // Overdraft is kept back from what is paid out.
        double actual = Math.max(0, amount - State.amount(member.overdraft));
        body.addProperty("memberId", member.id);
        state.report("refunds", body);
        JsonObject data = new JsonObject();
        data.addProperty("amount", State.text(amount));
        data.addProperty("actualAmount", State.text(actual));
        JsonObject response = new JsonObject();
        response.addProperty("message", "押金将在审核通过后原路退回");
        response.add("data", data);
        ex.reply(response);
    }

    /**
     * Buying a season ticket (body: request.SeasonTick {seasonTicketId, paymentMethod "CASH"}): its price is paid from
     * the member's liandou; the ticket runs its period (days) from now, or on from the end of the current one.
     */
    private void postSeasonTicket(Exchange ex) throws IOException {
        State.Member member = ex.member();
        JsonObject body = ex.object();
        JsonObject ticket = null;
        for (JsonElement t : state.list("seasonTickets")) {
            if (t.getAsJsonObject().get("id").getAsLong() == (long) Exchange.number(body, "seasonTicketId")) {
                ticket = t.getAsJsonObject();
            }
        }
        if (ticket == null) {
            throw new Exchange.Failure(404, 4044, "季票不存在");
        }
        double price = ticket.get("price").getAsDouble();
        double credit = State.amount(member.creditAmount);
        if (credit < price) {
            throw new Exchange.Failure(403, 4033, "连豆余额不足, 请先充值");
        }
        long now = System.currentTimeMillis();
        member.creditAmount = State.text(credit - price);
        member.seasonTicketUntil = Math.max(now, member.seasonTicketUntil) + (long) (ticket.get("period").getAsDouble() * 86400000L);
        transaction(member, "Credit", "Expenses", price, "购买" + ticket.get("name").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("title", ticket.get("name").getAsString());
        // No deposit is taken with a ticket: the deposit is paid on its own.
        data.addProperty("deposit", "0");
        data.addProperty("basicPrice", State.text(price));
        data.addProperty("surplusCredits", member.creditAmount);
        JsonObject response = new JsonObject();
        response.add("data", data);
        ex.reply(response);
    }

    /** RideTicketResponse: a page (pageIndex from 1, pageSize) of the member's ride tickets. */
    private void getCoupons(Exchange ex) throws IOException {
        ex.reply(page(ex, ex.member().coupons));
    }

    /** FeedbackCategorieResponse {data: {count, items}}: the categories of the asked kind. */
    private void getFeedbackCategories(Exchange ex) throws IOException {
        String kind = ex.param("kind");
        JsonArray items = new JsonArray();
        for (JsonElement c : state.list("feedbackCategories")) {
            if (kind == null || kind.equals(c.getAsJsonObject().get("kind").getAsString())) {
                items.add(c);
            }
        }
        ex.reply(page(items));
    }

    /** FeedbacksResponse {data: {count, items}}: each item of the signed-in member's feedbacks as sent, with the time it was sent. */
    private void getFeedbacks(Exchange ex) throws IOException {
        State.Member member = ex.member();
        JsonArray items = new JsonArray();
        for (JsonElement entry : state.reports.getOrDefault("feedbacks", new ArrayList<>())) {
            if (member.id.equals(Exchange.string(entry.getAsJsonObject(), "memberId"))) {
                for (JsonElement sent : entry.getAsJsonObject().getAsJsonArray("body")) {
                    JsonObject item = sent.getAsJsonObject().deepCopy();
                    item.add("createdAt", entry.getAsJsonObject().get("createdAt"));
                    items.add(item);
                }
            }
        }
        ex.reply(page(items));
    }

    /** Keeps a report of the signed-in member (the body as sent) and answers an empty ResponseModel. */
    private void store(Exchange ex, String kind) throws IOException {
        State.Member member = ex.member();
        JsonObject entry = new JsonObject();
        entry.addProperty("memberId", member.id);
        entry.addProperty("createdAt", State.iso(System.currentTimeMillis()));
        entry.add("body", ex.json());
        state.report(kind, entry);
        JsonObject response = new JsonObject();
        response.addProperty("message", "提交成功");
        ex.reply(response);
    }

    /** A photo of the bike of the member's order (body: RentalPhotoRequest {orderId, comments, photoUrl}): it becomes the bike's parking photo. */
    private void postRentalPhoto(Exchange ex) throws IOException {
        State.Member member = ex.member();
        JsonObject body = ex.object();
        State.Bike bike = null;
        for (State.Order order : state.orders) {
            if (String.valueOf(order.id).equals(Exchange.string(body, "orderId")) && String.valueOf(order.memberId).equals(member.id)) {
                bike = state.bike(String.valueOf(order.bikeId), null, null);
            }
        }
        if (bike == null) {
            throw new Exchange.Failure(404, 4042, "订单不存在");
        }
        bike.photoId = String.valueOf(state.nextId());
        bike.photoUrl = Exchange.string(body, "photoUrl");
        bike.comments = Exchange.string(body, "comments");
        bike.likedBy.clear();
        store(ex, "rentalPhotos");
    }

    /** A like of a bike's photo (body: {photoId}). */
    private void postPhotoLike(Exchange ex) throws IOException {
        State.Member member = ex.member();
        String photoId = String.valueOf((long) Exchange.number(ex.object(), "photoId"));
        for (State.Bike bike : state.bikes) {
            if (photoId.equals(bike.photoId)) {
                bike.likedBy.add(Long.parseLong(member.id));
                ex.reply(new JsonObject());
                return;
            }
        }
        throw new Exchange.Failure(404, 4045, "照片不存在");
    }
}
