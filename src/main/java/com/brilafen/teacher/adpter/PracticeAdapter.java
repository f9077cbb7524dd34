/*
 * Binds each practice session row: the course name, a date and a time from start_time, an
 * evaluation mark, and a student area parsed from the session's stus_info JSON. If every student's
 * report is normal, the row shows a 1VN size label and a five-column grid of students, and tapping
 * a student opens StudentInfoActivity. Otherwise the grid is hidden and a NumberBar shows how many
 * reports are normal out of the class size. Taps on the status text and the status layout go to
 * the host's child-click listener.
 */
package com.brilafen.teacher.adpter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilafen.mvp.utils.json.JsonParseUtil;
import com.brilafen.teacher.R;
import com.brilafen.teacher.beginclass.entity.StudentDataBean;
import com.brilafen.teacher.practice.entity.Practiceentity;
import com.brilafen.teacher.practice.ui.StudentInfoActivity;
import com.brilafen.teacher.utils.DateFormatUtils;
import com.brilafen.teacher.view.NumberBar;

import java.util.List;

/**
 * 描述：陪练adapter
 *
 */

public class PracticeAdapter extends BaseQuickAdapter<Practiceentity, BaseViewHolder> {
    public PracticeAdapter(Context context, @Nullable List<Practiceentity> data) {
        super(R.layout.item_practicelist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Practiceentity practiceentity) {
        RecyclerView gridview_item = helper.getView(R.id.item_rv_list);
        TextView changestatustx = helper.getView(R.id.changestatus_tv);
        LinearLayout changeClickStatus_ll = helper.getView(R.id.clickstatus_ll);
        TextView sizetypetx = helper.getView(R.id.sizetype_tv);
        TextView contenttx = helper.getView(R.id.item_classcotent);
        TextView datetx = helper.getView(R.id.item_datetx);
        TextView timetx = helper.getView(R.id.item_classtime);
        TextView pingjiatx = helper.getView(R.id.acheive_tv);
        RelativeLayout notallsuccess_rl = helper.getView(R.id.notall_success_rl);
        NumberBar numberBar = helper.getView(R.id.practice_numberBar);
        ImageView iv_achieve = helper.getView(R.id.iv_achieve);
        // Both ids are registered on every bind, so the host's OnItemChildClickListener receives
        // taps on the status text and the status area along with the row position.
        helper.addOnClickListener(R.id.changestatus_tv);
        helper.addOnClickListener(R.id.clickstatus_ll);
        contenttx.setText(practiceentity.getCourse_name());
        // The date and time labels format the same start_time with two DateFormatUtils patterns,
        // one for the day and one for the clock time.
        String timestr = DateFormatUtils.format(practiceentity.getStart_time(), DateFormatUtils.HOUR_MINUTES);
        datetx.setText(DateFormatUtils.format(practiceentity.getStart_time(), DateFormatUtils.YEAR_MONTH_DAY_DOT_PATTERN));
        timetx.setText(timestr);
        //只有状态4显示考评标识
        if (practiceentity.getStatus() == 1) {
            pingjiatx.setVisibility(View.GONE);
            iv_achieve.setVisibility(View.GONE);
        } else if (practiceentity.getStatus() == 2) {
            pingjiatx.setVisibility(View.GONE);
            iv_achieve.setVisibility(View.GONE);
        } else if (practiceentity.getStatus() == 3) {
            pingjiatx.setVisibility(View.GONE);
            iv_achieve.setVisibility(View.GONE);
        } else if (practiceentity.getStatus() == 4) {
            pingjiatx.setVisibility(View.VISIBLE);
            iv_achieve.setVisibility(View.VISIBLE);
        }

        // A new five-column GridLayoutManager is set on every bind, replacing whatever the
        // recycled inner RecyclerView had.
        gridview_item.setLayoutManager(new GridLayoutManager(mContext, 5));
        // stus_info holds a JSON array of students. A null or empty result shows no students, no
        // class size and no progress bar, whatever the recycled view showed.
        List<StudentDataBean> classContainStudents = JsonParseUtil.fromJsonArray(practiceentity.getStus_info(), StudentDataBean.class);
        if (classContainStudents == null || classContainStudents.size() == 0) {
            sizetypetx.setText("");
            gridview_item.setAdapter(null);
            notallsuccess_rl.setVisibility(View.GONE);
        }
        if (classContainStudents != null) {

            if (classContainStudents.size() != 0) {
                int successcount = 0;
                // When no report is 0, the whole class is shown. For three students the label
                // reads "1V3", and a fresh PracticeItemGridAdapter lists them.
                if (allReportsNormal(classContainStudents)) {
                    sizetypetx.setVisibility(View.VISIBLE);
                    notallsuccess_rl.setVisibility(View.GONE);
                    gridview_item.setVisibility(View.VISIBLE);
                    sizetypetx.setText("1V" + classContainStudents.size());
                    PracticeItemGridAdapter practiceItemGridAdapter = new PracticeItemGridAdapter(mContext, classContainStudents);
                    gridview_item.setAdapter(practiceItemGridAdapter);
                    // The listener reads the student at the tapped position from the inner
                    // adapter's data and passes its uid as the "stu_id" extra. It then starts
                    // StudentInfoActivity from the outer adapter's context.
                    practiceItemGridAdapter.setOnItemClickListener(new OnItemClickListener() {
                        int student_id;

                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            student_id = ((StudentDataBean) adapter.getData().get(position)).getUid();
                            Intent intent = new Intent(mContext, StudentInfoActivity.class);
                            intent.putExtra("stu_id", student_id);
                            mContext.startActivity(intent);
                        }
                    });

                } else {
                    // At least one report is 0, so the grid and the size label give way to the
                    // progress bar.
                    notallsuccess_rl.setVisibility(View.VISIBLE);
                    gridview_item.setVisibility(View.GONE);
                    sizetypetx.setVisibility(View.GONE);
                    for (int y = 0; y < classContainStudents.size(); y++) {
                        if (classContainStudents.get(y).getReport() == 1) {//(0-不正常，1-正常),正常的家伙的数目
                            successcount += 1;
                        }
                    }
                    // The bar gets the class size as its maximum and the count of reports equal to
                    // 1 as its value; for example, reports 1, 0, 1, 1 give 3 of 4.
                    numberBar.setStudentMax(classContainStudents.size());
                    numberBar.setStudentOK(successcount);

                }

            }


        }


    }

    /**
     * Returns false at the first student whose report is 0 and true otherwise. An empty list
     * returns true, though convert only calls this with a non-empty list.
     */
    public boolean allReportsNormal(List<StudentDataBean> classContainStudents) {
        boolean allNormal = true;
        for (int u = 0; u < classContainStudents.size(); u++) {
            if (classContainStudents.get(u).getReport() == 0) {//(0-不正常，1-正常)
                allNormal = false;
                break;
            } else
                allNormal = true;
        }
        return allNormal;

    }


}
