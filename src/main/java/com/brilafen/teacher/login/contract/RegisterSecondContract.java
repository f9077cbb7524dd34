/*
 * Defines presenter, model and view for a step that loads teacher info, fetches a QNTokenBean,
 * checks a step and submits the full profile. Each model call takes a user id and auth token and
 * returns a Disposable. It answers through a ModelCallBack, which the presenter turns into a call
 * on one of the view's methods.
 */
package com.brilafen.teacher.login.contract;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.model.IBaseModel;
import com.brilafen.mvp.presenter.IBasePresenter;
import com.brilafen.mvp.view.IBaseView;
import com.brilafen.teacher.login.bean.UserEntity;
import com.brilafen.teacher.utils.qiniu.QNTokenBean;

import io.reactivex.disposables.Disposable;

public interface RegisterSecondContract {

    interface IPresenter extends IBasePresenter<IView> {

        void getTeacherInfo(int mUserId, String token);

        /**
         * Takes no id or token, though the model's version needs both, so the presenter must hold
         * them itself.
         */
        void getQNImageToken();

        void checkStep();

        /**
         * Thirteen positional values in the field order of the teacher update request. The
         * model version adds a callback last. Swapped String arguments still compile.
         */
        void putTeacherInfo(int uid, String token,
                            String name,
                            String avatar, int sex, int birthday,
                            int education, String university,
                            String self_introduction, String work_experience, String credentials_info, String awards, int career_start_time);
    }

    interface IModel extends IBaseModel {
        Disposable getTeacherInfo(int mUserId, String authToken, ModelCallBack<UserEntity> callBack);

        Disposable getQNImageToken(int mUserId, String authToken, ModelCallBack<QNTokenBean> callBack);

        Disposable putTeacherInfo(int uid,
                                  String token, String name,
                                  String avatar, int sex, int birthday, int education, String university,
                                  String self_introduction,
                                  String work_experience, String credentials_info, String awards, int career_start_time, ModelCallBack<UserEntity> callBack);
    }


    interface IView extends IBaseView {
        void getTeacherInfo(UserEntity userEntity);

        void showBackTeacherInfo(UserEntity userEntity);

        void newRegisterTeacher();

        /**
         * Receives the token together with a UserEntity, unlike the one-argument version in
         * RegisteroneContract.
         */
        void getQNImageToken(QNTokenBean qnTokenBean, UserEntity userEntity);

        void submitSuccess(UserEntity userEntity);

        /**
         * The single failure path for every request in this contract.
         */
        void showError(String message);
    }


}
