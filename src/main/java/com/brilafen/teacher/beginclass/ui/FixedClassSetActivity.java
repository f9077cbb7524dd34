/*
 * Runs the screen where a fixed weekly class schedule is set up: a course picked in
 * FixedSelectContentActivity, a start date from a date picker, and one or more rows that each hold
 * a weekday and a start hour. The rows live in `list`, which FixedClassAdapter shares, and row 0
 * always takes its weekday from the start date. After each change, getFinishTime sends the rows as
 * JSON, with the course and start date, to the presenter, and getData shows the end date it
 * returns. The next button is throttled, checks all inputs, then opens ClassRreviewActivity. An
 * event-bus action closes the screen.
 */
package com.brilafen.teacher.beginclass.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilafen.mvp.base.RxBaseActivity;
import com.brilafen.mvp.rx.RxOneClick;
import com.brilafen.mvp.utils.ToastUtil;
import com.brilafen.mvp.utils.json.JsonParseUtil;
import com.brilafen.teacher.GlobalSetting;
import com.brilafen.teacher.R;
import com.brilafen.teacher.adpter.FixedClassAdapter;
import com.brilafen.teacher.beginclass.contract.FixedClassSetContract;
import com.brilafen.teacher.beginclass.entity.ClassPreViewEntity;
import com.brilafen.teacher.beginclass.entity.FixedSettingEntity;
import com.brilafen.teacher.beginclass.entity.TimeEntity;
import com.brilafen.teacher.beginclass.presenter.FixedClassSetPresenter;
import com.brilafen.teacher.utils.DateFormatUtils;
import com.brilafen.teacher.utils.eventbus.CommunicateEntity;
import com.brilafen.teacher.utils.eventbus.FDEventBus;
import com.brilafen.teacher.view.BottomPickDialog;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FixedClassSetActivity extends RxBaseActivity<FixedClassSetPresenter> implements FixedClassSetContract.View {
    /**
     * Intent extra keys used with FixedSelectContentActivity: both positions go out with the
     * request, and the id, both positions, plan hours and title are read back in onActivityResult.
     */
    public static final String COURSE_contentPosition="contentPosition";
    public static final String COURSE_levlePosition="levlePosition";
    public static final String COURSE_datasId="course_datasId";
    public static final String COURSE_plan_hours="plan_hours";
    public static final String COURSE_TITLE="title";
    /**
     * Schedule rows. The adapter holds this same instance, so edits here plus a notify call are
     * enough to refresh the list. init adds the first row and deleteLast never removes the last
     * one, so the list is never empty.
     */
    private List<FixedSettingEntity> list=new ArrayList<>();
    private FixedClassAdapter adapter;
    /**
     * -1 means no course is chosen, which btn_next rejects. It can return to -1 if a picker result
     * lacks the id extra.
     */
    private   int course_datasId=-1;
    private  int plan_hours;
    /**
     * Start date as the int from DateFormatUtils.timeLongToInt, taken from the picked day with the
     * time of day dropped.
     */
    private   int start_time;
    /**
     * Both positions go to FixedSelectContentActivity and come back with its result; they become
     * -1 if a result omits them.
     */
    private   int contentPosition;
    private   int levlePosition;
    /**
     * Request code for the course picker, matched again in onActivityResult.
     */
    private   int RETURNCODE=1001;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.btn_next)
    TextView btn_next;
    @BindView(R.id.deletetime)
    TextView deletetime;
    @BindView(R.id.addtime)
    TextView addtime;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_choose_time)
    TextView tvTitle;
    @BindView(R.id.show_content)
    TextView show_content;
    @BindView(R.id.add_fixedcontent_rl)
    RelativeLayout add_fixedcontent_rl;
    @BindView(R.id.add_fixedtime_rl)
    RelativeLayout add_fixedtime_rl;
    @BindView(R.id.show_timedate)
    TextView show_timedate;
    @BindView(R.id.sugister_planhour)
    TextView sugister_planhour;
    @BindView(R.id.finishclass_hour)
    TextView finishclass_hour;

    /**
     * Runs on the main thread because it calls finish(). It only receives events between register
     * in init and unregister in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommunicateEntity event) {
        if (event.getAction().equals(FDEventBus.ACTION_ADD_REGULAR_COURSE_SUCCESS)){
           finish();
        }
    }
    @Override
    protected void init() {
        // Must pair with the unregister in onDestroy, or the bus keeps a reference to this
        // finished activity.
        EventBus.getDefault().register(this);
        btn_next.setText("确定，去预览");
        tvTitle.setText("固定排课");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the same list object, not a copy.
        adapter=new FixedClassAdapter(this,list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(onItemChildClickListener);
        // The screen opens with one empty row. Its weekday is filled in once a start date is
        // picked.
        addOneData();
        // throttleFirst passes the first tap in each one-second window and drops the rest, so a
        // double tap cannot open the preview twice.
        Observable.create(new RxOneClick(btn_next)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                btn_next();
            }
        });
    }
    /**
     * Checks run in order: course, start date, all rows filled, no repeated weekday. The first
     * that fails shows a toast and stops, so only one problem shows at a time.
     */
    private void btn_next(){
        Intent intent=new Intent();
        if (course_datasId==-1){
            ToastUtil.showToast("课程内容不能为空");
            return;
        }
        // start_time stays 0 until a date is picked in createStartDateSelect, so a value of 0 or
        // less means no start date.
        if (start_time<=0){
            ToastUtil.showToast("开课日期不能为空");
            return;
        }
        // checkHasEmpty returns true when nothing is empty, hence the negation.
        if (!checkHasEmpty(list)){
            ToastUtil.showToast("开课时间不能为空");
            return;
        }
        if (!checkWeekRepeat(list)){
            ToastUtil.showToast("星期不能重复");
            return;
        }
        // The whole row list is serialized, including each row's TimeEntity start and end times.
        String timeJson = JsonParseUtil.toJsonObject(list);
        intent.setClass(FixedClassSetActivity.this, ClassRreviewActivity.class);
        intent.putExtra("start_time",start_time);
        intent.putExtra("course_datasId",course_datasId);
        intent.putExtra("timejson",timeJson);
        startActivity(intent);
    }
    /**
     * Recomputes the end date after any schedule change. It returns silently on repeated weekdays
     * or incomplete rows, so the presenter is only asked once every row has both a weekday and a
     * time. Its answer comes back through getData.
     */
    private void getFinishTime(){
        if (!checkWeekRepeat(list)) {
            return;
        }
        if (checkHasEmpty(list)){
            String timeJson = JsonParseUtil.toJsonObject(list);
            mPresenter.getPreviewPresenter(GlobalSetting.getUserInfo().getUid(), GlobalSetting.getFdUserToken(),timeJson,course_datasId,start_time,1);
        }
    }
    @OnClick({R.id.add_fixedcontent_rl,R.id.add_fixedtime_rl,R.id.addtime,R.id.deletetime,R.id.iv_back})
    public void onClick(View view) {
        Intent intent=new Intent();
        switch (view.getId()){
            case R.id.add_fixedcontent_rl://选择课程
                intent.setClass(FixedClassSetActivity.this,FixedSelectContentActivity.class);
                intent.putExtra(COURSE_contentPosition,contentPosition);
                intent.putExtra(COURSE_levlePosition,levlePosition);
                // The chosen course arrives in onActivityResult under RETURNCODE.
                startActivityForResult(intent,RETURNCODE);
                break;
            case R.id.add_fixedtime_rl://选择开课日期
                createStartDateSelect();
                break;
            case R.id.addtime:
                addOneData();
                // After an add there are at least two rows, so deleting becomes possible.
                deletetime.setVisibility(View.VISIBLE);
                break;
            case R.id.deletetime:
                // deleteLast does nothing when one row is left, and the button is hidden once the
                // count drops to one.
                deleteLast();
                if (list.size()==1)
                    deletetime.setVisibility(View.GONE);
                // Removing a row changes the weekly pattern, so the end date is requested again.
                getFinishTime();
                break;
            case R.id.iv_back:
                finish();
        }
    }
    @Override
    public void showError(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
    @Override
    public void getData(ClassPreViewEntity entity) {
       if (entity!=null){
           String end_time = DateFormatUtils.format(entity.getEnd_time(), DateFormatUtils.YEAR_MONTH_DAY_DOT_PATTERN);
           finishclass_hour.setText("结束日期："+end_time);
       }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data!=null){
            if (requestCode==RETURNCODE){
                String title = data.getStringExtra(COURSE_TITLE);
                // Each getIntExtra falls back to -1, so a result missing the id puts the screen
                // back to "no course".
                course_datasId = data.getIntExtra(COURSE_datasId, -1);
                contentPosition = data.getIntExtra(COURSE_contentPosition, -1);
                levlePosition = data.getIntExtra(COURSE_levlePosition, -1);
                plan_hours = data.getIntExtra(COURSE_plan_hours, -1);
                show_content.setText(title);
                sugister_planhour.setText("课程时长："+plan_hours+"节课");
            }
        }
    }

    /**
     * Each row gets its own TimeEntity, so selectHourDialog can set times through getTimes()
     * without a null check.
     */
    private void addOneData(){
        FixedSettingEntity entity=new FixedSettingEntity();
        entity.setTimes(new TimeEntity());
        list.add(entity);
        adapter.setNewData(list);
    }
    /**
     * Removes only the tail row and keeps at least one. With three rows, index 2 goes and indexes
     * 0 and 1 stay.
     */
    private void deleteLast(){
        if (list!=null){
            if (list.size()>1){
                list.remove(list.size()-1);
                adapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Routes taps inside a row by view id: tv_start opens the weekday picker and tv_end opens the
     * hour picker.
     */
    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener=new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()){
                case R.id.tv_start:
                    // Row 0's weekday cannot be picked here. createStartDateSelect sets it from the
                    // chosen start date.
                    if (position!=0) {
                        selectWeekDialog(position);
                    }
                    break;
                case R.id.tv_end:
                    selectHourDialog(position);
                    break;
            }
        }
    };
    /**
     * Offers Monday to Sunday as labels. The chosen label is stored as the name and, after
     * DateFormatUtils.weekChang, as the week_day that checkWeekRepeat compares.
     */
    private void selectWeekDialog(int position) {
        List<String> weekList=new ArrayList<>();
        weekList.add("周一");
        weekList.add("周二");
        weekList.add("周三");
        weekList.add("周四");
        weekList.add("周五");
        weekList.add("周六");
        weekList.add("周日");
        final  BottomPickDialog bottomPickDialog=new BottomPickDialog(this, weekList,R.style.bottom_dialog);
        bottomPickDialog.setOnResultClickListener(new BottomPickDialog.OnResultClickListener() {
            @Override
            public void onResult(String leftMsg, String rightMsg) {
                // This picker has one column, so only leftMsg is used.
                list.get(position).setWeek_day(DateFormatUtils.weekChang(leftMsg));
                list.get(position).setWeekname(leftMsg);
                adapter.notifyItemChanged(position);
                getFinishTime();
            }
        });
        bottomPickDialog.show();
    }
    /**
     * Two columns: hours 00–23 and minutes 00 or 30, so a start is always on the hour or half
     * hour.
     */
    private void selectHourDialog(int position) {
        ArrayList<String> minutes = new ArrayList<>(Arrays.asList(new String[]{"00", "30"}));
        ArrayList<String> hours = new ArrayList<>(Arrays.asList(new String[]{"00", "01", "02", "03", "04", "05", "06","07","08","09","10","11","12","13","14","15","16","17","18","19","20","21","22","23"
        }));
        final  BottomPickDialog bottomPickDialog=new BottomPickDialog(this,hours,minutes,R.style.bottom_dialog);
        bottomPickDialog.setOnResultClickListener(new BottomPickDialog.OnResultClickListener() {
            @Override
            public void onResult(String leftMsg, String rightMsg) {
                // Every class lasts one hour. For "09" and "30" this gives start "09:30" and end
                // "10:30". parseInt drops the leading zero, so "08" gives an end of "9:30", and
                // "23" one of "0:30".
                String endtimehour=(Integer.parseInt(leftMsg)+1)%24+":"+rightMsg;
                String starttime=leftMsg+":"+rightMsg;
                list.get(position).getTimes().setStart_time(starttime);
                list.get(position).getTimes().setEnd_time(endtimehour);
                // timeHour repeats the start time because checkHasEmpty tests it to decide whether
                // this row is filled.
                list.get(position).setTimeHour(starttime);
                adapter.notifyItemChanged(position);
                getFinishTime();
            }
        });
        bottomPickDialog.show();
    }
    /*
    * 选择开课日期
    * */
    private void createStartDateSelect(){
        Calendar currentDate = Calendar.getInstance();
        // Calendar is lenient by default, so day+1 rolls over: on 31 January this becomes 1
        // February. The time of day is kept.
        currentDate.set(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH),currentDate.get(Calendar.DATE)+1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.YEAR, endDate.get(Calendar.YEAR));
        // The latest date that can be picked is the last day of the month two months ahead. For
        // example, from 15 or 31 January it is 31 March: the day goes to 1 first, so that a
        // shorter month does not roll over.
        endDate.set(Calendar.DATE, 1);
        endDate.set(Calendar.MONTH, endDate.get(Calendar.MONTH)+2);
        endDate.set(Calendar.DATE, endDate.getActualMaximum(Calendar.DATE));
        TimePickerView timePickerView=new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formatting to a day pattern and parsing back drops the time of day, so
                // start_time marks the start of the chosen day.
                String timedate = new SimpleDateFormat(DateFormatUtils.YEAR_MONTH_DAY_PATTERN).format(date);
                long timeLong = DateFormatUtils.convertTimeToLong(timedate);
                start_time= DateFormatUtils.timeLongToInt(timeLong);
                show_timedate.setText(timedate);

                // Row 0's weekday follows the start date, so the first weekly class falls on the
                // start day itself.
                String week = DateFormatUtils.dateToWeek(timedate);
                /**
                 * 设置星期
                 */
                list.get(0).setWeekname(week);
                list.get(0).setWeek_day(DateFormatUtils.weekChang(week));
                adapter.notifyItemChanged(0);
                // The start date is one of the preview inputs, so the end date is requested again.
                getFinishTime();
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setSubmitColor(Color.parseColor("#ff2c4d")).setCancelColor(Color.RED).setTitleBgColor(Color.WHITE).setBgColor(Color.WHITE).isCenterLabel(false).setLineSpacingMultiplier(1.4f).setTextXOffset(40, 40, 40, 0, 0, 0).setGravity(Gravity.CENTER).setRangDate(currentDate,endDate).setDate(currentDate).build();
        timePickerView.show();
    }
    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_fixedclasssetting;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check skips unregistering when this object is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }
    /*
    * 星期不能重复
    * */
    private boolean checkWeekRepeat(List<FixedSettingEntity> mlist){
        for (int i = 0; i < mlist.size(); i++) {
            int week_day = mlist.get(i).getWeek_day();
            for (int j = i+1; j < mlist.size(); j++) {
                int week_day1 =mlist.get(j).getWeek_day();
                if (week_day==week_day1)
                    return false;
            }
        }
        return true;
    }
    /*
    * 不能为空
    * */
    private boolean checkEmpty(List<FixedSettingEntity> mlist){
        for (int i = 0; i < mlist.size(); i++) {
            if (TextUtils.isEmpty(mlist.get(i).getTimeHour()))
                return false;
        }
        return true;
    }
    /*
  * 不能为空
  * */
    private boolean checkHasEmpty(List<FixedSettingEntity> mlist){
        for (int i = 0; i < mlist.size(); i++) {
            if (TextUtils.isEmpty(mlist.get(i).getTimeHour())||TextUtils.isEmpty(mlist.get(i).getWeekname()))
                return false;
        }
        return true;
    }
}
