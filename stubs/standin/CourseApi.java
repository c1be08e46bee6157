// Stand-in for the backend's course API (app.example/api/...): the courseware catalogue and its categories, the
// library's recommendations, each user's shelf, read durations and latest study, comments with scores, courses with
// their enrolled students, comments and exam papers (as ExamApi holds them), courseware search and recommendations to
// colleagues; read durations and comments also count in ExamApi's learning records.
// In-memory data, built from what the app sends and from what an administrator configures through the public methods;
// courseware files lie on the file host (ProfileApi.publishFile).
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class CourseApi implements BackendServer.Api {
    private final BackendServer server;
    /** Categories by id: TypeId, TypeName and the parent's id (null for a top category). */
    private final Map<String, String[]> types = new LinkedHashMap<String, String[]>();
    /** Coursewares by id, as the catalogue holds them (the per-user fields are added when answering). */
    private final Map<String, Map<String, Object>> coursewares = new LinkedHashMap<String, Map<String, Object>>();
    private final Map<String, String> typeOf = new HashMap<String, String>();
    private final Map<String, List<Map<String, Object>>> comments = new HashMap<String, List<Map<String, Object>>>();
    private final List<Map<String, Object>> recommends = new ArrayList<Map<String, Object>>();
    /** Shelf entries, read seconds and the latest studied coursewares (most recent first), by phone. */
    private final Map<String, Set<String>> shelves = new HashMap<String, Set<String>>();
    private final Map<String, Map<String, Integer>> readSeconds = new HashMap<String, Map<String, Integer>>();
    private final Map<String, LinkedList<String>> studied = new HashMap<String, LinkedList<String>>();
    private final Map<Integer, Map<String, Object>> courses = new LinkedHashMap<Integer, Map<String, Object>>();
    /** Per course: students (phone -> finished), their scores, comments and exam papers (ExamApi's ids). */
    private final Map<Integer, Map<String, Boolean>> students = new HashMap<Integer, Map<String, Boolean>>();
    private final Map<Integer, Map<String, Float>> scores = new HashMap<Integer, Map<String, Float>>();
    private final Map<Integer, List<Map<String, Object>>> courseComments = new HashMap<Integer, List<Map<String, Object>>>();
    private final Map<Integer, List<Integer>> papers = new HashMap<Integer, List<Integer>>();
    /** Recommendations sent: courseware id -> user ids it was recommended to. */
    private final Map<String, List<String>> recommended = new HashMap<String, List<String>>();
    private int nextId;

    CourseApi(BackendServer server) {
        this.server = server;
        reset();
    }

    @Override
    public synchronized void reset() {
        types.clear();
        coursewares.clear();
        typeOf.clear();
        comments.clear();
        recommends.clear();
        shelves.clear();
        readSeconds.clear();
        studied.clear();
        courses.clear();
        students.clear();
        scores.clear();
        courseComments.clear();
        papers.clear();
        recommended.clear();
        nextId = 1;
    }

    // ---------------- what an administrator configures ----------------

    /** A category of the catalogue; parentId null for a top category. */
    public synchronized void addType(String typeId, String name, String parentId) {
        types.put(typeId, new String[] {typeId, name, parentId});
    }

    /** A courseware of the catalogue (contentType 6 video, 3 web page, 8 PDF or text). */
    public synchronized void addCourseware(String id, String title, int contentType) {
        Map<String, Object> courseware = new LinkedHashMap<String, Object>();
        courseware.put("coursewareId", id);
        courseware.put("title", title);
        courseware.put("contentType", contentType);
        courseware.put("publishTime", now());
        coursewares.put(id, courseware);
    }

    /** A courseware in a category, its content at the url (a file on the file host, or a web page). */
    public synchronized void addCourseware(String id, String title, int contentType, String typeId, String url) {
        addCourseware(id, title, contentType);
        coursewares.get(id).put("courseContent", url);
        coursewares.get(id).put("summary", title + "的课件");
        typeOf.put(id, typeId);
    }

    /** A recommendation of the company's library, listing coursewares. */
    public synchronized void addRecommend(String recommendId, String name, int companyId, String... coursewareIds) {
        Map<String, Object> recommend = new LinkedHashMap<String, Object>();
        recommend.put("RecommendId", recommendId);
        recommend.put("name", name);
        recommend.put("CompanyId", companyId);
        recommend.put("mId", recommendId + "_" + companyId);
        recommend.put("ids", Arrays.asList(coursewareIds));
        recommends.add(recommend);
    }

    /** A course made of coursewares. */
    public synchronized void addCourse(int courseId, String title, String speaker, String target, String... coursewareIds) {
        Map<String, Object> course = new LinkedHashMap<String, Object>();
        course.put("CourseId", courseId);
        course.put("CoureseTitle", title);
        course.put("CourseSpeaker", speaker);
        course.put("LearnTarget", target);
        course.put("StartTime", now());
        course.put("EndlineTime", now());
        course.put("ids", Arrays.asList(coursewareIds));
        courses.put(courseId, course);
    }

    /** Enrols a user in a course, in progress or finished, with the score reached so far. */
    public synchronized void enrol(String tel, int courseId, boolean finished, float score) {
        students.computeIfAbsent(courseId, k -> new LinkedHashMap<String, Boolean>()).put(tel, finished);
        scores.computeIfAbsent(courseId, k -> new HashMap<String, Float>()).put(tel, score);
    }

    /** An exam paper (published through ExamApi.addPaper) generated for a course. */
    public synchronized void addCoursePaper(int courseId, int paperId) {
        papers.computeIfAbsent(courseId, k -> new ArrayList<Integer>()).add(paperId);
    }

    /** Puts a courseware on a user's shelf. */
    public synchronized void addToShelf(String tel, String coursewareId) {
        shelves.computeIfAbsent(tel, k -> new LinkedHashSet<String>()).add(coursewareId);
    }

    /** The user ids a courseware was recommended to. */
    public synchronized List<String> recommendedTo(String coursewareId) {
        return recommended.getOrDefault(coursewareId, new ArrayList<String>());
    }

    // ---------------- answers ----------------

    /** A courseware as one user sees it: shelf state, read duration and state, comments and scores. */
    private Map<String, Object> view(String id, String tel, boolean withComments) {
        Map<String, Object> json = new LinkedHashMap<String, Object>(coursewares.get(id));
        List<Map<String, Object>> list = comments.getOrDefault(id, new ArrayList<Map<String, Object>>());
        int seconds = readSeconds.getOrDefault(tel, new HashMap<String, Integer>()).getOrDefault(id, 0);
        int readers = 0;
        for (Map<String, Integer> read : readSeconds.values()) {
            readers += read.containsKey(id) ? 1 : 0;
        }
        json.put("isInMyCourse", shelves.getOrDefault(tel, new LinkedHashSet<String>()).contains(id));
        json.put("readDuration", String.valueOf(seconds));
        json.put("readState", seconds > 0 ? 1 : 0);
        json.put("readCount", readers);
        json.put("commentCount", list.size());
        json.put("averageScore", average(list));
        if (withComments) {
            json.put("comments", list);
        }
        return json;
    }

    private static int average(List<Map<String, Object>> list) {
        float sum = 0;
        for (Map<String, Object> comment : list) {
            sum += ((Number) comment.get("score")).floatValue();
        }
        return list.isEmpty() ? 0 : Math.round(sum / list.size());
    }

    private List<Map<String, Object>> views(Iterable<String> ids, String tel) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (String id : ids) {
            if (coursewares.containsKey(id)) {
                list.add(view(id, tel, false));
            }
        }
        return list;
    }

    /** One page of a list as PagedResult (1-based page). */
    private String page(List<?> all, String pageText, String sizeText) {
        int page = pageText == null ? 1 : Integer.parseInt(pageText);
        int size = sizeText == null ? 18 : Integer.parseInt(sizeText);
        Map<String, Object> json = new LinkedHashMap<String, Object>();
        json.put("Data", all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
        json.put("PageNumber", page);
        json.put("PageSize", size);
        json.put("TotalPages", (all.size() + size - 1) / size);
        json.put("TotalRecords", all.size());
        return server.gson.toJson(json);
    }

    private Map<String, Object> comment(BackendServer.User caller, String text, String score) {
        Map<String, Object> user = new LinkedHashMap<String, Object>();
        user.put("TelNum", caller.tel);
        user.put("RealName", caller.name);
        user.put("UserId", caller.userId);
        Map<String, Object> comment = new LinkedHashMap<String, Object>();
        comment.put("CommentId", String.valueOf(nextId++));
        comment.put("CommentTime", now());
        comment.put("CommentUser", user);
        comment.put("Content", text);
        comment.put("score", Float.parseFloat(score));
        server.area(ExamApi.class).addLearnCount(caller.tel, "CommentCount", 1);
        return comment;
    }

    private Map<String, Object> type(String[] type, List<String> ids) {
        Map<String, Object> json = new LinkedHashMap<String, Object>();
        json.put("TypeId", type[0]);
        json.put("TypeName", type[1]);
        int count = 0;
        for (String id : ids) {
            count += type[0].equals(typeOf.get(id)) ? 1 : 0;
        }
        json.put("CouresCount", count);
        return json;
    }

    private List<String> inType(Iterable<String> ids, String typeId) {
        List<String> list = new ArrayList<String>();
        for (String id : ids) {
            if (typeId.equals(typeOf.get(id))) {
                list.add(id);
            }
        }
        return list;
    }

    private Map<String, Object> course(int courseId, String tel, boolean detail) {
        Map<String, Object> json = new LinkedHashMap<String, Object>(courses.get(courseId));
        @SuppressWarnings("unchecked")
        List<String> ids = (List<String>) json.remove("ids");
        Boolean finished = students.getOrDefault(courseId, new HashMap<String, Boolean>()).get(tel);
        json.put("CourseState", finished == null ? 0 : finished ? 2 : 1);
        json.put("JoinPersonCount", students.getOrDefault(courseId, new HashMap<String, Boolean>()).size());
        int learned = 0;
        for (String id : ids) {
            learned += readSeconds.getOrDefault(tel, new HashMap<String, Integer>()).getOrDefault(id, 0);
        }
        json.put("LearnDuration", learned);
        if (detail) {
            json.put("CourseWares", views(ids, tel));
            json.put("comments", courseComments.getOrDefault(courseId, new ArrayList<Map<String, Object>>()));
        }
        return json;
    }

    @Override
    public synchronized String call(String method, Map<String, String> p, BackendServer.User caller) {
        switch (method) {
            case "GetLibraryTypes": case "GetShelterTypes": case "GetLibraryRecommend":
            case "GetLibraryRecommendByType": case "GetLibraryCoursewareByType": case "GetShelterCoursewareByType":
            case "GetMyCourseByType": case "GetShelterCoursewareByState": case "GetShelterCoursewareAll":
            case "GetMyCourseByState": case "GetCoursewareDetail": case "AddCoursewareToShelter":
            case "OffCoursewareFromShelter": case "PublishCoursewareComment": case "RecommendCourseware":
            case "SearchCourseware": case "GetCourseDetail": case "GetCoursePapers": case "GetCourseStudyPersons":
            case "PublishCourseComment": case "ReportCoursewareReadDuration": case "GetCoursewareLatestStudy":
                break;
            default:
                return null;
        }
        if (caller == null) {
            return server.error("10003", "登录已过期");
        }
        String tel = caller.tel;
        Set<String> shelf = shelves.computeIfAbsent(tel, k -> new LinkedHashSet<String>());
        String id = p.get("CoursewareId");
        switch (method) {
            case "GetLibraryTypes": {
                // Top categories, each with its sub-categories and their courseware counts.
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (String[] top : types.values()) {
                    if (top[2] == null) {
                        Map<String, Object> json = type(top, new ArrayList<String>(coursewares.keySet()));
                        List<Map<String, Object>> children = new ArrayList<Map<String, Object>>();
                        for (String[] child : types.values()) {
                            if (top[0].equals(child[2])) {
                                children.add(type(child, new ArrayList<String>(coursewares.keySet())));
                            }
                        }
                        json.put("courseTypes", children);
                        list.add(json);
                    }
                }
                return server.gson.toJson(list);
            }
            case "GetShelterTypes": {
                // The categories of the coursewares on the user's shelf.
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (String[] type : types.values()) {
                    if (!inType(shelf, type[0]).isEmpty()) {
                        list.add(type(type, new ArrayList<String>(shelf)));
                    }
                }
                return server.gson.toJson(list);
            }
            case "GetLibraryRecommend": {
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                int count = Integer.parseInt(p.get("Count"));
                for (Map<String, Object> recommend : recommends) {
                    if (String.valueOf(recommend.get("CompanyId")).equals(p.get("CompanyId"))) {
                        Map<String, Object> json = new LinkedHashMap<String, Object>(recommend);
                        @SuppressWarnings("unchecked")
                        List<String> ids = (List<String>) json.remove("ids");
                        json.put("coursewares", views(ids.subList(0, Math.min(count, ids.size())), tel));
                        list.add(json);
                    }
                }
                return server.gson.toJson(list);
            }
            case "GetLibraryRecommendByType":
                for (Map<String, Object> recommend : recommends) {
                    if (recommend.get("RecommendId").equals(p.get("TypeId"))) {
                        @SuppressWarnings("unchecked")
                        List<String> ids = (List<String>) recommend.get("ids");
                        return page(views(ids, tel), p.get("Page"), p.get("Size"));
                    }
                }
                return page(new ArrayList<Object>(), p.get("Page"), p.get("Size"));
            case "GetLibraryCoursewareByType":
                return page(views(inType(coursewares.keySet(), p.get("TypeId")), tel), p.get("Page"), p.get("Size"));
            case "GetShelterCoursewareByType":
            case "GetMyCourseByType":
                return page(views(inType(shelf, p.get("TypeId")), tel), p.get("Page"), p.get("Size"));
            case "GetShelterCoursewareAll":
                return page(views(shelf, tel), p.get("Page"), p.get("Size"));
            case "GetShelterCoursewareByState": {
                // State 1 still reading (or not started), 2 read to the end.
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> json : views(shelf, tel)) {
                    if (("2".equals(p.get("State"))) == ((Integer) json.get("readState") == 2)) {
                        list.add(json);
                    }
                }
                return page(list, p.get("Page"), p.get("Size"));
            }
            case "GetMyCourseByState": {
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (int courseId : courses.keySet()) {
                    Map<String, Object> json = course(courseId, tel, false);
                    if (String.valueOf(json.get("CourseState")).equals(p.get("State"))) {
                        list.add(json);
                    }
                }
                return page(list, p.get("Page"), p.get("Size"));
            }
            case "GetCoursewareDetail":
                if (!coursewares.containsKey(id)) {
                    return server.error("10008", "课件不存在");
                }
                return server.gson.toJson(view(id, tel, true));
            case "AddCoursewareToShelter":
                shelf.add(id);
                return "true";
            case "OffCoursewareFromShelter":
                shelf.remove(id);
                return "true";
            case "PublishCoursewareComment":
                comments.computeIfAbsent(id, k -> new ArrayList<Map<String, Object>>())
                        .add(comment(caller, p.get("Content"), p.get("Score")));
                return "true";
            case "RecommendCourseware":
                recommended.computeIfAbsent(id, k -> new ArrayList<String>()).addAll(Arrays.asList(p.get("UserIds").split(",")));
                return "true";
            case "SearchCourseware": {
                List<String> ids = new ArrayList<String>();
                for (Map<String, Object> courseware : coursewares.values()) {
                    if (String.valueOf(courseware.get("title")).contains(p.get("Keywords"))) {
                        ids.add((String) courseware.get("coursewareId"));
                    }
                }
                return server.gson.toJson(views(ids, tel));
            }
            case "ReportCoursewareReadDuration": {
                Map<String, Integer> read = readSeconds.computeIfAbsent(tel, k -> new HashMap<String, Integer>());
                ExamApi exams = server.area(ExamApi.class);
                if (!read.containsKey(id)) {
                    exams.addLearnCount(tel, "LearnBooksCount", 1);
                }
                read.merge(id, Integer.parseInt(p.get("Seconds")), Integer::sum);
                exams.addStudy(tel, now().substring(0, 10), Integer.parseInt(p.get("Seconds")) / 60f);
                LinkedList<String> ids = studied.computeIfAbsent(tel, k -> new LinkedList<String>());
                ids.remove(id);
                ids.addFirst(id);
                return "true";
            }
            case "GetCoursewareLatestStudy":
                return server.gson.toJson(views(studied.getOrDefault(tel, new LinkedList<String>()), tel));
            default:
                break;
        }
        int courseId = Integer.parseInt(p.get("CourseId"));
        if (!courses.containsKey(courseId)) {
            return server.error("10009", "课程不存在");
        }
        switch (method) {
            case "GetCourseDetail":
                return server.gson.toJson(course(courseId, tel, true));
            case "GetCoursePapers": {
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (int paperId : papers.getOrDefault(courseId, new ArrayList<Integer>())) {
                    list.add(server.area(ExamApi.class).paper(paperId, tel));
                }
                return server.gson.toJson(list);
            }
            case "GetCourseStudyPersons": {
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Map.Entry<String, Boolean> student : students.getOrDefault(courseId, new HashMap<String, Boolean>()).entrySet()) {
                    BackendServer.User user = server.getUser(student.getKey());
                    Map<String, Object> studyer = new LinkedHashMap<String, Object>();
                    studyer.put("TelNum", user.tel);
                    studyer.put("RealName", user.name);
                    studyer.put("UserId", user.userId);
                    Map<String, Object> json = new LinkedHashMap<String, Object>();
                    json.put("Studyer", studyer);
                    json.put("Score", scores.get(courseId).get(student.getKey()));
                    json.put("HasStudyEnd", student.getValue());
                    list.add(json);
                }
                return page(list, p.get("Page"), null);
            }
            default:
                courseComments.computeIfAbsent(courseId, k -> new ArrayList<Map<String, Object>>())
                        .add(comment(caller, p.get("Content"), p.get("Score")));
                return "true";
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
