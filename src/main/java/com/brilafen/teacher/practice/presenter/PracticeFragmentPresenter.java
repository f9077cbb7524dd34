/*
 * Connects the practice fragment's view to PracticeFragmentModel: it submits a grading and loads a
 * trainee's data, then turns each callback into a view call. Every Disposable from the model is
 * passed to the inherited subscribe, and both flows send errors to mView.showError.
 */
package com.brilafen.teacher.practice.presenter;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.presenter.RxPresenter;
import com.brilafen.mvp.utils.json.JsonParseUtil;
import com.brilafen.teacher.login.bean.RespMsgEntity;
import com.brilafen.teacher.practice.contract.PracticeFragmentContract;
import com.brilafen.teacher.practice.entity.PersonDataEntity;
import com.brilafen.teacher.practice.model.PracticeFragmentModel;

public class PracticeFragmentPresenter extends RxPresenter<PracticeFragmentContract.View,PracticeFragmentModel>
        implements PracticeFragmentContract.Presenter {

    /**
     * The model is created here, not injected, so mModel is set before any request method can run.
     */
    public PracticeFragmentPresenter() {
        mModel = new PracticeFragmentModel();
    }

    @Override
    public void putCommentInfo(int uid, String token, int reportId, float score,
                               String endingComment, String picturesComment, String criteriaAccess) {
        // The Disposable goes to the inherited subscribe; on success the response entity is passed
        // to mView.putSuccess unchanged.
        subscribe(mModel.putStudentInfo(uid,token,reportId,score,endingComment,picturesComment,criteriaAccess,new ModelCallBack<RespMsgEntity>() {
            @Override
            public void onSuccess(RespMsgEntity entity) {
                mView.putSuccess(entity);
            }

            @Override
            public void onError(String message) {
                mView.showError(message);
            }

            @Override
            public void onApiException(Exception exception) {
                // For API errors the exception's message is run through JsonParseUtil.getErrorMsg
                // before display; plain errors are shown as received.
                String msg = JsonParseUtil.getErrorMsg(exception.getMessage());
                mView.showError(msg);
            }
        }));
    }

    //获取个人数据Present
    @Override
    public void getPersonDataPresenter(int uid, String token, int traineeId) {
        // Same routing as putCommentInfo, but the loaded entity goes to mView.getPersonData.
        subscribe(mModel.getPersonDataModel(uid, token, traineeId, new ModelCallBack<PersonDataEntity>() {
            @Override
            public void onSuccess(PersonDataEntity entity) {
                mView.getPersonData(entity);
            }

            @Override
            public void onError(String message) {
                mView.showError(message);
            }

            @Override
            public void onApiException(Exception exception) {
                String msg = JsonParseUtil.getErrorMsg(exception.getMessage());
                mView.showError(msg);
            }
        }));
    }


}
