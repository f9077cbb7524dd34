/*
 * Declares the MVP contract for a screen that both reads a student's personal data and uploads a
 * report evaluation. Each Presenter method matches a Model method with the same arguments plus a
 * ModelCallBack. Results reach the View as getPersonData for the PersonDataEntity, putSuccess for
 * the RespMsgEntity reply, and showError for failures.
 */
package com.brilafen.teacher.practice.contract;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.model.IBaseModel;
import com.brilafen.mvp.presenter.IBasePresenter;
import com.brilafen.mvp.view.IBaseView;
import com.brilafen.teacher.login.bean.RespMsgEntity;
import com.brilafen.teacher.practice.entity.PersonDataEntity;

import io.reactivex.disposables.Disposable;

public interface PracticeFragmentContract  {
    interface Model extends IBaseModel {


        /**
         * Keyed by studentId, whereas putStudentInfo is keyed by reportId; both also take uid and
         * token.
         */
        Disposable getPersonDataModel(int uid,String token,int studentId,final ModelCallBack<PersonDataEntity> callBack);
        /**
         * Takes the same arguments as Presenter.putCommentInfo plus the callback. score is a
         * float, so fractional scores are carried. The returned Disposable cancels the upload.
         */
        Disposable putStudentInfo(int uid,String token,int reportId, float score, String endingComment,String
        picturesComment, String criteriaAccess,final ModelCallBack<RespMsgEntity> callBack);

    }

    interface  View extends IBaseView {
        void showError(String e);
        /**
         * A result callback, not a getter: it receives the loaded data.
         */
        void getPersonData(PersonDataEntity data);
        void putSuccess(RespMsgEntity entity);
    }

    interface  Presenter extends IBasePresenter<View>{
        void getPersonDataPresenter(int uid,String token,int studentId);
        void putCommentInfo(int uid,String token,int reportId, float score, String endingComment,String
                picturesComment, String criteriaAccess);

    }
}
