/*
 * Shows the students of one practice report as tabs over a ViewPager, with one ContentFragment per
 * student. init registers on EventBus, reads "report_id" and requests the student list. A
 * BeginClassSetEventEntity whose message is "refrash" repeats that request. getStudent fills the
 * title from the first student, builds the pages and tabs, and opens the first student whose
 * status is 1. changeviewpager steps to the next page and wraps around. Touches outside a focused
 * EditText hide the keyboard.
 */
package com.brilafen.teacher.practice.ui;

import android.app.Fragment;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilafen.mvp.base.RxBaseActivity;
import com.brilafen.mvp.utils.ToastUtil;
import com.brilafen.mvp.utils.statusbar.AndroidBugWorkaround;
import com.brilafen.teacher.GlobalSetting;
import com.brilafen.teacher.R;
import com.brilafen.teacher.adpter.TabAdapter;
import com.brilafen.teacher.eventbus.BeginClassSetEventEntity;
import com.brilafen.teacher.practice.contract.PracticeTablContract;
import com.brilafen.teacher.practice.entity.PracticeStudentEntity;
import com.brilafen.teacher.practice.presenter.PracticeTablePresenter;
import com.brilafen.teacher.utils.DateFormatUtils;
import com.brilafen.teacher.view.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PracticeTableActivity extends RxBaseActivity<PracticeTablePresenter> implements PracticeTablContract.View {

    @BindView(R.id.common_titletx)
    TextView common_titletx;
    @BindView(R.id.common_projecttitle)
    TextView common_projecttitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Rebuilt on every non-empty student list, so it always matches the latest response.
     */
    TabAdapter mTabAdapter;
    @BindView(R.id.commonback_ll)
    LinearLayout commonback_ll;
    private int report_id;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_practicetable;
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }


    /**
     * Number of students in the last non-empty list. It stays 0 until one arrives, and
     * changeviewpager uses it to know when to wrap.
     */
    int sizelist = 0;

    @Override
    protected void init() {
        // The registration is paired with the unregister in onDestroy; without it the refresh
        // events would never reach onEvent.
        EventBus.getDefault().register(this);
        AndroidBugWorkaround.assistActivity(PracticeTableActivity.this);
        report_id = getIntent().getIntExtra("report_id", -1);
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BeginClassSetEventEntity eventEntity) {
        // The constant is compared first, so a null message is ignored instead of throwing.
        if ("refrash".equals(eventEntity.getMessage())) {
            getData();
        }
    }

    private void getData() {
        // The argument order here is uid, report_id and then token, unlike the detail screen.
        mPresenter.getStudentList(GlobalSetting.getUserInfo().getUid(), report_id, GlobalSetting.getFdUserToken());
    }

    @OnClick({R.id.commonback_ll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commonback_ll:
                finish();
                break;
        }
    }

    @Override
    public void getStudent(List<PracticeStudentEntity> students) {
        // A null or empty list leaves the title, tabs and pager as they were.
        if (null != students && students.size() != 0) {
            String course_name = students.get(0).getCourse_name();
            String title_start = DateFormatUtils.format(students.get(0).getStart_time(), DateFormatUtils.MONTH_DAY_HOUR_MM_PATTERN);

            common_titletx.setText(title_start);
            common_projecttitle.setText(course_name);

            List<Fragment> mFragments = new ArrayList<>();
            List<String> mTitles = new ArrayList<>();
            sizelist = students.size();

            // Each student adds a fragment, an adapter title and a tab, all labelled with the same
            // stu_name.
            for (int i = 0; i < students.size(); i++) {
                mFragments.add(ContentFragment.newInstance(students.get(i)));
                mTitles.add(students.get(i).getStu_name());
                TabLayout.Tab tabItem = tabLayout.newTab();
                tabItem.setText(students.get(i).getStu_name());
                tabLayout.addTab(tabItem);//添加tab选项卡
            }

            mTabAdapter = new TabAdapter(getFragmentManager(), mFragments, mTitles);
            //给ViewPager设置适配器
            tabLayout.setupWithViewPager(viewpager);//将TabLayout和ViewPager关联起来。
            viewpager.setAdapter(mTabAdapter);
            // ViewPager treats limits below 1 as 1, so the neighbouring pages are still kept
            // alive.
            viewpager.setOffscreenPageLimit(0);
            // Selects the first student with status 1. If no student matches, the pager stays on
            // the page it holds after setAdapter.
            for (int i = 0; i < students.size(); i++) {
                if (students.get(i).getStatus() == 1) {
                    viewpager.setCurrentItem(i);
                    break;
                }
            }
        }

    }

    @Override
    public void showError(String error) {
        ToastUtil.showToast(error);
    }

    /**
     * Example with sizelist 3: page 0 goes to 1, 1 goes to 2, and 2 goes back to 0. With sizelist
     * 0 the test 0 >= -1 holds, so the pager is set to 0.
     */
    public void changeviewpager() {
        int current_index = viewpager.getCurrentItem();
        if (current_index >= sizelist - 1) {
            viewpager.setCurrentItem(0);
        } else {
            viewpager.setCurrentItem(current_index + 1);
        }
    }

    private void addData() {
        //初始化fragment和Title
        List<Fragment> mFragments = new ArrayList<>();
        List<String> mTitles = new ArrayList<>();
        mTitles.add("小米");//设置Title，TabLayout会自动获取到title的值
        mTitles.add("小名");//设置Title，TabLayout会自动获取到title的值
        mTitles.add("小饭");//设置Title，TabLayout会自动获取到title的值
        mTitles.add("小热");//设置Title，TabLayout会自动获取到title的值

        //添加tab选项卡
        for (int i = 0; i < mTitles.size(); i++) {
            TabLayout.Tab tabItem = tabLayout.newTab();
            tabItem.setText(mTitles.get(i));
            tabLayout.addTab(tabItem);
        }

        //设置适配器
        mTabAdapter = new TabAdapter(getFragmentManager(), mFragments, mTitles);
        //给ViewPager设置适配器
        tabLayout.setupWithViewPager(viewpager);//将TabLayout和ViewPager关联起来。
        viewpager.setAdapter(mTabAdapter);
        viewpager.setOffscreenPageLimit(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check makes sure unregister only runs for a subscriber that is actually registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // On a press, the keyboard is hidden when the touch falls outside the focused EditText.
        // Focus is then cleared from any TextView, which includes EditText, and the event is
        // dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            View v = getCurrentFocus();

            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            // A null focus fails instanceof, so nothing is cleared when no view has focus.
            if (v instanceof TextView) {
                v.clearFocus();
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and fall back to onTouchEvent, like the default
        // dispatch but without the press handling above.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside its window bounds.
     * Example: an edit box at left 100, top 200, 300 wide and 50 high spans 100–400 by 200–250. A
     * touch at (150, 220) gives false and (50, 220) gives true. The comparisons are strict, so a
     * touch exactly on an edge counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);

        }
        return false;
    }

}
