/*
 * Part of the replacement for the app's backend (see YswServer): the in-memory data store.
 * Loaded from stubs/server/seed.json; the seeded answer history is graded here at load time
 * with the same rules as live answers, so every score, star and wrong question is computed.
 */
package com.rennovio.yswapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class Store {

    public static class Grade { String id, name; }

    public static class User {
        String id, phone, password, realName = "", sex = "1", phoneNumber = "", email = "", avatar = "",
                openid = "", weiXinName = "", headimgurl = "", gradeId = "";
        int vipLevel, balance, freeUser;
        long vipExpire; // millis, 0 = never had VIP
        boolean isVip(long now) { return vipLevel == 3 && vipExpire > now; }
        String displayName() { return realName.isEmpty() ? phone : realName; }
    }

    public static class Course {
        String id, kind, name, gradeId, introduce, image; double price; boolean vipOnly;
        List<Unit> units = new ArrayList<>();
        List<Kp> kps() { List<Kp> l = new ArrayList<>(); for (Unit u : units) for (SubUnit s : u.subs) l.addAll(s.kps); return l; }
    }
    public static class Unit { String id, name; Course course; List<SubUnit> subs = new ArrayList<>(); }
    public static class SubUnit { String id, no, name; Unit unit; List<Kp> kps = new ArrayList<>(); }
    public static class Kp { String id, name; int order; SubUnit sub; Course course; List<Question> questions = new ArrayList<>(); }

    public static class Question {
        String id, type, text, fenxi = "", jieda = "";
        LinkedHashMap<String, String> options;      // choice types only
        List<String> answer = new ArrayList<>();    // keys, or one text per blank
        List<List<String>> accept;                  // per blank: accepted alternatives (optional)
        List<String> inputType;
        int emptyCount;
        List<String> tags = new ArrayList<>();
        List<Question> subs = new ArrayList<>();
        Kp kp;
        Question parent;
    }

    public static class Tag { String id, name, parent, category; int level; }

    public static class Progress {
        String id, userId, kind; // kind: test / game / errorQuestionExam
        Kp kp; List<Question> questions = new ArrayList<>();
        int present = 1; boolean finished;
        long start, finish; int correct, score, spend, stars;
    }

    public static class Log {
        String id, progressId, userId, questionId, subId; // subId null for a top-level answer
        List<String> answer = new ArrayList<>(); List<Boolean> marks = new ArrayList<>();
        boolean correct; long start, end;
    }

    public static class Wrong { String userId, questionId, examId; boolean open = true; long time; }
    public static class Order { String sn, userId, kind, goodsId, name; double fee; int status; long created; }
    public static class Sms { String mobile, fun, code; long expires; boolean used; }
    public static class Session { String token, userId; long expires; }

    static final long DAY = 24L * 3600 * 1000;
    static final long SESSION_TTL = 30 * DAY;
    static final long SMS_TTL = 10 * 60 * 1000L;

    final Map<String, Grade> grades = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Course> courses = new LinkedHashMap<>();
    final Map<String, Kp> kps = new LinkedHashMap<>();
    final Map<String, Question> questions = new LinkedHashMap<>(); // top-level and sub-questions
    final Map<String, Tag> tags = new LinkedHashMap<>();
    final Map<String, Progress> progresses = new LinkedHashMap<>();
    final List<Log> logs = new ArrayList<>();
    final List<Wrong> wrongs = new ArrayList<>();
    final Map<String, Map<String, Long>> enrolments = new HashMap<>(); // user -> course -> time
    final Map<String, Map<String, Long>> unlocks = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Sms> sms = new ArrayList<>();
    final Map<String, Session> sessions = new HashMap<>();
    final List<Map<String, String>> feedback = new ArrayList<>();
    final List<Map<String, String>> questionReports = new ArrayList<>();
    final Map<String, String> wxTokens = new HashMap<>(); // WeChat access_token -> openid
    final Map<String, byte[]> uploads = new HashMap<>();   // path -> uploaded avatar bytes
    JsonObject seed;
    private final SecureRandom random = new SecureRandom();
    private int nextId = 90000;

    String newId() { return String.valueOf(++nextId); }

    String token() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 16; i++) b.append(Integer.toHexString(random.nextInt(16)));
        return b.toString();
    }

    static String fmt(long t) { return t <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)); }

    // ------------------------------------------------------------------ loading

    static Store load(Path file) throws IOException {
        Store s = new Store();
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            s.seed = new JsonParser().parse(r).getAsJsonObject();
        }
        s.build(System.currentTimeMillis());
        return s;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static List<String> strings(JsonElement e) {
        List<String> l = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) l.add(x.getAsString());
        return l;
    }

    private static long ago(JsonObject o, long now) {
        return now - (long) (o.has("daysAgo") ? o.get("daysAgo").getAsDouble() * DAY : 0);
    }

    private void build(long now) {
        for (JsonElement e : seed.getAsJsonArray("grades")) {
            Grade g = new Grade(); g.id = str(e.getAsJsonObject(), "id"); g.name = str(e.getAsJsonObject(), "name");
            grades.put(g.id, g);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject(); User u = new User();
            u.id = str(o, "id"); u.phone = str(o, "phone"); u.phoneNumber = u.phone; u.password = str(o, "password");
            u.realName = str(o, "real_name"); u.sex = str(o, "sex"); u.email = str(o, "email"); u.gradeId = str(o, "grade_id");
            u.avatar = str(o, "avatar"); u.openid = str(o, "openid"); u.weiXinName = str(o, "weiXinName"); u.headimgurl = str(o, "headimgurl");
            u.balance = o.get("balance").getAsInt();
            users.put(u.id, u);
        }
        for (JsonElement e : seed.getAsJsonArray("tags")) {
            JsonObject o = e.getAsJsonObject(); Tag t = new Tag();
            t.id = str(o, "id"); t.name = str(o, "name"); t.parent = str(o, "parent");
            Tag p = tags.get(t.parent);
            t.category = p == null ? str(o, "category") : p.category;
            t.level = p == null ? 1 : p.level + 1;
            tags.put(t.id, t);
        }
        for (JsonElement e : seed.getAsJsonArray("courses")) {
            JsonObject o = e.getAsJsonObject(); Course c = new Course();
            c.id = str(o, "id"); c.kind = str(o, "kind"); c.name = str(o, "name"); c.gradeId = str(o, "grade_id");
            c.introduce = str(o, "introduce"); c.image = str(o, "image"); c.price = o.get("price").getAsDouble();
            c.vipOnly = o.get("vip_only").getAsBoolean();
            courses.put(c.id, c);
            for (JsonElement ue : o.getAsJsonArray("units")) {
                JsonObject uo = ue.getAsJsonObject(); Unit u = new Unit();
                u.id = str(uo, "id"); u.name = str(uo, "name"); u.course = c; c.units.add(u);
                for (JsonElement se : uo.getAsJsonArray("subUnits")) {
                    JsonObject so = se.getAsJsonObject(); SubUnit su = new SubUnit();
                    su.id = str(so, "id"); su.no = str(so, "no"); su.name = str(so, "name"); su.unit = u; u.subs.add(su);
                    for (JsonElement ke : so.getAsJsonArray("kps")) {
                        JsonObject ko = ke.getAsJsonObject(); Kp k = new Kp();
                        k.id = str(ko, "id"); k.name = str(ko, "name"); k.sub = su; k.course = c; k.order = su.kps.size() + 1;
                        su.kps.add(k); kps.put(k.id, k);
                        for (JsonElement qe : ko.getAsJsonArray("questions")) k.questions.add(question(qe.getAsJsonObject(), k, null));
                    }
                }
            }
        }
        for (JsonElement e : seed.getAsJsonArray("enrolments")) {
            JsonObject o = e.getAsJsonObject();
            enrolments.computeIfAbsent(str(o, "user"), x -> new LinkedHashMap<>()).put(str(o, "course"), ago(o, now));
        }
        for (JsonElement e : seed.getAsJsonArray("unlocks")) {
            JsonObject o = e.getAsJsonObject();
            unlocks.computeIfAbsent(str(o, "user"), x -> new LinkedHashMap<>()).put(str(o, "course"), ago(o, now));
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject(); Order d = new Order();
            d.sn = str(o, "sn"); d.userId = str(o, "user"); d.kind = str(o, "kind"); d.goodsId = str(o, "goods");
            d.status = o.get("status").getAsInt();
            orders.put(d.sn, d);
        }
        // the answer history: replayed through the same code path as live answers
        for (JsonElement e : seed.getAsJsonArray("history")) {
            JsonObject o = e.getAsJsonObject();
            String user = str(o, "user"), kind = str(o, "kind");
            long t = ago(o, now);
            Progress p;
            if ("errorQuestionExam".equals(kind)) {
                Question q = questions.get(str(o, "question"));
                p = newProgress(user, kind, q.kp, List.of(q), t);
            } else {
                Kp k = kps.get(str(o, "kp"));
                p = newProgress(user, kind, k, k.questions, t);
            }
            JsonArray answers = o.getAsJsonArray("answers");
            for (int i = 0; i < answers.size(); i++) {
                Question q = p.questions.get(i);
                long st = t + i * 40_000L, en = st + 25_000L + (i * 7_000L);
                if ("big_spaces".equals(q.type)) {
                    JsonArray subs = answers.get(i).getAsJsonArray();
                    for (int j = 0; j < q.subs.size() - 1; j++) answerSub(p, q, q.subs.get(j), indexMap(strings(subs.get(j))), st, en);
                    answerTop(p, q, indexMap(strings(subs.get(q.subs.size() - 1))), st, en);
                } else {
                    answerTop(p, q, indexMap(strings(answers.get(i))), st, en);
                }
            }
        }
    }

    private static TreeMap<Integer, String> indexMap(List<String> l) {
        TreeMap<Integer, String> m = new TreeMap<>();
        for (int i = 0; i < l.size(); i++) m.put(i, l.get(i));
        return m;
    }

    private Question question(JsonObject o, Kp k, Question parent) {
        Question q = new Question();
        q.id = str(o, "id"); q.type = str(o, "type"); q.text = str(o, "text");
        q.fenxi = str(o, "fenxi"); q.jieda = str(o, "jieda"); q.kp = k; q.parent = parent;
        if (o.has("options")) {
            q.options = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> en : o.getAsJsonObject("options").entrySet()) q.options.put(en.getKey(), en.getValue().getAsString());
        }
        q.answer = strings(o.get("answer"));
        if (o.has("accept")) { q.accept = new ArrayList<>(); for (JsonElement a : o.getAsJsonArray("accept")) q.accept.add(strings(a)); }
        if (o.has("input_type")) q.inputType = strings(o.get("input_type"));
        q.emptyCount = o.has("empty_count") ? o.get("empty_count").getAsInt() : 0;
        q.tags = o.has("tags") ? strings(o.get("tags")) : (parent == null ? new ArrayList<>() : parent.tags);
        if (o.has("subQuestions")) for (JsonElement s : o.getAsJsonArray("subQuestions")) q.subs.add(question(s.getAsJsonObject(), k, q));
        questions.put(q.id, q);
        return q;
    }

    // ------------------------------------------------------------------ users, sessions, codes

    User userByPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone) || phone.equals(u.phoneNumber)) return u;
        return null;
    }

    User userByOpenid(String openid) {
        for (User u : users.values()) if (!u.openid.isEmpty() && u.openid.equals(openid)) return u;
        return null;
    }

    String newSession(User u, long now) {
        Session s = new Session(); s.token = token(); s.userId = u.id; s.expires = now + SESSION_TTL;
        sessions.put(s.token, s);
        return s.token;
    }

    User userBySession(String token, long now) {
        if (token == null) return null;
        Session s = sessions.get(token);
        if (s == null) return null;
        if (s.expires <= now) { sessions.remove(token); return null; }
        return users.get(s.userId);
    }

    String newCode(String mobile, String fun, long now) {
        Sms s = new Sms(); s.mobile = mobile; s.fun = fun; s.expires = now + SMS_TTL;
        s.code = String.format("%06d", random.nextInt(1_000_000));
        sms.add(s);
        System.out.println("[yswapp-server SMS] to " + mobile + " (" + fun + "): code " + s.code);
        return s.code;
    }

    /** Checks the newest unused unexpired code for (mobile, fun); fun null = any. Consumes it when ok. */
    boolean useCode(String mobile, String fun, String code, long now, boolean consume) {
        if (mobile == null || code == null) return false;
        for (int i = sms.size() - 1; i >= 0; i--) {
            Sms s = sms.get(i);
            if (!s.mobile.equals(mobile) || (fun != null && !fun.equals(s.fun))) continue;
            if (s.used || s.expires <= now || !s.code.equals(code.trim())) return false;
            if (consume) s.used = true;
            return true;
        }
        return false;
    }

    // ------------------------------------------------------------------ ownership, training

    boolean owns(String userId, Course c) {
        Map<String, Long> m = enrolments.get(userId);
        return m != null && m.containsKey(c.id);
    }

    boolean unlocked(String userId, Course c) {
        Map<String, Long> m = unlocks.get(userId);
        return m != null && m.containsKey(c.id);
    }

    /** Best finished game progress of a user at a level, or null. */
    Progress bestGame(String userId, Kp k) {
        Progress best = null;
        for (Progress p : progresses.values())
            if (p.finished && "game".equals(p.kind) && p.userId.equals(userId) && p.kp == k
                    && (best == null || p.stars > best.stars || (p.stars == best.stars && p.score > best.score))) best = p;
        return best;
    }

    boolean passed(String userId, Kp k) { Progress b = bestGame(userId, k); return b != null && b.stars >= 2; }

    int passedCount(String userId, Course c) { int n = 0; for (Kp k : c.kps()) if (passed(userId, k)) n++; return n; }

    boolean trainingDone(String userId, Course c) { return passedCount(userId, c) == c.kps().size(); }

    /** The last-created progress of a kind (test / game / errorQuestionExam) of a user at k, finished or not, or null. */
    Progress latestProgress(String userId, String kind, Kp k, boolean finished) {
        Progress r = null;
        for (Progress p : progresses.values())
            if (kind.equals(p.kind) && p.userId.equals(userId) && p.kp == k && p.finished == finished) r = p;
        return r;
    }

    int openWrongCount(String userId, Kp k) {
        int n = 0;
        for (Wrong w : wrongs) if (w.open && w.userId.equals(userId) && questions.get(w.questionId).kp == k) n++;
        return n;
    }

    int openWrongCount(String userId, SubUnit s) { int n = 0; for (Kp k : s.kps) n += openWrongCount(userId, k); return n; }

    Wrong openWrong(String userId, String questionId) {
        for (Wrong w : wrongs) if (w.open && w.userId.equals(userId) && w.questionId.equals(questionId)) return w;
        return null;
    }

    void markPaid(Order o, long now) {
        if (o.status == 1) return;
        o.status = 1;
        User u = users.get(o.userId);
        if ("course".equals(o.kind)) {
            enrolments.computeIfAbsent(o.userId, x -> new LinkedHashMap<>()).put(o.goodsId, now);
        } else if ("vip".equals(o.kind) && u != null) {
            int days = 0;
            for (JsonElement e : seed.getAsJsonArray("vipPrices"))
                if (o.goodsId.equals(e.getAsJsonObject().get("type").getAsString())) days = e.getAsJsonObject().get("days").getAsInt();
            u.vipExpire = Math.max(now, u.vipExpire) + days * DAY;
            u.vipLevel = 3;
        }
    }

    // ------------------------------------------------------------------ progresses and grading

    Progress newProgress(String userId, String kind, Kp k, List<Question> qs, long now) {
        Progress p = new Progress();
        p.id = newId(); p.userId = userId; p.kind = kind; p.kp = k; p.questions = new ArrayList<>(qs); p.start = now;
        progresses.put(p.id, p);
        return p;
    }

    Log findLog(String progressId, String questionId, String subId) {
        for (Log l : logs)
            if (l.progressId.equals(progressId) && l.questionId.equals(questionId) && (subId == null ? l.subId == null : subId.equals(l.subId))) return l;
        return null;
    }

    private Log putLog(Progress p, String questionId, String subId, List<String> answer, List<Boolean> marks, boolean ok, long st, long en) {
        Log l = findLog(p.id, questionId, subId);
        if (l == null) { l = new Log(); l.id = newId(); l.progressId = p.id; l.userId = p.userId; l.questionId = questionId; l.subId = subId; logs.add(l); }
        l.answer = answer; l.marks = marks; l.correct = ok; l.start = st; l.end = Math.max(en, st);
        return l;
    }

    /** Grades and stores the answer of one sub-question (SubAnswer). */
    Log answerSub(Progress p, Question parent, Question sub, TreeMap<Integer, String> given, long st, long en) {
        List<String> ans = new ArrayList<>(); List<Boolean> marks = new ArrayList<>();
        boolean ok = Grader.grade(sub, given, ans, marks);
        return putLog(p, parent.id, sub.id, ans, marks, ok, st, en);
    }

    /**
     * Grades a top-level question (for a big_spaces question: its last sub-question, then the whole),
     * stores the log, advances and possibly finishes the progress, and keeps the wrong-question book.
     */
    Log answerTop(Progress p, Question q, TreeMap<Integer, String> given, long st, long en) {
        List<String> ans = new ArrayList<>(); List<Boolean> marks = new ArrayList<>();
        boolean ok;
        if ("big_spaces".equals(q.type)) {
            answerSub(p, q, q.subs.get(q.subs.size() - 1), given, st, en);
            ok = true;
            long first = st;
            for (Question s : q.subs) {
                Log sl = findLog(p.id, q.id, s.id);
                boolean sok = sl != null && sl.correct;
                if (sl != null) { ans.addAll(sl.answer); first = Math.min(first, sl.start); } else ans.add("");
                marks.add(sok);
                ok &= sok;
            }
            st = first;
        } else {
            ok = Grader.grade(q, given, ans, marks);
        }
        Log l = putLog(p, q.id, null, ans, marks, ok, st, en);
        Wrong w = openWrong(p.userId, q.id);
        if ("errorQuestionExam".equals(p.kind)) {
            if (ok && w != null) w.open = false;
        } else if (!ok) {
            if (w == null) { w = new Wrong(); w.userId = p.userId; w.questionId = q.id; wrongs.add(w); }
            w.examId = p.id; w.time = en;
        }
        // present = first question without a top-level answer
        int present = p.questions.size() + 1;
        for (int i = 0; i < p.questions.size(); i++) if (findLog(p.id, p.questions.get(i).id, null) == null) { present = i + 1; break; }
        p.present = present;
        if (present > p.questions.size()) finish(p, en);
        return l;
    }

    private void finish(Progress p, long now) {
        int correct = 0, spend = 0;
        for (Question q : p.questions) {
            Log l = findLog(p.id, q.id, null);
            if (l.correct) correct++;
            spend += (int) ((l.end - l.start) / 1000);
        }
        p.finished = true; p.finish = now; p.correct = correct; p.spend = spend;
        p.score = Math.round(100f * correct / p.questions.size());
        p.stars = 5 * correct / p.questions.size();
    }

    /** Top-level logs of a user, optionally within [from, to) millis. */
    List<Log> userLogs(String userId, long from, long to) {
        List<Log> l = new ArrayList<>();
        for (Log x : logs) if (x.subId == null && x.userId.equals(userId) && x.end >= from && x.end < to) l.add(x);
        return l;
    }

    /** Distinct questions a user answered correctly (the ranking score). */
    Set<String> rightQuestions(String userId) {
        Set<String> s = new LinkedHashSet<>();
        for (Log x : logs) if (x.subId == null && x.correct && x.userId.equals(userId)) s.add(x.questionId);
        return s;
    }
}
