/*
 * Loads a page of a trainee's practice history and shows it in PracHistoryContract's view. Unlike
 * the other practice presenters, it takes uid and token from GlobalSetting instead of from its
 * caller, and it extracts API error text itself.
 */
package com.brilafen.teacher.practice.presenter;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.http.error.ExceptionEntity;
import com.brilafen.mvp.presenter.RxPresenter;
import com.brilafen.mvp.utils.json.JsonParseUtil;
import com.brilafen.teacher.GlobalSetting;
import com.brilafen.teacher.practice.contract.PracHistoryContract;
import com.brilafen.teacher.practice.entity.PracHistoryEntity;
import com.brilafen.teacher.practice.model.PracticeHistoryModel;

import java.util.List;

public class PracticeHistoryPresenter extends RxPresenter<PracHistoryContract.View,PracticeHistoryModel>
        implements PracHistoryContract.Presenter {
    public PracticeHistoryPresenter() {
        mModel = new PracticeHistoryModel();
    }

    @Override
    public void getStudentHistoryList(int traineeId, int pageNumber, int pageSize) {
        // GlobalSetting.getUserInfo() must already hold the signed-in user when this runs, since
        // getUid() is called on its result.
        subscribe(mModel.getStudentHistoryList(
                GlobalSetting.getUserInfo().getUid(),
                GlobalSetting.getFdUserToken(),
                traineeId,
                pageNumber,
                pageSize,
                new ModelCallBack<List<PracHistoryEntity>>() {
            @Override
            public void onSuccess(List<PracHistoryEntity> entities) {
                mView.showStudentList(entities);
            }

            @Override
            public void onError(String message) {
                mView.showError(message);
            }

            @Override
            public void onApiException(Exception exception) {
                // The exception message is parsed as an ExceptionEntity; when that yields null the
                // raw message is shown instead, otherwise the entity's own message.
                ExceptionEntity entity = JsonParseUtil.fromJsonObject(exception.getMessage(),
                                                                      ExceptionEntity.class);
                String msg = entity == null ? exception.getMessage() : entity.getMessage();
                mView.showError(msg);
            }
        }));
    }
}
