/*
 * Stores registration details as Gson JSON in the private "registerinfo" SharedPreferences file,
 * kept apart from the login data in GlobalSetting. init must be called with a context before any
 * read or write, because getSp dereferences that context. The typed save and get methods follow
 * the same rules as GlobalSetting, and setRegisterInfo and getRegisterInfo round-trip one
 * RegiserInfoSpEntity under a single key.
 */
package com.brilafen.teacher;

import android.content.Context;
import android.content.SharedPreferences;

import com.brilafen.teacher.login.bean.RegiserInfoSpEntity;
import com.brilafen.teacher.utils.FDUtil;
import com.google.gson.Gson;

public class SaveRegisterInfoSp {

    private static final String FD_REGISTER_INFO = "fd_register_info";                              //注册信息保存

    private static final String SHAREDPREFERENCE_NAME = "registerinfo";

    public static Context mContext;
    private static Gson mGson = new Gson();

    public static void init(Context context) {
        mContext = context;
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
        // -1 is the marker for "absent", so a genuine -1 cannot be told apart.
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


    public static void setRegisterInfo(RegiserInfoSpEntity user) {
        // A null entity is saved as the JSON text "null", which getRegisterInfo decodes back to
        // null.
        saveData(FD_REGISTER_INFO, mGson.toJson(user));
    }

    public static RegiserInfoSpEntity getRegisterInfo() {
        String data = getString(FD_REGISTER_INFO);
        // With nothing saved, getString gives null and Gson returns null, so callers must handle a
        // null result.
        return mGson.fromJson(data, RegiserInfoSpEntity.class);
    }

}
