/*
 * Lists the logged-in user's practice sheets, one page at a time. init registers for EventBus
 * events, wires the adapter and refresh listener, and starts the first load through autoRefresh.
 * Refresh, load-more and an "action_refresh" event all set the shared page field and call
 * getListData. The presenter replies through showList or showError, which use page to choose
 * between replacing and appending. Tapping an item opens its practice table. The EventBus
 * registration made in init is removed in onDestroy.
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
import com.brilafen.teacher.GlobalSetting;
import com.brilafen.teacher.R;
import com.brilafen.teacher.adpter.PracticeAdapter;
import com.brilafen.teacher.practice.contract.PracticeContract;
import com.brilafen.teacher.practice.entity.Practiceentity;
import com.brilafen.teacher.practice.presenter.PracticePresenter;
import com.brilafen.teacher.utils.eventbus.CommunicateEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PracticeActivity extends RxBaseActivity<PracticePresenter> implements PracticeContract.View {
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.tv_choose_time)
    TextView tvTitle;

    PracticeAdapter adapter;
    List<Practiceentity> list = new ArrayList<>();

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.iv_back)
    ImageView ivBack;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_practice;
    }

    /**
     * Runs on the main thread. Any action other than "action_refresh" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommunicateEntity entity) {
        if (entity.getAction().equals("action_refresh")) {
            //刷新所有页面数据，到最顶层
          page = 1;
          // Reloads page 1 without the refresh animation. When the reply arrives, showList
          // replaces the list and calls finishRefresh.
          getListData();
        }
    }

    @Override
    protected void init() {
        // Paired with the unregister in onDestroy, so events stop reaching the activity once it is
        // destroyed.
        EventBus.getDefault().register(this);
        tvTitle.setText("陪练单");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter starts on list, but setNewData and addData in showList manage the data from
        // then on.
        adapter = new PracticeAdapter(this, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(onItemChildClickListener);
        refreshLayout.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);


        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty_income, null, false);
        TextView textView = view.findViewById(R.id.empty_textview);
        textView.setText("暂无陪练单");
        adapter.setEmptyView(view);

        // Starts the refresh animation and fires onRefresh, which sets page to 1 and asks for the
        // first page.
        refreshLayout.autoRefresh();

    }
    //获取数据
    private void getListData() {
        // The request carries the stored user id and token along with the current page and the
        // configured page size.
        mPresenter.getPracticeList(GlobalSetting.getUserInfo().getUid(), GlobalSetting.getFdUserToken(), page, Configuration.pageSize);
    }


    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    /**
     * 1-based page shared by the listeners, the event handler and both result callbacks. Load-more
     * raises it before the request, and showError lowers it on failure.
     */
    private int page = 1;

    OnRefreshLoadMoreListener onRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            page++;
            getListData();
        }

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            page = 1;
            getListData();
        }
    };

    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            int id = view.getId();
            // Both the status text and its surrounding layout open the table screen. The row's
            // report id and course name are passed as "report_id" and "nametitle".
            if (id == R.id.changestatus_tv || id == R.id.clickstatus_ll) {
                List<Practiceentity> data = adapter.getData();
                int report_id = data.get(position).getId();
                String course_name = data.get(position).getCourse_name();

                Intent intent = new Intent(PracticeActivity.this, PracticeTableActivity.class);
                intent.putExtra("report_id", report_id);
                intent.putExtra("nametitle",course_name);
                startActivity(intent);

            }
        }
    };


    @Override
    public void showList(List<Practiceentity> list) {
        // Page 1 replaces the data and ends the refresh indicator. Any later page is appended and
        // ends the load-more indicator.
        if (page == 1) {
            adapter.setNewData(list);
            refreshLayout.finishRefresh();
        } else {
            adapter.addData(list);
            refreshLayout.finishLoadMore();
        }
        boolean isNo = true;
        // Fewer rows than the page size marks the end. For example, with a size of 10, 10 rows
        // leave load-more on, while 4 rows or null turn it off.
        if (list == null || list.size() < Configuration.pageSize) {
            isNo = true;
        } else {
            isNo = false;
        }
        refreshLayout.setNoMoreData(isNo);
    }

    @Override
    public void showError(String msg) {
        // Stops whichever indicator the failed request started; a failed page is asked for again.
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            page--;
            refreshLayout.finishLoadMore();
        }
        ToastUtil.showToast(msg);
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering only when registered keeps the call tied to a matching register.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
