/*
 * Contract for a paged income list: the presenter takes the teacher id, token, page and page size,
 * the model issues the request and answers through a ModelCallBack, and the view offers showList
 * for a received page and showError for a failure message.
 */
package com.brilafen.teacher.mine.contract;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.model.IBaseModel;
import com.brilafen.mvp.presenter.IBasePresenter;
import com.brilafen.mvp.view.IBaseView;
import com.brilafen.teacher.mine.entity.MyincomeEntity;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface MyIncomeContract {

    interface Model extends IBaseModel{

        /**
         * page and pageSize are forwarded unchanged to the income list request.
         */
        Disposable getIncomeList(int id, String token, int page, int pageSize
                ,ModelCallBack<List<MyincomeEntity>> callBack);

    }

    interface Presenter extends IBasePresenter<View>{

        void getMyIncomeList(int id , String token, int page, int pageSize);
    }

    interface View extends IBaseView{

        void showList(List<MyincomeEntity> list);

        void showError(String msg);


    }
}
