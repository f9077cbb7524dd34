/*
 * Loads one report's detail for PracticeDEtailContract's view through PractHisDetaileModel and
 * shows any failure with mView.showError.
 */
package com.brilafen.teacher.practice.presenter;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.presenter.RxPresenter;
import com.brilafen.mvp.utils.json.JsonParseUtil;
import com.brilafen.teacher.practice.contract.PracticeDEtailContract;
import com.brilafen.teacher.practice.entity.StudentDetailEntity;
import com.brilafen.teacher.practice.model.PractHisDetaileModel;

public class PracticeHisDetailPresenter extends RxPresenter<PracticeDEtailContract.View,PractHisDetaileModel> implements
        PracticeDEtailContract.Presenter{
    /**
     * mModel is assigned in the constructor, so getDetailInfo can rely on it being non-null.
     */
    public PracticeHisDetailPresenter() {
        mModel = new PractHisDetaileModel();
    }

    @Override
    public void getDetailInfo(int uid, String token, int reportId) {
        // The Disposable goes to subscribe(). A success is handed to the view's getDetailInfo.
        subscribe(mModel.getDetailInfo(uid,token, reportId, new ModelCallBack<StudentDetailEntity>() {
            @Override
            public void onSuccess(StudentDetailEntity entity) {
                mView.getDetailInfo(entity);
            }

            // Plain errors, including the model's fixed timeout text, are shown unchanged.
            @Override
            public void onError(String message) {
                mView.showError(message);
            }

            @Override
            public void onApiException(Exception exception) {
                // API errors are first reduced to a display message by JsonParseUtil.getErrorMsg
                // from the exception's message.
                String msg = JsonParseUtil.getErrorMsg(exception.getMessage());
                mView.showError(msg);
            }
        }));
    }
}
