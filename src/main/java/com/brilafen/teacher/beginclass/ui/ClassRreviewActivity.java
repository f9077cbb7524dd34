/*
 * Shows a weekly class schedule with course and teacher details in one of two modes chosen from
 * intent extras: a preview before a class is opened, or a read-only detail view of an existing
 * one. init reads the extras, asks the presenter for either the preview data or the detail data,
 * and sets up a seven-column week grid. The presenter then calls back getData to fill the grid and
 * the text views. The next button sends the same extras back through addClassData, whose outcome
 * arrives in addSuccess, showError or addError. Success and showError both end in a shared dialog
 * whose button closes the activity.
 */
package com.brilafen.teacher.beginclass.ui;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brilafen.mvp.base.RxBaseActivity;
import com.brilafen.mvp.rx.RxOneClick;
import com.brilafen.mvp.utils.ToastUtil;
import com.brilafen.mvp.utils.json.JsonParseUtil;
import com.brilafen.teacher.GlobalSetting;
import com.brilafen.teacher.R;
import com.brilafen.teacher.adpter.ItemWeekListAdapter;
import com.brilafen.teacher.beginclass.contract.ClassRreviewContract;
import com.brilafen.teacher.beginclass.entity.ClassPreViewEntity;
import com.brilafen.teacher.beginclass.entity.CourseDatasBean;
import com.brilafen.teacher.beginclass.entity.FixedSettingEntity;
import com.brilafen.teacher.beginclass.entity.PreviewItemEntity;
import com.brilafen.teacher.beginclass.entity.TeacherDataBean;
import com.brilafen.teacher.beginclass.presenter.ClassRreviewPresenter;
import com.brilafen.teacher.goclass.dialog.StartSuccessDialog;
import com.brilafen.teacher.login.bean.RespMsgEntity;
import com.brilafen.teacher.utils.DateFormatUtils;
import com.brilafen.teacher.utils.GlideImageLoader;
import com.brilafen.teacher.utils.eventbus.FDEventBus;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ClassRreviewActivity extends RxBaseActivity<ClassRreviewPresenter> implements ClassRreviewContract.View {
    /**
     * Passed unchanged as the last argument of both the preview request and addClassData; nothing
     * in this class changes it from 1.
     */
    private int type = 1;
    @BindView(R.id.ngv_week)
    RecyclerView ngv_week;
    @BindView(R.id.tv_choose_time)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_next)
    TextView btn_next;
    @BindView(R.id.class_title_tv)
    TextView classTitleTv;
    @BindView(R.id.dancer_agetv)
    TextView dancerAgetv;
    @BindView(R.id.classtime_longtv)
    TextView classtimeLongtv;
    @BindView(R.id.teacher_avatar_iv)
    ImageView teacherAvatarIv;
    @BindView(R.id.teacher_name_tv)
    TextView teacherNameTv;
    @BindView(R.id.graduatefrom_tv)
    TextView graduatefromTv;
    @BindView(R.id.withtimes_tv)
    TextView withtimesTv;
    @BindView(R.id.rtb_star)
    RatingBar rtbStar;
    @BindView(R.id.tv_time_period)
    TextView tvTimePeriod;
    @BindView(R.id.teacher_introduct)
    TextView teacherIntroduct;
    @BindView(R.id.teacher_classtarget)
    TextView teacherClasstarget;
    @BindView(R.id.teacher_classoutline)
    TextView teacherClassoutline;
    @BindView(R.id.teacher_overclass)
    TextView teacherOverclass;
    @BindView(R.id.power_content)
    TextView power_content;
    @BindView(R.id.level_content)
    TextView level_content;
    @BindView(R.id.bottom_view)
    View bottom_view;
    @BindView(R.id.resultlayoput_ll)
    LinearLayout resultlayoput_ll;
    @BindView(R.id.iv_course_title_bg)
    ImageView iv_course_title_bg;
    /**
     * Grid cells in column order, filled by getData; the adapter is built over this same list
     * instance.
     */
    List<FixedSettingEntity> listwk = new ArrayList<>();
    ItemWeekListAdapter itemWeekListAdapter;
    private StartSuccessDialog successDialog;
    private int course_datasId;
    private int start_time;
    private int id;
    private String timejson,previewDetail;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_classpreviewlayout;
    }

    @Override
    protected void init() {
        // Absent int extras fall back to -1 and absent strings to null, and these values are
        // forwarded to the presenter as they are.
        timejson = getIntent().getStringExtra("timejson");
        start_time = getIntent().getIntExtra("start_time", -1);
        course_datasId = getIntent().getIntExtra("course_datasId", -1);
        id = getIntent().getIntExtra("id",-1);

        previewDetail = getIntent().getStringExtra("previewDetail");
        // Only the exact extra value "previewDetail" selects detail mode, which hides the bottom
        // bar, shows the result layout and loads by id; any other value, including a missing
        // extra, runs the preview request with the time JSON, course id and start time.
        if("previewDetail".equals(previewDetail)){
            bottom_view.setVisibility(View.GONE);
            resultlayoput_ll.setVisibility(View.VISIBLE);
            tvTitle.setText("查看详情");
            mPresenter.getDetailInfoPresenter(GlobalSetting.getUserInfo().getUid(), GlobalSetting.getFdUserToken(), id);
        }else{
            tvTitle.setText("排课预览");
            btn_next.setText("确定开课");
            resultlayoput_ll.setVisibility(View.GONE);
            mPresenter.getPreviewPresenter(GlobalSetting.getUserInfo().getUid(), GlobalSetting.getFdUserToken(),timejson, course_datasId, start_time, type);

        }
        // Seven columns give one row per week, matching the seven entries getData builds.
        ngv_week.setLayoutManager(new GridLayoutManager(this, 7));
        itemWeekListAdapter = new ItemWeekListAdapter(this, listwk);
        ngv_week.setAdapter(itemWeekListAdapter);

        // throttleFirst passes the first click and drops any others within the next second, so a
        // quick double tap sends addClassData only once.
        Observable.create(new RxOneClick(btn_next))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<View>() {
                    @Override
                    public void accept(View v) throws Exception {
                        mPresenter.addClassData(GlobalSetting.getUserInfo().getUid(), GlobalSetting.getFdUserToken(), timejson, course_datasId, start_time, type);
                    }
                });
    }

    @OnClick({R.id.iv_back})
   public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void addSuccess(RespMsgEntity result) {
        // A null result shows no dialog, so the activity stays open.
        if (result != null){
            showDialog(true,result.getMessage());
        }
    }

    @Override
    public void showError(String msg) {
        // Unlike addError, which only shows a toast, this path also closes the screen once the
        // dialog button is pressed.
        showDialog(false,msg);
    }


    /**
     * success is the outcome. The dialog is created once and reused, and the button listener is
     * set again on each call so it uses the current outcome. Only a success posts the event, but
     * either outcome finishes the activity.
     */
    private void showDialog(boolean success,String msg){
        if (successDialog == null)
            successDialog = new StartSuccessDialog(ClassRreviewActivity.this, R.style.bottom_dialog);

        successDialog.setFixClassState(success,msg);
        successDialog.show();

        successDialog.setBtnOnClickListener(() -> {
            if (success)
                FDEventBus.postEvent(FDEventBus.ACTION_ADD_REGULAR_COURSE_SUCCESS);
            finish();
        });
    }



    @Override
    public void getData(ClassPreViewEntity data) {

        if ( data != null){
            // Each call appends seven fresh cells, taking the name and week_day for index i = 0..6
            // from DateFormatUtils.
            for (int i = 0; i < 7; i++){
                FixedSettingEntity entity = new FixedSettingEntity();
                entity.setWeekname(DateFormatUtils.weekIntToName(i));
                entity.setWeek_day(DateFormatUtils.weekDayChange(i));
                listwk.add(entity);
            }
            // A null or empty parse result leaves the cells without hours and skips setNewData.
            List<FixedSettingEntity> list = JsonParseUtil.fromJsonArray(data.getTime_section(), FixedSettingEntity.class);
            if (list != null && list.size() != 0) {
                // week_day 1..6 map to the first six columns, 0 (Sunday) to the last
                for (int j = 0; j < list.size(); j++) {
                    // For example, a section with week_day 3 sets the start hour of listwk.get(2),
                    // and week_day 0 sets listwk.get(6). Any other value is ignored, and a later
                    // section for the same day overwrites the earlier hour.
                    int week_day = list.get(j).getWeek_day();
                    String hour = list.get(j).getTimes().getStart_time();
                    if (week_day == 1) {
                        listwk.get(0).setTimeHour(hour);
                    } else if (week_day == 2) {
                        listwk.get(1).setTimeHour(hour);

                    } else if (week_day == 3) {
                        listwk.get(2).setTimeHour(hour);

                    } else if (week_day == 4) {
                        listwk.get(3).setTimeHour(hour);

                    } else if (week_day == 5) {
                        listwk.get(4).setTimeHour(hour);

                    } else if (week_day == 6) {
                        listwk.get(5).setTimeHour(hour);

                    }else if (week_day == 0){
                        listwk.get(6).setTimeHour(hour);

                    }

                }
                itemWeekListAdapter.setNewData(listwk);
            }

            CourseDatasBean course_data = data.getCourse_data();
            if (course_data != null) {
                classTitleTv.setText(course_data.getCourse_desc());
                dancerAgetv.setText("建议舞龄：" + course_data.getSug_year());
                classtimeLongtv.setText("课程时长：" + course_data.getPlan_hours() + "节课");

                // course_test holds a JSON object parsed into PreviewItemEntity; when that yields
                // null, the summary, power and level views keep their current text.
                PreviewItemEntity entity = JsonParseUtil.fromJsonObject(course_data.getCourse_test(), PreviewItemEntity.class);
                teacherClasstarget.setText(Html.fromHtml(course_data.getCourse_target()));
                teacherClassoutline.setText(Html.fromHtml(course_data.getCourse_item()));
                if (entity != null){
                    teacherOverclass.setText(entity.getDesc());
                    // Removes every '[' and ']' from the toString text, so "[a, b]" shows as "a,
                    // b"; brackets inside items are removed as well.
                    power_content.setText(entity.getTest().toString().replace("[","").replace("]",""));
                    level_content.setText(entity.getGrade().toString().replace("[","").replace("]",""));
                }
                // The banner is loaded only when a URL is present; otherwise the layout's own
                // image stays.
                if (!TextUtils.isEmpty(course_data.getBanner_img())){
                    Glide.with(this).load(course_data.getBanner_img()).into(iv_course_title_bg);
                }
            }

            TeacherDataBean teacher_data = data.getTeacher_data();
            if (teacher_data != null) {
                teacherNameTv.setText(teacher_data.getName());
                graduatefromTv.setText(teacher_data.getUniversity());
                withtimesTv.setText("已陪练：" + teacher_data.getTotal_teach_hours() + "次");
                teacherIntroduct.setText(teacher_data.getSelf_introduction());
                GlideImageLoader.loadCirImg(this, teacher_data.getAvatar(), teacherAvatarIv);
                rtbStar.setRating(teacher_data.getScore());
            }
            // Start and end times are formatted with the dotted year-month-day pattern and passed
            // as the two arguments of the unit_period string resource.
            String beginTime = DateFormatUtils.format(data.getStart_time(), DateFormatUtils.YEAR_MONTH_DAY_DOT_PATTERN);
            String endTime = DateFormatUtils.format(data.getEnd_time(), DateFormatUtils.YEAR_MONTH_DAY_DOT_PATTERN);
            tvTimePeriod.setText(getString(R.string.unit_period, beginTime, endTime));
        }
    }

    @Override
    public void addError(String msg) {
        // Shows the message as a toast only; no dialog appears and the activity stays open.
        ToastUtil.showToast(msg);
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

}
