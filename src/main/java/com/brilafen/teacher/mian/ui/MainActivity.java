/*
 * Hosts the teacher's main screen. A radio-button bar swaps four tab fragments in one container,
 * and EventBus actions either pick a tab or make MainPresenter open another screen. Fragments are
 * added once per tag and afterwards only shown or hidden. On start, a newly verified teacher may
 * be redirected to WelcomeActivity. Back must be pressed twice within two seconds to leave.
 */
package com.brilafen.teacher.mian.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.brilafen.mvp.base.RxBaseActivity;
import com.brilafen.mvp.utils.ToastUtil;
import com.brilafen.teacher.GlobalSetting;
import com.brilafen.teacher.R;
import com.brilafen.teacher.login.bean.UserEntity;
import com.brilafen.teacher.login.ui.WelcomeActivity;
import com.brilafen.teacher.mian.FragmentController;
import com.brilafen.teacher.mian.contract.MainContract;
import com.brilafen.teacher.mian.presenter.MainPresenter;
import com.brilafen.teacher.utils.CommonUtils;
import com.brilafen.teacher.utils.eventbus.CommunicateEntity;
import com.brilafen.teacher.utils.eventbus.FDEventBus;
import com.zalvanix.analytics.Analytics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends RxBaseActivity<MainPresenter> implements MainContract.IView {

    private static final String TAG = "MainActivity";

    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.navigation_bar)
    RadioGroup navigationBar;

    /**
     * Tag of the fragment currently shown; null until the first tab switch succeeds.
     */
    private String mLastFragmentTag = null;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 until then.
     */
    private long mLastKeyBackTime;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        checkAvailable();
        // The listener is attached before check so that checking the home tab fires it and loads
        // the home fragment.
        navigationBar.setOnCheckedChangeListener(mOnCheckedChangeListener);
        navigationBar.check(R.id.rb_tab_home);
        FDEventBus.register(this);
    }

    /*判断领取的能力*/
    private void checkAvailable() {
        UserEntity info = GlobalSetting.getUserInfo();
        // Runs only for a teacher with tch_status 1 while the first-regist flag is false. Because
        // the flag is then set true, later launches skip this block unless the flag is cleared
        // again.
        if (info.getTch_status() == 1 && !GlobalSetting.getFirstRegist()) {

            if (info.getAvailable_ability().getGrade() == null) {/**
             * 首次注册时, 老师未领取能力过 , 执行手动领取流程
             */
                startActivity(new Intent(this, WelcomeActivity.class));
                finish();
            }
            // 无论有没有可领取的能力, 都将其置为true
            GlobalSetting.setFirstRegist(true);

        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FDEventBus.unRegister(this);
    }

    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            switch (checkedId) {
                case R.id.rb_tab_home: //首页
                    changeFragmentByTag(FragmentController.HOME_TAG);
                    break;
                case R.id.rb_tab_appoint_class: //练习区
                    changeFragmentByTag(FragmentController.PRACTICE_TAG);
                    break;
                case R.id.rb_tab_class: //上课区
                    changeFragmentByTag(FragmentController.GOCLASS_TAG);
                    break;
                case R.id.rb_tab_companion_list: //我的区
                    changeFragmentByTag(FragmentController.MINE_TAG);
                    break;
            }
        }
    };

    private void changeFragmentByTag(String fragmentTag) {

        if (isFinishing())
            return;
        // Re-selecting the visible tab does nothing. On the first call mLastFragmentTag is null,
        // so this never matches.
        if (fragmentTag.equals(mLastFragmentTag))
            return;
        try {
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment fgtShow = fm.findFragmentByTag(fragmentTag);
            // A fragment already added under this tag is shown again with its state kept.
            // Otherwise FragmentController builds a new one, so each tag is created once.
            if (fgtShow != null) {
                ft.show(fgtShow);
            } else {
                ft.add(R.id.fragment_container, FragmentController.newInstance(fragmentTag), fragmentTag);
            }
            Fragment fgtHide = fm.findFragmentByTag(mLastFragmentTag);
            if (fgtHide != null) {
                ft.hide(fgtHide);
            }

            // Allows the switch even after state has been saved, accepting that such a change may
            // be lost on restore.
            ft.commitAllowingStateLoss();
            // Running the transaction now means the next findFragmentByTag call sees the fragment
            // just added.
            fm.executePendingTransactions();
            // The tag is recorded only after a successful commit, so a thrown exception leaves the
            // old tab marked as visible.
            mLastFragmentTag = fragmentTag;

        } catch (Exception e) {
        }
    }

    /**
     * EventBus delivers these events on the main thread, as the UI calls need. HOME_TO_MINE checks
     * the mine tab so that the tab listener swaps fragments. The other actions open screens
     * through the presenter, and unknown actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommunicateEntity event) {
        if (event.getAction().equals(FDEventBus.ACTION_HOME_TO_MINE)) {
            navigationBar.check(R.id.rb_tab_companion_list);
        } else if (event.getAction().equals(FDEventBus.ACTION_COMPANION_LIST)) {
            mPresenter.toCompanionPage(this);
        } else if (event.getAction().equals(FDEventBus.ACTION_MYINCOME_LIST)) {
            mPresenter.toMyIncomePage(this);
        } else if (event.getAction().equals(FDEventBus.ACTION_SETTING_PAGE)) {
            mPresenter.toSettingClassLevelPage(this);
        } else if (event.getAction().equals(FDEventBus.ACTION_MYPERSONINFO_PAGE)) {
            mPresenter.toMyPersoninfoPage(this);
        } else if (event.getAction().equals(FDEventBus.ACTION_SCREEN_PAGE)) {
            mPresenter.toScreenPage(this);
        } else if (event.getAction().equals(FDEventBus.ACTION_SCATTERED_PAGE)) {
            mPresenter.toScatteredPage(this);
        } else if (event.getAction().equals(FDEventBus.ACTION_FIXEDCLASS_PAGE)) {
            mPresenter.toFixedClassPage(this);
        }
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        long curTime = System.currentTimeMillis();
        // Example: with mLastKeyBackTime at 0, a press at curTime 5000 is 5000 ms later, outside
        // the window, so 5000 is stored and the toast shows. A press at 6500 is 1500 ms later and
        // gets default handling.
        boolean withinExitWindow = curTime - mLastKeyBackTime <= 2000;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && !withinExitWindow) {
            mLastKeyBackTime = curTime;
            ToastUtil.showToast(CommonUtils.getString(R.string.back_again_exit));
            return true;
        }
        // A back press inside the window, and every other key, get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics uses TAG as the page name, and onPause undoes these calls in reverse order.
        Analytics.onResume(this);
        Analytics.onPageStart(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPageEnd(TAG);
        Analytics.onPause(this);
    }

}
