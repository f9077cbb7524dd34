/*
 * Shows a teacher's profile page with name, greeting, lesson count and avatar, plus rows that
 * either post FDEventBus page actions or open dialogs. Data comes back from MinePresenter through
 * the MineContract.IView callbacks. Init and pull-to-refresh call queryTeachInfo, which ends in
 * rpTeachInfoSuccess or showError. The logout dialog ends in logoutSuccess, and the experience
 * dialog ends in getExperienceClassData. That last path reaches requestPermission, where
 * PermissionAspect checks the audio, camera and Bluetooth permissions before
 * requestPermissionAroundBody opens RoomActivity.
 */
package com.brilafen.teacher.mine;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilafen.mvp.base.RxBaseFragment;
import com.brilafen.mvp.utils.ToastUtil;
import com.brilafen.teacher.GlobalSetting;
import com.brilafen.teacher.R;
import com.brilafen.teacher.login.bean.UserEntity;
import com.brilafen.teacher.login.ui.LoginActivity;
import com.brilafen.teacher.mine.contract.MineContract;
import com.brilafen.teacher.mine.entity.ExperienceClassEntity;
import com.brilafen.teacher.mine.presenter.MinePresenter;
import com.brilafen.teacher.room.ui.RoomActivity;
import com.brilafen.teacher.utils.DateFormatUtils;
import com.brilafen.teacher.utils.FDUtil;
import com.brilafen.teacher.utils.GlideImageLoader;
import com.brilafen.teacher.utils.PermissionDialogUtils;
import com.brilafen.teacher.utils.eventbus.FDEventBus;
import com.brilafen.teacher.view.CommonDialog;
import com.brilafen.teacher.view.dialog.DialogBtnClickListener;
import com.brilafen.teacher.view.dialog.DoubleConfirmDialog;
import com.ninetripods.aopermission.permissionlib.annotation.NeedPermission;
import com.ninetripods.aopermission.permissionlib.annotation.PermissionDenied;
import com.ninetripods.aopermission.permissionlib.aop.PermissionAspect;
import com.ninetripods.aopermission.permissionlib.bean.DenyBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MineFragment extends RxBaseFragment<MinePresenter> implements MineContract.IView {
  private static Annotation requestPermissionAnnotation;
  private static JoinPoint.StaticPart requestPermissionPart;

  @BindView(R.id.countname_tv) TextView countname_tv;
  @BindView(R.id.countshowtime_tv) TextView countshowtime_tv;
  @BindView(R.id.showclass_time) TextView showclass_time;
  //退出登录
  @BindView(R.id.exsitlogin_tv) Button exsitlogin_tv;
  @BindView(R.id.headimage_iv) ImageView headimage_iv;
  @BindView(R.id.experience_line) View experience_line;

  //个人信息
  @BindView(R.id.mine_personinfo_rl) RelativeLayout mine_personinfo_rl;
  //设置
  @BindView(R.id.mine_setting_rl) RelativeLayout mine_setting_rl;
  //收入
  @BindView(R.id.mine_income_rl) RelativeLayout mine_income_rl;
  //陪练
  @BindView(R.id.mine_practice_rl) RelativeLayout mine_practice_rl;
  @BindView(R.id.mine_experience_rl) RelativeLayout mine_experience_rl;
  @BindView(R.id.mine_view_income) View mineViewIncome;
  @BindView(R.id.check_edition_rl) RelativeLayout check_edition_rl;

  @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;

  static {
    // Must run before any call to requestPermission, whose join point uses requestPermissionPart.
    preClinit();
  }

  // Static join point for the woven execution of requestPermission
  private static void preClinit() {
    Factory factory = new Factory("MineFragment.java", MineFragment.class);
    // Describes requestPermission's execution (its name, declaring class, parameter type and name,
    // and void return) so that each call's JoinPoint can be built from it.
    requestPermissionPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "requestPermission", "com.brilafen.teacher.mine.MineFragment",
            "com.brilafen.teacher.mine.entity.ExperienceClassEntity", "entity", "", "void"), 285);
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_mine;
  }

  @Override protected void initView(View view) {
  }

  /**
   * The posted FDEventBus actions are keys that MainActivity turns into pages.
   * mine_screen_rl has a click route but no bound field.
   */
  @OnClick({
      R.id.exsitlogin_tv, R.id.mine_personinfo_rl, R.id.mine_setting_rl, R.id.mine_income_rl, R.id.mine_practice_rl,
      R.id.mine_experience_rl, R.id.mine_screen_rl
  }) public void onClick(View view) {
    Intent intent = new Intent();
    switch (view.getId()) {
      case R.id.exsitlogin_tv://退出登录
        showQuitDialog();
        break;
      case R.id.mine_personinfo_rl://个人信息
        FDEventBus.postEvent(FDEventBus.ACTION_MYPERSONINFO_PAGE);
        break;
      case R.id.mine_setting_rl://设置页面
        FDEventBus.postEvent(FDEventBus.ACTION_SETTING_PAGE);
        break;
      case R.id.mine_income_rl://收入列表
        FDEventBus.postEvent(FDEventBus.ACTION_MYINCOME_LIST);
        break;
      case R.id.mine_practice_rl://陪练页面
        FDEventBus.postEvent(FDEventBus.ACTION_COMPANION_LIST);
        break;
      case R.id.mine_experience_rl://体验课件
        showExperienceDialog();
        break;
      case R.id.mine_screen_rl:
        FDEventBus.postEvent(FDEventBus.ACTION_SCREEN_PAGE);
        break;
      default:
        break;
    }
  }

  /**
   * Asks the presenter for fresh data and meanwhile fills the page from the stored user info. The
   * income row is not touched here, so it keeps its layout visibility until rpTeachInfoSuccess
   * sets it.
   */
  @Override protected void init() {
    mPresenter.queryTeachInfo();
    refreshLayout.setOnRefreshListener(onRefreshListener);
    check_edition_rl.setOnLongClickListener(onLongClickListener);
    setDataPage(GlobalSetting.getUserInfo());
  }

  /**
   * Pull-to-refresh repeats the same query; the spinner is stopped by rpTeachInfoSuccess or
   * showError, whichever of them runs.
   */
  OnRefreshListener onRefreshListener = new OnRefreshListener() {
    @Override public void onRefresh(@NonNull RefreshLayout refreshlayout) {
      mPresenter.queryTeachInfo();
    }
  };

  /**
   * Returning false leaves the long click unconsumed, so the view's normal handling goes on.
   */
  View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
    @Override public boolean onLongClick(View view) {
      return false;
    }
  };

  @Override public void rpTeachInfoSuccess(UserEntity entity) {
    refreshLayout.finishRefresh();
    setDataPage(entity);
    // The income row and its divider appear only when last_audit_status is exactly 3; a value of
    // 2, for example, hides both.
    mine_income_rl.setVisibility(entity.getLast_audit_status() == 3 ? View.VISIBLE : View.GONE);
    mineViewIncome.setVisibility(entity.getLast_audit_status() == 3 ? View.VISIBLE : View.GONE);
  }

  /**
   * A null entity leaves every view as it was, so a missing stored user keeps the layout's
   * defaults.
   */
  private void setDataPage(UserEntity entity) {
    if (entity != null) {
      countname_tv.setText(entity.getName());
      countshowtime_tv.setText(DateFormatUtils.getGreeting());
      // Appends a fixed suffix to the count, so 12 becomes "12节课".
      showclass_time.setText(entity.getTotal_teach_hours() + "节课");
      GlideImageLoader.loadCirImg(getActivity(), entity.getAvatar(), headimage_iv);
      //是否有体验课件权限
      if (entity.getXp_permission() == 1) {
        mine_experience_rl.setVisibility(View.VISIBLE);
        experience_line.setVisibility(View.VISIBLE);
      } else {
        mine_experience_rl.setVisibility(View.GONE);
        experience_line.setVisibility(View.GONE);
      }
    }
  }

  @Override public void logoutSuccess() {
    // Stored login state is cleared before LoginActivity starts, and finishing the host activity
    // removes this page from the back stack.
    GlobalSetting.clearLoginInfo();
    Intent intent = new Intent(getActivity(), LoginActivity.class);
    startActivity(intent);
    getActivity().finish();
  }

  @Override public void showError(String msg) {
    // A failed pull-to-refresh stops its spinner too.
    refreshLayout.finishRefresh();
    ToastUtil.showToast(msg);
  }

  /**
   * A null result does nothing. Otherwise the entity goes through the permission-checked
   * requestPermission rather than opening the room directly.
   */
  @Override public void getExperienceClassData(ExperienceClassEntity entity) {
    if (entity != null) {
      requestPermission(entity);
    }
  }

  /**
   * Confirming logout sends the stored uid and token to the presenter, and success arrives in
   * logoutSuccess. Cancelling does nothing here.
   */
  private DialogBtnClickListener mLogoutConfirmListener = new DialogBtnClickListener() {
    @Override public void onPositive(View view) {
      mPresenter.exitLogin(GlobalSetting.getUserInfo().getUid(), GlobalSetting.getFdUserToken());
    }

    @Override public void onNavigate(View view) {
    }
  };

  private void showQuitDialog() {
    new DoubleConfirmDialog
        .DConfirmBuilder()
        .setContext(getActivity())
        .setTitle(getString(R.string.logout_label))
        .setPositive(getString(R.string.sure_exit))
        .setNavigate(getString(R.string.cancle))
        .setmClickListener(mLogoutConfirmListener)
        .build()
        .show();
  }

  /**
   * Builds an input dialog whose submit button leaves the dialog open on rejected input and closes
   * it only after a request is sent.
   */
  private void showExperienceDialog() {
    View view =
        LayoutInflater.from(getActivity()).inflate(R.layout.dialog_experiencelayout, null);
    final CommonDialog dialog =
        new CommonDialog(getActivity(), 0.8, view, R.style.normal_dialog, Gravity.CENTER);
    EditText input_edittx = view.findViewById(R.id.input_edittx);
    Button btn_positive = view.findViewById(R.id.btn_positive);
    Button btn_navigate = view.findViewById(R.id.btn_navigate);
    btn_positive.setText(getString(R.string.commit));
    btn_navigate.setText(getString(R.string.cancle));
    view.findViewById(R.id.btn_positive).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Input is trimmed before both checks. Text that fails either check shows the toast and
        // the dialog stays open; accepted text is parsed with Integer.parseInt and sent with the
        // stored uid and token.
        String id = input_edittx.getText().toString().trim();
        if (TextUtils.isEmpty(id) || !FDUtil.isNumeric(id)) {
          ToastUtil.showToast("内容不能为空");
        } else {
          mPresenter.getExperienceClass(GlobalSetting.getUserInfo().getUid(),
              GlobalSetting.getFdUserToken(), Integer.parseInt(id));
          dialog.dismiss();
        }
      }
    });
    view.findViewById(R.id.btn_navigate).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dialog.dismiss();
      }
    });
    dialog.show();
  }

  /**
   * Static, and given the fragment explicitly so that the closure can call it. It starts
   * RoomActivity with the entity's live and course values plus the REQ_EXPERIENCE_CLASS extra,
   * whose value is its own key.
   */
  static final void requestPermissionAroundBody(MineFragment fragment, ExperienceClassEntity entity,
      JoinPoint point) {
    Intent intent = new Intent(fragment.getActivity(), RoomActivity.class);
    intent.putExtra(RoomActivity.REQ_PARAMS_LIVE, entity.getLive());
    intent.putExtra(RoomActivity.REQ_PARAMS_COURSE, entity.getCourse());
    intent.putExtra(RoomActivity.REQ_EXPERIENCE_CLASS, RoomActivity.REQ_EXPERIENCE_CLASS);
    fragment.getActivity().startActivity(intent);
  }

  // Runs the body through PermissionAspect, which checks the permissions first
  @NeedPermission(value = {
      Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS,
      Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN
  }, requestCode = 101) public void requestPermission(ExperienceClassEntity entity) {
    try {
      // Builds this call's JoinPoint from the static part, with this fragment as both this and
      // target and entity as the only argument.
      JoinPoint point = Factory.makeJP(requestPermissionPart, this, this, entity);
      PermissionAspect aspect = PermissionAspect.aspectOf();
      // Order matters: MineFragment$AjcClosure1.run casts index 0 to the fragment, index 1 to the
      // entity and index 2 to the join point.
      Object[] state = {this, entity, point};
      ProceedingJoinPoint proceedingPoint = new MineFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648);
      Annotation annotation = requestPermissionAnnotation;
      // The first call reads the annotation reflectively; later calls reuse the cached value.
      if (annotation == null) {
        annotation = MineFragment.class.getDeclaredMethod("requestPermission", ExperienceClassEntity.class)
            .getAnnotation(NeedPermission.class);
        requestPermissionAnnotation = annotation;
      }
      // The aspect decides whether the closure, and so requestPermissionAroundBody, runs at all.
      aspect.AroundJoinPoint(proceedingPoint, (NeedPermission) annotation);
    } catch (Throwable throwable) {
      // Any throwable from the aspect or the body leaves unchanged through rethrow, checked ones
      // included.
      throw rethrow(throwable);
    }
  }

  @PermissionDenied public void denyPermission(DenyBean denyBean){
    PermissionDialogUtils.ShowPermissionDialog(denyBean,getActivity());
  }

  /**
   * Because T is erased, the cast does nothing at run time and the original throwable is thrown
   * unwrapped. The RuntimeException return type only lets callers write throw rethrow(...).
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
