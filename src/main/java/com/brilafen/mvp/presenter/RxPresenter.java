package com.brilafen.mvp.presenter;

import com.brilafen.mvp.model.IBaseModel;
import com.brilafen.mvp.view.IBaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the requests of a screen; detaching disposes them, so no answer reaches a closed screen.
 */
public class RxPresenter<V extends IBaseView, M extends IBaseModel> implements IBasePresenter<V> {
    protected V mView;
    protected M mModel;
    private CompositeDisposable mDisposables = new CompositeDisposable();

    protected void subscribe(Disposable disposable) {
        if (disposable != null) {
            mDisposables.add(disposable);
        }
    }

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mDisposables.clear();
        mView = null;
    }
}
