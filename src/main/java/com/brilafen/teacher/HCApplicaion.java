/*
 * Application subclass that records itself as a static singleton and, in the process that
 * ProcessUtil accepts for this pid, sets up preferences, the upload and signalling helpers, and
 * analytics. MultiDex is installed in attachBaseContext, which runs before onCreate, so the later
 * initialisation can load classes from secondary dex files.
 */
package com.brilafen.teacher;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.brilafen.teacher.room.utils.AgoraSignal;
import com.brilafen.teacher.utils.ProcessUtil;
import com.brilafen.teacher.utils.qiniu.QiNiuUtil;
import com.zalvanix.analytics.Analytics;
import com.meituan.android.walle.WalleChannelReader;

public class HCApplicaion extends Application {

    private static HCApplicaion hcApplication;

    public static HCApplicaion getInstance() {
        return hcApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the process check, so getInstance works in every process, even where the
        // rest of the setup is skipped.
        hcApplication = this;
        if (ProcessUtil.isCurrentProcess(this,
                android.os.Process.myPid())) {
            //初始化app
            doInitApp();
        }
    }

    /**
     * 初始化相关资源
     */
    private void doInitApp() {
        // Both preference helpers must be initialised before any code reads saved login or
        // registration data, since they keep only the context given here.
        GlobalSetting.init(getApplicationContext());
        SaveRegisterInfoSp.init(getApplicationContext());
        QiNiuUtil.initQiNiu();
        AgoraSignal.initAgoraSignal(getApplicationContext());
        Analytics.enableLog(true);
        // Analytics logging is enabled before init, and crash capture is switched on after it; the
        // channel comes from WalleChannelReader for this package.
        Analytics.init(getApplicationContext(), getString(R.string.umeng_appkey), WalleChannelReader.getChannel(getApplicationContext()));
        Analytics.catchException(true);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
