/*
 * Stand-in for the teacher app's backend (see BackendServer): the schedule (today, days, month
 * dots, cancelling), the weekly and per-day bookable hours, and the fixed course plans with the
 * course catalogue of the teacher's claimed abilities.
 */

package com.brilafen.standin;

import static com.brilafen.standin.AccountApi.msg;
import static com.brilafen.standin.AccountApi.one;

import com.brilafen.standin.BackendServer.ApiError;
import com.brilafen.standin.BackendServer.Call;
import com.brilafen.standin.State.Course;
import com.brilafen.standin.State.Lesson;
import com.brilafen.standin.State.Plan;
import com.brilafen.standin.State.Teacher;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ScheduleApi {
    private final State s;

    ScheduleApi(State s) { this.s = s; }

    void routes(BackendServer server) {
        server.on("GET", "/v1/schedule/today", this::today);
        server.on("GET", "/v1/schedule/day", this::day);
        server.on("GET", "/v1/tch_day_plan/change_day/{}", this::dayHours);
        server.on("PUT", "/v1/tch_day_plan/change_day/{}", this::changeDayHours);
        server.on("GET", "/v1/schedule/cancel_right/{}", c -> {
            Teacher t = c.teacher();
            return one("forbid", booked(own(t, c.var(0))) && quotaUsed(t) ? 1 : 0);
        });
        server.on("DELETE", "/v1/schedule/tch_schedule_id/{}", this::cancel);
        server.on("GET", "/v1/tch_plan", c -> {
            Teacher t = c.teacher();
            Map<String, Object> out = one("tch_uid", t.uid);
            out.put("time_section", t.time_section == null ? "" : t.time_section);
            return out;
        });
        server.on("POST", "/v1/tch_plan", c -> {
            // POST creates the weekly plan; once there is one, it is changed with PUT.
            if (c.teacher().time_section != null) throw new ApiError(602, "已有上课时间，请修改");
            return saveWeek(c);
        });
        server.on("PUT", "/v1/tch_plan", this::saveWeek);
        server.on("GET", "/v1/schedule/plans", this::planLessons);
        server.on("PUT", "/v1/schedule/plan", c -> {
            own(c.teacher(), c.num("tch_schedule_id")).schedule_plan = c.str("schedule_plan");
            return msg("保存成功");
        });
        server.on("GET", "/v1/course/base_ability", this::catalogue);
        server.on("GET", "/v1/tch_course_plans", this::plans);
        server.on("POST", "/v1/tch_course_plan/preview", c -> {
            Teacher t = c.teacher();
            List<Integer> times = lessonTimes(c, t);
            return preview(t, c.str("time_section"), s.course(c.num("category_id")), c.num("start_time"), times.get(times.size() - 1));
        });
        server.on("POST", "/v1/tch_course_plan", this::createPlan);
        server.on("GET", "/v1/tch_course_plan/{}", c -> {
            Teacher t = c.teacher();
            Plan p = ownPlan(t, c.var(0));
            return preview(t, p.time_section, s.course(p.course), p.start_time, p.end_time);
        });
        server.on("DELETE", "/v1/tch_course_plan/{}", this::deletePlan);
    }

    // ---- lessons ----

    /** SchedulesBean */
    static Map<String, Object> lesson(State s, Lesson l) {
        Map<String, Object> m = one("tch_schedule_id", l.id);
        m.put("course_plan_id", l.course_plan_id);
        m.put("tch_schedule_status", l.status);
        m.put("start_time", l.start_time);
        m.put("course_desc", s.course(l.course).title() + " 第" + l.lesson_no + "课");
        m.put("entry_time", l.start_time - 600);
        m.put("server_time", State.now());
        m.put("course_type", s.course(l.course).type);
        m.put("student_data", students(s, l.students, null));
        m.put("exit_time", l.end());
        m.put("comment_time", l.end() - 600);
        m.put("pub_end_time", l.end());
        return m;
    }

    /** StudentDataBean list; with reports, each carries report 1 (written) or 0. */
    static List<Map<String, Object>> students(State s, List<Integer> uids, List<State.Report> reports) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int uid : uids) {
            Map<String, Object> m = one("id", uid);
            m.put("uid", uid);
            m.put("name", s.student(uid).name);
            for (int i = 0; reports != null && i < reports.size(); i++) {
                if (reports.get(i).stu_uid == uid) {
                    // a class's student row: its id is the student's report in the class
                    m.put("id", reports.get(i).id);
                    m.put("report", reports.get(i).status == 2 ? 1 : 0);
                }
            }
            out.add(m);
        }
        return out;
    }

    private Lesson own(Teacher t, int id) {
        Lesson l = s.lesson(id);
        if (l == null || l.tch_uid != t.uid) throw new ApiError(602, "课程不存在");
        return l;
    }

    private Object today(Call c) {
        Teacher t = c.teacher();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Lesson l : s.lessonsOf(t.uid, State.dayStart(State.now()))) {
            if (l.status == 1 && l.end() > State.now()) out.add(lesson(s, l));
        }
        return out;
    }

    /** The month of day with a dot flag per day, and the lessons of day. */
    private Object day(Call c) {
        Teacher t = c.teacher();
        LocalDate d = State.date(c.num("day"));
        List<Map<String, Object>> calendar = new ArrayList<>();
        for (LocalDate x = d.withDayOfMonth(1); x.getMonth() == d.getMonth(); x = x.plusDays(1)) {
            Map<String, Object> m = one("time", State.at(x, "00:00"));
            m.put("flag", s.lessonsOf(t.uid, State.at(x, "00:00")).isEmpty() ? 0 : 1);
            calendar.add(m);
        }
        List<Map<String, Object>> lessons = new ArrayList<>();
        for (Lesson l : s.lessonsOf(t.uid, State.at(d, "00:00"))) lessons.add(lesson(s, l));
        Map<String, Object> out = one("calendar", calendar);
        out.put("schedule_datas", lessons);
        return out;
    }

    private static boolean booked(Lesson l) { return !l.students.isEmpty(); }

    /** One booked lesson may be cancelled per month. */
    private static boolean quotaUsed(Teacher t) { return t.cancels.getOrDefault(State.month(State.now()), 0) >= 1; }

    private Object cancel(Call c) {
        Teacher t = c.teacher();
        Lesson l = own(t, c.var(0));
        if (l.status != 1 || l.start_time <= State.now()) throw new ApiError(634, "当前课程状态不允许删除");
        if (booked(l)) {
            if (quotaUsed(t)) throw new ApiError(630, "每月只能取消一次有约课的课程");
            t.cancels.merge(State.month(State.now()), 1, Integer::sum);
            s.addFlow(t.uid, 2, s.cancel_fee, "取消有约课程：" + s.course(l.course).title());
        }
        s.lessons.remove(l);
        return msg("取消成功");
    }

    // ---- bookable hours ----

    private static JsonArray array(String text) {
        try {
            return new JsonParser().parse(text).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiError(602, "参数错误");
        }
    }

    /** The day's changed hours, else the weekly hours of its weekday, as JSON text. */
    private Object dayHours(Call c) {
        Teacher t = c.teacher();
        int day = State.dayStart(c.var(0));
        String hours = t.day_plans.get(day);
        if (hours == null) {
            hours = "";
            for (JsonElement e : t.time_section == null ? new JsonArray() : array(t.time_section)) {
                JsonObject row = e.getAsJsonObject();
                if (row.get("week_day").getAsInt() == State.weekday(State.date(day))) {
                    hours = State.GSON.toJson(State.timesList(State.ranges(row.getAsJsonArray("times"))));
                }
            }
        }
        Map<String, Object> out = one("change_day", day);
        out.put("tch_uid", t.uid);
        out.put("time_section", hours);
        return out;
    }

    private Object changeDayHours(Call c) {
        Teacher t = c.teacher();
        int day = State.dayStart(c.var(0));
        List<int[]> ranges = State.ranges(array(c.str("time_section")));
        if (ranges == null) throw new ApiError(602, "参数错误");
        for (Lesson l : s.lessonsOf(t.uid, day)) {
            int start = (l.start_time - day) / 60;
            for (int[] r : ranges) {
                if (l.course_plan_id != 0 && State.overlaps(r[0], r[1], start, start + l.duration)) {
                    throw new ApiError(631, "选择时间和固定排课时间有冲突");
                }
            }
        }
        t.day_plans.put(day, State.GSON.toJson(State.timesList(ranges)));
        return msg("修改成功");
    }

    private Object saveWeek(Call c) {
        Teacher t = c.teacher();
        List<Map<String, Object>> rows = new ArrayList<>();
        Set<Integer> days = new HashSet<>();
        for (JsonElement e : array(c.str("time_section"))) {
            JsonObject o = e.getAsJsonObject();
            int day = o.has("week_day") ? o.get("week_day").getAsInt() : -1;
            List<int[]> ranges = o.has("times") && o.get("times").isJsonArray() ? State.ranges(o.getAsJsonArray("times")) : null;
            if (day < 0 || day > 6 || !days.add(day) || ranges == null || ranges.isEmpty()) throw new ApiError(602, "参数错误");
            for (Plan p : s.plans) {
                Map<Integer, Integer> sections = State.sections(p.time_section);
                Integer start = sections.get(day);
                if (p.tch_uid != t.uid || start == null || p.end_time < State.dayStart(State.now())) continue;
                for (int[] r : ranges) {
                    if (State.overlaps(r[0], r[1], start, start + s.course(p.course).duration)) {
                        throw new ApiError(631, "选择时间和固定排课时间有冲突");
                    }
                }
            }
            Map<String, Object> row = one("week_day", day);
            row.put("times", State.timesList(ranges));
            row.put("isCheck", true);
            rows.add(row);
        }
        t.time_section = State.GSON.toJson(rows);
        return msg("保存成功");
    }

    // ---- fixed course plans ----

    private Plan ownPlan(Teacher t, int id) {
        Plan p = s.plan(id);
        if (p == null || p.tch_uid != t.uid) throw new ApiError(602, "课程计划不存在");
        return p;
    }

    private Object planLessons(Call c) {
        Plan p = ownPlan(c.teacher(), c.num("course_plan_id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Lesson l : s.lessonsOf(p.tch_uid, -1)) {
            if (l.course_plan_id != p.id) continue;
            Map<String, Object> m = one("tch_schedule_id", l.id);
            m.put("start_time", l.start_time);
            m.put("schedule_plan", l.schedule_plan);
            out.add(m);
        }
        return out;
    }

    /** The levels the teacher claimed, grouped by dance and series. */
    private Object catalogue(Call c) {
        Teacher t = c.teacher();
        List<Integer> claimed = t.available_ability.grade == null ? new ArrayList<>() : t.available_ability.grade;
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Dance d : s.ability_tree.grade) {
            for (State.Series sr : d.seriess) {
                List<Map<String, Object>> levels = new ArrayList<>();
                for (State.Level l : sr.grades) {
                    if (!claimed.contains(l.id)) continue;
                    Course co = s.course(l.id);
                    Map<String, Object> m = one("id", co.id);
                    m.put("name", co.name);
                    m.put("desc", co.desc);
                    m.put("sug_year", co.sug_year);
                    m.put("cover_img", State.HOST + "/img/course_" + co.id + ".png");
                    m.put("plan_hours", co.plan_hours);
                    m.put("course_target", co.course_target);
                    m.put("course_item", co.course_item);
                    m.put("course_task", co.course_task);
                    levels.add(m);
                }
                if (levels.isEmpty()) continue;
                Map<String, Object> g = one("grade_name", d.name + " " + sr.name);
                g.put("category_datas", levels);
                out.add(g);
            }
        }
        return out;
    }

    /** CourseDatasBean */
    private static Map<String, Object> courseData(Course co) {
        Map<String, Object> m = one("id", co.id);
        m.put("course_desc", co.title());
        m.put("course_target", co.course_target);
        m.put("course_item", co.course_item);
        m.put("course_test", co.course_test);
        m.put("sug_year", co.sug_year);
        m.put("type", co.type);
        m.put("class_hours", co.class_hours);
        m.put("plan_hours", co.plan_hours);
        m.put("duration", co.duration);
        m.put("banner_img", State.HOST + "/img/banner_" + co.id + ".png");
        return m;
    }

    /** ClassPreViewEntity */
    private Map<String, Object> preview(Teacher t, String timeSection, Course co, int start, int end) {
        Map<String, Object> teacher = one("name", t.name);
        teacher.put("university", t.university);
        teacher.put("total_teach_hours", s.taught(t));
        teacher.put("self_introduction", t.self_introduction);
        teacher.put("avatar", t.avatar);
        teacher.put("score", t.score);
        Map<String, Object> m = one("time_section", timeSection);
        m.put("course_data", courseData(co));
        m.put("teacher_data", teacher);
        m.put("start_time", start);
        m.put("end_time", end);
        return m;
    }

    /** Checks a plan the app sent and gives the start of each of its lessons. */
    private List<Integer> lessonTimes(Call c, Teacher t) {
        int category = c.num("category_id"), start = c.num("start_time");
        Map<Integer, Integer> sections = State.sections(c.str("time_section"));
        List<Integer> claimed = t.available_ability.grade;
        if (claimed == null || !claimed.contains(category) || start <= 0 || sections == null) {
            throw new ApiError(602, "参数错误");
        }
        return State.lessonTimes(start, sections, s.course(category).plan_hours);
    }

    private Object createPlan(Call c) {
        Teacher t = c.teacher();
        if (t.tch_status != 1) throw new ApiError(634, "审核通过后才能开课");
        List<Integer> times = lessonTimes(c, t);
        Course co = s.course(c.num("category_id"));
        for (int time : times) {
            for (Lesson l : s.lessonsOf(t.uid, State.dayStart(time))) {
                if (l.status == 1 && State.overlaps(time, time + co.duration * 60, l.start_time, l.end())) {
                    throw new ApiError(631, "开课时间与已有课程冲突");
                }
            }
        }
        Plan p = new Plan();
        p.id = s.id();
        p.tch_uid = t.uid;
        p.course = co.id;
        p.time_section = c.str("time_section");
        p.start_time = State.dayStart(c.num("start_time"));
        p.end_time = times.get(times.size() - 1);
        s.plans.add(p);
        s.addLessons(p, times);
        return msg("开课成功，等待学员报名");
    }

    /** BeginClassEntity list; status 1 once the plan's last lesson is over. */
    private Object plans(Call c) {
        Teacher t = c.teacher();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Plan p : s.plans) {
            if (p.tch_uid != t.uid) continue;
            Course co = s.course(p.course);
            Map<String, Object> m = one("id", p.id);
            m.put("time_section", p.time_section);
            m.put("course_data", courseData(co));
            m.put("start_time", p.start_time);
            m.put("end_time", p.end_time);
            m.put("status", p.end_time + co.duration * 60 < State.now() ? 1 : 0);
            m.put("student_data", students(s, p.students, null));
            out.add(m);
        }
        return out;
    }

    private Object deletePlan(Call c) {
        Plan p = ownPlan(c.teacher(), c.var(0));
        if (!p.students.isEmpty()) throw new ApiError(634, "课程已有学生报名，请联系客服取消");
        s.plans.remove(p);
        s.lessons.removeIf(l -> l.course_plan_id == p.id && l.status == 1);
        return msg("删除成功");
    }
}
