/*
 * Wraps the default EventBus so every message travels as a CommunicateEntity tagged with one of
 * the action constants below. EventBus routes by type, so each subscriber method taking
 * CommunicateEntity receives every post and must filter on getAction(). The postEvent overloads
 * build the entity from an action and one optional value. register and unRegister check the
 * registration state first, so repeated lifecycle calls are harmless.
 */
package com.brilafen.teacher.utils.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于发送接收对象的封装类
 */
public class FDEventBus {

    /**
     * These strings are the only link between sender and receiver, so a renamed constant must
     * change on both sides.
     */
    public final static String ACTION_HOME_TO_MINE = "action_home_to_mine";
    public final static String ACTION_REFRESHDATA = "action_refresh";

    public static final String ACTION_FIXEDCLASS_PAGE = "fd_FixedClass_page";//标准课包
    public static final String ACTION_REFRESH_HOME = "action_refresh_home";
    public static final String ACTION_SCATTERED_PAGE = "fd_scattered_page";//零散课包
    public static final String ACTION_MYPERSONINFO_PAGE = "fd_mypersoninfo_page";
    public static final String ACTION_COMPANION_LIST = "fd_companion_list";
    public static final String ACTION_MYINCOME_LIST = "fd_myincome_list";
    public static final String ACTION_SCREEN_PAGE = "fd_Screen_page";//筛选
    public static final String ACTION_SETTING_PAGE = "fd_setting_page";//设置
    public static final String ACTION_ADD_REGULAR_COURSE_SUCCESS = "fd_add_regular_course_success";//添加固定价格课程成功
    public static final String ACTION_ADD_RANDOM_COURSE_SUCCESS = "fd_add_random_course_success";//添加随机价格课程成功

    /**
     * 发送事件
     *
     * @param event 事件对象
     */
    public static void postEvent(CommunicateEntity event) {
        // Delivers to all subscribers registered at this moment. Subscribers that register later
        // never see this event.
        EventBus.getDefault().post(event);
    }


    /**
     * 发送事件
     *
     * @param action 事件action
     */
    public static void postEvent(String action) {
        // The entity carries only the action; every value slot keeps its default.
        CommunicateEntity entity = new CommunicateEntity(action);
        EventBus.getDefault().post(entity);
    }


    /**
     * 发送事件
     *
     * @param action   事件action
     * @param strValue String类型的值
     */
    public static void postEvent(String action, String strValue) {
        CommunicateEntity entity = new CommunicateEntity(action, strValue);
        EventBus.getDefault().post(entity);
    }

    /**
     * 发送事件
     *
     * @param action       事件action
     * @param booleanValue boolean类型的值
     */
    public static void postEvent(String action, boolean booleanValue) {
        CommunicateEntity entity = new CommunicateEntity(action, booleanValue);
        EventBus.getDefault().post(entity);
    }

    /**
     * 发送事件
     *
     * @param action   事件action
     * @param intValue int类型的值
     */
    public static void postEvent(String action, int intValue) {
        CommunicateEntity entity = new CommunicateEntity(action, intValue);
        EventBus.getDefault().post(entity);
    }

    /**
     * 发送事件
     *
     * @param action   事件action
     * @param objValue Object类型的值
     */
    public static void postEvent(String action, Object objValue) {
        // This overload is chosen whenever the value's static type is not String, boolean or int.
        // For example, postEvent(ACTION_REFRESHDATA, Integer.valueOf(3)) fills objValue, not
        // intValue.
        CommunicateEntity entity = new CommunicateEntity(action, objValue);
        EventBus.getDefault().post(entity);
    }

    /**
     * 发送粘性事件
     *
     * @param event 事件对象
     */
    public static void postStickyEvent(CommunicateEntity event) {
        // EventBus keeps this latest sticky entity. Subscribers that register later with sticky =
        // true receive it immediately.
        EventBus.getDefault().postSticky(event);
    }

    /**
     * 取消事件的分发，阻止事件继续传递下去
     *
     * @param event 事件对象
     */
    public static void cancelDelivery(CommunicateEntity event) {
        // EventBus allows this only from inside a subscriber that is currently handling this event
        // on the posting thread. Elsewhere it throws.
        EventBus.getDefault().cancelEventDelivery(event);
    }

    /**
     * 注册订阅者
     *
     * @param subscriber 订阅者对象
     */
    public static void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        // EventBus throws when the same subscriber registers twice, so the check lets callers call
        // this freely, for example on every onStart.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }


    /**
     * 注销已注册的订阅者
     *
     * @param subscriber 订阅者对象
     */
    public static void unRegister(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        // Only a subscriber that is currently registered is unregistered, which mirrors the guard
        // in register.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }


}
