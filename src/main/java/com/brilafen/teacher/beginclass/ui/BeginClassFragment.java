/*
 * Lists a teacher's fixed courses and random time slots, and switches to an empty layout when both
 * are empty. init, pull-to-refresh and EventBus course-added events ask the presenter for data.
 * Its callbacks getFixedList and getRandomList fill the adapters, then setLayoutStyle reads both
 * adapters to choose the layout. Buttons on a fixed course cancel it, preview it or open its
 * teaching plan; cancelling goes through a confirm dialog and a delete request, or, once students
 * have enrolled, a support-phone request. Dialing that phone goes through PermissionAspect with a
 * CALL_PHONE @NeedPermission before the call intent runs.
 */
package com.brilafen.teacher.beginclass.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilafen.mvp.base.RxBaseFragment;
import com.brilafen.mvp.utils.ToastUtil;
import com.brilafen.mvp.utils.json.JsonParseUtil;
import com.brilafen.teacher.GlobalSetting;
import com.brilafen.teacher.R;
import com.brilafen.teacher.adpter.BeginClassAdapter;
import com.brilafen.teacher.adpter.RandomTimeAdapter;
import com.brilafen.teacher.beginclass.contract.BeginClassContract;
import com.brilafen.teacher.beginclass.entity.BeginClassEntity;
import com.brilafen.teacher.beginclass.entity.RandomListEntity;
import com.brilafen.teacher.beginclass.entity.RandomTimeEntity;
import com.brilafen.teacher.beginclass.presenter.BeginClassPresenter;
import com.brilafen.teacher.goclass.ui.TeachPlanActivity;
import com.brilafen.teacher.login.bean.RespMsgEntity;
import com.brilafen.teacher.utils.PermissionDialogUtils;
import com.brilafen.teacher.utils.eventbus.CommunicateEntity;
import com.brilafen.teacher.utils.eventbus.FDEventBus;
import com.brilafen.teacher.view.dialog.DialogBtnClickListener;
import com.brilafen.teacher.view.dialog.DoubleConfirmDialog;
import com.brilafen.teacher.view.dialog.SingleConfirmDialog;
import com.ninetripods.aopermission.permissionlib.annotation.NeedPermission;
import com.ninetripods.aopermission.permissionlib.annotation.PermissionDenied;
import com.ninetripods.aopermission.permissionlib.aop.PermissionAspect;
import com.ninetripods.aopermission.permissionlib.bean.DenyBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BeginClassFragment extends RxBaseFragment<BeginClassPresenter> implements BeginClassContract.View {

    private static Annotation callMoblieAnnotation;
    /**
     * Describes the execution of callMoblieToService for building join points; set once by
     * preClinit in the static initializer.
     */
    private static JoinPoint.StaticPart callMoblieStaticPart;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.rv_fixedlist)
    RecyclerView rv_fixedlist;
    @BindView(R.id.randomclasss_rl)
    RelativeLayout randomclasss_rl;
    @BindView(R.id.fixedclass_rl)
    RelativeLayout fixedclass_rl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.hasdata_ll)
    LinearLayout hasdata_ll;
    @BindView(R.id.emptydata_rl)
    RelativeLayout emptydata_rl;
    @BindView(R.id.randomclass_tv)
    TextView randomclass_tv;
    @BindView(R.id.randomword_tv)
    TextView randomword_tv;
    @BindView(R.id.fixedclass_tv)
    TextView fixedclass_tv;
    @BindView(R.id.title_iv)
    ImageView title_iv;

    /**
     * Initial backing lists handed to the adapters; the presenter callbacks later replace the
     * adapter data as a whole rather than adding to these lists.
     */
    private List<RandomListEntity> listrandom = new ArrayList<>();
    private List<BeginClassEntity> listbegin = new ArrayList<>();

    private RandomTimeAdapter randomTimeAdapter;
    private BeginClassAdapter adapterFixed;

    static {
        // Must run before any call to callMoblieToService, which reads callMoblieStaticPart.
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("BeginClassFragment.java", BeginClassFragment.class);
        // The signature names callMoblieToService, its String parameter moblie and its void
        // return, so join points built from it describe that method.
        callMoblieStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "callMoblieToService",
                        "com.brilafen.teacher.beginclass.ui.BeginClassFragment", "java.lang.String", "moblie", "", "void"), 375);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so course-added events are handled
        // only while the view exists.
        FDEventBus.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        FDEventBus.unRegister(this);
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_beginclass;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommunicateEntity event) {
        // Only the list named by the event is reloaded; for example, a new regular course
        // refetches the fixed courses and leaves the random list alone. Other actions are ignored.
        if (event.getAction().equals(FDEventBus.ACTION_ADD_REGULAR_COURSE_SUCCESS)) {
            getFixedData();
        } else if (event.getAction().equals(FDEventBus.ACTION_ADD_RANDOM_COURSE_SUCCESS)) {
            getRandomData();
        }
    }

    @Override
    protected void initView(View view) {
        tvTitle.setText("开课");
        title_iv.setImageResource(R.mipmap.ic_begin_class_top);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);


        // A second manager is needed because a LinearLayoutManager can be attached to only one
        // RecyclerView at a time.
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager2.setSmoothScrollbarEnabled(true);
        linearLayoutManager2.setAutoMeasureEnabled(true);
        rv_fixedlist.setHasFixedSize(true);
        rv_fixedlist.setNestedScrollingEnabled(false);
        rv_fixedlist.setLayoutManager(linearLayoutManager2);

        randomTimeAdapter = new RandomTimeAdapter(getActivity(), listrandom);
        recyclerView.setAdapter(randomTimeAdapter);


        adapterFixed = new BeginClassAdapter(getActivity(), listbegin);
        rv_fixedlist.setAdapter(adapterFixed);
        // Only the fixed-course adapter gets child-click handling; random slots have no item
        // actions here.
        adapterFixed.setOnItemChildClickListener(onItemChildClickListener);

        // Pull-to-refresh reloads both lists, and each data callback calls finishRefresh to stop
        // the spinner.
        refreshLayout.setOnRefreshListener(onRefreshListener);

    }

    @Override
    protected void init() {
        // Both requests run independently; whichever callback arrives last decides the final data
        // or empty layout, since setLayoutStyle checks both adapters.
        getFixedData();
        getRandomData();
    }

    /**
     * 获取散课数据
     */
    private void getRandomData() {
        // Both fetches send the current user's uid and token from GlobalSetting, so user info must
        // be set before this fragment loads.
        mPresenter.getRandomPresenter(GlobalSetting.getUserInfo().getUid(), GlobalSetting.getFdUserToken());
    }

    /**
     * 获取定课数据
     */
    private void getFixedData() {
        mPresenter.getFixedListPresenter(GlobalSetting.getUserInfo().getUid(), GlobalSetting.getFdUserToken());
    }


    @OnClick({R.id.fixedclass_rl, R.id.randomclasss_rl})
    public void onClick(View view) {
        // The headers do not navigate themselves; they post a page-switch event for whatever
        // listens on FDEventBus.
        switch (view.getId()) {
            case R.id.randomclasss_rl://散课
                FDEventBus.postEvent(FDEventBus.ACTION_SCATTERED_PAGE);
                break;
            case R.id.fixedclass_rl://定课
                FDEventBus.postEvent(FDEventBus.ACTION_FIXEDCLASS_PAGE);
                break;
        }
    }



    //*****************************回调**************************************************

    @Override
    public void deleteSuccess(RespMsgEntity data, int position) {
        // Removes the row at once, then autoRefresh triggers the refresh listener so both lists
        // are fetched again through the presenter.
        adapterFixed.remove(position);
        refreshLayout.autoRefresh();
    }

    //散课数据返回后刷新列表
    @Override
    public void getRandomList(RandomTimeEntity getdata) {
        // Stops the pull-to-refresh spinner whether or not data came back.
        refreshLayout.finishRefresh();
        List<RandomListEntity> listRandom = null;
        if (getdata != null) {
            String time_section = getdata.getTime_section();
            // time_section holds the slots as a JSON array string; a null response leaves
            // listRandom null, and that null is passed to the adapter and hides the headers.
            listRandom = JsonParseUtil.fromJsonArray(time_section, RandomListEntity.class);
        }
        randomTimeAdapter.setNewData(listRandom);
        // Only the two header texts toggle here; the random RecyclerView itself stays visible,
        // unlike the fixed list below.
        if (listRandom != null && listRandom.size() != 0) {
            randomclass_tv.setVisibility(View.VISIBLE);
            randomword_tv.setVisibility(View.VISIBLE);
        } else {
            randomclass_tv.setVisibility(View.GONE);
            randomword_tv.setVisibility(View.GONE);
        }
        setLayoutStyle();
    }

    @Override
    public void getFixedList(List<BeginClassEntity> beginClassEntities) {
        refreshLayout.finishRefresh();
        adapterFixed.setNewData(beginClassEntities);
        // The header and the list hide together on null or empty input; for example, an empty list
        // hides rv_fixedlist, and the empty layout shows only if the random adapter is also empty.
        if (beginClassEntities != null && beginClassEntities.size() != 0) {
            fixedclass_tv.setVisibility(View.VISIBLE);
            rv_fixedlist.setVisibility(View.VISIBLE);
        } else {
            fixedclass_tv.setVisibility(View.GONE);
            rv_fixedlist.setVisibility(View.GONE);
        }
        setLayoutStyle();
    }

    /**
     * 切换有数据与无数据布局
     */
    private void setLayoutStyle() {
        // Data shows if either adapter has at least one item; for example, two fixed courses and
        // zero random slots keep hasdata_ll visible.
        if ((adapterFixed.getData() != null && adapterFixed.getData().size() != 0) ||
                (randomTimeAdapter.getData() != null && randomTimeAdapter.getData().size() != 0)) {
            hasdata_ll.setVisibility(View.VISIBLE);
            emptydata_rl.setVisibility(View.GONE);

        } else {
            hasdata_ll.setVisibility(View.GONE);
            emptydata_rl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void deleteFailure(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void rpCustomPhoneSuccess(String phone, String reason) {
        // One dialog is created lazily and reused, with its title, reason, phone words and
        // callback set again on every call.
        if (singleConfirmDialog == null) {
            singleConfirmDialog = new SingleConfirmDialog(getActivity());
        }
        singleConfirmDialog.setTitle(getString(R.string.delete_fixdclass));
        singleConfirmDialog.setContent(reason);
        singleConfirmDialog.setBtnContentAddWords(phone);
        singleConfirmDialog.setBtnCallback(callback);
    }

    //*********************************删除确认事件*******************************************

    private void showQuitDialog(BeginClassEntity beginClassEntity, int position) {
        // Captures the entity and position, so a confirmed delete sends that course's id and
        // deleteSuccess can remove the same row.
        DialogBtnClickListener dialogBtnClickListener = new DialogBtnClickListener() {
            //确定
            @Override
            public void onPositive(View v) {
                mPresenter.deleteClassPresenter(beginClassEntity.getId(),
                        GlobalSetting.getUserInfo().getUid(), position, GlobalSetting.getFdUserToken());
            }

            //取消
            @Override
            public void onNavigate(View v) {

            }
        };
        new DoubleConfirmDialog.DConfirmBuilder()
                .setContext(getActivity())
                .setTitle(getString(R.string.delete_fixdclass))
                .setPositive(getString(R.string.sure_delete))
                .setNavigate(getString(R.string.cancle))
                .setmClickListener(dialogBtnClickListener)
                .build()
                .show();

    }

    //**********************************权限配置***********************************************


    private SingleConfirmDialog singleConfirmDialog;
    /**
     * Dialog button callback that routes the phone number into the permission-guarded dial path.
     */
    SingleConfirmDialog.BtnCallback callback = new SingleConfirmDialog.BtnCallback() {
        @Override
        public void callMoblie(String moblie) {
            callMoblieToService(moblie);
        }
    };

    /**
     * RecyclerView的每一项点击事件
     */
    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener =
            new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent();
                    List<BeginClassEntity> datas = adapter.getData();
                    switch (view.getId()) {
                        case R.id.cancleclass_tv://取消课程
                            // position indexes the adapter's current data, so it must match the
                            // list shown when the button was tapped.
                            BeginClassEntity beginClassEntity = datas.get(position);//点击取消课程时，判断是否已经有学生报名
                            // A course with no enrolled students may be deleted after
                            // confirmation; otherwise the deletion is referred to support, and the
                            // presenter is asked for a contact phone along with a message to show.
                            if (beginClassEntity.getStudent_data() == null || beginClassEntity.getStudent_data().size() == 0) {//没有学生
                                showQuitDialog(beginClassEntity, position);
                            } else {
                                mPresenter.getCustomPhone("课程已经有学生报名,请联系客服取消");
                            }

                            break;
                        case R.id.check_detail://课程预览
                            int courseId = datas.get(position).getId();
                            intent.setClass(getActivity(), ClassRreviewActivity.class);
                            intent.putExtra("id", courseId);
                            intent.putExtra("previewDetail", "previewDetail");
                            startActivity(intent);
                            break;
                        case R.id.write_plantv://写课程计划
                            intent.setClass(getActivity(), TeachPlanActivity.class);
                            // The whole entity is passed; the cast needs BeginClassEntity to
                            // implement Parcelable or it throws ClassCastException.
                            intent.putExtra("teachInfo", (Parcelable) datas.get(position));
                            getActivity().startActivity(intent);
                            break;
                    }
                }
            };


    /**
     * 手机拨号，需要权限
     *
     * @param moblie
     */
    @NeedPermission(requestCode = 10001, value = "android.permission.CALL_PHONE")
    private void callMoblieToService(String moblie) {
        // 经 PermissionAspect 检查权限后再执行拨号
        try {
            // Packs this call into a join point, then hands a closure holding the fragment, the
            // number and the join point to PermissionAspect as its around advice.
            JoinPoint joinPoint = Factory.makeJP(callMoblieStaticPart, this, this, moblie);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, moblie, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint =
                    new BeginClassFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = callMoblieAnnotation;
            // The first call reads @NeedPermission by reflection; later calls use the cached
            // static copy.
            if (annotation == null) {
                annotation = BeginClassFragment.class.getDeclaredMethod("callMoblieToService", String.class)
                        .getAnnotation(NeedPermission.class);
                callMoblieAnnotation = annotation;
            }
            // The dial happens only if the advice proceeds, which runs the closure and then
            // callMoblieToService_aroundBody0.
            aspect.AroundJoinPoint(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            // Rethrows any Throwable, checked ones included, without declaring it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Real body of callMoblieToService: ACTION_CALL dials straight away, which Android allows only
     * with CALL_PHONE granted, hence the permission advice in front of it.
     */
    static final void callMoblieToService_aroundBody0(BeginClassFragment fragment, String moblie, JoinPoint joinPoint) {
        //处理拨号的方法
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + moblie));
        fragment.startActivity(intent);

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * 权限被拒绝时执行
     *
     * @param denyBean 被拒绝权限的信息
     */
    @PermissionDenied
    public void denyPermission(DenyBean denyBean) {
        // Marked @PermissionDenied so the permission library can report a refused permission here;
        // the dialog explains it using denyBean.
        PermissionDialogUtils.ShowPermissionDialog(denyBean, getActivity());
    }

    //*********************************end*****************************************************


    /**
     * 下拉刷新监听
     */
    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // Reloads both lists just as init does.
            getFixedData();
            getRandomData();
        }
    };


}
