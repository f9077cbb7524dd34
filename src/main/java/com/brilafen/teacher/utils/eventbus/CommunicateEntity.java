/*
 * A mutable event payload passed between activities and fragments over the bus. An action string
 * says what happened, and one of four typed slots carries the data. Each convenience constructor
 * sets the action and at most one slot. The other slots keep Java defaults (0, null, false), so a
 * receiver must read the slot that matches the action.
 */
package com.brilafen.teacher.utils.eventbus;

/**
 * 主要在父fragment与子fragment之间,activity与fragment之间,fragment与activity之间通信用
 */
public class CommunicateEntity {
    private String action; //事件action
    private int intValue;//通用int类型
    private String strValue;//通用String类型
    private boolean booleanValue;//通用boolean类型
    private Object objValue;//通用Object类型

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getIntValue() {
        return intValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    public String getStrValue() {
        return strValue;
    }

    public void setStrValue(String strValue) {
        this.strValue = strValue;
    }

    public boolean isBooleanValue() {
        return booleanValue;
    }

    public void setBooleanValue(boolean booleanValue) {
        this.booleanValue = booleanValue;
    }

    public Object getObjValue() {
        return objValue;
    }

    public void setObjValue(Object objValue) {
        this.objValue = objValue;
    }

    public CommunicateEntity() {
    }

    public CommunicateEntity(String action) {
        this.action = action;
    }

    public CommunicateEntity(String action, int intValue) {
        this.action = action;
        this.intValue = intValue;
    }

    public CommunicateEntity(String action, boolean booleanValue) {
        this.action = action;
        this.booleanValue = booleanValue;
    }

    public CommunicateEntity(String action, String strValue) {
        this.action = action;
        this.strValue = strValue;
    }

    /**
     * Java overload resolution picks this constructor for any second argument whose static type is
     * not String, int or boolean. A boxed Integer or Boolean therefore ends up in objValue, not in
     * intValue or booleanValue.
     */
    public CommunicateEntity(String action, Object objValue) {
        this.action = action;
        this.objValue = objValue;
    }

}
