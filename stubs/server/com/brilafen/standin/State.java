/*
 * Stand-in for the teacher app's HTTP backend (see BackendServer): the in-memory state, seeded from
 * backend-data.json. Times are Unix seconds, days are local days of the JVM's time zone (the app
 * computes them in the device's zone), weekdays run 0 = Sunday .. 6 = Saturday as in the app.
 * Fields are public so that tests can read what the app changed.
 */

package com.brilafen.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class State {
    /** Written in place of this server's address in stored URLs; answers carry the real one. */
    public static final String HOST = "http://standin";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final ZoneId ZONE = ZoneId.systemDefault();

    // ---- seeded from the data file ----
    public String app_id;
    public String customer_phone;
    public String guide_html;
    public double lesson_fee;
    public double cancel_fee;
    public Upload upload;
    public List<String> banners;
    public Tree ability_tree;
    public List<Course> courses;
    public List<Teacher> teachers;
    public List<Student> students;
    public List<Lesson> lessons;
    public List<Plan> plans;
    public List<Flow> income;
    public List<XpClass> xp_classes;
    public List<Music> xp_music;

    // ---- made at run time ----
    public List<Report> reports = new ArrayList<>();
    /** token -> uid */
    public Map<String, Integer> tokens = new HashMap<>();
    /** phone -> last captcha code, and when it expires */
    public Map<String, String> captchas = new HashMap<>();
    Map<String, Long> captchaExpiry = new HashMap<>();
    /** uploaded files by name (the last part of their key URL) */
    public Map<String, byte[]> files = new HashMap<>();
    final transient SecureRandom random = new SecureRandom();
    final transient byte[] secret = new byte[20];
    private int nextId = 10000;

    public static class Upload { public String access_key, secret_key, bucket; }

    public static class Tree { public List<Dance> grade; public JsonElement base; }
    public static class Dance { public String name; public List<Series> seriess; }
    public static class Series { public int id; public String name; public List<Level> grades; }
    public static class Level { public int id; public String name; }

    public static class Course {
        public int id, plan_hours, duration, type;
        public String desc, sug_year, class_hours, course_target, course_item, course_task, course_test;
        public String teaching_instructions;
        public List<String> criteria;
        public List<Music> music;
        /** from the ability tree: dance, series and level names */
        public transient String dance, series, name;

        public String title() { return dance + " " + series + " " + name; }
    }

    public static class Music { public String name, file; }

    public static class AvailableAbility { public List<Integer> grade; public List<Integer> base = new ArrayList<>(); }

    public static class Teacher {
        public int uid;
        public String phone, name = "", avatar = "", university = "", self_introduction = "", work_experience = "";
        public int sex, birthday, education, career_start_time, tch_status, last_audit_status, xp_permission;
        /** JSON text {"text":[..],"pics":[..]} as the app sends it */
        public String credentials_info = "{\"text\":[],\"pics\":[]}", awards = "{\"text\":[],\"pics\":[]}";
        public AvailableAbility available_ability = new AvailableAbility();
        public float score;
        /** lessons taught before the seeded state; finished lessons add to it */
        public int taught_before;
        /** weekly bookable hours: JSON text [{"week_day":..,"times":[{"start_time","end_time"}],"isCheck":true}], null = none */
        public String time_section;
        /** local midnight -> JSON text [{"start_time","end_time"}]: hours changed for one day */
        public Map<Integer, String> day_plans = new HashMap<>();
        /** "yyyy-MM" -> booked lessons cancelled in that month */
        public Map<String, Integer> cancels = new HashMap<>();
    }

    public static class Student {
        public int uid, sex, birthday, dance_age;
        public String name, dance_grades, dance_base_skill;
    }

    /** A lesson of the schedule; once finished it is the class that reports are written for. */
    public static class Lesson {
        public int id, tch_uid, course_plan_id, course, lesson_no, start_time, duration;
        /** 1 to teach, 2 finished */
        public int status = 1;
        public List<Integer> students = new ArrayList<>();
        public String schedule_plan = "";
        At at;
        /** seed only: written reports by student uid */
        Map<String, Written> written;

        public int end() { return start_time + duration * 60; }
    }

    public static class Plan {
        public int id, tch_uid, course, start_time, end_time;
        /** JSON text as the app posted it */
        public String time_section;
        public List<Integer> students = new ArrayList<>();
        At start;
    }

    public static class Report {
        public int id, class_id, stu_uid, tch_uid, write_time;
        /** 1 to write, 2 written */
        public int status = 1;
        public float stu_score;
        public String pictures_comment = "[]", ending_comment = "", criteria_access;
    }

    public static class Flow {
        public int id, tch_uid, create_time;
        /** 1 income, 2 deduction */
        public int type;
        public double amount;
        public String remark;
        At at;
    }

    public static class XpClass {
        public int class_id, duration;
        public String course_desc, teaching_instructions;
    }

    static class At {
        int day;
        String time;
        Integer from_now;
    }

    static class Written {
        List<String> comments;
        List<Integer> criteria;
    }

    /** Reads the data file and derives what follows from it relative to now. */
    public static State load() {
        JsonObject data = new JsonParser().parse(new InputStreamReader(
                State.class.getResourceAsStream("/backend-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        textify(data, "courses", "course_test");
        textify(data, "teachers", "credentials_info", "awards", "time_section");
        textify(data, "students", "dance_grades", "dance_base_skill");
        textify(data, "plans", "time_section");
        dates(data, "teachers", "birthday", "career_start_time");
        dates(data, "students", "birthday");
        State s = GSON.fromJson(data, State.class);
        s.random.nextBytes(s.secret);
        for (Dance d : s.ability_tree.grade) {
            for (Series sr : d.seriess) {
                for (Level l : sr.grades) {
                    Course c = s.course(l.id);
                    c.dance = d.name;
                    c.series = sr.name;
                    c.name = l.name;
                }
            }
        }
        int now = now();
        for (Lesson l : s.lessons) {
            l.id = s.id();
            l.start_time = l.at.from_now != null ? now + l.at.from_now * 60 : at(today().plusDays(l.at.day), l.at.time);
            l.duration = s.course(l.course).duration;
            if (l.end() <= now) {
                s.close(l);
                for (Report r : s.reportsOf(l)) {
                    Written w = l.written == null ? null : l.written.get(String.valueOf(r.stu_uid));
                    if (w != null) {
                        s.write(r, w.comments, w.criteria, s.course(l.course));
                    }
                }
            }
        }
        for (Plan p : s.plans) {
            p.start_time = at(today().plusDays(p.start.day), "00:00");
            List<Integer> times = lessonTimes(p.start_time, sections(p.time_section), s.course(p.course).plan_hours);
            p.end_time = times.get(times.size() - 1);
            s.addLessons(p, times);
        }
        for (Flow f : s.income) {
            f.id = s.id();
            f.create_time = at(today().plusDays(f.at.day), f.at.time);
        }
        return s;
    }

    /** Turns the named object or array values of each element of data[list] into JSON text. */
    private static void textify(JsonObject data, String list, String... names) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            for (String n : names) {
                JsonElement v = e.getAsJsonObject().get(n);
                if (v != null && !v.isJsonPrimitive() && !v.isJsonNull()) {
                    e.getAsJsonObject().addProperty(n, v.toString());
                }
            }
        }
    }

    /** Turns "yyyy-MM-dd" values into local midnight seconds. */
    private static void dates(JsonObject data, String list, String... names) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            for (String n : names) {
                JsonElement v = e.getAsJsonObject().get(n);
                if (v != null && v.isJsonPrimitive() && v.getAsString().contains("-")) {
                    e.getAsJsonObject().addProperty(n, at(LocalDate.parse(v.getAsString()), "00:00"));
                }
            }
        }
    }

    // ---- time ----

    static int now() { return (int) (System.currentTimeMillis() / 1000); }

    static LocalDate today() { return LocalDate.now(ZONE); }

    static LocalDate date(long sec) { return Instant.ofEpochSecond(sec).atZone(ZONE).toLocalDate(); }

    static int dayStart(long sec) { return at(date(sec), "00:00"); }

    static int weekday(LocalDate d) { return d.getDayOfWeek().getValue() % 7; }

    static int at(LocalDate d, String hhmm) { return (int) d.atStartOfDay(ZONE).toEpochSecond() + minutes(hhmm) * 60; }

    /** "H:mm" or "HH:mm" -> minutes of the day; -1 when it is not a time */
    static int minutes(String hhmm) {
        try {
            String[] p = hhmm.trim().split(":");
            int h = Integer.parseInt(p[0]), m = Integer.parseInt(p[1]);
            return p.length == 2 && h >= 0 && h <= 24 && m >= 0 && m < 60 ? h * 60 + m : -1;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static String month(long sec) { return date(sec).toString().substring(0, 7); }

    // ---- lookups ----

    int id() { return ++nextId; }

    public Teacher teacher(int uid) {
        for (Teacher t : teachers) if (t.uid == uid) return t;
        return null;
    }

    Teacher teacherByPhone(String phone) {
        for (Teacher t : teachers) if (phone.equals(t.phone)) return t;
        return null;
    }

    public Student student(int uid) {
        for (Student s : students) if (s.uid == uid) return s;
        return null;
    }

    public Course course(int id) {
        for (Course c : courses) if (c.id == id) return c;
        return null;
    }

    public Lesson lesson(int id) {
        for (Lesson l : lessons) if (l.id == id) return l;
        return null;
    }

    public Plan plan(int id) {
        for (Plan p : plans) if (p.id == id) return p;
        return null;
    }

    public Report report(int id) {
        for (Report r : reports) if (r.id == id) return r;
        return null;
    }

    List<Report> reportsOf(Lesson l) {
        List<Report> out = new ArrayList<>();
        for (Report r : reports) if (r.class_id == l.id) out.add(r);
        return out;
    }

    /** The teacher's lessons, by start time; pass -1 for any day. */
    List<Lesson> lessonsOf(int uid, int dayStart) {
        List<Lesson> out = new ArrayList<>();
        for (Lesson l : lessons) {
            if (l.tch_uid == uid && (dayStart < 0 || dayStart(l.start_time) == dayStart)) out.add(l);
        }
        out.sort(Comparator.comparingInt(l -> l.start_time));
        return out;
    }

    int taught(Teacher t) {
        int n = t.taught_before;
        for (Lesson l : lessons) if (l.tch_uid == t.uid && l.status == 2) n++;
        return n;
    }

    // ---- changes shared by the areas ----

    /** Ends a lesson: it becomes a class with one report to write per student. */
    void close(Lesson l) {
        l.status = 2;
        for (int stu : l.students) {
            Report r = new Report();
            r.id = id();
            r.class_id = l.id;
            r.stu_uid = stu;
            r.tch_uid = l.tch_uid;
            Course c = course(l.course);
            List<Map<String, Object>> items = new ArrayList<>();
            for (String item : c.criteria) items.add(item(item, 0));
            r.criteria_access = GSON.toJson(items);
            reports.add(r);
        }
    }

    /** Seeds a written report as the app writes one: each comment as c/content/pic, values 1..4. */
    private void write(Report r, List<String> comments, List<Integer> values, Course c) {
        List<Map<String, Object>> cards = new ArrayList<>();
        for (String text : comments) {
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("c", text);
            card.put("content", text);
            card.put("pic", text);
            cards.add(card);
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 0; values != null && i < values.size(); i++) items.add(item(c.criteria.get(i), values.get(i)));
        r.pictures_comment = GSON.toJson(cards);
        r.criteria_access = items.isEmpty() ? "" : GSON.toJson(items);
        r.ending_comment = "无";
        r.stu_score = 1f;
        r.status = 2;
        r.write_time = lesson(r.class_id).end();
    }

    private static Map<String, Object> item(String name, int value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("item", name);
        m.put("value", value);
        return m;
    }

    void addLessons(Plan p, List<Integer> times) {
        Course c = course(p.course);
        for (int i = 0; i < times.size(); i++) {
            Lesson l = new Lesson();
            l.id = id();
            l.tch_uid = p.tch_uid;
            l.course_plan_id = p.id;
            l.course = p.course;
            l.lesson_no = i + 1;
            l.start_time = times.get(i);
            l.duration = c.duration;
            l.students = new ArrayList<>(p.students);
            lessons.add(l);
        }
    }

    void addFlow(int uid, int type, double amount, String remark) {
        Flow f = new Flow();
        f.id = id();
        f.tch_uid = uid;
        f.type = type;
        f.amount = amount;
        f.create_time = now();
        f.remark = remark;
        income.add(f);
    }

    /** A fixed plan's rows: week_day -> minutes of the start; null when the text is not a valid plan. */
    static Map<Integer, Integer> sections(String timeSection) {
        Map<Integer, Integer> out = new LinkedHashMap<>();
        try {
            for (JsonElement e : new JsonParser().parse(timeSection).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                int day = o.get("week_day").getAsInt();
                int start = minutes(o.getAsJsonObject("times").get("start_time").getAsString());
                if (day < 0 || day > 6 || start < 0 || out.put(day, start) != null) return null;
            }
        } catch (RuntimeException e) {
            return null;
        }
        return out.isEmpty() ? null : out;
    }

    /** Start times of count lessons, from the day of startTime on, on the plan's weekdays. */
    static List<Integer> lessonTimes(int startTime, Map<Integer, Integer> sections, int count) {
        List<Integer> out = new ArrayList<>();
        for (LocalDate d = date(startTime); out.size() < count; d = d.plusDays(1)) {
            Integer start = sections.get(weekday(d));
            if (start != null) out.add(at(d, "00:00") + start * 60);
        }
        return out;
    }

    /** [{"start_time","end_time"}] -> pairs of minutes; null when not valid. */
    static List<int[]> ranges(JsonArray times) {
        List<int[]> out = new ArrayList<>();
        try {
            for (JsonElement e : times) {
                JsonObject o = e.getAsJsonObject();
                int a = minutes(o.get("start_time").getAsString()), b = minutes(o.get("end_time").getAsString());
                if (a < 0 || b <= a) return null;
                out.add(new int[]{a, b});
            }
        } catch (RuntimeException e) {
            return null;
        }
        return out;
    }

    static List<Map<String, String>> timesList(List<int[]> ranges) {
        List<Map<String, String>> out = new ArrayList<>();
        for (int[] r : ranges) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("start_time", String.format("%02d:%02d", r[0] / 60, r[0] % 60));
            m.put("end_time", String.format("%02d:%02d", r[1] / 60, r[1] % 60));
            out.add(m);
        }
        return out;
    }

    static boolean overlaps(int a1, int b1, int a2, int b2) { return a1 < b2 && a2 < b1; }

    /** HMAC-SHA1 of text with key, as raw bytes. */
    static byte[] hmac(byte[] key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "HmacSHA1"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        if (size <= 0) return all;
        int from = Math.max(0, (page - 1) * size);
        return new ArrayList<>(all.subList(Math.min(all.size(), from), Math.min(all.size(), from + size)));
    }
}
