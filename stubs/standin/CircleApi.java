// Stand-in for the backend's moments API (app.example/api/...): the company's moments (text with photos, one video,
// or a shared live), their likes, comments and replies to comments. In-memory data, built from what the app posts;
// uploaded photos and videos lie on the file host (Multipart).
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CircleApi implements BackendServer.Api {
    /** Moments in one page of a feed. */
    static final int PAGE_SIZE = 10;

    /** One comment on a moment, or a reply to a comment. */
    private static class Comment {
        String id;
        BackendServer.User user;
        String content;
        String time;
        final List<Comment> replies = new ArrayList<Comment>();
    }

    /** One moment as it was published. */
    private static class Moment {
        String id;
        int type;
        String content;
        int companyId;
        BackendServer.User publisher;
        String time;
        final List<String> photoUrls = new ArrayList<String>();
        final List<BackendServer.User> likers = new ArrayList<BackendServer.User>();
        final List<Comment> comments = new ArrayList<Comment>();
    }

    private final BackendServer server;
    /** Newest first. */
    private final List<Moment> moments = new ArrayList<Moment>();
    private int nextId = 1;

    CircleApi(BackendServer server) {
        this.server = server;
    }

    @Override
    public synchronized void reset() {
        moments.clear();
        nextId = 1;
    }

    // ---------------- what other users do ----------------

    /** A moment that a user publishes from their own phone: text and photos, uploaded to the file host; returns its id. */
    public synchronized String publish(String tel, String content, byte[]... photos) {
        Moment moment = add(server.getUser(tel), 1, content);
        for (byte[] photo : photos) {
            String path = "/circle/" + moment.id + "/" + moment.photoUrls.size() + ".jpg";
            server.files.put(path, photo);
            moment.photoUrls.add(Multipart.FILE_HOST + path);
        }
        return moment.id;
    }

    /** A comment that a user writes on a moment; returns the comment's id. */
    public synchronized String comment(String tel, String circleId, String content) {
        Comment comment = newComment(server.getUser(tel), content);
        find(circleId).comments.add(comment);
        return comment.id;
    }

    /** The names of the users who like the moment, in the order they liked it. */
    public synchronized List<String> likers(String circleId) {
        List<String> names = new ArrayList<String>();
        for (BackendServer.User user : find(circleId).likers) {
            names.add(user.name);
        }
        return names;
    }

    /** Each comment of the moment as "name:content", replies as "name回复name:content", in thread order. */
    public synchronized List<String> comments(String circleId) {
        List<String> lines = new ArrayList<String>();
        addLines(lines, find(circleId).comments, null);
        return lines;
    }

    /** The moment's type (1 text and photos, 2 video, 3 live) and its attachments' URLs, or null once it is deleted. */
    public synchronized List<Object> attachments(String circleId) {
        Moment moment = find(circleId);
        if (moment == null) {
            return null;
        }
        List<Object> result = new ArrayList<Object>();
        result.add(moment.type);
        result.addAll(moment.photoUrls);
        return result;
    }

    // ---------------- the API ----------------

    @Override
    public synchronized String call(String method, Map<String, String> p, BackendServer.User caller) {
        switch (method) {
            case "GetCircleList":
            case "GetCircleListOfUser":
            case "GetCircleDetail":
            case "PublishCircle":
            case "PublishCircleComment":
            case "PublishCircleCommentComment":
            case "LikeCircle":
            case "DislikeCircle":
            case "DeleteCircle":
                break;
            default:
                return null;
        }
        if (caller == null) {
            return server.error("10003", "登录已过期");
        }
        if (method.startsWith("GetCircleList")) {
            List<Moment> chosen = new ArrayList<Moment>();
            for (Moment moment : moments) {
                if (method.equals("GetCircleList") ? String.valueOf(moment.companyId).equals(p.get("CompanyId"))
                        : String.valueOf(moment.publisher.userId).equals(p.get("UserId"))) {
                    chosen.add(moment);
                }
            }
            return page(chosen, Integer.parseInt(p.get("Page")), caller);
        }
        if (method.equals("PublishCircle")) {
            return publish(p, caller);
        }
        if (method.equals("PublishCircleCommentComment")) {
            Comment parent = findComment(moments, p.get("commentId"));
            if (parent == null) {
                return server.error("10021", "评论不存在");
            }
            parent.replies.add(newComment(caller, p.get("Content")));
            return "true";
        }
        Moment moment = find(p.get("circleId"));
        if (moment == null) {
            return server.error("10020", "圈子不存在");
        }
        switch (method) {
            case "GetCircleDetail":
                return server.gson.toJson(json(moment, caller));
            case "PublishCircleComment":
                moment.comments.add(newComment(caller, p.get("Content")));
                return "true";
            case "LikeCircle":
                if (!moment.likers.contains(caller)) {
                    moment.likers.add(caller);
                }
                return "true";
            case "DislikeCircle":
                moment.likers.remove(caller);
                return "true";
            default:
                if (moment.publisher != caller) {
                    return server.error("10022", "只能删除自己发表的圈子");
                }
                moments.remove(moment);
                return "true";
        }
    }

    /** A moment from the app: text with photos (Photo0, Photo1 ...), one video (Video), or a live as JSON (IsLive). */
    private String publish(Map<String, String> p, BackendServer.User caller) {
        boolean live = Boolean.parseBoolean(p.get("IsLive"));
        Moment moment = add(caller, live ? 3 : p.containsKey("Video") ? 2 : 1, p.get("Content"));
        if (p.containsKey("Video")) {
            moment.photoUrls.add(p.get("Video"));
        }
        for (int i = 0; p.containsKey("Photo" + i); i++) {
            moment.photoUrls.add(p.get("Photo" + i));
        }
        return "true";
    }

    private Moment add(BackendServer.User publisher, int type, String content) {
        Moment moment = new Moment();
        moment.id = String.valueOf(nextId++);
        moment.type = type;
        moment.content = content;
        moment.publisher = publisher;
        moment.companyId = publisher.companyId;
        moment.time = now();
        moments.add(0, moment);
        server.area(ExamApi.class).addLearnCount(publisher.tel, "CircleCount", 1);
        return moment;
    }

    private Comment newComment(BackendServer.User user, String content) {
        Comment comment = new Comment();
        comment.id = String.valueOf(nextId++);
        comment.user = user;
        comment.content = content;
        comment.time = now();
        server.area(ExamApi.class).addLearnCount(user.tel, "CommentCount", 1);
        return comment;
    }

    private Moment find(String circleId) {
        for (Moment moment : moments) {
            if (moment.id.equals(circleId)) {
                return moment;
            }
        }
        return null;
    }

    private static Comment findComment(List<?> owners, String commentId) {
        for (Object owner : owners) {
            List<Comment> children = owner instanceof Moment ? ((Moment) owner).comments : ((Comment) owner).replies;
            for (Comment child : children) {
                if (child.id.equals(commentId)) {
                    return child;
                }
            }
            Comment found = findComment(children, commentId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void addLines(List<String> lines, List<Comment> comments, Comment parent) {
        for (Comment comment : comments) {
            lines.add(comment.user.name + (parent == null ? "" : "回复" + parent.user.name) + ":" + comment.content);
            addLines(lines, comment.replies, comment);
        }
    }

    private String page(List<Moment> chosen, int page, BackendServer.User caller) {
        List<Object> data = new ArrayList<Object>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(chosen.size(), page * PAGE_SIZE); i++) {
            data.add(json(chosen.get(i), caller));
        }
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        result.put("Data", data);
        result.put("PageNumber", page);
        result.put("PageSize", PAGE_SIZE);
        result.put("TotalPages", (chosen.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        result.put("TotalRecords", chosen.size());
        return server.gson.toJson(result);
    }

    /** A moment under the reply's field names (CircleBean), as the caller sees it. */
    private Map<String, Object> json(Moment moment, BackendServer.User caller) {
        Map<String, Object> json = new LinkedHashMap<String, Object>();
        json.put("CircleId", moment.id);
        json.put("CircleType", moment.type);
        json.put("CircleContent", moment.content);
        json.put("CompanyId", moment.companyId);
        json.put("PublishTime", moment.time);
        json.put("PublisherUser", user(moment.publisher));
        json.put("PhotoUrls", moment.photoUrls);
        List<Object> likers = new ArrayList<Object>();
        for (BackendServer.User liker : moment.likers) {
            likers.add(user(liker));
        }
        json.put("LikeUser", likers);
        json.put("LickCount", likers.size());
        json.put("BLiked", moment.likers.contains(caller));
        json.put("Comments", comments(moment.comments));
        json.put("CommentCount", moment.comments.size());
        return json;
    }

    private static List<Object> comments(List<Comment> comments) {
        List<Object> list = new ArrayList<Object>();
        for (Comment comment : comments) {
            Map<String, Object> json = new LinkedHashMap<String, Object>();
            json.put("CommentId", comment.id);
            json.put("CommentTime", comment.time);
            json.put("CommentUser", user(comment.user));
            json.put("Content", comment.content);
            json.put("Comments", comments(comment.replies));
            json.put("CommentCount", comment.replies.size());
            list.add(json);
        }
        return list;
    }

    private static Map<String, Object> user(BackendServer.User user) {
        Map<String, Object> json = new LinkedHashMap<String, Object>();
        json.put("TelNum", user.tel);
        json.put("RealName", user.name);
        json.put("UserId", user.userId);
        return json;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
