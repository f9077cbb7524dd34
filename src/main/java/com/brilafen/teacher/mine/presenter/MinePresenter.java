/*
 * Presenter for the "mine" screen. Each public method starts one MineModel request, hands it to
 * subscribe, and passes a ModelCallBack whose three branches report back to mView. queryTeachInfo
 * takes the uid and token from GlobalSetting. On success it writes the returned user back into
 * GlobalSetting before handing it to the view. In every method, failures end in mView.showError,
 * and API exceptions are first read from the exception message.
 */
package com.brilafen.teacher.mine.presenter;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.http.error.ExceptionEntity;
import com.brilafen.mvp.presenter.RxPresenter;
import com.brilafen.mvp.utils.json.JsonParseUtil;
import com.brilafen.teacher.GlobalSetting;
import com.brilafen.teacher.login.bean.RespMsgEntity;
import com.brilafen.teacher.login.bean.UserEntity;
import com.brilafen.teacher.mine.contract.MineContract;
import com.brilafen.teacher.mine.entity.ExperienceClassEntity;
import com.brilafen.teacher.mine.model.MineModel;

/**
 * @description: 我的Presenter
 */
public class MinePresenter extends RxPresenter<MineContract.IView, MineModel> implements MineContract.IPresenter {


    /**
     * The model is created here, and every request method below goes through mModel.
     */
    public MinePresenter() {
        this.mModel = new MineModel();
    }

    @Override
    public void queryTeachInfo() {
        // GlobalSetting.getUserInfo() must already hold a user, because its uid is read before the
        // request is built.
        subscribe(mModel.selectTeachInfo(GlobalSetting.getUserInfo().getUid(), GlobalSetting.getFdUserToken(), new ModelCallBack<UserEntity>() {
            @Override
            public void onSuccess(UserEntity userEntity) {
                // A null user is not stored, so GlobalSetting keeps the earlier user, but the view
                // is still called with null.
                if (userEntity != null) {
                    GlobalSetting.setUserInfo(userEntity);
                }
                mView.rpTeachInfoSuccess(userEntity);
            }

            @Override
            public void onError(String errMsg) {
                mView.showError(errMsg);
            }

            @Override
            public void onApiException(Exception e) {
                // Unlike the other two methods, this branch lets JsonParseUtil.getErrorMsg take
                // the message out of the exception text.
                mView.showError(JsonParseUtil.getErrorMsg(e.getMessage()));
            }
        }));
    }

    @Override
    public void exitLogin(int user_id, String fd_user_token) {
        subscribe(mModel.exitLogin(user_id, fd_user_token, new ModelCallBack<RespMsgEntity>() {
            @Override
            public void onSuccess(RespMsgEntity respMsgEntity) {
                // The reply body is not read, so any successful reply counts as logged out.
                mView.logoutSuccess();
            }

            @Override
            public void onError(String errMsg) {
                mView.showError(errMsg);
            }

            @Override
            public void onApiException(Exception e) {
                // The exception message is parsed as an ExceptionEntity JSON body. If that gives
                // null, the raw message is shown instead.
                ExceptionEntity entity = JsonParseUtil.fromJsonObject(e.getMessage(), ExceptionEntity.class);
                String errMsg = entity == null ? e.getMessage() : entity.getMessage();
                mView.showError(errMsg);
            }
        }));
    }

    /**
     * classId goes to the model unchanged.
     */
    @Override
    public void getExperienceClass(int user_id, String fd_user_token, int classId) {

        subscribe(mModel.getExperienceClass(user_id, fd_user_token, classId, new ModelCallBack<ExperienceClassEntity>() {


            @Override
            public void onSuccess(ExperienceClassEntity experienceClassEntity) {
                mView.getExperienceClassData(experienceClassEntity);
            }

            @Override
            public void onError(String errMsg) {
                mView.showError(errMsg);
            }

            @Override
            public void onApiException(Exception e) {
                // The same fallback as in exitLogin applies: the parsed entity's message is used
                // if parsing succeeds, otherwise the raw exception message.
                ExceptionEntity entity = JsonParseUtil.fromJsonObject(e.getMessage(), ExceptionEntity.class);
                String errMsg = entity == null ? e.getMessage() : entity.getMessage();
                mView.showError(errMsg);
            }
        }));
    }
}
