// Stand-in for the backend's main-screen API (app.example/api/...): home banners, the module grids, job messages, company notices, outlet permissions (allow-gate), outlet switching and the
// dictionary change log. In-memory data, built from what the app sends and from what an administrator configures
// through the public methods.
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MainApi implements BackendServer.Api {
    /** First FID of the change log: the dictionary shipped in the app's assets stands at 251982. */
    private static final long FIRST_DICTIONARY_FID = 251983;

    private final BackendServer server;
    private final List<Map<String, Object>> banners = new ArrayList<Map<String, Object>>();
    /** Messages waiting to be fetched by each user (by phone). */
    private final Map<String, List<Map<String, Object>>> inbox = new HashMap<String, List<Map<String, Object>>>();
    private final List<Map<String, Object>> notices = new ArrayList<Map<String, Object>>();
    /** Product kinds (comma-separated kind codes) each outlet may serve. */
    private final Map<String, String> allowGates = new HashMap<String, String>();
    private final List<Map<String, Object>> dictionaryChanges = new ArrayList<Map<String, Object>>();
    private int nextId;

    MainApi(BackendServer server) {
        this.server = server;
        reset();
    }

    @Override
    public synchronized void reset() {
        banners.clear();
        inbox.clear();
        notices.clear();
        allowGates.clear();
        dictionaryChanges.clear();
        nextId = 1;
    }

    // ---------------- what an administrator configures ----------------

    /** The module list of the app's grids, one module per screen (modeType 1 home tab, 2 job tab). */
    public void addStandardModules() {
        String[][] modules = {
                {"工单中心", "2", "workcenter", "#1E88E5"}, {"在线报装", "2", "onlineorder", "#43A047"},
                {"导购报装", "2", "guiderorder", "#7CB342"}, {"在线检测", "2", "onlinecheck", "#00897B"},
                {"维修宝典", "2", "repairbaodian", "#FB8C00"}, {"机器档案", "2", "machinehistory", "#6D4C41"},
                {"公司公告", "2", "notification", "#E53935"}, {"消息", "2", "message", "#039BE5"},
                {"通讯录", "2", "contacts", "#5E35B1"}, {"会议签到", "2", "signmeeting", "#F4511E"},
                {"拨号", "2", "callpad", "#546E7A"}, {"课程库", "1", "courselibrary", "#3949AB"},
                {"我的课程", "1", "mycourse", "#8E24AA"}, {"考试", "1", "exam", "#D81B60"},
                {"问卷调查", "1", "investigate", "#C0CA33"}, {"直播", "1", "live", "#E53935"},
                {"企业圈", "1", "circle", "#00ACC1"}, {"话题", "1", "topic", "#FFB300"}, {"问答", "1", "question", "#43A047"}};
        for (String[] module : modules) {
            server.addModule(module[0], Integer.parseInt(module[1]), module[2], null);
            String path = "/icons/" + module[2] + ".png";
            server.files.put(path, icon(java.awt.Color.decode(module[3])));
            server.modules.get(server.modules.size() - 1).put("modeIconUrl", "http://media.example:13809" + path);
        }
    }

    /** A module icon as the administrators upload one: a coloured disc. */
    private static byte[] icon(java.awt.Color color) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(color);
        g.fillOval(4, 4, 88, 88);
        g.setColor(java.awt.Color.WHITE);
        g.fillRoundRect(30, 30, 36, 36, 8, 8);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        return out.toByteArray();
    }

    /** A banner on the home tab of one company; tapping it opens url. */
    public synchronized void addBanner(int companyId, String title, String imgUrl, String url, int priority) {
        Map<String, Object> banner = new LinkedHashMap<String, Object>();
        banner.put("Id", nextId++);
        banner.put("CompanyId", companyId);
        banner.put("Title", title);
        banner.put("ImgUrl", imgUrl);
        banner.put("Url", url);
        banner.put("Priority", priority);
        banners.add(banner);
    }

    /** A courseware of the course catalogue (kept by CourseApi). */
    public void addCourseware(String id, String title, int contentType) {
        server.area(CourseApi.class).addCourseware(id, title, contentType);
    }

    /**
     * A job message for a user, as the backend writes one when something concerns them (replyMode as JobMessage's
     * TYPE_ constants; 11 = a notice whose id is replyModeId). Returns the message JSON, which is also what a push
     * carries.
     */
    public synchronized String addMessage(String tel, int replyMode, int replyModeId, String title, String content,
            BackendServer.User publisher) {
        Map<String, Object> sender = new LinkedHashMap<String, Object>();
        sender.put("TelNum", publisher.tel);
        sender.put("RealName", publisher.name);
        sender.put("UserId", publisher.userId);
        Map<String, Object> message = new LinkedHashMap<String, Object>();
        message.put("PublisherUser", sender);
        message.put("Title", title);
        message.put("replyModeId", replyModeId);
        message.put("replyMode", replyMode);
        message.put("replyContent", content);
        message.put("companyId", publisher.companyId);
        String json = server.gson.toJson(message);
        Map<String, Object> item = new LinkedHashMap<String, Object>();
        item.put("MsgID", nextId++);
        item.put("MsgTime", now());
        item.put("MsgType", String.valueOf(replyMode));
        item.put("Msg", json);
        inbox.computeIfAbsent(tel, k -> new ArrayList<Map<String, Object>>()).add(item);
        return json;
    }

    /** A company notice; returns its id. */
    public synchronized int addNotice(BackendServer.User author, String title, String contents) {
        Map<String, Object> notice = new LinkedHashMap<String, Object>();
        int id = nextId++;
        notice.put("Id", id);
        notice.put("Title", title);
        notice.put("Contents", contents);
        notice.put("CreateUser", author.name);
        notice.put("UserId", author.userId);
        notice.put("CompanyId", author.companyId);
        notice.put("CreateTime", now());
        notices.add(notice);
        return id;
    }

    /** A company notice with an attached file (the file host's viewer link to it); returns its id. */
    public synchronized int addNotice(BackendServer.User author, String title, String contents, String filePath,
            String fileName) {
        int id = addNotice(author, title, contents);
        notices.get(notices.size() - 1).put("FilePath", filePath);
        notices.get(notices.size() - 1).put("OldFileName", fileName);
        return id;
    }

    /** The product kinds (comma-separated kind codes) an outlet may serve. */
    public synchronized void setAllowGate(String customNo, String kindCodes) {
        allowGates.put(customNo, kindCodes);
    }

    /**
     * A change of one dictionary table (the app's table names: CodeProvince, KindCodeTab, DeclineCause ...);
     * operator INSERT, UPDATE or DELETE, row as JSON. Returns the change's FID.
     */
    public synchronized long addDictionaryChange(String tableName, String operator, String rowJson) {
        long fid = FIRST_DICTIONARY_FID + dictionaryChanges.size();
        Map<String, Object> change = new LinkedHashMap<String, Object>();
        change.put("TableName", tableName);
        change.put("Operator", operator);
        change.put("FID", String.valueOf(fid));
        change.put("JsonValue", rowJson);
        dictionaryChanges.add(change);
        return fid;
    }

    /** A further outlet (its own user id) for an account, as the company's administrators would add it. */
    public synchronized void addOutlet(String tel, String customNo, String name) {
        BackendServer.User user = server.getUser(tel);
        Map<String, Object> outlet = new LinkedHashMap<String, Object>();
        outlet.put("CustomCNO", customNo);
        outlet.put("CustomCName", name);
        outlet.put("UserId", 5000 + nextId++);
        outlet.put("CompanyId", user.companyId);
        outlet.put("bNoFee", 0);
        user.customNos.add(outlet);
    }

    // ---------------- the API ----------------

    @Override
    public synchronized String call(String method, Map<String, String> p, BackendServer.User caller) {
        switch (method) {
            case "GetHomePagePics": {
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> banner : banners) {
                    if (String.valueOf(banner.get("CompanyId")).equals(p.get("CompanyId"))) {
                        list.add(banner);
                    }
                }
                return server.gson.toJson(list);
            }
            case "GetLatestMsg": {
                // Each message is handed out once: the app stores what it fetched.
                List<Map<String, Object>> list = inbox.remove(p.get("Tel"));
                return server.gson.toJson(list == null ? new ArrayList<Map<String, Object>>() : list);
            }
            case "GetNotifyLatest": {
                if (caller == null) {
                    return server.error("10003", "登录已过期");
                }
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                int count = Integer.parseInt(p.get("Count"));
                for (int i = notices.size() - 1; i >= 0 && list.size() < count; i--) {
                    if (notices.get(i).get("CompanyId").equals(caller.companyId)) {
                        list.add(notices.get(i));
                    }
                }
                return server.gson.toJson(list);
            }
            case "GetNotifyById":
                for (Map<String, Object> notice : notices) {
                    if (String.valueOf(notice.get("Id")).equals(p.get("Id"))) {
                        return server.gson.toJson(notice);
                    }
                }
                return server.error("10005", "公告不存在");
            case "GetEngineerAllowGate": {
                Map<String, String> gate = new LinkedHashMap<String, String>();
                gate.put("CateList", allowGates.getOrDefault(p.get("CustomNo"), ""));
                return server.gson.toJson(gate);
            }
            case "UpdateDbDictionary": {
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                long version = Long.parseLong(p.get("Version"));
                for (Map<String, Object> change : dictionaryChanges) {
                    if (Long.parseLong((String) change.get("FID")) > version) {
                        list.add(change);
                    }
                }
                return server.gson.toJson(list);
            }
            case "SwitchUserCustom": {
                BackendServer.User user = server.getUser(p.get("Tel"));
                if (user == null) {
                    return server.error("10004", "用户不存在");
                }
                if (!user.pwd.equals(p.get("Pwd"))) {
                    return server.error("10001", "密码错误");
                }
                for (Map<String, Object> outlet : user.customNos) {
                    if (String.valueOf(outlet.get("UserId")).equals(p.get("UserId"))) {
                        user.token = java.util.UUID.randomUUID().toString();
                        return server.gson.toJson(server.loginUser(user, p.get("UserId")));
                    }
                }
                return server.error("10006", "网点不存在");
            }
            default:
                return null;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
