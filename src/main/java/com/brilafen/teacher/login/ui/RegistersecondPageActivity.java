/*
 * Collects the second page of a teacher's registration (self-introduction, certificate texts and
 * photos, award text and photos) and sends it through RegisterSecondPresenter. init chooses the
 * mode: with the RE_EDIT extra it refills the form from the draft kept by SaveRegisterInfoSp,
 * otherwise it calls checkStep, while newRegisterTeacher and showBackTeacherInfo are the view
 * callbacks that set the title or refill the form from server data. A photo is added by a grid
 * click, then requestPermission through PermissionAspect, then the chooseImage picker, then
 * onActivityResult and uploadPics, which appends local paths to a grid adapter and uploaded URLs
 * to listTopLine or listBottomLine. putTeacherInfo validates the form, serializes both sections to
 * JSON, saves a draft and submits, after which submitSuccess reloads the teacher and
 * getTeacherInfo navigates by tch_status.
 */
package com.brilafen.teacher.login.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilafen.mvp.base.RxBaseActivity;
import com.brilafen.mvp.utils.ToastUtil;
import com.brilafen.mvp.utils.json.JsonParseUtil;
import com.brilafen.mvp.utils.statusbar.AndroidBugWorkaround;
import com.brilafen.teacher.GlobalSetting;
import com.brilafen.teacher.R;
import com.brilafen.teacher.SaveRegisterInfoSp;
import com.brilafen.teacher.adpter.GVChooseImageAdapter;
import com.brilafen.teacher.adpter.RegisterEditInputAdapter;
import com.brilafen.teacher.login.bean.RegiserInfoSpEntity;
import com.brilafen.teacher.login.bean.SelectListEntity;
import com.brilafen.teacher.login.bean.UserEntity;
import com.brilafen.teacher.login.contract.RegisterSecondContract;
import com.brilafen.teacher.login.presenter.RegisterSecondPresenter;
import com.brilafen.teacher.mian.ui.MainActivity;
import com.brilafen.teacher.mine.entity.InputBookEntity;
import com.brilafen.teacher.utils.CommonUtils;
import com.brilafen.teacher.utils.FDUtil;
import com.brilafen.teacher.utils.PermissionDialogUtils;
import com.brilafen.teacher.utils.eventbus.FDEventBus;
import com.brilafen.teacher.utils.qiniu.QNTokenBean;
import com.brilafen.teacher.utils.qiniu.QiNiuUtil;
import com.brilafen.teacher.utils.zhihumatisse.Glide4Engine;
import com.brilafen.teacher.view.CommonListView;
import com.brilafen.teacher.view.GridViewForScrollView;
import com.brilafen.teacher.view.LinesEditView;
import com.brilafen.teacher.view.dialog.LoadingDialog;
import com.ninetripods.aopermission.permissionlib.annotation.NeedPermission;
import com.ninetripods.aopermission.permissionlib.annotation.PermissionDenied;
import com.ninetripods.aopermission.permissionlib.aop.PermissionAspect;
import com.ninetripods.aopermission.permissionlib.bean.DenyBean;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 先注册，在完善第二页资料
 */

public class RegistersecondPageActivity extends RxBaseActivity<RegisterSecondPresenter> implements RegisterSecondContract.IView {
    @BindView(R.id.common_titletx)
    TextView common_titletx;
    @BindView(R.id.commonback_ll)
    LinearLayout commonback_ll;
    @BindView(R.id.add_inputtv)
    TextView add_inputtv;
    @BindView(R.id.comment_list)
    CommonListView comment_list;
    @BindView(R.id.upload_grid)
    GridViewForScrollView upload_grid;
    @BindView(R.id.edit_reward)
    LinesEditView edit_reward;
    @BindView(R.id.gv_addfile)
    GridViewForScrollView gv_addfile;
    @BindView(R.id.btn_next)
    TextView btn_next;
    @BindView(R.id.edit_worked)
    LinesEditView edit_worked;
    @BindView(R.id.edit_itroduce)
    LinesEditView edit_itroduce;

    //requestPermission 上的权限注解缓存
    private static Annotation requestPermissionAnnotation;
    //requestPermission 的 AspectJ 连接点
    private static JoinPoint.StaticPart requestPermissionPart = null;

    private RegisterEditInputAdapter adapterBook;
    private GVChooseImageAdapter adaptertop;
    private GVChooseImageAdapter adapterbottom;
    /**
     * Picker request codes: REQUEST_CODE_CHOOSE is used for award photos (choosetype 2) and
     * REQUEST_CODE_CHOOSETOP for certificate photos (choosetype 1), and onActivityResult maps them
     * back to the upload type.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    private static final int REQUEST_CODE_CHOOSETOP = 24;
    private int choosetype;//选择照片对应类型 1证书照片，2获奖证书
    private List<InputBookEntity> listEdit = new ArrayList<>();
    /**
     * The click listeners compare the tapped position with the sizes of listToppath and listbottom
     * to find the cell after the last photo; showBackTeacherInfo and showSavedData reassign both
     * fields to lists taken from the parsed JSON.
     */
    private List<String> listToppath = new ArrayList<>();
    private List<String> listbottom = new ArrayList<>();
    private String qiniuToken;
    private String locaheadavatar = "";//本地头像地址
    private String headavatar = "";
    private int sex;//老师性别
    private int birthday_time;// 生日日期
    private int education;//  学历id
    private String name;//老师姓名
    private String university;//毕业院校
    private String self_introduction;//自我介绍
    private String work_experience;//从业经验
    private String credentials_info;
    private int startWork_time;
    private String reward;//奖状奖杯
    private LoadingDialog loadingDialog;
    private String reEdit;
    UserEntity userEntityReEdit;//重新编辑资料回显数据
    private List<String> listTopLine = new ArrayList<>();//上传图片时的在线图片
    private List<String> listBottomLine = new ArrayList<>();
    int old_TopPic_size;//之前的图片数量
    int old_bottomPic_size;//之前的图片数量
    /**
     * Snapshots taken in showBackTeacherInfo; putTeacherInfo compares the current form against
     * them to refuse a resubmission with nothing changed.
     */
    String old_self_introduction;
    String old_credentials_words;
    String old_awards_word;

    static {
        preClinit();
    }

    /**
     * Builds, once at class load, the static method-execution descriptor for requestPermission;
     * requestPermission makes a fresh JoinPoint from requestPermissionPart on every call, so that
     * field must be set before any grid click.
     */
    private static void preClinit() {
        Factory factory = new Factory("RegistersecondPageActivity.java", RegistersecondPageActivity.class);
        requestPermissionPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "requestPermission",
                        "com.brilafen.teacher.login.ui.RegistersecondPageActivity", "", "", "", "void"), 575);
    }

    @Override
    protected void init() {
        // Order matters: the adapters are bound before addCertificate and showSavedData push data
        // into them, and the upload token is requested first because uploadPics passes whatever
        // qiniuToken holds, which is null until getQNImageToken is called back.
        AndroidBugWorkaround.assistActivity(this);
        reEdit = getIntent().getStringExtra(RegisterSuccessActivity.RE_EDIT);
        initGridLayout();
        mPresenter.getQNImageToken();
        // Starts the certificate list with one blank input row; showBackTeacherInfo and
        // showSavedData clear listEdit, so that row is dropped when either of them refills the
        // list.
        addCertificate();
        if (RegisterSuccessActivity.RE_EDIT.equals(reEdit)) {//修改资料
            common_titletx.setText("注册为老师");
            btn_next.setText("提交审核");
            RegiserInfoSpEntity userInfo = SaveRegisterInfoSp.getRegisterInfo();
            if (userInfo != null) {
                showSavedData(userInfo);
            }
        } else {
            mPresenter.checkStep();
        }
        edit_itroduce.setHintText(getString(R.string.register_hit));
    }

    /***
     * 初始化
     */
    private void initGridLayout() {
        // Each adapter is given the field's list at this point; later refills go through setData
        // or setNewData because the fields may be reassigned to other list objects.
        adapterBook = new RegisterEditInputAdapter(this, listEdit);
        comment_list.setAdapter(adapterBook);
        adaptertop = new GVChooseImageAdapter(this, listToppath);
        upload_grid.setAdapter(adaptertop);
        upload_grid.setOnItemClickListener(mUploadGridListener);

        adapterbottom = new GVChooseImageAdapter(this, listbottom);
        gv_addfile.setAdapter(adapterbottom);
        gv_addfile.setOnItemClickListener(mGvAddfileListener);
    }

    @Override
    public void newRegisterTeacher() {
        common_titletx.setText("注册为老师");
        btn_next.setText("提交审核");
    }

    /**
     * 后台返回老师信息，用于修改补充资料
     *
     * @param userEntity
     */
    @Override
    public void showBackTeacherInfo(UserEntity userEntity) {
        common_titletx.setText("新增资料");
        btn_next.setText("提交审核");
        // Each old_* value is captured here so that putTeacherInfo can tell whether anything was
        // edited.
        old_self_introduction = userEntity.getSelf_introduction();
        edit_itroduce.setContentText(old_self_introduction);//自我介绍
        List<String> text_old = new ArrayList<>();
        // credentials_info is a JSON string with text and pics arrays, and each text becomes one
        // editable row; with rows "a" and "b", text_old.toString() gives "[a, b]", which equals
        // credentials_infobook.getText().toString() in putTeacherInfo when the same non-blank rows
        // are submitted.
        SelectListEntity credentials_infobook = JsonParseUtil.fromJsonObject(userEntity.getCredentials_info(), SelectListEntity.class);
        listEdit.clear();
        for (String s : credentials_infobook.getText()) {
            listEdit.add(new InputBookEntity(s));
            text_old.add(s);
        }
        old_credentials_words = text_old.toString();
        adapterBook.setData(listEdit);//资质证书
        adapterBook.notifyDataSetChanged();
        // The grid now shows the server's photo URLs, the same URLs are copied into listTopLine
        // (the list that is submitted), and old_TopPic_size records their count for the unchanged
        // check.
        listToppath = credentials_infobook.getPics();
        old_TopPic_size = listToppath.size();
        listTopLine.addAll(listToppath);
        adaptertop.setNewData(listToppath);//资质照片

        // Only the first award text is shown and remembered; when the awards JSON parses to null,
        // listbottom keeps its current contents and old_awards_word stays null.
        SelectListEntity awards = JsonParseUtil.fromJsonObject(userEntity.getAwards(), SelectListEntity.class);
        if (awards != null) {
            old_awards_word = awards.getText().get(0);
            edit_reward.setContentText(awards.getText().get(0));//获奖信息
            listbottom.clear();
            listbottom = awards.getPics();
        }
        listBottomLine.addAll(listbottom);
        old_bottomPic_size = listBottomLine.size();
        adapterbottom.setNewData(listbottom);//获奖证书
    }

    /**
     * 之前存过的资料，再次编辑
     *
     * @param userEntityReEdit
     */
    private void showSavedData(RegiserInfoSpEntity userEntityReEdit) {
        // No old_* snapshot is set on this path. old_credentials_words stays null, so the unchanged
        // check in putTeacherInfo never blocks a submit here.
        edit_itroduce.setContentText(userEntityReEdit.getSelf_introduction());//自我介绍
        // The draft carries both the uploaded URLs (pics) and the local file paths (LocaTopPic,
        // LocaBottomPic): the grids show the local paths, while the URLs go into listTopLine and
        // listBottomLine for the next submit.
        SelectListEntity credentials_infobook = JsonParseUtil.fromJsonObject(userEntityReEdit.getCredentials_info(), SelectListEntity.class);
        listEdit.clear();
        for (String s : credentials_infobook.getText()) {
            listEdit.add(new InputBookEntity(s));
        }
        adapterBook.setData(listEdit);//资质证书
        adapterBook.notifyDataSetChanged();
        listToppath = credentials_infobook.getLocaTopPic();
        listTopLine.addAll(credentials_infobook.getPics());
        adaptertop.setNewData(listToppath);//资质照片

        SelectListEntity awards = JsonParseUtil.fromJsonObject(userEntityReEdit.getReward(), SelectListEntity.class);
        if (awards != null) {
            edit_reward.setContentText(awards.getText().get(0));//获奖信息
            listbottom.clear();
            listbottom = awards.getLocaBottomPic();
        }
        listBottomLine.addAll(awards.getPics());
        adapterbottom.setNewData(listbottom);//获奖证书
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @OnClick({R.id.commonback_ll, R.id.add_inputtv,
            R.id.btn_next
    })
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.commonback_ll:
                finish();

                break;
            case R.id.add_inputtv://添加输入框
                addCertificate();
                break;
            case R.id.btn_next:
                // A last_audit_status of 1 stops the submit with a toast; any other value goes on
                // to validation in putTeacherInfo.
                if (GlobalSetting.getUserInfo().getLast_audit_status() == 1) {
                    ToastUtil.showToast("资料还在审核中，不能重复提交哦");
                    return;
                }
                putTeacherInfo(GlobalSetting.getUserInfo());
                break;
            default:
                break;
        }
    }

    /**
     * Appends a blank row; putTeacherInfo skips rows whose content is empty when it builds the
     * certificate text list.
     */
    private void addCertificate() {
        InputBookEntity inputBookEntity = new InputBookEntity();
        listEdit.add(inputBookEntity);
        adapterBook.setData(listEdit);
    }

    @Override
    public void getQNImageToken(QNTokenBean qnTokenBean, UserEntity userEntity) {
        // Kept for later photo uploads; only the token is used here, and the UserEntity argument
        // is ignored.
        qiniuToken = qnTokenBean.getToken();
    }


    /***
     * 修改老师信息
     */
    private void putTeacherInfo(UserEntity userInfo) {
        // A tch_status of 1 takes the identity fields from the logged-in user; otherwise they come
        // from this Activity's Intent extras, and a missing int extra becomes -1.
        if (userInfo.getTch_status() == 1) {
            name = userInfo.getName();//老师姓名
            university = userInfo.getUniversity();
            education = userInfo.getEducation();
            birthday_time = userInfo.getBirthday();
            sex = userInfo.getSex();
            headavatar = userInfo.getAvatar();
            locaheadavatar = userInfo.getAvatar();
            startWork_time = userInfo.getCareer_start_time();
        } else {
            name = getIntent().getStringExtra("name");//老师姓名
            university = getIntent().getStringExtra("university");
            education = getIntent().getIntExtra("education", -1);
            birthday_time = getIntent().getIntExtra("birthday_time", -1);
            startWork_time = getIntent().getIntExtra("startWork_time", -1);
            sex = getIntent().getIntExtra("sex", -1);
            headavatar = getIntent().getStringExtra("headavatar");
            locaheadavatar = getIntent().getStringExtra("locaheadavatar");
        }
        int uid = GlobalSetting.getUserInfo().getUid();
        String fdUserToken = GlobalSetting.getFdUserToken();

        self_introduction = edit_itroduce.getContentText();//自我介绍
        // Work experience is sent as the fixed text "无"; this page has no input for it.
        work_experience = "无";

        SelectListEntity credentials_infobook = new SelectListEntity();
        if (listEdit != null && listEdit.size() != 0) {
            List<String> text = new ArrayList<>();
            for (int i = 0; i < listEdit.size(); i++) {
                if (!TextUtils.isEmpty(listEdit.get(i).getContent()))
                    text.add(listEdit.get(i).getContent());
            }
            credentials_infobook.setText(text);
        }
        // pics are the uploaded remote URLs for the server. LocaTopPic keeps the local paths so
        // showSavedData can redisplay them.
        credentials_infobook.setPics(listTopLine);
        credentials_infobook.setLocaTopPic(adaptertop.getData());
        // Checks run in this order: at least one non-blank certificate row, at least one uploaded
        // certificate photo URL, a non-empty introduction, then no emoji in the certificate texts,
        // the introduction or the award text. Each failure shows a toast and returns before
        // anything is saved.
        if (credentials_infobook.getText() != null && credentials_infobook.getText().size() >= 1) {
            if (listTopLine.size() != 0) {
                credentials_infobook.setPics(listTopLine);
                if (TextUtils.isEmpty(self_introduction)) {
                    ToastUtil.showToast("请输入自我介绍");
                    return;
                }
                if (FDUtil.isEmoji(credentials_infobook.getText().toString())) {
                    ToastUtil.showToast(CommonUtils.getString(R.string.less_word));
                    return;
                }
                if (FDUtil.isEmoji(self_introduction)) {
                    ToastUtil.showToast(CommonUtils.getString(R.string.less_word));
                    return;
                }
                if (FDUtil.isEmoji(edit_reward.getContentText())) {
                    ToastUtil.showToast(CommonUtils.getString(R.string.less_word));
                    return;
                }

                SelectListEntity awards = new SelectListEntity();
                List<String> text = new ArrayList<>();
                // An empty award text is sent as "无", so the awards text list has exactly one
                // entry.
                if (!TextUtils.isEmpty(edit_reward.getContentText())) {
                    text.add(edit_reward.getContentText());
                } else {
                    text.add("无");
                }

                awards.setText(text);

                awards.setPics(listBottomLine);
                awards.setLocaBottomPic(adapterbottom.getData());
                credentials_info = JsonParseUtil.toJsonObject(credentials_infobook);//资质
                reward = JsonParseUtil.toJsonObject(awards);//获奖信息

                // The draft is saved before the unchanged check, so even a submit refused as
                // unchanged still updates the data that showSavedData reads on the next re-edit.
                RegiserInfoSpEntity regiserInfoSpEntity = new RegiserInfoSpEntity(name, headavatar, locaheadavatar, sex,
                        birthday_time, education, university, self_introduction, work_experience, reward, credentials_info,startWork_time);
                SaveRegisterInfoSp.setRegisterInfo(regiserInfoSpEntity);
                // Example: the server had texts [a], two certificate photos, introduction x and
                // award y; if the user only uploads one more certificate photo, listTopLine grows
                // to 3, the size test fails and the request is sent. Photos are compared only by
                // count, and when the old_* snapshots were never set, the equals calls against
                // null return false, so the request goes ahead.
                if (credentials_infobook.getText().toString().equals(old_credentials_words) && old_TopPic_size == listTopLine.size() && self_introduction.equals(old_self_introduction)
                        && edit_reward.getContentText().equals(old_awards_word) && old_bottomPic_size == listBottomLine.size()) {
                    ToastUtil.showToast("资料没有修改，无需提交审核");
                    return;
                } else {
                    // The loading dialog is created on first use and shared with uploadPics;
                    // submitSuccess and showError dismiss it.
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(this);
                    }
                    loadingDialog.show();


                    mPresenter.putTeacherInfo(uid, fdUserToken, name, headavatar, sex, birthday_time, education, university,
                            self_introduction, work_experience, credentials_info, reward,startWork_time);
                }
            } else {
                ToastUtil.showToast("请上传资质相关证书");
                return;
            }
        } else {
            ToastUtil.showToast("请输入资质证书");
            return;
        }
    }

    @Override
    public void submitSuccess(UserEntity baseEntity) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The flag is set before the reload; navigation waits for getTeacherInfo, which is called
        // with the refreshed user.
        GlobalSetting.setChangeInfoShow(true);
        mPresenter.getTeacherInfo(GlobalSetting.getUserInfo().getUid(), GlobalSetting.getFdUserToken());
    }

    @Override
    public void showError(String msg) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        ToastUtil.showToast(msg);
    }

    @Override
    public void getTeacherInfo(UserEntity userInfo) {
        // The refreshed user replaces the global one first. A tch_status of 1 opens MainActivity,
        // 0 opens RegisterSuccessActivity and posts an event bus action, and any other value
        // leaves this screen open.
        GlobalSetting.setUserInfo(userInfo);
        if (userInfo.getTch_status() == 1) {//已经通过
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else if (userInfo.getTch_status() == 0) {//待审核
            Intent intent = new Intent(this, RegisterSuccessActivity.class);
            startActivity(intent);
            finish();
            FDEventBus.postEvent(FDEventBus.ACTION_ADD_REGULAR_COURSE_SUCCESS);
        }
    }

    /****
     * 点击图片上传框
     */
    private AdapterView.OnItemClickListener mUploadGridListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView adapterView, View view, int i, long l) {
            // Only the position one past the last photo (the add cell) opens the picker, and
            // tapping an existing photo does nothing. choosetype is stored in a field because
            // requestPermission takes no arguments and the permitted body reads it back.
            if (listToppath.size() == i) {
                choosetype = 1;
                requestPermission();
            }
        }
    };

    /****
     * 点击获奖证书
     */
    private AdapterView.OnItemClickListener mGvAddfileListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView adapterView, View view, int i, long l) {
            if (listbottom.size() == i) {
                choosetype = 2;
                requestPermission();
            }
        }
    };

    /***
     * 获得权限后执行的方法体
     */
    static final void requestPermissionAroundBody(RegistersecondPageActivity activity, JoinPoint joinPoint) {
        // Runs through RequestPermissionClosure once PermissionAspect lets the call proceed; the
        // join point is unused, and the choice between certificate and award photos comes from
        // choosetype.
        activity.chooseImage(activity.choosetype);
    }

    /***
     * 获取存储权限，由 PermissionAspect 检查权限后再执行方法体
     */
    @NeedPermission(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode = 101)
    public void requestPermission() {
        try {
            // Wraps this call in a join point and a closure holding {this, joinPoint}, then hands
            // both to PermissionAspect.AroundJoinPoint along with the @NeedPermission annotation.
            // The annotation is read by reflection on the first call and cached in the static
            // field.
            JoinPoint joinPoint = Factory.makeJP(requestPermissionPart, this, this);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new RequestPermissionClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = requestPermissionAnnotation;
            if (annotation == null) {
                annotation = RegistersecondPageActivity.class.getDeclaredMethod("requestPermission")
                        .getAnnotation(NeedPermission.class);
                requestPermissionAnnotation = annotation;
            }
            aspect.AroundJoinPoint(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            // rethrow lets any Throwable from the aspect propagate as it is, checked or not,
            // without being wrapped.
            throw rethrow(throwable);
        }
    }

    @PermissionDenied
    public void denyPermission(DenyBean denyBean) {
        // Called with the denial details when a requested permission is refused, and shows the
        // app's permission dialog instead of opening the picker.
        PermissionDialogUtils.ShowPermissionDialog(denyBean, this);
    }

    /***
     * 选择图片
     *
     * @param requestCode 选择照片类型
     */
    private void chooseImage(int requestCode) {
        // Images only, numbered selection, at most 9 per pick; requestCode 2 maps to
        // REQUEST_CODE_CHOOSE and any other value maps to REQUEST_CODE_CHOOSETOP.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .maxSelectable(9)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .showSingleMediaType(true)
                .forResult(requestCode == 2 ? REQUEST_CODE_CHOOSE : REQUEST_CODE_CHOOSETOP);
    }

    /***
     * 选择图片结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks (a resultCode other than RESULT_OK) and unrelated request codes are
        // ignored, so nothing is uploaded for them.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            uploadPics(Matisse.obtainPathResult(data), qiniuToken, 2);
        } else if (requestCode == REQUEST_CODE_CHOOSETOP && resultCode == RESULT_OK) {
            uploadPics(Matisse.obtainPathResult(data), qiniuToken, 1);
        }
    }

    /***
     * @param listPics 待上传的照片
     * @param qiniuToken 七牛token
     */
    private void uploadPics(List<String> listPics, String qiniuToken, int type) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
        // On success the grid receives the local paths for display, and the matching line list
        // receives the URLs returned by the upload; both are appended, so repeated picks add up.
        // On error neither list changes, and only a toast is shown.
        QiNiuUtil.upLoadImages(listPics, qiniuToken, new QiNiuUtil.UpLoadPicsListener() {
            @Override
            public void callbackPath(List<String> list) {
                if (type == 1) {
                    adaptertop.addData(listPics);
                    listTopLine.addAll(list);
                } else {
                    adapterbottom.addData(listPics);
                    listBottomLine.addAll(list);
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void error() {
                ToastUtil.showToast("上传照片失败");
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_registersecondpage;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // On ACTION_DOWN the keyboard is hidden when the tap falls outside the focused EditText,
        // and the event is then dispatched normally. Other actions go to the window first and fall
        // back to onTouchEvent when the window does not consume them.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            //必不可少，否则所有的组件都不会有TouchEvent了
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * Compares the event's x and y with the focused view's box from getLocationInWindow, with the
     * edges excluded. Example: an EditText at (0, 200) of size 300x100 spans y 200 to 300, so a
     * tap at y=350 returns true. A null or non-EditText focus returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
