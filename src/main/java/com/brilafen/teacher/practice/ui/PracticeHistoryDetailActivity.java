/*
 * Shows the detail of one practice report. init reads the "report_id" intent extra and requests
 * the detail with the current user's uid and token. The result arrives through the view callbacks
 * getDetailInfo or showError. getDetailInfo shows the content area, turns the picture-comment JSON
 * into cards for the list, and puts the formatted start time and the course name in the title bar.
 * The back bar closes the screen.
 */
package com.brilafen.teacher.practice.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilafen.mvp.base.RxBaseActivity;
import com.brilafen.mvp.utils.ToastUtil;
import com.brilafen.mvp.utils.json.JsonParseUtil;
import com.brilafen.teacher.GlobalSetting;
import com.brilafen.teacher.R;
import com.brilafen.teacher.adpter.PracticeDetailCardAdapter;
import com.brilafen.teacher.practice.contract.PracticeDEtailContract;
import com.brilafen.teacher.practice.entity.CommonEntity;
import com.brilafen.teacher.practice.entity.StudentDetailEntity;
import com.brilafen.teacher.practice.presenter.PracticeHisDetailPresenter;
import com.brilafen.teacher.utils.DateFormatUtils;
import com.brilafen.teacher.view.CommonListView;

import java.util.List;

public class PracticeHistoryDetailActivity extends RxBaseActivity<PracticeHisDetailPresenter> implements PracticeDEtailContract.View {

    @BindView(R.id.common_titletx)
    TextView common_titletx;
    @BindView(R.id.common_projecttitle)
    TextView common_projecttitle;
    @BindView(R.id.commonback_ll)
    LinearLayout commonback_ll;
    @BindView(R.id.comment_list)
    CommonListView recyclerView;
    @BindView(R.id.tec_headeiv)
    ImageView tecHeadeiv;
    @BindView(R.id.tec_nametv)
    TextView tecNametv;
    @BindView(R.id.tch_university)
    TextView tchUniversity;
    @BindView(R.id.tch_comment)
    TextView tchComment;
    @BindView(R.id.content_layout)
    LinearLayout content_layout;
    PracticeDetailCardAdapter adapter;
    /**
     * Holds -1 when the launching intent carried no "report_id"; that value is still sent to the
     * presenter.
     */
    private int report_id;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_practicehistorydetail;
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
    protected void init() {
        report_id = getIntent().getIntExtra("report_id", -1);
        mPresenter.getDetailInfo(GlobalSetting.getUserInfo().getUid(), GlobalSetting.getFdUserToken(), report_id);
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
    public void getDetailInfo(StudentDetailEntity entity) {
        // A null entity changes nothing, so the screen keeps whatever it showed before, including
        // a layout that a previous showError hid.
        if (null != entity) {
            content_layout.setVisibility(View.VISIBLE);
            // pictures_comment holds a JSON array string, and each element becomes one
            // CommonEntity card.
            List<CommonEntity> comment = JsonParseUtil.fromJsonArray(entity.getPictures_comment(), CommonEntity.class);
            // The adapter is replaced only for a non-empty parsed list. A null or empty result
            // leaves the list with its previous adapter, or with none on the first load.
            if (null != comment && comment.size() != 0) {
                adapter = new PracticeDetailCardAdapter(this, comment);
                recyclerView.setAdapter(adapter);
            }
            // The start time is shown as month, day, hour and minute, and it replaces the title
            // text.
            String title_start = DateFormatUtils.format(entity.getStart_time(), DateFormatUtils.MONTH_DAY_HOUR_MM_PATTERN);
            common_titletx.setText(title_start);
            common_projecttitle.setText(entity.getCourse_name());
        }
    }

    @Override
    public void showError(String error) {
        ToastUtil.showToast(error);
        // The whole content area is hidden on error; only a later non-null getDetailInfo makes it
        // visible again.
        content_layout.setVisibility(View.GONE);
    }
}
