/*
 * Holds one set of profile values: eight strings and four ints. All of them are fixed through one
 * twelve-argument constructor, and each can be read and written through its own getter and setter.
 * There is no no-argument constructor, so every instance starts with all twelve values supplied.
 * No method checks or transforms a value, so nulls and any int are stored exactly as given.
 */
package com.brilafen.teacher.login.bean;

public class RegiserInfoSpEntity {

    private  String name;
    private String  headavatar;
    private String locatheadavatar;
    /**
     * sex and education are stored as ints, and neither the constructor nor the setters limit
     * their range.
     */
    private int sex;
    /**
     * Both time values, this one and startWork_time, are plain ints, so each must fit the signed
     * 32-bit range to be stored.
     */
    private int birthday_time;
    private int education;
    private String university;
    private String self_introduction;
    private String work_experience;
    private String  reward;
    private String  credentials_info;

    private int startWork_time;


    /**
     * Arguments are positional and eight of them are Strings, so swapped strings still compile.
     * Here reward comes before credentials_info, which is the reverse of the order
     * RegisterSecondContract's putTeacherInfo uses for credentials_info and awards.
     */
    public RegiserInfoSpEntity(String name, String headavatar, String locatheadavatar, int sex, int birthday_time, int education, String university, String self_introduction, String work_experience, String reward, String credentials_info, int startWork_time) {
        this.name = name;
        this.headavatar = headavatar;
        this.locatheadavatar = locatheadavatar;
        this.sex = sex;
        this.birthday_time = birthday_time;
        this.education = education;
        this.university = university;
        this.self_introduction = self_introduction;
        this.work_experience = work_experience;
        this.reward = reward;
        this.credentials_info = credentials_info;
        this.startWork_time = startWork_time;
    }

    public String getLocatheadavatar() {
        return locatheadavatar;
    }

    public void setLocatheadavatar(String locatheadavatar) {
        this.locatheadavatar = locatheadavatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadavatar() {
        return headavatar;
    }

    public void setHeadavatar(String headavatar) {
        this.headavatar = headavatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public String getUniversity() {
        return university;
    }

    public void setUniversity(String university) {
        this.university = university;
    }

    public int getBirthday_time() {
        return birthday_time;
    }

    public void setBirthday_time(int birthday_time) {
        this.birthday_time = birthday_time;
    }

    public int getStartWork_time() {
        return startWork_time;
    }

    public void setStartWork_time(int startWork_time) {
        this.startWork_time = startWork_time;
    }

    public String getSelf_introduction() {
        return self_introduction;
    }

    public void setSelf_introduction(String self_introduction) {
        this.self_introduction = self_introduction;
    }

    public String getWork_experience() {
        return work_experience;
    }

    public void setWork_experience(String work_experience) {
        this.work_experience = work_experience;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getCredentials_info() {
        return credentials_info;
    }

    public void setCredentials_info(String credentials_info) {
        this.credentials_info = credentials_info;
    }
}
