// Stand-in for the app's backend (app.example), the CRM SOAP service (crm.example) and the file host (media.example):
// one HTTP server on loopback, in-memory data built from what the app sends; the app reaches it through the JVM's
// http.proxyHost/http.proxyPort settings, so the host names in the code stay as written.
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class BackendServer {
    /** One registered account. */
    public static class User {
        public String tel, pwd, name, company, email;
        public int userId, companyId;
        public String token;
        public final List<Map<String, Object>> customNos = new ArrayList<Map<String, Object>>();
    }

    /** One area of the backend's API; answers null for a method it does not serve. */
    interface Api {
        String call(String method, Map<String, String> params, User caller);

        /** Clears the area's data (reset). */
        default void reset() {
        }
    }

    private static BackendServer running;

    private final HttpServer server;
    final Gson gson = new Gson();
    private final Random random = new Random();
    final Map<String, User> users = new ConcurrentHashMap<String, User>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();
    final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
    final List<Map<String, Object>> modules = new ArrayList<Map<String, Object>>();
    private String latestVersion = null;
    private String latestUrl = null;
    private boolean latestForced = false;
    private int nextUserId = 1001;
    /** The form the app last sent to each API method. */
    private final Map<String, Map<String, String>> sent = new ConcurrentHashMap<String, Map<String, String>>();
    private final CrmApi crm = new CrmApi(this);
    private final Api[] apis = {new MainApi(this), crm, new ProfileApi(this), new SignApi(this), new ExamApi(this), new TopicApi(this), new HistoryApi(this), new CircleApi(this), new ContactApi(this), new LiveApi(this), new CourseApi(this)};

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /**
     * Starts the server once and points the JVM's HTTP proxy at it. Each Robolectric sandbox (one per graphics mode)
     * holds its own server, so the proxy is pointed again at every call.
     */
    public static synchronized BackendServer start() throws IOException {
        if (running == null) {
            running = new BackendServer();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(running.server.getAddress().getPort()));
        return running;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Clears every account and all data kept so far. */
    public synchronized void reset() {
        users.clear();
        smsCodes.clear();
        files.clear();
        modules.clear();
        latestVersion = null;
        latestUrl = null;
        latestForced = false;
        nextUserId = 1001;
        sent.clear();
        for (Api area : apis) {
            area.reset();
        }
    }

    /** The registered area of the given class, for seeding its data. */
    public <T> T area(Class<T> type) {
        for (Api area : apis) {
            if (type.isInstance(area)) {
                return type.cast(area);
            }
        }
        return null;
    }

    /** Seeds an account with one outlet, as the company's administrators would create it. */
    public synchronized User addUser(String tel, String pwd, String name, String company) {
        User user = new User();
        user.tel = tel;
        user.pwd = pwd;
        user.name = name;
        user.company = company;
        user.userId = nextUserId++;
        user.companyId = 1;
        Map<String, Object> customNo = new LinkedHashMap<String, Object>();
        customNo.put("CustomCNO", "W" + user.userId);
        customNo.put("CustomCName", company);
        customNo.put("UserId", user.userId);
        customNo.put("CompanyId", user.companyId);
        customNo.put("bNoFee", 0);
        user.customNos.add(customNo);
        users.put(tel, user);
        return user;
    }

    /** The form the app last sent to an API method (e.g. "PublishCircle"), or null. */
    public Map<String, String> lastSent(String method) {
        return sent.get(method);
    }

    public User getUser(String tel) {
        return users.get(tel);
    }

    /** The SMS code last sent to a phone number. */
    public String getSmsCode(String tel) {
        return smsCodes.get(tel);
    }

    /** Configures one module of the module grids (modeType 1 home tab, 2 job tab). */
    public synchronized void addModule(String name, int modeType, String systemName, String h5Url) {
        Map<String, Object> module = new LinkedHashMap<String, Object>();
        module.put("modeName", name);
        module.put("modeType", modeType);
        module.put("SystemName", systemName);
        module.put("H5ModeUrl", h5Url);
        module.put("IsSystemModule", systemName != null);
        modules.add(module);
    }

    /** Publishes a newer app version, as the release process would. */
    public synchronized void setLatestVersion(String version, String url) {
        latestVersion = version;
        latestUrl = url;
    }

    /** Publishes a newer app version that every older app must install (UpdateType 1). */
    public synchronized void setLatestVersion(String version, String url, boolean forced) {
        setLatestVersion(version, url);
        latestForced = forced;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
            byte[] body = readAll(exchange.getRequestBody());
            String path = uri.getPath();
            if (host != null && host.startsWith("app.example") && path.startsWith("/api/")) {
                String token = exchange.getRequestHeaders().getFirst("Authorization");
                User caller = null;
                if (token != null && token.startsWith("Bearer ")) {
                    for (User u : users.values()) {
                        if (token.substring(7).equals(u.token)) {
                            caller = u;
                        }
                    }
                }
                String boundary = Multipart.boundary(exchange);
                Map<String, String> params = boundary == null ? form(new String(body, StandardCharsets.UTF_8))
                        : Multipart.parse(body, boundary, files);
                String reply = api(path.substring(5), params, caller);
                if (reply == null) {
                    send(exchange, 404, "not found");
                } else {
                    send(exchange, 200, reply);
                }
            } else if (host != null && host.startsWith("crm.example")) {
                send(exchange, 200, crm.soap(body));
            } else if ("GET".equals(exchange.getRequestMethod()) && files.containsKey(path)) {
                send(exchange, 200, files.get(path));
            } else {
                send(exchange, 404, "not found");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, String.valueOf(e));
        }
    }

    private synchronized String api(String method, Map<String, String> p, User caller) {
        sent.put(method, p);
        User user = p.containsKey("Tel") ? users.get(p.get("Tel")) : caller;
        switch (method) {
            case "GetCustomNoInfo":
                return gson.toJson(user == null ? new ArrayList<Object>() : user.customNos);
            case "Login":
                if (user == null) {
                    return error("10004", "用户不存在");
                }
                if (!user.pwd.equals(p.get("Pwd"))) {
                    return error("10001", "密码错误");
                }
                user.token = UUID.randomUUID().toString();
                return gson.toJson(loginUser(user, p.get("UserId")));
            case "Register":
                if (user != null) {
                    return error("10002", "该号码已注册");
                }
                User added = addUser(p.get("Tel"), p.get("Pwd"), p.get("Name"), p.get("Company"));
                added.email = p.get("Email");
                return "true";
            case "SendSmsCode": {
                boolean forRegister = "2".equals(p.get("Type"));
                if (forRegister && user != null) {
                    return error("10002", "该号码已注册");
                }
                if (!forRegister && user == null) {
                    return error("10004", "用户不存在");
                }
                String code = String.valueOf(100000 + random.nextInt(900000));
                smsCodes.put(p.get("Tel"), code);
                return "\"" + code + "\"";
            }
            case "ResetPwd":
                if (user == null) {
                    return error("10004", "用户不存在");
                }
                user.pwd = p.get("Pwd");
                return "true";
            case "ModifyPwd":
                if (caller == null) {
                    return error("10003", "登录已过期");
                }
                caller.pwd = p.get("Pwd");
                return "true";
            case "CheckUpdate": {
                Map<String, Object> update = new LinkedHashMap<String, Object>();
                boolean newer = latestVersion != null && compareVersions(latestVersion, p.get("Version").replace("_", ".")) > 0;
                update.put("NewVersion", newer ? latestVersion : p.get("Version").replace("_", "."));
                update.put("Url", newer ? latestUrl : "");
                update.put("UpdateType", newer && latestForced ? "1" : "0");
                byte[] apk = newer ? files.get(URI.create(latestUrl).getPath()) : null;
                update.put("FileSize", apk == null ? "0" : String.valueOf(apk.length));
                return gson.toJson(update);
            }
            case "GetJobModuleConfig":
                return gson.toJson(modules);
            default:
                for (Api area : apis) {
                    String reply = area.call(method, p, caller);
                    if (reply != null) {
                        return reply;
                    }
                }
                return null;
        }
    }

    /** The login reply for the user's outlet with that user id, or for the first outlet. */
    Map<String, Object> loginUser(User user, String outletUserId) {
        Map<String, Object> outlet = user.customNos.get(0);
        for (Map<String, Object> each : user.customNos) {
            if (String.valueOf(each.get("UserId")).equals(outletUserId)) {
                outlet = each;
            }
        }
        Map<String, Object> json = new LinkedHashMap<String, Object>();
        json.put("TelNum", user.tel);
        json.put("RealName", user.name);
        json.put("UserId", String.valueOf(outlet.get("UserId")));
        json.put("CompanyId", outlet.get("CompanyId"));
        json.put("CompanyName", user.company);
        json.put("DepartmentName", outlet.get("CustomCName"));
        json.put("CustomCNo", outlet.get("CustomCNO"));
        area(ProfileApi.class).putProfile(user.tel, json);
        area(TopicApi.class).putPermission(user.tel, json);
        json.put("access_token", user.token);
        json.put("token_type", "bearer");
        json.put("expires_in", "7200");
        return json;
    }

    /** One page (1-based) of the rows as the app's PagedResult: Data, PageNumber, PageSize, TotalPages, TotalRecords. */
    String paged(List<?> all, int page, int size) {
        Map<String, Object> paged = new LinkedHashMap<String, Object>();
        paged.put("Data", all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
        paged.put("PageNumber", page);
        paged.put("PageSize", size);
        paged.put("TotalPages", (all.size() + size - 1) / size);
        paged.put("TotalRecords", all.size());
        return gson.toJson(paged);
    }

    String error(String type, String message) {
        Map<String, String> json = new LinkedHashMap<String, String>();
        json.put("ExceptionType", type);
        json.put("ExceptionMessage", message);
        return gson.toJson(json);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> map = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        send(exchange, status, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, data.length);
        OutputStream out = exchange.getResponseBody();
        out.write(data);
        out.close();
    }
}
