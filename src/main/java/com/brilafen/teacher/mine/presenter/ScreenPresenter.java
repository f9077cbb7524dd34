/*
 * Fetches the launch-screen guide through ScreenModel.getGuide and passes the ScreenBean to the
 * view, or passes the error text to showError.
 */
package com.brilafen.teacher.mine.presenter;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.presenter.RxPresenter;
import com.brilafen.teacher.mine.contract.ScreenContract;
import com.brilafen.teacher.mine.entity.ScreenBean;
import com.brilafen.teacher.mine.model.ScreenModel;

/**
 * @description: 开屏的Presenter
 */
public class ScreenPresenter extends RxPresenter<ScreenContract.IView, ScreenModel> implements ScreenContract.IPresenter {
        public  ScreenPresenter(){
                mModel = new ScreenModel();
        }
    @Override
    public void getGuide() {
        mModel.getGuide(new ModelCallBack<ScreenBean>() {
            @Override
            public void onSuccess(ScreenBean screenBean) {

                mView.showGuide(screenBean);
            }

            @Override
            public void onError(String errMsg) {

                mView.showError(errMsg);
            }

            @Override
            public void onApiException(Exception e) {
                // The raw exception message is shown as it is, with no JSON parsing.
                mView.showError(e.getMessage());
            }
        });
    }
}
