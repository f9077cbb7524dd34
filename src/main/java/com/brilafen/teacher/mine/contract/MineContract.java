/*
 * Defines the contract for the teacher profile screen. The view asks the presenter for teacher
 * info, logout or experience-class data, and the presenter calls the model. The model returns a
 * Disposable for each request and reports back through a ModelCallBack, whose outcome ends in one
 * of the view callbacks.
 */
package com.brilafen.teacher.mine.contract;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.model.IBaseModel;
import com.brilafen.mvp.presenter.IBasePresenter;
import com.brilafen.mvp.view.IBaseView;
import com.brilafen.teacher.login.bean.RespMsgEntity;
import com.brilafen.teacher.login.bean.UserEntity;
import com.brilafen.teacher.mine.entity.ExperienceClassEntity;

import io.reactivex.disposables.Disposable;

public interface MineContract {

    interface IModel extends IBaseModel{
        /**
         * Returns the Disposable of the request in flight so the caller can cancel it before the
         * callback fires.
         */
        Disposable selectTeachInfo(int id, String token, ModelCallBack<UserEntity> callBack);

        Disposable exitLogin(int id, String token, ModelCallBack<RespMsgEntity> callBack);

        /**
         * classId is passed through unchanged as the third argument of the teacher API request.
         */
        Disposable getExperienceClass(int id, String token, int classId, ModelCallBack<ExperienceClassEntity> callBack);
    }

    interface IPresenter extends IBasePresenter<IView> {

        void queryTeachInfo();

        void exitLogin(int id, String token);

        void getExperienceClass(int id, String token, int classId);

    }

    interface IView extends IBaseView {

        void rpTeachInfoSuccess(UserEntity entity);

        void showError(String msg);

        void logoutSuccess();

        void getExperienceClassData(ExperienceClassEntity entity);

    }
}
