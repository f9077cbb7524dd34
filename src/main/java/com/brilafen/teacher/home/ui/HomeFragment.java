/*
 * Drives the teacher home screen: it sets up two lists, then asks HomePresenter for banners,
 * today's schedule, a paged list of undone schedules and the teacher profile, and the presenter
 * answers through the HomeContract.IView callbacks below, which fill the views and end the
 * pull-to-refresh. The page counter is shared by three places: initNetData sets it back to 1,
 * load-more raises it, and rpUndoScheduleSuccess replaces or appends the list based on it. Calling
 * support and entering a live room both go through PermissionAspect. Each annotated method builds
 * a join point and a closure, and only when the aspect proceeds does the matching static body call
 * the presenter. The room request ends in enterRoom or enterRoomError.
 */
package com.brilafen.teacher.home.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilafen.mvp.base.RxBaseFragment;
import com.brilafen.mvp.utils.ToastUtil;
import com.brilafen.teacher.Configuration;
import com.brilafen.teacher.GlobalSetting;
import com.brilafen.teacher.R;
import com.brilafen.teacher.beginclass.entity.StudentDataBean;
import com.brilafen.teacher.goclass.bean.SchedulesBean;
import com.brilafen.teacher.home.adapter.ClsListAdapter;
import com.brilafen.teacher.home.adapter.UndoneAdapter;
import com.brilafen.teacher.home.bean.BannerBean;
import com.brilafen.teacher.home.bean.UndoScheduleBean;
import com.brilafen.teacher.home.contract.HomeContract;
import com.brilafen.teacher.home.presenter.HomePresenter;
import com.brilafen.teacher.login.bean.UserEntity;
import com.brilafen.teacher.practice.ui.PracticeTableActivity;
import com.brilafen.teacher.practice.ui.StudentInfoActivity;
import com.brilafen.teacher.room.entity.RoomLiveInfoEntity;
import com.brilafen.teacher.room.ui.RoomActivity;
import com.brilafen.teacher.utils.CommonUtils;
import com.brilafen.teacher.utils.DateFormatUtils;
import com.brilafen.teacher.utils.GlideImageLoader;
import com.brilafen.teacher.utils.ItemDecorationUtil;
import com.brilafen.teacher.utils.PermissionDialogUtils;
import com.brilafen.teacher.utils.eventbus.CommunicateEntity;
import com.brilafen.teacher.utils.eventbus.FDEventBus;
import com.ninetripods.aopermission.permissionlib.annotation.NeedPermission;
import com.ninetripods.aopermission.permissionlib.annotation.PermissionDenied;
import com.ninetripods.aopermission.permissionlib.aop.PermissionAspect;
import com.ninetripods.aopermission.permissionlib.bean.DenyBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.stx.xhb.xbanner.XBanner;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are injected by HomeFragment_ViewBinding, and mPresenter, inherited from RxBaseFragment,
 * serves every data request here.
 */
public class HomeFragment extends RxBaseFragment<HomePresenter> implements HomeContract.IView {

    private static Annotation callMoblieToServiceAnnotation;
    private static Annotation requestPermissionAnnotation;
    /**
     * Static join point parts describing the two guarded methods, built once in the static block
     * and combined with this and the arguments on each call.
     */
    private static final JoinPoint.StaticPart callMoblieToServicePart;
    private static final JoinPoint.StaticPart requestPermissionPart;

    //权限切面所需的连接点信息
    static {
        // The modifier strings follow java.lang.reflect.Modifier, 2 for private
        // callMoblieToService and 1 for public requestPermission. The name, declaring type,
        // parameter type and parameter name strings describe the methods as declared, so they go
        // stale if a method is renamed or its parameters change.
        Factory factory = new Factory("HomeFragment.java", HomeFragment.class);
        callMoblieToServicePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "callMoblieToService", "com.brilafen.teacher.home.ui.HomeFragment", "", "",
                "", "void"), 392);
        requestPermissionPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "requestPermission", "com.brilafen.teacher.home.ui.HomeFragment",
                "com.brilafen.teacher.goclass.bean.SchedulesBean", "scheduleData", "", "void"), 443);
    }

    @BindView(R.id.home_iv_headicon)
    ImageView homeIvHeadicon;
    @BindView(R.id.home_tv_teachname)
    TextView homeTvTeachname;
    @BindView(R.id.home_xbanner)
    XBanner homeXbanner;
    @BindView(R.id.home_rv_start)
    RecyclerView homeRvStart;
    @BindView(R.id.home_rv_undone)
    RecyclerView homeRvUndone;
    @BindView(R.id.home_notfirst)
    Group homeNoFirst;
    @BindView(R.id.home_tv_state)
    TextView homeTvState;
    @BindView(R.id.home_tv_checkcontent)
    TextView homeTvCheckcontent;
    @BindView(R.id.home_cv_state)
    CardView homeCvState;
    @BindView(R.id.home_tv_undone)
    TextView homeTvUndone;
    @BindView(R.id.home_tv_welcome)
    TextView homeTvWelcome;
    @BindView(R.id.home_srl)
    SmartRefreshLayout homeSrl;

    private ClsListAdapter clsListAdapter;
    private UndoneAdapter undoneAdapter;
    /**
     * Holds the delayed task that marks today's first schedule. It is bound to the looper of the
     * thread that creates the fragment, and it is cleared before each new post and in
     * onDestroyView.
     */
    private Handler mHandler = new Handler();
    /**
     * Page of the undone list last requested, with page_size entries per request. initNetData
     * resets it to 1 and load-more raises it, and rpUndoScheduleSuccess replaces the data only
     * while it is 1.
     */
    private int page = 1;
    private int page_size = 5;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        // Creates both adapters, which init and the presenter callbacks below use.
        initRv();
        // Registered with each view, as onDestroyView unregisters, so a recreated view gets the
        // events again.
        FDEventBus.register(this);
    }

    @Override
    protected void init() {
        initNetData();

        homeSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before asking, so the first load-more requests page 2, and
                // its response is appended because page is no longer 1.
                page++;
                mPresenter.queryUndoSchedule(page, page_size);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull reloads all four sources and sets page back to 1, so the next undone
                // response replaces the list.
                initNetData();
            }
        });

        undoneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same path as the undone item's go-do button: opens the practice table for that
                // item's id.
                writePractice(adapter.getData(), position);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner auto-play runs only between onResume and onStop, so it does not cycle while the
        // screen is hidden.
        homeXbanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        homeXbanner.stopAutoPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in initView. Removing handler messages also drops a pending
        // first-schedule mark, so it does not run after the view is destroyed.
        FDEventBus.unRegister(this);
        mHandler.removeCallbacksAndMessages(null);
    }


    @OnClick({R.id.home_iv_call,R.id.home_iv_headicon})
    public void onViewClicked(View view) {
        // The call icon goes through the permission-checked callMoblieToService. The avatar only
        // posts ACTION_HOME_TO_MINE on the event bus and does nothing else here.
        switch (view.getId()) {
            case R.id.home_iv_call:
                callMoblieToService();
                break;
            case R.id.home_iv_headicon:
                FDEventBus.postEvent(FDEventBus.ACTION_HOME_TO_MINE);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommunicateEntity communicateEntity) {
        // Delivered on the main thread, so initNetData can touch views. Any other action is
        // ignored.
        if(communicateEntity.getAction().equals(FDEventBus.ACTION_REFRESH_HOME)){
            initNetData();
        }
    }

    /**
     * 获取直播间参数成功
     * @param roomLiveInfoEntity 直播间参数实体类
     */
    @Override
    public void enterRoom(RoomLiveInfoEntity roomLiveInfoEntity,SchedulesBean course) {
        // The live parameters and the chosen schedule travel as extras under RoomActivity's keys.
        // autoRefresh afterwards runs the onRefresh listener, which reloads the home data through
        // initNetData.
        Intent intent = new Intent(getActivity(), RoomActivity.class);
        intent.putExtra(RoomActivity.REQ_PARAMS_LIVE, roomLiveInfoEntity);
        intent.putExtra(RoomActivity.REQ_PARAMS_COURSE, course);
        getActivity().startActivity(intent);

        homeSrl.autoRefresh();
    }

    /**
     * 获取直播间参数失败
     * @param msg error msg
     */
    @Override
    public void enterRoomError(String msg) {
        ToastUtil.showToast(msg);

        // A failure to get room parameters reloads the page too, just as success does.
        homeSrl.autoRefresh();
    }

    /**
     * 获取首页Banner列表成功
     */
    @Override
    public void getBannerSuccess(List<BannerBean> bannerList) {
        // No tips list is passed. Each page's image is loaded from bannerList by position, the
        // same list given to setData.
        homeXbanner.setData(bannerList,null);

        homeXbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                GlideImageLoader.loadRoundImg(getActivity(),bannerList.get(position).getImage_url(), (ImageView) view);
            }
        });

        homeXbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {

            }
        });
    }

    /**
     * 获取首页Banner列表失败
     */
    @Override
    public void getBannerFailure(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void rpTodayScheduleSuccess(List<SchedulesBean> schedulesBeanList, boolean openRoom) {
        // The refresh is ended first, so the spinner stops even when the list is null or empty. In
        // that case the method returns right after the adapter gets the new data.
        homeSrl.finishRefresh();

        clsListAdapter.setNewData(schedulesBeanList);
        if(schedulesBeanList == null || schedulesBeanList.size()<=0){
            return;
        }

        // Only the first schedule is timed, with interval = server_time minus entry_time. A
        // positive value marks it at once. Otherwise it is marked after -interval seconds:
        // server_time 1000 and entry_time 1060 give interval -60 and a 60000 ms delay, and
        // interval 0 posts with no delay.
        int interval = schedulesBeanList.get(0).getServer_time() - schedulesBeanList.get(0).getEntry_time();
        if(interval>0){
            schedulesBeanList.get(0).setRight(true);
            clsListAdapter.notifyDataSetChanged();
        }else {
            int delaytime = -interval * 1000;
            // Only the latest answer's mark is pending.
            mHandler.removeCallbacksAndMessages(null);
            // The runnable captures this schedulesBeanList, so a later response does not change
            // which bean it marks. It is dropped by the next call here or by onDestroyView.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    schedulesBeanList.get(0).setRight(true);
                    clsListAdapter.notifyDataSetChanged();
                }
            }, delaytime);
        }

        // initNetData asks for today's schedule with false and the start-player button with true,
        // so only that button leads on to the room. The first schedule is always the one passed,
        // whatever row was tapped.
        if (openRoom) {
            requestPermission(schedulesBeanList.get(0));
        }
    }

    @Override
    public void rpTodayScheduleFailure(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void rpUndoScheduleSuccess(List<UndoScheduleBean> undoScheduleBeanList) {
        // Both finish calls run because this answers either a refresh or a load-more. Page 1
        // replaces the list, and any later page appends to it.
        homeSrl.finishRefresh();
        homeSrl.finishLoadMore();
        if(page==1){
            undoneAdapter.setNewData(undoScheduleBeanList);
        }else {
            undoneAdapter.addData(undoScheduleBeanList);
        }
    }

    @Override
    public void rpTeachInfoSuccess(UserEntity userEntity) {
        // Fills avatar, name and greeting, then picks the audit card from the last audit status.
        GlideImageLoader.loadCirImg(getActivity(),userEntity.getAvatar(),homeIvHeadicon);
        homeTvTeachname.setText(userEntity.getName());
        homeTvWelcome.setText(DateFormatUtils.getGreeting());
        auditState(userEntity.getLast_audit_status());
    }

    @Override
    public void rpCustomPhoneSuccess(final String customPhone) {
        // Asks before calling. Confirming starts ACTION_CALL with a tel: URI, which needs the
        // CALL_PHONE permission checked in callMoblieToService, while cancel just closes the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("是否拨打客服电话:"+customPhone);
        builder.setNegativeButton("取消",null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:"+customPhone));
                startActivity(intent);
            }
        }).show();
    }

    @Override
    public void rpCustomPhoneFailure(String msg) {
        // The presenter's message is not shown; a fixed string resource is used instead.
        ToastUtil.showToast(CommonUtils.getString(R.string.custom_phone_error));
    }

    //认证审核状态:1-审核中，3-审核通过，其它-审核不通过
    private void auditState(int state){
        // State 1 shows the pending card on every load. Any other state goes through showOnce, so
        // the passed or failed card appears only once.
        if(state==1){
            checkInfoPending();
        }else {
            showOnce(GlobalSetting.getChangeInfoShow(),state);
        }
    }

    private void showOnce(boolean shown,int state){
        // shown is the stored flag. When it is false, state 3 shows the passed card and any other
        // state the failed card, then the flag is stored as true. When it is true, the card is
        // hidden. For example, status 2 shows the failed card on the first load and hides it on
        // the next.
        if(!shown){
            if(state==3){
                checkInfoSuccess();
            }else {
                checkInfoFailure();
            }
            GlobalSetting.setChangeInfoShow(!shown);
        }else {
            homeCvState.setVisibility(View.GONE);
        }
    }

    private void checkInfoPending(){
        // The three card helpers differ only in background colour and the two strings, and each
        // one makes the card visible.
        homeCvState.setVisibility(View.VISIBLE);
        homeCvState.setCardBackgroundColor(Color.parseColor("#fffbdb"));
        homeTvState.setText(CommonUtils.getString(R.string.register_checking));
        homeTvCheckcontent.setText(CommonUtils.getString(R.string.home_checkinfo_ing));
    }

    private void checkInfoSuccess(){
        homeCvState.setVisibility(View.VISIBLE);
        homeCvState.setCardBackgroundColor(Color.parseColor("#D3F6EE"));
        homeTvState.setText(CommonUtils.getString(R.string.home_check_success));
        homeTvCheckcontent.setText(CommonUtils.getString(R.string.home_checkinfo_success));
    }

    private void checkInfoFailure(){
        homeCvState.setVisibility(View.VISIBLE);
        homeCvState.setCardBackgroundColor(Color.parseColor("#FFE5E9"));
        homeTvState.setText(CommonUtils.getString(R.string.home_check_failure));
        homeTvCheckcontent.setText(CommonUtils.getString(R.string.home_checkinfo_failure));
    }

    /***************请求拨打客服权限*****************************/
    //交给PermissionAspect检查权限后再执行原方法体
    @NeedPermission(requestCode = Configuration.REQUESTCODE_CALL,value = {Manifest.permission.CALL_PHONE})
    private void callMoblieToService(){
        try {
            // Builds the join point for this call from the static part. The state array order,
            // fragment then join point, is the order CallMoblieToServiceClosure reads back.
            JoinPoint joinPoint = Factory.makeJP(callMoblieToServicePart, this, this);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, joinPoint};
            // The closure is what the aspect's around advice runs if it proceeds, and it then
            // calls callMoblieToServiceBody.
            ProceedingJoinPoint proceedingJoinPoint = new CallMoblieToServiceClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = callMoblieToServiceAnnotation;
            // The annotation is looked up by reflection once and cached in the static field. The
            // name string must match this method, or getDeclaredMethod throws
            // NoSuchMethodException, which is rethrown below.
            if (annotation == null) {
                annotation = HomeFragment.class.getDeclaredMethod("callMoblieToService")
                        .getAnnotation(NeedPermission.class);
                callMoblieToServiceAnnotation = annotation;
            }
            aspect.AroundJoinPoint(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, leaves unchanged through sneakyThrow, so this method
            // needs no throws clause.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * In this code it is called only from the closure, after the aspect proceeds. The phone number
     * comes back in rpCustomPhoneSuccess or rpCustomPhoneFailure.
     */
    static final void callMoblieToServiceBody(HomeFragment fragment, JoinPoint joinPoint) {
        fragment.mPresenter.getCustomPhone();
    }

    /***无权限*****/
    @PermissionDenied
    public void denyPermission(DenyBean denyBean){
        // Marked for the permission library's denial handling; hands the DenyBean and host
        // activity to PermissionDialogUtils.
        PermissionDialogUtils.ShowPermissionDialog(denyBean,getActivity());
    }

    private void initRv() {
        // Both adapters start with null data and show the empty layout until data arrives. One
        // child-click listener serves both lists and tells them apart by the clicked view id.
        clsListAdapter = new ClsListAdapter(null);
        homeRvStart.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeRvStart.addItemDecoration(ItemDecorationUtil.setItemDecoration(24, 24, 24, 24));
        homeRvStart.setAdapter(clsListAdapter);
        clsListAdapter.setEmptyView(View.inflate(getActivity(), R.layout.adapter_empty_layout, null));
        clsListAdapter.setOnItemChildClickListener(adapterChildClickListener);

        undoneAdapter = new UndoneAdapter(null);
        homeRvUndone.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeRvUndone.addItemDecoration(ItemDecorationUtil.setItemDecoration(24, 24, 24, 24));
        homeRvUndone.setAdapter(undoneAdapter);
        undoneAdapter.setEmptyView(View.inflate(getActivity(), R.layout.adapter_empty_layout, null));
        undoneAdapter.setOnItemChildClickListener(adapterChildClickListener);
    }

    private void initNetData() {
        // Resetting page before querying makes the undone response replace the list instead of
        // appending. Today's schedule is asked with false, so an ordinary load opens no room.
        page = 1;
        mPresenter.queryBanner();
        mPresenter.queryTodaySchedule(false);
        mPresenter.queryUndoSchedule(page,page_size);
        mPresenter.queryTeachInfo();
    }

    /**
     * Being a field initializer, the listener exists before initRv attaches it. adapter.getData()
     * is read as SchedulesBean lists for the timeinfo ids and as UndoScheduleBean for
     * undone_btn_godo.
     */
    BaseQuickAdapter.OnItemChildClickListener adapterChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.timeinfo_iv_startplayer:
                    // Asks for today's schedule again with true. The room is then opened from the
                    // first schedule in the response, not from this row.
                    mPresenter.queryTodaySchedule(true);
                    break;
                case R.id.undone_btn_godo:
                    writePractice(adapter.getData(), position);
                    break;
                case R.id.timeinfo_tv_student1:
                    // The four student slots map to indexes 0 to 3 of the row's student data.
                    checkStudentInfo(adapter.getData(),position,0);
                    break;
                case R.id.timeinfo_tv_student2:
                    checkStudentInfo(adapter.getData(),position,1);
                    break;
                case R.id.timeinfo_tv_student3:
                    checkStudentInfo(adapter.getData(),position,2);
                    break;
                case R.id.timeinfo_tv_student4:
                    checkStudentInfo(adapter.getData(),position,3);
                    break;
            }
        }
    };

    //查看学生信息
    private void checkStudentInfo(List<SchedulesBean> schedulesBeanList,int itemPosition,int stu_index){
        ArrayList<StudentDataBean> studentDataBeanList = schedulesBeanList.get(itemPosition).getStudent_data();
        // The profile opens only if the row has a student at that slot, so a null list or too few
        // students makes the tap do nothing.
        if (studentDataBeanList != null && studentDataBeanList.size() > stu_index) {
            Intent intent = new Intent(getActivity(), StudentInfoActivity.class);
            intent.putExtra("stu_id", studentDataBeanList.get(stu_index).getUid());
            startActivity(intent);
        }
    }

    //交给PermissionAspect检查权限后再执行原方法体
    @NeedPermission(requestCode = 101,value = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.CAMERA,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN})
    public void requestPermission(SchedulesBean scheduleData) {
        try {
            // Same shape as callMoblieToService, with scheduleData added to the join point
            // arguments and to the state, in the order RequestPermissionClosure reads it.
            JoinPoint joinPoint = Factory.makeJP(requestPermissionPart, this, this, scheduleData);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, scheduleData, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new RequestPermissionClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = requestPermissionAnnotation;
            if (annotation == null) {
                // The lookup also names the SchedulesBean parameter type, so changing the
                // signature makes it throw NoSuchMethodException.
                annotation = HomeFragment.class.getDeclaredMethod("requestPermission", SchedulesBean.class)
                        .getAnnotation(NeedPermission.class);
                requestPermissionAnnotation = annotation;
            }
            aspect.AroundJoinPoint(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void requestPermissionBody(HomeFragment fragment, SchedulesBean scheduleData, JoinPoint joinPoint) {
        // A null schedule is skipped. Otherwise the presenter fetches live parameters, and the
        // result is shown by enterRoom or enterRoomError.
        if (scheduleData != null) {
            fragment.mPresenter.getLiveParams(scheduleData);
        }
    }

    private void writePractice(List<UndoScheduleBean> undoScheduleBeanList, int position) {
        // The item's id is sent as report_id; position must lie inside the list.
        int reportId = undoScheduleBeanList.get(position).getId();

        Intent intent = new Intent(getActivity(), PracticeTableActivity.class);
        intent.putExtra("report_id", reportId);
        startActivity(intent);
    }

    //不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred at the call site and the cast to T is unchecked, so the original throwable
        // is thrown as is. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
