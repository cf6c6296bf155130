/*
 * Stand-in for the SDK's server (sign-in, real-name, play-time, billing, report level, DMP secret):
 * one small HTTP server on this machine, on the port of SERVER_DOMAIN in the SDK's settings file.
 * Accounts are kept in memory and each answer is computed from the request. What a run may vary
 * is in the public setting fields; billing answers unpaid unless a test's own call sets paid.
 */
package com.selvora.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class SdkServerStub {
    public static final int PORT = 18080;
    private static SdkServerStub instance;

    /** Settings: notice image (null: no notice), check_verified for unverified accounts, loginLimitTime, the extra object. */
    public String noticeImg;
    public int checkVerified, loginLimitTime = 1;
    public Map<String, Object> extra = new HashMap<>();
    /** Report level settings; totalPaid is summed from the paid orders. */
    public int activateLevel = 1, registerLevel = 1, delay, limitMoney;
    public boolean uploadPayData = true, paid;
    public String dmpSignKey = "YOUR_DMP_SIGN_KEY", customerContact = "QQ 800000";

    public final Map<String, Account> accounts = new HashMap<>();
    public final List<Map<String, String>> roles = new ArrayList<>(), orders = new ArrayList<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Random random = new Random();
    private final Gson gson = new Gson();

    public static class Account {
        public String pwd, birthday, phone, code;
        public int id;
        public boolean verified;
    }

    /** Starts the server once, or hands back the running one with its state and settings cleared. */
    public static synchronized SdkServerStub start() throws IOException {
        if (instance == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            SdkServerStub stub = new SdkServerStub();
            server.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                Map<String, String> params = new HashMap<>();
                for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                    String[] kv = pair.split("=", 2);
                    params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
                Object answer;
                synchronized (SdkServerStub.class) {
                    answer = instance.answer(path.substring(path.lastIndexOf('/') + 1), params);
                }
                byte[] body = stub.gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
            instance = stub;
        } else {
            instance = new SdkServerStub();
        }
        return instance;
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> ret(boolean ok, String msg) {
        return map("ret", ok ? 1 : 0, "msg", msg);
    }

    static String md5(String s) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
    }

    public Account create(String uname, String pwd) {
        Account account = new Account();
        account.pwd = pwd;
        account.id = 10000 + accounts.size() + 1;
        accounts.put(uname, account);
        return account;
    }

    Object answer(String flag, Map<String, String> p) {
        String uname = p.getOrDefault("uname", "");
        Account account = accounts.get(uname);
        switch (flag) {
            case "notice":
                return map("show", noticeImg == null ? 0 : 1, "img", noticeImg);
            case "guest":
                String guest = "yj" + (100000 + random.nextInt(900000)), pwd = String.valueOf(100000 + random.nextInt(900000));
                create(guest, pwd);
                return map("uname", guest, "pwd", pwd);
            case "register":
                if (account != null || uname.isEmpty() || p.getOrDefault("pwd", "").length() < 6) {
                    return ret(false, account != null ? "账号已存在" : "账号不能为空，密码至少6位");
                }
                create(uname, p.get("pwd"));
                return ret(true, "注册成功");
            case "login":
                if (account == null || !account.pwd.equals(p.get("pwd"))) {
                    return ret(false, "账号或密码错误");
                }
                String session = UUID.randomUUID().toString();
                sessions.put(session, uname);
                Map<String, Object> login = ret(true, "登录成功");
                login.putAll(map("uname", uname, "sessionid", session, "check_verified", account.verified ? 0 : checkVerified,
                        "bind_phone", account.phone == null ? 0 : 1, "extra", extra));
                return login;
            case "token":
                Map<?, ?> data = gson.fromJson(p.get("data"), Map.class);
                String owner = sessions.get(String.valueOf(data.get("sessionid")));
                if (owner == null || !owner.equals(data.get("uname"))) {
                    return ret(false, "登录已失效");
                }
                return map("userID", accounts.get(owner).id, "username", owner, "token", UUID.randomUUID().toString());
            case "realname_state":
                if (account == null) {
                    return ret(false, "账号不存在");
                }
                return map("data", map("isVerified", account.verified ? 1 : 0, "loginLimitTime", loginLimitTime, "brithday", account.birthday));
            case "realname_verify":
                String idCard = p.getOrDefault("id_card", "");
                if (account == null || p.getOrDefault("real_name", "").isEmpty() || !idCard.matches("\\d{17}[\\dXx]")) {
                    return ret(false, "身份证号码不正确");
                }
                account.verified = true;
                account.birthday = idCard.substring(6, 14);
                return ret(true, "实名认证成功");
            case "playtime":
                LocalDate birthday = LocalDate.parse(p.get("birthday"), DateTimeFormatter.BASIC_ISO_DATE);
                boolean adult = !birthday.plusYears(18).isAfter(LocalDate.now());
                return ret(adult, adult ? "" : "未成年人游戏时间已达上限");
            case "customer":
                return ret(true, customerContact);
            case "logout":
                sessions.values().remove(uname);
                return ret(true, "");
            case "phone_code":
                if (account == null || !p.getOrDefault("phone", "").matches("1\\d{10}")) {
                    return ret(false, "手机号码不正确");
                }
                account.code = p.get("phone") + ":" + (100000 + random.nextInt(900000));
                return ret(true, "验证码已发送：" + account.code.substring(12));
            case "bind_phone":
                if (account == null || account.code == null || !account.code.equals(p.get("phone") + ":" + p.get("code"))) {
                    return ret(false, "验证码错误");
                }
                account.phone = p.get("phone");
                return ret(true, "绑定成功");
            case "role":
                roles.add(p);
                return ret(account != null, account != null ? "ok" : "账号未登录");
            case "pay":
                p.put("paid", String.valueOf(paid));
                orders.add(p);
                return map("ret", paid ? -153 : -154, "msg", paid ? "支付成功" : "未支付");
            case "reportLevel":
                int totalPaid = 0;
                for (Map<String, String> order : orders) {
                    if (order.get("uname").equals(uname) && order.get("paid").equals("true")) {
                        totalPaid += Integer.parseInt(order.get("price"));
                    }
                }
                return map("code", 0, "data", map("activateLevel", activateLevel, "registerLevel", registerLevel, "delay", delay,
                        "isUploadPayData", uploadPayData, "totalPaid", totalPaid, "limitMoney", limitMoney));
            case "getDmpSecret":
                try {
                    if (!md5(dmpSignKey + p.get("time")).equals(p.get("sign"))) {
                        return map("code", 0, "msg", "sign error");
                    }
                    return map("code", 1, "data", map("actionSetID", "AS" + p.get("app_id"), "appSecret", md5(p.get("app_id") + p.get("agent_id"))));
                } catch (Exception e) {
                    return map("code", 0, "msg", e.toString());
                }
            default:
                return null;
        }
    }
}
