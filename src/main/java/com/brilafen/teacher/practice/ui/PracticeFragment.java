/*
 * Shows a practice-sheet list inside a fragment. initView sets the title. init wires a vertical
 * list to the adapter, fills it with five empty items and displays them. A tap on an item's status
 * text or layout opens PracticeTableActivity without any extras. The presenter's showList replaces
 * the rows only when it gets a non-empty list, and showError only shows a toast.
 */
package com.brilafen.teacher.practice.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilafen.mvp.base.RxBaseFragment;
import com.brilafen.mvp.utils.ToastUtil;
import com.brilafen.teacher.R;
import com.brilafen.teacher.adpter.PracticeAdapter;
import com.brilafen.teacher.practice.contract.PracticeContract;
import com.brilafen.teacher.practice.entity.Practiceentity;
import com.brilafen.teacher.practice.presenter.PracticePresenter;

import java.util.ArrayList;
import java.util.List;

public class PracticeFragment extends RxBaseFragment<PracticePresenter> implements PracticeContract.View {
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    PracticeAdapter adapter;
    List<Practiceentity> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_practice;
    }

    @Override
    protected void initView(View mView) {
        tvTitle.setText("陪练单");
    }

    @Override
    protected void init() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new PracticeAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);
        // No report id or title is put on the intent, whichever row is tapped.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.changestatus_tv||id==R.id.clickstatus_ll){
                    Intent intent = new Intent(getActivity(), PracticeTableActivity.class);
                    startActivity(intent);
                }
            }
        });

        // placeholder items
        for (int i = 0; i < 5; i++) {
            Practiceentity practiceentity = new Practiceentity();
            list.add(practiceentity);
        }
        // Passes the same list the adapter was built with, now holding the five empty entities.
        adapter.setNewData(list);
    }


    @Override
    public void showList(List<Practiceentity> list) {
        // A null or empty result leaves the current rows on screen rather than clearing them.
        if (list != null && list.size() != 0) {
            adapter.setNewData(list);
        }
    }

    @Override
    public void showError(String msg) {
        // Shows the message only. This view has no refresh indicator to stop and no page count to
        // roll back.
        ToastUtil.showToast(msg);
    }
}
