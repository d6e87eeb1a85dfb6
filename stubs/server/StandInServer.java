package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.core.ServerUrls;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stands in for the app's own server, which can't be had here: the API behind "https://api.example"
 * (FaceApi, ApiService and Api, all POST forms under /api/), the analytics host and the CDN. It
 * runs on this machine (okhttp3 mockwebserver) and keeps users, coins, collects, tasks and orders
 * in memory; templates, banners, combos and the config come from templates.json beside this file,
 * and every media URL points back at this server. start() and shared() set the "kadian.server"
 * property that app.core.ServerUrls reads, so the app's clients built afterwards talk to it.
 *
 * Replies are the app's envelope {"status":"1","msg":..,"result":..}. A signed request (it has a
 * "sign" field) goes to a client that AES-decrypts the body, so the reply is encrypted for that
 * client's key (see encrypt); unsigned requests get plain JSON. Purchases are never verified
 * unless a test calls setPurchasesPaid(true).
 */
public final class StandInServer extends Dispatcher {
    /** Keys the app's decryptors pass: ApiService (BaseApiService), FaceApi (ApiManager), Api (HttpManager). */
    static final String SERVICE_KEY = "AES_KEY_PLACEHOLDER", FACE_KEY = "YOUR_AES_KEY", API_KEY = "AES_KEY_16_CHARS";
    /** Paths (lower case, after /api/) that only FaceApi declares among those served here. */
    private static final Set<String> FACE_ONLY = Set.of("v10.faceai/facefusiouse", "v6.tenface/createfacetask",
            "v6.tenface/resultface", "v5.tenface/resultface", "v9.faceai/dyresultquery", "v10.faceai/dysinglefacetask",
            "v6.tenface/createmultifacetask", "v5.tenface/facecollect", "v5.tenface/facecollectlist",
            "v10.template/search", "v5.template/bannerface", "v6.faceai/uodateadnum", "v4.activity/templatemakelog",
            "v5.faceai/detectface", "v1.user/msglist", "v1.user/readmsg", "v5.google/explog", "v6.order/paystate",
            "v6.home/savediscountpopupcombo", "v6.home/deldiscountpopupcombo");
    private static final int POLLS_TO_FINISH = 3;

    private final Gson gson = new Gson();
    /**
     * The okhttp3.mockwebserver.MockWebServer that serves this dispatcher. It is reached by
     * reflection because it extends JUnit's ExternalResource, and JUnit is on the test class path only.
     */
    private Object web;
    private final Map<String, Function<Call, Object>> routes = new HashMap<>();
    private final Map<String, String> keyOverrides = new ConcurrentHashMap<>();
    private final Map<String, User> users = new ConcurrentHashMap<>();      // by token
    private final Map<String, User> accounts = new ConcurrentHashMap<>();   // by device or login account
    private final Map<String, Task> tasks = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    private final Map<String, String> ztids = new ConcurrentHashMap<>();
    private final List<ArtFont> artFonts = new ArrayList<>();
    private JsonObject data;
    private String base;
    private volatile boolean purchasesPaid;
    private int nextId = 1000;

    static final class User {
        int id, isVip, vipGrade, gold, adUsed, accountBind, isNew = 1;
        long vipEnd;
        String token, uuid, nickname, accountType = "visitor";
        final Set<Integer> collects = new LinkedHashSet<>();
        final List<Map<String, Object>> goldLog = new ArrayList<>();
    }

    static final class Task {
        String id, url;
        int polls;
    }

    /** An art-font (light-shadow text) record: its owner, words and the task that renders it. */
    static final class ArtFont {
        int id, userId;
        long created;
        String txt;
        Task task;
    }

    /** One request: its path, form fields and the user its token names (null if none). */
    final class Call {
        final String path;
        final Map<String, String> form;
        final User user;

        Call(String path, Map<String, String> form) {
            this.path = path;
            this.form = form;
            this.user = users.get(form.getOrDefault("token", ""));
        }

        String get(String name) {
            return form.getOrDefault(name, "");
        }

        int num(String name, int fallback) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        User me() {
            // 2003 is the app's "session expired" status (ApiRequests opens the login screen on it).
            if (user == null) throw new Fail("2003", "please log in");
            return user;
        }
    }

    static final class Fail extends RuntimeException {
        final String status;

        Fail(String status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private static StandInServer shared;

    /** Starts a server on a free local port and points the app's clients at it. */
    public static StandInServer start() throws IOException {
        return start(0);
    }

    /**
     * One server for the whole run, never stopped: the app's clients and statics keep the address
     * they first read. It takes the port of a "kadian.server" address set before the run, if any.
     */
    public static synchronized StandInServer shared() throws IOException {
        if (shared == null) {
            String preset = System.getProperty(ServerUrls.PROPERTY, "");
            shared = start(preset.matches(".*:\\d+/?") ? Integer.parseInt(preset.replaceAll(".*:(\\d+)/?", "$1")) : 0);
        }
        System.setProperty(ServerUrls.PROPERTY, shared.base);
        return shared;
    }

    private static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer();
        try {
            s.web = Class.forName("okhttp3.mockwebserver.MockWebServer").getConstructor().newInstance();
            s.web.getClass().getMethod("setDispatcher", Dispatcher.class).invoke(s.web, s);
            s.web.getClass().getMethod("start", int.class).invoke(s.web, port);
            s.base = s.web.getClass().getMethod("url", String.class).invoke(s.web, "/").toString().replaceAll("/$", "");
        } catch (ReflectiveOperationException e) {
            throw new IOException("the stand-in server did not start", e);
        }
        s.load();
        System.setProperty(ServerUrls.PROPERTY, s.base);
        return s;
    }

    public String url() {
        return base;
    }

    public void stop() throws IOException {
        synchronized (StandInServer.class) {
            if (shared == this) shared = null;
        }
        System.clearProperty(ServerUrls.PROPERTY);
        try {
            web.getClass().getMethod("shutdown").invoke(web);
        } catch (ReflectiveOperationException e) {
            throw new IOException("the stand-in server did not stop", e);
        }
    }

    /** Only a test's own call makes purchases verify; until then every payment answers unpaid. */
    public void setPurchasesPaid(boolean paid) {
        purchasesPaid = paid;
    }

    /** Answers a path (as after /api/, any case) for the given decryptor key; null means plain JSON. */
    public void useKeyFor(String path, String key) {
        keyOverrides.put(path.toLowerCase(Locale.ROOT), key == null ? "" : key);
    }

    private void load() throws IOException {
        Path file = Paths.get(System.getProperty("kadian.server.data", "stubs/server/templates.json"));
        data = JsonParser.parseString(Files.readString(file).replace("{base}", base)).getAsJsonObject();
        routes();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl() == null ? "/" : request.getRequestUrl().encodedPath();
        if (path.startsWith("/media/")) return media(path.substring(7));
        Map<String, String> form = parseForm(request.getBody().readUtf8());
        if (!path.startsWith("/api/")) return analytics(request);
        String route = path.substring(5).toLowerCase(Locale.ROOT);
        Function<Call, Object> handler = routes.get(route);
        if (handler == null) return new MockResponse().setResponseCode(404);
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            Object result;
            synchronized (this) {
                result = handler.apply(new Call(route, form));
            }
            reply.put("status", "1");
            reply.put("msg", "success");
            reply.put("result", result);
        } catch (Fail f) {
            reply.put("status", f.status);
            reply.put("msg", f.getMessage());
        }
        String json = gson.toJson(reply);
        String key = keyFor(route, form);
        return new MockResponse().setHeader("Content-Type", key == null ? "application/json" : "text/plain")
                .setBody(key == null ? json : encrypt(json, key));
    }

    /** Which decryptor reads the reply: unsigned clients read plain JSON, signed ones decrypt. */
    private String keyFor(String route, Map<String, String> form) {
        String pinned = keyOverrides.get(route);
        if (pinned != null) return pinned.isEmpty() ? null : pinned;
        if (!form.containsKey("sign")) return null;
        if ("APP_ID_PLACEHOLDER".equals(form.get("app_id"))) return API_KEY;
        return FACE_ONLY.contains(route) ? FACE_KEY : SERVICE_KEY;
    }

    /**
     * The encoding the app's decryptors undo: AES/ECB/PKCS5Padding over the UTF-8 JSON, with the
     * key text's UTF-8 bytes cut or zero-padded to 16, the cipher text in Base64 on one line.
     */
    static String encrypt(String json, String key) {
        try {
            byte[] k = java.util.Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    /** Small files: a file of that name beside this class, else the sample picture. */
    private MockResponse media(String name) {
        try {
            Path dir = Paths.get(System.getProperty("kadian.server.data", "stubs/server/templates.json")).getParent();
            Path file = dir.resolve("media").resolve(Paths.get(name).getFileName().toString());
            byte[] bytes = Files.readAllBytes(Files.exists(file) ? file : dir.resolve("media/face.png"));
            String type = name.endsWith(".mp4") ? "video/mp4" : "image/png";
            return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(bytes));
        } catch (IOException e) {
            return new MockResponse().setResponseCode(404);
        }
    }

    /** The analytics host: reports, config and time all answer code 0; a device gets a numeric ztid. */
    private MockResponse analytics(RecordedRequest request) {
        String appId = request.getHeader("appid") == null ? "" : request.getHeader("appid");
        String ztid = ztids.computeIfAbsent(appId, a -> String.valueOf(ztids.size() + 1));
        Map<String, Object> d = Map.of("appid", appId, "ztid", ztid, "timestamp", System.currentTimeMillis() / 1000);
        return new MockResponse().setHeader("Content-Type", "application/json")
                .setBody(gson.toJson(Map.of("code", 0, "message", "ok", "data", d)));
    }

    private void route(Function<Call, Object> handler, String... paths) {
        for (String p : paths) routes.put(p.toLowerCase(Locale.ROOT), handler);
    }

    private void routes() {
        // J1 start-up, J23 login and binding, J24 profile
        route(this::login, "v1.user/login");
        route(c -> userJson(c.me()), "v1.user/info");
        route(this::bind, "v1.user/accountBind");
        route(c -> Map.of("config_info", data.get("config_info")), "v1.sysinfo/config");
        route(c -> Map.of("collect_num", c.me().collects.size()), "v1.user/collect_num");
        route(c -> 0, "v1.user/msgCount");
        route(c -> new ArrayList<>(), "v1.user/msgList", "v6.home/popup", "v5.playing/aiPaintingList",
                "v7.Faceai/showTaskBatch");
        route(c -> "received", "v1.user/sendAsk", "v1.user/readMsg");
        route(c -> null, "v1.User/bindInviter", "v6.home/saveToken", "v1.user/contribute", "v5.faceai/DetectFace",
                "v4.Activity/templateMakeLog", "v6.order/recordPayLog", "v5.google/expLog",
                "v6.home/saveDiscountPopupCombo", "v6.home/delDiscountPopupCombo");
        // J3-J5 home, banners and templates
        route(c -> Map.of("list", data.get("regions"), "region", 1), "v6.home/recommendRegion");
        route(c -> banners(c, null), "v6.home/playList");
        route(c -> banners(c, c.num("banner_id", -1)).get(0), "v5.home/bannerInfo");
        route(c -> bannerTemplates(c), "v5.template/bannerFace");
        route(c -> data.get("video_types"), "v6.Template/tenfacetype");
        route(c -> data.get("image_types"), "v6.Template/faceimagetype");
        route(c -> data.get("double_types"), "v6.Template/tenfaceDoubleType");
        route(c -> templates(c, 0), "v8.Template/tenface");
        route(c -> templates(c, 1), "v5.Template/faceimage");
        route(c -> templates(c, 2), "v8.Template/tenfaceDouble");
        route(c -> search(c), "v10.Template/search");
        route(c -> template(c, c.num("tid", -1)), "v6.Template/templateInfo");
        route(this::collect, "v5.Tenface/faceCollect");
        route(c -> collected(c), "v5.Tenface/faceCollectList");
        route(c -> new JsonObject(), "v5.Tenface/count", "v5.Faceai/userTemplateInfo");
        route(this::cosCredentials, "v4.home/getCosTemporary");
        route(c -> Map.of("list", 0, "long_video_type", "0"), "v9.Faceai/checkCustomList");
        route(this::watchAd, "v7.face/checkIsWatchAd", "v5.faceai/freeTemplateNum");
        route(this::useAd, "v6.faceai/uodateAdNum");
        // J6 making: create a task, poll it, fetch the result from /media
        route(c -> createTask(c, true), "v10.faceai/FacefusioUse");
        route(c -> createTask(c, false), "v6.Tenface/createFaceTask", "v6.tenface/createMultiFaceTask",
                "v10.Faceai/dySingleFaceTask");
        route(c -> poll(c.get("JobId")), "v6.Tenface/resultFace", "v5.Tenface/resultFace");
        route(c -> poll(c.get("task_id")), "v9.Faceai/dyResultQuery", "v5.playing/queryDance");
        // J14 dance: a coin-priced (type 12) task from a photo and a dance style
        route(this::createDance, "v5.playing/createDance");
        route(c -> c.get("image_url").isEmpty() ? fail("0", "no face found") : null, "v5.playing/checkDanceFace");
        // J15 art font: one running task at a time, listed newest first
        route(c -> running(c.me()) ? fail("-1", "an art font is still being made") : null, "v5.Playing/getTask");
        route(this::createArtFont, "v5.Playing/artfontPut");
        route(c -> page(c, artFontList(c.me())), "v5.Playing/artfontList");
        route(this::retryArtFont, "v5.Playing/artfontRetry");
        // J21 purchases, J22 coins
        route(c -> Map.of("combos", data.get("combos"), "hintText", ""), "v8.Combos/overseas");
        route(this::applyOrder, "v6.order/apply");
        route(this::verifyPay, "v8.google/pay");
        route(c -> payState(c), "v6.order/payState");
        route(c -> data.get("gold_conf"), "v6.home/gold_conf");
        route(this::gold, "v6.order/gold");
        route(this::addGold, "v6.order/addGold");
        route(c -> page(c, new ArrayList<Object>(c.me().goldLog)), "v6.order/goldList");
    }

    private Object login(Call c) {
        String type = c.get("login_type").isEmpty() ? "visitor" : c.get("login_type");
        String account = "visitor".equals(type)
                ? "device:" + (c.get("imei").isEmpty() ? c.get("uuid") : c.get("imei"))
                : type + ":" + (c.get("unionid").isEmpty() ? c.get("access_token") : c.get("unionid"));
        if (account.endsWith(":")) account += UUID.randomUUID();
        User u = accounts.get(account);
        if (u == null) {
            u = new User();
            u.id = ++nextId;
            u.uuid = UUID.randomUUID().toString();
            u.nickname = c.get("nickname").isEmpty() ? "Guest" + u.id : c.get("nickname");
            u.gold = data.get("new_user_gold").getAsInt();
            if (!"visitor".equals(type)) {
                u.accountType = type;
                u.accountBind = 1;
            }
            logGold(u, 0, u.gold, "welcome");
            accounts.put(account, u);
        }
        users.values().remove(u);
        u.token = UUID.randomUUID().toString().replace("-", "");
        users.put(u.token, u);
        return userJson(u);
    }

    private Object bind(Call c) {
        User me = c.me();
        String account = c.get("login_type") + ":" + (c.get("unionid").isEmpty() ? c.get("access_token") : c.get("unionid"));
        User other = accounts.get(account);
        if (other != null && other != me) throw new Fail("0", "this account is bound to another user");
        accounts.put(account, me);
        me.accountType = c.get("login_type");
        me.accountBind = 1;
        return null;
    }

    private Map<String, Object> userJson(User u) {
        if (u.isVip == 1 && u.vipEnd < System.currentTimeMillis() / 1000) {
            u.isVip = 0;
            u.vipGrade = 0;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("token", u.token);
        m.put("uuid", u.uuid);
        m.put("nickname", u.nickname);
        m.put("photourl", base + "/media/face.png");
        m.put("account_type", u.accountType);
        m.put("account_bind", u.accountBind);
        m.put("is_vip", u.isVip);
        m.put("vip_grade", u.vipGrade);
        m.put("vip_end_time", u.vipEnd);
        m.put("is_new", u.isNew);
        return m;
    }

    /** Short-lived upload credentials for the COS stand-in's local bucket, one per user. */
    private Object cosCredentials(Call c) {
        User me = c.me();
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Credentials", Map.of("TmpSecretId", "id" + me.id, "TmpSecretKey", UUID.randomUUID().toString(), "Token", me.token));
        m.put("bucket", "uploads-" + me.id);
        m.put("region", "local");
        m.put("Expiration", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT).format((now + 1800) * 1000));
        m.put("ExpiredTime", now + 1800);
        m.put("StartTime", now);
        m.put("RequestId", "req" + (++nextId));
        return m;
    }

    private JsonObject template(Call c, int id) {
        for (JsonElement e : data.getAsJsonArray("templates")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("id").getAsInt() == id) {
                JsonObject copy = t.deepCopy();
                copy.addProperty("is_collect", c.user != null && c.user.collects.contains(id) ? 1 : 0);
                return copy;
            }
        }
        throw new Fail("0", "no such template");
    }

    private Object templates(Call c, int mid) {
        int category = c.num("type", 0);
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("templates")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("mid").getAsInt() == mid && (category <= 0 || t.get("tid").getAsInt() == category)) {
                list.add(template(c, t.get("id").getAsInt()));
            }
        }
        List<Object> page = page(c, list);
        // The daily lists send added_time and expect {date, list}.
        return c.form.containsKey("added_time") ? Map.of("date", c.get("added_time"), "list", page) : page;
    }

    private List<Object> search(Call c) {
        String word = c.get("keyword").toLowerCase(Locale.ROOT);
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("templates")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("name").getAsString().toLowerCase(Locale.ROOT).contains(word)) {
                list.add(template(c, t.get("id").getAsInt()));
            }
        }
        return page(c, list);
    }

    private List<Object> page(Call c, List<Object> all) {
        int size = Math.max(1, c.num("pageSize", 20));
        int from = (Math.max(1, c.num("page", 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private List<Object> banners(Call c, Integer only) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            if (only != null && b.get("id").getAsInt() != only) continue;
            JsonArray items = new JsonArray();
            for (JsonElement id : b.remove("templates").getAsJsonArray()) items.add(template(c, id.getAsInt()));
            b.add("template", items);
            list.add(b);
        }
        if (list.isEmpty()) throw new Fail("0", "no such banner");
        return list;
    }

    private Object bannerTemplates(Call c) {
        JsonObject banner = (JsonObject) banners(c, c.num("bid", -1)).get(0);
        List<Object> list = new ArrayList<>();
        banner.getAsJsonArray("template").forEach(list::add);
        return page(c, list);
    }

    private Object collect(Call c) {
        User me = c.me();
        int id = template(c, c.num("tid", -1)).get("id").getAsInt();
        if (c.num("cancel", 0) == 1) me.collects.remove(id); else me.collects.add(id);
        return Map.of("is_collect", me.collects.contains(id) ? 1 : 0);
    }

    private Object collected(Call c) {
        List<Object> list = new ArrayList<>();
        for (int id : c.me().collects) list.add(template(c, id));
        return page(c, list);
    }

    private Object watchAd(Call c) {
        int total = data.get("free_ad_unlocks").getAsInt();
        int used = c.user == null ? 0 : c.user.adUsed;
        return Map.of("total", total, "free_times", Math.max(0, total - used), "ad_num", used);
    }

    private Object useAd(Call c) {
        User me = c.me();
        if (me.adUsed >= data.get("free_ad_unlocks").getAsInt()) throw new Fail("0", "no ad unlocks left today");
        me.adUsed++;
        return null;
    }

    private int cost(int type, User u) {
        for (JsonElement e : data.getAsJsonArray("gold_conf")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("type").getAsInt() == type) return g.get(u.isVip == 1 ? "vip_num" : "num").getAsInt();
        }
        return 0;
    }

    /** A face swap: VIPs and ad-unlocked makes are free, others pay the FACE_SWAP coin price. */
    private Object createTask(Call c, boolean image) {
        User me = c.me();
        if (c.get("image").isEmpty() && c.get("image_1").isEmpty() && c.get("image1").isEmpty() && c.get("url").isEmpty()) {
            throw new Fail("0", "no face image");
        }
        if (me.isVip != 1 && c.num("is_ad", 0) != 1) {
            int price = cost(6, me);
            if (me.gold < price) throw new Fail("-2", "not enough coins");
            me.gold -= price;
            logGold(me, 6, -price, "face swap");
        }
        Task t = new Task();
        t.id = "job" + (++nextId);
        t.url = base + "/media/" + t.id + (image ? ".png" : ".mp4");
        tasks.put(t.id, t);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("JobId", t.id);
        m.put("task_id", t.id);
        m.put("EstimatedProcessTime", POLLS_TO_FINISH);
        m.put("JobQueueLength", 0);
        m.put("RequestId", t.id);
        m.put("intervalTime", 1);
        if (image) {
            t.polls = POLLS_TO_FINISH;
            m.put("image", t.url);
        }
        return m;
    }

    /** Status "0" while the task runs (msg gives its progress), then the result URL. */
    private Object poll(String id) {
        Task t = tasks.get(id);
        if (t == null) throw new Fail("-1", "no such task");
        if (t.polls < POLLS_TO_FINISH) {
            t.polls++;
            throw new Fail("0", "processing " + (100 * t.polls / (POLLS_TO_FINISH + 1)) + "%");
        }
        return Map.of("url", t.url);
    }

    private JsonObject combo(int id) {
        for (JsonElement e : data.getAsJsonArray("combos")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new Fail("0", "no such combo");
    }

    private Object applyOrder(Call c) {
        User me = c.me();
        JsonObject combo = combo(c.num("combo_id", -1));
        JsonObject order = new JsonObject();
        order.addProperty("order_code", "ord" + (++nextId));
        order.addProperty("combo", combo.get("id").getAsString());
        order.addProperty("api_type", "google");
        order.addProperty("pay_type", c.get("pay_type"));
        order.addProperty("pay_data", "");
        order.addProperty("pay_msg", "");
        order.addProperty("pay_url", "");
        order.addProperty("total_fee", combo.get("price").getAsString());
        JsonObject reply = order.deepCopy();
        order.addProperty("user", me.id);
        order.addProperty("paid", false);
        orders.put(order.get("order_code").getAsString(), order);
        return reply;
    }

    /** Grants the combo only when a test has set purchases paid; otherwise the receipt fails. */
    private Object verifyPay(Call c) {
        User me = c.me();
        JsonObject order = orders.get(c.get("order_code"));
        if (order == null || order.get("user").getAsInt() != me.id) throw new Fail("0", "no such order");
        if (!purchasesPaid) throw new Fail("0", "payment not verified");
        if (!order.get("paid").getAsBoolean()) {
            order.addProperty("paid", true);
            JsonObject combo = combo(order.get("combo").getAsInt());
            if (combo.get("is_sub").getAsInt() == 1) {
                me.isVip = 1;
                me.vipGrade = 2;
                me.vipEnd = Math.max(me.vipEnd, System.currentTimeMillis() / 1000) + 7 * 24 * 3600;
            }
            int coins = combo.get("give_gold").getAsInt();
            if (coins > 0) {
                me.gold += coins;
                logGold(me, 200, coins, combo.get("title").getAsString());
            }
        }
        return null;
    }

    private Object payState(Call c) {
        User me = c.me();
        for (JsonObject o : orders.values()) {
            if (o.get("user").getAsInt() == me.id && o.get("paid").getAsBoolean()) return null;
        }
        throw new Fail("0", "unpaid");
    }

    private Object gold(Call c) {
        User me = c.me();
        List<Object> uses = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("gold_conf")) {
            int type = e.getAsJsonObject().get("type").getAsInt();
            int price = cost(type, me);
            uses.add(Map.of("type", String.valueOf(type), "use_num", price, "play_num", price == 0 ? 0 : me.gold / price));
        }
        return Map.of("gold_num", me.gold, "type_use_num", uses);
    }

    /** Coins for a watched ad (type 1), at the gold_conf price of that type. */
    private Object addGold(Call c) {
        User me = c.me();
        int type = c.num("type", -1);
        if (type != 1) throw new Fail("0", "coins of this type are not given here");
        int coins = cost(type, me);
        me.gold += coins;
        logGold(me, type, coins, "ad reward");
        return Map.of("gold_num", me.gold);
    }

    private static Object fail(String status, String msg) {
        throw new Fail(status, msg);
    }

    /** Charges a non-VIP user the coin price of the given type, or fails with -2 when short. */
    private void charge(User me, int type, String remark) {
        if (me.isVip == 1) return;
        int price = cost(type, me);
        if (me.gold < price) throw new Fail("-2", "not enough coins");
        me.gold -= price;
        logGold(me, type, -price, remark);
    }

    private Task newTask(String ext) {
        Task t = new Task();
        t.id = "job" + (++nextId);
        t.url = base + "/media/" + t.id + ext;
        tasks.put(t.id, t);
        return t;
    }

    private Object createDance(Call c) {
        User me = c.me();
        if (c.get("image_url").isEmpty() || c.get("style").isEmpty()) throw new Fail("0", "no photo or dance style");
        charge(me, 12, "AI dance");
        return Map.of("task_id", newTask(".mp4").id);
    }

    private boolean running(User me) {
        for (ArtFont a : artFonts) if (a.userId == me.id && a.task.polls < POLLS_TO_FINISH) return true;
        return false;
    }

    private Object createArtFont(Call c) {
        User me = c.me();
        if (c.get("txt").isBlank()) throw new Fail("0", "no words");
        if (running(me)) throw new Fail("-1", "an art font is still being made");
        ArtFont a = new ArtFont();
        a.id = ++nextId;
        a.userId = me.id;
        a.txt = c.get("txt");
        a.created = System.currentTimeMillis() / 1000;
        a.task = newTask(".png");
        artFonts.add(0, a);
        return Map.of("task_id", a.task.id, "JobId", a.task.id, "intervalTime", 1);
    }

    /** The user's art fonts; each listing advances the running ones, as the result screen polls it. */
    private List<Object> artFontList(User me) {
        List<Object> list = new ArrayList<>();
        for (ArtFont a : artFonts) {
            if (a.userId != me.id) continue;
            boolean done = a.task.polls >= POLLS_TO_FINISH;
            if (!done) a.task.polls++;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", a.id);
            m.put("user_id", a.userId);
            m.put("width", 720);
            m.put("height", 1280);
            m.put("createtime", a.created);
            m.put("remark", a.txt);
            m.put("res_link", done ? a.task.url : "");
            m.put("status", done ? 1 : 0);
            m.put("type", 0);
            list.add(m);
        }
        return list;
    }

    private Object retryArtFont(Call c) {
        User me = c.me();
        for (ArtFont a : artFonts) {
            if (a.id == c.num("id", -1) && a.userId == me.id) {
                a.task = newTask(".png");
                return null;
            }
        }
        throw new Fail("0", "no such art font");
    }

    private void logGold(User u, int type, int amount, String remark) {
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("gold", amount);
        m.put("remarks", remark);
        m.put("created", now);
        m.put("created_text", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(now * 1000));
        u.goldLog.add(0, m);
    }
}
