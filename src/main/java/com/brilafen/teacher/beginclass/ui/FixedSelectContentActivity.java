/*
 * Lets the user pick a course content from one two-column grid, then a level within that content
 * from a second grid, and returns the pair to the calling screen as a result. init reads earlier
 * chosen positions from the launching Intent, sets up both adapters and asks the presenter for the
 * list. getData is the view callback that receives the list: it fills the content grid, restores
 * or defaults the selection, and fills the level grid from the chosen content's category data.
 * selectContent and selectLevel keep the adapters' highlight, the position fields and the copied
 * name, id and hours in step. The confirm button and the back key both end in returnSelection,
 * which builds the result Intent from those fields.
 */
package com.brilafen.teacher.beginclass.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilafen.mvp.base.RxBaseActivity;
import com.brilafen.mvp.utils.ToastUtil;
import com.brilafen.teacher.GlobalSetting;
import com.brilafen.teacher.R;
import com.brilafen.teacher.adpter.FixedSelectAdapter;
import com.brilafen.teacher.adpter.FixedSelectItemAdapter;
import com.brilafen.teacher.beginclass.contract.FixedSelectContentContract;
import com.brilafen.teacher.beginclass.entity.CategoryDatasBean;
import com.brilafen.teacher.beginclass.entity.FixedSelectEntity;
import com.brilafen.teacher.beginclass.presenter.FixedSelectContentPresenter;

import java.util.ArrayList;
import java.util.List;

public class FixedSelectContentActivity extends RxBaseActivity<FixedSelectContentPresenter> implements FixedSelectContentContract.View {
    @BindView(R.id.rv_classcontent)
    RecyclerView recyclerView;
    @BindView(R.id.rv_classlevel)
    RecyclerView rv_classlevel;
    @BindView(R.id.tv_choose_time)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_next)
    TextView btn_next;
    @BindView(R.id.sugister_age)
    TextView sugister_age;
    @BindView(R.id.sugister_planhour)
    TextView sugister_planhour;

    @BindView(R.id.tv_task)
    TextView tvTask;@BindView(R.id.tv_target)
    TextView tvTarget;@BindView(R.id.tv_content)
    TextView tvContent;
    FixedSelectAdapter adapterContent;
    FixedSelectItemAdapter adapterLevel;

    /**
     * listContent is replaced by the list getData receives, and listLevel is replaced by the
     * category list of the selected content, which may be null.
     */
    List<FixedSelectEntity> listContent = new ArrayList<>();
    List<CategoryDatasBean> listLevel = new ArrayList<>();

    private String content;//选中的课程内容
    private String level;//选中的课程级别
    /**
     * A value of -1 means no earlier choice; returnSelection sends both positions back under the
     * same keys init reads, so a caller can pass them in again to restore the choice.
     */
    private int contentPosition = -1;//课程内容的下标
    private int levlePosition = -1;//课程级别的下标

    /**
     * Copied from the selected level by selectLevel, so they always belong to the level last
     * highlighted.
     */
    private int course_datasId;
    private int plan_hours;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_fixedselectcontent;
    }

    @Override
    protected void init() {
        btn_next.setText("确定");
        tvTitle.setText("选择课程内容");
        // A missing extra gives -1, so the first item is selected once data arrives.
        contentPosition = getIntent().getIntExtra(FixedClassSetActivity.COURSE_contentPosition,-1);
        levlePosition = getIntent().getIntExtra(FixedClassSetActivity.COURSE_levlePosition,-1);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        rv_classlevel.setLayoutManager(new GridLayoutManager(this, 2));
        adapterContent = new FixedSelectAdapter(this, listContent);
        recyclerView.setAdapter(adapterContent);
        adapterLevel = new FixedSelectItemAdapter(this, listLevel);
        adapterLevel.setisContent(false);
        rv_classlevel.setAdapter(adapterLevel);
        adapterContent.setOnItemClickListener(adapterContentListener);
        adapterLevel.setOnItemClickListener(adapterLevellistener);

        // The list arrives through getData, or a message through showError; until a level is
        // chosen, level stays null and confirming only closes the screen.
        mPresenter.getListPresenter(GlobalSetting.getUserInfo().getUid(), GlobalSetting.getFdUserToken());
    }
    /**
     * Assigns and returns the position, so the caller can pass it to the adapter in the same
     * expression.
     */
    private int setContentPosition(int position) {
        return contentPosition = position;
    }
    private int setLevlePosition(int position) {
        return levlePosition = position;
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @OnClick({R.id.iv_back, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_next:
                returnSelection();
                break;
        }
    }

    @Override
    public void getData(List<FixedSelectEntity> list) {
        // A null or empty list leaves both grids empty and level null.
        if (list == null || list.size() == 0) return;
        listContent = list;
        adapterContent.setNewData(listContent);

        // Example: a caller passing contentPosition 2 gets the third content highlighted and its
        // levels shown; with -1 the first content is chosen.
        if(contentPosition != -1){
            selectContent(contentPosition);
        }else{
            selectContent(0);
        }

        if(contentPosition != -1){
            listLevel = listContent.get(contentPosition).getCategory_datas();
        }else{
            listLevel = listContent.get(0).getCategory_datas();
        }
        // A content with no levels leaves the level grid empty and level null, so confirming
        // closes with no result.
        if (listLevel == null || listLevel.size() == 0) return;
        adapterLevel.setNewData(listLevel);
        if(levlePosition != -1){
            selectLevel(levlePosition);
        }else{
            selectLevel(0);
        }
    }
    /**
     * Choosing a content replaces the level list and moves the level choice to the first level of
     * the new content.
     */
    BaseQuickAdapter.OnItemClickListener adapterContentListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            selectContent(position);
            // listLevel must be replaced before selectLevel runs, because selectLevel reads from
            // it.
            listLevel = listContent.get(position).getCategory_datas();
            adapterLevel.setNewData(listLevel);
            if (listLevel != null && listLevel.size() != 0) {
                selectLevel(0);//设置选中课程级别
            } else {
                // No level, so no course of this content is chosen.
                level = null;
            }
        }
    };
    BaseQuickAdapter.OnItemClickListener adapterLevellistener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            selectLevel(position);
        }
    };

    /**
     * Stores and highlights the position, and copies the content name that returnSelection puts in
     * front of the level in the title.
     */
    private void selectContent(int position) {//设置选中课程内容
        adapterContent.setSelectPosition(setContentPosition(position));
        content = listContent.get(position).getGrade_name();

    }

    /**
     * Id, name and plan hours are copied here, so returnSelection reads these fields and not
     * listLevel.
     */
    private void selectLevel(int position) {//设置选中课程级别
        adapterLevel.setSelectPosition(setLevlePosition(position));
        course_datasId = listLevel.get(position).getId();
        level = listLevel.get(position).getName();
        plan_hours = listLevel.get(position).getPlan_hours();
        setSuggestAge(listLevel.get(position));

    }
    /**
     * Html.fromHtml turns the bean's task, target and item markup into styled text for the three
     * text views.
     */
    private void setSuggestAge(CategoryDatasBean datas){
        sugister_age.setText("建议舞龄：" + datas.getSug_year());
        sugister_planhour.setText("课程时长：" + datas.getPlan_hours() + "节课");
        tvTask.setText(Html.fromHtml(datas.getCourse_task()));
        tvTarget.setText(Html.fromHtml(datas.getCourse_target()));
        tvContent.setText(Html.fromHtml(datas.getCourse_item()));
    }


    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the current selection, exactly like the confirm button. Other keys
        // keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        returnSelection();
        return true;
    }
        return super.onKeyDown(keyCode, event);
    }

    private void returnSelection() {
        // Without a chosen level, as before the list has loaded, the screen closes with no result.
        if (level == null) {
            finish();
            return;
        }
        // Example: content "A" with level "B" gives the title "A(B)".
        String title = content + "(" + level + ")";
        Intent intent = new Intent();
        intent.putExtra(FixedClassSetActivity.COURSE_TITLE, title);
        intent.putExtra(FixedClassSetActivity.COURSE_datasId, course_datasId);
        intent.putExtra(FixedClassSetActivity.COURSE_contentPosition,contentPosition);
        intent.putExtra(FixedClassSetActivity.COURSE_levlePosition,levlePosition);
        intent.putExtra(FixedClassSetActivity.COURSE_plan_hours,plan_hours);
        // The result is sent with code 1111 rather than RESULT_OK, so the caller must check for
        // that value.
        setResult(1111, intent);
        finish();
    }
}
