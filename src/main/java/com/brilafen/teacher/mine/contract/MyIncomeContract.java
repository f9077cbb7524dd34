package com.brilafen.teacher.mine.contract;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.model.IBaseModel;
import com.brilafen.mvp.presenter.IBasePresenter;
import com.brilafen.mvp.view.IBaseView;
import com.brilafen.teacher.mine.entity.MyincomeEntity;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Income list screen. The model hands the whole list to the callback in one call.
 */
public interface MyIncomeContract {

    interface Model extends IBaseModel{

        /**
         * type and stateFinish are forwarded unchanged to the income list request.
         */
        Disposable getPracticeList(int id, String token, int type, int stateFinish
                ,ModelCallBack<List<MyincomeEntity>> callBack);

    }

    interface Presenter extends IBasePresenter<View>{

        void getMyIncomeList(int id , String token, int type, int stateFinish);
    }

    interface View extends IBaseView{

        void showList(List<MyincomeEntity> list);

        void showError(String msg);


    }
}
