/*
 * Collects the personal details for the first registration page (avatar, name, sex, birth date,
 * education, university and start-of-work year) and forwards them as Intent extras to
 * RegistersecondPageActivity. On start it refills the form from SaveRegisterInfoSp when the intent
 * carries the RE_EDIT marker, and asks the presenter for an upload token that getQNImageToken
 * stores. Tapping the avatar goes through PermissionAspect's storage-permission check, then a
 * one-image Matisse picker, then a QiNiuUtil upload whose returned path becomes headavatar. Date
 * pickers and an education popup fill the text fields, and putInfoNext reads the form back, partly
 * from the shown text, checks it in a fixed order and starts the next page.
 */
package com.brilafen.teacher.login.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.brilafen.mvp.base.RxBaseActivity;
import com.brilafen.mvp.utils.ToastUtil;
import com.brilafen.mvp.utils.statusbar.AndroidBugWorkaround;
import com.brilafen.teacher.Configuration;
import com.brilafen.teacher.R;
import com.brilafen.teacher.SaveRegisterInfoSp;
import com.brilafen.teacher.login.bean.RegiserInfoSpEntity;
import com.brilafen.teacher.login.bean.UserEntity;
import com.brilafen.teacher.login.contract.RegisteroneContract;
import com.brilafen.teacher.login.presenter.RegisterFirstPresenter;
import com.brilafen.teacher.utils.CommonUtils;
import com.brilafen.teacher.utils.DateFormatUtils;
import com.brilafen.teacher.utils.FDUtil;
import com.brilafen.teacher.utils.GlideImageLoader;
import com.brilafen.teacher.utils.PermissionDialogUtils;
import com.brilafen.teacher.utils.eventbus.CommunicateEntity;
import com.brilafen.teacher.utils.eventbus.FDEventBus;
import com.brilafen.teacher.utils.qiniu.QNTokenBean;
import com.brilafen.teacher.utils.qiniu.QiNiuUtil;
import com.brilafen.teacher.utils.zhihumatisse.Glide4Engine;
import com.ninetripods.aopermission.permissionlib.annotation.NeedPermission;
import com.ninetripods.aopermission.permissionlib.annotation.PermissionDenied;
import com.ninetripods.aopermission.permissionlib.aop.PermissionAspect;
import com.ninetripods.aopermission.permissionlib.bean.DenyBean;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.lang.annotation.Annotation;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//注册信息 第一页
public class RegisterFiristPageActivity extends RxBaseActivity<RegisterFirstPresenter> implements View.OnClickListener
        , RegisteroneContract.IView {
    @BindView(R.id.headimage_iv)
    ImageView headimage_iv;
    @BindView(R.id.register_woman)
    TextView register_woman;
    @BindView(R.id.register_man)
    TextView register_man;
    @BindView(R.id.editinput_name)
    EditText editinput_name;//姓名
    @BindView(R.id.register_inputschool)
    EditText register_inputschool;//毕业院校
    @BindView(R.id.register_rl_birth)
    RelativeLayout registerRlBirth;//出生年月
    @BindView(R.id.register_showdate)
    TextView registerShowDate;//年月日
    @BindView(R.id.register_showagetx)
    TextView registerShowagetx;//年龄
    @BindView(R.id.register_showschool)
    TextView registerShowSchool;//选择学历
    @BindView(R.id.register_rl_education)
    RelativeLayout registerRlEducation;
    @BindView(R.id.register_showstartwork)
    TextView registerShowstartwork;//参加工作时间
    @BindView(R.id.register_rl_startwork)
    RelativeLayout registerRlStartwork;
    @BindView(R.id.addImage_rv)
    RecyclerView recyclerView;
    @BindView(R.id.btn_next)
    TextView btn_next;//下一步
    /**
     * Set by getQNImageToken when the presenter answers the request made in init. It is read each
     * time an avatar is uploaded, so it stays null until that answer arrives.
     */
    private String qiniuToken;//七牛云上传token
    /**
     * Holds the uploaded remote path, or a restored one. It stays empty until an upload succeeds,
     * and putInfoNext refuses to continue while it is empty.
     */
    private String headavatar = "";//头像
    /**
     * Path of the picked file on the device, kept next to headavatar so that re-editing can show
     * the image without downloading it.
     */
    private String locaheadavatar = "";//本地头像
    /**
     * Date as the int form made by DateFormatUtils.timeLongToInt. Zero is treated as "not chosen"
     * by putInfoNext.
     */
    private int birthday_time;//出生日期
    /**
     * Same int form and same zero-means-unset rule as birthday_time. It is filled by the year
     * picker or by restored info.
     */
    private int startWork_time;//开始工作时间
    private String university;//毕业院校
    private String name;//姓名
    /**
     * Code from 1 to 4 in the same order as educations, so educations.get(code - 1) turns a code
     * back into its label. putInfoNext overwrites the initial -1 with educationCode before it
     * checks the value.
     */
    private int education = -1;//学历
    /**
     * 1 or 2, and kept in step with the two buttons by setSexType.
     */
    private int sex = 1;//性别
    private List<String> educations = new ArrayList<>(Arrays.asList("大专以下", "大专", "本科", "研究生及以上"));//学历选择列表

    private PopupWindow popupWindow;
    /**
     * Copied from the launching intent and passed on unchanged to the second page.
     */
    private String reEdit;//再次编辑的标志

    //requestPermission 上的权限注解缓存
    private static Annotation requestPermissionAnnotation;
    //requestPermission 的 AspectJ 连接点
    private static JoinPoint.StaticPart requestPermissionPart = null;

    static {
        // Runs once when the class loads, so requestPermissionPart is ready before any
        // requestPermission call.
        preClinit();
    }

    private static void preClinit() {
        // Builds the static description of the requestPermission method once. Factory.makeJP then
        // pairs it with the current instance on every call.
        Factory factory = new Factory("RegisterFiristPageActivity.java", RegisterFiristPageActivity.class);
        requestPermissionPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "requestPermission",
                        "com.brilafen.teacher.login.ui.RegisterFiristPageActivity", "", "", "", "void"), 317);
    }

    /**
     * Delivered on the main thread while the activity is registered, which lasts from init to
     * onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommunicateEntity communicateEntity) {
        // Only this one action closes the page. Every other CommunicateEntity action is ignored.
        if (communicateEntity.getAction().equals(FDEventBus.ACTION_ADD_REGULAR_COURSE_SUCCESS)) {
            finish();
        }
    }

    @Override
    protected void init() {
        // Installed before the other setup so that the layout adjustment is in place while the
        // form is first filled.
        AndroidBugWorkaround.assistActivity(this);
        EventBus.getDefault().register(this);
        reEdit = getIntent().getStringExtra(RegisterSuccessActivity.RE_EDIT);
        // Comparing against the constant first keeps a missing extra (null) from throwing, so a
        // normal start skips the restore.
        if (RegisterSuccessActivity.RE_EDIT.equals(reEdit)) {
            RegiserInfoSpEntity registerInfo = SaveRegisterInfoSp.getRegisterInfo();
            // With no saved info the form starts empty even in re-edit mode.
            if (registerInfo != null) {
                reShowInfo(registerInfo);
            }
        }
        // Asynchronous. The token arrives later through getQNImageToken.
        mPresenter.getQNImageToken();
    }

    @Override
    @OnClick({R.id.headimage_iv, R.id.btn_next, R.id.register_woman, R.id.register_man, R.id.register_rl_education, R.id.register_showagetx, R.id.register_rl_startwork,R.id.register_rl_birth})
    public void onClick(View view) {
        // Both the age text and the birth-date row open the same year-month-day picker (type 1).
        // The start-work row opens the year-only picker (type 2).
        switch (view.getId()) {
            case R.id.headimage_iv://选择头像
                requestPermission();
                break;
            case R.id.btn_next://下一步
                putInfoNext();
                break;
            case R.id.register_woman://选择女
                setSexType(2);
                break;
            case R.id.register_man://选择男
                setSexType(1);
                break;
            case R.id.register_rl_education://选择学历
                createEducationSelect();
                break;
            case R.id.register_showagetx://年龄
            case R.id.register_rl_birth:
                createDatePicker(1);
                break;
            case R.id.register_rl_startwork://参加工作时间
                createDatePicker(2);
                break;
        }
    }

    @Override
    public void getTeacherInfo(UserEntity bean) {
        // An empty avatar leaves any headavatar already set untouched.
        if (!TextUtils.isEmpty(bean.getAvatar())) {
            headavatar = bean.getAvatar();
            GlideImageLoader.loadCirImg(this, bean.getAvatar(), headimage_iv);
        }
        editinput_name.setText(bean.getName());
        // Any value other than 1 selects the second option (see setSexType).
        setSexType(bean.getSex());
        birthday_time = bean.getBirthday();
        long millis = DateFormatUtils.timeIntToLong(birthday_time);
        registerShowDate.setText(DateFormatUtils.formatYYMMDD(millis));
        registerShowDate.setTextColor(CommonUtils.getColor(R.color.color_212121));
        // Date.getYear counts from 1900, so the difference is whole calendar years with month and
        // day ignored. Someone born in December of last year shows an age of 1.
        int year = new Date().getYear();
        Date date = new Date(millis);
        registerShowagetx.setText(year - date.getYear() + "");
        // The code must be 1 to 4. Code 3 shows educations.get(2), the third label. Only the label
        // is set here, and putInfoNext derives the code from it later.
        registerShowSchool.setText(educations.get(bean.getEducation() - 1));
        register_inputschool.setText(bean.getUniversity());
        startWork_time = bean.getCareer_start_time();
        setStartWork(startWork_time);
    }

    /**
     * 再次编辑
     */
    private void reShowInfo(RegiserInfoSpEntity info) {
        // The avatar is restored only when a remote path was saved. The image itself is loaded
        // from the saved local path.
        if (!TextUtils.isEmpty(info.getHeadavatar())) {
            headavatar = info.getHeadavatar();
            locaheadavatar = info.getLocatheadavatar();
            GlideImageLoader.loadCirImg(this, info.getLocatheadavatar(), headimage_iv);
        }
        editinput_name.setText(info.getName());
        setSexType(info.getSex());
        birthday_time = info.getBirthday_time();
        long millis = DateFormatUtils.timeIntToLong(birthday_time);
        registerShowDate.setText(DateFormatUtils.formatYYMMDD(millis));
        registerShowDate.setTextColor(CommonUtils.getColor(R.color.color_212121));
        int year = new Date().getYear();
        Date date = new Date(millis);
        registerShowagetx.setText(year - date.getYear() + "");
        education = info.getEducation();
        // Same 1-to-4 rule as in getTeacherInfo. Here the education field is also set, though
        // putInfoNext recomputes it from the label.
        registerShowSchool.setText(educations.get(education - 1));
        register_inputschool.setText(info.getUniversity());
        startWork_time = info.getStartWork_time();
        setStartWork(startWork_time);
    }

    /**
     * 跳转下一页
     */
    private void putInfoNext() {
        // Checks run in a fixed order, and the first failure shows its toast and returns, so only
        // one problem is reported per tap.
        name = editinput_name.getText().toString().trim();
        // The education code is taken back from the label by educationCode. A label that matches
        // none of the four options gives 0 and stops the submit with "请选择学历", so the educations
        // list and educationCode must keep the same strings.
        education = educationCode(registerShowSchool.getText().toString().trim());
        university = register_inputschool.getText().toString().trim();
        // Birthday is re-derived from the shown date text rather than kept from the picker.
        // Whatever the text holds is what gets sent, so the text must stay in
        // YEAR_MONTH_DAY_PATTERN form.
        birthday_time = DateFormatUtils.timeLongToInt(DateFormatUtils.convertTimeToLong(registerShowDate.getText().toString()));
        if (TextUtils.isEmpty(headavatar)) {
            ToastUtil.showToast("头像不能为空");
            return;
        } else if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("姓名不能为空");
            return;
        } else if (FDUtil.isEmoji(name)) {
            ToastUtil.showToast(CommonUtils.getString(R.string.less_word));
            return;
        } else if (birthday_time == 0) {
            ToastUtil.showToast("请选择出生年月");
            return;
        } else if (education == 0) {
            ToastUtil.showToast("请选择学历");
            return;
        } else if (TextUtils.isEmpty(university)) {
            ToastUtil.showToast("毕业院校不能为空");
            return;
        } else if (FDUtil.isEmoji(university)) {
            ToastUtil.showToast(CommonUtils.getString(R.string.less_word));
            return;
        } else if (startWork_time == 0) {
            ToastUtil.showToast("请选择参加工作时间");
            return;
        }
        // These extra keys are how the next page receives the values. Renaming one here means
        // changing the reader as well.
        Intent intent = new Intent();
        intent.putExtra("headavatar", headavatar);
        intent.putExtra("locaheadavatar", locaheadavatar);
        intent.putExtra("name", name);
        intent.putExtra("sex", sex);
        intent.putExtra("birthday_time", birthday_time);
        intent.putExtra("startWork_time", startWork_time);
        intent.putExtra("education", education);
        intent.putExtra("university", university);
        intent.putExtra(RegisterSuccessActivity.RE_EDIT, reEdit);
        intent.setClass(this, RegistersecondPageActivity.class);
        startActivity(intent);
    }

    /***
     * 获得权限后执行的方法体
     */
    static final void requestPermissionAroundBody(RegisterFiristPageActivity activity, JoinPoint joinPoint) {
        // Body that runs once the permission aspect lets the call proceed. It opens the image
        // picker for the given activity.
        activity.chooseSingleImage();
    }

    /**
     * chooseSingleImage runs only after PermissionAspect finds the storage permissions granted. A
     * denial goes to denyPermission.
     */
    @NeedPermission(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode = Configuration.REQUESTCODE_READ_WRITE)
    public void requestPermission() {
        try {
            // The join point ties the static method description to this instance. The closure
            // built next carries this activity and the join point, so that proceeding reaches
            // requestPermissionAroundBody.
            JoinPoint joinPoint = Factory.makeJP(requestPermissionPart, this, this);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new RegisterFiristPageActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            // The NeedPermission annotation is looked up by reflection only on the first call and
            // then cached in the static field, so later calls skip getDeclaredMethod.
            Annotation annotation = requestPermissionAnnotation;
            if (annotation == null) {
                annotation = RegisterFiristPageActivity.class.getDeclaredMethod("requestPermission")
                        .getAnnotation(NeedPermission.class);
                requestPermissionAnnotation = annotation;
            }
            aspect.AroundJoinPoint(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, leaves the method unchanged through rethrow rather
            // than wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * 从相册选择头像
     */

    private static final int REQUEST_CODE_CHOOSEHEAD = 0x1a;

    /**
     * Limited to one image, which is why onActivityResult reads only index 0. The result comes
     * back under REQUEST_CODE_CHOOSEHEAD.
     */
    private void chooseSingleImage() {
        Matisse.from(RegisterFiristPageActivity.this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .maxSelectable(1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .showSingleMediaType(true)
                .forResult(REQUEST_CODE_CHOOSEHEAD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker (any result other than RESULT_OK) or a different request code leaves
        // the current avatar unchanged.
        if (requestCode == REQUEST_CODE_CHOOSEHEAD && resultCode == RESULT_OK) {
            Matisse.obtainResult(data);
            // The upload uses whatever token has arrived by this moment.
            uploadSinglePic(Matisse.obtainPathResult(data).get(0), qiniuToken);
        }
    }

    /**
     * 上传头像
     */
    private void uploadSinglePic(final String pathpic, String token) {
        QiNiuUtil.upLoadSingleImage(pathpic, token, new QiNiuUtil.UpLoadPicSingleListener() {
            @Override
            public void callbackPath(String path) {
                // The preview and both paths change only after the upload reports success, so the
                // shown image and headavatar stay consistent.
                GlideImageLoader.loadCirImg(RegisterFiristPageActivity.this, pathpic, headimage_iv);
                locaheadavatar = pathpic;
                headavatar = path;
            }

            @Override
            public void error() {
                // On failure the earlier avatar and paths are kept, and only a toast is shown.
                ToastUtil.showToast("照片上传失败");
            }
        });
    }

    /**
     * 选择学历
     */
    private void createEducationSelect() {
        // A new popup is built on every tap, and the popupWindow field is replaced, so the click
        // listener always dismisses the most recent one.
        CardView cardView = new CardView(this);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        cardView.setCardBackgroundColor(CommonUtils.getColor(R.color.white));
        cardView.setRadius(16f);
        cardView.addView(linearLayout);
        // One centred row is added per entry in educations. A row's text is what educationCode
        // later converts, so labels must match its strings.
        for (String label : educations) {
            TextView option = new TextView(this);
            option.setText(label);
            option.setOnClickListener(educationClickListener);
            option.setTextColor(CommonUtils.getColor(R.color.color_212121));
            option.setPadding(20, 20, 20, 20);
            option.setGravity(Gravity.CENTER);
            linearLayout.addView(option);
        }
        popupWindow = new PopupWindow(cardView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The window is dimmed while the popup is shown. The dismiss listener below puts alpha
        // back to 1, whether the popup closes by choosing an option or by an outside touch.
        attributes.alpha = 0.90f;
        getWindow().setAttributes(attributes);
        popupWindow.showAtLocation(registerShowSchool, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                attributes.alpha = 1f;
                getWindow().setAttributes(attributes);
            }
        });
    }

    View.OnClickListener educationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the label is stored here. The numeric code is worked out from it in
            // putInfoNext.
            String label = ((TextView) v).getText().toString();
            registerShowSchool.setText(label);
            popupWindow.dismiss();
        }
    };

    /**
     * 出生年月和参加工作时间
     */
    private void createDatePicker(final int type) {
        // The six flags are passed to setType. Type 1 turns on the first three and type 2 only the
        // first, giving a year-only picker.
        boolean[] pickerFields = {};
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        if (type == 1) {
            pickerFields = new boolean[]{true, true, true, false, false, false};
            // Calendar is lenient here: month 1 is February and day 0 rolls back one day, so the
            // earliest selectable date becomes the last day of January 1970.
            startDate.set(1970, 1, 0);// 开始时间
            // Resetting today's year, month and day leaves the current date in place, so today is
            // both the upper bound and the preselected value.
            selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));// 指定的日期时间
        } else if (type == 2) {
            pickerFields = new boolean[]{true, false, false, false, false, false};
            // This only moves the year to 1970 and keeps today's month, day and time.
            startDate.set(Calendar.YEAR, 1970);// 开始时间
            // For the year picker, both the upper bound and the preselection are January 1 of the
            // current year.
            selectedDate.set(selectedDate.get(Calendar.YEAR), 0, 1);// 指定的日期时间
        }
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {// 选择后的监听事件
            @Override
            public void onTimeSelect(Date date, View v) {
                // Same from-1900 year difference as in getTeacherInfo: whole calendar years only.
                // It is shown only for type 1.
                int year = new Date().getYear() - date.getYear();
                // The picked date is formatted and parsed back through YEAR_MONTH_DAY_PATTERN. The
                // stored int is therefore built from the same text that putInfoNext parses later.
                DateFormat df = new SimpleDateFormat(DateFormatUtils.YEAR_MONTH_DAY_PATTERN);
                String dateString = df.format(date);
                long longtime = DateFormatUtils.convertTimeToLong(dateString);
                if (type == 1) {
                    birthday_time = DateFormatUtils.timeLongToInt(longtime);
                    registerShowagetx.setText("" + year);
                    registerShowDate.setText(dateString);
                    registerShowagetx.setTextColor(CommonUtils.getColor(R.color.color_212121));
                    registerShowDate.setTextColor(CommonUtils.getColor(R.color.color_212121));
                } else if (type == 2) {
                    startWork_time = DateFormatUtils.timeLongToInt(longtime);
                    setStartWork(startWork_time);
                }
            }
        })
                .setType(pickerFields)
                .setSubmitColor(Color.parseColor("#ff2c4d"))
                .setCancelColor(Color.RED)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .isCenterLabel(false)
                .setLineSpacingMultiplier(1.4f)
                .setTextXOffset(40, 40, 40, 0, 0, 0)//设置每项x轴偏移量
                .setGravity(Gravity.CENTER)
                .setRangDate(startDate, selectedDate)//起始终止年月日设定
                .setDate(selectedDate)
                .build();
        pvTime.show();
    }

    /**
     * 参加工作年份设置
     */
    private void setStartWork(int startWorkTime) {
        // Only the year of the stored time is shown, matching the year-only picker.
        String years = DateFormatUtils.format(startWorkTime, DateFormatUtils.YEAR_PATTERN);
        registerShowstartwork.setText(years);
        registerShowstartwork.setTextColor(CommonUtils.getColor(R.color.color_212121));
    }

    /**
     * 选择性别
     */
    private void setSexType(int type) {
        // Any value other than 1, including 0 from incomplete data, selects the second option and
        // sets sex to 2.
        if (type == 1) {
            // 男
            sex = 1;
            register_woman.setTextColor(getResources().getColor(R.color.color_212121));
            register_man.setTextColor(getResources().getColor(R.color.color_ff2c4d));
            register_woman.setBackgroundResource(R.drawable.register_blackbgcolor);
            register_man.setBackgroundResource(R.drawable.register_redbgcolor);
        } else {
            // 女
            sex = 2;
            register_woman.setTextColor(getResources().getColor(R.color.color_ff2c4d));
            register_man.setTextColor(getResources().getColor(R.color.color_212121));
            register_woman.setBackgroundResource(R.drawable.register_redbgcolor);
            register_man.setBackgroundResource(R.drawable.register_blackbgcolor);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_registerfirstpage;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void getQNImageToken(QNTokenBean tokenBean) {
        // Each answer replaces the stored token, and later uploads use the newest one.
        qiniuToken = tokenBean.getToken();
    }

    /**
     * 学历转换
     */
    public int educationCode(String name) {
        // Empty text and any unknown label both give 0, which putInfoNext rejects with its
        // education toast. Codes 1 to 4 follow the order of educations.
        if (TextUtils.isEmpty(name)) {
            return 0;
        } else if ("大专以下".equals(name)) {
            return 1;
        } else if ("大专".equals(name)) {
            return 2;
        } else if ("本科".equals(name)) {
            return 3;
        } else if ("研究生及以上".equals(name)) {
            return 4;
        }
        return 0;
    }

    /**
     * 点击空白区域隐藏键盘 *
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger-down outside the focused EditText the keyboard is hidden first, and the
        // touch is then dispatched as usual, so the touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Events other than ACTION_DOWN go to the window first and fall back to onTouchEvent when
        // no view consumes them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its bounds
     * in window coordinates. The bounds are strict, so a touch on the exact edge counts as
     * outside: for a field at left 40 with width 200, x = 40 hides the keyboard and x = 41 does
     * not.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BindView fields are null until this bind runs after the base onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check avoids unregistering when registration never happened, for example when init
        // did not run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Called by the permission library, with the denial details, when the storage permissions from
     * requestPermission are refused. chooseSingleImage does not run in that case.
     */
    @PermissionDenied
    public void denyPermission(DenyBean denyBean) {
        ToastUtil.showToast("请在设置中开启读取文件权限");
        PermissionDialogUtils.ShowPermissionDialog(denyBean, this);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
