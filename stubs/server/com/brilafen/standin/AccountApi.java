/*
 * Stand-in for the teacher app's backend (see BackendServer): session, the teacher's profile,
 * registration and abilities, the upload token, the op constants, income and experience classes.
 */

package com.brilafen.standin;

import com.brilafen.standin.BackendServer.ApiError;
import com.brilafen.standin.BackendServer.Call;
import com.brilafen.standin.State.Flow;
import com.brilafen.standin.State.Teacher;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AccountApi {
    private final State s;

    AccountApi(State s) { this.s = s; }

    void routes(BackendServer server) {
        server.on("GET", "/v1/session/captcha", this::captcha);
        server.on("POST", "/v1/session", this::login);
        server.on("DELETE", "/v1/session", c -> {
            c.teacher();
            s.tokens.remove(c.str("token"));
            return msg("已退出登录");
        });
        server.on("GET", "/v1/teacher", c -> user(c.teacher()));
        server.on("PATCH", "/v1/teacher", this::saveProfile);
        server.on("GET", "/v1/upload/image/token", c -> {
            c.teacher();
            return one("token", server.uploadToken());
        });
        server.on("PUT", "/v1/teacher/ability/available", this::claim);
        server.on("GET", "/v1/op/banners", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String url : s.banners) out.add(one("image_url", url));
            return out;
        });
        server.on("GET", "/v1/op/customer-phone", c -> one("phone", s.customer_phone));
        // No guide page, no link.
        server.on("GET", "/v1/op/install-guideline", c -> one("url", s.guide_html.isEmpty() ? "" : State.HOST + "/guide.html"));
        server.on("GET", "/v1/teacher/class/account-flow", this::income);
        server.on("GET", "/v1/xp-class/live-params", this::xpClass);
    }

    static Map<String, Object> one(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    static Map<String, Object> msg(String message) { return one("message", message); }

    private Object captcha(Call c) {
        String phone = c.str("phone");
        if (!phone.matches("\\d{11}")) throw new ApiError(602, "手机号格式不正确");
        String code = String.format("%04d", s.random.nextInt(10000));
        s.captchas.put(phone, code);
        s.captchaExpiry.put(phone, (long) State.now() + 300);
        System.out.println("[backend stand-in] captcha for " + phone + ": " + code);
        return msg("验证码已发送");
    }

    private Object login(Call c) {
        String phone = c.str("phone"), code = c.str("code");
        Long expiry = s.captchaExpiry.get(phone);
        if (!code.equals(s.captchas.get(phone)) || expiry < State.now()) throw new ApiError(602, "验证码错误");
        s.captchas.remove(phone);
        s.captchaExpiry.remove(phone);
        Teacher t = s.teacherByPhone(phone);
        if (t == null) {
            t = new Teacher();
            t.uid = s.id();
            t.phone = phone;
            s.teachers.add(t);
        }
        String token = State.hex(State.hmac(s.secret, phone + ":" + System.nanoTime()));
        s.tokens.put(token, t.uid);
        Map<String, Object> out = one("token", token);
        out.put("user", user(t));
        return out;
    }

    /** UserEntity: the profile with the ability tree; credentials_info and awards stay JSON text. */
    Map<String, Object> user(Teacher t) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("uid", t.uid);
        u.put("name", t.name);
        u.put("avatar", t.avatar);
        u.put("sex", t.sex);
        u.put("birthday", t.birthday);
        u.put("education", t.education);
        u.put("university", t.university);
        u.put("career_start_time", t.career_start_time);
        u.put("self_introduction", t.self_introduction);
        u.put("work_experience", t.work_experience);
        u.put("credentials_info", t.credentials_info);
        u.put("awards", t.awards);
        u.put("tch_status", t.tch_status);
        u.put("last_audit_status", t.last_audit_status);
        u.put("available_ability", t.available_ability);
        u.put("ability_tree", s.ability_tree);
        u.put("total_teach_hours", s.taught(t));
        u.put("xp_permission", t.xp_permission);
        return u;
    }

    private Object saveProfile(Call c) {
        Teacher t = c.teacher();
        if (t.last_audit_status == 1) throw new ApiError(634, "资料审核中，不能重复提交");
        if (c.str("name").trim().isEmpty()) throw new ApiError(602, "请填写姓名");
        t.name = c.str("name");
        t.avatar = c.str("avatar");
        t.sex = c.num("sex");
        t.birthday = c.num("birthday");
        t.education = c.num("education");
        t.university = c.str("university");
        t.self_introduction = c.str("self_introduction");
        t.work_experience = c.str("work_experience");
        t.credentials_info = c.str("credentials_info");
        t.awards = c.str("awards");
        t.career_start_time = c.num("career_start_time");
        t.last_audit_status = 1;
        return user(t);
    }

    private Object claim(Call c) {
        Teacher t = c.teacher();
        State.AvailableAbility a;
        try {
            a = State.GSON.fromJson(new JsonParser().parse(c.str("available")), State.AvailableAbility.class);
        } catch (RuntimeException e) {
            throw new ApiError(602, "参数错误");
        }
        if (a == null || a.grade == null) throw new ApiError(602, "参数错误");
        for (int id : a.grade) if (s.course(id) == null) throw new ApiError(602, "能力不存在");
        if (a.base == null) a.base = new ArrayList<>();
        t.available_ability = a;
        return msg("领取成功");
    }

    /** Newest first, each month's items led by a total row (id 0, type 0, first second of the month). */
    private Object income(Call c) {
        Teacher t = c.teacher();
        List<Flow> mine = new ArrayList<>();
        for (Flow f : s.income) if (f.tch_uid == t.uid) mine.add(f);
        mine.sort((a, b) -> b.create_time - a.create_time);
        List<Map<String, Object>> rows = new ArrayList<>();
        String month = null;
        for (Flow f : mine) {
            if (!State.month(f.create_time).equals(month)) {
                month = State.month(f.create_time);
                double total = 0;
                for (Flow g : mine) if (State.month(g.create_time).equals(month)) total += g.type == 1 ? g.amount : -g.amount;
                rows.add(flow(0, 0, total, State.at(State.date(f.create_time).withDayOfMonth(1), "00:00"), ""));
            }
            rows.add(flow(f.id, f.type, f.amount, f.create_time, f.remark));
        }
        return State.page(rows, c.num("page", 1), c.num("page_size", 0));
    }

    private static Map<String, Object> flow(int id, int type, double amount, int time, String remark) {
        Map<String, Object> m = one("id", id);
        m.put("type", type);
        m.put("amount", String.format("%.2f", amount));
        m.put("create_time", time);
        m.put("remark", remark);
        return m;
    }

    /** An experience class starts when the teacher enters it. */
    private Object xpClass(Call c) {
        Teacher t = c.teacher();
        if (t.xp_permission != 1) throw new ApiError(634, "没有体验课权限");
        int id = c.num("class_id");
        for (State.XpClass x : s.xp_classes) {
            if (x.class_id != id) continue;
            int now = State.now();
            Map<String, Object> course = new LinkedHashMap<>();
            course.put("tch_schedule_id", id);
            course.put("course_plan_id", 0);
            course.put("tch_schedule_status", 1);
            course.put("start_time", now);
            course.put("course_desc", x.course_desc);
            course.put("entry_time", now);
            course.put("server_time", now);
            course.put("course_type", 1);
            course.put("student_data", new ArrayList<>());
            course.put("exit_time", now + x.duration * 60);
            course.put("comment_time", now + (x.duration - 10) * 60);
            course.put("pub_end_time", now + x.duration * 60);
            Map<String, Object> out = one("course", course);
            out.put("live", PracticeApi.live(s, t, id, "xp_" + id, s.xp_music, x.teaching_instructions));
            return out;
        }
        throw new ApiError(602, "体验课不存在");
    }
}
