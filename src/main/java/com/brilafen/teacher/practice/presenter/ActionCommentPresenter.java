/*
 * Binds ActionContract's view and model types through RxPresenter; it sets no model, and its
 * getPracticeList override has an empty body.
 */
package com.brilafen.teacher.practice.presenter;

import com.brilafen.mvp.presenter.RxPresenter;
import com.brilafen.teacher.practice.contract.ActionContract;

public class ActionCommentPresenter extends RxPresenter<ActionContract.View, ActionContract.Model> implements
        ActionContract.Presenter {

    @Override
    public void getPracticeList(String classId, String path) {

    }

}
