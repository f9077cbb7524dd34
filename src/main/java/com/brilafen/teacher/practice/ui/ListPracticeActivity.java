/*
 * Shows one student's practice history as a list that refreshes and loads more pages. init reads
 * the student id and name from the launching intent, wires the adapter to the shared lists, and
 * asks for page 1. Pull-to-refresh resets pageNum and load-more advances it before the presenter
 * is called. The presenter answers through showStudentList or showError. Both read the same
 * pageNum to decide whether to replace or append and which indicator to stop. Tapping an item's
 * check button opens that report's detail screen.
 */
package com.brilafen.teacher.practice.ui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilafen.mvp.base.RxBaseActivity;
import com.brilafen.mvp.utils.ToastUtil;
import com.brilafen.teacher.Configuration;
import com.brilafen.teacher.R;
import com.brilafen.teacher.adpter.ListPracticeAdapter;
import com.brilafen.teacher.practice.contract.PracHistoryContract;
import com.brilafen.teacher.practice.entity.PracHistoryEntity;
import com.brilafen.teacher.practice.presenter.PracticeHistoryPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ListPracticeActivity extends RxBaseActivity<PracticeHistoryPresenter> implements PracHistoryContract.View {
    @BindView(R.id.rv_practice_list)
    RecyclerView rvPractice;
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    
    private ListPracticeAdapter adapter;
    /**
     * 1-based page index shared by the request and by both result callbacks. It is raised before a
     * load-more request and lowered again in showError, so it always names the page last asked
     * for.
     */
    private int pageNum = 1;
    /**
     * Backing list handed to the adapter. setData changes it in place and then calls
     * notifyDataSetChanged, rather than giving the adapter a new list.
     */
    private List<PracHistoryEntity> lists = new ArrayList<>();
    private int stu_id;
    String namestu;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_list_practice;
    }

    @Override
    protected void init() {
        // Falls back to -1 when the intent carries no student id, and that value is sent to the
        // presenter unchanged.
        stu_id = getIntent().getIntExtra("stu_id",-1);
         namestu = getIntent().getStringExtra("namestu");
        // The title is built from the name extra. A missing extra yields the text "null" in front
        // of the suffix.
        tvChooseTime.setText(namestu + "的陪练单");
        rvPractice.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListPracticeAdapter(R.layout.item_historylayout, lists);
        rvPractice.setAdapter(adapter);
        adapter.setOnItemChildClickListener(onItemChildClickListener);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty_income, null, false);
        TextView textView = view.findViewById(R.id.empty_textview);
        textView.setText("暂无陪练单");
        // The adapter shows this view in place of rows while lists is empty, for example before
        // the first page arrives.
        adapter.setEmptyView(view);
        refreshLayout.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);
        // The first page is fetched directly, without starting the refresh animation. setData
        // still calls finishRefresh because pageNum is 1.
        getData();
    }
    //获取数据
    private void getData() {
        mPresenter.getStudentHistoryList(stu_id, pageNum, Configuration.pageSize);
    }


    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    OnRefreshLoadMoreListener onRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            pageNum++;
            getData();
        }

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            pageNum = 1;
            getData();
        }
    };

    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Only the check button inside a row reacts. The report id is read from the adapter's
            // data at the tapped position and passed to the detail screen as "report_id".
            if (view.getId() == R.id.check_Commone) {
                //查看批改
                List<PracHistoryEntity> data = adapter.getData();
                int report_id = data.get(position).getId();
                Intent intent = new Intent(ListPracticeActivity.this, PracticeHistoryDetailActivity.class);
                intent.putExtra("report_id", report_id);
                startActivity(intent);
            }
        }
    };

    @Override
    public void showError(String msg) {
        // Stops whichever indicator the failed request started; a failed page is asked for again.
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
        } else {
            pageNum--;
            refreshLayout.finishLoadMore();
        }
        ToastUtil.showToast(msg);
    }


    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showStudentList(List<PracHistoryEntity> list) {
        setData(list);
    }


    private void setData(List<PracHistoryEntity> list) {

        // Page 1 replaces whatever is shown and ends the pull-to-refresh indicator.
        if (pageNum == 1) {
            lists.clear();
            lists.addAll(list);
            adapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
        } else {
            // A later page is appended only when it has rows. The load-more indicator is stopped
            // either way.
            if (list != null && list.size() != 0) {
                lists.addAll(list);
                adapter.notifyDataSetChanged();
            }

            refreshLayout.finishLoadMore();
        }
        boolean noMore = true;
        // A short page means the last page. For example, with a page size of 10, a result of 10
        // rows still allows load-more, while 7 rows or null turns it off.
        if (list == null || list.size() < Configuration.pageSize) {
            noMore = true;
        } else {
            noMore = false;
        }
        refreshLayout.setNoMoreData(noMore);

    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
