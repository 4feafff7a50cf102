// Stand-in for the app's game server, Razorpay and the IMB payment gateway, which can't be had here.
// Listens on loopback (127.0.0.1) only. Answers come from standin-data.json plus per-user state built
// from the requests received. Razorpay and IMB answer unpaid unless a test marks an order paid (markPaid).
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.*;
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
    private static final String[] BANK_FIELDS =
            {"bank_name", "branch_address", "ac_holder_name", "ac_number", "ifsc_code"};
    private static final String PENDING_RESULT = "***-*";

    private record Reply(int code, String type, String body) {}

    private static final class User {
        int wallet;
        String openTicket;
        final JsonObject settings = obj("jackpot_notification", 1, "starline_notification", 1);
        final List<JsonObject> banks = new ArrayList<>();
        final List<JsonObject> deposits = new ArrayList<>();
        final List<JsonObject> withdraws = new ArrayList<>();
        final List<JsonObject> passbook = new ArrayList<>();

        JsonObject latestBank() {
            return banks.isEmpty() ? null : banks.get(banks.size() - 1);
        }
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
        // The payment recorded here has only a few fields, and the order kept in orders stays at
        // status created with no amount_paid. Razorpay, by contrast, moves a captured order's
        // status to paid and returns payments with many more fields, such as fee, tax, email,
        // contact and created_at.
        payments.computeIfAbsent(orderId, id -> obj("id", "pay_" + next(), "entity", "payment",
                "amount", order.get("amount"), "currency", "INR", "status", "captured",
                "order_id", id, "method", "upi", "captured", true));
    }

    public synchronized String openTicket(String uniqueToken) {
        return createTicket(user(uniqueToken));
    }

    public synchronized void verifyBank(String uniqueToken) {
        JsonObject bank = user(uniqueToken).latestBank();
        if (bank == null) {
            throw new IllegalStateException("No bank details saved for " + uniqueToken);
        }
        put(bank, "verifivation_status", "1", "active_banking", "1");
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
        try (OutputStream out = ex.getResponseBody()) {
            byte[] bytes = reply.body().getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", reply.type());
            ex.sendResponseHeaders(reply.code(), bytes.length);
            out.write(bytes);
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
        boolean get = method.equals("GET");
        if (path.startsWith("api-")) {
            JsonObject answer = api(path, body, user(str(body, "unique_token")));
            return answer == null ? json(404, fail("Unknown path")) : json(200, answer);
        }
        if (path.startsWith("v1/orders") && !razorpayAuthorized(headers)) {
            // Error bodies in this stub carry only a description. Razorpay's error object also
            // gives a code such as BAD_REQUEST_ERROR, together with source, step and reason
            // fields.
            return json(401, obj("error", obj("description", "Authentication failed")));
        }
        if (!get && path.equals("v1/orders")) {
            return razorpayOrder(body);
        }
        if (get && path.matches("v1/orders/[^/]+/payments")) {
            String orderId = path.split("/")[2];
            JsonArray items = payments.containsKey(orderId) ? array(payments.get(orderId)) : new JsonArray();
            return orders.containsKey(orderId)
                    ? json(200, obj("entity", "collection", "count", items.size(), "items", items))
                    : json(400, obj("error", obj("description", "order not found")));
        }
        if (!get && path.equals("api/create-order")) {
            return json(200, imbOrder(body));
        }
        if (get && path.equals("success.html")) {
            return html("Payment finished. You can return to the app.");
        }
        if (get && path.startsWith("imb/pay/")) {
            return html("Stand-in IMB payment page for order "
                    + path.substring(8).replaceAll("[^A-Za-z0-9_.-]", "") + ". No payment is made here.");
        }
        return json(404, fail("Unknown path"));
    }

    private JsonObject api(String path, JsonObject b, User u) {
        return switch (path) {
            case "api-get-app-key" -> ok("app_key", str(data, "app_key"));
            case "api-get-dashboard-data" -> pick(ok(), data, "withdraw_status", "adminmobile", "whatsapp_no1");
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
            case "api-user-wallet-balance" -> pick(ok("wallet_amt", String.valueOf(u.wallet)), data,
                    "withdraw_open_time", "withdraw_close_time", "min_withdrawal", "max_withdrawal");
            case "api-admin-bank-details" -> ok("bank_details", array(data.get("admin_bank")));
            case "api-paymentgatewy-details" -> gatewayDetails();
            case "api-last-fund-request-detail" ->
                    ok("min_amt", str(data, "min_deposit"), "max_amt", str(data, "max_deposit"));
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
        tickets.put(id, array(message(str(data, "support_greeting"), "2")));
        u.openTicket = id;
        return id;
    }

    private JsonObject message(String text, String replyType) {
        return obj("support_id", next(), "reply", text, "file", "", "insert_date", now(), "reply_type", replyType);
    }

    private JsonObject chatSend(JsonObject b) {
        JsonArray messages = tickets.get(str(b, "ticket_id"));
        if (messages == null || str(b, "msg").isBlank()) {
            return fail(messages == null ? "Ticket not found" : "Message is empty");
        }
        messages.add(message(str(b, "msg"), "1"));
        return ok("msg", "Message sent");
    }

    private JsonObject gameStatus(String gamesKey, JsonObject b) {
        JsonObject g = find(data.getAsJsonArray(gamesKey), "game_id", str(b, "game_id"));
        return g == null ? fail("Game not found")
                : pick(ok("game_status", str(g, "msg_status")), g, "msg", "open_time");
    }

    private static JsonObject slice(JsonArray items, JsonObject b, String key) {
        int start = Math.max(0, Objects.requireNonNullElse(num(b, "start"), 0));
        int count = Objects.requireNonNullElse(num(b, "end"), items.size());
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
            if (str(e.getAsJsonObject(), "date").equals(day)) {
                list.add(pick(new JsonObject(), e.getAsJsonObject(), "game_name", "open_time", "result"));
            }
        }
        if (day.equals(LocalDate.now().format(DAY))) {
            for (JsonElement e : data.getAsJsonArray(gamesKey)) {
                JsonObject g = e.getAsJsonObject();
                if (!str(g, "open_result").equals(PENDING_RESULT)) {
                    list.add(put(pick(new JsonObject(), g, "game_name", "open_time"), "result", str(g, "open_result")));
                }
            }
        }
        return list.size() == 0 ? fail("No Result Found") : ok("result", list);
    }

    private static JsonObject notificationSetting(User u, JsonObject b) {
        for (String key : new String[] {"jackpot_notification", "starline_notification"}) {
            if (num(b, key) != null) {
                u.settings.addProperty(key, num(b, key));
            }
        }
        return ok("msg", "Notification setting updated");
    }

    private JsonObject gatewayDetails() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("gateways")) {
            list.add(put(e.getAsJsonObject().deepCopy(), "successweburl", url()));
        }
        return ok("paymentGateway_details", list);
    }

    private JsonObject deposit(User u, int amount, String txnId, String txnRef, String method, String fundStatus) {
        JsonObject d = obj("amount", String.valueOf(amount), "tx_request_number", next(), "txn_id", txnId,
                "txn_ref", txnRef, "insert_date", now(), "payment_method", method, "fund_status", fundStatus,
                "deposit_type", method);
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
                    put(d, "fund_status", "1", "txn_ref", str(b, "txn_ref"));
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
        u.passbook.add(obj("transaction_id", next(), "previous_amount", String.valueOf(before),
                "amount", String.valueOf(amount), "current_amount", String.valueOf(u.wallet),
                "transaction_type", credit ? "1" : "2", "transaction_note", note,
                "transfer_note", str(source, "payment_method"), "amount_status", "1", "insert_date", now(),
                "tx_request_number", str(source, credit ? "tx_request_number" : "request_number")));
    }

    private static JsonObject activeBank(User u) {
        if (u.latestBank() == null) {
            return fail("No bank details");
        }
        JsonObject bank = u.latestBank().deepCopy();
        bank.remove("insert_date");
        return ok("result", array(bank));
    }

    private static JsonObject addBank(User u, JsonObject b) {
        for (String field : BANK_FIELDS) {
            if (str(b, field).isBlank()) {
                return fail("Please fill " + field.replace('_', ' '));
            }
        }
        u.banks.add(put(pick(new JsonObject(), b, BANK_FIELDS),
                "insert_date", now(), "verifivation_status", "0", "active_banking", "0"));
        return ok("msg", "Bank details saved");
    }

    private static JsonObject bankList(User u) {
        JsonArray list = new JsonArray();
        for (JsonObject bank : u.banks) {
            list.add(put(bank.deepCopy(), "verifivation_status", num(bank, "verifivation_status"),
                    "active_banking", num(bank, "active_banking")));
        }
        return list.size() == 0 ? fail("No Data Available") : ok("result", list);
    }

    private JsonObject withdraw(User u, JsonObject b) {
        JsonObject bank = u.latestBank();
        Integer amount = num(b, "request_amount");
        int min = num(data, "min_withdrawal");
        int max = num(data, "max_withdrawal");
        boolean verified = bank != null && str(bank, "verifivation_status").equals("1")
                && str(bank, "active_banking").equals("1");
        String problem = !verified ? "Bank details are not verified yet"
                : amount == null || amount < min || amount > max ? "Amount must be between " + min + " and " + max
                : amount > u.wallet ? "Insufficient wallet balance" : null;
        if (problem != null) {
            return fail(problem);
        }
        JsonObject w = pick(obj("request_amount", String.valueOf(amount), "request_number", next()), bank, BANK_FIELDS);
        u.withdraws.add(put(w, "insert_date", now(), "request_status", "0", "payment_method", "Bank"));
        book(u, amount, false, "Withdraw request", w);
        return ok("msg", "Withdraw request submitted");
    }

    private Reply razorpayOrder(JsonObject b) {
        Integer amount = num(b, "amount");
        if (amount == null || amount <= 0) {
            return json(400, obj("error", obj("description", "amount is required")));
        }
        String id = "order_" + next();
        // The order ignores any currency, receipt or notes in the request and always reports INR.
        // Razorpay echoes the requested currency, receipt and notes, and adds amount_paid,
        // amount_due, attempts and created_at.
        orders.put(id, obj("id", id, "entity", "order", "amount", amount, "currency", "INR", "status", "created"));
        return json(200, orders.get(id));
    }

    private boolean razorpayAuthorized(Headers headers) {
        JsonObject g = find(data.getAsJsonArray("gateways"), "gateway_name", "Razorpay");
        String pair = str(g, "gatewaykey") + ":" + str(g, "gatewayapi");
        String expected = "Basic " + Base64.getEncoder().encodeToString(pair.getBytes(UTF_8));
        return expected.equals(headers.getFirst("Authorization"));
    }

    private JsonObject imbOrder(JsonObject b) {
        JsonObject g = find(data.getAsJsonArray("gateways"), "gateway_name", "Imbpay");
        String orderId = str(b, "order_id");
        if (!str(b, "user_token").equals(str(g, "gatewaykey")) || orderId.isBlank()) {
            return obj("status", false, "message", orderId.isBlank() ? "order_id is required" : "Invalid token");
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

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement e : items) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray newestFirst(List<JsonObject> list) {
        List<JsonObject> reversed = new ArrayList<>(list);
        Collections.reverse(reversed);
        return array(reversed.toArray(new JsonElement[0]));
    }

    private static JsonArray array(JsonElement... items) {
        JsonArray a = new JsonArray();
        Arrays.stream(items).forEach(a::add);
        return a;
    }

    private static JsonObject pick(JsonObject into, JsonObject from, String... keys) {
        for (String key : keys) {
            into.addProperty(key, str(from, key).trim());
        }
        return into;
    }

    private static JsonObject put(JsonObject o, Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            String key = (String) pairs[i];
            Object v = pairs[i + 1];
            o.add(key, v instanceof JsonElement e ? e : v instanceof Number n ? new JsonPrimitive(n)
                    : v instanceof Boolean z ? new JsonPrimitive(z) : new JsonPrimitive(String.valueOf(v)));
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
