package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stands in for the app's backend API: the HTTP endpoints of net/loader/* and the chat WebSocket
 * /WebSockets/GetChatApi, on one port of 127.0.0.1. State lives in memory; the seed data comes
 * from /standin/seed.json. Answers use the beans' field names: Tag 1 with Data for success, Tag 0
 * with Message for a refusal. Nothing is paid unless the app reports a payment or a test calls
 * payPixOrder.
 */
public class ApiServer {
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final MockWebServer server = new MockWebServer();
    private final JsonObject seed;
    private final Map<String, Member> members = new HashMap<>(); // by usePlatform + ":" + id
    private final Map<String, Member> tokens = new HashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>(); // by Id
    // DataUtil reads the times as GMT+8
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private final long startedAt = System.currentTimeMillis();
    private long nextId = 600000000000000001L;
    private String versionCode;

    private static class Member {
        String userId, usePlatform, usePlatformId, userName, userNick, email, gender, picture, lang;
        String levelId; // null: not a member
        long startTime, expireTime;
        int memberStatus = 1;
        final Map<String, Integer> giveTimes = new LinkedHashMap<>(); // by GPT id, -1 unlimited
        final JsonArray notices = new JsonArray();
        final Map<String, JsonArray> conversations = new HashMap<>(); // by plate id
    }

    private ApiServer() {
        seed = JsonParser.parseReader(new InputStreamReader(ApiServer.class.getResourceAsStream("/standin/seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        versionCode = seed.getAsJsonObject("Settings").get("VersionCode").getAsString();
        format.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
    }

    /** Starts the server on a free port of 127.0.0.1. */
    public static ApiServer start() {
        return start(0);
    }

    private static ApiServer start(int port) {
        ApiServer api = new ApiServer();
        api.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return api.answer(request);
            }
        });
        try {
            api.server.start(InetAddress.getByName("127.0.0.1"), port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return api;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public void shutdown() {
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the server alone: port from args[0] or 8080, until killed. */
    public static void main(String[] args) throws InterruptedException {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(api.baseUrl());
        Thread.currentThread().join();
    }

    // ---- test hooks

    /** Marks a waiting order paid (by its Id or ReferenceNo) and grants its level; false if no such order waits. */
    public synchronized boolean payPixOrder(String orderId) {
        JsonObject order = findOrder(orderId);
        if (order == null || order.get("OrderStatus").getAsInt() != 1) return false;
        settle(order, 2);
        return true;
    }

    /** 1 active, 0 disabled. */
    public synchronized void setMemberStatus(String token, int status) {
        tokens.get(token).memberStatus = status;
    }

    public synchronized void setVersionCode(int code) {
        versionCode = String.valueOf(code);
    }

    /** -1 for unlimited. */
    public synchronized void setGiveTimes(String token, String gptId, int times) {
        tokens.get(token).giveTimes.put(gptId, times);
    }

    /** Makes the member a member until expireMillis, keeping its level (the first level if it has none). */
    public synchronized void setExpireTime(String token, long expireMillis) {
        Member m = tokens.get(token);
        if (m.levelId == null) {
            m.levelId = id(seed.getAsJsonArray("Levels").get(0));
            m.startTime = System.currentTimeMillis();
        }
        m.expireTime = expireMillis;
    }

    // ---- HTTP

    private synchronized MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        if (path.equals("/WebSockets/GetChatApi")) return new MockResponse().withWebSocketUpgrade(chat);
        JsonObject body = parse(request.getBody().readUtf8());
        String auth = request.getHeader("Authorization");
        String token = pick(url.queryParameter("token"), url.queryParameter("apiToken"), str(body, "token"),
                str(body, "apiToken"), auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null);
        Member m = token == null ? null : tokens.get(token);
        if (m != null) lapse(m);
        JsonObject answer;
        switch (request.getMethod() + " " + path) {
            case "POST /MemberGpt/Login": answer = login(body); break;
            case "GET /MemberGpt/GetSettings": answer = settings(); break;
            case "POST /MemberGpt/GeMemberLevelList": answer = levels(); break;
            case "POST /Activity/GetAcyivityData": answer = ok(activity()); break;
            case "POST /PayType/GetPayTypeList": answer = ok(seed.getAsJsonArray("PayTypes")); break;
            default:
                if (m == null) {
                    answer = refuse("Please log in again.");
                } else {
                    answer = memberCall(request.getMethod() + " " + path, m, token, body, url);
                    if (answer == null) return new MockResponse().setResponseCode(404);
                }
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(answer.toString());
    }

    private JsonObject memberCall(String call, Member m, String token, JsonObject body, HttpUrl url) {
        switch (call) {
            case "POST /MemberGpt/LoginOff":
                tokens.remove(token);
                return ok(new JsonPrimitive("Logged off"));
            case "POST /MemberGpt/SaveMemberCancel":
                members.values().remove(m);
                tokens.values().removeIf(t -> t == m);
                return ok(new JsonPrimitive("Membership cancelled"));
            case "POST /MemberGpt/GetMemberInfo":
                return ok(account(m, token));
            case "POST /MemberGpt/SaveMemberInfo":
                if (!str(body, "memberNick").isEmpty()) m.userNick = str(body, "memberNick");
                if (!str(body, "memberImg").isEmpty()) m.picture = str(body, "memberImg");
                return ok(new JsonPrimitive("Saved"));
            case "POST /MemberGpt/GetMemberIsExpire":
                long left = m.expireTime - System.currentTimeMillis();
                return ok(new JsonPrimitive(m.levelId != null
                        && left <= seed.getAsJsonObject("Settings").get("ExpireDay").getAsInt() * DAY));
            case "POST /MemberGpt/GetMemberLevelBy":
                return ok(privileges());
            case "POST /Plate/GetPlateDataBy":
                JsonArray plates = new JsonArray();
                for (JsonElement p : seed.getAsJsonArray("Plates")) {
                    JsonObject plate = p.getAsJsonObject().deepCopy();
                    if (plate.get("PlateType").getAsString().equals(str(body, "plateType"))) {
                        plate.addProperty("GiveTimes", m.giveTimes.getOrDefault(str(plate, "AiparamId"), 0));
                        plates.add(plate);
                    }
                }
                return ok(plates);
            case "POST /Conversation/GetConversationDataBy":
                return ok(m.conversations.getOrDefault(str(body, "plateId"), new JsonArray()));
            case "POST /SendMessage/GetMessageList":
                return ok(m.notices);
            case "POST /MemberGpt/SaveMemberMsgRead":
                for (JsonElement n : m.notices) {
                    if (id(n).equals(str(body, "sendMsgId"))) {
                        n.getAsJsonObject().addProperty("IsRead", 1);
                        return ok(new JsonPrimitive("Read"));
                    }
                }
                return refuse("Unknown notice.");
            case "POST /PayPal/CreatOrder":
                return createOrder(m, body);
            case "POST /PayPal/PayPalUpdateOrder":
                JsonObject order = orders.get(str(body, "orderId"));
                int status = body.has("orderStatus") ? body.get("orderStatus").getAsInt() : 0;
                if (order == null || !str(order, "MemberId").equals(m.userId)) return refuse("Unknown order.");
                if (order.get("OrderStatus").getAsInt() != 1) return refuse("The order is not waiting for payment.");
                if (status < 2 || status > 4) return refuse("Unknown order status.");
                order.addProperty("PayPlatformOrderId", str(body, "payPalOrderId"));
                settle(order, status);
                return ok(new JsonPrimitive(str(order, "Id")));
            case "POST /PayPal/GetOrderList":
                JsonArray list = new JsonArray();
                List<JsonObject> all = new ArrayList<>(orders.values());
                for (int i = all.size() - 1; i >= 0; i--) { // newest first
                    if (str(all.get(i), "MemberId").equals(m.userId)) list.add(all.get(i));
                }
                return ok(list);
            case "POST /PayPal/GetOrderInfo":
                JsonObject info = findOrder(url.queryParameter("orderId"));
                if (info == null || !str(info, "MemberId").equals(m.userId)) return refuse("Unknown order.");
                return ok(info);
            default:
                return null;
        }
    }

    private JsonObject login(JsonObject body) {
        String key = str(body, "usePlatform") + ":" + str(body, "id");
        Member m = members.get(key);
        if (m == null) {
            m = new Member();
            m.userId = String.valueOf(nextId++);
            m.usePlatform = str(body, "usePlatform");
            m.usePlatformId = str(body, "id");
            m.userName = str(body, "name").isEmpty() ? "Visitor " + m.userId.substring(m.userId.length() - 4) : str(body, "name");
            m.userNick = m.userName;
            m.email = str(body, "email");
            m.gender = str(body, "gender");
            m.picture = str(body, "picture").isEmpty() ? "0.png" : str(body, "picture");
            m.lang = str(body, "langCountryType");
            for (JsonElement p : seed.getAsJsonArray("AiParams")) {
                m.giveTimes.put(id(p), p.getAsJsonObject().get("FreeTimes").getAsInt());
            }
            for (JsonElement n : seed.getAsJsonArray("Notices")) {
                JsonObject notice = n.getAsJsonObject().deepCopy();
                notice.addProperty("MessageDate", time(System.currentTimeMillis()));
                notice.addProperty("IsRead", 0);
                m.notices.add(notice);
            }
            members.put(key, m);
        }
        lapse(m);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, m);
        return ok(account(m, token));
    }

    /** LoginData and MemberInfoData in one object. */
    private JsonObject account(Member m, String token) {
        JsonObject level = level(m.levelId);
        JsonObject a = new JsonObject();
        a.addProperty("UserId", m.userId);
        a.addProperty("UserName", m.userName);
        a.addProperty("UserNick", m.userNick);
        a.addProperty("Gender", m.gender);
        a.addProperty("Email", m.email);
        a.addProperty("Picture", m.picture);
        a.addProperty("LangCountryType", m.lang);
        a.addProperty("UsePlatform", m.usePlatform);
        a.addProperty("UsePlatformId", m.usePlatformId);
        a.addProperty("ApiToken", token);
        a.addProperty("MemberStatus", m.memberStatus);
        a.addProperty("LevelType", level == null ? 0 : level.get("LevelType").getAsInt());
        a.addProperty("LevelName", level == null ? str(seed, "FreeLevelName") : str(level, "LevelName"));
        if (level != null) {
            a.addProperty("StartTime", time(m.startTime));
            a.addProperty("ExpireTime", time(m.expireTime));
        }
        JsonArray params = new JsonArray();
        for (JsonElement p : seed.getAsJsonArray("AiParams")) {
            JsonObject param = new JsonObject();
            param.addProperty("Id", id(p));
            param.addProperty("Module", str(p.getAsJsonObject(), "Module"));
            param.addProperty("GiveTimes", m.giveTimes.getOrDefault(id(p), 0));
            params.add(param);
        }
        a.add("aiParamSet", params);
        return a;
    }

    private JsonObject settings() {
        JsonObject s = seed.getAsJsonObject("Settings").deepCopy();
        s.addProperty("VersionCode", versionCode);
        return ok(s);
    }

    private JsonObject levels() {
        JsonArray list = new JsonArray();
        for (JsonElement l : seed.getAsJsonArray("Levels")) {
            JsonObject level = l.getAsJsonObject().deepCopy();
            level.remove("Privileges");
            list.add(level);
        }
        return ok(list);
    }

    /** One row per level and GPT: the chats the level gives. */
    private JsonArray privileges() {
        JsonArray rows = new JsonArray();
        for (JsonElement l : seed.getAsJsonArray("Levels")) {
            for (Map.Entry<String, JsonElement> p : l.getAsJsonObject().getAsJsonObject("Privileges").entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("Id", id(l) + "_" + p.getKey());
                row.addProperty("MemberLevelId", id(l));
                row.addProperty("MemberLevelName", str(l.getAsJsonObject(), "LevelName"));
                row.addProperty("AiparamId", p.getKey());
                row.addProperty("AiparamName", str(aiParam(p.getKey()), "Module"));
                row.addProperty("GiveTimes", p.getValue().getAsInt());
                rows.add(row);
            }
        }
        return rows;
    }

    private JsonObject activity() {
        JsonObject a = seed.getAsJsonObject("Activity").deepCopy();
        a.addProperty("StartTime", time(startedAt));
        a.addProperty("EndTime", time(startedAt + a.remove("Days").getAsInt() * DAY));
        return a;
    }

    private JsonObject createOrder(Member m, JsonObject body) {
        JsonObject level = level(str(body, "memberLevelId"));
        String payType = str(body, "payType");
        if (level == null) return refuse("Unknown member level.");
        if (!payType.equals("PayPal") && !payType.equals("Pix") && !payType.equals("GooglePay")) {
            return refuse("Unknown pay type.");
        }
        JsonObject order = new JsonObject();
        String id = String.valueOf(nextId++);
        order.addProperty("Id", id);
        order.addProperty("MemberId", m.userId);
        order.addProperty("MemberName", m.userNick);
        order.addProperty("MemberLevelId", id(level));
        order.addProperty("LevelName", str(level, "LevelName"));
        JsonObject activity = seed.getAsJsonObject("Activity");
        if (str(body, "activityId").equals(id(activity))) {
            order.addProperty("ActivityId", id(activity));
            order.addProperty("ActivityName", str(activity, "ActivityName"));
        }
        order.addProperty("PayType", payType);
        order.addProperty("MoneyType", str(body, "moneyType"));
        order.addProperty("PayAmount", amount(body, "price"));
        order.addProperty("PreAmount", amount(body, "preAmount"));
        order.addProperty("RealPayAmount", amount(body, "realPayAmount"));
        order.addProperty("TotalAmount", amount(body, "totalAmount"));
        order.addProperty("OrderCreatTime", time(System.currentTimeMillis()));
        order.addProperty("OrderStatus", 1);
        if (payType.equals("Pix")) {
            order.addProperty("ReferenceNo", "PIX" + id);
            order.addProperty("Url", baseUrl() + "Pix/Pay?referenceNo=PIX" + id);
        }
        orders.put(id, order);
        return ok(order);
    }

    /** 2 paid (the level is granted), 3 failed, 4 cancelled. */
    private void settle(JsonObject order, int status) {
        order.addProperty("OrderStatus", status);
        if (status != 2) return;
        long now = System.currentTimeMillis();
        order.addProperty("PayTime", time(now));
        for (Member m : members.values()) {
            if (!m.userId.equals(str(order, "MemberId"))) continue;
            lapse(m);
            JsonObject level = level(str(order, "MemberLevelId"));
            if (m.levelId == null) {
                m.startTime = now;
                m.expireTime = now;
            }
            m.levelId = id(level);
            m.expireTime += level.get("Days").getAsInt() * DAY;
            for (Map.Entry<String, JsonElement> p : level.getAsJsonObject("Privileges").entrySet()) {
                m.giveTimes.put(p.getKey(), p.getValue().getAsInt());
            }
        }
    }

    /** An ended membership: back to no level, and unlimited chats end. */
    private void lapse(Member m) {
        if (m.levelId != null && m.expireTime <= System.currentTimeMillis()) {
            m.levelId = null;
            m.giveTimes.replaceAll((gpt, times) -> times == -1 ? 0 : times);
        }
    }

    // ---- chat WebSocket

    private final WebSocketListener chat = new WebSocketListener() {
        @Override
        public void onMessage(WebSocket webSocket, String text) {
            for (String frame : chat(parse(text))) webSocket.send(frame);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }
    };

    /**
     * Answers {token, plateId, prompt, isDefaultMsg}: a frame with the role, frames with the text,
     * and an empty frame to end, all with one reply Id; or one Tag 0 frame with a Message.
     */
    private synchronized List<String> chat(JsonObject message) {
        List<String> frames = new ArrayList<>();
        Member m = tokens.get(str(message, "token"));
        JsonObject plate = null;
        for (JsonElement p : seed.getAsJsonArray("Plates")) {
            if (id(p).equals(str(message, "plateId"))) plate = p.getAsJsonObject();
        }
        if (m != null) lapse(m);
        String gptId = plate == null ? "" : str(plate, "AiparamId");
        int times = m == null ? 0 : m.giveTimes.getOrDefault(gptId, 0);
        if (m == null) {
            frames.add(refuse("Please log in again.").toString());
        } else if (m.memberStatus == 0) {
            frames.add(refuse("This account is disabled.").toString());
        } else if (plate == null) {
            frames.add(refuse("This assistant does not exist.").toString());
        } else if (times == 0) {
            frames.add(refuse("You have no chats left with this assistant. Buy a membership to get more.").toString());
        } else {
            if (times > 0) m.giveTimes.put(gptId, times - 1);
            String prompt = str(message, "prompt");
            String reply = str(plate, "Name") + " here. You wrote: \"" + prompt + "\". This is the stand-in server's answer.";
            int isDefaultMsg = message.has("isDefaultMsg") ? message.get("isDefaultMsg").getAsInt() : 0;
            JsonArray conversation = m.conversations.computeIfAbsent(id(plate), k -> new JsonArray());
            JsonObject asked = chatData(m, plate, "user", prompt, isDefaultMsg);
            JsonObject answer = chatData(m, plate, "assistant", reply, isDefaultMsg);
            answer.addProperty("ParentId", str(asked, "Id"));
            conversation.add(asked);
            conversation.add(answer);
            String replyId = str(answer, "Id");
            frames.add(frame(replyId, "assistant", null));
            for (String part : reply.split("(?<= )")) frames.add(frame(replyId, null, part));
            frames.add(frame(replyId, null, null));
        }
        return frames;
    }

    private JsonObject chatData(Member m, JsonObject plate, String role, String content, int isDefaultMsg) {
        JsonObject c = new JsonObject();
        c.addProperty("Id", String.valueOf(nextId++));
        c.addProperty("MemberId", m.userId);
        c.addProperty("MemberName", m.userNick);
        c.addProperty("PlateId", id(plate));
        c.addProperty("PlateName", str(plate, "Name"));
        c.addProperty("AiparamId", str(plate, "AiparamId"));
        c.addProperty("GPTModule", str(plate, "GPTModule"));
        c.addProperty("UserRole", role);
        c.addProperty("MessageContent", content);
        c.addProperty("MessageDate", time(System.currentTimeMillis()));
        c.addProperty("IsDefaultMsg", isDefaultMsg);
        return c;
    }

    /** {"Tag":1,"Message":"","Data":{"Id":id,"Choices":[{"Delta":{"Role":role,"Content":content}}]}} */
    private static String frame(String id, String role, String content) {
        JsonObject delta = new JsonObject();
        if (role != null) delta.addProperty("Role", role);
        if (content != null) delta.addProperty("Content", content);
        JsonObject choice = new JsonObject();
        choice.add("Delta", delta);
        JsonArray choices = new JsonArray();
        choices.add(choice);
        JsonObject data = new JsonObject();
        data.addProperty("Id", id);
        data.add("Choices", choices);
        return ok(data).toString();
    }

    // ---- helpers

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("Tag", 1);
        o.addProperty("Message", "");
        o.add("Data", data);
        if (data.isJsonArray()) o.addProperty("Total", data.getAsJsonArray().size());
        return o;
    }

    private static JsonObject refuse(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Tag", 0);
        o.addProperty("Message", message);
        return o;
    }

    private JsonObject level(String levelId) {
        for (JsonElement l : seed.getAsJsonArray("Levels")) {
            if (id(l).equals(levelId)) return l.getAsJsonObject();
        }
        return null;
    }

    private JsonObject aiParam(String gptId) {
        for (JsonElement p : seed.getAsJsonArray("AiParams")) {
            if (id(p).equals(gptId)) return p.getAsJsonObject();
        }
        return null;
    }

    private JsonObject findOrder(String orderId) {
        for (JsonObject o : orders.values()) {
            if (str(o, "Id").equals(orderId) || str(o, "ReferenceNo").equals(orderId)) return o;
        }
        return null;
    }

    private String time(long millis) {
        return format.format(new Date(millis));
    }

    private static JsonObject parse(String json) {
        JsonElement e = json.isEmpty() ? null : JsonParser.parseString(json);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String id(JsonElement o) {
        return str(o.getAsJsonObject(), "Id");
    }

    /** The value as text ("" when missing); numbers keep their digits, e.g. a long plate id. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double amount(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsDouble() : 0;
    }

    private static String pick(String... values) {
        for (String v : values) {
            if (v != null && !v.isEmpty()) return v;
        }
        return null;
    }
}
