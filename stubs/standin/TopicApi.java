// Stand-in for the backend's topic and question API (app.example/api/...): the company's topics and their types,
// follows, questions with reward points, comments and replies, likes, accepted answers and invitations. In-memory
// data, built from what the app sends; an administrator configures the topic types and who may publish topics.
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class TopicApi implements BackendServer.Api {
    static final int PAGE_SIZE = 10;

    /** A topic (question false) or a question (question true). */
    private static class Post {
        String id, title, content, typeId, time;
        boolean question;
        BackendServer.User publisher;
        final List<String> photos = new ArrayList<String>();
        final Set<String> followers = new HashSet<String>();
        final List<Note> comments = new ArrayList<Note>();
        int points;
        String acceptedCommentId;
        final Set<String> invited = new HashSet<String>();
    }

    /** A comment on a post, or a reply to a comment. */
    private static class Note {
        String id, content, time;
        BackendServer.User publisher;
        final List<BackendServer.User> likers = new ArrayList<BackendServer.User>();
        final List<Note> replies = new ArrayList<Note>();
        /** Where it stands: the post's or the parent comment's list. */
        List<Note> owner;
        /** Under a question (answers and their replies take the question calls). */
        boolean question;
    }

    private final BackendServer server;
    private final Map<String, String> types = new LinkedHashMap<String, String>();
    private final Set<String> topicPublishers = new HashSet<String>();
    private final Map<String, Post> posts = new LinkedHashMap<String, Post>();
    private final Map<String, Note> notes = new LinkedHashMap<String, Note>();
    private int nextId = 1;

    TopicApi(BackendServer server) {
        this.server = server;
    }

    @Override
    public synchronized void reset() {
        types.clear();
        topicPublishers.clear();
        posts.clear();
        notes.clear();
        nextId = 1;
    }

    /** Adds the user's right to publish topics to a login reply. */
    synchronized void putPermission(String tel, Map<String, Object> json) {
        json.put("IsAllowTopic", topicPublishers.contains(tel));
    }

    // ---------------- what an administrator does ----------------

    /** Adds a topic type; returns its id. */
    public synchronized String addTopicType(String name) {
        String id = String.valueOf(nextId++);
        types.put(id, name);
        return id;
    }

    /** Lets a user publish topics. */
    public synchronized void allowTopics(String tel) {
        topicPublishers.add(tel);
    }

    // ---------------- what other users do ----------------

    /** A user publishes a topic; returns its id. */
    public synchronized String publishTopic(BackendServer.User user, String typeId, String title, String content) {
        return publish(false, title, content, typeId, 0, new ArrayList<String>(), user);
    }

    /** A user asks a question offering reward points (taken from theirs); returns its id. */
    public synchronized String askQuestion(BackendServer.User user, String title, String content, int points) {
        server.area(ProfileApi.class).addRewardPoints(user.tel, -points);
        return publish(true, title, content, null, points, new ArrayList<String>(), user);
    }

    /** A user comments on a topic or answers a question; returns the comment's id. */
    public synchronized String comment(BackendServer.User user, String postId, String content) {
        Post post = posts.get(postId);
        return addNote(post.comments, content, user, post.question);
    }

    // ---------------- what tests read back ----------------

    /** The texts of the comments on a topic or question, or of the replies to a comment. */
    public synchronized List<String> comments(String id) {
        List<String> texts = new ArrayList<String>();
        for (Note note : posts.containsKey(id) ? posts.get(id).comments : notes.get(id).replies) {
            texts.add(note.content);
        }
        return texts;
    }

    /** Whether the user follows the topic. */
    public synchronized boolean follows(String topicId, String tel) {
        return posts.get(topicId).followers.contains(tel);
    }

    /** The user ids invited to answer a question. */
    public synchronized Set<String> invited(String questionId) {
        return new HashSet<String>(posts.get(questionId).invited);
    }

    // ---------------- the API ----------------

    @Override
    public synchronized String call(String method, Map<String, String> p, BackendServer.User caller) {
        switch (method) {
            case "GetTopicList": case "GetTopicListByUser": case "GetTopicListByType": case "GetAskQList":
            case "GetAskQListByUser": case "GetTopicDetail": case "GetTopicComments": case "FollowTopic":
            case "DisfollowTopic": case "PublishTopicComment": case "PublishCommentComment": case "GetCommentComments":
            case "LikeComment": case "DislikeComment": case "DeleteComment": case "DeleteTopic": case "GetTopicTypes":
            case "PublishTopic": case "PublishAskQ": case "GetAskQDetail": case "GetAskQComments":
            case "PublishAskQComment": case "AcceptAskQComment": case "AskQInviteAnswer":
            case "PublishAskQCommentComment": case "GetAskQCommentComments": case "LikeAskQComment":
            case "DislikeAskQComment": case "DeleteAskQ":
                break;
            default:
                return null;
        }
        if (caller == null) {
            return server.error("10003", "登录已过期");
        }
        switch (method) {
            case "GetTopicList":
                return page(false, null, null, caller, p);
            case "GetTopicListByUser":
                return page(false, p.get("UserId"), null, caller, p);
            case "GetTopicListByType":
                return page(false, null, p.get("TypeId"), caller, p);
            case "GetAskQList":
                return page(true, null, null, caller, p);
            case "GetAskQListByUser":
                return page(true, p.get("UserId"), null, caller, p);
            case "GetTopicTypes": {
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (String id : types.keySet()) {
                    list.add(type(id));
                }
                return server.gson.toJson(list);
            }
            case "PublishTopic":
                if (!topicPublishers.contains(caller.tel)) {
                    return server.error("10020", "您没有发布话题的权限");
                }
                if (!types.containsKey(p.get("TypeId"))) {
                    return server.error("10021", "话题分类不存在");
                }
                publish(false, p.get("Title"), p.get("Content"), p.get("TypeId"), 0, photos(p), caller);
                return "true";
            case "PublishAskQ": {
                int points = p.get("Points") == null ? 0 : Integer.parseInt(p.get("Points"));
                ProfileApi profile = server.area(ProfileApi.class);
                if (points < 0 || points > profile.rewardPoints(caller.tel)) {
                    return server.error("10022", "当前积分不足");
                }
                profile.addRewardPoints(caller.tel, -points);
                publish(true, p.get("Title"), p.get("Content"), null, points, photos(p), caller);
                return "true";
            }
            case "PublishCommentComment":
            case "PublishAskQCommentComment": {
                Note parent = note(p.get("CommentId"), method.contains("AskQ"));
                if (parent == null) {
                    return server.error("10024", "评论不存在");
                }
                addNote(parent.replies, p.get("Content"), caller, parent.question);
                return "true";
            }
            case "GetCommentComments":
            case "GetAskQCommentComments": {
                Note parent = note(p.get("CommentId"), method.contains("AskQ"));
                return parent == null ? server.error("10024", "评论不存在") : server.gson.toJson(notes(parent.replies, caller));
            }
            case "LikeComment":
            case "LikeAskQComment":
            case "DislikeComment":
            case "DislikeAskQComment": {
                Note note = note(p.get("CommentId"), method.contains("AskQ"));
                if (note == null) {
                    return server.error("10024", "评论不存在");
                }
                note.likers.removeIf(u -> u.tel.equals(caller.tel));
                if (method.startsWith("Like")) {
                    note.likers.add(caller);
                }
                return "true";
            }
            case "DeleteComment": {
                Note note = notes.get(p.get("CommentId"));
                if (note == null || !note.publisher.tel.equals(caller.tel)) {
                    return server.error("10025", "只能删除自己的评论");
                }
                note.owner.remove(note);
                notes.remove(note.id);
                return "true";
            }
            default:
                return onPost(method, p, caller);
        }
    }

    /** The calls that name one topic or question. */
    private String onPost(String method, Map<String, String> p, BackendServer.User caller) {
        boolean question = method.contains("AskQ");
        Post post = posts.get(p.get(question ? "AskQId" : "TopicId"));
        if (post == null || post.question != question) {
            return server.error("10023", question ? "问答不存在" : "话题不存在");
        }
        switch (method) {
            case "GetTopicDetail":
            case "GetAskQDetail":
                return server.gson.toJson(post(post, caller, true));
            case "GetTopicComments":
            case "GetAskQComments":
                return server.gson.toJson(notes(post.comments, caller));
            case "FollowTopic":
                post.followers.add(caller.tel);
                return "true";
            case "DisfollowTopic":
                post.followers.remove(caller.tel);
                return "true";
            case "PublishTopicComment":
            case "PublishAskQComment":
                addNote(post.comments, p.get("Content"), caller, question);
                return "true";
            case "AcceptAskQComment": {
                Note answer = notes.get(p.get("CommentId"));
                if (!post.publisher.tel.equals(caller.tel)) {
                    return server.error("10026", "只有提问者可以采纳答案");
                }
                if (post.acceptedCommentId != null || answer == null || answer.owner != post.comments) {
                    return server.error("10027", "不能采纳该答案");
                }
                post.acceptedCommentId = answer.id;
                server.area(ProfileApi.class).addRewardPoints(answer.publisher.tel, post.points);
                return "true";
            }
            case "AskQInviteAnswer":
                for (String userId : p.get("UserIds").split(",")) {
                    post.invited.add(userId);
                }
                return "true";
            default:
                // DeleteTopic, DeleteAskQ
                if (!post.publisher.tel.equals(caller.tel)) {
                    return server.error("10025", question ? "只能删除自己的问答" : "只能删除自己的话题");
                }
                posts.remove(post.id);
                return "true";
        }
    }

    /** The photos of an upload, sent as Photo0, Photo1 ... (each a URL on the file host). */
    private static List<String> photos(Map<String, String> p) {
        Map<Integer, String> photos = new TreeMap<Integer, String>();
        for (Map.Entry<String, String> field : p.entrySet()) {
            if (field.getKey().matches("Photo\\d+")) {
                photos.put(Integer.parseInt(field.getKey().substring(5)), field.getValue());
            }
        }
        return new ArrayList<String>(photos.values());
    }

    private String publish(boolean question, String title, String content, String typeId, int points,
            List<String> photos, BackendServer.User publisher) {
        Post post = new Post();
        post.id = String.valueOf(nextId++);
        post.question = question;
        post.title = title;
        post.content = content;
        post.typeId = typeId;
        post.points = points;
        post.publisher = publisher;
        post.time = now();
        post.photos.addAll(photos);
        posts.put(post.id, post);
        if (!question) {
            server.area(ExamApi.class).addLearnCount(publisher.tel, "TopicCount", 1);
        }
        return post.id;
    }

    /** A comment on topics (question false) or on questions (question true). */
    private Note note(String id, boolean question) {
        Note note = notes.get(id);
        return note == null || note.question != question ? null : note;
    }

    private String addNote(List<Note> owner, String content, BackendServer.User caller, boolean question) {
        Note note = new Note();
        note.question = question;
        note.id = String.valueOf(nextId++);
        note.content = content;
        note.publisher = caller;
        note.time = now();
        note.owner = owner;
        owner.add(note);
        notes.put(note.id, note);
        server.area(ExamApi.class).addLearnCount(caller.tel, "CommentCount", 1);
        return note.id;
    }

    private List<Post> newestFirst(boolean question) {
        List<Post> list = new ArrayList<Post>();
        for (Post post : posts.values()) {
            if (post.question == question) {
                list.add(0, post);
            }
        }
        return list;
    }

    /** One page (Page, from 1) of the company's topics or questions, of one user or of one type. */
    private String page(boolean question, String userId, String typeId, BackendServer.User caller, Map<String, String> p) {
        List<Map<String, Object>> matching = new ArrayList<Map<String, Object>>();
        for (Post post : newestFirst(question)) {
            if (post.publisher.companyId == caller.companyId
                    && (userId == null || userId.equals(String.valueOf(post.publisher.userId)))
                    && (typeId == null || typeId.equals(post.typeId))) {
                matching.add(post(post, caller, false));
            }
        }
        int page = Math.max(1, Integer.parseInt(p.get("Page")));
        Map<String, Object> json = new LinkedHashMap<String, Object>();
        json.put("Data", matching.subList(Math.min(matching.size(), (page - 1) * PAGE_SIZE),
                Math.min(matching.size(), page * PAGE_SIZE)));
        json.put("PageNumber", page);
        json.put("PageSize", PAGE_SIZE);
        json.put("TotalPages", (matching.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        json.put("TotalRecords", matching.size());
        return server.gson.toJson(json);
    }

    private Map<String, Object> type(String id) {
        Map<String, Object> type = new LinkedHashMap<String, Object>();
        type.put("TypeId", id);
        type.put("TypeName", types.get(id));
        return type;
    }

    private static Map<String, Object> user(BackendServer.User user) {
        Map<String, Object> json = new LinkedHashMap<String, Object>();
        json.put("TelNum", user.tel);
        json.put("RealName", user.name);
        json.put("UserId", user.userId);
        return json;
    }

    private Map<String, Object> post(Post post, BackendServer.User caller, boolean withComments) {
        Map<String, Object> json = new LinkedHashMap<String, Object>();
        json.put(post.question ? "QAId" : "TopicId", post.id);
        json.put("Title", post.title);
        json.put(post.question ? "QAContent" : "TopicContent", post.content);
        json.put("PhotoUrls", post.photos);
        json.put("PublisherUser", user(post.publisher));
        json.put("PublishTime", post.time);
        json.put("CompanyId", post.publisher.companyId);
        json.put("CommentCount", post.comments.size());
        if (withComments) {
            json.put("Comments", notes(post.comments, caller));
        }
        if (post.question) {
            json.put("rewaredPoints", post.points);
            json.put("acceptAnswerCommentId", post.acceptedCommentId == null ? 0 : Integer.parseInt(post.acceptedCommentId));
        } else {
            json.put("TopicTypes", post.typeId == null ? null : type(post.typeId));
            json.put("IsFollowed", post.followers.contains(caller.tel));
        }
        return json;
    }

    private List<Map<String, Object>> notes(List<Note> list, BackendServer.User caller) {
        List<Map<String, Object>> json = new ArrayList<Map<String, Object>>();
        for (Note note : list) {
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("CommentId", note.id);
            item.put("Content", note.content);
            item.put("CommentTime", note.time);
            item.put("CommentUser", user(note.publisher));
            List<Map<String, Object>> likers = new ArrayList<Map<String, Object>>();
            boolean liked = false;
            for (BackendServer.User liker : note.likers) {
                likers.add(user(liker));
                liked |= liker.tel.equals(caller.tel);
            }
            item.put("LikeUser", likers);
            item.put("LikeCount", likers.size());
            item.put("IsLiked", liked);
            item.put("CommentCount", note.replies.size());
            item.put("Comments", notes(note.replies, caller));
            json.add(item);
        }
        return json;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
