/*
 * Has a single request path. getListPresenter asks FixedSelectContentModel for the list using uid
 * and token. The callback then routes the outcome to getData on success, or to showError on either
 * failure path.
 */
package com.brilafen.teacher.beginclass.presenter;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.presenter.RxPresenter;
import com.brilafen.mvp.utils.json.JsonParseUtil;
import com.brilafen.teacher.beginclass.contract.FixedSelectContentContract;
import com.brilafen.teacher.beginclass.entity.FixedSelectEntity;
import com.brilafen.teacher.beginclass.model.FixedSelectContentModel;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Loads the selectable content list for a teacher and passes it to the view as received.
 */
public class FixedSelectContentPresenter extends RxPresenter<FixedSelectContentContract.View, FixedSelectContentModel> implements FixedSelectContentContract.Presenter {
    public FixedSelectContentPresenter() {
        mModel = new FixedSelectContentModel();
    }

    @Override
    public void getListPresenter(int uid, String token) {
        Disposable subscription = mModel.getListModel(uid, token, new ModelCallBack<List<FixedSelectEntity>>() {
            @Override
            public void onSuccess(List<FixedSelectEntity> data) {
                mView.getData(data);
            }

            @Override
            public void onError(String errorMsg) {
                mView.showError(errorMsg);
            }

            @Override
            public void onApiException(Exception e) {
                // The API exception's message is run through JsonParseUtil.getErrorMsg before
                // display. onError, by contrast, passes its text to showError unchanged.
                String message = e.getMessage();
                message = JsonParseUtil.getErrorMsg(message);
                mView.showError(message);
            }
        });
        // The Disposable is handed to the inherited subscribe, as in the other presenters of this
        // package.
        subscribe(subscription);
    }

}
