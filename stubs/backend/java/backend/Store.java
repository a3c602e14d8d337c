// Replaces the app's HTTP backend (a stand-in for tests and the start run): the data files and the
// state kept while the server runs (users, tokens, SMS codes, my services, favourites, comments).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Loads five JSON data files from dir when constructed, throwing UncheckedIOException when one
 * cannot be read, and keeps all runtime state in in-memory maps and lists that last only while the
 * process runs. Every user, whether seeded from members.json or made by createUser, gets an inbox
 * copied from messages "0". Access tokens map to user ids, user resolves them from the request,
 * and auth wraps handlers with that lookup. The static helpers read Gson values leniently, build
 * objects, page lists and draw PNGs.
 */
final class Store {
    static final String NO_LOGIN = "401";
    final Path dir;
    final JsonObject app;
    final JsonObject home;
    final JsonObject news;
    final JsonObject here;
    final JsonObject members;

    final List<JsonObject> users = new ArrayList<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, JsonObject> socials = new HashMap<>();
    final Map<String, List<String>> myServices = new HashMap<>();
    final Map<String, List<String>> history = new HashMap<>();
    final Map<String, List<JsonObject>> comments = new HashMap<>();
    final Map<String, List<JsonObject>> inbox = new HashMap<>();
    final Set<String> favourites = new HashSet<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    Store(Path dir) {
        this.dir = dir;
        app = read("app.json");
        home = read("home.json");
        news = read("news.json");
        here = read("here.json");
        members = read("members.json");
        for (JsonElement u : arr(members, "users")) {
            JsonObject user = u.getAsJsonObject().deepCopy();
            users.add(user);
            welcome(user);
        }
    }

    private JsonObject read(String name) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("backend data " + dir.toAbsolutePath().resolve(name), e);
        }
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** An object from key, value pairs; values may be JsonElements or anything else (as text). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else {
                o.addProperty((String) kv[i], v == null ? "" : String.valueOf(v));
            }
        }
        return o;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static int num(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** {meta: PageInfo, items}: page n (0-based) of the list, size items per page. */
    static JsonObject page(List<? extends JsonElement> all, int n, int size) {
        size = size <= 0 ? 10 : size;
        n = Math.max(0, n);
        JsonArray items = new JsonArray();
        for (long i = (long) n * size; i < Math.min(all.size(), (long) (n + 1) * size); i++) {
            items.add(all.get((int) i));
        }
        return obj("meta", obj("current_page", n, "page_count", (all.size() + size - 1) / size, "per_page", size,
                "total_count", all.size()), "items", items);
    }

    /** The first object of the list whose key has the value, or null. */
    static JsonObject find(Iterable<? extends JsonElement> list, String key, String value) {
        for (JsonElement e : list) {
            if (s(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject userById(String id) {
        return find(users, "id", id);
    }

    JsonObject userByMobile(String mobile) {
        return find(users, "mobile", mobile);
    }

    /**
     * The logged-in user named by the accessToken header (or field): an access token issued at
     * login, or the id of a user who holds one (some callers of the app send the user id).
     */
    JsonObject user(Req r) {
        List<String> values = new ArrayList<>(r.headers("accessToken"));
        values.add(r.p("accessToken"));
        for (String v : values) {
            String t = v.trim();
            String id = tokens.get(t);
            if (id == null && !t.isEmpty() && tokens.containsValue(t)) {
                id = t;
            }
            if (id != null) {
                return userById(id);
            }
        }
        return null;
    }

    /** The handler run for the logged-in user; without one the answer is code "401". */
    BackendServer.Handler auth(BackendServer.UserHandler h) {
        return r -> {
            JsonObject u = user(r);
            return u == null ? BackendServer.fail(NO_LOGIN, "登录已失效，请重新登录") : h.handle(r, u);
        };
    }

    JsonObject createUser(String mobile, String nickName, String avatar) {
        String id;
        do {
            id = "u" + (2000 + nextId++);
        } while (userById(id) != null);
        JsonObject u = obj("id", id, "mobile", mobile, "password", "", "nickName", nickName, "avatar", avatar,
                "sex", "", "profession", "", "address", "", "email", "", "idCard", "", "realName", "",
                "faceAuthFlag", "0", "passSetFlag", "0", "qqState", "0", "qqName", "", "wechatState", "0", "wechatName", "");
        users.add(u);
        welcome(u);
        return u;
    }

    private void welcome(JsonObject u) {
        List<JsonObject> box = new ArrayList<>();
        for (JsonElement m : arr(members.getAsJsonObject("messages"), "0")) {
            JsonObject msg = m.getAsJsonObject().deepCopy();
            msg.addProperty("dateTime", now());
            box.add(msg);
        }
        inbox.put(s(u, "id"), box);
    }

    void message(JsonObject u, String title, String content) {
        inbox.get(s(u, "id")).add(0, obj("title", title, "content", content, "dateTime", now(), "pageRouter", "", "pageParams", ""));
    }

    /** Issues a new token pair for the user: the RefreshTokenBean {accessToken, refreshToken}. */
    JsonObject login(JsonObject u) {
        String access = hex(16);
        tokens.put(access, s(u, "id"));
        return obj("accessToken", access, "refreshToken", hex(16));
    }

    String issueCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        lastCodes.put(mobile, code);
        // No text message is sent: the code is only printed to standard output, and lastCodes
        // keeps it after useCode removes it from codes.
        System.out.println("[backend] SMS code for " + mobile + ": " + code);
        return code;
    }

    /** Checks and uses up the SMS code of the mobile; null when right, else the message. */
    String useCode(String mobile, String code) {
        String issued = codes.get(mobile);
        if (issued == null) {
            return "请先获取验证码";
        }
        if (!issued.equals(code)) {
            return "验证码错误";
        }
        codes.remove(mobile);
        return null;
    }

    JsonObject identity(String idCard) {
        return find(arr(members, "identities"), "idCard", idCard.toUpperCase());
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return String.format("%0" + bytes * 2 + "x", new BigInteger(1, b));
    }

    static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A w x h PNG: a colour taken from the seed, with a lighter square in the middle. */
    static byte[] png(String seed, int w, int h) {
        int c = seed.hashCode();
        int r = 60 + (c & 0x7f);
        int g = 60 + ((c >> 8) & 0x7f);
        int b = 60 + ((c >> 16) & 0x7f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        int side = Math.min(w, h) / 3;
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                boolean in = Math.abs(x - w / 2) < side / 2 && Math.abs(y - h / 2) < side / 2;
                raw.write(in ? 255 - (255 - r) / 3 : r);
                raw.write(in ? 255 - (255 - g) / 3 : g);
                raw.write(in ? 255 - (255 - b) / 3 : b);
            }
        }
        try {
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                d.write(raw.toByteArray());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
