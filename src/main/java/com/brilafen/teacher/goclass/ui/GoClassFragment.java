/*
 * Drives a teacher's timetable screen, made of a month calendar with dotted days, a list of the
 * selected day's schedules, and a header grid of that day's time ranges. Selecting a day or
 * changing month asks the presenter for data, and the presenter answers through the rp* callbacks,
 * which fill the calendar marks and the two adapters. Cancelling a class or taking leave runs as a
 * cancel query, then a confirm dialog, then a remove request, with the chosen schedule id kept in
 * a field between these steps. Calling customer service builds a join point and closure and hands
 * the dial body to PermissionAspect's around advice together with the NeedPermission annotation.
 * init uses views and adapters that initRv creates, so it relies on initView having run first.
 */
package com.brilafen.teacher.goclass.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilafen.mvp.base.RxBaseFragment;
import com.brilafen.mvp.utils.ToastUtil;
import com.brilafen.mvp.utils.json.JsonParseUtil;
import com.brilafen.teacher.R;
import com.brilafen.teacher.beginclass.entity.StudentDataBean;
import com.brilafen.teacher.goclass.adapter.GoClassRvAdapter;
import com.brilafen.teacher.goclass.adapter.HeaderRvAdapter;
import com.brilafen.teacher.goclass.bean.CalendarBean;
import com.brilafen.teacher.goclass.bean.CalendarDotBean;
import com.brilafen.teacher.goclass.bean.DelScheduleBean;
import com.brilafen.teacher.goclass.bean.PlanByDayBean;
import com.brilafen.teacher.goclass.bean.SchedulesBean;
import com.brilafen.teacher.goclass.bean.TimesBean;
import com.brilafen.teacher.goclass.contract.GoClassContract;
import com.brilafen.teacher.goclass.dialog.AdjustDialog;
import com.brilafen.teacher.goclass.dialog.DelClassDialog;
import com.brilafen.teacher.goclass.dialog.SetSuccessDialog;
import com.brilafen.teacher.goclass.dialog.StartSuccessDialog;
import com.brilafen.teacher.goclass.presenter.GoClassPresenter;
import com.brilafen.teacher.login.bean.RespMsgEntity;
import com.brilafen.teacher.practice.ui.StudentInfoActivity;
import com.brilafen.teacher.utils.CalendarUtil;
import com.brilafen.teacher.utils.CommonUtils;
import com.brilafen.teacher.utils.DateFormatUtils;
import com.brilafen.teacher.utils.ItemDecorationUtil;
import com.brilafen.teacher.utils.PermissionDialogUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.ninetripods.aopermission.permissionlib.annotation.NeedPermission;
import com.ninetripods.aopermission.permissionlib.annotation.PermissionDenied;
import com.ninetripods.aopermission.permissionlib.aop.PermissionAspect;
import com.ninetripods.aopermission.permissionlib.bean.DenyBean;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;


public class GoClassFragment extends RxBaseFragment<GoClassPresenter> implements GoClassContract.IView, View.OnClickListener {

    /**
     * Holds the NeedPermission annotation of callMoblieToService; it is read by reflection on the
     * first call and reused on later calls.
     */
    private static Annotation permissionAnnotation;
    /**
     * Describes the execution of callMoblieToService; it is built once at class load and combined
     * with per-call arguments in Factory.makeJP.
     */
    private static JoinPoint.StaticPart callMoblieStaticPart;

    static {
        // Runs when the class loads, so callMoblieStaticPart is set before any dial attempt can
        // use it.
        initJoinPoints();
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.goclass_tv_today)
    TextView goclasstvToday;
    @BindView(R.id.goclass_rv)
    RecyclerView goClassRv;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout mCalendarLayout;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    private RecyclerView headerRv;
    private HeaderRvAdapter headerRvAdapter;
    private GoClassRvAdapter rvAdapter;
    private TextView headerTvAdjust;
    private TextView headerTvDate;
    private LinearLayout headerLlEmpty;
    private SetSuccessDialog successDialog;
    private StartSuccessDialog startSuccessDialog;
    private AdjustDialog adjustDialog;
    private DelClassDialog delClassDialog;
    /**
     * Time ranges of the selected day as parsed from the plan; rpPlanByDaySuccess refills it, and
     * changeScattered passes it to AdjustDialog so the dialog starts from the current ranges.
     */
    private List<TimesBean> echoQuantumList;

    public GoClassFragment() {
        echoQuantumList = new ArrayList<>();
    }

    /**
     * 创建拨号方法的切点描述
     */
    private static void initJoinPoints() {
        // The "2" is the private modifier flag, which matches how callMoblieToService is declared;
        // the signature names one String parameter, no exceptions and a void return.
        Factory factory = new Factory("GoClassFragment.java", GoClassFragment.class);
        callMoblieStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "callMoblieToService", "com.brilafen.teacher.goclass.ui.GoClassFragment",
                        "java.lang.String", "moblie", "", "void"), 462);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_go_class;
    }

    @Override
    protected void initView(View view) {
        tvTitle.setText("课表");
        // initRv creates rvAdapter and the header views, which init later wires listeners onto.
        initRv();
    }

    @Override
    protected void init() {
        // headerTvAdjust and rvAdapter exist only after initRv, so these calls fail if init runs
        // before initView.
        headerTvAdjust.setOnClickListener(this);
        goclasstvToday.setOnClickListener(this);
        rvAdapter.setOnItemChildClickListener(rightClickListener);
        mCalendarView.setOnCalendarSelectListener(calendarSelectListener);
        mCalendarView.setOnMonthChangeListener(calendarChangeMonthListener);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goclass_tv_today://返回今日
                mCalendarView.scrollToCurrent();
                break;
            case R.id.header_tv_adjust://调整
                changeScattered();
                break;
        }
    }

    /**
     * 日历上左右键控制月份改变
     */
    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                mCalendarView.scrollToPre();
                break;
            case R.id.iv_right:
                mCalendarView.scrollToNext();
                break;
        }
    }

    @Override
    public void rpCalendarDotSuccess(CalendarDotBean data) {
        Map<String, Calendar> map = new HashMap<>();
        List<CalendarBean> calendarBeans = data.getCalendar();
        for (CalendarBean bean : calendarBeans) {
            if (bean.getFlag() == 1) {
                // The three ints are used as year, month and day; the map key is
                // Calendar.toString, so two beans for the same day produce a single mark.
                int[] formatTimes = DateFormatUtils.format(bean.getTime());
                Calendar calendar = getSchemeCalendar(formatTimes[0], formatTimes[1], formatTimes[2]);
                map.put(calendar.toString(), calendar);
            }
        }
        mCalendarView.setSchemeDate(map);
        List<SchedulesBean> schedule_datas = data.getSchedule_datas();
        // A null schedule list empties the list while the header view stays in place.
        rvAdapter.setNewData(schedule_datas);
    }

    @Override
    public void rpOnlyDot(CalendarDotBean data) {
        Map<String, Calendar> map = new HashMap<>();
        List<CalendarBean> calendarBeans = data.getCalendar();
        for (CalendarBean bean : calendarBeans) {
            if (bean.getFlag() == 1) {
                int[] formatTimes = DateFormatUtils.format(bean.getTime());
                Calendar calendar = getSchemeCalendar(formatTimes[0], formatTimes[1], formatTimes[2]);
                map.put(calendar.toString(), calendar);
            }
        }
        mCalendarView.setSchemeDate(map);
    }

    @Override
    public void rpCalendarDotFailure(String rpMsg) {
        // Clears the list so schedules from an earlier day are not shown beside the error toast.
        rvAdapter.setNewData(null);
        ToastUtil.showToast(rpMsg);
    }

    @Override
    public void rpPlanByDaySuccess(PlanByDayBean bean) {
        // Clearing first means a missing or short plan leaves no stale ranges for the adjust
        // dialog.
        echoQuantumList.clear();
        String times = bean.getTime_section();
        // A null, empty or shorter-than-4 section counts as no plan: the header grid is emptied
        // and headerLlEmpty is hidden.
        if (TextUtils.isEmpty(times) || times.length() < 4) {
            headerRvAdapter.setNewData(null);
            headerLlEmpty.setVisibility(View.GONE);
            return;
        }
        headerLlEmpty.setVisibility(View.VISIBLE);
        // Each range is expanded by resolveTimeQuantum into display strings, and all of them are
        // joined in order into the three-column header grid.
        List<TimesBean> beans = JsonParseUtil.fromJsonArray(times, TimesBean.class);
        List<String> quantumTxt = new ArrayList<>();
        for (TimesBean t : beans) {
            List<String> quantumTimes = DateFormatUtils.resolveTimeQuantum(t.getStart_time(), t.getEnd_time());
            quantumTxt.addAll(quantumTimes);
        }
        headerRvAdapter.setNewData(quantumTxt);
        // Keeps the parsed beans, not the display strings, because AdjustDialog works on
        // TimesBean.
        echoQuantumList.addAll(beans);
    }

    @Override
    public void rpPlanByDayFailure(String rpMsg) {
        headerRvAdapter.setNewData(null);
        ToastUtil.showToast(rpMsg);
    }

    @Override
    public void rpChangePlanByDaySuccess(String successMsg) {
        // Reloads the plan of the currently selected day, using the same getWeeHours conversion as
        // onCalendarSelect, so the header shows the saved ranges.
        mPresenter.queryPlanByDay(DateFormatUtils.getWeeHours(mCalendarView.getSelectedCalendar().getTimeInMillis()));
        // The dialog is created once and reused; this success dialog is shared with
        // rpRemoveSuccess.
        if (successDialog == null)
            successDialog = new SetSuccessDialog(getActivity(), R.style.bottom_dialog);
        successDialog.setSetTvContent("今日已有课程仍需上课");
        successDialog.show();
    }

    @Override
    public void rpChangePlanByDayFailure(String rpMsg) {
        if (startSuccessDialog == null)
            startSuccessDialog = new StartSuccessDialog(getActivity(), R.style.bottom_dialog);
        // The false flag puts the dialog into its failure state with the server message.
        startSuccessDialog.setRpState(false, rpMsg);
        startSuccessDialog.show();

    }

    /**
     * Set in cancelSchedule before the cancel query. The confirm callback reads it when clicked,
     * so it removes the most recently chosen schedule.
     */
    private int del_tch_schedule_id = 0;

    @Override
    public void rpQueryCancelSuccess(DelScheduleBean bean) {
        if (delClassDialog == null)
            delClassDialog = new DelClassDialog(getActivity(), R.style.bottom_dialog);
        // A forbid value of 0 allows deleting. A value of 1 also requests the customer phone,
        // which arrives later in rpCustomPhoneSuccess for this same dialog.
        boolean isCan = bean.getForbid() == 0;
        delClassDialog.setCanDel(isCan);
        if (bean.getForbid() == 1) {
            mPresenter.getCustomPhone();
        }
        delClassDialog.show();
        // Both callbacks are set again on each query. sure reads del_tch_schedule_id at click
        // time, not at the moment the callback was set.
        delClassDialog.setSureCallback(new DelClassDialog.SureCallback() {
            @Override
            public void sure() {
                mPresenter.removeScheduleById(del_tch_schedule_id);
                delClassDialog.dismiss();
            }
        });
        delClassDialog.setMoblieCallback(new DelClassDialog.CallMoblieCallback() {
            @Override
            public void callMoblie(String moblie) {
                // Goes through the permission path, never straight to the dial body.
                callMoblieToService(moblie);
            }

        });

    }

    @Override
    public void rpRemoveSuccess(RespMsgEntity successMsg) {
        if (successDialog == null)
            successDialog = new SetSuccessDialog(getActivity(), R.style.bottom_dialog);
        successDialog.setSetTvContent("今日已有课程仍需上课");
        successDialog.show();
        // The listener stays on the shared dialog, so once it is set, dismissing the dialog after
        // a plan change also reloads the list. This reload converts the day with timeLongToInt,
        // unlike the getWeeHours used when a day is selected.
        successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mPresenter.queryCalendarByDay(DateFormatUtils.timeLongToInt(mCalendarView.getSelectedCalendar().getTimeInMillis()));
            }
        });
    }

    @Override
    public void rpRemoveFailure(String rpMsg) {
        if (startSuccessDialog == null)
            startSuccessDialog = new StartSuccessDialog(getActivity(), R.style.bottom_dialog);
        startSuccessDialog.setRpState(false, rpMsg);
        // setTvState replaces the heading with the cancel-failed label after setRpState has set
        // the failure state.
        startSuccessDialog.setTvState("取消失败");
        startSuccessDialog.show();
    }

    @Override
    public void rpCustomPhoneSuccess(String phone) {
        // delClassDialog is non-null here, because getCustomPhone is requested only from
        // rpQueryCancelSuccess after the dialog exists.
        delClassDialog.setCustomPhone(phone);
    }

    @Override
    public void rpCustomPhoneFailure(String rpMsg) {
        ToastUtil.showToast(CommonUtils.getString(R.string.custom_phone_error));
    }

    /**
     * 获取Calendar日期样式
     */
    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }


    /**
     * 时间段弹窗
     */
    private void changeScattered() {
        // The dialog is reused across openings, but its commit listener is replaced each time so
        // it captures the current day.
        if (adjustDialog == null) {
            adjustDialog = new AdjustDialog(getActivity(), R.style.bottom_dialog);
        }
        // Captured when the dialog opens, so a commit saves to this day even if the calendar
        // selection changes while the dialog is open.
        final long timeInMillis = mCalendarView.getSelectedCalendar().getTimeInMillis();
        adjustDialog.setQuantumListener(new AdjustDialog.CommitQuantumListener() {
            @Override
            public void quantumData(List<TimesBean> quantumData) {
                String quantum = JsonParseUtil.toJsonArray(quantumData);
                // Empties the header's backing list in place before the request; it is filled
                // again when rpChangePlanByDaySuccess triggers a plan reload.
                headerRvAdapter.getData().clear();
                mPresenter.changePlanByDay(DateFormatUtils.getWeeHours(timeInMillis), quantum);
                adjustDialog.dismiss();
            }
        });
        adjustDialog.setQuantumList(echoQuantumList);
        adjustDialog.setTimeMillis(timeInMillis);
        adjustDialog.show();
    }

    /**
     * 初始化rv
     */
    private void initRv() {
        //列表上
        rvAdapter = new GoClassRvAdapter(null);
        goClassRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        goClassRv.setAdapter(rvAdapter);
        goClassRv.addItemDecoration(ItemDecorationUtil.setItemDecoration(24, 24, 24, 24));
        View inflate = View.inflate(getActivity(), R.layout.plan_header_layout, null);
        headerLlEmpty = (LinearLayout) inflate.findViewById(R.id.header_ll_empty);
        headerTvDate = (TextView) inflate.findViewById(R.id.header_tv_date);
        headerRv = (RecyclerView) inflate.findViewById(R.id.header_rv);
        headerTvAdjust = (TextView) inflate.findViewById(R.id.header_tv_adjust);//调整
        rvAdapter.setHeaderView(inflate);
        //头部布局
        headerRvAdapter = new HeaderRvAdapter(null);
        // Three columns, so time range strings fill the grid row by row, three at a time.
        headerRv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        headerRv.setAdapter(headerRvAdapter);
        headerRv.addItemDecoration(ItemDecorationUtil.setItemDecoration(16, 16, 24, 24));
        // The header adapter shows this view whenever its data is empty or null.
        TextView emptyView = new TextView(getActivity());
        emptyView.setText("暂无课程");
        emptyView.setTextSize(12);
        emptyView.setPadding(20, 0, 0, 0);
        emptyView.setTextColor(CommonUtils.getColor(R.color.color_212121));
        headerRvAdapter.setEmptyView(emptyView);
    }

    /**
     * 日历点击事件
     */
    CalendarView.OnCalendarSelectListener calendarSelectListener = new CalendarView.OnCalendarSelectListener() {
        @Override
        public void onCalendarOutOfRange(Calendar calendar) {
        }

        @Override
        public void onCalendarSelect(Calendar calendar, boolean isClick) {

            // Both requests use the same day value, so the schedule list and the header grid
            // always describe the same day.
            mPresenter.queryCalendarByDay(DateFormatUtils.getWeeHours(calendar.getTimeInMillis()));
            mPresenter.queryPlanByDay(DateFormatUtils.getWeeHours(calendar.getTimeInMillis()));
            setTvYearAndMonth(calendar);

        }
    };
    /**
     * 月份改变事件监听
     */
    CalendarView.OnMonthChangeListener calendarChangeMonthListener = new CalendarView.OnMonthChangeListener() {
        @Override
        public void onMonthChange(int year, int month) {
            // Updates the labels and asks only for the dots of the new month. The date string is
            // year, month and the first day joined by dashes, without zero padding.
            tvYear.setText(year + "年");
            tvMonth.setText(month + "月");
            int modifyUnixTime = CalendarUtil.getModifyUnixTime(year + "-" + month + "-" + 1);
            mPresenter.queryOnlyDot(modifyUnixTime);

        }
    };

    /**
     * 设置年月及头部日期
     */
    private void setTvYearAndMonth(Calendar calendar) {
        tvYear.setText(calendar.getYear() + "年");
        tvMonth.setText(calendar.getMonth() + "月");
        // The header shows only month and day, for example 5月12日 for the fifth month, twelfth day.
        headerTvDate.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");

    }

    BaseQuickAdapter.OnItemChildClickListener rightClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The icon and the text of each action lead to the same call: flag 0 cancels and flag
            // 1 asks for leave, while the four student slots pass indices 0 to 3 into the
            // schedule's student data.
            List<SchedulesBean> data = adapter.getData();
            switch (view.getId()) {
                case R.id.right_tv_del://取消课程
                    cancelSchedule(data, position, 0);
                    break;
                case R.id.right_iv_del:
                    cancelSchedule(data, position, 0);
                    break;
                case R.id.right_tv_leave://请假
                    cancelSchedule(data, position, 1);
                    break;
                case R.id.right_iv_leave:
                    cancelSchedule(data, position, 1);
                    break;
                case R.id.plan_tv_student1:
                    checkStudentInfo(data, position, 0);
                    break;
                case R.id.plan_tv_student2:
                    checkStudentInfo(data, position, 1);
                    break;
                case R.id.plan_tv_student3:
                    checkStudentInfo(data, position, 2);
                    break;
                case R.id.plan_tv_student4:
                    checkStudentInfo(data, position, 3);
                    break;
            }
        }
    };

    /**
     * 经 PermissionAspect 检查拨号权限后再拨打电话
     */
    @NeedPermission(value = Manifest.permission.CALL_PHONE, requestCode = 10001)
    private void callMoblieToService(String moblie) {
        try {
            // The fragment is passed as both this and target, and moblie is the only argument.
            JoinPoint joinPoint = Factory.makeJP(callMoblieStaticPart, this, this, moblie);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, moblie, joinPoint};
            // Links the closure to the join point so that proceeding the join point runs
            // GoClassFragment$AjcClosure1.run, which calls the dial body.
            ProceedingJoinPoint proceedingJoinPoint = new GoClassFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = permissionAnnotation;
            // The first call reads the annotation by reflection and caches it, and later calls
            // reuse the cached value.
            if (annotation == null) {
                annotation = GoClassFragment.class.getDeclaredMethod("callMoblieToService", String.class)
                        .getAnnotation(NeedPermission.class);
                permissionAnnotation = annotation;
            }
            // The dial body runs only if the advice proceeds the join point; otherwise nothing is
            // dialled here.
            aspect.AroundJoinPoint(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            // Any throwable, including a checked one from the reflection lookup, reaches the
            // caller unwrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * The body the closure runs. It is static, so the fragment arrives as a parameter; it starts a
     * CALL intent with a tel: URI built from the number.
     */
    static final void callMoblieToService_aroundBody0(GoClassFragment fragment, String moblie, JoinPoint joinPoint) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.CALL");
        intent.setData(Uri.parse("tel:" + moblie));
        fragment.startActivity(intent);
    }


    /**
     * Called for a refused permission; it shows the shared permission dialog with the denial
     * details.
     */
    @PermissionDenied
    public void denyPermission(DenyBean denyBean) {
        PermissionDialogUtils.ShowPermissionDialog(denyBean, getActivity());
    }

    private void checkStudentInfo(List<SchedulesBean> data, int position, int listPosition) {
        // position must be a valid schedule index; a missing or too-short student list, such as
        // slot 3 with two students, does nothing.
        List<StudentDataBean> datas = data.get(position).getStudent_data();
        if (datas != null && datas.size() > listPosition) {
            Intent intent = new Intent(getActivity(), StudentInfoActivity.class);
            intent.putExtra("stu_id", datas.get(listPosition).getUid());
            startActivity(intent);
        }

    }

    private void cancelSchedule(List<SchedulesBean> data, int position, int flag) {
        // The dialog is loaded with the schedule and mode before the id check, so a later
        // rpQueryCancelSuccess shows the current choice.
        if (delClassDialog == null)
            delClassDialog = new DelClassDialog(getActivity(), R.style.bottom_dialog);
        delClassDialog.initScheduleInfo(data.get(position));
        delClassDialog.delOrLeave(flag);
        del_tch_schedule_id = data.get(position).getTch_schedule_id();
        // An id of 0 marks a fixed class that has not started: a toast is shown and no query is
        // sent, though the field already holds 0.
        if (del_tch_schedule_id == 0) {
            ToastUtil.showToast("固定课还未开课，暂时无法操作");
            return;
        }
        mPresenter.queryDelScheduleOrNot(del_tch_schedule_id);
    }

    /**
     * 不经包装地重新抛出任意异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked against an inferred T, so any throwable is thrown as it is; the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
