/*
 * Adapter for the regular review table, where each row is a CommonCheckEntity with a 1-4 score
 * shown as four radio buttons. The caller supplies a layout that contains every view id used here.
 * Row 0 shows the first layout block and every other row shows the second. Binding copies the
 * stored value into the radio group, and the listener writes the user's choice back into the
 * adapter's data list, so getData() holds the edited scores.
 */
package com.brilafen.teacher.adpter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilafen.teacher.R;
import com.brilafen.teacher.practice.entity.CommonCheckEntity;

import java.util.List;

/**
 * classname CheckComTableAdapter
 * <p>
 * 查看常规点评表 adapter
 */

public class CheckComTableAdapter extends BaseQuickAdapter<CommonCheckEntity, BaseViewHolder> {


    public CheckComTableAdapter(int layoutResId, @Nullable List<CommonCheckEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, CommonCheckEntity item) {

        LinearLayout firstLayout = helper.getView(R.id.first_layout_ll);
        LinearLayout secondLayout = helper.getView(R.id.second_layout_ll);
        RadioGroup rgItem = helper.getView(R.id.item_ridiogroup);
        RadioButton rbTypeOne = helper.getView(R.id.radiobtn_one);
        RadioButton rbTypeTwo = helper.getView(R.id.radiobtn_two);
        RadioButton rbTypeThree = helper.getView(R.id.radiobtn_three);
        RadioButton rbTypeFour = helper.getView(R.id.radiobtn_four);
        TextView tvItemText = helper.getView(R.id.item_title);

        // Visibility is set in both branches so recycled rows switch correctly between the two
        // layouts.
        if (helper.getAdapterPosition() == 0) {
            firstLayout.setVisibility(View.VISIBLE);
            secondLayout.setVisibility(View.GONE);
        } else {
            firstLayout.setVisibility(View.GONE);
            secondLayout.setVisibility(View.VISIBLE);
        }
        tvItemText.setText(item.getItem());

        // Values 1-4 check the matching button; any other value checks none, so a recycled row
        // drops the previous item's check first, without its listener, which would write that
        // check into this item.
        rgItem.setOnCheckedChangeListener(null);
        rgItem.clearCheck();
        switch (item.getValue()) {
            case 1:
                rbTypeOne.setChecked(true);
                break;

            case 2:
                rbTypeTwo.setChecked(true);
                break;

            case 3:
                rbTypeThree.setChecked(true);
                break;

            case 4:
                rbTypeFour.setChecked(true);
                break;
        }
        // The position is read when the choice changes, not at bind time, so the score goes to the
        // row's current index even after the list shifts.
        rgItem.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id matching none of the four buttons leaves the stored value
                // unchanged.
                switch (group.getCheckedRadioButtonId()) {

                    case R.id.radiobtn_one:
                        getData().get(helper.getAdapterPosition()).setValue(1);
                        break;

                    case R.id.radiobtn_two:
                        getData().get(helper.getAdapterPosition()).setValue(2);
                        break;

                    case R.id.radiobtn_three:
                        getData().get(helper.getAdapterPosition()).setValue(3);
                        break;

                    case R.id.radiobtn_four:
                        getData().get(helper.getAdapterPosition()).setValue(4);
                        break;
                }
            }
        });

    }
}
