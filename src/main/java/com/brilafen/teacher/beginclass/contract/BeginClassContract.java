/*
 * MVP contract for the class plan screen. The presenter loads fixed and random class lists,
 * deletes a plan and fetches a service phone number, each by calling the matching Model method.
 * That method returns a Disposable and reports through a ModelCallBack, and the results then reach
 * the View.
 */
package com.brilafen.teacher.beginclass.contract;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.model.IBaseModel;
import com.brilafen.mvp.presenter.IBasePresenter;
import com.brilafen.mvp.view.IBaseView;
import com.brilafen.teacher.beginclass.entity.BeginClassEntity;
import com.brilafen.teacher.beginclass.entity.RandomTimeEntity;
import com.brilafen.teacher.login.bean.RespMsgEntity;
import com.brilafen.teacher.mian.bean.CustomPhoneBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface BeginClassContract {
    interface Presenter extends IBasePresenter<BeginClassContract.View> {
        public void getFixedListPresenter(int uid,String token);
        public void getRandomPresenter(int uid,String token);
        /**
         * position is not sent to the model. The presenter keeps it and hands it back as pos in
         * deleteSuccess, so the View can tell which list entry the deletion concerns.
         */
        public void deleteClassPresenter(int plan_id,int uid,int position,String token);
        public void  getCustomPhone(String reason);
    }

    interface Model extends IBaseModel {
        public Disposable getFixedListModel(int uid,String token, ModelCallBack<List<BeginClassEntity>> callBack);
        public Disposable getRandomListModel(int uid,String token, ModelCallBack<RandomTimeEntity> callBack);
        public Disposable  deleteClassModel(int plan_id,int uid,String token, ModelCallBack<RespMsgEntity> callBack);
        /**
         * Takes no reason, so the presenter must hold the reason from getCustomPhone to pass to
         * rpCustomPhoneSuccess.
         */
        public Disposable  getCustomPhone( ModelCallBack<CustomPhoneBean> callBack);

    }

    interface View extends IBaseView {
        public void getFixedList(List<BeginClassEntity> fixedlist);
        public void  getRandomList(RandomTimeEntity randomlist);
        public void  deleteSuccess(RespMsgEntity msg,int pos);
        public void deleteFailure(String msg);
        public void showError(String msg);
        /**
         * Receives the service phone number and the reason it was asked for.
         */
        public void rpCustomPhoneSuccess(String  phone, String reason);
    }
}
