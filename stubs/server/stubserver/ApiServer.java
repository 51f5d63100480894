/*
 * Stub API server: a working replacement, in memory, of the backend the app posts to
 * (StringUtils.jiekouqianzui + "api/<controller>/<action>"). JDK HttpServer on 127.0.0.1, a free
 * port. Form POST in, JSON {"code", "msg", "data"} out: code 0 success, 1 refusal with a Chinese
 * message. Every api request's "token" must be QfpayUtil's signature over all other posted params
 * with the same key, else 签名错误. Seed data (coin types, products, the ad) is read from
 * stubs/server/seed.json (relative to the working directory, the project root); its pictures are
 * placeholder PNGs and the deposit QR a real QR code of the address, both served (Pictures).
 *
 * Passwords (login and payment) arrive RSA-encrypted under the real server's public key, whose
 * private key no one here holds: this server stores them and cannot compare them, so login
 * accepts any non-empty password for a known account.
 *
 * The SMS and e-mail gateways are a plain stand-in: codes are printed and kept (lastCode).
 * Also a plain stand-in for WeChat's sign-in service: /sns/oauth2/access_token.
 * While "down" is set, every request gets HTTP 503 with no JSON.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class ApiServer {

    /** While true, every request gets an HTTP 503 with no JSON. */
    public static volatile boolean down;

    private static final String SIGN_KEY = "YOUR_SIGN_KEY";
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    private static final Gson gson = new Gson();
    private static final SecureRandom random = new SecureRandom();

    private static String base;
    private static long startedAt;
    private static JsonArray coins;
    private static JsonArray products;
    private static JsonObject ad;
    private static final Map<String, String> codes = new HashMap<>();
    private static final List<User> users = new ArrayList<>();
    private static int nextUserId = 10001;
    private static int nextWalletId = 1;

    private static class User {
        int id;
        String phone, mail, pwd, token, openId, paymentPsd;
        Set<String> replacedTokens = new HashSet<>();
        List<Wallet> wallets = new ArrayList<>();
    }

    private static class Wallet {
        int id;
        JsonObject coin;
        BigDecimal capital, freeze = BigDecimal.ZERO;
        String address;
    }

    /** Starts the server once per JVM; sets the properties "jiekouqianzui" and "wxapi" to its address and returns it. */
    public static synchronized String start() {
        if (base != null) {
            return base;
        }
        try {
            JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
            coins = seed.getAsJsonArray("coins");
            products = seed.getAsJsonArray("products");
            ad = seed.getAsJsonObject("ad");
            final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", ApiServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-api");
                t.setDaemon(true);
                return t;
            }));
            // Started from a daemon thread, so the dispatcher thread is a daemon too and never keeps the JVM alive.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            startedAt = System.currentTimeMillis();
            base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        } catch (Exception e) {
            throw new RuntimeException("stub API server failed to start (cwd must be the project root)", e);
        }
        System.setProperty("jiekouqianzui", base);
        System.setProperty("wxapi", base);
        return base;
    }

    /** The last code "sent" to a phone number or mail address, or null. */
    public static synchronized String lastCode(String account) {
        return codes.get(account);
    }

    /** The current user_token of the account with this phone or mail, or null (unknown or logged out). */
    public static synchronized String tokenOf(String account) {
        User u = byAccount(account);
        return u == null ? null : u.token;
    }

    /** The id of the account with this phone or mail, or null. */
    public static synchronized String idOf(String account) {
        User u = byAccount(account);
        return u == null ? null : "" + u.id;
    }

    /** Registers the account when it is new and logs it in; answers what routine/login answers. */
    public static synchronized Map<String, Object> signIn(String account) {
        return signIn(account, "");
    }

    /** The same, registering a new account with this WeChat open_id (as routine/register with open_id does). */
    @SuppressWarnings("unchecked")
    public static synchronized Map<String, Object> signIn(String account, String openId) {
        Map<String, String> p = new HashMap<>();
        p.put("open_id", openId);
        p.put("user_name", account);
        p.put("user_pwd", "encrypted");
        register(p);
        return (Map<String, Object>) login(p).get("data");
    }

    private static void handle(HttpExchange ex) {
        try {
            if (down) {
                send(ex, 503, "text/plain", new byte[0]);
                return;
            }
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = parse(ex.getRequestURI().getRawQuery());
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            p.putAll(parse(new String(body.toByteArray(), StandardCharsets.UTF_8)));
            if (path.startsWith("/pic/")) {
                send(ex, 200, "image/png", Pictures.placeholder(path.substring(5)));
            } else if (path.startsWith("/qr/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", Pictures.qr(path.substring(4, path.length() - 4)));
            } else if (path.equals("/sns/oauth2/access_token")) {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(wxToken(p)).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/")) {
                Map<String, Object> answer;
                synchronized (ApiServer.class) {
                    answer = api(path.substring(5), p);
                }
                send(ex, answer == null ? 404 : 200, "application/json; charset=utf-8",
                        gson.toJson(answer == null ? refuse("接口不存在") : answer).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", new byte[0]);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }

    private static Map<String, String> parse(String s) throws Exception {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return m;
    }

    /** The app's signing rule (QfpayUtil), reimplemented: sorted "k=v&" pairs + "key=" + key, MD5, upper-case hex. */
    private static String sign(Map<String, String> params) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!e.getKey().equals("token")) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        sb.append("key=").append(SIGN_KEY);
        return hex(MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))).toUpperCase();
    }

    private static Map<String, Object> answer(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    private static Map<String, Object> ok(String msg, Object data) {
        return answer(0, msg, data);
    }

    private static Map<String, Object> refuse(String msg) {
        return answer(1, msg, null);
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static String s(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v;
    }

    private static User byAccount(String account) {
        for (User u : users) {
            if (account != null && (account.equals(u.phone) || account.equals(u.mail))) {
                return u;
            }
        }
        return null;
    }

    private static User byOpenId(String openId) {
        for (User u : users) {
            if (openId.equals(u.openId)) {
                return u;
            }
        }
        return null;
    }

    private static User byId(String id) {
        for (User u : users) {
            if (id.equals("" + u.id)) {
                return u;
            }
        }
        return null;
    }

    /** The signed-in user: id and user_token must be that user's current token. */
    private static User auth(Map<String, String> p) {
        User u = byId(s(p, "id"));
        return u != null && u.token != null && u.token.equals(s(p, "user_token")) ? u : null;
    }

    /** The user's wallet with this id, or null. */
    private static Wallet wallet(User u, String walletId) {
        for (Wallet w : u.wallets) {
            if (walletId.equals("" + w.id)) {
                return w;
            }
        }
        return null;
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static String eight(BigDecimal d) {
        return d.setScale(8, RoundingMode.DOWN).toPlainString();
    }

    private static String pic(JsonObject o) {
        return base + "pic/" + o.get("pic").getAsString();
    }

    private static JsonObject coin(int typeId) {
        for (JsonElement c : coins) {
            if (c.getAsJsonObject().get("type_id").getAsInt() == typeId) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    private static Map<String, Object> api(String path, Map<String, String> p) throws Exception {
        if (!sign(p).equals(p.get("token"))) {
            return refuse("签名错误");
        }
        switch (path) {
            case "user/adsense":
                return ok("成功", obj("android", obj("pic", pic(ad), "url", ad.get("url").getAsString())));
            case "routine/message":
                return sendCode(p, true);
            case "routine/email":
                return sendCode(p, false);
            case "routine/checkmsg":
                return checkCode(p) ? ok("验证成功", null) : refuse("验证码错误");
            case "routine/register":
                return register(p);
            case "routine/login":
                return login(p);
            case "routine/autologin": {
                User u = byId(s(p, "id"));
                String t = s(p, "user_token");
                if (u != null && t.equals(u.token)) {
                    return answer(0, "登录成功", null);
                } else if (u != null && u.replacedTokens.contains(t)) {
                    return answer(2, "您的账号已在其他设备登录", null);
                }
                return answer(1, "登录已失效，请重新登录", null);
            }
            case "routine/logout": {
                User u = byId(s(p, "id"));
                if (u == null) {
                    return refuse("用户不存在");
                }
                u.token = null;
                return ok("退出成功", null);
            }
            case "routine/changepassword": {
                User u = byAccount(s(p, "user_name"));
                if (u == null) {
                    return refuse("该账号未注册");
                } else if (s(p, "user_pwd").isEmpty()) {
                    return refuse("密码不能为空");
                }
                u.pwd = s(p, "user_pwd");
                return ok("修改密码成功", null);
            }
            case "Financing/productPage":
                return productPage(p);
        }
        // Everything below needs a signed-in user.
        User u = auth(p);
        if (u == null) {
            if (path.equals("wallet/property") && s(p, "id").isEmpty() && s(p, "user_token").isEmpty()) {
                List<Object> list = new ArrayList<>();
                for (JsonElement c : coins) {
                    JsonObject co = c.getAsJsonObject();
                    list.add(obj("wallet_id", 0, "type_name", co.get("type_name").getAsString(),
                            "pic", pic(co), "capital", eight(BigDecimal.ZERO), "freeze_assets", eight(BigDecimal.ZERO)));
                }
                return ok("成功", list);
            }
            Map<String, Object> r = refuse("登录已失效，请重新登录");
            if (path.equals("wallet/property")) {
                r.put("data", new ArrayList<>());
            } else if (path.equals("wallet/chargemoney")) {
                r.put("data", obj());
            }
            return path.matches("routine/(mybind|binding|setpaymentpsd|checkpaymentpsw)|wallet/(property|totalasset|withdrawlist|withdrawmoney|chargemoney)|user/holdproducts") ? r : null;
        }
        switch (path) {
            case "routine/mybind":
                return ok("成功", obj("phone", u.phone == null ? 0 : 1, "mail", u.mail == null ? 0 : 1,
                        "open_id", u.openId == null ? 0 : 1, "payment_psd", u.paymentPsd == null ? 0 : 1));
            case "routine/binding":
                return binding(u, p);
            case "routine/setpaymentpsd":
                if (s(p, "payment_psd").isEmpty()) {
                    return refuse("交易密码不能为空");
                }
                u.paymentPsd = s(p, "payment_psd");
                return ok("设置成功", null);
            case "routine/checkpaymentpsw":
                return u.paymentPsd != null ? ok("已设置交易密码", null) : refuse("未设置交易密码");
            case "wallet/property": {
                List<Object> list = new ArrayList<>();
                for (Wallet w : u.wallets) {
                    list.add(obj("wallet_id", w.id, "type_name", w.coin.get("type_name").getAsString(),
                            "pic", pic(w.coin), "capital", eight(w.capital), "freeze_assets", eight(w.freeze)));
                }
                return ok("成功", list);
            }
            case "wallet/totalasset": {
                BigDecimal btc = BigDecimal.ZERO, cny = BigDecimal.ZERO;
                for (Wallet w : u.wallets) {
                    BigDecimal all = w.capital.add(w.freeze);
                    btc = btc.add(all.multiply(w.coin.get("price_btc").getAsBigDecimal()));
                    cny = cny.add(all.multiply(w.coin.get("price_cny").getAsBigDecimal()));
                }
                return ok("成功", obj("btc", eight(btc), "ync", cny.setScale(2, RoundingMode.DOWN).toPlainString()));
            }
            case "wallet/withdrawlist": {
                Wallet w = wallet(u, s(p, "wallet_id"));
                if (w == null) {
                    return refuse("钱包不存在");
                }
                return ok("成功", obj("type_name", w.coin.get("type_name").getAsString(), "capital", eight(w.capital),
                        "single_pen_min", w.coin.get("single_pen_min").getAsString(), "describe", w.coin.get("describe").getAsString()));
            }
            case "wallet/withdrawmoney":
                return withdraw(u, p);
            case "wallet/chargemoney": {
                Wallet w = wallet(u, s(p, "wallet_id"));
                for (Wallet x : u.wallets) {
                    if (w == null && s(p, "type_id").equals(x.coin.get("type_id").getAsString())) {
                        w = x;
                    }
                }
                if (w == null) {
                    Map<String, Object> r = refuse("钱包不存在");
                    r.put("data", obj());
                    return r;
                }
                return ok("成功", obj("wallet_address", w.address, "qrcode", base + "qr/" + w.address + ".png",
                        "copywrite", w.coin.get("copywrite").getAsString()));
            }
            case "user/holdproducts":
                // No endpoint buys a product, so a user holds none: pending and returned income are both zero.
                return ok("成功", obj("accumulate", "0.00000000", "returnincome", "0.00000000"));
        }
        return null;
    }

    private static Map<String, Object> sendCode(Map<String, String> p, boolean phone) {
        String account = s(p, "user_name");
        String genre = s(p, "genre");
        String what = phone ? "手机号" : "邮箱";
        if (!(phone ? MOBILE : EMAIL).matcher(account).matches()) {
            return refuse(phone ? "请输入正确的手机号" : "请输入正确的邮箱");
        } else if (genre.equals("register") && byAccount(account) != null) {
            return refuse("该" + what + "已注册");
        } else if (genre.equals("resetpwd") && byAccount(account) == null) {
            return refuse("该" + what + "未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(account, code);
        System.out.println("[stub " + (phone ? "SMS" : "mail") + "] to " + account + ": code " + code);
        return ok("验证码已发送", null);
    }

    private static boolean checkCode(Map<String, String> p) {
        String code = codes.get(s(p, "user_name"));
        return code != null && code.equals(s(p, "verify_code"));
    }

    private static Map<String, Object> register(Map<String, String> p) {
        String account = s(p, "user_name");
        String openId = s(p, "open_id");
        boolean phone = MOBILE.matcher(account).matches();
        if (!phone && !EMAIL.matcher(account).matches()) {
            return refuse("账号格式不正确");
        } else if (byAccount(account) != null) {
            return refuse("该账号已注册");
        } else if (s(p, "user_pwd").isEmpty()) {
            return refuse("密码不能为空");
        } else if (!openId.isEmpty() && byOpenId(openId) != null) {
            return refuse("该微信已绑定其他账号");
        }
        User u = new User();
        u.id = nextUserId++;
        if (phone) {
            u.phone = account;
        } else {
            u.mail = account;
        }
        u.pwd = s(p, "user_pwd");
        u.openId = openId.isEmpty() ? null : openId;
        for (JsonElement c : coins) {
            Wallet w = new Wallet();
            w.id = nextWalletId++;
            w.coin = c.getAsJsonObject();
            w.capital = w.coin.get("start_balance").getAsBigDecimal();
            w.address = address(w.coin.get("type_name").getAsString(), u.id);
            u.wallets.add(w);
        }
        users.add(u);
        return ok("注册成功", null);
    }

    private static String address(String typeName, int userId) {
        try {
            String hex = hex(MessageDigest.getInstance("SHA-256").digest((typeName + ":" + userId).getBytes(StandardCharsets.UTF_8)));
            return (typeName.equals("BTC") ? "1" : "0x") + hex.substring(0, typeName.equals("BTC") ? 33 : 40);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Map<String, Object> login(Map<String, String> p) {
        String account = s(p, "user_name");
        User u = byAccount(account);
        if (u == null) {
            return refuse("该账号未注册");
        } else if (s(p, "user_pwd").isEmpty()) {
            return refuse("密码不能为空");
        }
        // The password cannot be compared (see the top comment): any password is accepted.
        if (u.token != null) {
            u.replacedTokens.add(u.token);
        }
        byte[] t = new byte[16];
        random.nextBytes(t);
        u.token = hex(t);
        return ok("登录成功", obj("id", u.id, "mail", u.mail == null ? "" : u.mail, "phone", u.phone == null ? "" : u.phone,
                "user_token", u.token, "payment_psd", u.paymentPsd == null ? "0" : "1", "login_type", account.equals(u.phone) ? "1" : "2"));
    }

    private static Map<String, Object> binding(User u, Map<String, String> p) {
        String type = s(p, "type");
        String account = s(p, "user_name");
        if (!checkCode(p)) {
            return refuse("验证码错误");
        }
        if (type.equals("1") || type.equals("2")) {
            if (!(type.equals("1") ? MOBILE : EMAIL).matcher(account).matches()) {
                return refuse(type.equals("1") ? "请输入正确的手机号" : "请输入正确的邮箱");
            }
            User other = byAccount(account);
            if (other != null && other != u) {
                return refuse("该账号已被其他用户绑定");
            }
            if (type.equals("1")) {
                u.phone = account;
            } else {
                u.mail = account;
            }
            return ok("绑定成功", null);
        } else if (type.equals("3")) {
            String openId = s(p, "open_id");
            if (openId.isEmpty()) {
                return refuse("微信授权失败");
            }
            User other = byOpenId(openId);
            if (other != null && other != u) {
                return refuse("该微信已绑定其他账号");
            }
            u.openId = openId;
            return ok("绑定成功", null);
        }
        return refuse("绑定类型错误");
    }

    private static Map<String, Object> withdraw(User u, Map<String, String> p) {
        Wallet w = wallet(u, s(p, "wallet_id"));
        if (w == null) {
            return refuse("钱包不存在");
        }
        String account = s(p, "user_name");
        if (!(account.equals(u.phone) || account.equals(u.mail)) || !checkCode(p)) {
            return refuse("验证码错误");
        }
        if (s(p, "wallet_address").trim().isEmpty()) {
            return refuse("请输入提币地址");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(s(p, "price"));
        } catch (NumberFormatException e) {
            return refuse("请输入正确的提币数量");
        }
        BigDecimal min = w.coin.get("single_pen_min").getAsBigDecimal();
        if (amount.compareTo(min) < 0) {
            return refuse("提币数量不能小于" + min.toPlainString());
        } else if (amount.compareTo(w.capital) > 0) {
            return refuse("可用余额不足");
        }
        // Deducted from the balance and held as frozen until the (absent) chain transfer.
        w.capital = w.capital.subtract(amount);
        w.freeze = w.freeze.add(amount);
        return ok("提币申请已提交", null);
    }

    private static Map<String, Object> productPage(Map<String, String> p) {
        int page = Math.max(1, toInt(s(p, "page"), 1));
        int limit = Math.max(1, toInt(s(p, "limit"), 10));
        List<Object> list = new ArrayList<>();
        Object novice = null;
        int index = 0;
        for (JsonElement e : products) {
            JsonObject pr = e.getAsJsonObject();
            long countDown = Math.max(0, (startedAt + pr.get("starts_in").getAsLong() * 1000 - System.currentTimeMillis()) / 1000);
            int status = pr.get("status").getAsInt();
            if (status == 0 && countDown == 0) {
                status = 1;
            }
            String typeName = coin(pr.get("type_id").getAsInt()).get("type_name").getAsString();
            if (pr.get("novice").getAsBoolean()) {
                novice = obj("id", pr.get("id"), "product_name", pr.get("product_name"), "interest_rate", pr.get("interest_rate"),
                        "interest_novice", pr.get("interest_novice"), "begin_ether", pr.get("begin_ether"), "type_name", typeName,
                        "cycle", pr.get("cycle"));
                continue;
            }
            if (index++ / limit + 1 == page) {
                list.add(obj("id", pr.get("id"), "product_name", pr.get("product_name"), "interest_rate", pr.get("interest_rate"),
                        "cycle", pr.get("cycle"), "begin_ether", pr.get("begin_ether"), "type_name", typeName,
                        "progress_bar", pr.get("progress_bar"), "pic", pic(pr), "status", status, "count_down", countDown));
            }
        }
        return ok("成功", obj("financing", obj("data", list), "novice", obj("is_null", novice == null ? 1 : 0, "data", novice)));
    }

    private static int toInt(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** WeChat sign-in stand-in: the openid is derived from the code. */
    private static Map<String, Object> wxToken(Map<String, String> p) throws Exception {
        String code = s(p, "code");
        // Any non-empty code succeeds in this stub, and the openid is a fixed function of that
        // code alone. WeChat's own endpoint accepts only a code it issued and also checks the
        // appid and secret.
        if (code.isEmpty()) {
            return obj("errcode", 40029, "errmsg", "invalid code");
        }
        String hex = hex(MessageDigest.getInstance("SHA-256").digest(code.getBytes(StandardCharsets.UTF_8)));
        // WeChat's real answer also carries a refresh_token, and this one has none.
        return obj("access_token", "AT" + hex.substring(32), "expires_in", 7200, "openid", "o" + hex.substring(0, 27),
                "scope", "snsapi_userinfo");
    }
}
