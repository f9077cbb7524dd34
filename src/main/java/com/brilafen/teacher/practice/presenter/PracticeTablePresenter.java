/*
 * Loads a class's student list through PracticeTableModel and shows it in PracticeTablContract's
 * view, sending every failure to mView.showError.
 */
package com.brilafen.teacher.practice.presenter;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.presenter.RxPresenter;
import com.brilafen.mvp.utils.json.JsonParseUtil;
import com.brilafen.teacher.practice.contract.PracticeTablContract;
import com.brilafen.teacher.practice.entity.PracticeStudentEntity;
import com.brilafen.teacher.practice.model.PracticeTableModel;

import java.util.List;

public class PracticeTablePresenter extends RxPresenter<PracticeTablContract.View,PracticeTableModel>
        implements PracticeTablContract.Presenter {
    public PracticeTablePresenter() {
        // mModel is created here, before any request.
        mModel = new PracticeTableModel();
    }

    @Override
    public void getStudentList(int uid, int classId, String token) {
        // getStudentList passes uid, classId and token straight to getStudentInfo in the same
        // order; the list then goes to mView.getStudent.
        subscribe(mModel.getStudentInfo(uid,classId,token,new ModelCallBack<List<PracticeStudentEntity>>() {
            @Override
            public void onSuccess(List<PracticeStudentEntity> entities) {
                 mView.getStudent(entities);
            }

            @Override
            public void onError(String message) {
                mView.showError(message);
            }

            @Override
            public void onApiException(Exception exception) {
                // API errors are converted by JsonParseUtil.getErrorMsg first; plain errors are
                // shown as received.
                String msg = JsonParseUtil.getErrorMsg(exception.getMessage());
                mView.showError(msg);
            }
        }));
    }
}
