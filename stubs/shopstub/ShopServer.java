// Stand-in for the shop's REST backend, which can't be had here: serves ServiceInterface at /rest/1.5/..., the collector and web-view pages from shop.json.
package shopstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * In-memory shop over HTTP on 127.0.0.1. Every answer is computed from shop.json and the request's
 * session (cookie {@value #COOKIE}): language, country, currency, customer, cart and two-factor state.
 * Business errors are HTTP 200 with result:false and errors[0]; status 9 means login required.
 */
public final class ShopServer {
    /** One analytics hit received at /collect.php; params keep every value of repeated keys. */
    public record CollectedEvent(String sessionId, String type, Map<String, List<String>> params) {}

    public static final String COOKIE = "SESSID";
    /** How far (RGB distance) a photo's average colour may lie from a catalogue colour and still match it. */
    static final int PHOTO_MATCH_DISTANCE = 100;
    private static final Gson GSON = new Gson();
    private static final String JSON = "application/json; charset=utf-8", HTML = "text/html; charset=utf-8";

    private final JsonObject d;
    private final HttpServer http;
    private final ExecutorService pool;
    private final List<String> langs = new ArrayList<>();
    private final Map<Integer, JsonObject> products = new LinkedHashMap<>(), categories = new LinkedHashMap<>(),
            countries = new LinkedHashMap<>(), combines = new LinkedHashMap<>();
    private final Map<Integer, Customer> customers = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final List<CollectedEvent> events = new ArrayList<>();
    private final List<String> resets = new ArrayList<>();
    private final List<String> served = new ArrayList<>();
    private int nextCustomerId = 5001, nextRef = 1;

    static final class Customer {
        int id; String email = "", phone = "", password = "", first = "", last = "", fb; boolean guest;
        final LinkedHashSet<Integer> favorites = new LinkedHashSet<>();
    }
    static final class Line { int pid, pov, qty; }
    static final class Session {
        final String id; String lang, currency; int country; Customer customer;
        final List<Line> cart = new ArrayList<>();
        final Set<String> codeSent = new HashSet<>(), verified = new HashSet<>();
        Session(String id) { this.id = id; }
    }
    record Part(String name, String filename, byte[] data) {}
    record Out(int code, String type, byte[] body) {}

    /** One request: decoded query and form/multipart fields merged in params (query first). */
    final class Req {
        final HttpExchange ex; final String method, path, host; final byte[] body;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final List<Part> parts = new ArrayList<>();
        Session s; boolean newSession;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String p = ex.getRequestURI().getPath();
            path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h == null || h.isBlank() ? "127.0.0.1:" + port() : h;
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            body = ex.getRequestBody().readAllBytes();
            String ct = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
            if (ct.startsWith("application/x-www-form-urlencoded")) parseQuery(new String(body, StandardCharsets.UTF_8), params);
            else if (ct.startsWith("multipart/")) parseMultipart(ct, body, this);
        }
        String p(String k) { List<String> v = params.get(k); return v == null || v.isEmpty() ? null : v.get(0); }
        String base() { return "http://" + host + "/rest/"; }
        String root() { return "http://" + host + "/"; }
    }

    // ------------------------------------------------------------------ lifecycle and public API

    private ShopServer(int port, JsonObject data) throws IOException {
        d = data.deepCopy();
        d.getAsJsonArray("languages").forEach(e -> langs.add(e.getAsString()));
        for (JsonElement e : d.getAsJsonArray("products")) products.put(id(e), e.getAsJsonObject());
        for (JsonElement e : d.getAsJsonArray("categories")) categories.put(id(e), e.getAsJsonObject());
        for (JsonElement e : d.getAsJsonArray("combines")) combines.put(id(e), e.getAsJsonObject());
        for (JsonElement e : d.getAsJsonArray("countries")) countries.put(e.getAsJsonObject().get("country_id").getAsInt(), e.getAsJsonObject());
        for (JsonElement e : d.getAsJsonArray("customers")) {
            JsonObject j = e.getAsJsonObject();
            Customer c = new Customer();
            c.id = j.get("id").getAsInt(); c.email = str(j, "email"); c.phone = str(j, "phone"); c.password = str(j, "password");
            c.first = str(j, "firstname"); c.last = str(j, "lastname"); c.fb = j.has("facebook_token") ? str(j, "facebook_token") : null;
            if (j.has("favorites")) j.getAsJsonArray("favorites").forEach(f -> c.favorites.add(f.getAsInt()));
            customers.put(c.id, c);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "shopstub"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free port) with the data of {@link #loadData()}. */
    public static ShopServer start(int port) throws IOException { return start(port, loadData()); }

    /** Starts the server with the given data (a tree shaped like shop.json; tests may alter a copy). */
    public static ShopServer start(int port, JsonObject data) throws IOException {
        ShopServer s = new ShopServer(port, data);
        s.http.start();
        return s;
    }

    /** Reads classpath resource /shopstub/shop.json, else the file stubs/shopstub/shop.json of the working directory. */
    public static JsonObject loadData() throws IOException {
        InputStream in = ShopServer.class.getResourceAsStream("/shopstub/shop.json");
        if (in == null) in = Files.newInputStream(Path.of("stubs", "shopstub", "shop.json"));
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) { return GSON.fromJson(r, JsonObject.class); }
    }

    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/rest/"; }
    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** Analytics hits received so far, oldest first. */
    public synchronized List<CollectedEvent> collectedEvents() { return new ArrayList<>(events); }
    /** Method and raw request URI (path and query) of every request served, oldest first. */
    public synchronized List<String> servedRequests() { return new ArrayList<>(served); }
    /** The e-mail/phone values of accepted forgot_password requests, oldest first. */
    public synchronized List<String> passwordResetRequests() { return new ArrayList<>(resets); }

    public static void main(String[] args) throws Exception {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            Out out; Req r = null;
            try {
                r = new Req(ex);
                synchronized (this) { r.s = session(r); served.add(ex.getRequestMethod() + " " + ex.getRequestURI()); out = route(r); }
            } catch (Exception e) {
                out = new Out(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
            var h = ex.getResponseHeaders();
            h.set("Content-Type", out.type());
            h.set("Cache-Control", "no-store");
            if (r != null && r.newSession) h.add("Set-Cookie", COOKIE + "=" + r.s.id + "; Path=/; HttpOnly");
            ex.sendResponseHeaders(out.code(), out.body().length == 0 ? -1 : out.body().length);
            if (out.body().length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(out.body()); }
        }
    }

    private Session session(Req r) {
        String id = null, cookies = r.ex.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) for (String c : cookies.split(";")) {
            String[] kv = c.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(COOKIE)) id = kv[1];
        }
        Session s = id == null ? null : sessions.get(id);
        if (s != null) return s;
        r.newSession = true;
        s = new Session(UUID.randomUUID().toString().replace("-", ""));
        s.lang = d.get("default_language").getAsString();
        s.country = d.get("default_country_id").getAsInt();
        s.currency = countries.get(s.country).get("currency").getAsString();
        sessions.put(s.id, s);
        return s;
    }

    private Out route(Req r) {
        String p = r.path;
        if (p.startsWith("/rest/1.5/")) {
            JsonObject j = api(r, p.substring("/rest/1.5/".length()));
            return j == null ? new Out(404, JSON, bytes(fail(r, 0, "", "err_not_found"))) : new Out(200, JSON, bytes(j));
        }
        if (p.endsWith("/collect.php")) return new Out(200, JSON, bytes(collect(r)));
        if (p.startsWith("/img/")) return image(r);
        return page(r);
    }

    private JsonObject api(Req r, String rest) {
        switch (rest) {
            case "localisation/countries": return countriesOut(r);
            case "localisation/translations": return ok("translations", translations(r.s.lang));
            case "settings": return settings(r, false);
            case "settings/update": return settings(r, true);
            case "index": return index(r);
            case "customer/login": return login(r);
            case "customer/is_logged_in": return r.s.customer == null ? with(fail(r, 9, "", "err_not_logged_in"), "customer_id", 0) : loginOk(r.s.customer);
            case "customer/facebook_login": return facebookLogin(r);
            case "customer/logout": r.s.customer = null; return ok();
            case "customer/is_registered": return isRegistered(r);
            case "customer/register": return register(r);
            case "customer/guest_register": return guestRegister(r);
            case "customer/get_two_factor_code": return getTwoFactor(r);
            case "customer/check_two_factor_code": return checkTwoFactor(r);
            case "customer/forgot_password": return forgotPassword(r);
            case "cart": return cart(r);
            case "product/autocomplete": return autocomplete(r);
            case "product/photoSearch": return photoSearch(r);
            case "product/combines/index": return combineList(r);
            case "product/favorites/add": return favorite(r, true);
            case "product/favorites/remove": return favorite(r, false);
            case "product/products": return productList(r);
            default:
        }
        if (rest.startsWith("product/combines/")) return combineDetail(r, rest.substring("product/combines/".length()));
        if (rest.startsWith("product/")) return productDetail(r, rest.substring("product/".length()));
        return null;
    }

    static void parseQuery(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = dec(i < 0 ? kv : kv.substring(0, i)), v = i < 0 ? "" : dec(kv.substring(i + 1));
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    static String dec(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }

    /** Splits a multipart body; parts with a filename go to r.parts, the others also to r.params. */
    static void parseMultipart(String ct, byte[] body, Req r) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
        if (!m.find()) return;
        byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int end = next - 2 >= headEnd + 4 ? next - 2 : headEnd + 4;
                byte[] data = Arrays.copyOfRange(body, headEnd + 4, end);
                Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head), f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                String name = n.find() ? n.group(1) : "", file = f.find() ? f.group(1) : null;
                r.parts.add(new Part(name, file, data));
                if (file == null) r.params.computeIfAbsent(name, x -> new ArrayList<>()).add(new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ JSON and text helpers

    static byte[] bytes(JsonElement j) { return GSON.toJson(j).getBytes(StandardCharsets.UTF_8); }
    static int id(JsonElement e) { return e.getAsJsonObject().get("id").getAsInt(); }
    static String str(JsonObject j, String k) { return j.has(k) && !j.get(k).isJsonNull() ? j.get(k).getAsString() : ""; }
    static double num(JsonObject j, String k) { return j.has(k) ? j.get(k).getAsDouble() : 0; }
    static boolean blank(String s) { return s == null || s.isBlank(); }
    static Integer intOr(String s, Integer def) {
        try { return s == null ? def : Integer.valueOf(s.trim()); } catch (NumberFormatException e) { return def; }
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Collection<?> c) { JsonArray a = new JsonArray(); c.forEach(x -> a.add(el(x))); return a; }
        return GSON.toJsonTree(v);
    }

    /** Builds an object from key, value pairs; null values are left out when written. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], el(kv[i + 1]));
        return j;
    }

    static JsonObject with(JsonObject base, Object... kv) {
        o(kv).entrySet().forEach(e -> base.add(e.getKey(), e.getValue()));
        return base;
    }

    static JsonObject ok(Object... kv) {
        return with(o("result", true, "status", 1, "success", List.of(), "errors", List.of()), kv);
    }

    /** A business error: result false, the given status (9 = login required) and one localised error. */
    JsonObject fail(Req r, int status, String field, String key, Object... args) {
        return o("result", false, "status", status, "success", List.of(),
                "errors", List.of(o("error_code", key, "error_field", field, "error_message", t(r, key, args))));
    }

    /** A localised value: a plain string, or an array in the order of "languages" (missing entries fall back to the first). */
    String L(JsonElement e, String lang) {
        if (e == null || e.isJsonNull()) return "";
        if (!e.isJsonArray()) return e.getAsString();
        JsonArray a = e.getAsJsonArray();
        int i = langs.indexOf(lang);
        return a.isEmpty() ? "" : a.get(i >= 0 && i < a.size() ? i : 0).getAsString();
    }

    String t(Req r, String key, Object... args) {
        String f = L(d.getAsJsonObject("texts").get(key), r.s.lang);
        return args.length == 0 ? f : String.format(Locale.ROOT, f, args);
    }

    JsonObject translations(String lang) {
        JsonObject out = new JsonObject();
        d.getAsJsonObject("translations").entrySet().forEach(e -> out.addProperty(e.getKey(), L(e.getValue(), lang)));
        return out;
    }

    /** Turns "type:target" into a LinkResponse whose path is an absolute URL on the host the request reached. */
    JsonObject link(Req r, String spec) {
        int i = spec.indexOf(':');
        String type = spec.substring(0, i), x = spec.substring(i + 1);
        String path = switch (type) {
            case "product_detail" -> r.base() + "1.5/product/" + x;
            case "combine_detail" -> r.base() + "1.5/product/combines/" + x;
            case "product_list" -> r.base() + "1.5/product/products?" + x;
            case "combines" -> r.base() + "1.5/product/combines/index";
            case "rest_trigger" -> r.base() + "1.5/customer/" + x;
            default -> r.root() + x;
        };
        return o("path", path, "type", type);
    }

    static String img(Req r, String name, int w, int h) { return r.root() + "img/" + name + ".png?w=" + w + "&h=" + h; }

    // ------------------------------------------------------------------ money and catalogue helpers

    JsonObject currency(Req r) { return d.getAsJsonObject("currencies").getAsJsonObject(r.s.currency); }
    double conv(Req r, double tryAmount) { return Math.round(tryAmount * currency(r).get("rate").getAsDouble() * 100) / 100.0; }
    String money(Req r, double tryAmount) { return String.format(Locale.ROOT, "%.2f %s", conv(r, tryAmount), currency(r).get("symbol").getAsString()); }
    /** The market (before-discount) price, empty for a product that has none. */
    String market(Req r, JsonObject p) { return p.has("market") ? money(r, num(p, "market")) : ""; }

    static boolean sized(JsonObject p) { return p.has("sizes"); }
    static int pid(JsonObject p) { return p.get("id").getAsInt(); }
    static int cat(JsonObject p) { return p.get("cat").getAsInt(); }
    static int brand(JsonObject p) { return p.get("brand").getAsInt(); }
    static int stock(JsonObject p) {
        if (!sized(p)) return p.get("stock").getAsInt();
        return p.getAsJsonObject("sizes").entrySet().stream().mapToInt(e -> e.getValue().getAsInt()).sum();
    }
    static int discountPct(JsonObject p) {
        double m = num(p, "market"), pr = num(p, "price");
        return m > pr ? (int) Math.round((m - pr) * 100 / m) : 0;
    }
    static int cartDisc(JsonObject p) { return p.has("cart_discount") ? p.get("cart_discount").getAsInt() : 0; }
    static double cartPrice(JsonObject p) { return num(p, "price") * (100 - cartDisc(p)) / 100.0; }
    static int optId(JsonObject p) { return sized(p) ? pid(p) * 10 + 1 : -1; }
    int optionValueId(String size) { return d.getAsJsonObject("size_option").getAsJsonObject("option_values").get(size).getAsInt(); }
    int pov(JsonObject p, String size) { return pid(p) * 100 + optionValueId(size); }
    JsonObject color(JsonObject p) { return d.getAsJsonObject("colors").getAsJsonObject(p.get("color").getAsString()); }
    String name(Req r, JsonObject p) { return L(p.get("name"), r.s.lang); }
    String catName(Req r, int c) { return L(categories.get(c).get("name"), r.s.lang); }
    String image(Req r, JsonObject p, int n) { return img(r, "p" + pid(p) + "-" + n, 60, 90); }
    Integer customerId(Req r) { return r.s.customer == null ? 0 : r.s.customer.id; }

    /** Category ids of c and every descendant. */
    Set<Integer> withChildren(int c) {
        Set<Integer> out = new LinkedHashSet<>(List.of(c));
        for (JsonObject k : categories.values()) if (k.get("parent").getAsInt() == c) out.addAll(withChildren(id(k)));
        return out;
    }

    JsonArray badges(Req r, JsonObject p) {
        JsonArray a = new JsonArray();
        if (p.has("new") && p.get("new").getAsBoolean())
            a.add(o("image", "", "is_visible", true, "position", "lt", "price", "", "title", t(r, "badge_new"), "type", "new"));
        if (discountPct(p) > 0)
            a.add(o("image", "", "is_visible", true, "position", "rt", "price", money(r, num(p, "price")), "title", "-" + discountPct(p) + "%", "type", "discount"));
        if (cartDisc(p) > 0)
            a.add(o("image", "", "is_visible", true, "position", "bc", "price", money(r, cartPrice(p)), "title", t(r, "cart_discount_title", cartDisc(p)), "type", "cart_discount"));
        return a;
    }

    /** utils.ProductModel: one product of a list. */
    JsonObject listProduct(Req r, JsonObject p) {
        int id = pid(p), stock = stock(p), cd = cartDisc(p), n = p.get("img").getAsInt();
        String date = str(p, "date");
        List<JsonObject> imgs = new ArrayList<>();
        for (int i = 1; i <= n; i++) imgs.add(o("image", image(r, p, i), "is_default", i == 1));
        List<JsonObject> summary = new ArrayList<>();
        if (sized(p)) p.getAsJsonObject("sizes").entrySet().forEach(e -> summary.add(o("option_value_name", e.getKey(), "quantity", e.getValue().getAsInt())));
        return o("advise_cart_limit", 0, "advise_discount_percent", cd, "badges", badges(r, p), "brand_id", brand(p),
                "cart_discount_price", cd > 0 ? money(r, cartPrice(p)) : "", "cart_discount_price_float", cd > 0 ? conv(r, cartPrice(p)) : 0,
                "category_name", catName(r, cat(p)), "category_name_tr", L(categories.get(cat(p)).get("name"), "tr"),
                "color_hex", str(color(p), "hex"), "date_available", date, "date_start", date, "date_stock_update", date,
                "default_category_id", cat(p), "delay_day", d.getAsJsonArray("delivery_days").get(0).getAsInt(), "ga_cart_discount", cd,
                "images", o("height", 900, "items", imgs, "ratio", 600 / 900.0, "width", 600),
                "instock", stock > 0, "link", link(r, "product_detail:" + id), "manufacturer_id", brand(p), "max_quantity", stock,
                "meta_description", L(p.get("desc"), r.s.lang), "meta_keyword", name(r, p), "model", "SM-" + id,
                "name", name(r, p), "name_tr", L(p.get("name"), "tr"), "options_summary", summary, "page_type", "product",
                "price", money(r, num(p, "price")), "price_float", conv(r, num(p, "price")), "price_market", market(r, p),
                "product_id", id, "product_type", sized(p) ? "sized" : "simple", "promotion_status", discountPct(p) > 0 ? 1 : 0,
                "quantity", stock, "quantity_limit", o("max", Math.min(5, stock), "min", 1),
                "sort_order", new ArrayList<>(products.keySet()).indexOf(id) + 1, "status", 1, "stock_status_id", stock > 0 ? 7 : 5,
                "stock_type", sized(p) ? 1 : 0, "sub_products", List.of(), "tax_class_id", 9, "tax_rate", 10,
                "variety_id", p.get("variety").getAsInt(), "variety_name", L(color(p).get("name"), r.s.lang),
                "variety_name_tr", L(color(p).get("name"), "tr"));
    }

    /** OptionsResponse of a sized product (null for products without sizes). */
    JsonObject options(JsonObject p) {
        if (!sized(p)) return null;
        List<JsonObject> vals = new ArrayList<>();
        p.getAsJsonObject("sizes").entrySet().forEach(e -> vals.add(o("option_value_name", e.getKey(),
                "product_option_value_id", pov(p, e.getKey()), "quantity", e.getValue().getAsInt())));
        return o("option_values", vals, "product_option_id", optId(p));
    }

    JsonObject banner(Req r, int id) {
        JsonObject b = d.getAsJsonObject("banners").getAsJsonObject(String.valueOf(id));
        int w = b.get("w").getAsInt(), h = b.get("h").getAsInt();
        return o("banner_id", id, "banner_image_id", id * 10, "height", h, "image", img(r, "b" + id, w / 10, h / 10),
                "link", link(r, b.get("link").getAsString()), "ratio", (double) w / h, "title", L(b.get("title"), r.s.lang),
                "title_tr", L(b.get("title"), "tr"), "width", w);
    }

    // ------------------------------------------------------------------ start chain

    boolean setLang(Req r, String lang) {
        if (lang == null || !langs.contains(lang.toLowerCase(Locale.ROOT))) return false;
        r.s.lang = lang.toLowerCase(Locale.ROOT);
        return true;
    }

    JsonObject countriesOut(Req r) {
        setLang(r, r.p("device_lang"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : countries.values())
            list.add(o("code", str(c, "code"), "country_id", c.get("country_id").getAsInt(), "currency", str(c, "currency"),
                    "languages_code", str(c, "languages_code"), "name", L(c.get("name"), r.s.lang)));
        return ok("countries", list);
    }

    JsonObject settings(Req r, boolean update) {
        if (update) {
            Integer cid = intOr(r.p("country_id"), null);
            if (r.p("country_id") == null) return withAll(fail(r, 0, "country_id", "err_missing", "country_id"), settingsBody(r));
            if (cid == null || !countries.containsKey(cid)) return withAll(fail(r, 0, "country_id", "err_country"), settingsBody(r));
            setLang(r, r.p("device_lang"));
            r.s.country = cid;
            r.s.currency = str(countries.get(cid), "currency");
        } else {
            setLang(r, r.p("app_langcode"));
            String cc = r.p("app_countrycode");
            for (JsonObject c : countries.values())
                if (str(c, "code").equalsIgnoreCase(Objects.toString(cc, ""))) { r.s.country = c.get("country_id").getAsInt(); r.s.currency = str(c, "currency"); }
            String cur = r.p("app_currency");
            if (cur != null && d.getAsJsonObject("currencies").has(cur.toUpperCase(Locale.ROOT))) r.s.currency = cur.toUpperCase(Locale.ROOT);
        }
        JsonObject c = countries.get(r.s.country);
        boolean on = (c.has("settings") && c.getAsJsonObject("settings").has("service_on") ? c.getAsJsonObject("settings") : d.getAsJsonObject("settings")).get("service_on").getAsBoolean();
        return withAll(on ? ok() : fail(r, 0, "", "err_service_off"), settingsBody(r));
    }

    static JsonObject withAll(JsonObject base, JsonObject extra) {
        extra.entrySet().forEach(e -> base.add(e.getKey(), e.getValue()));
        return base;
    }

    JsonObject settingsBody(Req r) {
        JsonObject c = countries.get(r.s.country), s = d.getAsJsonObject("settings").deepCopy();
        if (c.has("settings")) c.getAsJsonObject("settings").entrySet().forEach(e -> s.add(e.getKey(), e.getValue()));
        String ver = r.p("app_version");
        boolean force = s.get("force_update").getAsBoolean() || (ver != null && versionLess(ver, str(d, "min_app_version")));
        JsonObject links = new JsonObject();
        d.getAsJsonObject("register_links").entrySet().forEach(e -> {
            List<JsonObject> texts = new ArrayList<>();
            for (JsonElement x : e.getValue().getAsJsonArray()) {
                String spec = str(x.getAsJsonObject(), "link");
                texts.add(o("link", spec.isEmpty() ? "" : link(r, spec).get("path").getAsString(), "text", L(x.getAsJsonObject().get("text"), r.s.lang)));
            }
            links.add(e.getKey(), o("texts", texts));
        });
        return o("collector_v2_on", s.get("collector_v2_on").getAsBoolean(), "country_code", str(c, "code"), "currency_code", r.s.currency,
                "force_update", force, "insider_on", s.get("insider_on").getAsBoolean(), "languages_code", r.s.lang, "links", links,
                "photo_search_on", s.get("photo_search_on").getAsBoolean(),
                "whatsapp_login_url", link(r, str(s, "whatsapp_login_url")).get("path").getAsString(),
                "facebook_login_scopes", s.get("facebook_login_scopes"));
    }

    static boolean versionLess(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? intOr(x[i], 0) : 0, q = i < y.length ? intOr(y[i], 0) : 0;
            if (p != q) return p < q;
        }
        return false;
    }

    JsonObject index(Req r) {
        JsonObject ix = d.getAsJsonObject("index");
        List<JsonObject> cats = new ArrayList<>();
        for (JsonObject c : categories.values()) {
            if (c.get("parent").getAsInt() != 0) continue;
            List<JsonObject> childs = new ArrayList<>();
            for (JsonObject k : categories.values())
                if (k.get("parent").getAsInt() == id(c))
                    childs.add(o("child_id", id(k), "link", link(r, "product_list:category_id=" + id(k)), "name", catName(r, id(k))));
            JsonObject b = banner(r, c.get("banner").getAsInt());
            cats.add(o("banner", o("banner_id", b.get("banner_id"), "image", b.get("image"), "ratio", b.get("ratio")), "childs", childs, "name", catName(r, id(c))));
        }
        List<JsonObject> searchBanners = new ArrayList<>();
        ix.getAsJsonArray("search_banners").forEach(e -> searchBanners.add(banner(r, e.getAsInt())));
        return ok("category", o("category_items", cats), "customer_id", customerId(r),
                "home", o("campaign", o("banner_group", groups(r, ix.getAsJsonArray("campaign"))),
                        "discover", o("banner_group", groups(r, ix.getAsJsonArray("discover")))),
                "menus", o("account", o("menu_items", menu(r, ix.getAsJsonArray("account_menu"))),
                        "left", o("menu_items", menu(r, ix.getAsJsonArray("left_menu")))),
                "search", o("banners", searchBanners, "default_keyword", L(ix.get("default_keyword"), r.s.lang), "keyword", "",
                        "path", r.base() + "1.5/product/products?keyword=",
                        "placeholder", L(d.getAsJsonObject("translations").get("toolbar_top_search_input_placeholder"), r.s.lang)));
    }

    /** Banner groups; a group with "products" becomes a row of product banners linking to product detail. */
    List<JsonObject> groups(Req r, JsonArray spec) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : spec) {
            JsonObject g = e.getAsJsonObject();
            List<JsonObject> bs = new ArrayList<>();
            if (g.has("products")) for (JsonElement x : g.getAsJsonArray("products")) {
                JsonObject p = products.get(x.getAsInt());
                bs.add(o("banner_id", pid(p), "banner_image_id", pid(p) * 10, "height", 900, "image", image(r, p, 1),
                        "link", link(r, "product_detail:" + pid(p)), "ratio", 600 / 900.0, "title", name(r, p),
                        "title_tr", L(p.get("name"), "tr"), "width", 600));
            } else g.getAsJsonArray("banners").forEach(x -> bs.add(banner(r, x.getAsInt())));
            out.add(o("banners", bs, "content_ratio", bs.get(0).get("ratio"), "title", L(g.get("title"), r.s.lang), "type", str(g, "type")));
        }
        return out;
    }

    List<JsonObject> menu(Req r, JsonArray spec) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : spec) {
            JsonObject m = e.getAsJsonObject();
            out.add(o("icon_path", img(r, "icon-" + str(m, "icon"), 24, 24), "link", link(r, str(m, "link")),
                    "name", L(m.get("name"), r.s.lang), "require_login", m.get("require_login").getAsBoolean()));
        }
        return out;
    }

    // ------------------------------------------------------------------ catalogue

    static String fold(String s) { return s.replace('İ', 'I').replace('ı', 'i').toLowerCase(Locale.ROOT); }

    boolean matches(JsonObject p, String keyword) {
        StringBuilder hay = new StringBuilder();
        for (String lang : langs) {
            hay.append(L(p.get("name"), lang)).append(' ').append(L(color(p).get("name"), lang)).append(' ');
            for (int c = cat(p); c != 0; c = categories.get(c).get("parent").getAsInt()) hay.append(L(categories.get(c).get("name"), lang)).append(' ');
        }
        String h = fold(hay.toString());
        for (String w : fold(keyword).trim().split("\\s+")) if (!h.contains(w)) return false;
        return true;
    }

    static Set<String> csv(String s) {
        if (blank(s)) return null;
        return Arrays.stream(s.split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toCollection(LinkedHashSet::new));
    }

    static boolean hasSize(JsonObject p, Set<String> sizes) {
        if (!sized(p)) return false;
        for (String s : sizes) if (p.getAsJsonObject("sizes").has(s) && p.getAsJsonObject("sizes").get(s).getAsInt() > 0) return true;
        return false;
    }

    JsonObject productList(Req r) {
        int page = Math.max(1, intOr(r.p("page_num"), 1)), size = d.get("page_size").getAsInt();
        String kw = r.p("keyword"), group = r.p("filter_group");
        Set<String> pids = csv(r.p("filter_pids")), catP = csv(r.p("category_id")), colors = csv(r.p("color")), sizes = csv(r.p("size")), brands = csv(r.p("brand_id"));
        if (pids == null && r.params.containsKey("filter_pids")) pids = Set.of(); // an empty id list selects no product
        List<JsonObject> scope = new ArrayList<>();
        if (pids != null) pids.forEach(x -> { Integer i = intOr(x, null); if (i != null && products.containsKey(i)) scope.add(products.get(i)); });
        else scope.addAll(products.values());
        boolean fav = "favorites".equals(group);
        if (fav) {
            Customer c = r.s.customer;
            if (c == null || c.guest) return withAll(fail(r, 9, "filter_group", "err_login_required"), listBody(r, "", List.of(), List.of(), List.of(), 0, null));
            scope.removeIf(p -> !c.favorites.contains(pid(p)));
        }
        if (!blank(kw)) scope.removeIf(p -> !matches(p, kw));
        if (brands != null) scope.removeIf(p -> !brands.contains(String.valueOf(brand(p))));
        Set<Integer> cats = null;
        if (catP != null) {
            cats = new HashSet<>();
            for (String c : catP) { Integer i = intOr(c, null); if (i != null && categories.containsKey(i)) cats.addAll(withChildren(i)); }
        }
        final Set<Integer> catF = cats;
        List<JsonObject> res = scope.stream().filter(p -> catF == null || catF.contains(cat(p)))
                .filter(p -> colors == null || colors.contains(p.get("color").getAsString()))
                .filter(p -> sizes == null || hasSize(p, sizes)).collect(Collectors.toList());
        String sort = Objects.toString(r.p("sort"), "recommended");
        Comparator<JsonObject> cmp = switch (sort) {
            case "price_asc" -> Comparator.comparingDouble(p -> num(p, "price"));
            case "price_desc" -> Comparator.comparingDouble((JsonObject p) -> num(p, "price")).reversed();
            case "newest" -> Comparator.comparing((JsonObject p) -> str(p, "date")).reversed();
            default -> null;
        };
        if (cmp != null) res.sort(cmp);
        // facets: each counts the scope products that pass every other facet filter; categories stay inside the chosen ones
        Map<String, Integer> catCount = new LinkedHashMap<>(), colorCount = new LinkedHashMap<>(), sizeCount = new TreeMap<>(Comparator.comparingInt(this::optionValueId));
        for (JsonObject p : scope) {
            boolean inCat = catF == null || catF.contains(cat(p)), inColor = colors == null || colors.contains(p.get("color").getAsString());
            boolean inSize = sizes == null || hasSize(p, sizes);
            if (inColor && inSize && inCat) catCount.merge(String.valueOf(cat(p)), 1, Integer::sum);
            if (inCat && inSize) colorCount.merge(p.get("color").getAsString(), 1, Integer::sum);
            if (inCat && inColor && sized(p)) p.getAsJsonObject("sizes").entrySet().forEach(e -> { if (e.getValue().getAsInt() > 0) sizeCount.merge(e.getKey(), 1, Integer::sum); });
        }
        List<JsonObject> filters = List.of(
                facet(r, "category_id", "filter_category", catCount, k -> catName(r, Integer.parseInt(k)), k -> L(categories.get(Integer.parseInt(k)).get("name"), "tr")),
                facet(r, "color", "filter_color", colorCount, k -> L(d.getAsJsonObject("colors").getAsJsonObject(k).get("name"), r.s.lang),
                        k -> L(d.getAsJsonObject("colors").getAsJsonObject(k).get("name"), "tr")),
                facet(r, "size", "filter_size", sizeCount, k -> k, k -> k));
        String title;
        if (fav) title = L(d.getAsJsonObject("translations").get("toolbar_bottom_tabs_favorites"), r.s.lang);
        else if (!blank(kw)) title = t(r, "list_search", kw.trim());
        else if (catP != null && catP.size() == 1 && categories.containsKey(intOr(catP.iterator().next(), -1))) title = catName(r, intOr(catP.iterator().next(), -1));
        else if (pids != null) title = L(d.getAsJsonObject("translations").get("common_photo_search_title"), r.s.lang);
        else title = t(r, "list_all");
        List<JsonObject> items = new ArrayList<>();
        Integer single = catP != null && catP.size() == 1 ? intOr(catP.iterator().next(), -1) : null;
        JsonObject singleCat = single == null ? null : categories.get(single);
        if (page == 1 && singleCat != null && singleCat.has("list_banner"))
            items.add(o("item_type", "banner", "banner", banner(r, singleCat.get("list_banner").getAsInt())));
        res.stream().skip((long) (page - 1) * size).limit(size).forEach(p -> items.add(o("item_type", "product", "product", listProduct(r, p))));
        List<JsonObject> sub = new ArrayList<>();
        if (singleCat != null) for (JsonObject k : categories.values())
            if (k.get("parent").getAsInt() == single) sub.add(o("child_id", id(k), "name", catName(r, id(k)), "link", link(r, "product_list:category_id=" + id(k))));
        return withAll(ok(), listBody(r, title, items, filters, sub, res.size(), sort));
    }

    JsonObject listBody(Req r, String title, List<JsonObject> items, List<JsonObject> filters, List<JsonObject> sub, int count, String sort) {
        List<JsonObject> sorts = new ArrayList<>();
        int row = 1;
        for (String k : List.of("recommended", "price_asc", "price_desc", "newest"))
            sorts.add(o("row_id", row++, "total", count, "url_parameter", k, "value", t(r, "sort_" + k),
                    "value_tr", L(d.getAsJsonObject("texts").get("sort_" + k), "tr")));
        return o("customer_id", customerId(r), "filters", filters,
                "filters_sort", o("items", sorts, "key", "sort", "label", t(r, "sort_label"), "type", "single_choice"),
                "items", items, "products_count", count, "sub_pages", o("items", sub), "title", title);
    }

    JsonObject facet(Req r, String key, String label, Map<String, Integer> counts,
                     java.util.function.Function<String, String> value, java.util.function.Function<String, String> valueTr) {
        List<JsonObject> items = new ArrayList<>();
        int row = 1;
        for (var e : counts.entrySet())
            items.add(o("row_id", row++, "total", e.getValue(), "url_parameter", e.getKey(), "value", value.apply(e.getKey()), "value_tr", valueTr.apply(e.getKey())));
        return o("items", items, "key", key, "label", t(r, label), "type", "multiple_choice");
    }

    /** Product id from "101", "--101", "product_id=101" or ?product_id=101. */
    Integer productId(Req r, String seg) {
        Integer q = intOr(r.p("product_id"), null);
        if (q != null) return q;
        Matcher m = Pattern.compile("product_id=(\\d+)").matcher(seg), last = Pattern.compile("(\\d+)(?!.*\\d)").matcher(seg);
        return m.find() ? Integer.valueOf(m.group(1)) : last.find() ? Integer.valueOf(last.group(1)) : null;
    }

    JsonObject productDetail(Req r, String seg) {
        Integer id = productId(r, seg);
        JsonObject p = id == null ? null : products.get(id);
        if (p == null) return fail(r, 0, "product_id", "err_not_found");
        String lang = r.s.lang;
        JsonObject out = listProduct(r, p);
        List<JsonObject> imgs = new ArrayList<>();
        for (int i = 1; i <= p.get("img").getAsInt(); i++) imgs.add(o("full", img(r, "p" + id + "-" + i, 600, 900), "thumb", img(r, "p" + id + "-" + i, 60, 90)));
        List<JsonObject> similar = new ArrayList<>();
        List<JsonObject> family = products.values().stream().filter(q -> q.get("variety").equals(p.get("variety"))).collect(Collectors.toList());
        if (family.size() > 1) for (JsonObject q : family)
            similar.add(o("color_hex", str(color(q), "hex"), "image", image(r, q, 1), "link", link(r, "product_detail:" + pid(q)), "name", L(color(q).get("name"), lang)));
        List<Integer> relIds = new ArrayList<>();
        if (p.has("related")) p.getAsJsonArray("related").forEach(e -> relIds.add(e.getAsInt()));
        else {
            int top = categories.get(cat(p)).get("parent").getAsInt();
            Set<Integer> fam = withChildren(top == 0 ? cat(p) : top);
            for (JsonObject q : products.values())
                if (relIds.size() < 4 && fam.contains(cat(q)) && !q.get("variety").equals(p.get("variety"))) relIds.add(pid(q));
        }
        List<JsonObject> related = new ArrayList<>();
        for (int rid : relIds) {
            JsonObject q = products.get(rid);
            related.add(o("image", image(r, q, 1), "link", link(r, "product_detail:" + rid), "name", name(r, q),
                    "price", money(r, num(q, "price")), "price_market", market(r, q)));
        }
        List<JsonObject> comments = new ArrayList<>();
        double sum = 0;
        for (JsonElement e : p.getAsJsonArray("comments")) {
            JsonArray c = e.getAsJsonArray();
            sum += c.get(1).getAsInt();
            comments.add(o("customer_name", c.get(0).getAsString(), "selected_stars", c.get(1).getAsInt(), "comment_date", c.get(2).getAsString(), "comment", c.get(3).getAsString()));
        }
        double avg = comments.isEmpty() ? 0 : Math.round(sum / comments.size() * 10) / 10.0;
        JsonArray days = d.getAsJsonArray("delivery_days");
        DateTimeFormatter f = DateTimeFormatter.ofPattern("dd.MM.yyyy");
        List<JsonObject> model = new ArrayList<>();
        if (p.has("model")) {
            model.add(o("description", p.getAsJsonArray("model").get(0).getAsInt() + " cm", "title", t(r, "model_height")));
            model.add(o("description", p.getAsJsonArray("model").get(1).getAsString(), "title", t(r, "model_size")));
        }
        String fabric = L(p.get("fabric"), lang), colorName = L(color(p).get("name"), lang);
        int cd = cartDisc(p);
        boolean inCart = r.s.cart.stream().anyMatch(l -> l.pid == id);
        Customer c = r.s.customer;
        return ok("product", with(out, "title", name(r, p), "description", L(p.get("desc"), lang), "discount", discountPct(p), "has_in_basket", inCart,
                "size_chart_link", sized(p) ? img(r, "size-chart-cm", 600, 400) : "", "size_chart_link_inch", sized(p) ? img(r, "size-chart-inch", 600, 400) : "",
                "images", imgs,
                "cart_discount", o("discount_percent", cd, "discount_price", cd > 0 ? money(r, cartPrice(p)) : "",
                        "discount_price_float", cd > 0 ? conv(r, cartPrice(p)) : 0, "title", cd > 0 ? t(r, "cart_discount_title", cd) : ""),
                "options", options(p), "similar_products", similar, "related_products", related,
                "product_review", o("avarage_score", avg, "avarage_score_label", t(r, "review_average", avg), "comments", comments,
                        "comments_count", comments.size(), "comments_label", t(r, "review_count", comments.size()), "label", t(r, "review_label"),
                        "selected_stars", (int) Math.round(avg)),
                "favorites", o("is_my_favorite", c != null && c.favorites.contains(id)),
                "delivery_dates", o("delivery_dates_attributes", o("date_start", LocalDate.now().plusDays(days.get(0).getAsInt()).format(f),
                        "date_end", LocalDate.now().plusDays(days.get(1).getAsInt()).format(f))),
                "return_rules", o("description", t(r, "return_text"), "title", t(r, "return_title")),
                "attributes", List.of(o("attribute_name", t(r, "attr_fabric"), "attribute_values", List.of(o("attribute_value_name", fabric, "description", fabric))),
                        o("attribute_name", t(r, "attr_color"), "attribute_values", List.of(o("attribute_value_name", colorName, "description", colorName)))),
                "model_sizes", o("model_sizes_attributes", model)));
    }

    JsonObject autocomplete(Req r) {
        List<JsonObject> list = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (JsonObject c : categories.values())
            if (seen.add(catName(r, id(c)))) list.add(o("require_login", false, "rest_link", link(r, "product_list:category_id=" + id(c)), "value", catName(r, id(c))));
        for (var b : d.getAsJsonObject("brands").entrySet())
            if (seen.add(b.getValue().getAsString())) list.add(o("require_login", false, "rest_link", link(r, "product_list:brand_id=" + b.getKey()), "value", b.getValue().getAsString()));
        for (JsonObject p : products.values())
            if (seen.add(name(r, p))) list.add(o("require_login", false, "rest_link", link(r, "product_detail:" + pid(p)), "value", name(r, p)));
        for (JsonElement e : d.getAsJsonObject("index").getAsJsonArray("insights")) {
            JsonObject i = e.getAsJsonObject();
            list.add(o("require_login", i.get("require_login").getAsBoolean(), "rest_link", link(r, str(i, "link")), "value", L(i.get("value"), r.s.lang)));
        }
        return ok("insights", list);
    }

    /**
     * Photo search is a customer's feature: without a logged-in (non-guest) customer in the session it answers status 9.
     * Finds the catalogue colour nearest the photo's average colour (or, if it is no image, one picked by its bytes);
     * a photo whose average lies farther than {@value #PHOTO_MATCH_DISTANCE} (RGB distance) from every colour matches nothing.
     */
    JsonObject photoSearch(Req r) {
        if (r.s.customer == null || r.s.customer.guest) return fail(r, 9, "", "err_login_required");
        byte[] data = r.parts.stream().filter(p -> p.data().length > 0).sorted(Comparator.comparing(p -> p.filename() == null))
                .map(Part::data).findFirst().orElse(null);
        if (data == null) return fail(r, 0, "image", "err_no_image");
        List<String> usable = new ArrayList<>();
        for (String c : d.getAsJsonObject("colors").keySet())
            if (products.values().stream().anyMatch(p -> p.get("color").getAsString().equals(c) && stock(p) > 0)) usable.add(c);
        String best = usable.get(Math.floorMod(Arrays.hashCode(data), usable.size()));
        try {
            BufferedImage im = ImageIO.read(new ByteArrayInputStream(data));
            if (im != null) {
                long rs = 0, gs = 0, bs = 0, n = 0;
                int sx = Math.max(1, im.getWidth() / 32), sy = Math.max(1, im.getHeight() / 32);
                for (int y = 0; y < im.getHeight(); y += sy) for (int x = 0; x < im.getWidth(); x += sx) {
                    int rgb = im.getRGB(x, y); rs += rgb >> 16 & 255; gs += rgb >> 8 & 255; bs += rgb & 255; n++;
                }
                double bestDist = Double.MAX_VALUE;
                for (String c : usable) {
                    int rgb = Integer.parseInt(str(d.getAsJsonObject("colors").getAsJsonObject(c), "hex").substring(1), 16);
                    double dist = Math.pow((rgb >> 16 & 255) - rs / (double) n, 2) + Math.pow((rgb >> 8 & 255) - gs / (double) n, 2) + Math.pow((rgb & 255) - bs / (double) n, 2);
                    if (dist < bestDist) { bestDist = dist; best = c; }
                }
                if (bestDist > PHOTO_MATCH_DISTANCE * PHOTO_MATCH_DISTANCE) best = null;
            }
        } catch (IOException ignored) { }
        final String col = best;
        String ids = products.values().stream().filter(p -> p.get("color").getAsString().equals(col) && stock(p) > 0)
                .map(p -> String.valueOf(pid(p))).collect(Collectors.joining(","));
        return ok("product_ids", ids, "photo_class", col == null ? "" : col);
    }

    JsonObject combineList(Req r) {
        int page = Math.max(1, intOr(r.p("page_num"), 1)), size = d.get("combines_page_size").getAsInt();
        List<JsonObject> list = combines.values().stream().skip((long) (page - 1) * size).limit(size).map(c -> {
            List<JsonObject> imgs = new ArrayList<>();
            c.getAsJsonArray("slots").forEach(s -> imgs.add(o("url", image(r, products.get(s.getAsJsonArray().get(0).getAsInt()), 1))));
            return o("id", id(c), "images", imgs, "link", link(r, "combine_detail:" + id(c)), "name", L(c.get("name"), r.s.lang));
        }).collect(Collectors.toList());
        return ok("banner", banner(r, d.get("combines_banner").getAsInt()), "combines", list, "customer_id", customerId(r), "title", t(r, "combines_title"));
    }

    JsonObject combineDetail(Req r, String seg) {
        Matcher m = Pattern.compile("(\\d+)").matcher(seg);
        Integer id = intOr(r.p("combine_id"), m.find() ? Integer.valueOf(m.group(1)) : null);
        JsonObject c = id == null ? null : combines.get(id);
        if (c == null) return with(fail(r, 0, "combine_id", "err_not_found"), "customer_id", customerId(r));
        List<JsonObject> slots = new ArrayList<>();
        for (JsonElement s : c.getAsJsonArray("slots")) {
            List<JsonObject> ps = new ArrayList<>();
            s.getAsJsonArray().forEach(x -> ps.add(combineProduct(r, products.get(x.getAsInt()))));
            slots.add(o("products", ps));
        }
        return ok("combine", o("combines", slots, "description", L(c.get("desc"), r.s.lang), "image", banner(r, c.get("banner").getAsInt()).get("image"),
                "title", L(c.get("name"), r.s.lang)), "customer_id", customerId(r));
    }

    JsonObject combineProduct(Req r, JsonObject p) {
        JsonObject opts = options(p);
        int stock = stock(p);
        return o("brand_id", brand(p), "default_category_id", cat(p), "discount_percent", discountPct(p), "discount_price_float", conv(r, cartPrice(p)),
                "ga_cart_discount", cartDisc(p), "image", image(r, p, 1), "instock", stock > 0, "link", link(r, "product_detail:" + pid(p)),
                "manufacturer_id", brand(p), "name", name(r, p), "options", opts != null ? opts : o("option_values", List.of(), "product_option_id", -1),
                "price", money(r, num(p, "price")), "price_float", conv(r, num(p, "price")), "price_market", market(r, p),
                "product_id", pid(p), "quantity", stock, "quantity_limit", o("max", Math.min(5, stock), "min", 1),
                "variety_id", String.valueOf(p.get("variety").getAsInt()), "variety_name", L(color(p).get("name"), r.s.lang),
                "variety_name_tr", L(color(p).get("name"), "tr"));
    }

    JsonObject favorite(Req r, boolean add) {
        Customer c = r.s.customer;
        if (c == null || c.guest) return fail(r, 9, "product_id", "err_login_required");
        Integer id = intOr(r.p("product_id"), null);
        if (id == null || !products.containsKey(id)) return fail(r, 0, "product_id", "err_not_found");
        if (add) c.favorites.add(id); else c.favorites.remove(id);
        return ok();
    }

    // ------------------------------------------------------------------ cart

    JsonObject cart(Req r) {
        if (r.method.equals("POST") && r.p("product_id") != null) {
            JsonObject err = addToCart(r);
            if (err != null) return withAll(err, cartBody(r));
        }
        return withAll(ok(), cartBody(r));
    }

    JsonObject addToCart(Req r) {
        Integer id = intOr(r.p("product_id"), null);
        JsonObject p = id == null ? null : products.get(id);
        if (p == null) return fail(r, 0, "product_id", "err_not_found");
        int qty = Math.max(1, intOr(r.p("quantity"), 1)), pov = 0, stock;
        if (sized(p)) {
            Integer want = intOr(r.p("product_option_value_id"), null);
            String size = null;
            for (String s : p.getAsJsonObject("sizes").keySet()) if (want != null && pov(p, s) == want) size = s;
            if (size == null) return fail(r, 0, "product_option_value_id", "err_option_required");
            pov = want;
            stock = p.getAsJsonObject("sizes").get(size).getAsInt();
        } else stock = p.get("stock").getAsInt();
        final int fp = pov;
        Line line = r.s.cart.stream().filter(l -> l.pid == id && l.pov == fp).findFirst().orElse(null);
        if ((line == null ? 0 : line.qty) + qty > stock) return fail(r, 0, "quantity", "err_out_of_stock");
        if (line == null) { line = new Line(); line.pid = id; line.pov = pov; }
        r.s.cart.remove(line);
        r.s.cart.add(0, line); // the cart lists the line added last first
        line.qty += qty;
        return null;
    }

    JsonObject cartBody(Req r) {
        List<JsonObject> lines = new ArrayList<>();
        double total = 0;
        int count = 0;
        JsonObject so = d.getAsJsonObject("size_option");
        for (Line l : r.s.cart) {
            JsonObject p = products.get(l.pid);
            total += cartPrice(p) * l.qty;
            count += l.qty;
            int cd = cartDisc(p);
            JsonObject opts;
            if (sized(p)) {
                String size = p.getAsJsonObject("sizes").keySet().stream().filter(s -> pov(p, s) == l.pov).findFirst().orElse("");
                opts = o("option_id", so.get("option_id").getAsInt(), "option_name", L(so.get("name"), r.s.lang),
                        "option_values", List.of(o("image", "", "option_value_id", optionValueId(size), "option_value_name", size, "price", "0.00",
                                "price_prefix", "+", "product_option_value_id", l.pov, "quantity", p.getAsJsonObject("sizes").get(size).getAsInt(),
                                "subtract", 1, "weight", 0, "weight_prefix", "+")),
                        "product_option_id", optId(p), "required", 1, "sort_order", 1, "type", "select");
            } else opts = o("option_id", 0, "option_values", List.of(), "product_option_id", -1, "required", 0, "sort_order", 0, "type", "");
            lines.add(o("brand_id", brand(p), "cart_discount", o("discount_percent", cd, "discount_price", cd > 0 ? money(r, cartPrice(p)) : "",
                            "discount_price_float", cd > 0 ? conv(r, cartPrice(p)) : 0, "title", cd > 0 ? t(r, "cart_discount_title", cd) : ""),
                    "cart_key", l.pid + ":" + l.pov, "default_category_id", cat(p), "discount", discountPct(p), "ga_cart_discount", cd,
                    "image", image(r, p, 1), "instock", stock(p) > 0, "link", link(r, "product_detail:" + l.pid), "manufacturer_id", brand(p),
                    "name", name(r, p), "options", opts, "price", money(r, num(p, "price")), "price_float", conv(r, num(p, "price")),
                    "product_id", l.pid, "quantity_in_cart", l.qty, "variety_id", p.get("variety").getAsInt(),
                    "variety_name", L(color(p).get("name"), r.s.lang), "variety_name_tr", L(color(p).get("name"), "tr")));
        }
        return o("cart_total", money(r, total), "cart_total_float", conv(r, total), "customer_id", customerId(r),
                "link", link(r, "webview:cart"), "products", lines, "total_quantity_in_cart", count);
    }

    // ------------------------------------------------------------------ customers

    /** Lower-cased e-mail, or the last 10 digits of a phone number; null when it is neither. */
    static String norm(String s) {
        if (blank(s)) return null;
        s = s.trim();
        if (s.contains("@")) return s.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? s.toLowerCase(Locale.ROOT) : null;
        String digits = s.replaceAll("[\\s()+\\-]", "");
        if (!digits.matches("\\d{10,13}")) return null;
        return digits.substring(digits.length() - 10);
    }

    Customer find(String n) {
        for (Customer c : customers.values())
            if (!c.guest && (n.equals(c.email.toLowerCase(Locale.ROOT)) || (!c.phone.isEmpty() && n.equals(norm(c.phone))))) return c;
        return null;
    }

    /** Tests that the field is present and an e-mail or phone; returns the error or null. */
    JsonObject checkEop(Req r, String field) {
        String v = r.p(field);
        if (blank(v)) return fail(r, 0, field, "err_missing", field);
        return norm(v) == null ? fail(r, 0, field, "err_email_or_phone") : null;
    }

    boolean rcMissing(Req r, String endpoint) {
        for (JsonElement e : d.getAsJsonArray("rc_token_required")) if (e.getAsString().equals(endpoint) && blank(r.p("rc_token"))) return true;
        return false;
    }

    JsonObject loginOk(Customer c) {
        String cskx = Integer.toHexString(Objects.hash(c.id, c.email, c.phone));
        return ok("customer_id", c.id, "customer_info", o("firstname", c.first, "id", c.id, "lastname", c.last,
                "third_id", c.fb != null ? "fb-" + c.id : "SFM" + c.id, "email", c.email.isEmpty() ? null : c.email, "cskx", cskx));
    }

    JsonObject login(Req r) {
        if (rcMissing(r, "login")) return with(fail(r, 0, "rc_token", "err_rc_token"), "customer_id", 0);
        JsonObject err = checkEop(r, "emailOrPhone");
        if (err != null) return with(err, "customer_id", 0);
        Customer c = find(norm(r.p("emailOrPhone")));
        if (c == null) return with(fail(r, 0, "emailOrPhone", "err_not_registered", r.p("emailOrPhone").trim()), "customer_id", 0);
        if (c.password.isEmpty() || !c.password.equals(r.p("password"))) return with(fail(r, 0, "password", "err_wrong_password"), "customer_id", 0);
        r.s.customer = c;
        return loginOk(c);
    }

    JsonObject facebookLogin(Req r) {
        String token = r.p("access_token");
        if (blank(token)) return with(fail(r, 0, "access_token", "err_missing", "access_token"), "customer_id", 0);
        for (Customer c : customers.values()) if (token.equals(c.fb)) { r.s.customer = c; return loginOk(c); }
        return with(fail(r, 0, "access_token", "err_facebook"), "customer_id", 0);
    }

    JsonObject isRegistered(Req r) {
        JsonObject err = checkEop(r, "emailOrPhone");
        if (err != null) return with(err, "is_registered", false);
        return ok("is_registered", find(norm(r.p("emailOrPhone"))) != null);
    }

    JsonObject register(Req r) {
        if (rcMissing(r, "register")) return with(fail(r, 0, "rc_token", "err_rc_token"), "customer_id", 0);
        for (String f : List.of("emailOrPhone", "password", "firstname", "lastname"))
            if (blank(r.p(f))) return with(fail(r, 0, f, "err_missing", f), "customer_id", 0);
        JsonObject err = checkEop(r, "emailOrPhone");
        if (err != null) return with(err, "customer_id", 0);
        String raw = r.p("emailOrPhone").trim(), n = norm(raw);
        if (r.p("password").length() < 6) return with(fail(r, 0, "password", "err_password_short"), "customer_id", 0);
        if (intOr(r.p("cb_confirmed"), 0) != 1) return with(fail(r, 0, "cb_confirmed", "err_terms"), "customer_id", 0);
        if (find(n) != null) return with(fail(r, 0, "emailOrPhone", "err_already_registered", raw), "customer_id", 0);
        if (d.get("register_requires_two_factor").getAsBoolean() && !r.s.verified.contains(n))
            return with(fail(r, 0, "emailOrPhone", "err_two_factor_required", raw), "customer_id", 0);
        Customer c = new Customer();
        c.id = nextCustomerId++;
        if (n.contains("@")) c.email = n; else c.phone = n;
        c.password = r.p("password"); c.first = r.p("firstname").trim(); c.last = r.p("lastname").trim();
        customers.put(c.id, c);
        r.s.customer = c;
        return ok("customer_id", c.id);
    }

    JsonObject guestRegister(Req r) {
        if (rcMissing(r, "guest_register")) return with(fail(r, 0, "rc_token", "err_rc_token"), "customer_id", 0);
        Customer c = new Customer();
        c.id = nextCustomerId++; c.guest = true; c.first = t(r, "guest_name");
        customers.put(c.id, c);
        r.s.customer = c;
        return ok("customer_id", c.id);
    }

    JsonObject getTwoFactor(Req r) {
        JsonObject err = checkEop(r, "emailOrPhone");
        if (err != null) return with(err, "ref", "");
        String n = norm(r.p("emailOrPhone"));
        if (find(n) != null) return with(fail(r, 0, "emailOrPhone", "err_already_registered", r.p("emailOrPhone").trim()), "ref", "");
        r.s.codeSent.add(n);
        r.s.verified.remove(n);
        return ok("ref", "REF" + (nextRef++));
    }

    JsonObject checkTwoFactor(Req r) {
        String n = norm(r.p("emailOrPhone"));
        if (n != null && r.s.codeSent.contains(n) && str(d, "two_factor_code").equals(Objects.toString(r.p("code"), "").trim())) {
            r.s.verified.add(n);
            return ok("two_factor_result", true);
        }
        return with(fail(r, 0, "code", "err_two_factor_wrong"), "two_factor_result", false);
    }

    JsonObject forgotPassword(Req r) {
        JsonObject err = checkEop(r, "forgot_email");
        if (err != null) return err;
        String raw = r.p("forgot_email").trim();
        if (find(norm(raw)) == null) return fail(r, 0, "forgot_email", "err_not_registered", raw);
        resets.add(raw);
        return with(ok(), "success", List.of(o("success_code", "reset_sent", "success_message", t(r, "msg_reset_sent", raw))));
    }

    // ------------------------------------------------------------------ collector, images, pages

    JsonObject collect(Req r) {
        Map<String, List<String>> copy = new LinkedHashMap<>();
        r.params.forEach((k, v) -> copy.put(k, List.copyOf(v)));
        events.add(new CollectedEvent(r.s.id, r.p("type"), Collections.unmodifiableMap(copy)));
        return blank(r.p("type")) ? fail(r, 0, "type", "err_missing", "type") : ok();
    }

    /** A solid PNG: product images in the product's colour, other images in a colour derived from the name. */
    Out image(Req r) {
        String name = r.path.substring(5).replaceAll("\\.\\w+$", "");
        int w = Math.min(800, Math.max(1, intOr(r.p("w"), 60))), h = Math.min(800, Math.max(1, intOr(r.p("h"), 90)));
        Matcher m = Pattern.compile("^p(\\d+)-").matcher(name);
        int rgb = 0xC8C8C8 ^ (name.hashCode() & 0x3F3F3F);
        if (m.find() && products.containsKey(Integer.valueOf(m.group(1))))
            rgb = Integer.parseInt(str(color(products.get(Integer.valueOf(m.group(1)))), "hex").substring(1), 16);
        BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) im.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(im, "png", out); } catch (IOException e) { throw new IllegalStateException(e); }
        return new Out(200, "image/png", out.toByteArray());
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    String tl(Req r, String key) { return L(d.getAsJsonObject("translations").get(key), r.s.lang); }

    Out html(Req r, String title, String body) {
        String page = "<!DOCTYPE html><html lang=\"" + r.s.lang + "\"" + ("ar".equals(r.s.lang) ? " dir=\"rtl\"" : "")
                + "><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title)
                + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
        return new Out(200, HTML, page.getBytes(StandardCharsets.UTF_8));
    }

    /** Web-view pages computed from the session: cart, checkout, account (orders) and info pages. */
    Out page(Req r) {
        String p = r.path;
        Customer c = r.s.customer;
        switch (p) {
            case "/cart": {
                JsonObject cart = cartBody(r);
                if (cart.get("total_quantity_in_cart").getAsInt() == 0) return html(r, t(r, "cart_title"), "<p>" + esc(tl(r, "common_cart_count_none_text")) + "</p>");
                StringBuilder b = new StringBuilder("<table>");
                for (JsonElement e : cart.getAsJsonArray("products")) {
                    JsonObject l = e.getAsJsonObject();
                    JsonArray ov = l.getAsJsonObject("options").getAsJsonArray("option_values");
                    b.append("<tr class=\"line\" data-product-id=\"").append(l.get("product_id").getAsInt()).append("\"><td>").append(esc(str(l, "name")))
                            .append("</td><td>").append(ov.isEmpty() ? "" : esc(str(ov.get(0).getAsJsonObject(), "option_value_name")))
                            .append("</td><td>x").append(l.get("quantity_in_cart").getAsLong()).append("</td><td>").append(esc(str(l, "price"))).append("</td></tr>");
                }
                b.append("</table><p class=\"total\">").append(esc(t(r, "cart_total"))).append(": ").append(esc(str(cart, "cart_total")))
                        .append("</p><p><a href=\"").append(r.root()).append("checkout\">").append(esc(t(r, "checkout"))).append("</a></p>");
                return html(r, t(r, "cart_title"), b.toString());
            }
            case "/checkout": {
                if (c == null) return html(r, t(r, "checkout"), "<p>" + esc(t(r, "login")) + "</p>");
                if (r.s.cart.isEmpty()) return html(r, t(r, "checkout"), "<p>" + esc(tl(r, "common_cart_count_none_text")) + "</p>");
                double total = r.s.cart.stream().mapToDouble(l -> cartPrice(products.get(l.pid)) * l.qty).sum();
                return html(r, t(r, "checkout"), "<p>" + esc(c.first + " " + c.last) + "</p><p class=\"total\">" + esc(t(r, "cart_total")) + ": "
                        + esc(money(r, total)) + "</p>");
            }
            case "/account":
            case "/account/orders": {
                if (c == null) return html(r, t(r, "account_title"), "<p>" + esc(t(r, "login")) + "</p>");
                StringBuilder b = new StringBuilder("<p class=\"customer\" data-customer-id=\"" + c.id + "\">" + esc(c.first + " " + c.last)
                        + (c.email.isEmpty() ? "" : " &lt;" + esc(c.email) + "&gt;") + "</p><h2>" + esc(t(r, "orders")) + "</h2>");
                b.append("<p>").append(esc(t(r, "no_orders"))).append("</p>");
                return html(r, p.endsWith("orders") ? t(r, "orders") : t(r, "account_title"), b.toString());
            }
            default:
        }
        if (p.startsWith("/page/") && d.getAsJsonObject("pages").has(p.substring(6))) {
            JsonObject pg = d.getAsJsonObject("pages").getAsJsonObject(p.substring(6));
            return html(r, L(pg.get("title"), r.s.lang), "<p>" + esc(L(pg.get("body"), r.s.lang)) + "</p>");
        }
        Out nf = html(r, t(r, "err_not_found"), "");
        return new Out(404, HTML, nf.body());
    }
}
