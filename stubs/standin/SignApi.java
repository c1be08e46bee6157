// Stand-in for the backend's sign-in API (app.example/api/...): attendance clock-ins, field sign-ins with their
// photos or video, and the meetings an administrator publishes for signing in at a place. In-memory data, built
// from what the app sends; each sign is kept under the field names of the app's SignModel.
package standin;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SignApi implements BackendServer.Api {
    private static final int PAGE_SIZE = 10;
    private static final int TYPE_MEETING = 1;

    private final BackendServer server;
    /** Signs by phone number, in the order they were made. */
    private final Map<String, List<Map<String, Object>>> signs = new LinkedHashMap<String, List<Map<String, Object>>>();
    /** Published meetings by id. */
    private final Map<Integer, Map<String, Object>> meetings = new TreeMap<Integer, Map<String, Object>>();
    private int nextId;

    SignApi(BackendServer server) {
        this.server = server;
        reset();
    }

    @Override
    public synchronized void reset() {
        signs.clear();
        meetings.clear();
        nextId = 1;
    }

    private List<Map<String, Object>> signsOf(String tel) {
        return signs.computeIfAbsent(tel, k -> new ArrayList<Map<String, Object>>());
    }

    // ---------------- what an administrator does ----------------

    /** Publishes a meeting to sign in at: the required place and the time window (epoch seconds). */
    public synchronized int addMeeting(String title, String address, String note, double lat, double lng, long startSeconds,
            long deadSeconds) {
        Map<String, Object> meeting = new LinkedHashMap<String, Object>();
        meeting.put("signId", nextId++);
        meeting.put("title", title);
        meeting.put("address", address);
        meeting.put("note", note);
        meeting.put("requireSignLatitue", lat);
        meeting.put("requireSignLongtitue", lng);
        meeting.put("requireSignStartSeconds", String.valueOf(startSeconds));
        meeting.put("requireSignDeadSeconds", String.valueOf(deadSeconds));
        meeting.put("signType", TYPE_MEETING);
        meetings.put((Integer) meeting.get("signId"), meeting);
        return (Integer) meeting.get("signId");
    }

    /** The signs a user has made, oldest first (what the backend's reports read). */
    public synchronized List<Map<String, Object>> signsOf(BackendServer.User user) {
        return new ArrayList<Map<String, Object>>(signsOf(user.tel));
    }

    // ---------------- the API ----------------

    @Override
    public synchronized String call(String method, Map<String, String> p, BackendServer.User caller) {
        switch (method) {
            case "GetSignHistoryOfMonth":
            case "ReportSign":
            case "GetSignDetail":
            case "GetSignMeetingList":
            case "ReportMeetingSign":
                break;
            default:
                return null;
        }
        if (caller == null) {
            return server.error("10003", "登录已过期");
        }
        long now = System.currentTimeMillis() / 1000;
        switch (method) {
            case "GetSignHistoryOfMonth": {
                Calendar from = Calendar.getInstance();
                from.clear();
                from.set(Integer.parseInt(p.get("Year")), Integer.parseInt(p.get("Month")) - 1, 1);
                Calendar to = (Calendar) from.clone();
                to.add(Calendar.MONTH, 1);
                List<Map<String, Object>> month = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> sign : signsOf(caller.tel)) {
                    long seconds = (Long) sign.get("mySignSeconds");
                    if (seconds >= from.getTimeInMillis() / 1000 && seconds < to.getTimeInMillis() / 1000) {
                        month.add(sign);
                    }
                }
                return server.gson.toJson(month);
            }
            case "ReportSign": {
                Map<String, Object> sign = new LinkedHashMap<String, Object>();
                sign.put("signId", nextId++);
                sign.put("signType", Integer.parseInt(p.get("Type")));
                sign.put("title", p.get("Title"));
                sign.put("note", p.get("Note"));
                sign.put("address", p.get("Address"));
                sign.put("myAdress", p.get("Address"));
                putPosition(sign, p, now);
                // The uploads stored the photos (Photo0, Photo1 ...) and the video on the file host.
                List<String> images = new ArrayList<String>();
                for (int i = 0; p.containsKey("Photo" + i); i++) {
                    images.add(p.get("Photo" + i));
                }
                if (p.containsKey("Video")) {
                    images.add(p.get("Video"));
                }
                sign.put("imgPaths", String.join(",", images));
                signsOf(caller.tel).add(sign);
                return "true";
            }
            case "GetSignDetail":
                for (Map<String, Object> sign : signsOf(caller.tel)) {
                    if (String.valueOf(sign.get("signId")).equals(p.get("SignId"))) {
                        return server.gson.toJson(sign);
                    }
                }
                return server.error("10010", "签到记录不存在");
            case "GetSignMeetingList": {
                List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> meeting : meetings.values()) {
                    Map<String, Object> row = new LinkedHashMap<String, Object>(meeting);
                    Map<String, Object> mine = meetingSign(caller.tel, (Integer) meeting.get("signId"));
                    row.put("isSigned", mine != null);
                    if (mine != null) {
                        row.putAll(mine);
                    }
                    all.add(row);
                }
                return server.paged(all, Integer.parseInt(p.get("Page")), PAGE_SIZE);
            }
            default: {
                Map<String, Object> meeting = meetings.get(Integer.valueOf(p.get("SignId")));
                if (meeting == null) {
                    return server.error("10010", "会议签到不存在");
                }
                if (now > Long.parseLong((String) meeting.get("requireSignDeadSeconds"))) {
                    return server.error("10011", "签到已截止");
                }
                if (meetingSign(caller.tel, (Integer) meeting.get("signId")) != null) {
                    return server.error("10012", "已经签到过了");
                }
                Map<String, Object> sign = new LinkedHashMap<String, Object>(meeting);
                sign.put("myAdress", p.get("Address"));
                sign.put("isSigned", true);
                putPosition(sign, p, now);
                signsOf(caller.tel).add(sign);
                return "true";
            }
        }
    }

    private static void putPosition(Map<String, Object> sign, Map<String, String> p, long now) {
        sign.put("mySignLatitue", Double.parseDouble(p.get("Lat")));
        sign.put("mySignLongtitue", Double.parseDouble(p.get("Lng")));
        sign.put("mySignSeconds", now);
        sign.put("isSigned", true);
    }

    /** The user's sign at the meeting, or null. */
    private Map<String, Object> meetingSign(String tel, int meetingId) {
        for (Map<String, Object> sign : signsOf(tel)) {
            if ((Integer) sign.get("signType") == TYPE_MEETING && (Integer) sign.get("signId") == meetingId) {
                return sign;
            }
        }
        return null;
    }
}
