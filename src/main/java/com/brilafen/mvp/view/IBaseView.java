package com.brilafen.mvp.view;

import android.content.Context;

/**
 * What every screen offers its presenter.
 */
public interface IBaseView {
    Context getContext();
}
