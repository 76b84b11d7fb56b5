/*
 * Stand-in for the app's two servers, https://appserver.example/ and
 * https://drp-appserver.example/u/ (paths starting with /u/), which cannot be reached. It answers
 * every NetApi call from its own state, started from a JSON data file; codes it "sends" by SMS or
 * mail are appended to an outbox file instead. Run with the JDK's single-file source launcher:
 *   java -cp gson.jar AppServer.java PORT DATA_FILE KEYSTORE KEYSTORE_PASSWORD OUTBOX AVATAR_DIR
 */

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AppServer {
    static final String HOST = "https://appserver.example";
    static final String SIGN_SECRET = "YOUR_SIGN_SECRET";
    static final Gson GSON = new Gson();
    static final SecureRandom RANDOM = new SecureRandom();

    static class Data { List<User> users = new ArrayList<>(); }

    static class User {
        int id;
        String userName, password, email, nickName = "", avatarImg = "";
        int couldUpdateNick = 1;
        Integer thirdType;
        String openId;
        Account account = new Account();
        List<Pay> payHistory = new ArrayList<>();
        List<Pay> takeCash = new ArrayList<>();
        Map<String, String> settings;
        List<Map<String, String>> feedback = new ArrayList<>();
    }

    static class Account { double balance, yestodayProfit, totalProfit, couldTakeCash; }

    static class Pay {
        String payNumber, createDateTime, remark, buyer;
        double money;
        int status;
        List<Product> products;
    }

    static class Product {
        String img, title, feature;
        double lowestPrice;
        int num;
    }

    /** A failure answered as {"code":code,"msg":msg}. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Data data;
    static Path outbox, avatarDir, imageDir;
    /** token handed out at sign-in to its user id */
    static final Map<String, Integer> tokens = new LinkedHashMap<>();
    /** phone or email to {code, codeToken} of the last code sent there */
    static final Map<String, String[]> codes = new LinkedHashMap<>();

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        Path dataFile = Paths.get(args[1]);
        data = GSON.fromJson(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8), Data.class);
        imageDir = dataFile.toAbsolutePath().getParent().resolve("img");
        outbox = Paths.get(args[4]);
        avatarDir = Files.createDirectories(Paths.get(args[5]));

        char[] password = args[3].toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[2])) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", AppServer::handle);
        server.start();
        System.out.println("AppServer listening on https://127.0.0.1:" + port);
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.matches("/avatar/[\\w-]+\\.jpg")) {
                sendFile(ex, avatarDir.resolve(path.substring(8)), "image/jpeg");
                return;
            }
            if (path.matches("/img/[\\w-]+\\.png")) {
                sendFile(ex, imageDir.resolve(path.substring(5)), "image/png");
                return;
            }
            Map<String, String> p = parse(ex.getRequestURI().getRawQuery());
            p.putAll(parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            JsonObject answer = new JsonObject();
            try {
                Object result;
                synchronized (AppServer.class) {
                    result = route(path, p);
                }
                if (result == null) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                answer.addProperty("code", 0);
                answer.addProperty("msg", "成功");
                answer.add("data", GSON.toJsonTree(result));
            } catch (Fail f) {
                answer.addProperty("code", f.code);
                answer.addProperty("msg", f.getMessage());
            }
            System.out.println(ex.getRequestMethod() + " " + path + " -> " + answer.get("code"));
            byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    static void sendFile(HttpExchange ex, Path file, String type) throws IOException {
        if (!Files.isRegularFile(file)) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        byte[] body = Files.readAllBytes(file);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parse(String form) {
        Map<String, String> p = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) {
            return p;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return p;
    }

    /** Answers the data of a call, or null for an unknown path. */
    static Object route(String path, Map<String, String> p) throws IOException {
        switch (path) {
            case "/verification/phonecode.html": {
                String phone = p.get("phone");
                if (phone == null || phone.trim().isEmpty()) {
                    throw new Fail(2, "手机号码为空");
                }
                return sendCode(phone);
            }
            case "/verification/emailcode.html": {
                String email = p.get("email");
                if (findUser(email) == null) {
                    throw new Fail(6, "没有该用户");
                }
                return sendCode(email);
            }
            case "/reg/phonereg.html": {
                String phone = req(p, "phone");
                String code = req(p, "phoneCode"), codeToken = req(p, "codeToken");
                String password = req(p, "password");
                req(p, "from");
                if (findUser(phone) != null) {
                    throw new Fail(4, "手机号码已被注册");
                }
                useCode(phone, code, codeToken);
                User user = newUser(phone);
                user.password = password;
                return signIn(user);
            }
            case "/user/login.html": {
                User user = findUser(req(p, "userName"));
                if (user == null) {
                    throw new Fail(6, "没有该用户");
                }
                if (!req(p, "password").equals(user.password)) {
                    throw new Fail(7, "密码错误");
                }
                return signIn(user);
            }
            case "/user/login/third.html": {
                int type = num(req(p, "type"));
                String openId = req(p, "openId");
                for (User u : data.users) {
                    if (u.thirdType != null && u.thirdType == type && openId.equals(u.openId)) {
                        return signIn(u);
                    }
                }
                User user = newUser((type == 1 ? "wx_" : "qq_") + openId);
                user.thirdType = type;
                user.openId = openId;
                user.nickName = p.getOrDefault("nickName", "");
                user.avatarImg = p.getOrDefault("headImgUrl", "");
                return signIn(user);
            }
            case "/user/resetpassword.html": {
                String userName = req(p, "userName");
                User user = findUser(userName);
                if (user == null) {
                    throw new Fail(6, "没有该用户");
                }
                String code = req(p, "code"), codeToken = req(p, "codeToken");
                String password = req(p, "password");
                useCode(userName, code, codeToken);
                user.password = password;
                return new JsonObject();
            }
            case "/user/updatenick.html": {
                User user = auth(p);
                String nick = req(p, "nick");
                if (user.couldUpdateNick == 0) {
                    throw new Fail(1, "昵称只能修改一次");
                }
                user.nickName = nick;
                user.couldUpdateNick = 0;
                return new JsonObject();
            }
            case "/user/updateavatar/base64byte.html": {
                User user = auth(p);
                byte[] image;
                try {
                    image = Base64.getMimeDecoder().decode(req(p, "baseByte"));
                } catch (IllegalArgumentException e) {
                    throw new Fail(1, "图片数据错误");
                }
                String file = user.id + "-" + randomHex(8) + ".jpg";
                Files.write(avatarDir.resolve(file), image);
                user.avatarImg = HOST + "/avatar/" + file;
                return map("avatarImg", user.avatarImg);
            }
            case "/user/feedback.html": {
                User user = auth(p);
                user.feedback.add(map("userName", req(p, "userName"), "userTel", req(p, "userTel"),
                        "feedBack", req(p, "feedBack")));
                return new JsonObject();
            }
            case "/u/sign/user/update.html": {
                User user = auth(p);
                checkSign(p);
                user.settings = map("nick", req(p, "nick"), "phone", req(p, "phone"),
                        "alipayName", req(p, "alipayName"), "alipayCnName", req(p, "alipayCnName"));
                return new JsonObject();
            }
            case "/u/sign/wealth/takecash.html": {
                User user = auth(p);
                checkSign(p);
                double cash;
                try {
                    cash = Double.parseDouble(req(p, "cash"));
                } catch (NumberFormatException e) {
                    throw new Fail(1, "提现金额格式错误");
                }
                if (!(cash >= 500)) {
                    throw new Fail(1, "每次提现最低限额500元");
                }
                if (cash > user.account.couldTakeCash) {
                    throw new Fail(1, "提现金额超过可提现金额");
                }
                user.account.couldTakeCash = round(user.account.couldTakeCash - cash);
                user.account.balance = round(user.account.balance - cash);
                Pay pay = new Pay();
                pay.createDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                pay.money = round(-cash);
                pay.status = 0;
                pay.remark = "提现申请,等待审核";
                user.takeCash.add(0, pay);
                return new JsonObject();
            }
            case "/u/wealth/index.html": {
                User user = auth(p);
                List<Object> page = new ArrayList<>();
                for (Pay pay : page(user.payHistory, p)) {
                    page.add(map("payNumber", pay.payNumber, "money", pay.money, "createDateTime", pay.createDateTime,
                            "status", pay.status, "remark", pay.remark));
                }
                return map("account", user.account, "payHistory", page.isEmpty() ? null : page);
            }
            case "/u/wealth/takecash/list.html": {
                User user = auth(p);
                List<Object> page = new ArrayList<>();
                for (Pay pay : page(user.takeCash, p)) {
                    page.add(map("createDateTime", pay.createDateTime, "money", pay.money, "status", pay.status,
                            "remark", pay.remark));
                }
                return map("payHistory", page.isEmpty() ? null : page);
            }
            case "/u/wealth/detail.html": {
                User user = auth(p);
                String payNumber = req(p, "payNumber");
                for (Pay pay : user.payHistory) {
                    if (payNumber.equals(pay.payNumber)) {
                        int total = 0;
                        List<Object> products = new ArrayList<>();
                        for (Product pr : pay.products) {
                            total += pr.num;
                            products.add(map("productImg", HOST + "/img/" + pr.img + ".png", "title", pr.title,
                                    "feature", pr.feature, "lowestPrice", pr.lowestPrice, "num", pr.num));
                        }
                        return map("wealthDetail", map("totalProductNum", total, "date", pay.createDateTime,
                                "userName", pay.buyer, "productList", products));
                    }
                }
                throw new Fail(40003, "查询订单为空");
            }
            default:
                return null;
        }
    }

    static Map<String, Object> sendCode(String target) throws IOException {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        String codeToken = randomHex(16);
        codes.put(target, new String[]{code, codeToken});
        Files.write(outbox, (target + " " + code + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return map("codeToken", codeToken);
    }

    /** Accepts only the last code sent to target, with its codeToken, and only once. */
    static void useCode(String target, String code, String codeToken) {
        String[] sent = codes.get(target);
        if (sent == null || !sent[0].equals(code) || !sent[1].equals(codeToken)) {
            throw new Fail(5, "验证码错误");
        }
        codes.remove(target);
    }

    static User findUser(String name) {
        for (User u : data.users) {
            if (name != null && (name.equals(u.userName) || name.equals(u.email))) {
                return u;
            }
        }
        return null;
    }

    static User newUser(String userName) {
        User user = new User();
        for (User u : data.users) {
            user.id = Math.max(user.id, u.id);
        }
        user.id++;
        user.userName = userName;
        data.users.add(user);
        return user;
    }

    static Map<String, Object> signIn(User u) {
        String token = randomHex(16);
        tokens.put(token, u.id);
        return map("user", map("id", u.id, "userName", u.userName, "nickName", u.nickName,
                "avatarImg", u.avatarImg, "couldUpdateNick", u.couldUpdateNick), "token", token);
    }

    static User auth(Map<String, String> p) {
        String token = p.get("token");
        try {
            int id = Integer.parseInt(p.getOrDefault("userId", ""));
            if (Integer.valueOf(id).equals(tokens.get(token))) {
                for (User u : data.users) {
                    if (u.id == id) {
                        return u;
                    }
                }
            }
        } catch (NumberFormatException ignored) {
        }
        throw new Fail(14, "用户未登陆");
    }

    /** The sign rule of the app's GetSign, over every field but sign. */
    static void checkSign(Map<String, String> p) {
        List<String> entries = new ArrayList<>();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!e.getKey().equals("sign")) {
                entries.add(e.getKey() + "=" + e.getValue());
            }
        }
        Collections.sort(entries);
        String text = String.join("&", entries) + "&key=" + SIGN_SECRET;
        StringBuilder hex = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b & 0xff));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (!hex.toString().equals(p.get("sign"))) {
            throw new Fail(40002, "非法请求");
        }
    }

    static <T> List<T> page(List<T> list, Map<String, String> p) {
        int pageNo = num(req(p, "pageNo")), pageSize = num(req(p, "pageSize"));
        if (pageNo < 1 || pageSize < 1) {
            throw new Fail(1, "参数错误");
        }
        long from = (long) (pageNo - 1) * pageSize;
        if (from >= list.size()) {
            return Collections.emptyList();
        }
        return list.subList((int) from, (int) Math.min(list.size(), from + pageSize));
    }

    static String req(Map<String, String> p, String name) {
        String value = p.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new Fail(1, "参数错误");
        }
        return value;
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new Fail(1, "参数错误");
        }
    }

    static double round(double yuan) {
        return Math.round(yuan * 100) / 100.0;
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x & 0xff));
        }
        return s.toString();
    }

    @SuppressWarnings("unchecked")
    static <V> Map<String, V> map(Object... kv) {
        Map<String, V> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], (V) kv[i + 1]);
        }
        return m;
    }
}
