/*
 * Sends the class requests for this screen through BeginClassModel and routes each result to the
 * view: deleting a planned class, loading the fixed class list, loading the random time data and
 * fetching the customer phone number. Each method builds an anonymous ModelCallBack and passes it
 * to the model with the request arguments. The Disposable the model returns is handed to the
 * inherited subscribe. Success data goes straight to a view method. Plain errors reach the view as
 * received, while an API exception has its message run through JsonParseUtil.getErrorMsg first.
 * The callbacks read mView when they fire, not when the request starts.
 */
package com.brilafen.teacher.beginclass.presenter;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.presenter.RxPresenter;
import com.brilafen.mvp.utils.json.JsonParseUtil;
import com.brilafen.teacher.beginclass.contract.BeginClassContract;
import com.brilafen.teacher.beginclass.entity.BeginClassEntity;
import com.brilafen.teacher.beginclass.entity.RandomTimeEntity;
import com.brilafen.teacher.beginclass.model.BeginClassModel;
import com.brilafen.teacher.login.bean.RespMsgEntity;
import com.brilafen.teacher.mian.bean.CustomPhoneBean;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class BeginClassPresenter extends RxPresenter<BeginClassContract.View, BeginClassModel> implements BeginClassContract.Presenter {
    public BeginClassPresenter() {
        // The model is created here rather than passed in, so each presenter instance owns its own
        // BeginClassModel and mModel is set before any request method can run.
        mModel = new BeginClassModel();
    }

    /*删除课程*/
    @Override
    public void deleteClassPresenter(int plan_id, int uid,final int position, String token) {
        // position is not sent to the model; it is carried only so deleteSuccess can tell the view
        // which item the deletion belongs to. It is final because the anonymous callback captures
        // it.
        Disposable subscription = mModel.deleteClassModel(plan_id, uid, token, new ModelCallBack<RespMsgEntity>() {
            @Override
            public void onSuccess(RespMsgEntity entity) {
                mView.deleteSuccess(entity,position);
            }

            @Override
            public void onError(String errorMsg) {
                mView.showError(errorMsg);
            }

            @Override
            public void onApiException(Exception e) {
                String message = e.getMessage();
                message = JsonParseUtil.getErrorMsg(message);
                // A delete refused by the API goes to deleteFailure, not showError, so the view
                // can handle a refused delete apart from errors reported through onError.
                mView.deleteFailure(message);
            }
        });
        subscribe(subscription);
    }

    @Override
    public void getFixedListPresenter(int uid, String token) {
        Disposable subscription = mModel.getFixedListModel(uid, token, new ModelCallBack<List<BeginClassEntity>>() {
            @Override
            public void onSuccess(List<BeginClassEntity> data) {
                mView.getFixedList(data);
            }

            @Override
            public void onError(String errorMsg) {
                mView.showError(errorMsg);
            }

            @Override
            public void onApiException(Exception e) {
                String message = e.getMessage();
                message = JsonParseUtil.getErrorMsg(message);
                mView.showError(message);
            }
        });
        subscribe(subscription);
    }

    @Override
    public void getRandomPresenter(int uid, String token) {
        Disposable subscription = mModel.getRandomListModel(uid, token, new ModelCallBack<RandomTimeEntity>() {
            @Override
            public void onSuccess(RandomTimeEntity entity) {
                mView.getRandomList(entity);
            }

            @Override
            public void onError(String errorMsg) {
                mView.showError(errorMsg);
            }

            @Override
            public void onApiException(Exception e) {
                String message = e.getMessage();
                message = JsonParseUtil.getErrorMsg(message);
                mView.showError(message);
            }
        });
        subscribe(subscription);
    }

    /*获取客服电话*/
    @Override
    public void getCustomPhone(final String reason) {
        Disposable subscription = mModel.getCustomPhone(new ModelCallBack<CustomPhoneBean>() {
            @Override
            public void onSuccess(CustomPhoneBean data) {
                // Only the phone field of the response is forwarded. reason is echoed back
                // unchanged so the view can match the number to the call that asked for it.
                mView.rpCustomPhoneSuccess(data.getPhone(), reason);
            }

            @Override
            public void onError(String errorMsg) {
                mView.showError(errorMsg);
            }

            @Override
            public void onApiException(Exception e) {
                String message = e.getMessage();
                message = JsonParseUtil.getErrorMsg(message);
                mView.showError(message);
            }
        });
        subscribe(subscription);
    }
}
