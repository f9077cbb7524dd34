/*
 * Does for framework fragments what RxBaseActivity does for screens. onCreateView inflates the
 * layout, binds it, creates and attaches the presenter through RxBaseActivity.createPresenter,
 * then calls initView and init. lazyLoad runs at most once per view, on whichever comes first:
 * resume, being shown after a hide, or getting the user-visible hint from a pager.
 */
package com.brilafen.mvp.base;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilafen.mvp.presenter.RxPresenter;
import com.brilafen.mvp.view.IBaseView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A fragment with its layout, its ButterKnife bindings and the presenter named by its type
 * argument; initView() and then init() run once the view is made, lazyLoad() when it first shows.
 */
public abstract class RxBaseFragment<T extends RxPresenter> extends Fragment implements IBaseView {
    protected T mPresenter;
    private Unbinder mUnbinder;
    /**
     * True once lazyLoad has run for the current view; it is cleared in onDestroyView so a
     * recreated view loads again.
     */
    private boolean mLoaded;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void init();

    protected void lazyLoad() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mPresenter = RxBaseActivity.createPresenter(getClass());
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initView(view);
        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // getUserVisibleHint defaults to true, so this fires for fragments outside a pager;
        // FragmentStatePagerAdapter keeps the hint false until the page comes to the front.
        if (!mLoaded && !isHidden() && getUserVisibleHint()) {
            mLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && !mLoaded && getView() != null) {
            mLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView() is null before onCreateView, so a hint set that early is left for onResume.
        if (isVisibleToUser && !mLoaded && getView() != null) {
            mLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        mLoaded = false;
        super.onDestroyView();
    }

    /**
     * Returns the hosting activity, which is null while the fragment is detached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }
}
