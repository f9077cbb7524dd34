/*
 * Keeps login state and small flags in the private "fundancesteacher" SharedPreferences file. init
 * must run first, since every read and write goes through getSp and dereferences the stored
 * context. The user object is stored as Gson JSON, and login checks just test whether that JSON
 * decodes to a non-null object. clearLoginInfo writes the JSON for null plus an empty token, which
 * later makes isUserLogin and isTestUserLogin return false.
 */
package com.brilafen.teacher;

import android.content.Context;
import android.content.SharedPreferences;

import com.brilafen.mvp.utils.ToastUtil;
import com.brilafen.teacher.login.bean.UserEntity;
import com.brilafen.teacher.utils.FDUtil;
import com.google.gson.Gson;

/**
 * 应用公共配置数据类
 */

public class GlobalSetting {

    private static final String FD_USER_INFO = "fd_user_info";                              //用户信息
    private static final String FD_USER_TOKEN = "fd_user_token";                            //用户token
    private static final String FD_CHANGEINFO_SHOW = "fd_changeinfo_show";            //切换信息页面显示
    private static final String FD_FIRST_REGIST = "fd_first_regist";                      //是否第一次注册登录

    private static final String SHAREDPREFERENCE_NAME = "fundancesteacher";

    /**
     * Set only by init; until then any getSp call throws NullPointerException.
     */
    public static Context mContext;
    private static Gson mGson = new Gson();

    public static void init(Context context) {
        mContext = context;
        ToastUtil.getInstance(mContext);
    }

    private static SharedPreferences getSp() {
        return mContext.getSharedPreferences(SHAREDPREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存一个数据
     */
    public static void saveData(String key, Object data) {
        SharedPreferences.Editor editor = getSp().edit();
        if (data instanceof String) {
            editor.putString(key, data.toString());
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, FDUtil.str2Float(data.toString()));
        } else if (data instanceof Integer) {
            editor.putInt(key, FDUtil.str2Int(data.toString()));
        } else if (data instanceof Long) {
            editor.putLong(key, Long.parseLong(data.toString()));
        } else {
            editor.putString(key, data.toString());
        }
        editor.apply();
    }

    public static boolean getDefaultBoolean(String key) {
        return getBoolean(key, false);
    }

    public static int getDefaultInt(String key) {
        // -1 stands for "never stored", so callers must not store -1 as a real value.
        return getInt(key, -1);
    }

    public static boolean getBoolean(String key, boolean defVal) {
        return getSp().getBoolean(key, defVal);
    }

    public static int getInt(String key, int defVal) {
        return getSp().getInt(key, defVal);
    }

    public static String getString(String key) {
        return getSp().getString(key, null);
    }

    public static void saveToken(String token) {
        saveData(FD_USER_TOKEN, token);
    }

    public static String getFdUserToken() {
        return getString(FD_USER_TOKEN);
    }

    public static void setUserInfo(UserEntity user) {
        // Gson turns a null user into the text "null", which getUserInfo parses back to null.
        saveData(FD_USER_INFO, mGson.toJson(user));
    }

    public static UserEntity getUserInfo() {
        String data = getString(FD_USER_INFO);
        // A missing key gives a null string, and Gson returns null for null input, so getUserInfo
        // is null both before any login and after clearLoginInfo.
        return mGson.fromJson(data, UserEntity.class);
    }

    public static boolean isUserLogin() {
        String data = getString(FD_USER_INFO);
        UserEntity user = mGson.fromJson(data, UserEntity.class);
        return user != null;
    }

    public static boolean isTestUserLogin() {
        // After clearLoginInfo the token is "" rather than null, so the token check passes and
        // only the null user makes this false.
        return getFdUserToken() != null && getUserInfo() != null;
    }

    public static void clearLoginInfo() {
        setUserInfo(null);
        saveToken("");
    }

    public static void setFirstRegist(boolean value) {
        saveData(FD_FIRST_REGIST, value);
    }

    public static boolean getFirstRegist() {
        return getBoolean(FD_FIRST_REGIST,false);
    }


    public static void setChangeInfoShow(boolean value) {
        saveData(FD_CHANGEINFO_SHOW, value);
    }

    public static boolean getChangeInfoShow() {

        return getBoolean(FD_CHANGEINFO_SHOW, false);
    }
}
