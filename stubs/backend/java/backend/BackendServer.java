// Replaces the app's HTTP backend (a stand-in for tests and the start run): one loopback server
// for both hosts (news CMS "zongrukou/..." and gateway "general-entrance/..."), answering from the
// data files in stubs/backend/data (system property backend.data) and from what the app sends.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** Answers a request: a JsonElement (sent as JSON), a Raw body, or null for HTTP 404. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A handler for the logged-in user only (see Store.auth). */
    interface UserHandler {
        Object handle(Req r, JsonObject user) throws Exception;
    }

    static final class Raw {
        final int status;
        final byte[] body;
        final String type;

        Raw(int status, byte[] body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    private static final String TEXT = "text/plain; charset=utf-8";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Handler> exact = new HashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend");
        t.setDaemon(true);
        return t;
    });
    private final HttpServer http;
    private final String base;
    private final Store store;

    private BackendServer(int port) throws IOException {
        store = new Store(Paths.get(System.getProperty("backend.data", "stubs/backend/data")));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        new Members(store).register(this);
        new Content(store).register(this);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The base URL of both hosts, ending in "/". */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code issued for the mobile (even once used), or null. */
    public String smsCode(String mobile) {
        synchronized (store) {
            return store.lastCodes.get(mobile == null ? "" : mobile.replaceAll("[\\s-]", ""));
        }
    }

    /** Sets the app version record the version check answers with (newer or not, forced or not). */
    public void setAppVersion(String version, boolean force) {
        synchronized (store) {
            JsonObject v = store.app.getAsJsonObject("version");
            v.addProperty("version", version);
            v.addProperty("force_up", force ? "1" : "0");
        }
    }

    /** Sets the welcome ad's duration in seconds. */
    public void setWelcomeDuration(String seconds) {
        synchronized (store) {
            store.app.getAsJsonObject("welcome").addProperty("duration", seconds);
        }
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend serving at " + server.baseUrl());
    }

    void on(String path, Handler h) {
        exact.put(path, h);
    }

    void onPrefix(String prefix, Handler h) {
        prefixes.put(prefix, h);
    }

    static JsonObject ok(Object data, String msg) {
        JsonObject o = fail("200", msg);
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : new JsonPrimitive(String.valueOf(data)));
        }
        return o;
    }

    static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private void serve(HttpExchange ex) throws IOException {
        Raw out;
        try {
            Req r = new Req(ex);
            Object o;
            synchronized (store) {
                o = route(r);
            }
            out = o == null ? new Raw(404, "not found".getBytes(StandardCharsets.UTF_8), TEXT) : o instanceof Raw ? (Raw) o
                    : new Raw(200, GSON.toJson(fix((JsonElement) o)).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            out = new Raw(500, ("server error: " + e).getBytes(StandardCharsets.UTF_8), TEXT);
        }
        ex.getResponseHeaders().set("Content-Type", out.type);
        ex.sendResponseHeaders(out.status, out.body.length == 0 ? -1 : out.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out.body);
        }
        ex.close();
    }

    private Object route(Req r) throws Exception {
        Handler h = exact.get(r.path);
        if (h != null) {
            return h.handle(r);
        }
        for (Map.Entry<String, Handler> e : prefixes.entrySet()) {
            if (r.path.startsWith(e.getKey()) && r.path.length() > e.getKey().length()) {
                r.rest = r.path.substring(e.getKey().length());
                return e.getValue().handle(r);
            }
        }
        return null;
    }

    /**
     * A copy of the answer in which every string "@/x" becomes the absolute URL baseUrl()+"x" and
     * every pageParams object becomes its JSON text (the beans read pageParams as a String).
     */
    private JsonElement fix(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(fix(x));
            }
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = fix(en.getValue());
                o.add(en.getKey(), "pageParams".equals(en.getKey()) && v.isJsonObject() ? new JsonPrimitive(v.toString()) : v);
            }
            return o;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("@/")) {
            return new JsonPrimitive(base + e.getAsString().substring(2));
        }
        return e;
    }
}
