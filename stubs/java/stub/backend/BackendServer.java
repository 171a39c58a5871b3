package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (the real servers behind https://{api,service,family-app,
 * app-server,backend}.example cannot be had). One small HTTP server on 127.0.0.1 serves every
 * /app/... path the app calls, for all five hosts, from one in-memory state seeded from
 * stubs/backend-data.json. Replies use the envelope {code, msg, data, cipher}, code 0 on success.
 * <p>
 * The signed-in user is found by the "sign" header (the session token). SMS codes are made per
 * request and written to the server's log, which is how a run or a test reads them. Payment goes
 * through the billing service (Alipay): an order counts as paid only once that service calls
 * /app/pay/notify for it.
 * <p>
 * Run alone: java ... stub.backend.BackendServer [port]
 */
public class BackendServer {

    public static final String DATA_FILE = "stubs/backend-data.json";
    public static final int FAIL = 9999;
    public static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final HttpServer http;
    /** The whole state: users, prisons, criminals, bindings, appointments, rooms, flows... */
    public final JsonObject state;
    private int nextId = 1000;

    public BackendServer(int port) throws IOException {
        state = new JsonParser().parse(new String(Files.readAllBytes(new File(DATA_FILE).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        files.put("qqtel.apk", "stand-in installer package of the app".getBytes(StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::handle);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start();
        server.log("backend stand-in listening on " + server.url());
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public void log(String line) {
        log.add(line);
        System.out.println("[backend] " + line);
    }

    // ------------------------------------------------------------------ transport

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        byte[] reply;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            if (path.startsWith("/files/")) {
                reply = files.get(path.substring("/files/".length()));
                type = "application/octet-stream";
                if (reply == null) {
                    status = 404;
                    reply = new byte[0];
                }
            } else if (path.equals("/app/pay/notify")) {
                reply = payNotify(form(new String(body, StandardCharsets.UTF_8))).getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
            } else {
                JsonObject envelope;
                synchronized (this) {
                    envelope = route(path, exchange, body);
                }
                reply = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            log(path + " failed: " + e);
            status = 500;
            reply = gson.toJson(envelope(FAIL, "服务器错误", JsonNull.INSTANCE)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, reply.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply);
        out.close();
    }

    private JsonObject route(String path, HttpExchange exchange, byte[] raw) {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        JsonObject body = new JsonObject();
        if (contentType != null && contentType.startsWith("application/json") && raw.length > 0) {
            JsonElement parsed = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8));
            if (parsed.isJsonObject()) {
                body = parsed.getAsJsonObject();
            }
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        JsonObject user = tokens.containsKey(header(exchange, "sign")) ? userById(tokens.get(header(exchange, "sign"))) : null;
        String project = header(exchange, "projectCode");
        if (user != null && project != null && find("prisons", "id", project) != null) {
            user.addProperty("lastPrisonId", project);
        }
        log(exchange.getRequestMethod() + " " + path + (user != null ? " (" + s(user, "phone") + ")" : ""));
        switch (path) {
            case "/app/index/official/phone":
                return ok(s(state, "customerPhone"));
            case "/app/index/complain/phone":
                return ok(s(state, "complainPhone"));
            case "/app/user/validate/login":
                return sendSmsCode(s(body, "phone"));
            case "/app/user/login/sms":
                return login(s(body, "phone"), s(body, "smsCode"));
            case "/app/demo/timestamp":
                return ok(String.valueOf(System.currentTimeMillis()));
            case "/app/province/list":
                return ok(state.get("provinces"));
            case "/app/prison/list":
                return prisons(s(body, "name"), s(body, "provinceId"));
            case "/app/admin/deviceVersion/one":
                return version(base);
            case "/app/index/pageConfig":
                return ok(state.get("pageConfig"));
            case "/app/banner/list":
                return page(state.getAsJsonArray("banners"), body, "data");
            case "/app/notice/list":
                return page(state.getAsJsonArray("news"), body, "data");
            case "/app/upload/single":
                return upload(base, raw, contentType);
            default:
                break;
        }
        if (user == null) {
            return envelope(FAIL, "请先登录", JsonNull.INSTANCE);
        }
        switch (path) {
            case "/app/user/info":
                return userInfo(user);
            case "/app/user/auth/count":
                return ok(s(user, "authCount"));
            case "/app/user/logout":
                tokens.values().remove(s(user, "id"));
                return ok(JsonNull.INSTANCE);
            case "/app/user/idcard/authed":
                return idCardAuthed(user, s(body, "idcard"));
            case "/app/user/auth/admin/upload":
                return manualVerification(user, body);
            case "/app/room/wait/notification":
                return waitingCall(user);
            case "/app/message/redPoint/status":
                return ok(String.valueOf(unread(user) > 0));
            case "/app/message/redPoint/clear":
                for (JsonElement m : mine("messages", user)) {
                    m.getAsJsonObject().addProperty("read", true);
                }
                return ok(JsonNull.INSTANCE);
            case "/app/message/list":
                return page(mine("messages", user), body, "records");
            case "/app/assets/one":
                return assets(user);
            case "/app/assetsChange/list":
                return flows(user, body);
            case "/app/assetsChange/detail":
                return flowDetail(user, s(body, "id"));
            case "/app/backAccount/list":
                return page(mine("accounts", user), body, "data");
            case "/app/backAccount/add":
                return addAccount(user, body);
            case "/app/assetsBack/back/limit":
                return ok(s(state, "withdrawMin"));
            case "/app/assetsBack/back/Info":
                return withdrawInfo(s(body, "amount"));
            case "/app/assetsBack/add":
                return withdraw(user, s(body, "accountId"), s(body, "backAmount"));
            case "/app/assetsRecharge/recharge/config":
                return rechargeConfig(user);
            case "/app/assetsRecharge/recharge/common":
                return createOrder(user, base, s(body, "amount"), s(body, "payWay"));
            case "/app/assetsRecharge/finish":
                return finishOrder(user, s(body, "outOrderNo"));
            case "/app/kinsfolkWithCriminal/list":
                return page(bindings(user), body, "data");
            case "/app/meetAppointment/status/count":
                return appointmentStatus(user, s(body, "id"));
            case "/app/room/expend/max":
                return ok(prepay(s(body, "prisonId")));
            case "/app/meetAppointment/add":
                return book(user, s(body, "criminalId"), body.getAsJsonArray("entourageIds"));
            case "/app/meetAppointment/list":
                return page(appointments(user), body, "data");
            case "/app/room/enter/meeting":
                return enterMeeting(user, s(body, "id"));
            case "/app/roomWithUser/user/onEnter":
                return roomEvent(s(body, "recordId"), "entered", "started", "completed");
            case "/app/roomWithUser/user/onExit":
                return roomEvent(s(body, "recordId"), "left", "started", "completed");
            case "/app/calldetail/user/start":
                return callStart(s(body, "id"));
            case "/app/calldetail/user/stop":
                return callStop(s(body, "id"));
            case "/app/room/call/reject":
                return callReject(s(body, "callId"));
            default:
                return envelope(FAIL, "未知接口 " + path, JsonNull.INSTANCE);
        }
    }

    // ------------------------------------------------------------------ session

    private JsonObject sendSmsCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return envelope(FAIL, "请输入正确的手机号", JsonNull.INSTANCE);
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        log("SMS code for " + phone + ": " + code);
        return ok(JsonNull.INSTANCE);
    }

    private JsonObject login(String phone, String code) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
            return envelope(FAIL, "验证码错误", JsonNull.INSTANCE);
        }
        smsCodes.remove(phone);
        JsonObject user = find("users", "phone", phone);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", id("u"));
            user.addProperty("phone", phone);
            user.addProperty("username", "用户" + phone.substring(7));
            user.addProperty("status", "");
            user.addProperty("authCount", "0");
            user.addProperty("usableAmount", "0.00");
            user.addProperty("lockedAmount", "0.00");
            state.getAsJsonArray("users").add(user);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(user, "id"));
        JsonObject data = new JsonObject();
        data.addProperty("sign", token);
        data.add("lastPrisonId", user.get("lastPrisonId"));
        return ok(data);
    }

    private JsonObject userInfo(JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("userId", s(user, "id"));
        data.addProperty("phone", s(user, "phone"));
        data.addProperty("username", s(user, "username"));
        data.addProperty("idCard", s(user, "idCard"));
        data.addProperty("status", s(user, "status"));
        data.addProperty("usable_amount", s(user, "usableAmount"));
        JsonObject prison = find("prisons", "id", s(user, "lastPrisonId"));
        data.addProperty("prison_name", prison == null ? null : s(prison, "name"));
        return ok(data);
    }

    private JsonObject prisons(String name, String provinceId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("prisons")) {
            JsonObject prison = e.getAsJsonObject();
            boolean match = name != null && !name.isEmpty() ? s(prison, "name").contains(name)
                    : provinceId == null || provinceId.equals(s(prison, "provinceId"));
            if (match) {
                list.add(prison);
            }
        }
        return ok(list);
    }

    private JsonObject version(String base) {
        JsonObject version = state.getAsJsonObject("version").deepCopy();
        // a path on this server gets its address; any other value goes out as it is
        if (String.valueOf(s(version, "fileUrl")).startsWith("/")) {
            version.addProperty("fileUrl", base + s(version, "fileUrl"));
        }
        return ok(version);
    }

    // ------------------------------------------------------------------ identity

    private JsonObject idCardAuthed(JsonObject user, String idCard) {
        for (JsonElement e : state.getAsJsonArray("users")) {
            JsonObject other = e.getAsJsonObject();
            if (other != user && idCard != null && idCard.equalsIgnoreCase(s(other, "idCard"))) {
                return ok("true");
            }
        }
        return ok("false");
    }

    private JsonObject upload(String base, byte[] raw, String contentType) {
        Map<String, byte[]> parts = multipart(raw, contentType);
        if (!parts.containsKey("file") || parts.get("file").length == 0) {
            return envelope(FAIL, "请选择上传的文件", JsonNull.INSTANCE);
        }
        String name = id("f") + ".jpg";
        files.put(name, parts.get("file"));
        JsonObject data = new JsonObject();
        data.addProperty("url", base + "/files/" + name);
        data.addProperty("purpose", parts.containsKey("purpose") ? new String(parts.get("purpose"), StandardCharsets.UTF_8) : "");
        data.addProperty("fileName", name);
        return ok(data);
    }

    /**
     * A manual verification needs the name, the ID number and three pictures: the personal photo
     * (purpose 23) and the card's two sides (21, 22). It puts the user under review ("2").
     */
    private JsonObject manualVerification(JsonObject user, JsonObject body) {
        JsonArray attachments = body.has("attachments") && body.get("attachments").isJsonArray() ? body.getAsJsonArray("attachments") : new JsonArray();
        List<String> purposes = new ArrayList<>();
        for (JsonElement a : attachments) {
            purposes.add(s(a.getAsJsonObject(), "purpose"));
        }
        if (isEmpty(s(body, "name")) || isEmpty(s(body, "idcard")) || !purposes.containsAll(java.util.Arrays.asList("21", "22", "23"))) {
            return envelope(FAIL, "认证资料不完整", JsonNull.INSTANCE);
        }
        user.addProperty("username", s(body, "name"));
        user.addProperty("idCard", s(body, "idcard"));
        user.addProperty("status", "2");
        user.add("attachments", attachments);
        log("manual verification of " + s(user, "phone") + " waits for review");
        return ok("true");
    }

    // ------------------------------------------------------------------ wallet

    private JsonObject assets(JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("id", s(user, "id"));
        data.addProperty("userId", s(user, "id"));
        data.addProperty("usableAmount", s(user, "usableAmount"));
        data.addProperty("lockedAmount", s(user, "lockedAmount"));
        data.addProperty("hasBackAccount", mine("accounts", user).size() > 0);
        return ok(data);
    }

    private JsonObject flows(JsonObject user, JsonObject body) {
        String group = s(body, "group");
        JsonArray list = new JsonArray();
        for (JsonElement e : mine("flows", user)) {
            if (isEmpty(group) || group.equals("0") || group.equals(s(e.getAsJsonObject(), "group"))) {
                list.add(e);
            }
        }
        return page(list, body, "data");
    }

    private JsonObject flowDetail(JsonObject user, String id) {
        JsonObject flow = find("flows", "id", id);
        if (flow == null || !s(user, "id").equals(s(flow, "userId"))) {
            return envelope(FAIL, "流水不存在", JsonNull.INSTANCE);
        }
        return ok(flow);
    }

    private JsonObject addAccount(JsonObject user, JsonObject body) {
        if (isEmpty(s(body, "payAccount")) || isEmpty(s(body, "payName")) || !("1".equals(s(body, "payWay")) || "2".equals(s(body, "payWay")))) {
            return envelope(FAIL, "请填写完整的提现账户", JsonNull.INSTANCE);
        }
        JsonObject account = new JsonObject();
        account.addProperty("id", id("a"));
        account.addProperty("userId", s(user, "id"));
        account.addProperty("payAccount", s(body, "payAccount"));
        account.addProperty("payName", s(body, "payName"));
        account.addProperty("payWay", s(body, "payWay"));
        account.addProperty("status", "1");
        addFirst(state.getAsJsonArray("accounts"), account);
        return ok(JsonNull.INSTANCE);
    }

    private JsonObject withdrawInfo(String amount) {
        BigDecimal total = money(amount);
        BigDecimal rate = new BigDecimal(s(state, "withdrawRate"));
        BigDecimal tip = total.multiply(rate).setScale(2, RoundingMode.HALF_UP);
        JsonObject data = new JsonObject();
        data.addProperty("total_amount", total.toPlainString());
        data.addProperty("tip_amount", tip.toPlainString());
        data.addProperty("back_rate", rate.toPlainString());
        data.addProperty("back_amount", total.subtract(tip).toPlainString());
        return ok(data);
    }

    private JsonObject withdraw(JsonObject user, String accountId, String amountText) {
        JsonObject account = find("accounts", "id", accountId);
        BigDecimal amount = money(amountText);
        BigDecimal usable = money(s(user, "usableAmount"));
        if (account == null || !s(user, "id").equals(s(account, "userId"))) {
            return envelope(FAIL, "提现账户不存在", JsonNull.INSTANCE);
        }
        if (amount.compareTo(money(s(state, "withdrawMin"))) < 0) {
            return envelope(FAIL, "提现金额不能低于" + s(state, "withdrawMin") + "元", JsonNull.INSTANCE);
        }
        if (amount.compareTo(usable) > 0) {
            return envelope(FAIL, "余额不足", JsonNull.INSTANCE);
        }
        BigDecimal after = usable.subtract(amount);
        user.addProperty("usableAmount", after.toPlainString());
        JsonObject back = new JsonObject();
        back.addProperty("id", id("w"));
        back.addProperty("accountId", accountId);
        back.addProperty("backAmount", amount.toPlainString());
        back.addProperty("backWay", s(account, "payWay"));
        back.addProperty("status", 1);
        back.addProperty("outBizNo", "BK" + System.currentTimeMillis());
        JsonObject flow = flow(user, 2, amount.negate(), after);
        flow.add("backDetailVO", back);
        log("withdrawal of " + amount.toPlainString() + " by " + s(user, "phone"));
        return ok("true");
    }

    private JsonObject rechargeConfig(JsonObject user) {
        JsonObject config = state.getAsJsonObject("rechargeConfig").deepCopy();
        config.addProperty("curAmount", s(user, "usableAmount"));
        return ok(config);
    }

    /**
     * An order to pay: pay way 1 gives an Alipay order text, 2 a WeChat order (JSON), 5 and 6 the
     * address a QR code stands for.
     */
    private JsonObject createOrder(JsonObject user, String base, String amountText, String payWay) {
        BigDecimal amount = money(amountText);
        if (amount.signum() <= 0) {
            return envelope(FAIL, "请选择充值金额", JsonNull.INSTANCE);
        }
        // a config without a limit sets none
        String limitText = s(state.getAsJsonObject("rechargeConfig"), "totalLimit");
        BigDecimal limit = money(limitText);
        if (limitText != null && money(s(user, "usableAmount")).add(amount).compareTo(limit) > 0) {
            return envelope(FAIL, "账户金额不可超过" + limit.toPlainString(), JsonNull.INSTANCE);
        }
        String orderNo = "R" + System.currentTimeMillis() + random.nextInt(1000);
        JsonObject order = new JsonObject();
        order.addProperty("outOrderNo", orderNo);
        order.addProperty("userId", s(user, "id"));
        order.addProperty("amount", amount.toPlainString());
        order.addProperty("payWay", payWay);
        order.addProperty("paid", false);
        order.addProperty("finished", false);
        state.getAsJsonArray("orders").add(order);
        String orderInfo;
        if ("2".equals(payWay)) {
            JsonObject wechat = new JsonObject();
            wechat.addProperty("appid", "wx-stand-in");
            wechat.addProperty("partnerid", "1900000000");
            wechat.addProperty("prepayid", "wx" + orderNo);
            wechat.addProperty("package", "Sign=WXPay");
            wechat.addProperty("noncestr", Long.toHexString(random.nextLong()));
            wechat.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wechat.addProperty("out_order_no", orderNo);
            wechat.addProperty("sign", Integer.toHexString(wechat.toString().hashCode()));
            orderInfo = wechat.toString();
        } else if ("5".equals(payWay) || "6".equals(payWay)) {
            orderInfo = base + "/pay/qr?out_trade_no=" + orderNo + "&total_amount=" + amount.toPlainString();
        } else {
            orderInfo = "app_id=stand-in&out_trade_no=" + orderNo + "&total_amount=" + amount.toPlainString()
                    + "&subject=recharge&notify_url=" + base + "/app/pay/notify";
        }
        order.addProperty("orderInfo", orderInfo);
        JsonObject data = new JsonObject();
        data.addProperty("outOrderNo", orderNo);
        data.addProperty("orderInfo", orderInfo);
        return ok(data);
    }

    /**
     * The billing service's word that an order was paid.
     */
    private synchronized String payNotify(Map<String, String> form) {
        JsonObject order = find("orders", "outOrderNo", form.get("out_trade_no"));
        if (order == null || !"TRADE_SUCCESS".equals(form.get("trade_status"))) {
            return "fail";
        }
        order.addProperty("paid", true);
        log("order " + s(order, "outOrderNo") + " paid");
        return "success";
    }

    /**
     * Credits the wallet once for a paid order; an unpaid order is refused.
     */
    private JsonObject finishOrder(JsonObject user, String orderNo) {
        JsonObject order = find("orders", "outOrderNo", orderNo);
        if (order == null || !s(user, "id").equals(s(order, "userId"))) {
            return envelope(FAIL, "订单不存在", JsonNull.INSTANCE);
        }
        if (!order.get("paid").getAsBoolean()) {
            return envelope(FAIL, "订单未支付", JsonNull.INSTANCE);
        }
        if (!order.get("finished").getAsBoolean()) {
            order.addProperty("finished", true);
            BigDecimal amount = money(s(order, "amount"));
            BigDecimal after = money(s(user, "usableAmount")).add(amount);
            user.addProperty("usableAmount", after.toPlainString());
            JsonObject recharge = new JsonObject();
            recharge.addProperty("id", id("r"));
            recharge.addProperty("amount", amount.toPlainString());
            recharge.addProperty("outOrderNo", orderNo);
            recharge.addProperty("payWay", s(order, "payWay"));
            recharge.addProperty("status", 7);
            flow(user, 1, amount, after).add("rechargeDetailVO", recharge);
        }
        return ok("true");
    }

    private JsonObject flow(JsonObject user, int group, BigDecimal amount, BigDecimal after) {
        JsonObject flow = new JsonObject();
        flow.addProperty("id", id("fl"));
        flow.addProperty("userId", s(user, "id"));
        flow.addProperty("group", group);
        flow.addProperty("type", group);
        flow.addProperty("amount", amount.toPlainString());
        flow.addProperty("afterAmount", after.toPlainString());
        flow.addProperty("createTime", now(0));
        flow.addProperty("requestId", "Q" + System.currentTimeMillis() + random.nextInt(100));
        addFirst(state.getAsJsonArray("flows"), flow);
        return flow;
    }

    // ------------------------------------------------------------------ meetings

    private JsonArray bindings(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : mine("bindings", user)) {
            JsonObject binding = e.getAsJsonObject().deepCopy();
            binding.add("criminalMap", find("criminals", "id", s(binding, "criminalId")));
            binding.addProperty("username", s(user, "username"));
            binding.addProperty("phone", s(user, "phone"));
            list.add(binding);
        }
        return list;
    }

    private JsonObject appointmentStatus(JsonObject user, String criminalId) {
        boolean examining = false, approved = false, started = false;
        for (JsonElement e : mine("appointments", user)) {
            JsonObject a = e.getAsJsonObject();
            if (s(a, "criminalId").equals(criminalId)) {
                int status = a.get("status").getAsInt();
                examining |= status == 1;
                approved |= status == 2;
                started |= status == 4;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("hasExamining", examining);
        data.addProperty("hasApproval", approved);
        data.addProperty("hasStarted", started);
        return ok(data);
    }

    private String prepay(String prisonId) {
        JsonObject prison = find("prisons", "id", prisonId);
        return prison == null ? s(state, "meetingPrice") : s(prison, "meetingPrice");
    }

    /**
     * Books a meeting under review (status 1): a free meeting if the prisoner has any left,
     * otherwise the prepaid amount moves from the usable to the frozen balance.
     */
    private JsonObject book(JsonObject user, String criminalId, JsonArray entourageIds) {
        JsonObject criminal = find("criminals", "id", criminalId);
        JsonObject binding = null;
        for (JsonElement e : mine("bindings", user)) {
            if (s(e.getAsJsonObject(), "criminalId").equals(criminalId)) {
                binding = e.getAsJsonObject();
            }
        }
        if (criminal == null || binding == null) {
            return envelope(FAIL, "未绑定该服刑人员", JsonNull.INSTANCE);
        }
        if (!criminal.get("allow_meet").getAsBoolean()) {
            return envelope(FAIL, "所选人员暂不可预约会见", JsonNull.INSTANCE);
        }
        int free = Integer.parseInt(s(criminal, "free_times"));
        String price = free > 0 ? "0.00" : prepay(s(criminal, "prison_id"));
        if (free > 0) {
            criminal.addProperty("free_times", String.valueOf(free - 1));
        } else {
            BigDecimal usable = money(s(user, "usableAmount"));
            if (usable.compareTo(money(price)) < 0) {
                return envelope(FAIL, "您的余额不足，请立即充值", JsonNull.INSTANCE);
            }
            user.addProperty("usableAmount", usable.subtract(money(price)).toPlainString());
            user.addProperty("lockedAmount", money(s(user, "lockedAmount")).add(money(price)).toPlainString());
        }
        JsonObject appointment = new JsonObject();
        appointment.addProperty("id", id("m"));
        appointment.addProperty("userId", s(user, "id"));
        appointment.addProperty("criminalId", criminalId);
        appointment.addProperty("prisonId", s(criminal, "prison_id"));
        appointment.addProperty("status", 1);
        appointment.addProperty("createTime", now(0));
        appointment.addProperty("startTime", now(24 * 60));
        appointment.addProperty("duration", "20");
        appointment.addProperty("expectMaxExpend", price);
        appointment.addProperty("relationType", s(binding, "relationType"));
        JsonArray entourages = new JsonArray();
        JsonArray records = binding.getAsJsonObject("entourages").getAsJsonArray("2");
        for (JsonElement id : entourageIds == null ? new JsonArray() : entourageIds) {
            for (JsonElement r : records) {
                if (s(r.getAsJsonObject(), "id").equals(id.getAsString())) {
                    JsonObject name = new JsonObject();
                    name.addProperty("name", s(r.getAsJsonObject(), "name"));
                    entourages.add(name);
                }
            }
        }
        appointment.add("entourages", entourages);
        addFirst(state.getAsJsonArray("appointments"), appointment);
        log("appointment " + s(appointment, "id") + " booked by " + s(user, "phone"));
        return ok("true");
    }

    private JsonArray appointments(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : mine("appointments", user)) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            JsonObject criminal = find("criminals", "id", s(a, "criminalId"));
            if (criminal != null) {
                JsonObject map = criminal.deepCopy();
                map.addProperty("allow_meet", s(criminal, "allow_meet"));
                a.add("criminalMap", map);
            }
            JsonObject userMap = new JsonObject();
            userMap.addProperty("id", s(user, "id"));
            userMap.addProperty("username", s(user, "username"));
            userMap.addProperty("phone", s(user, "phone"));
            a.add("userMap", userMap);
            list.add(a);
        }
        return list;
    }

    /**
     * Entering a meeting that is under way (status 4) opens its call room.
     */
    private JsonObject enterMeeting(JsonObject user, String appointmentId) {
        JsonObject appointment = find("appointments", "id", appointmentId);
        if (appointment == null || !s(user, "id").equals(s(appointment, "userId")) || appointment.get("status").getAsInt() != 4) {
            return envelope(FAIL, "会见未开始", JsonNull.INSTANCE);
        }
        JsonObject room = find("rooms", "appointmentId", appointmentId);
        if (room == null || s(room, "state").equals("ended")) {
            room = openRoom(user, s(appointment, "criminalId"), appointmentId, 1, Integer.parseInt(s(appointment, "duration")));
        }
        return ok(roomVO(room, user));
    }

    /**
     * The prison calls the user: a room waits for the user to answer. Tests use it to make the
     * app ring.
     */
    public synchronized JsonObject ring(String phone, String criminalId, int minutes) {
        JsonObject user = find("users", "phone", phone);
        return openRoom(user, criminalId, null, 2, minutes);
    }

    /**
     * The prison's terminal calls the user about their first bound prisoner: a room waits for
     * them, and the backend pushes the call (bizCode 1) through JPush. Returns that push.
     */
    public synchronized String call(String phone) {
        JsonObject user = find("users", "phone", phone);
        JsonArray bindings = user == null ? new JsonArray() : mine("bindings", user);
        if (bindings.size() == 0) {
            throw new IllegalStateException("no prisoner is bound to " + phone);
        }
        return push("1", ring(phone, s(bindings.get(0).getAsJsonObject(), "criminalId"), 20));
    }

    /**
     * The push the backend sends about a call room: its bizCode and the room in bizInfo.
     */
    public static String push(String bizCode, JsonObject room) {
        JsonObject info = new JsonObject();
        info.add("uidSig", room.get("uidSig"));
        info.add("criminalId", room.get("criminalId"));
        info.add("roomId", room.get("id"));
        info.add("roomNo", room.get("roomNo"));
        info.add("expectEndTime", room.get("expectEndTime"));
        JsonObject message = new JsonObject();
        message.addProperty("bizCode", bizCode);
        message.addProperty("bizInfo", info.toString());
        return message.toString();
    }

    private JsonObject openRoom(JsonObject user, String criminalId, String appointmentId, int callType, int minutes) {
        JsonObject room = new JsonObject();
        room.addProperty("id", id("rm"));
        room.addProperty("roomNo", String.valueOf(100000 + random.nextInt(900000)));
        room.addProperty("userId", s(user, "id"));
        room.addProperty("criminalId", criminalId);
        room.addProperty("appointmentId", appointmentId);
        room.addProperty("callType", callType);
        room.addProperty("uidSig", "sig-" + Long.toHexString(random.nextLong()));
        room.addProperty("cidSig", "sig-" + Long.toHexString(random.nextLong()));
        room.addProperty("expectStartTime", now(0));
        room.addProperty("expectEndTime", now(minutes));
        room.addProperty("minutes", minutes);
        room.addProperty("state", "waiting");
        state.getAsJsonArray("rooms").add(room);
        log("room " + s(room, "id") + " (" + s(room, "roomNo") + ") waits for " + s(user, "phone"));
        return room;
    }

    private JsonObject roomVO(JsonObject room, JsonObject user) {
        JsonObject vo = new JsonObject();
        for (String key : new String[]{"id", "roomNo", "callType", "uidSig", "cidSig", "expectStartTime", "expectEndTime"}) {
            vo.add(key, room.get(key));
        }
        JsonObject userMap = new JsonObject();
        userMap.addProperty("id", s(user, "id"));
        userMap.addProperty("userId", s(user, "id"));
        userMap.addProperty("username", s(user, "username"));
        vo.add("userMap", userMap);
        JsonObject criminal = find("criminals", "id", s(room, "criminalId"));
        JsonObject criminalMap = new JsonObject();
        criminalMap.addProperty("id", s(room, "criminalId"));
        criminalMap.addProperty("criminal_name", criminal == null ? null : s(criminal, "criminal_name"));
        vo.add("criminalMap", criminalMap);
        return vo;
    }

    private JsonObject waitingCall(JsonObject user) {
        for (JsonElement e : state.getAsJsonArray("rooms")) {
            JsonObject room = e.getAsJsonObject();
            if (s(room, "userId").equals(s(user, "id")) && s(room, "state").equals("waiting") && room.get("appointmentId").isJsonNull()) {
                JsonObject data = new JsonObject();
                data.addProperty("msgType", "1");
                data.add("roomCreateVO", roomVO(room, user));
                return ok(data);
            }
        }
        return ok(JsonNull.INSTANCE);
    }

    public synchronized JsonObject room(String id) {
        return find("rooms", "id", id);
    }

    private JsonObject roomEvent(String roomId, String newState, String... flags) {
        JsonObject room = room(roomId);
        if (room == null) {
            return envelope(FAIL, "房间不存在", JsonNull.INSTANCE);
        }
        if (!s(room, "state").equals("ended") && !s(room, "state").equals("rejected")) {
            room.addProperty("state", newState);
        }
        JsonObject data = new JsonObject();
        data.addProperty(flags[0], room.has("startedAt"));
        data.addProperty(flags[1], s(room, "state").equals("ended"));
        return ok(data);
    }

    private JsonObject callStart(String roomId) {
        JsonObject room = room(roomId);
        if (room == null) {
            return envelope(FAIL, "房间不存在", JsonNull.INSTANCE);
        }
        room.addProperty("state", "talking");
        room.addProperty("startedAt", System.currentTimeMillis());
        return ok("true");
    }

    /**
     * Ends a call, once, and settles it by the minutes talked (from the call's start to now, a
     * begun minute counting whole) at the meeting's price over its duration: a booked meeting ends
     * (status 5) and its frozen prepayment is freed; the cost comes off the usable balance, and a
     * 会见 flow (group 3) records it for a call that started.
     */
    private JsonObject callStop(String roomId) {
        JsonObject room = room(roomId);
        if (room == null) {
            return envelope(FAIL, "房间不存在", JsonNull.INSTANCE);
        }
        if (s(room, "state").equals("ended")) {
            return ok("true");
        }
        room.addProperty("state", "ended");
        JsonObject user = userById(s(room, "userId"));
        JsonObject criminal = find("criminals", "id", s(room, "criminalId"));
        JsonObject appointment = room.get("appointmentId").isJsonNull() ? null : find("appointments", "id", s(room, "appointmentId"));
        BigDecimal price = money(appointment != null ? s(appointment, "expectMaxExpend") : prepay(s(criminal, "prison_id")));
        long duration = room.get("minutes").getAsLong();
        BigDecimal frozen = BigDecimal.ZERO;
        if (appointment != null) {
            appointment.addProperty("status", 5);
            frozen = price;
            user.addProperty("lockedAmount", money(s(user, "lockedAmount")).subtract(frozen).max(BigDecimal.ZERO).toPlainString());
        }
        BigDecimal usable = money(s(user, "usableAmount")).add(frozen);
        long startedAt = room.has("startedAt") ? room.get("startedAt").getAsLong() : 0;
        long minutes = startedAt == 0 ? 0 : Math.min(duration, (System.currentTimeMillis() - startedAt + 59999) / 60000);
        BigDecimal cost = price.multiply(BigDecimal.valueOf(minutes)).divide(BigDecimal.valueOf(Math.max(1, duration)), 2, RoundingMode.HALF_UP).min(usable);
        user.addProperty("usableAmount", usable.subtract(cost).toPlainString());
        if (startedAt != 0) {
            JsonObject detail = new JsonObject();
            detail.addProperty("id", appointment != null ? s(appointment, "id") : s(room, "id"));
            detail.addProperty("status", appointment != null ? 5 : 9);
            detail.addProperty("startTime", time(startedAt));
            detail.addProperty("actualExpend", cost.toPlainString());
            detail.add("criminalMap", criminal == null ? JsonNull.INSTANCE : criminal.deepCopy());
            flow(user, 3, cost.negate(), usable.subtract(cost)).add(appointment != null ? "appointmentDetailVO" : "roomDetailVO", detail);
        }
        log("call in room " + roomId + " ended after " + minutes + " min: " + cost.toPlainString() + " charged");
        return ok("true");
    }

    private JsonObject callReject(String callId) {
        for (JsonElement e : state.getAsJsonArray("rooms")) {
            JsonObject room = e.getAsJsonObject();
            if (s(room, "criminalId").equals(callId) && s(room, "state").equals("waiting")) {
                room.addProperty("state", "rejected");
                log("call in room " + s(room, "id") + " refused");
            }
        }
        return ok("true");
    }

    // ------------------------------------------------------------------ helpers

    private int unread(JsonObject user) {
        int count = 0;
        for (JsonElement m : mine("messages", user)) {
            if (!m.getAsJsonObject().get("read").getAsBoolean()) {
                count++;
            }
        }
        return count;
    }

    private JsonArray mine(String table, JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.getAsJsonArray(table)) {
            if (s(e.getAsJsonObject(), "userId").equals(s(user, "id"))) {
                list.add(e);
            }
        }
        return list;
    }

    /**
     * One page of a list, {count, <key>: rows}, as pageDTO {pageNum, pageSize} asks.
     */
    private JsonObject page(JsonArray all, JsonObject body, String key) {
        int pageNum = 1, pageSize = all.size();
        if (body.has("pageDTO") && body.get("pageDTO").isJsonObject()) {
            JsonObject dto = body.getAsJsonObject("pageDTO");
            pageNum = Math.max(1, dto.get("pageNum").getAsInt());
            pageSize = Math.max(1, dto.get("pageSize").getAsInt());
        }
        JsonArray rows = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
            rows.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", all.size());
        data.add(key, rows);
        return ok(data);
    }

    private JsonObject find(String table, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : state.getAsJsonArray(table)) {
            if (value.equals(s(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A session for a user, as sign-in gives one; tests start signed in with it.
     */
    public synchronized String session(String phone) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(user(phone), "id"));
        return token;
    }

    public synchronized JsonObject user(String phone) {
        return find("users", "phone", phone);
    }

    private JsonObject userById(String id) {
        return find("users", "id", id);
    }

    private String id(String prefix) {
        return prefix + (nextId++);
    }

    private static String now(int plusMinutes) {
        return time(System.currentTimeMillis() + plusMinutes * 60000L);
    }

    private static String time(long millis) {
        return new SimpleDateFormat(TIME, Locale.CHINA).format(new Date(millis));
    }

    private static BigDecimal money(String text) {
        try {
            return new BigDecimal(text).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            return BigDecimal.ZERO.setScale(2);
        }
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static String s(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static String header(HttpExchange exchange, String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    private JsonObject ok(Object data) {
        return envelope(0, "成功", data);
    }

    private JsonObject envelope(int code, String msg, Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.add("data", data instanceof JsonElement ? (JsonElement) data : data == null ? JsonNull.INSTANCE : gson.toJsonTree(data));
        reply.add("cipher", JsonNull.INSTANCE);
        if (code != 0) {
            log("  -> " + code + " " + msg);
        }
        return reply;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return map;
    }

    /**
     * The named parts of a multipart/form-data body.
     */
    static Map<String, byte[]> multipart(byte[] body, String contentType) {
        Map<String, byte[]> parts = new HashMap<>();
        if (contentType == null || !contentType.contains("boundary=")) {
            return parts;
        }
        byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headerStart = start + boundary.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, boundary, headerStart);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                byte[] value = new byte[Math.max(0, next - 2 - (headerEnd + 4))];
                System.arraycopy(body, headerEnd + 4, value, 0, value.length);
                parts.put(name, value);
            }
            start = next;
        }
        return parts;
    }

    private static void addFirst(JsonArray array, JsonElement element) {
        array.add(element);
        for (int i = array.size() - 1; i > 0; i--) {
            array.set(i, array.get(i - 1));
        }
        array.set(0, element);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
