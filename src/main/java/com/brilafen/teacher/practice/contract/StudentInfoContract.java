/*
 * Declares the MVP contract for loading one student's PersonDataEntity by uid, token and
 * studentId. The View receives the result in getStudentInfo or a message in showError.
 */
package com.brilafen.teacher.practice.contract;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.model.IBaseModel;
import com.brilafen.mvp.presenter.IBasePresenter;
import com.brilafen.mvp.view.IBaseView;
import com.brilafen.teacher.practice.entity.PersonDataEntity;

import io.reactivex.disposables.Disposable;

public interface StudentInfoContract {
    interface Model extends IBaseModel {


        Disposable getPersonDataModel(int uid, String token, int studentId, final ModelCallBack<PersonDataEntity> callBack);

    }

    interface  View extends IBaseView {
        void showError(String e);
        void getStudentInfo(PersonDataEntity data);
    }

    interface  Presenter extends IBasePresenter<View>{
        void getPersonDataPresenter(int uid, String token, int studentId);


    }
}
