package com.brilafen.teacher.mine.entity;

/**
 * One row of the income flow (GET /v1/teacher/class/account-flow). id 0 is a month total;
 * type 1 is income, other types are spending.
 */
public class MyincomeEntity {

    private int id;
    private int type;
    private String amount;
    // Unix seconds
    private int create_time;
    private String remark;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public int getCreate_time() {
        return create_time;
    }

    public String getRemark() {
        return remark;
    }
}
