/*
 * Contract for presenters that are bound to one view and released.
 */
package com.brilafen.mvp.presenter;

import com.brilafen.mvp.view.IBaseView;

public interface IBasePresenter<V extends IBaseView> {
    void attachView(V view);

    void detachView();
}
