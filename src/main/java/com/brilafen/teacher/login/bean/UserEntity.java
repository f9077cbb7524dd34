package com.brilafen.teacher.login.bean;

/**
 * 教师信息 (GET/PATCH /v1/teacher). GlobalSetting keeps it as JSON in SharedPreferences.
 * credentials_info and awards arrive as JSON text, {"text":[...],"pics":[...]}, and are parsed with
 * JsonParseUtil into SelectListEntity or TxtPicsEntity where they are shown.
 */
public class UserEntity {

    private int uid;
    private String name;
    private String avatar;
    // 1 男, 2 女
    private int sex;
    // Unix seconds
    private int birthday;
    // 1 大专以下, 2 大专, 3 本科, 4 研究生及以上
    private int education;
    private String university;
    // Unix seconds
    private int career_start_time;
    private String self_introduction;
    // JSON text
    private String credentials_info;
    // JSON text
    private String awards;
    // 0 not verified, 1 verified
    private int tch_status;
    // 0 never submitted, 1 under review, 2 rejected, 3 approved
    private int last_audit_status;
    private AvailableAbilityBean available_ability;
    private AbilityTreeBean ability_tree;
    private int total_teach_hours;
    // 1 shows the experience class row
    private int xp_permission;

    public int getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    public int getBirthday() {
        return birthday;
    }

    public int getEducation() {
        return education;
    }

    public String getUniversity() {
        return university;
    }

    public int getCareer_start_time() {
        return career_start_time;
    }

    public String getSelf_introduction() {
        return self_introduction;
    }

    public String getCredentials_info() {
        return credentials_info;
    }

    public String getAwards() {
        return awards;
    }

    public int getTch_status() {
        return tch_status;
    }

    public int getLast_audit_status() {
        return last_audit_status;
    }

    public AvailableAbilityBean getAvailable_ability() {
        return available_ability;
    }

    public AbilityTreeBean getAbility_tree() {
        return ability_tree;
    }

    public int getTotal_teach_hours() {
        return total_teach_hours;
    }

    public int getXp_permission() {
        return xp_permission;
    }
}
