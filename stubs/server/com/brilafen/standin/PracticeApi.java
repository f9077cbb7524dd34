/*
 * Stand-in for the teacher app's backend (see BackendServer): the finished classes and their
 * reports (陪练单), student profiles and report history, and the live room's parameters, music
 * and end. A class is a finished lesson; its id is the lesson's id.
 */

package com.brilafen.standin;

import static com.brilafen.standin.AccountApi.msg;
import static com.brilafen.standin.AccountApi.one;

import com.brilafen.standin.BackendServer.ApiError;
import com.brilafen.standin.BackendServer.Call;
import com.brilafen.standin.State.Lesson;
import com.brilafen.standin.State.Music;
import com.brilafen.standin.State.Report;
import com.brilafen.standin.State.Student;
import com.brilafen.standin.State.Teacher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class PracticeApi {
    private final State s;

    PracticeApi(State s) { this.s = s; }

    void routes(BackendServer server) {
        server.on("GET", "/v1/reports", c -> classes(c, false));
        server.on("GET", "/v1/reports/undo", c -> classes(c, true));
        server.on("GET", "/v1/class/reports", this::classReports);
        server.on("POST", "/v1/report", this::write);
        server.on("GET", "/v1/student", this::student);
        server.on("GET", "/v1/reports/student", this::history);
        server.on("GET", "/v1/report", this::report);
        server.on("GET", "/v1/class/live-params", this::liveParams);
        server.on("GET", "/v1/class/music/dance", c -> music(s.course(ownClass(c.teacher(), c.num("class_id")).course).music));
        server.on("GET", "/v1/xp-class/music/dance", c -> {
            c.teacher();
            return music(s.xp_music);
        });
        server.on("POST", "/v1/class/live/finish", this::finish);
    }

    private Lesson ownClass(Teacher t, int id) {
        Lesson l = s.lesson(id);
        if (l == null || l.tch_uid != t.uid) throw new ApiError(602, "课程不存在");
        return l;
    }

    private static List<Map<String, Object>> music(List<Music> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Music m : list) {
            Map<String, Object> o = one("name", m.name);
            o.put("url", State.HOST + "/music/" + m.file + ".wav");
            out.add(o);
        }
        return out;
    }

    /** RoomLiveInfoEntity: the channel and this teacher's tokens for it. */
    static Map<String, Object> live(State s, Teacher t, int classId, String channel, List<Music> music, String instructions) {
        Map<String, Object> m = one("class_id", classId);
        m.put("app_id", s.app_id);
        m.put("channel_name", channel);
        m.put("live_token", State.hex(State.hmac(s.secret, "rtc:" + channel + ":" + t.uid)));
        m.put("signal_token", State.hex(State.hmac(s.secret, "signal:" + t.uid)));
        m.put("background_music", music(music));
        m.put("teaching_instructions", instructions == null ? "" : instructions);
        return m;
    }

    // ---- classes and reports ----

    /** Practiceentity (all finished classes) or UndoScheduleBean (those with reports to write), newest first. */
    private Object classes(Call c, boolean undoOnly) {
        Teacher t = c.teacher();
        List<Lesson> done = new ArrayList<>();
        for (Lesson l : s.lessonsOf(t.uid, -1)) if (l.status == 2 && !l.students.isEmpty()) done.add(0, l);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Lesson l : done) {
            List<Report> reports = s.reportsOf(l);
            int written = 0;
            for (Report r : reports) if (r.status == 2) written++;
            if (undoOnly && written == reports.size()) continue;
            Map<String, Object> m = one("id", l.id);
            m.put("course_name", s.course(l.course).title());
            m.put("start_time", l.start_time);
            if (!undoOnly) m.put("status", written == 0 ? 1 : written < reports.size() ? 2 : 4);
            m.put("stus_info", State.GSON.toJson(ScheduleApi.students(s, l.students, reports)));
            out.add(m);
        }
        return State.page(out, c.num("page", 1), c.num("page_size", 0));
    }

    /** The student's first assessment written before this report, or "[]". */
    private String firstAssessment(Report of) {
        Report first = null;
        for (Report r : s.reports) {
            if (r != of && r.stu_uid == of.stu_uid && r.status == 2 && r.criteria_access.length() > 2
                    && s.lesson(r.class_id).start_time < s.lesson(of.class_id).start_time
                    && (first == null || s.lesson(r.class_id).start_time < s.lesson(first.class_id).start_time)) {
                first = r;
            }
        }
        return first == null ? "[]" : first.criteria_access;
    }

    /** PracticeStudentEntity per student of the class. */
    private Object classReports(Call c) {
        Lesson l = ownClass(c.teacher(), c.num("class_id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Report r : s.reportsOf(l)) {
            Map<String, Object> m = one("id", r.id);
            m.put("stu_id", r.stu_uid);
            m.put("stu_name", s.student(r.stu_uid).name);
            m.put("status", r.status);
            m.put("course_name", s.course(l.course).title());
            m.put("start_time", l.start_time);
            m.put("pictures_comment", r.pictures_comment);
            m.put("ending_comment", r.ending_comment);
            m.put("criteria_access", r.criteria_access);
            m.put("criteria_access_before", firstAssessment(r));
            out.add(m);
        }
        if (out.isEmpty()) throw new ApiError(602, "该课程没有学生报告");
        return out;
    }

    private Object write(Call c) {
        Teacher t = c.teacher();
        Report r = s.report(c.num("report_id"));
        if (r == null || r.tch_uid != t.uid) throw new ApiError(602, "报告不存在");
        String comments = c.str("pictures_comment");
        if (comments.replace("[", "").replace("]", "").trim().isEmpty()) throw new ApiError(602, "动作点评不能为空");
        r.stu_score = Float.parseFloat(c.str("stu_score"));
        r.ending_comment = c.str("ending_comment");
        r.pictures_comment = comments;
        r.criteria_access = c.str("criteria_access");
        r.status = 2;
        r.write_time = State.now();
        return msg("提交成功");
    }

    /** PersonDataEntity */
    private Object student(Call c) {
        c.teacher();
        Student st = s.student(c.num("stu_id"));
        if (st == null) throw new ApiError(602, "学生不存在");
        Map<String, Object> m = one("uid", st.uid);
        m.put("name", st.name);
        m.put("sex", st.sex);
        m.put("birthday", st.birthday);
        m.put("dance_age", st.dance_age);
        m.put("dance_grades", st.dance_grades);
        m.put("dance_base_skill", st.dance_base_skill);
        return m;
    }

    /** PracHistoryEntity: the student's reports from any teacher, newest first. */
    private Object history(Call c) {
        c.teacher();
        int stu = c.num("stu_uid");
        List<Report> mine = new ArrayList<>();
        for (Report r : s.reports) if (r.stu_uid == stu) mine.add(r);
        mine.sort((a, b) -> s.lesson(b.class_id).start_time - s.lesson(a.class_id).start_time);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Report r : mine) {
            Lesson l = s.lesson(r.class_id);
            Teacher t = s.teacher(r.tch_uid);
            Map<String, Object> m = one("id", r.id);
            m.put("iclass_id", l.id);
            m.put("tch_uid", t.uid);
            m.put("course_name", s.course(l.course).title());
            m.put("stu_score", r.stu_score);
            m.put("tch_score", t.score);
            m.put("tch_avatar", t.avatar);
            m.put("tch_name", t.name);
            m.put("tch_university", t.university);
            m.put("tch_total_teach_times", s.taught(t));
            m.put("start_time", l.start_time);
            m.put("status", r.status);
            m.put("tch_avg_score", t.score);
            out.add(m);
        }
        return State.page(out, c.num("page", 1), c.num("page_size", 0));
    }

    /** StudentDetailEntity */
    private Object report(Call c) {
        c.teacher();
        Report r = s.report(c.num("report_id"));
        if (r == null) throw new ApiError(602, "报告不存在");
        Lesson l = s.lesson(r.class_id);
        Teacher t = s.teacher(r.tch_uid);
        Map<String, Object> m = one("course_name", s.course(l.course).title());
        m.put("start_time", l.start_time);
        m.put("pictures_comment", r.pictures_comment);
        m.put("ending_comment", r.ending_comment);
        m.put("tch_name", t.name);
        m.put("tch_avatar", t.avatar);
        m.put("tch_university", t.university);
        return m;
    }

    // ---- the room ----

    private Object liveParams(Call c) {
        Teacher t = c.teacher();
        Lesson l = ownClass(t, c.num("temp_class_id"));
        if (l.status != 1 || l.end() <= State.now()) throw new ApiError(634, "课程已结束");
        if (State.now() < l.start_time - 600) throw new ApiError(634, "还未到进入教室的时间");
        State.Course co = s.course(l.course);
        return live(s, t, l.id, "class_" + l.id, co.music, co.teaching_instructions);
    }

    /** Ends the class: its reports are to be written and the lesson's income is booked. */
    private Object finish(Call c) {
        Teacher t = c.teacher();
        Lesson l = ownClass(t, c.num("class_id"));
        if (l.status == 1) {
            if (State.now() < l.start_time) throw new ApiError(634, "课程还未开始");
            s.close(l);
            s.addFlow(t.uid, 1, s.lesson_fee, s.course(l.course).title() + " 第" + l.lesson_no + "课");
        }
        return msg("ok");
    }
}
