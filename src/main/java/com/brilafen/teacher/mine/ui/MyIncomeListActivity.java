/*
 * Shows the teacher's income as a paged list with pull-to-refresh and load-more. The refresh
 * layout's listener asks MyIncomPresenter for a page, whose number is kept in pageNum. The
 * presenter then calls showList or showError, and these use pageNum to decide whether to replace
 * or append rows and which indicator to stop. The adapter was built on mIncome, so that list is
 * changed in place and followed by notifyDataSetChanged. init calls initRecyclerView, whose
 * autoRefresh starts the first load.
 */
package com.brilafen.teacher.mine.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilafen.mvp.base.RxBaseActivity;
import com.brilafen.mvp.utils.ToastUtil;
import com.brilafen.teacher.Configuration;
import com.brilafen.teacher.GlobalSetting;
import com.brilafen.teacher.R;
import com.brilafen.teacher.adpter.MyIncomeAdapter;
import com.brilafen.teacher.mine.contract.MyIncomeContract;
import com.brilafen.teacher.mine.entity.MyincomeEntity;
import com.brilafen.teacher.mine.presenter.MyIncomPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyIncomeListActivity extends RxBaseActivity<MyIncomPresenter> implements
        MyIncomeContract.View {


    @BindView(R.id.tv_choose_time)
    TextView       tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView  recyclerView;
    @BindView(R.id.iv_back)
    ImageView      ivBack;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    MyIncomeAdapter    adapter;
    /**
     * The page asked for. Refresh sets it to 1 and load-more increments it; showList and showError
     * use pageNum == 1 to tell a refresh from a load-more.
     */
    private              int     pageNum = 0;
    /**
     * The adapter was given this same list, so rows reach the screen only if the list is cleared
     * and extended in place, not reassigned.
     */
    private List<MyincomeEntity> mIncome = new ArrayList<>();

    private void initRecyclerView() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        adapter = new MyIncomeAdapter(R.layout.item_myincomelayout,mIncome);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request so the next page is asked for; every page request
                // uses Configuration.pageSize.
                pageNum++;
                // The uid comes from GlobalSetting.getUserInfo(), which must hold a user by the
                // time the list is scrolled.
                mPresenter.getMyIncomeList(GlobalSetting.getUserInfo().getUid(),
                        GlobalSetting.getFdUserToken(),pageNum,Configuration.pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Setting pageNum back to 1 makes showList drop the old rows when this page
                // arrives.
                pageNum = 1;
                mPresenter.getMyIncomeList(GlobalSetting.getUserInfo().getUid(),
                        GlobalSetting.getFdUserToken(),pageNum,Configuration.pageSize);
            }
        });
        // The adapter shows this view while mIncome is empty.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty_income, null, false);
        TextView emptyText=view.findViewById(R.id.empty_textview);
        emptyText.setText("暂无收入记录");
        adapter.setEmptyView(view);
        // Starts the first load through onRefresh, so the first request is for page 1.
        refreshLayout.autoRefresh();
    }



    @Override
    protected void init() {
        tvTitle.setText("我的收入");
        initRecyclerView();
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_myincomelist;
    }

    @OnClick({R
            .id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void showList(List<MyincomeEntity> incomeEntityList) {

        if (pageNum == 1) {
            mIncome.clear();
            refreshLayout.finishRefresh();

        } else {
            refreshLayout.finishLoadMore();
        }
        // A null or empty page adds nothing. After a refresh this leaves the list empty, so the
        // empty view is shown.
        if (incomeEntityList != null && incomeEntityList.size() > 0) {
            mIncome.addAll(incomeEntityList);
        }
        // The check runs over the whole list, so a row returned on two pages is kept once, as its
        // first copy.
        removeDuplicates(mIncome);
        // A null reply or fewer rows than a page means there are no more pages, which turns
        // load-more off.
        refreshLayout.setNoMoreData(incomeEntityList == null || incomeEntityList.size() < Configuration.pageSize);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showError(String message) {
        // Stops whichever indicator the failed request started; a failed page is asked for again.
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
        } else {
            pageNum--;
            refreshLayout.finishLoadMore();
        }
        ToastUtil.showToast(message);
    }

    // Drops later entries with the same type and create time as an earlier one
    private void removeDuplicates(List<MyincomeEntity> mIncome) {
        // For each i, j walks down from the end to i+1, so removing the row at j never shifts an
        // index that is still to be checked. Example: for [A, B, A2], where A2 has the same type
        // and create time as A (compared with ==), i=0 and j=2 removes A2, leaving [A, B].
        for  (int  i  =   0 ; i  <  mIncome.size()  -   1 ; i ++ )  {
            for  (int  j  =  mIncome.size()  -   1 ; j  >  i; j -- )  {
                if  (mIncome.get(j).getType()== mIncome.get(i).getType()&&mIncome.get(j).getCreate_time()==mIncome.get(i).getCreate_time())  {
                    mIncome.remove(j);
                }
            }
        }
    }


    @Override
    public Context getContext() {
        // The activity itself serves as the view's context.
        return this;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
