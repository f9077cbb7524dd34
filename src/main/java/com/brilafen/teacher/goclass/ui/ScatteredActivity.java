/*
 * Lets a teacher choose, for each weekday, whether to teach and one or more time ranges, then
 * sends the week as JSON. init builds seven day entries, asks the presenter for teacher info and
 * any saved plan, and binds two lists: a read-only list of course series and a weekday list where
 * each row holds its own list of time ranges. A saved plan arriving in rpPlanSuccess overwrites
 * the matching entries in submitPlanList, the same list the weekday adapter renders and the click
 * listener edits. The confirm button validates that list and calls addPlan when no plan was saved
 * before, otherwise changePlan.
 */
package com.brilafen.teacher.goclass.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilafen.mvp.base.RxBaseActivity;
import com.brilafen.mvp.utils.ToastUtil;
import com.brilafen.teacher.R;
import com.brilafen.teacher.goclass.adapter.ShowBaseAdapter;
import com.brilafen.teacher.goclass.bean.QueryPlanBean;
import com.brilafen.teacher.goclass.bean.SubmitPlanBean;
import com.brilafen.teacher.goclass.bean.TimesBean;
import com.brilafen.teacher.goclass.contract.ScatteredContract;
import com.brilafen.teacher.goclass.dialog.StartSuccessDialog;
import com.brilafen.teacher.goclass.presenter.ScatteredPresenter;
import com.brilafen.teacher.login.bean.GradeBean;
import com.brilafen.teacher.login.bean.GradesBean;
import com.brilafen.teacher.login.bean.RespMsgEntity;
import com.brilafen.teacher.login.bean.SeriessBean;
import com.brilafen.teacher.login.bean.UserEntity;
import com.brilafen.teacher.utils.CalendarUtil;
import com.brilafen.teacher.utils.CommonUtils;
import com.brilafen.teacher.utils.ItemDecorationUtil;
import com.brilafen.teacher.utils.eventbus.FDEventBus;
import com.brilafen.teacher.view.ChooseTimeLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ScatteredActivity extends RxBaseActivity<ScatteredPresenter> implements ScatteredContract.IView, DialogInterface.OnDismissListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.tv_beginclass_content)
    TextView tvBeginContent;
    @BindView(R.id.choose_rv)
    RecyclerView chooseRv;
    @BindView(R.id.content_rv)
    RecyclerView baseRv;
    private ShowBaseAdapter baseAdapter;
    /**
     * Reassigned on every weekday row bind, so it refers to the inner adapter of whichever row was
     * bound last.
     */
    private CtlRvAdapter ctlRvAdapter;
    private ChooseRvAdapter rvAdapter;
    private StartSuccessDialog successDialog;
    private Gson mGson;
    /**
     * Seven entries, one per weekday row, shared by the weekday adapter, the click listener and
     * submission; row i holds week_day (i + 1) % 7, so row 0 is day 1 and row 6 is day 0.
     */
    private List<SubmitPlanBean> submitPlanList;

    private String[] weeks = CommonUtils.getStringArray(R.array.weeks);
    /**
     * Set only when the saved plan comes back with an empty time_section, and read on submit to
     * choose addPlan over changePlan.
     */
    private boolean firstAddPlan = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_scattered;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    protected void init() {
        tvChooseTime.setText(CommonUtils.getString(R.string.set_goclass_time));
        submitPlanList = new ArrayList<>();
        // Each day starts unchecked with one empty time range; code below reads times index 0, so
        // every day needs at least one entry.
        for (int i = 0; i < 7; i++) {
            List<TimesBean> timesList = new ArrayList<>();
            timesList.add(new TimesBean());
            SubmitPlanBean bean = new SubmitPlanBean((i + 1) % 7, timesList, false);
            submitPlanList.add(bean);
        }
        // The replies land in rpTeachInfoSuccess and rpPlanSuccess, which use the adapters created
        // below.
        mPresenter.queryTeachInfo();
        mPresenter.queryPlan();

        baseAdapter = new ShowBaseAdapter(null);
        baseRv.setLayoutManager(new LinearLayoutManager(this));
        baseRv.addItemDecoration(ItemDecorationUtil.setItemDecoration(24, 24, 24, 24));
        baseRv.setAdapter(baseAdapter);

        rvAdapter = new ChooseRvAdapter(submitPlanList);
        chooseRv.setLayoutManager(new LinearLayoutManager(this));
        chooseRv.addItemDecoration(ItemDecorationUtil.setItemDecoration(24, 24, 24, 24));
        // The same listener is also attached to every inner time-range adapter in
        // ChooseRvAdapter.convert, so it handles clicks from both levels.
        rvAdapter.setOnItemChildClickListener(addOrRemoveListener);
        chooseRv.setAdapter(rvAdapter);

    }

    @OnClick({R.id.iv_back, R.id.choose_btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.choose_btn_sure:
                sureCommitQuantum();
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Returns the weekday list to its top when a dialog that has this activity as its dismiss
        // listener closes.
        chooseRv.scrollToPosition(0);
    }

    @Override
    public void rpPlanSuccess(QueryPlanBean bean) {
        String timeSection = bean.getTime_section();
        // An empty time_section means no plan is saved yet; the default unchecked days stay, and
        // the next submit creates a plan instead of changing one.
        if (TextUtils.isEmpty(timeSection)) {
            firstAddPlan = true;
            return;
        }
        if (null == mGson)
            mGson = new Gson();
        List<SubmitPlanBean> beanList = mGson.fromJson(timeSection, new TypeToken<List<SubmitPlanBean>>() {
        }.getType());
        for (SubmitPlanBean spb : beanList) {
            // Inverts the mapping from init: week_day 1 lands at row 0 ((1 + 6) % 7 = 0) and
            // week_day 0 at row 6.
            int i = (spb.getWeek_day() + 6) % 7;
            submitPlanList.set(i, spb);
            // Only days present in the saved JSON become checked; days missing from it keep their
            // unchecked defaults.
            submitPlanList.get(i).setCheck(true);
        }
        rvAdapter.notifyDataSetChanged();
    }

    @Override
    public void rpChangeSuccess(RespMsgEntity entity) {
        if (null == successDialog)
            successDialog = new StartSuccessDialog(this, R.style.bottom_dialog);
        successDialog.setRpState(true, "开课成功");
        successDialog.show();
        // Closing the success dialog broadcasts the new-course event and then closes this screen.
        successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                FDEventBus.postEvent(FDEventBus.ACTION_ADD_RANDOM_COURSE_SUCCESS);
                finish();
            }
        });
    }

    @Override
    public void rpChangeFailure(String exception) {
        if (null == successDialog)
            successDialog = new StartSuccessDialog(this, R.style.bottom_dialog);
        successDialog.setRpState(false, exception);
        successDialog.show();
    }

    @Override
    public void rpTeachInfoSuccess(UserEntity entity) {
        // eachTree always returns a list, possibly empty; the header shows only above a non-empty one.
        List<SeriessBean> list = eachTree(entity);
        tvBeginContent.setVisibility(null == list || list.isEmpty() ? View.GONE : View.VISIBLE);
        baseAdapter.setNewData(list);
    }

    @Override
    public void rpTeachInfoFailure(String exception) {
        ToastUtil.showToast(exception);
    }

    @Override
    public void rpPlanFailure(String exception) {
        ToastUtil.showToast(exception);
    }

    //提交选择时间
    private void sureCommitQuantum() {
        if (null == mGson)
            mGson = new Gson();

        // Only checked days are collected, so unchecked days are left out of the JSON and an
        // all-unchecked week sends an empty array.
        List<SubmitPlanBean> finalSubmitList = new ArrayList<>();
        //一周计划
        for (int i = 0; i < submitPlanList.size(); i++) {
            SubmitPlanBean spb = submitPlanList.get(i);
            //单日计划选择
            if (spb.isCheck()) {
                for (int j = 0; j < spb.getTimes().size(); j++) {
                    TimesBean eachTime = spb.getTimes().get(j);
                    // Any range with isAllow() false stops the whole submit with a toast, and
                    // nothing is sent.
                    if (!eachTime.isAllow()) {
                        ToastUtil.showToast("请检查所选时间是否有误");
                        return;
                    }
                    // Start and end must share the same minute suffix: "09:00" to "10:00" and
                    // "09:30" to "11:30" pass, "09:00" to "10:30" fails.
                    if (!((eachTime.getStart_time().endsWith("00") && eachTime.getEnd_time().endsWith("00"))
                            || (eachTime.getStart_time().endsWith("30") && eachTime.getEnd_time().endsWith("30")))) {
                        ToastUtil.showToast("每个时间段的开始时间和结束时间必须保持整点半点一致");
                        return;
                    }
                    //时间段判断避免冲突
                    if (j != 0) {
                        if (!CalendarUtil.isNotOverlapping(spb.getTimes().get(j - 1).getStart_time(), spb.getTimes().get(j - 1).getEnd_time(), eachTime.getStart_time(), eachTime.getEnd_time())) {
                            ToastUtil.showToast("请检查选择时间顺序是否重复或冲突");
                            return;
                        }
                    }
                }
                finalSubmitList.add(spb);
            }
        }
        // The same JSON goes to either endpoint, and firstAddPlan alone chooses which one.
        String finalJson = mGson.toJson(finalSubmitList);
        if (firstAddPlan)
            mPresenter.addPlan(finalJson);
        else
            mPresenter.changePlan(finalJson);
    }

    // Flattens the ability tree into series that contain at least one available grade
    private List<SeriessBean> eachTree(UserEntity entity) {
        List<Integer> availableGrades = entity.getAvailable_ability().getGrade();
        List<GradeBean> gradeList = entity.getAbility_tree().getGrade();
        List<SeriessBean> list = new ArrayList<>();
        if (gradeList != null) {
            for (int i = 0; i < gradeList.size(); i++) {
                String gradeName = gradeList.get(i).getName();
                List<SeriessBean> seriess = gradeList.get(i).getSeriess();
                // Each series becomes a new bean named grade name, a space, then series name, e.g.
                // grade "Level 1" and series "Jazz" give "Level 1 Jazz".
                for (int j = 0; j < seriess.size(); j++) {
                    SeriessBean bean = new SeriessBean();
                    bean.setId(seriess.get(j).getId());
                    bean.setName(gradeName + " " + seriess.get(j).getName());
                    bean.setGrades(seriess.get(j).getGrades());
                    boolean hasAvailable = false;
                    List<GradesBean> grades = bean.getGrades();
                    for (int k = 0; k < grades.size(); k++) {
                        // Every grade whose id is in the available list is flagged, and one match
                        // is enough to keep the series.
                        if (availableGrades.contains(grades.get(k).getId())) {
                            grades.get(k).setCheck_option(true);
                            hasAvailable = true;
                        }
                    }
                    if (hasAvailable)
                        list.add(bean);
                }
            }
        }
        return list;
    }

    /**
     * Renders one day's time ranges; the delete button is shown on every row except the first, so
     * the UI can't delete a day's last range.
     */
    class CtlRvAdapter extends BaseQuickAdapter<TimesBean, BaseViewHolder> {

        public CtlRvAdapter(@Nullable List<TimesBean> data) {
            super(R.layout.rv_choosetime_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final TimesBean item) {
            ChooseTimeLayout ctl = helper.addOnClickListener(R.id.tv_del).setVisible(R.id.textView5, false).setGone(R.id.tv_del, helper.getLayoutPosition() != 0).getView(R.id.ctl_item);
            if (!TextUtils.isEmpty(item.getStart_time())) {
                ctl.setTvStart(item.getStart_time());
                ctl.setTvEnd(item.getEnd_time());
            }
            // The colour follows row 0's toggleBg flag, which ChooseRvAdapter sets from the day's
            // checked state, so all ranges of one day share it.
            if (getData().get(0).isToggleBg())
                ctl.setBrightColor(true);
            else
                ctl.setBrightColor(false);
            // Picked times are written straight into the TimesBean, the same object
            // sureCommitQuantum later validates and serialises.
            ctl.setNotNullListener(new ChooseTimeLayout.TwoTvNotNullListener() {
                @Override
                public void getTwoTvString(String start, String end) {
                    item.setStart_time(start);
                    item.setEnd_time(end);
                }
            });
        }
    }

    /**
     * One row per weekday in submitPlanList order; each bind builds a fresh inner adapter over
     * that day's times list.
     */
    class ChooseRvAdapter extends BaseQuickAdapter<SubmitPlanBean, BaseViewHolder> {
        public ChooseRvAdapter(@Nullable List<SubmitPlanBean> data) {
            super(R.layout.rv_scattered, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SubmitPlanBean item) {
            RecyclerView ctlRv = helper.getView(R.id.srv_rv_ctl);
            ctlRv.setLayoutManager(new LinearLayoutManager(mContext));
            // Row views are recycled, so the spacing decoration is added only once per inner
            // RecyclerView instead of piling up.
            if (ctlRv.getItemDecorationCount() == 0) {
                ctlRv.addItemDecoration(ItemDecorationUtil.setItemDecoration(0, 4, 0, 0));
            }
            ctlRvAdapter = new CtlRvAdapter(item.getTimes());
            ctlRvAdapter.setOnItemChildClickListener(addOrRemoveListener);
            ctlRv.setAdapter(ctlRvAdapter);

            // weeks is indexed by row position, so it must hold at least seven labels in row
            // order.
            helper.setText(R.id.srv_tv_week, weeks[helper.getLayoutPosition()])
                    .addOnClickListener(R.id.srv_tv_add)
                    .addOnClickListener(R.id.srv_cb)
                    .setTextColor(R.id.srv_tv_week, item.isCheck() ? CommonUtils.getColor(R.color.color_212121) : CommonUtils.getColor(R.color.color_9b9b9b))
                    .setGone(R.id.srv_tv_add, item.isCheck())
                    .setChecked(R.id.srv_cb, item.isCheck());
            // Copies the day's checked state into its first time range, where CtlRvAdapter reads
            // it when colouring.
            submitPlanList.get(helper.getLayoutPosition()).getTimes().get(0).setToggleBg(item.isCheck());
        }
    }

    /**
     * Shared by both adapters: add and checkbox clicks come from the weekday list, where position
     * is the day row; delete comes from an inner list, where position is the range index and
     * adapter is that day's CtlRvAdapter.
     */
    BaseQuickAdapter.OnItemChildClickListener addOrRemoveListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.srv_tv_add:
                    List<TimesBean> times = submitPlanList.get(position).getTimes();
                    // A new range is allowed only after the last one is valid; rebinding the day
                    // row then rebuilds its inner adapter with the extra entry.
                    if (!times.get(times.size() - 1).isAllow()) {
                        ToastUtil.showToast("请先选择正确的时间，在依次添加");
                        return;
                    }
                    submitPlanList.get(position).getTimes().add(new TimesBean());
                    adapter.notifyItemChanged(position);
                    break;
                case R.id.srv_cb:
                    // Flipping the flag and rebinding the row updates the label colour, the add
                    // button and the range colour together.
                    submitPlanList.get(position).setCheck(!submitPlanList.get(position).isCheck());
                    adapter.notifyItemChanged(position);
                    break;
                case R.id.tv_del:
                    // The inner adapter's data is the day's times list, so removing here also
                    // shrinks the entry held in submitPlanList.
                    adapter.remove(position);
                    break;
            }
        }
    };
}
