/*
 * Bottom sheet for editing a list of time slots held in quantumList. That same list is the
 * adapter's data, so adding, removing or replacing entries there and then notifying rvAdapter
 * keeps the rows in step. Each row is a ChooseTimeLayout that writes the picked times back into
 * its TimesBean, a footer text adds blank rows, and each row after the first has a delete button.
 * The sure button runs commitQuantum, which checks every slot in order and hands the same list to
 * CommitQuantumListener only if all of them pass.
 */
package com.brilafen.teacher.goclass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilafen.mvp.utils.ToastUtil;
import com.brilafen.teacher.R;
import com.brilafen.teacher.goclass.bean.TimesBean;
import com.brilafen.teacher.utils.CalendarUtil;
import com.brilafen.teacher.utils.CommonUtils;
import com.brilafen.teacher.utils.DateFormatUtils;
import com.brilafen.teacher.utils.ItemDecorationUtil;
import com.brilafen.teacher.utils.NotFastClickUtil;
import com.brilafen.teacher.view.ChooseTimeLayout;

import java.util.ArrayList;
import java.util.List;

public class AdjustDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ImageView adjustIvClose;
    private Button adjustBtnSure;
    private TextView adjustTvDate;
    private RecyclerView adjustRvTime;
    /**
     * Shared with rvAdapter as its data. It starts with one blank TimesBean from init, and because
     * row 0 has no delete button it keeps at least one entry.
     */
    private List<TimesBean> quantumList = new ArrayList<>();
    private AdjustRvAdapter rvAdapter;
    private LinearLayoutManager rvManager;
    private CommitQuantumListener quantumListener;

    public AdjustDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        setContentView(R.layout.adjust_dialog);
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Two thirds of the screen height, dividing first: a 1920-pixel screen gives 1920 / 3 =
        // 640, times 2 = 1280 pixels.
        params.height = height / 3 * 2;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        adjustIvClose = (ImageView) findViewById(R.id.adjust_iv_close);
        adjustBtnSure = (Button) findViewById(R.id.adjust_btn_sure);
        adjustTvDate = (TextView) findViewById(R.id.adjust_tv_datenow);
        adjustRvTime = (RecyclerView) findViewById(R.id.adjust_rv_time);
        adjustIvClose.setOnClickListener(this);
        adjustBtnSure.setOnClickListener(this);
        rvManager = new LinearLayoutManager(mContext);
        adjustRvTime.setLayoutManager(rvManager);
        adjustRvTime.addItemDecoration(ItemDecorationUtil.setItemDecoration(0, 24, 0, 0));
        init();
    }

    /**
     * Seeds one blank slot before binding so the dialog opens with a row to fill. It then adds the
     * footer built in code for adding rows and routes row delete clicks to preListener.
     */
    private void init() {
        quantumList.add(new TimesBean());
        rvAdapter = new AdjustRvAdapter(quantumList);
        adjustRvTime.setAdapter(rvAdapter);
        TextView tvAdd = new TextView(mContext);
        tvAdd.setText(CommonUtils.getString(R.string.add_time));
        tvAdd.setTextColor(CommonUtils.getColor(R.color.color_ff2c4d));
        tvAdd.setOnClickListener(addListener);
        tvAdd.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvAdd.setPadding(0, 20, 20, 30);
        rvAdapter.addFooterView(tvAdd);
        rvAdapter.setOnItemChildClickListener(preListener);
    }

    /**
     * Close only dismisses. Sure runs validation only when NotFastClickUtil.notFastClick returns
     * true, and it does not dismiss the dialog, so the caller decides when to close it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.adjust_iv_close:
                dismiss();
                break;
            case R.id.adjust_btn_sure:
                if (NotFastClickUtil.notFastClick())
                    commitQuantum();
                break;
        }
    }

    /**
     * Appends a blank row only when the last slot reports isAllow. The get(size - 1) lookup relies
     * on the list never being empty.
     */
    View.OnClickListener addListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (quantumList.get(quantumList.size() - 1).isAllow()) {
                quantumList.add(new TimesBean());
                rvAdapter.notifyItemInserted(quantumList.size() - 1);
                // Scrolls to index size(), one past the new row's index.
                rvManager.scrollToPosition(quantumList.size());
            }
        }
    };
    /**
     * Removes the tapped row's slot, using position directly as the list index. Row 0 never shows
     * its delete button (see convert), so the first slot cannot be removed this way.
     */
    BaseQuickAdapter.OnItemChildClickListener preListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            if (NotFastClickUtil.notFastClick()) {
                quantumList.remove(position);
                rvAdapter.notifyItemRemoved(position);
            }
        }
    };

    /**
     * Checks slots in list order and stops at the first failure with a toast, so the listener is
     * called only when every slot passes. Each slot must report isAllow, and its start and end
     * must both end in "00" or both end in "30": "09:00"-"10:00" passes, while "09:00"-"10:30"
     * fails. From the second slot on, CalendarUtil.isAllow must also accept the previous slot's
     * end time together with this slot's start time.
     */
    private void commitQuantum() {
        for (int i = 0; i < quantumList.size(); i++) {
            TimesBean quantumBean = quantumList.get(i);
            if (!quantumBean.isAllow()) {
                ToastUtil.showToast("请检查所选时间是否有误");
                return;
            } //条件：1.整点对整点，半点对半点 2.与上一时间段不重复、不冲突
            if ((quantumBean.getStart_time().endsWith("00") && quantumBean.getEnd_time().endsWith("00")) ||
                    (quantumBean.getStart_time().endsWith("30") && quantumBean.getEnd_time().endsWith("30"))) {
                if (i != 0 && !CalendarUtil.isAllow(quantumList.get(i - 1).getEnd_time(), quantumBean.getStart_time())) {
                    ToastUtil.showToast("请检查选择时间顺序是否重复或冲突");
                    return;
                }
            } else {
                ToastUtil.showToast("选择时间整点对应整点，半点对应半点");
                return;
            }
        }
        // Passes the live quantumList, not a copy, and leaves the dialog open.
        if (quantumListener != null)
            quantumListener.quantumData(getChangeQuantum());
    }

    public void setAdjustTvDate(String adjustTvDate) {
        this.adjustTvDate.setText(adjustTvDate);
    }

    /**
     * Sets the date label from a millisecond timestamp through DateFormatUtils.formatYYYYMMDDWEEK.
     */
    public void setTimeMillis(long timeMillis) {
        this.setAdjustTvDate(DateFormatUtils.formatYYYYMMDDWEEK(timeMillis));
    }

    public List<TimesBean> getChangeQuantum() {
        return quantumList;
    }

    /**
     * Copies entries into the existing list rather than replacing it, because rvAdapter holds that
     * list. An empty input becomes one blank slot, so the first row and addListener's last-element
     * lookup still work, and a null input throws from addAll. The TimesBean objects themselves are
     * shared with the caller, so row edits change them.
     */
    public void setQuantumList(List<TimesBean> originQuantum) {
        quantumList.clear();
        quantumList.addAll(originQuantum);
        if (quantumList.size() < 1)
            quantumList.add(new TimesBean());
        rvAdapter.notifyDataSetChanged();
    }

    public void setQuantumListener(CommitQuantumListener quantumListener) {
        this.quantumListener = quantumListener;
    }

    /**
     * Binds each TimesBean to an rv_choosetime_item row.
     */
    class AdjustRvAdapter extends BaseQuickAdapter<TimesBean, BaseViewHolder> {

        public AdjustRvAdapter(@Nullable List<TimesBean> data) {
            super(R.layout.rv_choosetime_item, data);
        }

        /**
         * Registers tv_del as a child click so taps reach preListener, and hides it at layout
         * position 0 so the first slot cannot be deleted. The explicit show branch is needed
         * because rows are recycled and may come back with the button hidden.
         */
        @Override
        protected void convert(BaseViewHolder helper, final TimesBean item) {
            helper.addOnClickListener(R.id.tv_del);
            ChooseTimeLayout ctl_item = helper.getView(R.id.ctl_item);
            if (helper.getLayoutPosition() == 0) {
                helper.setVisible(R.id.tv_del, false);
            } else {
                helper.setVisible(R.id.tv_del, true);
            }
            ctl_item.setTvStart(item.getStart_time());
            ctl_item.setTvEnd(item.getEnd_time());
            // Times picked in the row are written straight into the bound TimesBean, which is what
            // commitQuantum later validates.
            ctl_item.setNotNullListener(new ChooseTimeLayout.TwoTvNotNullListener() {

                @Override
                public void getTwoTvString(String startTime, String endTime) {
                    item.setStart_time(startTime);
                    item.setEnd_time(endTime);
                }
            });
        }
    }

    /**
     * Receives the validated slot list from commitQuantum.
     */
    public interface CommitQuantumListener {
        void quantumData(List<TimesBean> timesBeans);
    }
}
