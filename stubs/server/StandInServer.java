/*
 * Answers what MockWebServer hands to dispatch. /media/ and /link/ paths come from files beside
 * templates.json, other paths outside /api/ get the analytics reply, and an /api/ path,
 * lower-cased, picks a handler from the table routes() fills. Each handler runs on a Call (the
 * parsed form plus the user its token names) under this server's lock, so the in-memory state
 * changes one request at a time; a Fail it throws becomes the envelope's status and msg. keyFor
 * then chooses plain JSON or encryption from the overrides, the sign and app_id fields and the
 * faceOnly set that faceRoute extends. load() needs base set first, as it swaps {base} in
 * templates.json for the server's address.
 */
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
 *
 * Long jobs (face swaps, AI paint and art, avatars, DIY, video anime, models, portraits, album
 * photos) run for a few looks: each poll or listing moves them on until they are done. Paid ones
 * charge the gold_conf price of their type, or spend a VIP's quota (templates.json vip_quota).
 */
public final class StandInServer extends Dispatcher {
    /** Keys the app's decryptors pass: ApiService (BaseApiService), FaceApi (ApiManager), Api (HttpManager). */
    static final String SERVICE_KEY = "AES_KEY_PLACEHOLDER", FACE_KEY = "YOUR_AES_KEY", API_KEY = "AES_KEY_16_CHARS";
    /** Paths (lower case, after /api/) that only FaceApi declares among those served here (faceRoute adds more). */
    private final Set<String> faceOnly = new java.util.HashSet<>(Set.of("v10.faceai/facefusiouse", "v6.tenface/createfacetask",
            "v6.tenface/resultface", "v5.tenface/resultface", "v9.faceai/dyresultquery", "v10.faceai/dysinglefacetask",
            "v6.tenface/createmultifacetask", "v5.tenface/facecollect", "v5.tenface/facecollectlist",
            "v10.template/search", "v5.template/bannerface", "v6.faceai/uodateadnum", "v4.activity/templatemakelog",
            "v5.faceai/detectface", "v1.user/msglist", "v1.user/readmsg", "v5.google/explog", "v6.order/paystate",
            "v6.home/savediscountpopupcombo", "v6.home/deldiscountpopupcombo"));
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
    private final List<Work> works = new ArrayList<>();
    private final Map<Integer, Integer> uses = new HashMap<>();   // template id -> times made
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
        final List<Map<String, Object>> letters = new ArrayList<>(), lottery = new ArrayList<>();
        final Map<String, Integer> used = new HashMap<>();   // quota uses by name (VIP chances, blind box opens)
        final List<String> contributions = new ArrayList<>();   // work links sent from the submit-material screen
    }

    static final class Task {
        String id, url;
        int polls;
        boolean counted;
    }

    /**
     * A job a user started (AI paint, AI art, DIY template or result, video anime, model, portrait,
     * album photo...): status 0 while it runs, 1 once POLLS_TO_FINISH looks have seen it (look()).
     */
    static final class Work {
        int id, userId, polls, status;
        long created;
        String kind, url, batch = "";
        final Map<String, String> in = new HashMap<>();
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

    /**
     * A path both FaceApi and ApiService declare can't tell its client from the request, and is
     * answered for ApiService; a test that drives a FaceApi caller of such a path names it here.
     */
    public void useFaceApiFor(String... paths) {
        for (String p : paths) useKeyFor(p, FACE_KEY);
    }

    /** Undoes useFaceApiFor / useKeyFor: the paths are answered by the usual rule again. */
    public void useDefaultKeyFor(String... paths) {
        for (String p : paths) keyOverrides.remove(p.toLowerCase(Locale.ROOT));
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
        // A HEAD reply (OkDownload asks one for the length) is the headers alone: MockWebServer would
        // send the body too, and the kept-alive connection's next reader takes it for its status line.
        if (path.startsWith("/media/")) {
            MockResponse file = media(path.substring(7));
            Buffer body = file.getBody();
            return !"HEAD".equals(request.getMethod()) || body == null ? file : file.setBody(new Buffer()).setHeader("Content-Length", body.size());
        }
        if (path.startsWith("/link/")) return page(path.substring(1));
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
        return faceOnly.contains(route) ? FACE_KEY : SERVICE_KEY;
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

    /** Small files: a file of that name beside this class, else the sample clip (.mp4) or picture. */
    private MockResponse media(String name) {
        try {
            Path dir = Paths.get(System.getProperty("kadian.server.data", "stubs/server/templates.json")).getParent();
            Path file = dir.resolve("media").resolve(Paths.get(name).getFileName().toString());
            byte[] bytes = Files.readAllBytes(Files.exists(file) ? file : dir.resolve(name.endsWith(".mp4") ? "media/clip.mp4" : "media/face.png"));
            String type = name.endsWith(".mp4") ? "video/mp4" : "image/png";
            return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(bytes));
        } catch (IOException e) {
            return new MockResponse().setResponseCode(404);
        }
    }

    /** The web pages WebActivity opens (terms, privacy, about, lottery): files under pages/ beside this class. */
    private MockResponse page(String relative) {
        try {
            Path dir = Paths.get(System.getProperty("kadian.server.data", "stubs/server/templates.json")).getParent().resolve("pages");
            Path file = dir.resolve(URLDecoder.decode(relative, StandardCharsets.UTF_8)).normalize();
            if (!file.startsWith(dir) || !Files.isRegularFile(file)) return new MockResponse().setResponseCode(404);
            return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody(Files.readString(file).replace("{base}", base));
        } catch (IOException | IllegalArgumentException e) {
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
        // start-up, login and binding, profile
        route(this::login, "v1.user/login");
        route(c -> userJson(c.me()), "v1.user/info");
        route(this::bind, "v1.user/accountBind");
        route(c -> Map.of("config_info", data.get("config_info")), "v1.sysinfo/config");
        route(c -> Map.of("collect_num", c.me().collects.size()), "v1.user/collect_num");
        route(this::popups, "v6.home/popup");
        route(this::contribute, "v1.user/contribute");
        route(c -> null, "v1.User/bindInviter", "v6.home/saveToken", "v5.faceai/DetectFace",
                "v4.Activity/templateMakeLog", "v6.order/recordPayLog", "v5.google/expLog",
                "v6.home/saveDiscountPopupCombo", "v6.home/delDiscountPopupCombo");
        // home, banners and templates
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
        route(this::count, "v5.Tenface/count");
        route(this::cosCredentials, "v4.home/getCosTemporary");
        route(this::watchAd, "v7.face/checkIsWatchAd", "v5.faceai/freeTemplateNum");
        route(this::useAd, "v6.faceai/uodateAdNum");
        // making: create a task, poll it, fetch the result from /media
        route(c -> createTask(c, true, 6), "v10.faceai/FacefusioUse");
        route(c -> createTask(c, false, 6), "v6.tenface/createMultiFaceTask", "v10.Faceai/dySingleFaceTask");
        route(c -> c.get("url").isEmpty() || c.get("tid").isEmpty() ? createTask(c, false, 6) : templateAnime(c), "v6.Tenface/createFaceTask");
        route(c -> poll(c.get("JobId")), "v6.Tenface/resultFace");
        route(c -> poll(c.get("task_id")), "v9.Faceai/dyResultQuery", "v5.playing/queryDance");
        // dance: a coin-priced (type 12) task from a photo and a dance style
        route(this::createDance, "v5.playing/createDance");
        route(c -> c.get("image_url").isEmpty() ? fail("0", "no face found") : m("image_url", c.get("image_url"), "face_num", 1), "v5.playing/checkDanceFace");
        // art font: one running task at a time, listed newest first
        route(c -> running(c.me()) ? fail("-1", "an art font is still being made") : null, "v5.Playing/getTask");
        route(this::createArtFont, "v5.Playing/artfontPut");
        route(c -> page(c, artFontList(c.me())), "v5.Playing/artfontList");
        route(this::retryArtFont, "v5.Playing/artfontRetry");
        // purchases, coins
        route(c -> Map.of("combos", combos(c.get("product_type_id")), "hintText", ""), "v8.Combos/overseas");
        route(this::applyOrder, "v6.order/apply");
        route(this::verifyPay, "v8.google/pay");
        route(c -> payState(c), "v6.order/payState");
        route(c -> data.get("gold_conf"), "v6.home/gold_conf");
        route(this::gold, "v6.order/gold");
        route(this::addGold, "v6.order/addGold");
        route(c -> page(c, new ArrayList<Object>(c.me().goldLog)), "v6.order/goldList");
        // onboarding: the first free swap
        route(c -> m("jump", "0", "template", firstFree(c)), "v9.home/firstFace");
        // search hot words (most made templates first), banner lists by type
        faceRoute(c -> hotWords(), "v5.home/keywords");
        faceRoute(c -> banners(c, null).stream().filter(b -> ((JsonObject) b).get("type").getAsInt() == c.num("banner_type", -1))
                .collect(java.util.stream.Collectors.toList()), "v5.Home/banner");
        // custom (DIY) swap: own template videos, DIY templates and their results
        route(this::userTemplate, "v5.Faceai/userTemplateInfo");
        faceRoute(this::userTemplateAdd, "v7.Faceai/userTemplateAdd");
        route(this::deleteTemplate, "v5.Faceai/delUserTemplate");
        faceRoute(c -> createTask(c, false, 3), "v9.Faceai/dyFaceFusion", "v6.Faceai/localFaceFusion");
        route(c -> diyTask(c, c.get("image"), diyTemplate(c, c.num("ModelId", -1)).in.get("link")), "v10.Faceai/dyFaceFusion");
        route(c -> diyTask(c, c.get("face_url"), c.get("template_url")), "v11.Faceai/dySingleFaceTask");
        route(this::customAdd, "v9.Faceai/customAdd");
        route(c -> m("time", now(), "list", page(c, json(mine(c, "diy"), this::diyJson))), "v9.Faceai/customTemplateList");
        route(c -> m("time", now(), "list", page(c, json(mine(c, "diyrec"), this::diyRecordJson))), "v9.Faceai/customResultList");
        route(c -> m("list", mine(c, "diyrec").stream().filter(w -> w.status == 0).count(), "long_video_type", "0"),
                "v9.Faceai/checkCustomTask");
        route(c -> m("list", c.user == null || mine(c, "diy").isEmpty() ? 0 : 1, "long_video_type", "0"), "v9.Faceai/checkCustomList");
        // AI avatar, AI anime image: styles, painting tasks (avatars come as one batch)
        faceRoute(c -> data.get("avatar_models"), "v7.Faceai/aiPaintingConfig");
        faceRoute(c -> data.get("paint_config"), "v6.home/aiPaintingConfig");
        faceRoute(c -> pick("ai_config", "type", c.num("type", 3)), "v6.home/aiConfig");
        faceRoute(c -> art(c, false), "v7.Faceai/aiPaintingCreate");
        faceRoute(c -> art(c, true), "v7.Faceai/createAiSynch");
        faceRoute(c -> page(c, json(mine(c, "art"), this::artJson)), "v7.Faceai/showTask");
        faceRoute(c -> artJson(look(mine(c, "art").stream().findFirst().orElseThrow(() -> new Fail("-1", "no AI art yet")))),
                "v7.Faceai/showTaskDesc");
        route(this::artBatch, "v7.Faceai/showTaskBatch");
        // AI photo: templates, trained models (VIP quota), portraits and quick (tx reals) photos
        route(c -> m("banner", photoTemplates("0", true).stream().findFirst().orElse(null),
                "list", page(c, photoTemplates(c.get("type"), false))), "v6.Playing/material");
        route(c -> page(c, photoTemplates(c.get("type"), false)), "v7.playing/material");
        route(c -> m("banner", photoTemplates("0", true), "list", data.get("photo_types")), "v7.playing/materialType");
        route(c -> m("list", json(mine(c, "model"), this::modelJson), "num", m("6", left(c.me(), "vip_models"), "5", 0)), "v6.Playing/modelList");
        route(c -> remove(c, "model", c.num("model_id", -1)), "v6.Playing/delModel");
        route(this::createPortrait, "v8.Playing/createPortrait");
        route(this::createTxReals, "v7.Playing/createTxReals", "v8.Playing/createTxReals");
        route(c -> portraitJson(mine(c, "portrait", c.num("task_id", -1))), "v7.playing/txRealsInfo");
        route(c -> page(c, json(mine(c, "portrait"), this::portraitJson)), "v6.Playing/portraitList");
        route(c -> c.get("image").isBlank() ? fail("0", "no image") : null, "v5.faceai/contentSecurity");
        // AI photo album: styles, albums of 9/20/50 photos (coin types 4/8/9, or a VIP album)
        faceRoute(c -> m("1", 0, "2", 0, "3", 0, "4", left(c.me(), "vip_albums")), "v5.Playing/checkReals");
        faceRoute(c -> pick("album_styles", "gender", c.num("gender", 0)), "v5.Template/realsTypeList");
        faceRoute(this::createAlbum, "v6.Playing/realsCreate");
        faceRoute(c -> m("total", mine(c, "album").size(), "list", page(c, json(mine(c, "album"), this::albumJson))),
                "v5.Playing/realList");
        faceRoute(this::albumPhotos, "v5.Playing/realInfo");
        faceRoute(this::remakePhoto, "v5.Playing/realFacefusioUse");
        // AI paint (PS style): coin type 14 tasks, polled by id and listed newest first
        route(this::createPaint, "v5.playing/createAiPainting");
        route(c -> paintJson(mine(c, "paint", c.num("task_id", -1))), "v5.playing/queryAiPainting");
        route(c -> c.user == null ? new ArrayList<>() : page(c, json(mine(c, "paint"), this::paintJson)), "v5.playing/aiPaintingList");
        // dance: cut-out of an uploaded dance video
        route(c -> m("task_id", start(c, "mask", ".mp4", "video_url").id, "model_id", 0), "v7.playing/createVideoMask");
        route(c -> result(mine(c, "mask", c.num("task_id", -1))), "v7.playing/queryVideoMask");
        // change age (coin type 7, or an ad unlock) and 3D avatar styles
        faceRoute(c -> m("image", instant(c, c.num("age", 0) > 0, c.num("is_ad", 0) == 1)), "v5.Faceai/txChangeAgePic");
        faceRoute(c -> m("image", instant(c, !pick("ai_config", "style_id", c.get("style_id")).isEmpty(), false)), "v5.Faceai/aiPortrait");
        // video anime: a VIP's chances (vip_quota), otherwise coin type 5 per video
        faceRoute(c -> m("1", 0, "2", 0, "3", 0, "4", left(c.me(), "vip_anime")), "v5.Playing/checkVideoAnime");
        route(c -> page(c, json(mine(c, "anime"), this::animeJson)), "v5.Playing/videoAnimeList");
        faceRoute(c -> result(mine(c, "anime", intOf(c.get("JobId").replaceAll(".*_", "")))), "v5.Playing/videoAnimeInfo");
        // blind box: its templates and the user's opens left; an open counts when its swap is done
        faceRoute(this::openBlindbox, "v5.Activity/openBlindbox");
        route(this::blindResult, "v5.Tenface/resultFace");
        // rating, station letters, lottery
        faceRoute(c -> c.num("score", 0) < 1 || c.num("score", 0) > 5 ? fail("0", "score 1 to 5") : null, "v1.user/addComment");
        route(c -> c.user == null ? 0 : c.user.letters.stream().filter(l -> (int) l.get("status") == 0).count(),
                "v1.user/msgCount");
        route(c -> page(c, new ArrayList<Object>(c.me().letters)), "v1.user/msgList");
        route(this::readLetter, "v1.user/readMsg");
        route(this::sendAsk, "v1.user/sendAsk");
        faceRoute(this::lottery, "v4.Activity/lottery");
        faceRoute(this::usePrize, "v4.Activity/PrizeConfirmUse");
    }

    /** A route only FaceApi declares: its replies are encrypted for FaceApi's key. */
    private void faceRoute(Function<Call, Object> handler, String... paths) {
        route(handler, paths);
        for (String p : paths) faceOnly.add(p.toLowerCase(Locale.ROOT));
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
            for (JsonElement e : data.getAsJsonArray("letters")) {
                JsonObject l = e.getAsJsonObject();
                u.letters.add(0, m("answer", l.get("answer").getAsString(), "ask", l.get("ask").getAsString(), "created", date(now()),
                        "enabled", 1, "id", ++nextId, "images", "", "reply_at", date(now()), "status", 0, "is_reply", 1,
                        "title", l.get("title").getAsString(), "user_id", u.id));
            }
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

    /** A face swap: VIPs and ad-unlocked makes are free, others pay the coin price of goldType. */
    private Object createTask(Call c, boolean image, int goldType) {
        User me = c.me();
        if (c.get("image").isEmpty() && c.get("image_1").isEmpty() && c.get("image1").isEmpty() && c.get("url").isEmpty()) {
            throw new Fail("0", "no face image");
        }
        if (c.num("is_ad", 0) != 1) charge(me, goldType, goldType == 6 ? "face swap" : "DIY swap");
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
        return Map.of("url", t.url, "video_url", t.url);
    }

    private JsonObject combo(int id) {
        for (String list : new String[] {"combos", "prize_combos"}) {
            for (JsonElement e : data.getAsJsonArray(list)) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
            }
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

    /**
     * Grants the combo only when a test has set purchases paid; otherwise the receipt fails. A receipt
     * without an order code (a restored purchase) is checked against the order kept for it, or a new
     * one for the catalogue combo of the receipt's product.
     */
    private Object verifyPay(Call c) {
        User me = c.me();
        JsonObject order = c.get("order_code").isEmpty() ? restoredOrder(c, me) : orders.get(c.get("order_code"));
        if (order == null || order.get("user").getAsInt() != me.id) throw new Fail("0", "no such order");
        if (!purchasesPaid) throw new Fail("0", "payment not verified");
        if (!combo(order.get("combo").getAsInt()).get("ios_pid").getAsString().equals(receiptProduct(c))) {
            throw new Fail("0", "the receipt is not for this order's product");
        }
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

    private JsonObject restoredOrder(Call c, User me) {
        String key = me.id + ":" + c.get("receipt");
        if (orders.containsKey(key)) return orders.get(key);
        String product = receiptProduct(c);
        for (JsonElement e : data.getAsJsonArray("combos")) {
            if (!e.getAsJsonObject().get("ios_pid").getAsString().equals(product)) continue;
            JsonObject order = new JsonObject();
            order.addProperty("combo", e.getAsJsonObject().get("id").getAsString());
            order.addProperty("user", me.id);
            order.addProperty("paid", false);
            orders.put(key, order);
            return order;
        }
        throw new Fail("0", "no combo for the receipt's product");
    }

    /**
     * The product a receipt names: a Play purchase JSON (receipt) carries its productId; a bare
     * purchase token comes with the product id in combo_id.
     */
    private String receiptProduct(Call c) {
        if (c.get("receipt").isBlank()) throw new Fail("0", "no receipt");
        try {
            JsonObject purchase = JsonParser.parseString(c.get("receipt")).getAsJsonObject();
            return purchase.has("productId") ? purchase.get("productId").getAsString() : "";
        } catch (RuntimeException notJson) {
            return c.get("combo_id");
        }
    }

    /**
     * The catalogue's popups of the asked type, each with the combos its relation_combos names; with
     * an original_combo_id, only combos offered in that combo's place (a popup left with none is not given).
     */
    private List<JsonObject> popups(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : pick("popups", "type", c.get("type"))) {
            JsonObject popup = e.getAsJsonObject().deepCopy();
            JsonArray combos = new JsonArray();
            for (String id : popup.get("relation_combos").getAsString().split(",")) {
                JsonObject combo = combo(Integer.parseInt(id.trim()));
                String original = combo.has("original_combo_id") ? combo.get("original_combo_id").getAsString() : "";
                if (c.get("original_combo_id").isEmpty() || c.get("original_combo_id").equals(original)) combos.add(combo);
            }
            popup.add("combos", combos);
            if (combos.size() > 0) out.add(popup);
        }
        return out;
    }

    /** The catalogue's combos, only those of one product type when the app names one (coins: 6). */
    private JsonArray combos(String productType) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("combos")) {
            if (productType.isEmpty() || e.getAsJsonObject().get("product_type_id").getAsString().equals(productType)) list.add(e);
        }
        return list;
    }

    /** A work link offered from the submit-material screen, kept on the user. */
    private Object contribute(Call c) {
        User me = c.me();
        String link = c.get("link").trim();
        if (!link.matches("(?i)https?://\\S+")) throw new Fail("0", "please send the link of the work");
        if (c.num("is_self", -1) != 0 && c.num("is_self", -1) != 1) throw new Fail("0", "is_self must be 0 or 1");
        me.contributions.add(link);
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
            // with types asked for (one, or comma-joined), only their prices are given (most callers read the first entry)
            if (!c.get("type").isEmpty() && !List.of(c.get("type").replace(" ", "").split(",")).contains(String.valueOf(type))) continue;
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

    private static Map<String, Object> m(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String date(long seconds) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(seconds * 1000);
    }

    /** The entries of a templates.json list whose key has the given value. */
    private List<JsonElement> pick(String list, String key, Object value) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(list)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && v.getAsString().equals(String.valueOf(value))) out.add(e);
        }
        return out;
    }

    /** A VIP quota (templates.json vip_quota) less the user's uses; nothing for non-VIPs. */
    private int left(User me, String quota) {
        if (me.isVip != 1) return 0;
        return Math.max(0, data.getAsJsonObject("vip_quota").get(quota).getAsInt() - me.used.getOrDefault(quota, 0));
    }

    private void useVip(User me, String quota, String what) {
        if (left(me, quota) <= 0) throw new Fail("0", "no " + what + " left");
        me.used.merge(quota, 1, Integer::sum);
    }

    /** Fails unless the request has all these fields (checked before any charge). */
    private static void need(Call c, String... fields) {
        for (String f : fields) if (c.get(f).isBlank()) throw new Fail("0", "missing " + f);
    }

    /** Starts a work of the caller's from the given (required) form fields. */
    private Work start(Call c, String kind, String ext, String... fields) {
        User me = c.me();
        need(c, fields);
        Work w = new Work();
        for (String f : fields) w.in.put(f, c.get(f));
        w.id = ++nextId;
        w.userId = me.id;
        w.kind = kind;
        w.created = now();
        w.url = base + "/media/" + kind + w.id + ext;
        works.add(0, w);
        return w;
    }

    /** One more look at a work; a work waiting on another ("after", e.g. a model in training) moves once that is done. */
    private Work look(Work w) {
        if (w.status != 0) return w;
        Work before = works.stream().filter(o -> String.valueOf(o.id).equals(w.in.get("after"))).findFirst().orElse(null);
        if (before != null && look(before).status == 0) return w;
        if (++w.polls >= POLLS_TO_FINISH) w.status = 1;
        return w;
    }

    /** The caller's works of a kind, newest first. */
    private List<Work> mine(Call c, String kind) {
        User me = c.me();
        List<Work> list = new ArrayList<>();
        for (Work w : works) if (w.userId == me.id && w.kind.equals(kind)) list.add(w);
        return list;
    }

    /** One of the caller's works, looked at once. */
    private Work mine(Call c, String kind, int id) {
        for (Work w : mine(c, kind)) if (w.id == id) return look(w);
        throw new Fail("0", "no such " + kind);
    }

    private List<Object> json(List<Work> list, Function<Work, Object> shape) {
        List<Object> out = new ArrayList<>();
        for (Work w : list) out.add(shape.apply(look(w)));
        return out;
    }

    /** Status "0" while the work runs, then its result URL. */
    private Object result(Work w) {
        return w.status == 0 ? fail("0", "processing") : m("url", w.url);
    }

    private Object remove(Call c, String kind, int id) {
        works.remove(mine(c, kind, id));
        return null;
    }

    private Object count(Call c) {
        // type 1 reports a make of template id: the search hot words follow these.
        if (c.num("type", -1) == 1) uses.merge(c.num("id", -1), 1, Integer::sum);
        return new JsonObject();
    }

    private List<String> hotWords() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("templates")) all.add(e.getAsJsonObject());
        all.sort((a, b) -> uses.getOrDefault(b.get("id").getAsInt(), 0) - uses.getOrDefault(a.get("id").getAsInt(), 0));
        List<String> words = new ArrayList<>();
        for (JsonObject t : all.subList(0, Math.min(8, all.size()))) words.add(t.get("name").getAsString());
        return words;
    }

    private JsonObject firstFree(Call c) {
        for (JsonElement e : data.getAsJsonArray("templates")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("mid").getAsInt() == 0 && t.get("is_vip").getAsInt() == 0) return template(c, t.get("id").getAsInt());
        }
        throw new Fail("0", "no free template");
    }

    /** The user's newest own template video (custom swap); {} if none. */
    private Object userTemplate(Call c) {
        List<Work> own = mine(c, "own");
        return own.isEmpty() ? new JsonObject() : templateJson(look(own.get(0)));
    }

    /** ad_type 10 starts a video anime from the video (a VIP's chance or coin type 5); otherwise the video becomes the user's own template. */
    private Object userTemplateAdd(Call c) {
        if (c.num("ad_type", 0) == 10) return templateJson(anime(c, "link", c.get("style")));
        return templateJson(start(c, "own", ".mp4", "link"));
    }

    /** A video anime of the video at the form's videoField: one of a VIP's chances, else coin type 5. */
    private Work anime(Call c, String videoField, String style) {
        User me = c.me();
        need(c, videoField);
        if (me.isVip == 1) useVip(me, "vip_anime", "video anime chances"); else charge(me, 5, "video anime");
        Work w = start(c, "anime", ".mp4");
        w.in.put("link", c.get(videoField));
        w.in.put("type", c.get("type"));
        w.in.put("style", style);
        return w;
    }

    /** A video anime of the user's video in a template's style; its JobId is "tid_id" (the making screen reads the tid). */
    private Object templateAnime(Call c) {
        JsonObject t = template(c, c.num("tid", -1));
        Work w = anime(c, "url", t.get("name").getAsString());
        w.in.put("tid", t.get("id").getAsString());
        String job = w.in.get("tid") + "_" + w.id;
        return m("JobId", job, "task_id", job, "EstimatedProcessTime", POLLS_TO_FINISH, "JobQueueLength", 0, "RequestId", job,
                "intervalTime", 1, "thumb", t.get("thumbimage").getAsString());
    }

    private Object templateJson(Work w) {
        long expire = Math.max(0, w.created + 7 * 24 * 3600 - now());
        return m("id", w.id, "user_id", w.userId, "mid", w.id, "link", w.in.get("link"), "remark", "", "custom_facelift", "",
                "status", w.status, "enabled", 1, "created", w.created, "modified", w.created, "expire", expire);
    }

    private Object animeJson(Work w) {
        return m("id", w.id, "tid", w.in.getOrDefault("tid", String.valueOf(w.id)), "type", intOf(w.in.get("type")),
                "style", w.in.get("style"), "link", w.in.get("link"), "res_link", w.status == 1 ? w.url : "", "remark", "",
                "status", w.status, "created", date(w.created));
    }

    private Object deleteTemplate(Call c) {
        int id = c.num("id", -1);
        for (Work w : new ArrayList<>(works)) {
            if (w.userId == c.me().id && w.id == id && (w.kind.equals("own") || w.kind.equals("diy"))) return remove(c, w.kind, id);
        }
        throw new Fail("0", "no such template");
    }

    private Object customAdd(Call c) {
        Work w = start(c, "diy", ".mp4", "link");
        w.in.put("mid", String.valueOf(c.num("mid", 0))); // 0 a video, 1 an image (UploadWorker)
        w.in.put("type", String.valueOf(c.num("type", 0)));
        w.in.put("duration", String.valueOf(c.num("duration", 0)));
        return diyJson(w);
    }

    /** The caller's DIY template with this model id (mid). */
    private Work diyTemplate(Call c, int mid) {
        for (Work w : mine(c, "diy")) if (String.valueOf(mid).equals(w.in.get("mid"))) return look(w);
        throw new Fail("0", "no such DIY template");
    }

    private Object diyJson(Work w) {
        return m("created", w.created, "custom_facelift", "", "id", w.id, "link", w.in.get("link"), "mid", Integer.parseInt(w.in.get("mid")),
                "type", Integer.parseInt(w.in.get("type")), "mid_text", "", "remark", "", "status", w.status,
                "status_text", w.status == 0 ? "processing" : "ready", "duration", Integer.parseInt(w.in.get("duration")));
    }

    /** A DIY swap of face into a template link (or a JSON list of segment links: a long video, coin type 15). */
    private Object diyTask(Call c, String face, String template) {
        User me = c.me();
        if (face.isBlank() || template == null || template.isBlank()) throw new Fail("0", "no face or template");
        if (c.num("is_ad", 0) != 1) charge(me, template.startsWith("[") ? 15 : 3, "DIY swap");
        Work w = start(c, "diyrec", ".mp4");
        w.in.put("face", face);
        w.in.put("template", template);
        List<String> parts = segments(w);
        Map<String, Object> param = m("a", 0, "g", 0, "ir", face, "l", parts.get(0), "m", c.num("ModelId", 0), "p", "", "t", 0, "tr", parts);
        return m("createtime", w.created, "height", 1280, "id", w.id, "param", param, "remark", "", "res_link", "", "status", 0,
                "type", parts.size() > 1 ? 1 : 0, "updatetime", w.created, "user_id", me.id, "uuid", me.id, "width", 720);
    }

    private List<String> segments(Work w) {
        String t = w.in.get("template");
        List<String> parts = new ArrayList<>();
        if (t.startsWith("[")) JsonParser.parseString(t).getAsJsonArray().forEach(e -> parts.add(e.getAsString())); else parts.add(t);
        return parts;
    }

    private Object diyRecordJson(Work w) {
        List<String> parts = segments(w), results = new ArrayList<>();
        for (int i = 0; w.status == 1 && i < parts.size(); i++) results.add(w.url.replace(".mp4", "_" + i + ".mp4"));
        return m("createtime", w.created, "id", w.id, "param", m("ir", w.in.get("face"), "l", parts.get(0), "m", 0, "t", 0, "tr", parts),
                "remark", "", "res_link", results, "status", w.status);
    }

    /** An AI painting (AI art / avatar) from a photo, coin type 14; createAiSynch answers at once. */
    private Object art(Call c, boolean sync) {
        User me = c.me();
        if (c.get("image").isBlank()) throw new Fail("0", "no photo");
        charge(me, 14, "AI anime");
        Work w = start(c, "art", ".png");
        w.batch = c.get("createtime");
        w.in.put("model", String.valueOf(c.num("model", 0)));
        if (!sync) return null;
        w.polls = POLLS_TO_FINISH;
        w.status = 1;
        return m("image", w.url);
    }

    private Object artJson(Work w) {
        return m("callbacktime", w.status == 1 ? (int) now() : 0, "createtime", (int) w.created, "id", w.id,
                "imageUrl", w.status == 1 ? w.url : "", "image_w", "512", "image_h", "512", "status", w.status,
                "type", w.batch.isEmpty() ? 0 : 1, "tid", Integer.parseInt(w.in.get("model")));
    }

    /** The newest avatar batch: "2023" while any of it is still being made, [] when there is none. */
    private Object artBatch(Call c) {
        if (c.user == null) return new ArrayList<>();
        List<Work> batch = new ArrayList<>();
        for (Work w : mine(c, "art")) {
            if (!w.batch.isEmpty() && (batch.isEmpty() || batch.get(0).batch.equals(w.batch))) batch.add(w);
        }
        List<Object> list = json(batch, this::artJson);
        if (batch.stream().anyMatch(w -> w.status == 0)) throw new Fail("2023", "the avatars are still being made");
        return list;
    }

    /** AI photo templates of the given (comma-separated) types, "0" or "" for all; only banners if asked. */
    private List<Object> photoTemplates(String types, boolean bannersOnly) {
        Set<String> wanted = new LinkedHashSet<>(List.of(types.split(",")));
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("photo_templates")) {
            JsonObject t = e.getAsJsonObject();
            boolean typeOk = types.isBlank() || wanted.contains("0") || wanted.contains(t.get("type").getAsString());
            if (typeOk && (!bannersOnly || t.get("is_banner").getAsInt() == 1)) list.add(t);
        }
        return list;
    }

    private Object modelJson(Work w) {
        return m("cover", w.in.get("model_cover"), "model_id", w.id, "gender", intOf(w.in.get("gender")), "images", w.in.get("images"),
                "remark", "", "status", w.status);
    }

    private static int intOf(String n) {
        try {
            return Integer.parseInt(n);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * A portrait from a trained model: a VIP spends the model quota (the "6" count modelList
     * shows; no bought "5" ones are sold here), others pay coin type 2. New images train a model
     * first; the portrait waits on it.
     */
    private Object createPortrait(Call c) {
        User me = c.me();
        Work model = c.num("model_id", 0) > 0 ? mine(c, "model", c.num("model_id", 0)) : null;
        if (model == null) need(c, "images");
        if (me.isVip == 1) useVip(me, "vip_models", "VIP portrait chances"); else charge(me, 2, "AI photo");
        if (model == null) {
            model = start(c, "model", ".png", "images");
            model.in.put("model_cover", c.get("model_cover"));
            model.in.put("gender", c.get("gender"));
        }
        Work w = start(c, "portrait", ".png");
        w.in.put("after", String.valueOf(model.id));
        w.in.put("cover", c.get("cover").isBlank() ? model.in.getOrDefault("model_cover", "") : c.get("cover"));
        w.in.put("images", model.in.getOrDefault("images", ""));
        return m("task_id", w.id, "model_id", model.id);
    }

    /** A quick AI photo of a head image (coin type 11), into a template picture. */
    private Object createTxReals(Call c) {
        need(c, "head_img");
        charge(c.me(), 11, "quick photo");
        Work w = start(c, "portrait", ".png", "head_img");
        w.in.put("cover", c.get("head_img"));
        w.in.put("images", c.get("head_img"));
        return m("task_id", w.id, "model_id", c.num("model_id", 0));
    }

    private Object portraitJson(Work w) {
        List<Object> images = w.status == 1 ? List.of(m("m", w.url, "w", 720, "h", 1280)) : List.of();
        return m("cover", w.in.get("cover"), "id", w.id, "model_id", intOf(w.in.get("after")), "created", w.created,
                "images", w.in.get("images"), "res_imgs", images, "remark", "", "status", w.status);
    }

    /** An album of 9/20/50 photos (coin type 4/8/9, or a VIP's album quota) in the chosen styles, from a head image. */
    private Object createAlbum(Call c) {
        User me = c.me();
        int type = c.num("type", -1), photos = type == 4 ? 9 : type == 8 ? 20 : type == 9 ? 50 : 0;
        if (photos == 0) throw new Fail("0", "no such album size");
        // type_id: the comma-joined ids of the styles the user chose; every one must exist.
        List<JsonElement> style = new ArrayList<>();
        for (String id : c.get("type_id").split(",")) {
            List<JsonElement> one = pick("album_styles", "id", id.trim());
            if (one.isEmpty()) throw new Fail("0", "no such style");
            style.addAll(one);
        }
        need(c, "head_img");
        if (me.isVip == 1) useVip(me, "vip_albums", "VIP albums"); else charge(me, type, "photo album");
        Work album = start(c, "album", ".png", "head_img");
        album.in.put("type", String.valueOf(type));
        album.in.put("type_id", style.get(0).getAsJsonObject().get("id").getAsString());
        album.in.put("real_name", style.stream().map(e -> e.getAsJsonObject().get("real_name").getAsString())
                .collect(java.util.stream.Collectors.joining(", ")));
        for (int i = 0; i < photos; i++) start(c, "photo", ".png").batch = String.valueOf(album.id);
        // the app reads a result (an empty one fails its null check): the new album's id
        return m("id", album.id);
    }

    private Object albumJson(Work w) {
        return m("created", date(w.created), "expire", date(w.created + 30 * 24 * 3600), "id", w.id, "type_id", intOf(w.in.get("type_id")),
                "head_img", w.in.get("head_img"), "real_name", w.in.get("real_name"), "type", intOf(w.in.get("type")), "user_id", w.userId);
    }

    private Object albumPhotos(Call c) {
        Work album = mine(c, "album", c.num("reals_id", -1));
        List<Work> photos = new ArrayList<>();
        for (Work w : mine(c, "photo")) if (w.batch.equals(String.valueOf(album.id))) photos.add(0, w);
        List<Object> page = page(c, json(photos, w -> m("cover_h", "1280", "cover_w", "720", "err_msg", "",
                "res_img", w.status == 1 ? w.url : "", "id", w.id, "mtype", intOf(album.in.get("type")), "reals_id", album.id, "status", w.status)));
        return page;
    }

    /** Makes an album photo again; one still being made is left alone. */
    private Object remakePhoto(Call c) {
        Work w = mine(c, "photo", c.num("real_task_id", -1));
        if (w.status == 0) throw new Fail("0", "this photo is still being made");
        w.status = 0;
        w.polls = 0;
        return null;
    }

    private Object createPaint(Call c) {
        need(c, "init_image", "style");
        charge(c.me(), 14, "AI paint");
        return m("task_id", String.valueOf(start(c, "paint", ".png", "init_image", "style").id));
    }

    private Object paintJson(Work w) {
        return m("imageUrl", w.status == 1 ? w.url : "", "image_w", 720, "image_h", 1280, "remark", w.in.get("style"), "id", w.id,
                "status", w.status, "init_image", w.in.get("init_image"), "createtime", w.created);
    }

    /** A result image made at once from an uploaded photo (change age, 3D avatar): coin type 7 unless ad-unlocked. */
    private String instant(Call c, boolean valid, boolean adUnlocked) {
        User me = c.me();
        if (c.get("image").isBlank() || !valid) throw new Fail("0", "no photo or no such age/style");
        if (!adUnlocked) charge(me, 7, "change age");
        return base + "/media/age" + (++nextId) + ".png";
    }

    private Object openBlindbox(Call c) {
        User me = c.me();
        List<JsonElement> found = pick("blindboxes", "id", c.get("blindbox_id"));
        if (found.isEmpty()) throw new Fail("0", "no such blind box");
        JsonObject box = found.get(0).getAsJsonObject();
        int left = Math.max(0, box.get("times").getAsInt() - me.used.getOrDefault("blindbox" + box.get("id").getAsString(), 0));
        JsonArray templates = new JsonArray();
        for (JsonElement id : box.getAsJsonArray("templates")) templates.add(template(c, id.getAsInt()));
        return m("blindbox", m("available_times", left, "id", box.get("id").getAsString(), "name", box.get("name").getAsString(),
                "desc", box.get("desc").getAsString(), "wait_time", box.get("wait_time").getAsInt()), "template", templates);
    }

    /** A swap's result; one made from a blind box uses one of the user's opens of it when done. */
    private Object blindResult(Call c) {
        Object result = poll(c.get("JobId"));
        Task t = tasks.get(c.get("JobId"));
        if (!c.get("blindbox_id").isBlank() && !t.counted && c.user != null) {
            t.counted = true;
            c.user.used.merge("blindbox" + c.get("blindbox_id"), 1, Integer::sum);
        }
        return result;
    }

    private Object readLetter(Call c) {
        for (Map<String, Object> l : c.me().letters) {
            if ((int) l.get("id") == c.num("id", -1)) {
                l.put("status", 1);
                return "read";
            }
        }
        throw new Fail("0", "no such message");
    }

    private Object sendAsk(Call c) {
        User me = c.me();
        String ask = c.get("ask").trim();
        if (ask.isEmpty()) throw new Fail("0", "nothing to send");
        me.letters.add(0, m("answer", "", "ask", ask, "created", date(now()), "enabled", 1, "id", ++nextId, "images", c.get("images"),
                "reply_at", "", "status", 1, "is_reply", 0, "title", ask.length() > 30 ? ask.substring(0, 30) : ask, "user_id", me.id));
        return "received";
    }

    /** Draws one of the templates.json prizes while the user has draws left (lottery_times in all). */
    private Object lottery(Call c) {
        User me = c.me();
        int drawn = me.lottery.size(), left = data.get("lottery_times").getAsInt() - drawn;
        if (left <= 0) throw new Fail("0", "no draws left");
        JsonArray prizes = data.getAsJsonArray("prizes");
        JsonObject p = prizes.get((me.id + drawn) % prizes.size()).getAsJsonObject();
        long now = now();
        Map<String, Object> prize = m("created", (int) now, "created_date", date(now), "expire", (int) now + 86400, "expire_countdown", 86400,
                "id", ++nextId, "image", p.get("image").getAsString(), "prize_id", p.get("prize_id").getAsInt(),
                "prize_type", p.get("prize_type").getAsInt(), "remark", p.get("remark").getAsString(), "status", 0, "status_text", "unused",
                "combo_id", p.get("combo_id").getAsInt());
        me.lottery.add(prize);
        return m("lookAdNum", me.adUsed, "number_sampled", drawn + 1, "prize", prize, "surplus_times", left - 1);
    }

    /** Takes up a drawn prize: its discounted combo, still to be bought. */
    private Object usePrize(Call c) {
        for (Map<String, Object> p : c.me().lottery) {
            if (String.valueOf(p.get("id")).equals(c.get("lottery_log_id"))) {
                if ((int) p.get("status") != 0) throw new Fail("0", "this prize is used");
                p.put("status", 1);
                p.put("status_text", "used");
                return combo((int) p.get("combo_id"));
            }
        }
        throw new Fail("0", "no such prize");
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
