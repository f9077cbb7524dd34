/*
 * Declares the MVP contract for loading the students of one class. Presenter.getStudentList
 * carries uid, classId and token, which the Model's getStudentInfo also takes. Its callback yields
 * a List<PracticeStudentEntity>, which reaches the View through getStudent, or showError on
 * failure.
 */
package com.brilafen.teacher.practice.contract;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.model.IBaseModel;
import com.brilafen.mvp.presenter.IBasePresenter;
import com.brilafen.mvp.view.IBaseView;
import com.brilafen.teacher.practice.entity.PracticeStudentEntity;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface PracticeTablContract {

    interface Model extends IBaseModel {


        /**
         * The returned Disposable cancels the request. Argument order is uid, classId, token,
         * the same as Presenter.getStudentList.
         */
        Disposable getStudentInfo(int uid,int classId,String token,final ModelCallBack<List<PracticeStudentEntity>> callBack);
    }

    interface  View extends IBaseView{
        /**
         * Receives the whole class in one call, since neither the Model nor the Presenter takes
         * page arguments.
         */
        void getStudent(List<PracticeStudentEntity> students);
        void showError(String e);
    }

    interface  Presenter extends IBasePresenter<View>{

        void getStudentList(int uid,int classId,String token );
    }
}
