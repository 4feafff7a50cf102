// Stand-in for the app's game server, Razorpay and the IMB payment gateway, which can't be had here.
// Listens on loopback (127.0.0.1) only. Answers come from standin-data.json plus per-user state built
// from the requests received. Razorpay and IMB answer unpaid unless a test marks an order paid (markPaid).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.math.BigDecimal;
import java.net.*;
import java.nio.file.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendStandIn {
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final String[] BANK_FIELDS = {"bank_name", "branch_address", "ac_holder_name", "ac_number", "ifsc_code"};
    private static final String PENDING_RESULT = "***-*";

    private record Reply(int code, String type, String body) {}

    private static final class User {
        int wallet;
        int jackpotNotification = 1;
        int starlineNotification = 1;
        String openTicket;
        final List<JsonObject> banks = new ArrayList<>();
        final List<JsonObject> deposits = new ArrayList<>();
        final List<JsonObject> withdraws = new ArrayList<>();
        final List<JsonObject> passbook = new ArrayList<>();
    }

    private final JsonObject data;
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-standin");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, JsonArray> tickets = new HashMap<>();
    private final Map<String, JsonObject> orders = new HashMap<>();
    private final Map<String, JsonObject> payments = new HashMap<>();
    private final Map<String, JsonObject> lastBodies = new HashMap<>();
    private final Map<String, Headers> lastHeaders = new HashMap<>();
    private int serial = 1000;

    private BackendStandIn(JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public static BackendStandIn start() throws IOException {
        try (InputStream in = BackendStandIn.class.getResourceAsStream("/backend/standin-data.json")) {
            String text = in != null ? new String(in.readAllBytes(), UTF_8)
                    : Files.readString(Paths.get("stubs/backend/standin-data.json"), UTF_8);
            return new BackendStandIn(JsonParser.parseString(text).getAsJsonObject());
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public synchronized void markPaid(String orderId) {
        JsonObject order = orders.get(orderId);
        if (order == null) {
            throw new IllegalArgumentException("Unknown Razorpay order " + orderId);
        }
        payments.computeIfAbsent(orderId, id -> obj("id", "pay_" + next(), "entity", "payment",
                "amount", order.get("amount"), "currency", "INR", "status", "captured",
                "order_id", id, "method", "upi", "captured", true));
    }

    public synchronized String openTicket(String uniqueToken) {
        return createTicket(user(uniqueToken));
    }

    public synchronized void verifyBank(String uniqueToken) {
        User u = user(uniqueToken);
        if (u.banks.isEmpty()) {
            throw new IllegalStateException("No bank details saved for " + uniqueToken);
        }
        JsonObject bank = u.banks.get(u.banks.size() - 1);
        bank.addProperty("verifivation_status", "1");
        bank.addProperty("active_banking", "1");
    }

    public synchronized void setWallet(String uniqueToken, int amount) {
        user(uniqueToken).wallet = amount;
    }

    public synchronized JsonObject lastRequest(String path) {
        JsonObject body = lastBodies.get(path.replaceFirst("^/+", ""));
        return body == null ? null : body.deepCopy();
    }

    public synchronized String lastHeader(String path, String name) {
        Headers headers = lastHeaders.get(path.replaceFirst("^/+", ""));
        return headers == null ? null : headers.getFirst(name);
    }

    private void handle(HttpExchange ex) {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String raw = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            JsonObject body = parseBody(raw, ex.getRequestHeaders().getFirst("Content-Type"));
            Headers headers = new Headers();
            headers.putAll(ex.getRequestHeaders());
            synchronized (this) {
                lastBodies.put(path, body);
                lastHeaders.put(path, headers);
                reply = route(ex.getRequestMethod(), path, body, headers);
            }
        } catch (Exception e) {
            reply = json(500, fail("Stand-in error: " + e));
        }
        try {
            byte[] bytes = reply.body().getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", reply.type());
            ex.sendResponseHeaders(reply.code(), bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } catch (IOException e) {
            ex.close();
        }
    }

    private static JsonObject parseBody(String raw, String contentType) {
        JsonObject body = new JsonObject();
        if (contentType != null && contentType.toLowerCase(Locale.ROOT).contains("x-www-form-urlencoded")) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (!pair.isEmpty()) {
                    body.addProperty(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
                }
            }
            return body;
        }
        return raw.isBlank() ? body : JsonParser.parseString(raw).getAsJsonObject();
    }

    private Reply route(String method, String path, JsonObject body, Headers headers) {
        if (path.startsWith("api-")) {
            JsonObject answer = api(path, body, user(str(body, "unique_token")));
            return answer == null ? json(404, fail("Unknown path")) : json(200, answer);
        }
        boolean get = method.equals("GET");
        if (!get && path.equals("v1/orders")) {
            return razorpayOrder(body, headers);
        }
        if (get && path.matches("v1/orders/[^/]+/payments")) {
            return razorpayPayments(path.split("/")[2], headers);
        }
        if (!get && path.equals("api/create-order")) {
            return json(200, imbOrder(body));
        }
        if (get && path.equals("success.html")) {
            return html("Payment finished. You can return to the app.");
        }
        if (get && path.startsWith("imb/pay/")) {
            return html("Stand-in IMB payment page for order " + path.substring(8).replaceAll("[^A-Za-z0-9_.-]", "")
                    + ". No payment is made here.");
        }
        return json(404, fail("Unknown path"));
    }

    private JsonObject api(String path, JsonObject b, User u) {
        return switch (path) {
            case "api-get-app-key" -> ok("app_key", str(data, "app_key"));
            case "api-get-dashboard-data" -> ok("withdraw_status", str(data, "withdraw_status"),
                    "adminmobile", str(data, "adminmobile"), "whatsapp_no1", str(data, "whatsapp_no1"));
            case "api-support-app" -> ok("support_data", data.get("support_data"));
            case "api-create-ticket-chat" -> ok("ticket_id", createTicket(u), "msg", "Ticket created");
            case "api-ticket-chat-app" -> u.openTicket == null ? fail("No open ticket")
                    : ok("ticket_data", array(obj("ticketid", u.openTicket)));
            case "api-user-chat-app" -> tickets.containsKey(str(b, "ticket_id"))
                    ? ok("user_data", tickets.get(str(b, "ticket_id"))) : fail("Ticket not found");
            case "api-user-chat-send" -> chatSend(b);
            case "api-get-videos" -> ok("content", data.get("videos"));
            case "api-game-rates" -> ok("game_rates", array(data.get("game_rates")));
            case "api-starline-game-rates" -> ok("game_rates", array(data.get("starline_rates")));
            case "api-starline-game" -> ok("result", data.get("starline_games"));
            case "api-galidisswar-game" -> ok("result", data.get("jackpot_games"));
            case "api-check-starline-game-status" -> gameStatus("starline_games", b);
            case "api-check-galidisswar-game-status" -> gameStatus("jackpot_games", b);
            case "api-starline-bid-history-datafilter" -> slice(data.getAsJsonArray("starline_bids"), b, "bid_data");
            case "api-galidisswar-bid-history-datafilter" -> slice(data.getAsJsonArray("jackpot_bids"), b, "bid_data");
            case "api-starline-result-data" -> results("starline_results", "starline_games", b);
            case "api-kingjackpot-result-data" -> results("jackpot_results", "jackpot_games", b);
            case "api-updatenotification-setting" -> notificationSetting(u, b);
            case "api-user-wallet-balance" -> ok("wallet_amt", String.valueOf(u.wallet),
                    "withdraw_open_time", str(data, "withdraw_open_time"),
                    "withdraw_close_time", str(data, "withdraw_close_time"),
                    "min_withdrawal", str(data, "min_withdrawal"), "max_withdrawal", str(data, "max_withdrawal"));
            case "api-admin-bank-details" -> ok("bank_details", array(data.get("admin_bank")));
            case "api-paymentgatewy-details" -> gatewayDetails();
            case "api-last-fund-request-detail" -> ok("min_amt", str(data, "min_deposit"), "max_amt", str(data, "max_deposit"));
            case "api-get-howto-play" -> ok("video_link", str(data, "howto_video_link"));
            case "api-add-money-via-upi" -> upiDeposit(u, b);
            case "api-add-money-createorder-rzpay" -> pendingDeposit(u, b, "Razorpay", str(b, "order_id"));
            case "api-add-money-updateorder-rzpay" -> razorpayUpdate(u, b);
            case "api-add-money-createorder-imb" -> pendingDeposit(u, b, "IMB", str(b, "orderid"));
            case "api-user-payment-activemethod" -> activeBank(u);
            case "api-add-user-bank-details" -> addBank(u, b);
            case "api-user-payment-bankingmethod-list" -> bankList(u);
            case "api-user-withdraw-fund-request" -> withdraw(u, b);
            case "api-user-fund-deposit-history" -> u.deposits.isEmpty() ? fail("No Data Available")
                    : ok("result", newestFirst(u.deposits));
            case "api-user-withdraw-transaction-history" -> u.withdraws.isEmpty() ? fail("No Data Available")
                    : ok("withdrawdata", newestFirst(u.withdraws));
            case "api-wallet-transaction-history-filter" -> slice(newestFirst(u.passbook), b, "transaction_history");
            case "api-otp-sent" -> str(b, "mobile").replaceAll("\\D", "").length() < 10 ? fail("Invalid mobile number")
                    : ok("otp", String.format("%04d", ThreadLocalRandom.current().nextInt(10000)), "msg", "OTP sent");
            default -> null;
        };
    }

    private String createTicket(User u) {
        String id = "TKT" + (1001 + tickets.size());
        JsonArray messages = new JsonArray();
        messages.add(message(str(data, "support_greeting"), "2"));
        tickets.put(id, messages);
        u.openTicket = id;
        return id;
    }

    private JsonObject message(String text, String replyType) {
        return obj("support_id", next(), "reply", text, "file", "", "insert_date", now(), "reply_type", replyType);
    }

    private JsonObject chatSend(JsonObject b) {
        JsonArray messages = tickets.get(str(b, "ticket_id"));
        if (messages == null) {
            return fail("Ticket not found");
        }
        if (str(b, "msg").isBlank()) {
            return fail("Message is empty");
        }
        messages.add(message(str(b, "msg"), "1"));
        return ok("msg", "Message sent");
    }

    private JsonObject gameStatus(String gamesKey, JsonObject b) {
        for (JsonElement e : data.getAsJsonArray(gamesKey)) {
            JsonObject game = e.getAsJsonObject();
            if (str(game, "game_id").equals(str(b, "game_id"))) {
                return ok("game_status", str(game, "msg_status"), "msg", str(game, "msg"), "open_time", str(game, "open_time"));
            }
        }
        return fail("Game not found");
    }

    private static JsonObject slice(JsonArray items, JsonObject b, String key) {
        int start = Math.max(0, num(b, "start") == null ? 0 : num(b, "start"));
        int count = num(b, "end") == null ? items.size() : num(b, "end");
        JsonArray page = new JsonArray();
        for (int i = start; i < items.size() && i - start < count; i++) {
            page.add(items.get(i));
        }
        return page.size() == 0 ? fail("No Data Available") : ok(key, page);
    }

    private JsonObject results(String resultsKey, String gamesKey, JsonObject b) {
        String day = str(b, "app_date");
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(resultsKey)) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "date").equals(day)) {
                list.add(obj("game_name", str(r, "game_name"), "open_time", str(r, "open_time"), "result", str(r, "result")));
            }
        }
        if (day.equals(LocalDate.now().format(DAY))) {
            for (JsonElement e : data.getAsJsonArray(gamesKey)) {
                JsonObject g = e.getAsJsonObject();
                if (!str(g, "open_result").equals(PENDING_RESULT)) {
                    list.add(obj("game_name", str(g, "game_name"), "open_time", str(g, "open_time"), "result", str(g, "open_result")));
                }
            }
        }
        return list.size() == 0 ? fail("No Result Found") : ok("result", list);
    }

    private static JsonObject notificationSetting(User u, JsonObject b) {
        if (num(b, "jackpot_notification") != null) {
            u.jackpotNotification = num(b, "jackpot_notification");
        }
        if (num(b, "starline_notification") != null) {
            u.starlineNotification = num(b, "starline_notification");
        }
        return ok("msg", "Notification setting updated");
    }

    private JsonObject gateway(String name) {
        for (JsonElement e : data.getAsJsonArray("gateways")) {
            if (str(e.getAsJsonObject(), "gateway_name").equals(name)) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException("No gateway " + name + " in standin-data.json");
    }

    private JsonObject gatewayDetails() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("gateways")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            g.addProperty("successweburl", url());
            list.add(g);
        }
        return ok("paymentGateway_details", list);
    }

    private JsonObject deposit(User u, int amount, String txnId, String txnRef, String method, String fundStatus) {
        JsonObject d = obj("amount", String.valueOf(amount), "tx_request_number", next(), "txn_id", txnId, "txn_ref", txnRef,
                "insert_date", now(), "payment_method", method, "fund_status", fundStatus, "deposit_type", method);
        u.deposits.add(d);
        return d;
    }

    private JsonObject upiDeposit(User u, JsonObject b) {
        Integer amount = num(b, "amount");
        if (amount == null || amount <= 0) {
            return fail("Invalid amount");
        }
        boolean success = str(b, "status").equalsIgnoreCase("SUCCESS");
        JsonObject d = deposit(u, amount, str(b, "txn_id"), str(b, "txn_ref"), "UPI", success ? "1" : "0");
        if (!success) {
            return fail("Transaction failed");
        }
        book(u, amount, true, "Points added via UPI", d);
        return ok("msg", "Points added successfully");
    }

    private JsonObject pendingDeposit(User u, JsonObject b, String method, String orderId) {
        Integer amount = num(b, "amount");
        if (amount == null || amount <= 0 || orderId.isBlank()) {
            return fail("Invalid amount or order id");
        }
        deposit(u, amount, orderId, "", method, "0");
        return ok("msg", "Order created");
    }

    private JsonObject razorpayUpdate(User u, JsonObject b) {
        if (str(b, "status").equals("captured") && Boolean.parseBoolean(str(b, "captured"))) {
            for (JsonObject d : u.deposits) {
                if (str(d, "txn_id").equals(str(b, "order_id")) && str(d, "fund_status").equals("0")) {
                    d.addProperty("fund_status", "1");
                    d.addProperty("txn_ref", str(b, "txn_ref"));
                    book(u, num(d, "amount"), true, "Points added via Razorpay", d);
                    return ok("msg", "Points added successfully");
                }
            }
        }
        return fail("Payment not captured");
    }

    private void book(User u, int amount, boolean credit, String note, JsonObject source) {
        int before = u.wallet;
        u.wallet += credit ? amount : -amount;
        String number = str(source, source.has("tx_request_number") ? "tx_request_number" : "request_number");
        u.passbook.add(obj("transaction_id", next(), "previous_amount", String.valueOf(before), "amount", String.valueOf(amount),
                "current_amount", String.valueOf(u.wallet), "transaction_type", credit ? "1" : "2", "transaction_note", note,
                "transfer_note", str(source, "payment_method"), "amount_status", "1", "insert_date", now(),
                "tx_request_number", number));
    }

    private static JsonObject activeBank(User u) {
        if (u.banks.isEmpty()) {
            return fail("No bank details");
        }
        JsonObject bank = u.banks.get(u.banks.size() - 1).deepCopy();
        bank.remove("insert_date");
        return ok("result", array(bank));
    }

    private JsonObject addBank(User u, JsonObject b) {
        JsonObject bank = new JsonObject();
        for (String field : BANK_FIELDS) {
            if (str(b, field).isBlank()) {
                return fail("Please fill " + field.replace('_', ' '));
            }
            bank.addProperty(field, str(b, field).trim());
        }
        u.banks.add(put(bank, "insert_date", now(), "verifivation_status", "0", "active_banking", "0"));
        return ok("msg", "Bank details saved");
    }

    private static JsonObject bankList(User u) {
        JsonArray list = new JsonArray();
        for (JsonObject bank : u.banks) {
            JsonObject item = bank.deepCopy();
            list.add(put(item, "verifivation_status", num(bank, "verifivation_status"), "active_banking", num(bank, "active_banking")));
        }
        return list.size() == 0 ? fail("No Data Available") : ok("result", list);
    }

    private JsonObject withdraw(User u, JsonObject b) {
        JsonObject bank = u.banks.isEmpty() ? null : u.banks.get(u.banks.size() - 1);
        if (bank == null || !str(bank, "verifivation_status").equals("1") || !str(bank, "active_banking").equals("1")) {
            return fail("Bank details are not verified yet");
        }
        Integer amount = num(b, "request_amount");
        int min = num(data, "min_withdrawal");
        int max = num(data, "max_withdrawal");
        if (amount == null || amount < min || amount > max) {
            return fail("Withdraw amount must be between " + min + " and " + max);
        }
        if (amount > u.wallet) {
            return fail("Insufficient wallet balance");
        }
        JsonObject w = obj("request_amount", String.valueOf(amount), "request_number", next());
        for (String field : BANK_FIELDS) {
            w.addProperty(field, str(bank, field));
        }
        u.withdraws.add(put(w, "insert_date", now(), "request_status", "0", "payment_method", "Bank"));
        book(u, amount, false, "Withdraw request", w);
        return ok("msg", "Withdraw request submitted");
    }

    private Reply razorpayOrder(JsonObject b, Headers headers) {
        if (!razorpayAuthorized(headers)) {
            return json(401, obj("error", obj("description", "Authentication failed")));
        }
        Integer amount = num(b, "amount");
        if (amount == null || amount <= 0) {
            return json(400, obj("error", obj("description", "amount is required")));
        }
        String id = "order_" + next();
        JsonObject order = obj("id", id, "entity", "order", "amount", amount, "currency", "INR", "status", "created");
        orders.put(id, order);
        return json(200, order);
    }

    private Reply razorpayPayments(String orderId, Headers headers) {
        if (!razorpayAuthorized(headers)) {
            return json(401, obj("error", obj("description", "Authentication failed")));
        }
        if (!orders.containsKey(orderId)) {
            return json(400, obj("error", obj("description", "order not found")));
        }
        JsonArray items = payments.containsKey(orderId) ? array(payments.get(orderId)) : new JsonArray();
        return json(200, obj("entity", "collection", "count", items.size(), "items", items));
    }

    private boolean razorpayAuthorized(Headers headers) {
        JsonObject g = gateway("Razorpay");
        String pair = str(g, "gatewaykey") + ":" + str(g, "gatewayapi");
        return ("Basic " + Base64.getEncoder().encodeToString(pair.getBytes(UTF_8))).equals(headers.getFirst("Authorization"));
    }

    private JsonObject imbOrder(JsonObject b) {
        if (!str(b, "user_token").equals(str(gateway("Imbpay"), "gatewaykey"))) {
            return obj("status", false, "message", "Invalid token");
        }
        String orderId = str(b, "order_id");
        if (orderId.isBlank()) {
            return obj("status", false, "message", "order_id is required");
        }
        return obj("status", true, "message", "Order Created Successfully", "result",
                obj("orderId", orderId, "payment_url", url() + "imb/pay/" + URLEncoder.encode(orderId, UTF_8)));
    }

    private User user(String token) {
        return users.computeIfAbsent(token, t -> {
            User u = new User();
            u.wallet = num(data, "initial_wallet");
            return u;
        });
    }

    private String next() {
        return String.valueOf(++serial);
    }

    private static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static Integer num(JsonObject o, String key) {
        try {
            return new BigDecimal(str(o, key).trim()).intValueExact();
        } catch (NumberFormatException | ArithmeticException e) {
            return null;
        }
    }

    private static JsonArray newestFirst(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            a.add(list.get(i));
        }
        return a;
    }

    private static JsonArray array(JsonElement item) {
        JsonArray a = new JsonArray();
        a.add(item);
        return a;
    }

    private static JsonObject put(JsonObject o, Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            String key = (String) pairs[i];
            Object v = pairs[i + 1];
            if (v instanceof JsonElement e) {
                o.add(key, e);
            } else if (v instanceof Number n) {
                o.addProperty(key, n);
            } else if (v instanceof Boolean z) {
                o.addProperty(key, z);
            } else {
                o.addProperty(key, String.valueOf(v));
            }
        }
        return o;
    }

    private static JsonObject obj(Object... pairs) {
        return put(new JsonObject(), pairs);
    }

    private static JsonObject ok(Object... pairs) {
        return put(obj("status", "true"), pairs);
    }

    private static JsonObject fail(String msg) {
        return obj("status", "false", "msg", msg);
    }

    private static Reply json(int code, JsonObject body) {
        return new Reply(code, "application/json; charset=utf-8", body.toString());
    }

    private static Reply html(String text) {
        return new Reply(200, "text/html; charset=utf-8", "<!doctype html><html><head><meta charset=\"utf-8\">"
                + "<title>Stand-in</title></head><body><p>" + text + "</p></body></html>");
    }
}
