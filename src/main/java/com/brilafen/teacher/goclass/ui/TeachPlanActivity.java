/*
 * Shows a course plan passed in the intent under "teachInfo": its title, suggested age, hours,
 * banner and up to four student names, plus a list of teaching plan items loaded by course plan
 * id. Tapping a child view of an item opens an edit dialog; text with emoji is rejected, and other
 * text goes to the presenter. A successful change reloads the list, and rpTeachPlanSuccess sorts
 * the items before showing them.
 */
package com.brilafen.teacher.goclass.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilafen.mvp.base.RxBaseActivity;
import com.brilafen.mvp.utils.ToastUtil;
import com.brilafen.teacher.R;
import com.brilafen.teacher.beginclass.entity.BeginClassEntity;
import com.brilafen.teacher.beginclass.entity.StudentDataBean;
import com.brilafen.teacher.goclass.adapter.TPRvAdapter;
import com.brilafen.teacher.goclass.bean.TeachPlanBean;
import com.brilafen.teacher.goclass.contract.TeachPlanContract;
import com.brilafen.teacher.goclass.dialog.WriteContentDialog;
import com.brilafen.teacher.goclass.presenter.TeachPlanPresenter;
import com.brilafen.teacher.login.bean.RespMsgEntity;
import com.brilafen.teacher.utils.CommonUtils;
import com.brilafen.teacher.utils.FDUtil;
import com.brilafen.teacher.utils.GlideImageLoader;

import java.util.Collections;
import java.util.List;

public class TeachPlanActivity extends RxBaseActivity<TeachPlanPresenter> implements TeachPlanContract.IView {
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.tp_tv_teachtitle)
    TextView tpTvTeachtitle;
    @BindView(R.id.tp_tv_teachContent)
    TextView tpTvTeachContent;
    @BindView(R.id.tp_tv_teachTime)
    TextView tpTvTeachTime;
    @BindView(R.id.tp_tv_name1)
    TextView tpTvName1;
    @BindView(R.id.tp_tv_name2)
    TextView tpTvName2;
    @BindView(R.id.tp_tv_name3)
    TextView tpTvName3;
    @BindView(R.id.tp_tv_name4)
    TextView tpTvName4;
    @BindView(R.id.tp_rv_list)
    RecyclerView tpRvList;
    @BindView(R.id.tp_iv_banner)
    ImageView tpIvBanner;
    private BeginClassEntity teachInfo;
    private TPRvAdapter tpRvAdapter;
    private WriteContentDialog writeDialog;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_teach_plan;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    protected void init() {
        tvChooseTime.setText(CommonUtils.getString(R.string.teach_plan_title));
        tpRvAdapter = new TPRvAdapter(null);
        tpRvList.setLayoutManager(new LinearLayoutManager(this));
        tpRvList.setAdapter(tpRvAdapter);
        tpRvAdapter.setOnItemChildClickListener(childClickListener);
        View emptyView = View.inflate(this, R.layout.adapter_empty_layout, null);
        // Shown whenever the adapter has no items, including before the first reply arrives.
        tpRvAdapter.setEmptyView(emptyView);
        // Without teachInfo nothing is queried and the header stays blank, leaving only the empty
        // view.
        teachInfo = getIntent().getParcelableExtra("teachInfo");
        if (teachInfo != null) {
            mPresenter.queryTeachPlansByCoursePlanId(teachInfo.getId());
            tpTvTeachtitle.setText(teachInfo.getCourse_data().getCourse_desc());
            tpTvTeachContent.setText(CommonUtils.getString(R.string.suggess_dance_age, teachInfo.getCourse_data().getSug_year()));
            tpTvTeachTime.setText(CommonUtils.getString(R.string.course_time, teachInfo.getCourse_data().getPlan_hours()));
            GlideImageLoader.loadImg(this, teachInfo.getCourse_data().getBanner_img(), tpIvBanner);
            List<StudentDataBean> student_data = teachInfo.getStudent_data();
            // Each of the four name slots shows the student at that index, or the hold text when
            // there are fewer students; e.g. two students fill slots 1 and 2 and leave slots 3 and
            // 4 as hold.
            if (student_data != null && student_data.size() > 0) {
                tpTvName1.setText(student_data.get(0).getName());
            } else {
                tpTvName1.setText(CommonUtils.getString(R.string.hold));
            }

            if (student_data != null && student_data.size() > 1) {
                tpTvName2.setText(student_data.get(1).getName());
            } else {
                tpTvName2.setText(CommonUtils.getString(R.string.hold));
            }

            if (student_data != null && student_data.size() > 2) {
                tpTvName3.setText(student_data.get(2).getName());
            } else {
                tpTvName3.setText(CommonUtils.getString(R.string.hold));
            }

            if (student_data != null && student_data.size() > 3) {
                tpTvName4.setText(student_data.get(3).getName());
            } else {
                tpTvName4.setText(CommonUtils.getString(R.string.hold));
            }
        }

    }

    BaseQuickAdapter.OnItemChildClickListener childClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
            if (writeDialog == null)
                writeDialog = new WriteContentDialog(TeachPlanActivity.this, R.style.bottom_dialog);
            // The dialog is reused, but its callback is replaced on every click so it captures
            // this item's position and data list.
            final List<TeachPlanBean> data = adapter.getData();
            writeDialog.clearEtContent(position);
            writeDialog.setEtContent(data.get(position).getSchedule_plan());
            writeDialog.show();
            writeDialog.setEtcontentCallback(new WriteContentDialog.CommitEtcontentCallback() {
                @Override
                public void getEtcontent(final String contentStr) {
                    // Emoji input shows a toast and keeps the dialog open, and nothing is sent.
                    if (FDUtil.isEmoji(contentStr)) {
                        ToastUtil.showToast(CommonUtils.getString(R.string.less_word));
                        return;
                    }
                    mPresenter.changeTeachPlanByScheduleId(data.get(position).getTch_schedule_id(), contentStr);
                    // The dialog closes as soon as the request is sent, before the presenter
                    // replies.
                    writeDialog.dismiss();
                }
            });
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch-down clears the current focus before normal dispatch goes on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null)
                v.clearFocus();
        }
        return super.dispatchTouchEvent(ev);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void rpTeachPlanSuccess(List<TeachPlanBean> planList) {
        // Sorted in place by TeachPlanBean's own ordering before the adapter gets the list.
        Collections.sort(planList);
        tpRvAdapter.setNewData(planList);
    }

    @Override
    public void rpChangePlanSuccess(RespMsgEntity entity) {
        // Reloads the whole list from the presenter instead of updating the edited row locally.
        mPresenter.queryTeachPlansByCoursePlanId(teachInfo.getId());
        ToastUtil.showToast("更新成功");
    }

    @Override
    public void rpPlanFailure(String exception) {
        // Redraws the list from its current data after a failed call.
        tpRvAdapter.notifyDataSetChanged();
        ToastUtil.showToast(exception);
    }
}
