/*
 * Gives each screen a fixed onCreate order: an optional full-screen window, then the layout,
 * ButterKnife binding, creating and attaching the presenter, and finally the subclass's init().
 * The presenter is built by reflection from the subclass's type argument, so Foo extends
 * RxBaseActivity<FooPresenter> gets a FooPresenter without a factory. onDestroy detaches the
 * presenter and then unbinds the views.
 */
package com.brilafen.mvp.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.brilafen.mvp.presenter.RxPresenter;
import com.brilafen.mvp.view.IBaseView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A screen with its layout, its ButterKnife bindings and the presenter named by its type
 * argument, which this base creates and attaches before init() runs.
 */
public abstract class RxBaseActivity<T extends RxPresenter> extends AppCompatActivity implements IBaseView {
    protected T mPresenter;
    private Unbinder mUnbinder;

    protected abstract int getContentViewId();

    protected abstract void init();

    public abstract boolean isFullScreen();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView below, or the framework
        // throws, so this block must stay above it.
        if (isFullScreen()) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(getContentViewId());
        mUnbinder = ButterKnife.bind(this);
        mPresenter = createPresenter(getClass());
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        init();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }

    /**
     * The presenter class is the first type argument of the nearest generic superclass.
     */
    @SuppressWarnings("unchecked")
    static <P> P createPresenter(Class<?> cls) {
        // Walks up from the runtime class: for B extends A and A extends RxBaseActivity<P>, B's
        // generic superclass is plain A, so the loop moves on to A and reads P there.
        for (; cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    try {
                        // Needs a no-argument constructor; any failure surfaces as
                        // IllegalStateException with the cause attached.
                        return (P) ((Class<?>) arg).newInstance();
                    } catch (Exception e) {
                        throw new IllegalStateException("Cannot create presenter " + arg, e);
                    }
                }
            }
        }
        return null;
    }
}
