/*
 * Shows a teacher's dance abilities as series rows with checkable grades, lets the user tick
 * grades, and submits the selection. init asks the presenter for the teacher's info and sets up
 * two lists: the series list on screen, and a separately inflated base list that is later attached
 * below it as a footer. When the info arrives, rpUserInfoSuccess fills both lists, and eachTree
 * flattens the ability tree and pre-checks the grades already held. The OK button runs
 * submitGrade, and when the change succeeds the screen moves on to the main screen.
 */
package com.brilafen.teacher.login.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilafen.mvp.base.RxBaseActivity;
import com.brilafen.mvp.utils.ToastUtil;
import com.brilafen.mvp.utils.json.JsonParseUtil;
import com.brilafen.teacher.GlobalSetting;
import com.brilafen.teacher.R;
import com.brilafen.teacher.login.adapter.DanceBaseAdapter;
import com.brilafen.teacher.login.adapter.DanceGradeAdapter;
import com.brilafen.teacher.login.bean.AvailableAbilityBean;
import com.brilafen.teacher.login.bean.BaseBean;
import com.brilafen.teacher.login.bean.GradeBean;
import com.brilafen.teacher.login.bean.GradesBean;
import com.brilafen.teacher.login.bean.RespMsgEntity;
import com.brilafen.teacher.login.bean.SeriessBean;
import com.brilafen.teacher.login.bean.UserEntity;
import com.brilafen.teacher.login.contract.WelcomeContract;
import com.brilafen.teacher.login.presenter.WelcomePresenter;
import com.brilafen.teacher.mian.ui.MainActivity;
import com.brilafen.teacher.utils.ItemDecorationUtil;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends RxBaseActivity<WelcomePresenter> implements WelcomeContract.IView {


    @BindView(R.id.wel_tv_name)
    TextView welTvName;
    @BindView(R.id.wel_rv_dance)
    RecyclerView welRvDance;
    /**
     * Shows the base entries; it lives inside baseDanceView, not directly in the activity layout.
     */
    private DanceBaseAdapter baseAdapter;
    private RecyclerView baseRv;
    /**
     * Inflated with no parent in init, and attached as the footer of showAdapter once data
     * arrives.
     */
    private View baseDanceView;
    private DanceGradeAdapter showAdapter;
    /**
     * The teacher's available-ability record from the last user-info reply; submitGrade overwrites
     * its grade list and sends it back.
     */
    private AvailableAbilityBean nowCheckedAvailable;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_welcome;
    }


    @Override
    protected void init() {
        mPresenter.queryTeachInfo();

        welTvName.setText(GlobalSetting.getUserInfo().getName());
        // Both adapters start with null data and are filled only by rpUserInfoSuccess.
        showAdapter = new DanceGradeAdapter(null);
        welRvDance.setLayoutManager(new LinearLayoutManager(this));
        welRvDance.addItemDecoration(ItemDecorationUtil.setItemDecoration(24, 24, 0, 0));
        welRvDance.setAdapter(showAdapter);


        baseDanceView = View.inflate(this, R.layout.adapter_base_dance, null);
        baseAdapter = new DanceBaseAdapter(null);
        baseRv = baseDanceView.findViewById(R.id.base_rv);
        baseRv.setLayoutManager(new LinearLayoutManager(this));
        baseRv.addItemDecoration(ItemDecorationUtil.setItemDecoration(24, 24, 0, 0));
        baseRv.setAdapter(baseAdapter);


    }

    @Override
    public boolean isFullScreen() {
        return false;
    }


    @OnClick({R.id.iv_back, R.id.wel_btn_ok})
    public void onViewClicked(View view) {
        // Clicks arrive from the binding class for the two ids listed above; any other id is
        // ignored.
        switch (view.getId()) {
            case R.id.wel_btn_ok:
                submitGrade();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void rpUserInfoSuccess(UserEntity userEntity) {
        // Assumes the ability tree is present; the base entries feed the footer list.
        List<BaseBean> base = userEntity.getAbility_tree().getBase();
        baseAdapter.setNewData(base);

        List<SeriessBean> showList = eachTree(userEntity);
        // Replaces any earlier rows, so the checks shown come from the latest reply.
        showAdapter.setNewData(showList);
        showAdapter.setFooterView(baseDanceView);

    }

    @Override
    public void rpChangeGradeSuccess(RespMsgEntity respMsgEntity) {
        // Reloads the teacher info, then opens MainActivity and finishes this screen, so back does
        // not return to it.
        mPresenter.queryTeachInfo();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void rpFailure(String message) {
        ToastUtil.showToast(message);
    }

    /**
     * Overwrites the grade list of nowCheckedAvailable with every checked grade id across all
     * series. For example, checked grades with ids 3 and 7 give [3, 7]. nowCheckedAvailable is
     * only set in eachTree, so before the user-info reply has arrived a tap does nothing.
     */
    private void submitGrade() {
        if (nowCheckedAvailable == null) {
            return;
        }
        List<Integer> list = new ArrayList<>();
        List<SeriessBean> seriess = showAdapter.getData();
        for (SeriessBean series : seriess) {
            List<GradesBean> grades = series.getGrades();
            for (GradesBean grade : grades) {
                if (grade.isCheck_option()) {
                    list.add(grade.getId());
                }
            }
        }

        nowCheckedAvailable.setGrade(list);

        // The ability record, with its new grade list, goes to the presenter as a JSON object.
        mPresenter.changeAbility(JsonParseUtil.toJsonObject(nowCheckedAvailable));


    }

    /**
     * 拼装树
     */
    private List<SeriessBean> eachTree(UserEntity userEntity) {
        // Side effect: remembers the available ability so that submitGrade can later fill it and
        // send it.
        nowCheckedAvailable = userEntity.getAvailable_ability();
        List<Integer> grade = nowCheckedAvailable.getGrade();



        List<GradeBean> grades = userEntity.getAbility_tree().getGrade();
        List<SeriessBean> arrList = new ArrayList<>();
        // With no grade level in the tree the result is an empty list, so the screen shows only
        // the footer.
        if (grades != null) {
            for (int i = 0; i < grades.size(); i++) {
                String gradesName = grades.get(i).getName();
                List<SeriessBean> seriess = grades.get(i).getSeriess();
                for (int j = 0; j < seriess.size(); j++) {
                    SeriessBean seriesRow = new SeriessBean();
                    seriesRow.setId(seriess.get(j).getId());
                    // Each row's label joins the level and series names with a space; for example,
                    // level "Level 1" and series "Jazz" give "Level 1 Jazz".
                    seriesRow.setName(gradesName + " " + seriess.get(j).getName());
                    seriesRow.setGrades(seriess.get(j).getGrades());
                    arrList.add(seriesRow);
                    for (int k = 0; k < seriesRow.getGrades().size(); k++) {
                        // A grade is pre-checked when its id is in the held grade list; for
                        // example, held [3, 7] checks the grades with ids 3 and 7. A null list
                        // leaves all grades unchecked, and nothing here clears a check that is
                        // already set.
                        if (grade != null && grade.contains(seriesRow.getGrades().get(k).getId())) {
                            seriesRow.getGrades().get(k).setCheck_option(true);

                        }
                    }
                }

            }

        }
        return arrList;

    }
}
