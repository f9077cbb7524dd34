/*
 * Shows one student's profile. init reads "stu_id", gives the dance, waist and hip grids 1, 4 and
 * 3 columns, and requests the person data. getStudentInfo hands a non-null result to
 * setEntityData, which fills the name, avatar, age and sex, the dance grades from a JSON array and
 * the base skills from a JSON object. The next button opens ListPracticeActivity with the student
 * id and the name remembered in namestu.
 */
package com.brilafen.teacher.practice.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilafen.mvp.base.RxBaseActivity;
import com.brilafen.mvp.utils.ToastUtil;
import com.brilafen.mvp.utils.json.JsonParseUtil;
import com.brilafen.teacher.GlobalSetting;
import com.brilafen.teacher.R;
import com.brilafen.teacher.adpter.StuInfowaistAdapter;
import com.brilafen.teacher.adpter.StudentInfoAdapter;
import com.brilafen.teacher.practice.adapter.LegList_Adapter;
import com.brilafen.teacher.practice.contract.StudentInfoContract;
import com.brilafen.teacher.practice.entity.DancesCommonBean;
import com.brilafen.teacher.practice.entity.PersonDataEntity;
import com.brilafen.teacher.practice.entity.StudentTypeEntity;
import com.brilafen.teacher.practice.presenter.StudentInfoPresenter;
import com.brilafen.teacher.utils.CommonUtils;
import com.brilafen.teacher.utils.DateFormatUtils;
import com.brilafen.teacher.utils.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class StudentInfoActivity extends RxBaseActivity<StudentInfoPresenter> implements StudentInfoContract.View {

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_next)
    TextView btn_next;
    @BindView(R.id.dancetype_gv)
    RecyclerView recyclerView_dance;
    @BindView(R.id.waist_gv)
    RecyclerView recyclerView_waist;
    @BindView(R.id.hip_gv)
    RecyclerView recyclerView_hip;
    @BindView(R.id.headimage_iv)
    ImageView headimage_iv;
    @BindView(R.id.countname_tv)
    TextView countname_tv;
    @BindView(R.id.tv_danceType)
    TextView tv_danceType;

    @BindView(R.id.situp_tv)
    TextView situp_tv;
    @BindView(R.id.leg_tv)
    TextView leg_tv;
    @BindView(R.id.countshowtime_tv)
    TextView countshowtime_tv;

    /**
     * Holds -1 when the intent had no "stu_id"; that value is used both for the request and for
     * the next screen.
     */
    private int stu_id;

    @Override
    protected void init() {
        stu_id = getIntent().getIntExtra("stu_id", -1);
        recyclerView_dance.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView_waist.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView_hip.setLayoutManager(new GridLayoutManager(this, 3));

        mPresenter.getPersonDataPresenter(GlobalSetting.getUserInfo().getUid(), GlobalSetting.getFdUserToken(), stu_id);
    }


    @Override
    public void getStudentInfo(PersonDataEntity studentEntity) {
        if (null != studentEntity) {
            setEntityData(studentEntity);
        }
    }

    /**
     * Stays null until data arrives, and it is passed to the next screen even then.
     */
    private String namestu;

    private void setEntityData(PersonDataEntity studentEntity) {

        namestu = studentEntity.getName();
        btn_next.setText("查看陪练单");
        countname_tv.setText(studentEntity.getName());
        tvChooseTime.setText(CommonUtils.string2Short(studentEntity.getName(), 13) + "小朋友");
        // A sex of 1 gives the 男 label and the boy avatar; any other value, including 0, gives 女
        // and the girl avatar.
        String sex = "女";
        if (studentEntity.getSex() == 1) {
            sex = "男";
        }
        if (studentEntity.getSex() == 1) {
            GlideImageLoader.loadCirImg(this, R.mipmap.ic_avatar_boy, headimage_iv);
        } else {
            GlideImageLoader.loadCirImg(this, R.mipmap.ic_avatar_girl, headimage_iv);
        }

        // The birthday int is converted to a long time, formatted, and reduced to its year. The
        // age is the current year minus that year and ignores month and day, so a birth year two
        // years back always shows 2.
        String birthday = DateFormatUtils.formatYYMMDD(DateFormatUtils.timeIntToLong(studentEntity.getBirthday()));
        int age = DateFormatUtils.getCurrentYear() - DateFormatUtils.getIntYear(DateFormatUtils.getYear(birthday));
        String showback = age + "岁，" + sex;
        countshowtime_tv.setText(showback);
        String dance_grades = studentEntity.getDance_grades();
        String dance_base_skill = studentEntity.getDance_base_skill();
        List<StudentTypeEntity> gradesEntities = JsonParseUtil.fromJsonArray(dance_grades, StudentTypeEntity.class);
        // A null or empty grades list hides the label. The grid's old adapter is not replaced, so
        // it keeps earlier grades, if any.
        if (null == gradesEntities || gradesEntities.size() == 0) {
            tv_danceType.setVisibility(View.GONE);
        } else {
            tv_danceType.setVisibility(View.VISIBLE);
            adapterdance = new StudentInfoAdapter(this, gradesEntities);
            recyclerView_dance.setAdapter(adapterdance);
        }

        // dance_base_skill is parsed as a single JSON object. When the parse yields null, none of
        // the waist, sit-up, leg or hip views are set.
        StudentTypeEntity baseSkillEntities = JsonParseUtil.fromJsonObject(dance_base_skill, StudentTypeEntity.class);
        if (null != baseSkillEntities) {
            List<DancesCommonBean> waistEntity = baseSkillEntities.getWaist();
            // The waist list goes to the adapter as it is, even when it is null or empty.
            StuInfowaistAdapter stuInfoWaistAdapter = new StuInfowaistAdapter(this, waistEntity);
            recyclerView_waist.setAdapter(stuInfoWaistAdapter);

            DancesCommonBean situpEntity = baseSkillEntities.getSitup();
            if (null != situpEntity) {
                situp_tv.setText(situpEntity.getName());
            }

            DancesCommonBean leg_verticalEntity = baseSkillEntities.getLeg_vertical();
            if (null != leg_verticalEntity) {
                leg_tv.setText(leg_verticalEntity.getName());
            }

            // Collects at most two entries in a fixed order, first frog and then horizontal. Each
            // entry is a StudentTypeEntity carrying only that one skill, and missing skills are
            // skipped, so the hip grid shows 0 to 2 items.
            List<StudentTypeEntity> hipList = new ArrayList<>();
            DancesCommonBean leg_frogEntity = baseSkillEntities.getLeg_frog();
            if (null != leg_frogEntity) {
                StudentTypeEntity entity = new StudentTypeEntity();
                entity.setLeg_frog(leg_frogEntity);
                hipList.add(entity);
            }
            DancesCommonBean leg_horizontalEntity = baseSkillEntities.getLeg_horizontal();
            if (null != leg_horizontalEntity) {
                StudentTypeEntity entity = new StudentTypeEntity();
                entity.setLeg_horizontal(leg_horizontalEntity);
                hipList.add(entity);
            }
            LegList_Adapter stuInfoLegAdapter = new LegList_Adapter(R.layout.item_stu_legnfo, hipList);
            recyclerView_hip.setAdapter(stuInfoLegAdapter);
        }
    }

    @Override
    public void showError(String error) {
        ToastUtil.showToast(error);
    }

    @OnClick({R.id.iv_back, R.id.btn_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Passes the extras "stu_id" and "namestu".
            case R.id.btn_next: //查看陪练单
                Intent intent = new Intent(StudentInfoActivity.this, ListPracticeActivity.class);
                intent.putExtra("stu_id", stu_id);
                intent.putExtra("namestu", namestu);
                startActivity(intent);
                break;
        }
    }

    /**
     * Only assigned when the parsed grades list is non-empty.
     */
    StudentInfoAdapter adapterdance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @BindView field and the @OnClick handler of this activity to its views.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_studentinfo;
    }
}
