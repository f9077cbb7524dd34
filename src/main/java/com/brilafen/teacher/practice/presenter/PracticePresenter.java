/*
 * Loads a page of practice records through PracticeModel and shows them in PracticeContract's
 * view, routing every failure to mView.showError.
 */
package com.brilafen.teacher.practice.presenter;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.presenter.RxPresenter;
import com.brilafen.mvp.utils.json.JsonParseUtil;
import com.brilafen.teacher.practice.contract.PracticeContract;
import com.brilafen.teacher.practice.entity.Practiceentity;
import com.brilafen.teacher.practice.model.PracticeModel;

import java.util.List;

public class PracticePresenter extends RxPresenter<PracticeContract.View, PracticeModel> implements
        PracticeContract.Presenter {
    /**
     * Creating the model here means mModel exists before getPracticeList runs.
     */
    public PracticePresenter() {
        mModel = new PracticeModel();
    }

    @Override
    public void getPracticeList(int uid, String token, int pageNumber, int pageSize) {
        // uid, token and paging values are forwarded unchanged; the list goes to mView.showList.
        subscribe(mModel.getPracticeList(uid, token, pageNumber, pageSize, new ModelCallBack<List<Practiceentity>>() {
            @Override
            public void onSuccess(List<Practiceentity> entities) {
                mView.showList(entities);
            }

            @Override
            public void onError(String message) {
                mView.showError(message);
            }

            @Override
            public void onApiException(Exception exception) {
                // API error messages are converted by JsonParseUtil.getErrorMsg; plain errors are
                // shown as received.
                String msg = JsonParseUtil.getErrorMsg(exception.getMessage());
                mView.showError(msg);
            }
        }));
    }
}
