/*
 * Presenter for the paged income list. getMyIncomeList passes the user id, token, page and page
 * size to MyIncomeModel.getIncomeList inside subscribe. The callback hands one page of rows to
 * mView.showList, or an error text to mView.showError. The page value is not kept here; the view
 * tracks which page it asked for.
 */
package com.brilafen.teacher.mine.presenter;

import com.brilafen.mvp.http.callback.ModelCallBack;
import com.brilafen.mvp.http.error.ExceptionEntity;
import com.brilafen.mvp.presenter.RxPresenter;
import com.brilafen.mvp.utils.json.JsonParseUtil;
import com.brilafen.teacher.mine.contract.MyIncomeContract;
import com.brilafen.teacher.mine.entity.MyincomeEntity;
import com.brilafen.teacher.mine.model.MyIncomeModel;

import java.util.List;

public class MyIncomPresenter extends RxPresenter<MyIncomeContract.View, MyIncomeModel> implements MyIncomeContract.Presenter {


    public MyIncomPresenter() {
        this.mModel = new MyIncomeModel();
    }

    /**
     * The income list sends its page number and a page size of 10; both
     * go to the model unchanged.
     */
    @Override
    public void getMyIncomeList(int uid, String fdUserToken, final int page, int pageSize) {
        subscribe(mModel.getIncomeList(uid, fdUserToken, page, pageSize, new
                ModelCallBack<List<MyincomeEntity>>() {
                    @Override
                    public void onSuccess(List<MyincomeEntity> list) {
                        // A null or empty list is passed on as it is. The view decides from its
                        // size whether more pages remain.
                        mView.showList(list);
                    }

                    @Override
                    public void onError(String errMsg) {
                        mView.showError(errMsg);
                    }

                    @Override
                    public void onApiException(Exception e) {
                        // The exception message is parsed as an ExceptionEntity JSON body. When
                        // parsing returns null, the raw message is shown.
                        ExceptionEntity entity = JsonParseUtil.fromJsonObject(e.getMessage(), ExceptionEntity.class);
                        String errMsg = entity == null ? e.getMessage() : entity.getMessage();
                        mView.showError(errMsg);
                    }


                }));
    }
}
