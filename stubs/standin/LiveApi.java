// Stand-in for the backend's live video API (app.example/api/...): lives started now or booked for later, each with
// its push/play URL and its chat room, their states (booked, live, ended), recording on request, and the lists of
// lives now, upcoming and recorded. In-memory data, built from what the app sends.
package standin;

import com.alex.livertmppushsdk.RtmpSessionManager;
import com.hyphenate.chat.EMServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class LiveApi implements BackendServer.Api {
    static final int PAGE_SIZE = 10;
    public static final int BOOKED = 0;
    public static final int LIVE = 1;
    public static final int ENDED = 2;
    static final String STREAM_HOST = "rtmp://live.example/live/";

    /** One live, under the field names of the app's LiveBean; the creator's phone and recording stay here. */
    public static class Live {
        public int Id;
        public String Title, Gid, LiveUrl, StartTime, CreateUser, CreateTime, ImgUrl, ChatRoomId, LiveInfo;
        public boolean IsVideo;
        public int Status;
        public transient String creatorTel;
        public transient boolean recording;
    }

    private final BackendServer server;
    /** Lives by id, in the order they were made. */
    private final Map<Integer, Live> lives = new TreeMap<Integer, Live>();
    private int nextId;

    LiveApi(BackendServer server) {
        this.server = server;
        reset();
    }

    @Override
    public synchronized void reset() {
        lives.clear();
        nextId = 1;
    }

    // ---------------- what the backend's own pages read and what another user does ----------------

    /** The live with this id as the backend keeps it (Status 0 booked, 1 live, 2 ended), or null. */
    public synchronized Live live(int id) {
        return lives.get(id);
    }

    /** The lives a user made, oldest first. */
    public synchronized List<Live> livesOf(BackendServer.User user) {
        List<Live> made = new ArrayList<Live>();
        for (Live live : lives.values()) {
            if (user.tel.equals(live.creatorTel)) {
                made.add(live);
            }
        }
        return made;
    }

    /** Another user goes on air from his phone (and records the live when asked); he is in its chat room. */
    public synchronized Live startLive(BackendServer.User user, String title, boolean record) {
        Live live = create(form(title, record), user);
        start(live, System.currentTimeMillis() / 1000);
        live.recording = record;
        EMServer.enterChatRoom(live.ChatRoomId, user.tel);
        return live;
    }

    /** A user books a live for a later time (epoch seconds), to be recorded or not. */
    public synchronized Live bookLive(BackendServer.User user, String title, long startSeconds, boolean record) {
        Live live = create(form(title, record), user);
        live.StartTime = String.valueOf(startSeconds);
        live.Status = BOOKED;
        return live;
    }

    /** Another user ends his live. */
    public synchronized void finishLive(Live live) {
        finish(live);
    }

    private static Map<String, String> form(String title, boolean record) {
        Map<String, String> form = new TreeMap<String, String>();
        form.put("Title", title);
        form.put("Desc", "");
        form.put("Record", String.valueOf(record));
        return form;
    }

    // ---------------- the API ----------------

    @Override
    public synchronized String call(String method, Map<String, String> p, BackendServer.User caller) {
        switch (method) {
            case "GetLivingList":
            case "GetLiveWillList":
            case "GetLiveRecordList":
            case "UploadLiveInfo":
            case "UploadLiveOrderInfo":
            case "StartWillLive":
            case "StartLiveVideoRecord":
            case "LiveFinish":
                break;
            default:
                return null;
        }
        if (caller == null) {
            return server.error("10003", "登录已过期");
        }
        long now = System.currentTimeMillis() / 1000;
        switch (method) {
            case "GetLivingList":
                return server.paged(list(LIVE, false), Integer.parseInt(p.get("Page")), PAGE_SIZE);
            case "GetLiveWillList":
                return server.paged(list(BOOKED, false), Integer.parseInt(p.get("Page")), PAGE_SIZE);
            case "GetLiveRecordList":
                return server.paged(list(ENDED, true), Integer.parseInt(p.get("Page")), PAGE_SIZE);
            case "UploadLiveInfo": {
                Live live = create(p, caller);
                start(live, now);
                return server.gson.toJson(live);
            }
            case "UploadLiveOrderInfo": {
                long startTime = Long.parseLong(p.get("StartTime"));
                if (startTime < now) {
                    return server.error("10020", "直播时间已过");
                }
                Live live = create(p, caller);
                live.StartTime = String.valueOf(startTime);
                live.Status = BOOKED;
                return "true";
            }
            case "StartWillLive": {
                Live live = lives.get(Integer.valueOf(p.get("LiveId")));
                if (live == null || live.Status != BOOKED) {
                    return server.error("10021", "预约直播不存在");
                }
                if (!caller.tel.equals(live.creatorTel)) {
                    return server.error("10022", "只有主播可以开始直播");
                }
                start(live, now);
                return server.gson.toJson(live);
            }
            case "StartLiveVideoRecord":
                for (Live live : lives.values()) {
                    if (live.Status == LIVE && live.Gid.equals(p.get("GroupId"))) {
                        live.recording = true;
                        return "true";
                    }
                }
                return server.error("10021", "直播不存在");
            default: {
                Live live = lives.get(Integer.valueOf(p.get("LiveId")));
                if (live == null || live.Status == ENDED) {
                    return server.error("10021", "直播不存在");
                }
                if (!caller.tel.equals(live.creatorTel)) {
                    return server.error("10022", "只有主播可以结束直播");
                }
                finish(live);
                return "true";
            }
        }
    }

    /** The live ends: its chat room closes and a recorded live keeps what the streaming server received. */
    private void finish(Live live) {
        if (live.Status == LIVE) {
            EMServer.destroyChatRoom(live.ChatRoomId);
        }
        if (live.recording) {
            // The recording is what the streaming server received on the live's URL.
            String path = "/record/" + live.Id + ".h264";
            server.files.put(path, RtmpSessionManager.received(live.LiveUrl));
            live.LiveUrl = Multipart.FILE_HOST + path;
        }
        live.Status = ENDED;
    }

    private List<Live> list(int status, boolean recorded) {
        List<Live> list = new ArrayList<Live>();
        for (Live live : lives.values()) {
            if (live.Status == status && (!recorded || live.recording)) {
                list.add(0, live);
            }
        }
        return list;
    }

    /** A new live from the form the app sends: title, description, record or not, and the uploaded cover. */
    private Live create(Map<String, String> p, BackendServer.User caller) {
        Live live = new Live();
        live.Id = nextId++;
        live.Title = p.get("Title");
        live.LiveInfo = p.get("Desc");
        live.IsVideo = Boolean.parseBoolean(p.get("Record"));
        live.ImgUrl = p.get("Cover");
        live.CreateUser = caller.name;
        live.creatorTel = caller.tel;
        live.CreateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        // The stream key is new for every live, so a url never names an earlier stream.
        live.Gid = "live" + live.Id + "_" + Long.toHexString(System.nanoTime());
        live.LiveUrl = STREAM_HOST + live.Gid;
        lives.put(live.Id, live);
        return live;
    }

    /** The live goes on air now: its chat room opens with the creator as its owner. */
    private void start(Live live, long now) {
        live.Status = LIVE;
        live.StartTime = String.valueOf(now);
        live.ChatRoomId = "room" + live.Id;
        EMServer.createChatRoom(live.ChatRoomId, live.Title, live.creatorTel, 0);
    }
}
