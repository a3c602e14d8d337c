// Replaces the app's HTTP backend (a stand-in for tests and the start run): the member centre
// (SMS codes, register, log in, tokens, profile, passwords, QQ/WeChat, real-name checks, messages).
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.Store.obj;
import static backend.Store.s;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers member-centre routes on the BackendServer and answers them from the shared Store.
 * Codes issued by the send route are used up by Store.useCode in register, SMS login, relate,
 * phone change and password reset. Each successful login, registration or binding gets a fresh
 * token pair from Store.login, and the routes wrapped in Store.auth first resolve the caller from
 * its access token. QQ and WeChat callbacks create a pending account keyed "type:socialId", which
 * relate later binds to the user of a verified mobile.
 */
final class Members {
    /** The envelope code of a refused request (wrong password, bad SMS code, bad input...). */
    static final String REFUSED = "500";
    private static final String M = "general-entrance/member-center/app/";
    private static final String T = "general-entrance/thirdapp-center/app/";
    private static final String BAD_MOBILE = "手机号码格式不正确！";
    private final Store s;

    Members(Store s) {
        this.s = s;
    }

    void register(BackendServer b) {
        b.on(M + "auth/sms/send", this::sendCode);
        b.on(M + "login", this::login);
        b.on(M + "auth/sms/regist", this::register);
        b.on(M + "auth/sms/login", this::smsLogin);
        b.on(M + "auth/sms/relate", this::relate);
        b.on(M + "social/qq/callback", r -> social("1", r.p("openId"), r.p("username"), r.p("avatar")));
        // The WeChat code is not exchanged with WeChat here: the first 16 hex digits of its MD5
        // become the account id, so the same code string always maps to the same social account.
        b.on(M + "social/wechat/callback", r -> social("2", r.p("code").isEmpty() ? ""
                : "wx" + Store.md5(r.p("code").getBytes(StandardCharsets.UTF_8)).substring(0, 16), "", ""));
        b.on(M + "member/img/upload", s.auth(this::upload));
        b.on(M + "member/edit", s.auth(this::edit));
        b.on(M + "member/info", s.auth((r, u) -> {
            JsonObject out = u.deepCopy();
            out.remove("password");
            return ok(out, "成功");
        }));
        b.on(M + "settings/orig/data", r -> ok(s.app.get("settings"), "成功"));
        b.on(M + "member/sms/tel/reset", s.auth(this::changePhone));
        b.on(M + "member/sms/pass/reset", this::resetPassword);
        b.on(M + "member/pass/reset", s.auth(this::changePassword));
        b.on(T + "pubSecurity/certification", s.auth((r, u) -> realName(r, u, false)));
        b.on(T + "pubSecurity/personCertification", s.auth((r, u) -> realName(r, u, true)));
        b.on("general-entrance/content-center/comment/personInformation", this::messages);
    }

    /** The mobile without spaces and dashes, or "" when it is not an 11-digit mobile. */
    static String mobile(String raw) {
        String m = raw.replaceAll("[\\s-]", "");
        return m.matches("1\\d{10}") ? m : "";
    }

    private static JsonObject refuse(String msg) {
        return fail(REFUSED, msg);
    }

    private Object sendCode(Req r) {
        String m = mobile(r.p("mobile"));
        if (m.isEmpty()) {
            return refuse(BAD_MOBILE);
        }
        s.issueCode(m);
        return ok(null, "验证码已发送");
    }

    private Object login(Req r) {
        JsonObject u = s.userByMobile(mobile(r.p("username")));
        String bad = u == null ? "该手机号未注册"
                : !"1".equals(s(u, "passSetFlag")) ? "尚未设置密码，请使用验证码登录"
                : r.p("password").isEmpty() || !s(u, "password").equals(r.p("password")) ? "密码错误" : null;
        return bad != null ? refuse(bad) : ok(s.login(u), "登录成功");
    }

    private Object register(Req r) {
        String m = mobile(r.p("mobile"));
        String bad = m.isEmpty() ? BAD_MOBILE : s.userByMobile(m) != null ? "该手机号已注册，请直接登录" : s.useCode(m, r.p("code"));
        if (bad != null) {
            return refuse(bad);
        }
        JsonObject u = s.createUser(m, "", "");
        s.message(u, "注册成功", "欢迎加入，您的账号 " + m + " 已注册成功。");
        return ok(s.login(u), "注册成功");
    }

    private Object smsLogin(Req r) {
        String m = mobile(r.p("mobile"));
        JsonObject u = s.userByMobile(m);
        String bad = u == null ? "该手机号未注册" : s.useCode(m, r.p("code"));
        return bad != null ? refuse(bad) : ok(s.login(u), "登录成功");
    }

    /** QQ ("1") or WeChat ("2") token exchange: related "1" with tokens once a phone is bound. */
    private Object social(String type, String socialId, String nick, String avatar) {
        if (socialId.isEmpty()) {
            return refuse("授权失败");
        }
        JsonObject acc = s.socials.get(type + ":" + socialId);
        if (acc == null) {
            acc = obj("nick", !nick.isEmpty() ? nick : "1".equals(type) ? "QQ用户" : "微信用户", "avatar", avatar, "userId", "");
            s.socials.put(type + ":" + socialId, acc);
        }
        JsonObject u = s.userById(s(acc, "userId"));
        JsonObject bean = u == null ? obj("accessToken", "", "refreshToken", "") : s.login(u);
        bean.addProperty("related", u == null ? "0" : "1");
        bean.addProperty("socialId", socialId);
        return ok(bean, "授权成功");
    }

    private Object relate(Req r) {
        String type = r.p("socialType");
        JsonObject acc = s.socials.get(type + ":" + r.p("socialId"));
        String m = mobile(r.p("mobile"));
        String bad = acc == null ? "第三方授权已失效，请重新授权" : m.isEmpty() ? BAD_MOBILE : s.useCode(m, r.p("code"));
        if (bad != null) {
            return refuse(bad);
        }
        JsonObject u = s.userByMobile(m);
        u = u != null ? u : s.createUser(m, s(acc, "nick"), s(acc, "avatar"));
        acc.addProperty("userId", s(u, "id"));
        String key = "1".equals(type) ? "qq" : "wechat";
        u.addProperty(key + "State", "1");
        u.addProperty(key + "Name", s(acc, "nick"));
        return ok(s.login(u), "绑定成功");
    }

    /** Stores the multipart "file" and answers its URL, served under files/upload/. */
    private Object upload(Req r, JsonObject u) {
        byte[] file = r.files.isEmpty() ? null : r.files.containsKey("file") ? r.files.get("file") : r.files.values().iterator().next();
        if (file == null || file.length == 0) {
            return refuse("请选择头像");
        }
        String name = s(u, "id") + "-" + (s.uploads.size() + 1) + ".png";
        s.uploads.put(name, file);
        return ok("@/files/upload/" + name, "上传成功");
    }

    /** Sets the fields sent (Retrofit leaves out the null ones). */
    private Object edit(Req r, JsonObject u) {
        String sex = r.params.get("sex");
        String nick = r.params.get("nickName");
        String bad = sex != null && !sex.matches("[01]") ? "性别参数错误"
                : nick != null && (nick.trim().isEmpty() || nick.trim().length() > 20) ? "昵称长度应为1-20个字" : null;
        if (bad != null) {
            return refuse(bad);
        }
        int changed = 0;
        for (String key : new String[]{"nickName", "avatar", "sex", "profession", "address"}) {
            if (r.params.containsKey(key)) {
                u.addProperty(key, r.p(key));
                changed++;
            }
        }
        return changed == 0 ? refuse("没有需要修改的信息") : ok(null, "修改成功");
    }

    private Object changePhone(Req r, JsonObject u) {
        String m = mobile(r.p("mobile"));
        String bad = m.isEmpty() ? "新" + BAD_MOBILE : m.equals(s(u, "mobile")) ? "新手机号不能与原手机号相同"
                : s.userByMobile(m) != null ? "该手机号已被其他账号使用" : s.useCode(m, r.p("code"));
        if (bad != null) {
            return refuse(bad);
        }
        u.addProperty("mobile", m);
        s.message(u, "手机号已更换", "您的账号已绑定新手机号 " + m + "。");
        return ok(null, "手机号更换成功");
    }

    private static String passwordError(String p) {
        return p.length() < 6 || p.length() > 20 ? "密码长度需为6-20位" : null;
    }

    /** Sets the password of the mobile's account, proven by its SMS code (forgot / set password). */
    private Object resetPassword(Req r) {
        String m = mobile(r.p("mobile"));
        JsonObject u = s.userByMobile(m);
        String bad = u == null ? "该手机号未注册" : passwordError(r.p("password"));
        bad = bad != null ? bad : s.useCode(m, r.p("code"));
        if (bad != null) {
            return refuse(bad);
        }
        u.addProperty("password", r.p("password"));
        u.addProperty("passSetFlag", "1");
        return ok(null, "密码设置成功");
    }

    private Object changePassword(Req r, JsonObject u) {
        String old = r.p("oriPassword");
        String neu = r.p("newPassword");
        String bad = !"1".equals(s(u, "passSetFlag")) ? "尚未设置密码" : !s(u, "password").equals(old) ? "原密码错误"
                : neu.equals(old) ? "新旧密码不可一样！" : passwordError(neu);
        if (bad != null) {
            return refuse(bad);
        }
        u.addProperty("password", neu);
        s.message(u, "密码已修改", "您的登录密码已于 " + Store.now() + " 修改。");
        return ok(null, "密码修改成功");
    }

    /** U15 checks name + id number against the stored identities; U16 also needs the face photo. */
    private Object realName(Req r, JsonObject u, boolean face) {
        String idCard = r.p("sfzmhm").toUpperCase();
        JsonObject who = s.identity(idCard);
        String err = who == null || !s(who, "name").equals(r.p("xm")) ? "身份信息错误或不存在"
                : face && r.p("photo").isEmpty() ? "未获取到人脸照片" : null;
        for (JsonObject other : s.users) {
            if (err == null && face && other != u && s(other, "idCard").equalsIgnoreCase(idCard)) {
                err = "该身份已被其他账号认证";
            }
        }
        if (err == null && face) {
            u.addProperty("idCard", idCard);
            u.addProperty("realName", r.p("xm"));
            u.addProperty("faceAuthFlag", "1");
            s.message(u, "实名认证成功", "您已完成实名认证。");
        }
        String code = err == null ? "0" : "1";
        String msg = err == null ? "认证通过" : err;
        return ok(obj("code", code, "err", err, "errorCode", code, "errorInfo", msg, "message", msg,
                "response", obj("code", code, "err", err)), msg);
    }

    /** Type "0" = the user's own messages (login needed), "1" system, "2" push; paged. */
    private Object messages(Req r) {
        List<JsonElement> list = new ArrayList<>();
        if ("0".equals(r.p("type"))) {
            JsonObject u = s.user(r);
            if (u == null) {
                return fail(Store.NO_LOGIN, "请先登录");
            }
            list.addAll(s.inbox.get(s(u, "id")));
        } else {
            Store.arr(s.members.getAsJsonObject("messages"), r.p("type")).forEach(list::add);
        }
        return ok(Store.page(list, Store.num(r.p("pageNumber"), 0), Store.num(r.p("pageSize"), 10)), "成功");
    }
}
