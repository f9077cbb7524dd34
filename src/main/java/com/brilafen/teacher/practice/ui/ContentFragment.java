/*
 * Shows one student's practice report and lets the teacher edit and submit it. The student entity
 * arrives through newInstance's arguments. init reads it, asks the presenter for personal data,
 * and chooses edit mode (status 1) or read-only mode (status 2). That mode decides which comment
 * list, which assessment-table adapter and which button style are shown. The throttled bottom
 * button either submits through putInfo or switches read-only to edit through setEditData. The
 * presenter answers through getPersonData, putSuccess and showError, while requestPermission
 * routes opening ActionCommentActivity through a storage-permission around advice.
 */
package com.brilafen.teacher.practice.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brilafen.mvp.base.RxBaseFragment;
import com.brilafen.mvp.rx.RxOneClick;
import com.brilafen.mvp.utils.ToastUtil;
import com.brilafen.mvp.utils.json.JsonParseUtil;
import com.brilafen.teacher.GlobalSetting;
import com.brilafen.teacher.R;
import com.brilafen.teacher.adpter.CheckComTableAdapter;
import com.brilafen.teacher.adpter.PracticeComCardAdapter;
import com.brilafen.teacher.adpter.PracticeCommentAdapter;
import com.brilafen.teacher.eventbus.BeginClassSetEventEntity;
import com.brilafen.teacher.login.bean.RespMsgEntity;
import com.brilafen.teacher.practice.adapter.CommonStatusAdapter;
import com.brilafen.teacher.practice.contract.PracticeFragmentContract;
import com.brilafen.teacher.practice.entity.CommonCheckEntity;
import com.brilafen.teacher.practice.entity.CommonEntity;
import com.brilafen.teacher.practice.entity.PersonDataEntity;
import com.brilafen.teacher.practice.entity.PracticeStudentEntity;
import com.brilafen.teacher.practice.presenter.PracticeFragmentPresenter;
import com.brilafen.teacher.utils.CommonUtils;
import com.brilafen.teacher.utils.DateFormatUtils;
import com.brilafen.teacher.utils.FDUtil;
import com.brilafen.teacher.utils.eventbus.FDEventBus;
import com.brilafen.teacher.view.CommonListView;
import com.brilafen.teacher.view.dialog.ExampleShowDialog;
import com.ninetripods.aopermission.permissionlib.annotation.NeedPermission;
import com.ninetripods.aopermission.permissionlib.aop.PermissionAspect;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class ContentFragment extends RxBaseFragment<PracticeFragmentPresenter> implements PracticeFragmentContract.View {

    /**
     * Bundle key under which newInstance stores the serialized student entity and init reads it
     * back.
     */
    private static final String KEY = "title";
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.classover_list)
    CommonListView classover_list;
    @BindView(R.id.edit_comment_ll)
    LinearLayout edit_comment_ll;
    @BindView(R.id.overclass_ll)
    LinearLayout overclass_ll;
    @BindView(R.id.btn_next)
    TextView btn_next;
    @BindView(R.id.comment_list)
    CommonListView recyclerView;
    @BindView(R.id.add_contetnt)
    TextView add_contetnt;
    @BindView(R.id.edit_teachercommon)
    EditText edit_teachercommon;
    @BindView(R.id.tv_teachercommon)
    TextView tv_teachercommon;
    @BindView(R.id.rv_resultlist)
    RecyclerView rvResultlist;
    @BindView(R.id.rv_firstlist)
    RecyclerView rv_firstlist;
    @BindView(R.id.tvcomment_example)
    TextView tvcomment_example;
    ExampleShowDialog exampleShowDialog;
    @BindView(R.id.commontotal_ll)
    LinearLayout commontotal_ll;
    @BindView(R.id.resultlayoput_ll)
    LinearLayout resultlayoputLl;
    @BindView(R.id.firsttable_tv)
    TextView firsttableTv;
    @BindView(R.id.firstlayoput_ll)
    LinearLayout firstlayoputLl;
    @BindView(R.id.resulttable_tv)
    TextView resulttableTv;
    @BindView(R.id.result_lineview)
    View resultLineview;
    @BindView(R.id.lineview_one)
    View lineviewOne;
    @BindView(R.id.rv_listlayout_rl)
    RelativeLayout rvListlayoutRl;
    private PracticeCommentAdapter adapter;
    private CheckComTableAdapter adaptecheckComTable;
    private PracticeComCardAdapter adaptercard;
    /**
     * Comment entries behind the edit list. putInfo reads index 0, so in edit mode the list must
     * never be empty. setEditData replaces the whole list, so any adapter must be rebuilt on the
     * new instance.
     */
    private List<CommonEntity> listcommentModels = new ArrayList<>();
    /**
     * Assessment rows parsed by showCommonTable. In edit mode index 0 is an empty header row added
     * only for display, and putInfo drops it before serializing.
     */
    private List<CommonCheckEntity> listComTable = new ArrayList<>();
    private CommonStatusAdapter adaptershowStatus;
    private PersonDataEntity personDataEntity;
    /**
     * JSON sent on submit. When the table has no rows it keeps its previous value, which is
     * initially empty.
     */
    private String criteria_access = "";

    private int stu_id;
    /**
     * 1 means editable and 2 means read-only. putBtn moves 2 to 1 locally, and nothing in this
     * class sets it back to 2.
     */
    private int status;
    private String endingComment;
    private String picturesComment;
    private int report_id;
    private PracticeStudentEntity entity;
    Unbinder unbinder;
    private Unbinder mUnbinder;
    private View view;

    /**
     * Only this factory sets the arguments that init reads, so creating the fragment any other way
     * leaves getArguments null there.
     */
    public static ContentFragment newInstance(PracticeStudentEntity entity) {
        ContentFragment content = new ContentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY, entity);
        content.setArguments(bundle);
        return content;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();

    }

    @Override
    protected void init() {
        // Each RecyclerView gets its own LinearLayoutManager because one manager can be attached
        // to only one RecyclerView. Nested scrolling is off so both lists move with the
        // surrounding page.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rv_firstlist.setHasFixedSize(true);
        rv_firstlist.setNestedScrollingEnabled(false);
        rv_firstlist.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity());
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayout.setSmoothScrollbarEnabled(true);
        linearLayout.setAutoMeasureEnabled(true);
        rvResultlist.setHasFixedSize(true);
        rvResultlist.setNestedScrollingEnabled(false);
        rvResultlist.setLayoutManager(linearLayout);
        Bundle arguments = getArguments();
        entity = (PracticeStudentEntity) arguments.getSerializable(KEY);
        if (entity != null) {
            tvContent.setText(entity.getStu_name());//设置标题
            status = entity.getStatus();
            report_id = entity.getId();
            stu_id = entity.getStu_id();
            // The request is asynchronous, and its answer in getPersonData overwrites the student
            // name set just above with age, sex and dance years.
            mPresenter.getPersonDataPresenter(GlobalSetting.getUserInfo().getUid(), GlobalSetting.getFdUserToken(), stu_id);
            if (status == 1) {//课前
                edit_comment_ll.setVisibility(View.VISIBLE);
                overclass_ll.setVisibility(View.GONE);
                listcommentModels.clear();
                // Edit mode starts with one blank comment so putInfo's get(0) has an element to
                // read.
                CommonEntity entity = new CommonEntity();
                listcommentModels.add(entity);
                adapter = new PracticeCommentAdapter(getActivity(), listcommentModels);
                recyclerView.setAdapter(adapter);
                btnChange(true);
            } else if (status == 2) {//课后
                edit_comment_ll.setVisibility(View.GONE);
                overclass_ll.setVisibility(View.VISIBLE);
                // Read-only mode shows the stored comments. A null or empty parse leaves
                // classover_list without an adapter.
                List<CommonEntity> listcards = JsonParseUtil.fromJsonArray(entity.getPictures_comment(), CommonEntity.class);
                if (listcards != null && listcards.size() != 0) {
                    adaptercard = new PracticeComCardAdapter(getActivity(), listcards);
                    classover_list.setAdapter(adaptercard);
                }
                tv_teachercommon.setText(entity.getEnding_comment());
                btnChange(false);
            }
            // Runs for both statuses after the comment views are ready. For any other status only
            // the table is set up and the button keeps its layout default.
            showCommonTable(entity.getCriteria_access(),entity.getCriteria_access_before(), status);//展示考核表

        }
        // throttleFirst passes a tap and drops further taps for one second. For example, taps at 0
        // ms, 400 ms and 1200 ms run putBtn twice, for the first and third taps, which guards
        // against double submission.
        Observable.create(new RxOneClick(btn_next)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                putBtn();
            }
        });
    }

    /**
     * status is set to 1 before setEditData. That ordering makes showCommonTable insert the header
     * row that putInfo later removes.
     */
    private void putBtn() {
        if (status == 1) {
            putInfo();
        } else {
            edit_comment_ll.setVisibility(View.VISIBLE);//跳转到编辑界面
            overclass_ll.setVisibility(View.GONE);
            status = 1;//状态变为修改，可上交
            setEditData();
        }
    }

    @OnClick({R.id.add_contetnt, R.id.tvcomment_example, R.id.tv_content, R.id.firstlayoput_ll, R.id.resultlayoput_ll})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // Appends a blank comment and hands the same list back to the adapter to refresh it.
            case R.id.add_contetnt:
                CommonEntity entity = new CommonEntity();
                listcommentModels.add(entity);
                adapter.setData(listcommentModels);
                break;
            // Switches the table tabs: changeText(false) highlights the first-assessment tab, and
            // changeText(true) highlights the result tab.
            case R.id.firstlayoput_ll:
                changeText(false);
                rv_firstlist.setVisibility(View.VISIBLE);
                rvResultlist.setVisibility(View.GONE);
                break;
            case R.id.resultlayoput_ll:
                changeText(true);
                rv_firstlist.setVisibility(View.GONE);
                rvResultlist.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_content:
                // The student info screen opens only after getPersonData has delivered data, so a
                // tap before that does nothing.
                if (personDataEntity != null) {
                    intent.setClass(getActivity(), StudentInfoActivity.class);
                    intent.putExtra("stu_id", stu_id);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.tvcomment_example:
                // The dialog is created on first tap and reused afterwards.
                if (exampleShowDialog == null) {
                    exampleShowDialog = new ExampleShowDialog(getActivity());
                }
                exampleShowDialog.show();
                break;
        }
    }

    private void putInfo() {
        // A copy is taken so that removing the header row does not alter listComTable, which the
        // adapter still shows.
        List<CommonCheckEntity> list = new ArrayList<>();//将考核数据转存到集合中
        list.addAll(listComTable);
        if (list.size() != 0) {
            // Drops the header row inserted in edit mode. If the list is empty, no row is removed
            // and criteria_access is not recomputed.
            list.remove(0);
            //Json串化
            criteria_access = JsonParseUtil.toJsonArray(list);
        }
        // An empty table passes this check, so a report without assessment rows can still be
        // submitted.
        if (!checkCommon(list)) {
            ToastUtil.showToast("请将测评表填写完整");
            return;
        }
        endingComment = "无";//老师日常内容
        // Only the first comment is required and emoji-checked. Later entries are serialized as
        // entered.
        String content = listcommentModels.get(0).getC();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("动作点评不能为空");
            return;
        }
        if (FDUtil.isEmoji(content)) {
            ToastUtil.showToast(CommonUtils.getString(R.string.less_word));
            return;
        }
        picturesComment = JsonParseUtil.toJsonArray(listcommentModels);//动作点评
        // Success arrives in putSuccess and failure in showError. No local state changes here.
        mPresenter.putCommentInfo(GlobalSetting.getUserInfo().getUid(), GlobalSetting.getFdUserToken(), report_id, 1f, endingComment, picturesComment, criteria_access);
    }

    /**
     * Any row whose value is 0 counts as unfilled. For example, values 2, 0, 3 return false at the
     * second row.
     */
    private boolean checkCommon(List<CommonCheckEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getValue() == 0) {
                return false;
            }
        }
        return true;
    }


    //进入编辑状态并设置数据
    private void setEditData() {
        btnChange(true);
        // Rebuilt from the stored comments, so unsaved edits from an earlier session are not kept.
        // With none stored it starts with one empty comment, as a new report does, so putInfo can
        // read index 0.
        listcommentModels = JsonParseUtil.fromJsonArray(entity.getPictures_comment(), CommonEntity.class);
        if (listcommentModels == null || listcommentModels.size() == 0) {
            listcommentModels = new ArrayList<>();
            listcommentModels.add(new CommonEntity());
        }
        if (listcommentModels != null) {
            adapter = new PracticeCommentAdapter(getActivity(), listcommentModels);
            recyclerView.setAdapter(adapter);
        }
        showCommonTable(entity.getCriteria_access(),entity.getCriteria_access_before(), status);//展示考核表  criteria_access_before说明榜单，criteria_access 结果榜单
    }

    @Override
    public void getPersonData(PersonDataEntity entity) {
        if (entity != null) {
            personDataEntity = entity;
            // A sex value of 1 gives the first label, and every other value gives the second.
            String sex = personDataEntity.getSex() == 1 ? "男" : "女";
            String birthday = DateFormatUtils.formatYYMMDD(DateFormatUtils.timeIntToLong(personDataEntity.getBirthday()));
            String year = DateFormatUtils.getYear(birthday);
            Integer curryear = DateFormatUtils.getCurrentYear();
            Integer birthYear = DateFormatUtils.getIntYear(year);
            // Age is the current year minus the birth year, so a birthday still to come this year
            // counts as already passed.
            Integer age = curryear - birthYear;
            tvContent.setText(age + "岁，" + sex + "，" + "舞龄" + entity.getDance_age() + "年");
        }

    }

    @Override
    public void putSuccess(RespMsgEntity entity) {
        // Posts refresh events for other screens. This fragment's status and button are not
        // switched back to read-only here.
        if (entity != null) {
            //接受到消息后进行操作
            EventBus.getDefault().post(new BeginClassSetEventEntity("refrash"));
            FDEventBus.postEvent("action_refresh");
            FDEventBus.postEvent("action_refresh_home");

        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Brackets are stripped only to test for emptiness, so "[]" counts as empty. Both lists
     * non-empty gives two tabs with the result tab selected. Only the current list gives a single
     * tab. Otherwise the section is hidden, even when only the earlier list exists. Both arguments
     * must be non-null.
     */
    private void showCommonTable(String data,String dataBefore, int status) {
        String data_after=data.replace("[","").replace("]","");
        String data_before=dataBefore.replace("[","").replace("]","");
        if (!TextUtils.isEmpty(data_after)&&!TextUtils.isEmpty(data_before) ) {
            commontotal_ll.setVisibility(View.VISIBLE);
            rvListlayoutRl.setVisibility(View.VISIBLE);
            rvResultlist.setVisibility(View.VISIBLE);
            rv_firstlist.setVisibility(View.GONE);
            changeText(true);
            // Parsing uses the original strings, not the stripped ones.
            listComTable = JsonParseUtil.fromJsonArray(data, CommonCheckEntity.class);
            if (status == 1) {//课前
                CommonCheckEntity entity = new CommonCheckEntity();//增加标题
                // Header row for CheckComTableAdapter. It shifts every real row by one, which
                // putInfo undoes.
                listComTable.add(0, entity);
                rvResultlist.setAdapter(new CheckComTableAdapter(R.layout.item_practice_checknum, listComTable));

            } else if (status == 2) {//课后
                // Read-only mode shows only rows with a non-zero value.
                List<CommonCheckEntity> listShow = filterData(listComTable);
                rvResultlist.setAdapter(new CommonStatusAdapter(R.layout.item_practice_check_show, listShow));
            }

            //第一次测评结果
            List<CommonCheckEntity> listResult = JsonParseUtil.fromJsonArray(dataBefore, CommonCheckEntity.class);
            CommonStatusAdapter adapter = new CommonStatusAdapter(R.layout.item_practice_check_show, listResult);
            rv_firstlist.setAdapter(adapter);
        } else if (!TextUtils.isEmpty(data_after)){
            // With a single list, that list is shown in rv_firstlist under the first tab, and the
            // result tab is hidden.
            resultlayoputLl.setVisibility(View.GONE);
            rvResultlist.setVisibility(View.GONE);
            firstlayoputLl.setVisibility(View.VISIBLE);
            rvListlayoutRl.setVisibility(View.VISIBLE);

            rv_firstlist.setVisibility(View.VISIBLE);
            lineviewOne.setVisibility(View.VISIBLE);
            firsttableTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体变粗
            // Clears any layout margins so the lone tab is not offset.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0,0,0,0);
            firstlayoputLl.setLayoutParams(params);
            listComTable = JsonParseUtil.fromJsonArray(data, CommonCheckEntity.class);
            if (status == 1) {//课前
                CommonCheckEntity entity = new CommonCheckEntity();//增加标题
                listComTable.add(0, entity);
                rv_firstlist.setAdapter(new CheckComTableAdapter(R.layout.item_practice_checknum, listComTable));

            } else if (status == 2) {//课后
                List<CommonCheckEntity> listShow = filterData(listComTable);
                rv_firstlist.setAdapter(new CommonStatusAdapter(R.layout.item_practice_check_show, listShow));
            }


        }else {
            commontotal_ll.setVisibility(View.GONE);
            rvListlayoutRl.setVisibility(View.GONE);
        }

    }

    //过滤数据,不显示未选中项
    private List<CommonCheckEntity> filterData(List<CommonCheckEntity> list) {
        List<CommonCheckEntity> data = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getValue() != 0) {
                data.add(list.get(i));
            }
        }
        return data;
    }

    /**
     * true makes the result tab bold with its underline visible, and false does the same for the
     * first tab. The other tab's underline stays INVISIBLE so the layout keeps its space.
     */
    private void changeText(boolean flag) {
        if (flag) {
            resulttableTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体变粗
            firsttableTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            resultLineview.setVisibility(View.VISIBLE);
            lineviewOne.setVisibility(View.INVISIBLE);
        } else {
            resulttableTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            resultLineview.setVisibility(View.INVISIBLE);
            lineviewOne.setVisibility(View.VISIBLE);
            firsttableTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * true styles the button as a solid "完成" submit button, and false as an outlined "修改" button.
     * The label is what putBtn's branch follows, through status.
     */
    private void btnChange(boolean flag) {

        if (flag) {
            btn_next.setText("完成");
            btn_next.setTextColor(getActivity().getResources().getColor(R.color.white));
            btn_next.setBackgroundResource(R.drawable.btn_redroundcolor);
        } else {
            btn_next.setText("修改");
            btn_next.setTextColor(getActivity().getResources().getColor(R.color.color_ff2c4d));
            btn_next.setBackgroundResource(R.drawable.btn_red_roundlinecolor);
        }
    }

    //权限
    private static Annotation permissionAnnotation;
    /**
     * Static description of requestPermission's execution, built once when the class loads and
     * required by requestPermission to be non-null.
     */
    private static JoinPoint.StaticPart requestPermissionJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ContentFragment.java", ContentFragment.class);
        requestPermissionJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestPermission", "com.brilafen.teacher.practice.ui.ContentFragment", "", "", "", "void"), 610);
    }

    /**
     * Body of requestPermission. It runs only when the closure is run, so the activity opens only
     * if the permission advice proceeds.
     */
    static final void runRequestPermission(ContentFragment contentFragment, JoinPoint joinPoint) {
        Intent intent = new Intent();
        intent.setClass(contentFragment.getActivity(), ActionCommentActivity.class);
        contentFragment.getActivity().startActivity(intent);
    }

    @NeedPermission(requestCode = 101, value = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})
    public void requestPermission() {
        JoinPoint makeJP;
        try {
            // Wraps this call as a join point together with a closure holding the fragment and
            // join point.
            makeJP = Factory.makeJP(requestPermissionJoinPoint, this, this);
            PermissionAspect aspectOf = PermissionAspect.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = new RequestPermissionClosure(new Object[]{this, makeJP}).linkClosureAndJoinPoint(69648);
            // The NeedPermission annotation is looked up by reflection on first use and cached in
            // a static field for later calls.
            Annotation annotation = permissionAnnotation;
            if (annotation == null) {
                annotation = ContentFragment.class.getDeclaredMethod("requestPermission").getAnnotation(NeedPermission.class);
                permissionAnnotation = annotation;
            }
            // Hands control to the permission advice, which receives the requested permissions
            // from the annotation.
            aspectOf.AroundJoinPoint(linkClosureAndJoinPoint, (NeedPermission) annotation);
        } catch (Throwable th) {
            // Re-throws whatever the advice or reflection threw, unwrapped.
            throw rethrow(th);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and @OnClick handler to the base class's view. The matching
        // unbind is in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views once the view is gone, so these fields must not be touched
        // until the next bind.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        // Layout that the base class inflates for this fragment.
        return R.layout.contentfragment;
    }

    @Override
    protected void initView(View view) {

    }

    //将任意异常原样抛出，不需声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write "throw rethrow(th)".
        throw (T) thrown;
    }

}
