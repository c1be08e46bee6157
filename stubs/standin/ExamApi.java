// Stand-in for the backend's exam and learning-record API (app.example/api/...): exam papers and questionnaires an
// administrator publishes, each user's answers, scores and attempts, questionnaire tallies, rankings, the
// certificate earned by passing a certificate paper (with the photo the user uploads), the learning counts behind
// "my growth" and the study time behind the monthly statistics (which the other areas count as the apps report reads
// and post comments, topics and moments). In-memory data, built from what the app sends.
package standin;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class ExamApi implements BackendServer.Api {
    private static final String[] OPTION_COUNTS = {"OptionOneCount", "OptionTwoCount", "OptionThreeCount", "OptionFourCount", "OptionFiveCount"};
    private static final String[] LEARN_COUNTS = {"LearnBooksCount", "ExamCount", "TopicCount", "CircleCount", "CommentCount"};

    private final BackendServer server;
    /** Exam papers and questionnaires by id, each with its "questions". */
    private final Map<Integer, Map<String, Object>> papers = new TreeMap<Integer, Map<String, Object>>();
    private final Map<Integer, Map<String, Object>> investigates = new TreeMap<Integer, Map<String, Object>>();
    /** What each user (by phone) has done on each paper: state, score, attempts, answers, photo. */
    private final Map<String, Map<Integer, Map<String, Object>>> attempts = new HashMap<String, Map<Integer, Map<String, Object>>>();
    /** Option tallies by questionnaire question id. */
    private final Map<Integer, int[]> tallies = new HashMap<Integer, int[]>();
    private final Map<String, Map<String, Object>> certificates = new HashMap<String, Map<String, Object>>();
    /** Counts of learning activity by phone (courseware read, topics, moments, comments). */
    private final Map<String, Map<String, Integer>> learnCounts = new HashMap<String, Map<String, Integer>>();
    /** Study records by phone: date (yyyy-MM-dd) and minutes. */
    private final Map<String, List<Object[]>> studies = new HashMap<String, List<Object[]>>();
    private float standardMinutes, standardDayMinutes;
    private int nextId;

    ExamApi(BackendServer server) {
        this.server = server;
        reset();
    }

    @Override
    public synchronized void reset() {
        papers.clear();
        investigates.clear();
        attempts.clear();
        tallies.clear();
        certificates.clear();
        learnCounts.clear();
        studies.clear();
        standardMinutes = 0;
        standardDayMinutes = 0;
        nextId = 1;
    }

    // ---------------- what an administrator does ----------------

    /** One question: type 11 single, 12 multiple, 13 true/false, 14 short answer; answer as the app stores it. */
    public static Map<String, Object> question(int type, String text, String answer, int score, String... options) {
        Map<String, Object> question = new LinkedHashMap<String, Object>();
        question.put("QuestionType", type);
        question.put("Question", text);
        question.put("Answer", answer);
        question.put("Score", score);
        String[] keys = {"OptionOne", "OptionTwo", "OptionThree", "OptionFour", "OptionFive"};
        for (int i = 0; i < options.length; i++) {
            question.put(keys[i], options[i]);
        }
        return question;
    }

    /** Publishes an exam paper open from start to deadline ("yyyy-MM-dd HH:mm:ss"); returns its id. */
    @SafeVarargs
    public final synchronized int addPaper(String name, String start, String deadline, int minutes, int passScore, int maxCount,
            boolean certificate, Map<String, Object>... questions) {
        Map<String, Object> paper = new LinkedHashMap<String, Object>();
        int total = 0;
        for (Map<String, Object> question : questions) {
            question.put("QuestionId", nextId++);
            total += (Integer) question.get("Score");
        }
        paper.put("ExamPaperId", nextId++);
        paper.put("ExamPaperName", name);
        paper.put("startTime", start);
        paper.put("deadLineTime", deadline);
        paper.put("maxExamTime", minutes);
        paper.put("passScore", passScore);
        paper.put("totalScore", total);
        paper.put("MaxCount", maxCount);
        paper.put("bCertificate", certificate);
        paper.put("questionCount", questions.length);
        paper.put("questions", new ArrayList<Map<String, Object>>(List.of(questions)));
        papers.put((Integer) paper.get("ExamPaperId"), paper);
        return (Integer) paper.get("ExamPaperId");
    }

    /** Publishes a questionnaire; returns its id. */
    @SafeVarargs
    public final synchronized int addInvestigate(String name, String brief, String launchUser, int bonus, String start, String deadline,
            Map<String, Object>... questions) {
        Map<String, Object> paper = new LinkedHashMap<String, Object>();
        for (Map<String, Object> question : questions) {
            question.put("QuestionId", nextId++);
            tallies.put((Integer) question.get("QuestionId"), new int[5]);
        }
        paper.put("investigatePaperId", nextId++);
        paper.put("name", name);
        paper.put("brief", brief);
        paper.put("launchUser", launchUser);
        paper.put("bonuspoints", bonus);
        paper.put("startTime", start);
        paper.put("deadLineTime", deadline);
        paper.put("questionCount", questions.length);
        paper.put("questions", new ArrayList<Map<String, Object>>(List.of(questions)));
        investigates.put((Integer) paper.get("investigatePaperId"), paper);
        return (Integer) paper.get("investigatePaperId");
    }

    /** A result another user's app handed in for a paper (the backend ranks everyone who took it). */
    public synchronized void recordScore(String tel, int paperId, int score) {
        Map<String, Object> attempt = attempt(tel, paperId);
        attempt.put("state", 2);
        attempt.put("score", score);
        attempt.merge("OldCount", 1, (a, b) -> (Integer) a + (Integer) b);
    }

    /** Learning activity counted for a user (by the areas the apps post to): LearnBooksCount, TopicCount, CircleCount, CommentCount. */
    public synchronized void addLearnCount(String tel, String count, int amount) {
        learnCounts.computeIfAbsent(tel, k -> new HashMap<String, Integer>()).merge(count, amount, Integer::sum);
    }

    /** Study time a user spent on coursewares on a day (yyyy-MM-dd). */
    public synchronized void addStudy(String tel, String date, float minutes) {
        studies.computeIfAbsent(tel, k -> new ArrayList<Object[]>()).add(new Object[] {date, minutes});
    }

    /** The company's study standard: minutes a month and a day. */
    public synchronized void setStudyStandard(float monthMinutes, float dayMinutes) {
        standardMinutes = monthMinutes;
        standardDayMinutes = dayMinutes;
    }

    // ---------------- the API ----------------

    /** A paper as the user sees it in the exam lists (a course's generated paper). */
    synchronized Map<String, Object> paper(int paperId, String tel) {
        return row(papers.get(paperId), attempt(tel, paperId), true);
    }

    private Map<String, Object> attempt(String tel, int paperId) {
        return attempts.computeIfAbsent(tel, k -> new HashMap<Integer, Map<String, Object>>())
                .computeIfAbsent(paperId, k -> new HashMap<String, Object>());
    }

    private static boolean ended(Map<String, Object> paper) {
        return now().compareTo((String) paper.get("deadLineTime")) > 0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** A paper as the user sees it: without its questions, with the user's state, score and attempts. */
    private Map<String, Object> row(Map<String, Object> paper, Map<String, Object> attempt, boolean exam) {
        Map<String, Object> row = new LinkedHashMap<String, Object>(paper);
        row.remove("questions");
        row.put("state", attempt.getOrDefault("state", 0));
        if (exam) {
            row.put("score", attempt.getOrDefault("score", 0));
            row.put("OldCount", attempt.getOrDefault("OldCount", 0));
        } else {
            row.put("attendedNumCount", countAttended((Integer) paper.get("investigatePaperId")));
        }
        return row;
    }

    private int countAttended(int paperId) {
        int count = 0;
        for (Map<Integer, Map<String, Object>> mine : attempts.values()) {
            if (mine.containsKey(paperId) && mine.get(paperId).containsKey("state")) {
                count++;
            }
        }
        return count;
    }

    /** The paper's questions with the user's last answers (none after a reset). */
    @SuppressWarnings("unchecked")
    private String questions(Map<String, Object> paper, Map<String, Object> attempt, boolean withAnswers) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> answers = (Map<String, Object>) attempt.getOrDefault("answers", new HashMap<String, Object>());
        for (Map<String, Object> question : (List<Map<String, Object>>) paper.get("questions")) {
            Map<String, Object> copy = new LinkedHashMap<String, Object>(question);
            Object[] mine = (Object[]) answers.get(String.valueOf(question.get("QuestionId")));
            if (withAnswers && mine != null) {
                copy.put("MyAnswer", mine[0]);
                copy.put("MyScore", mine[1]);
            }
            list.add(copy);
        }
        return server.gson.toJson(list);
    }

    /** Keeps the answers the app sent, by question id; returns the score they earn. */
    private int keepAnswers(Map<String, Object> attempt, String questionsJson) {
        List<Map<String, Object>> sent = server.gson.fromJson(questionsJson, new TypeToken<List<Map<String, Object>>>() {
        }.getType());
        Map<String, Object> answers = new HashMap<String, Object>();
        int score = 0;
        for (Map<String, Object> question : sent) {
            int myScore = question.get("MyScore") == null ? 0 : ((Number) question.get("MyScore")).intValue();
            answers.put(String.valueOf(((Number) question.get("QuestionId")).intValue()), new Object[] {question.get("MyAnswer"), myScore});
            score += myScore;
        }
        attempt.put("answers", answers);
        return score;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized String call(String method, Map<String, String> p, BackendServer.User caller) {
        switch (method) {
            case "GetPaperByState":
            case "GetInvestigateByState":
            case "GetQuestionsByPaper":
            case "ResetQuestionsByPaper":
            case "GetQuestionsByInvestigate":
            case "CommitExamPaper":
            case "CommitInvestigatePaper":
            case "GetInvestigateResult":
            case "GetExamRank":
            case "GetExamMyRank":
            case "GetExamMyCertificate":
            case "UploadExamCertificateImage":
            case "GetMyLearnInfo":
            case "GetMyStudyInfo":
                break;
            default:
                return null;
        }
        if (caller == null) {
            return server.error("10003", "登录已过期");
        }
        switch (method) {
            case "GetPaperByState":
            case "GetInvestigateByState": {
                boolean exam = method.equals("GetPaperByState");
                boolean wantEnded = "2".equals(p.get("State"));
                List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> paper : (exam ? papers : investigates).values()) {
                    if (ended(paper) == wantEnded) {
                        int id = (Integer) paper.get(exam ? "ExamPaperId" : "investigatePaperId");
                        rows.add(row(paper, attempt(caller.tel, id), exam));
                    }
                }
                return server.paged(rows, Integer.parseInt(p.get("Page")), 10);
            }
            case "GetQuestionsByPaper":
            case "ResetQuestionsByPaper":
            case "GetQuestionsByInvestigate": {
                int id = Integer.parseInt(p.get("PaperId"));
                Map<String, Object> paper = (method.equals("GetQuestionsByInvestigate") ? investigates : papers).get(id);
                if (paper == null) {
                    return server.error("10020", "试卷不存在");
                }
                return questions(paper, attempt(caller.tel, id), !method.equals("ResetQuestionsByPaper"));
            }
            case "CommitExamPaper": {
                Map<String, Object> sent = server.gson.fromJson(p.get("Paper"), Map.class);
                int id = ((Number) sent.get("ExamPaperId")).intValue();
                Map<String, Object> paper = papers.get(id);
                Map<String, Object> attempt = attempt(caller.tel, id);
                int count = (Integer) attempt.getOrDefault("OldCount", 0);
                if (paper == null || count >= (Integer) paper.get("MaxCount")) {
                    return server.error("10021", "已超过考试次数");
                }
                int score = keepAnswers(attempt, p.get("Questions"));
                attempt.put("state", 2);
                attempt.put("score", score);
                attempt.put("OldCount", count + 1);
                attempt.put("time", now());
                if ((Boolean) paper.get("bCertificate") && score >= (Integer) paper.get("passScore")) {
                    Map<String, Object> certificate = new LinkedHashMap<String, Object>();
                    certificate.put("userPhoto", attempt.get("photo"));
                    certificate.put("Name", caller.name);
                    certificate.put("Num", String.format(Locale.US, "%d%06d", id, caller.userId));
                    certificate.put("CreateTime", now());
                    certificates.put(caller.tel, certificate);
                }
                return "true";
            }
            case "CommitInvestigatePaper": {
                Map<String, Object> sent = server.gson.fromJson(p.get("Paper"), Map.class);
                int id = ((Number) sent.get("investigatePaperId")).intValue();
                Map<String, Object> attempt = attempt(caller.tel, id);
                if (!investigates.containsKey(id) || attempt.containsKey("state")) {
                    return server.error("10022", "已参加过该调查");
                }
                keepAnswers(attempt, p.get("Questions"));
                for (Map.Entry<String, Object> answer : ((Map<String, Object>) attempt.get("answers")).entrySet()) {
                    String choices = (String) ((Object[]) answer.getValue())[0];
                    int[] tally = tallies.get(Integer.valueOf(answer.getKey()));
                    for (String choice : choices == null ? new String[0] : choices.split("_")) {
                        if (choice.matches("[1-5]")) {
                            tally[Integer.parseInt(choice) - 1]++;
                        }
                    }
                }
                attempt.put("state", 2);
                return "true";
            }
            case "GetInvestigateResult": {
                int[] tally = tallies.get(Integer.valueOf(p.get("QuestionId")));
                Map<String, Object> result = new LinkedHashMap<String, Object>();
                for (int i = 0; i < OPTION_COUNTS.length; i++) {
                    result.put(OPTION_COUNTS[i], tally == null ? 0 : tally[i]);
                }
                return server.gson.toJson(result);
            }
            case "GetExamRank":
                return server.paged(ranking(Integer.parseInt(p.get("PaperId"))), Integer.parseInt(p.get("Page")), Integer.parseInt(p.get("Size")));
            case "GetExamMyRank": {
                List<Map<String, Object>> ranking = ranking(Integer.parseInt(p.get("PaperId")));
                for (int i = 0; i < ranking.size(); i++) {
                    if (caller.tel.equals(((Map<String, Object>) ranking.get(i).get("Examer")).get("TelNum"))) {
                        return String.valueOf(i + 1);
                    }
                }
                return server.error("10023", "您还没有参加该考试");
            }
            case "GetExamMyCertificate":
                return server.gson.toJson(certificates.getOrDefault(caller.tel, new HashMap<String, Object>()));
            case "UploadExamCertificateImage":
                // The upload stored the photo on the file host; the field carries its URL.
                attempt(caller.tel, Integer.parseInt(p.get("PaperId"))).put("photo", p.get("Photo"));
                return "true";
            case "GetMyLearnInfo": {
                Map<String, Object> info = new LinkedHashMap<String, Object>();
                for (String count : LEARN_COUNTS) {
                    int mine = learnCount(caller.tel, count);
                    int most = mine;
                    for (String tel : server.users.keySet()) {
                        most = Math.max(most, learnCount(tel, count));
                    }
                    info.put(count, mine);
                    info.put("Max" + count, most);
                }
                return server.gson.toJson(info);
            }
            default:
                return studyInfo(caller, p.get("StartDate"), p.get("EndDate"));
        }
    }

    private int learnCount(String tel, String count) {
        if (count.equals("ExamCount")) {
            int taken = 0;
            for (Map<String, Object> attempt : attempts.getOrDefault(tel, new HashMap<Integer, Map<String, Object>>()).values()) {
                taken += (Integer) attempt.getOrDefault("OldCount", 0);
            }
            return taken;
        }
        return learnCounts.getOrDefault(tel, new HashMap<String, Integer>()).getOrDefault(count, 0);
    }

    /** The users who took the paper, best score first, as ExamRankModel rows. */
    private List<Map<String, Object>> ranking(int paperId) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map.Entry<String, Map<Integer, Map<String, Object>>> mine : attempts.entrySet()) {
            Map<String, Object> attempt = mine.getValue().get(paperId);
            BackendServer.User user = server.users.get(mine.getKey());
            if (attempt != null && attempt.containsKey("score") && user != null) {
                Map<String, Object> examer = new LinkedHashMap<String, Object>();
                examer.put("TelNum", user.tel);
                examer.put("RealName", user.name);
                examer.put("UserId", user.userId);
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("Examer", examer);
                row.put("Score", attempt.get("score"));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((Map<String, Object> row) -> (Integer) row.get("Score")).reversed());
        return rows;
    }

    /** Study minutes in the range: the user's, the best outlet's and every outlet's, with the standard. */
    private String studyInfo(BackendServer.User caller, String start, String end) {
        Map<String, float[]> byOutlet = new TreeMap<String, float[]>();
        float mine = 0;
        int days = (int) ((java.time.LocalDate.parse(end).toEpochDay() - java.time.LocalDate.parse(start).toEpochDay()) + 1);
        for (Map.Entry<String, List<Object[]>> user : studies.entrySet()) {
            String outlet = server.users.containsKey(user.getKey()) ? server.users.get(user.getKey()).company : "";
            for (Object[] study : user.getValue()) {
                String date = (String) study[0];
                if (date.compareTo(start) >= 0 && date.compareTo(end) <= 0) {
                    byOutlet.computeIfAbsent(outlet, k -> new float[1])[0] += (Float) study[1];
                    if (user.getKey().equals(caller.tel)) {
                        mine += (Float) study[1];
                    }
                }
            }
        }
        List<Map<String, Object>> outlets = new ArrayList<Map<String, Object>>();
        for (Map.Entry<String, float[]> outlet : byOutlet.entrySet()) {
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            row.put("Name", outlet.getKey());
            row.put("ALLLearnTime", outlet.getValue()[0]);
            row.put("AvgDayLearnTime", outlet.getValue()[0] / days);
            outlets.add(row);
        }
        outlets.sort(Comparator.comparing((Map<String, Object> row) -> (Float) row.get("ALLLearnTime")).reversed());
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("ALLLearnTime", mine);
        info.put("ALLLearnBooksCount", learnCount(caller.tel, "LearnBooksCount"));
        info.put("AvgDayLearnTime", mine / days);
        info.put("StandardTime", standardMinutes);
        info.put("StandardAvgTime", standardDayMinutes);
        info.put("DepMaxLearnTime", outlets.isEmpty() ? null : outlets.get(0));
        info.put("CompanyMaxLearnTimes", outlets);
        return server.gson.toJson(info);
    }
}
