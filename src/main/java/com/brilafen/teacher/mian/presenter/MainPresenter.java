/*
 * Turns navigation requests from the main screen into activity launches. MainActivity's event
 * handler calls one method per action. Each method builds a plain Intent with no extras for the
 * given context and starts it. The methods keep no state and read nothing from the view or the
 * model.
 */
package com.brilafen.teacher.mian.presenter;

import android.content.Context;
import android.content.Intent;

import com.brilafen.mvp.presenter.RxPresenter;
import com.brilafen.teacher.beginclass.ui.FixedClassSetActivity;
import com.brilafen.teacher.goclass.ui.ScatteredActivity;
import com.brilafen.teacher.login.ui.WelcomeActivity;
import com.brilafen.teacher.mian.contract.MainContract;
import com.brilafen.teacher.mian.model.MainModel;
import com.brilafen.teacher.mine.ui.MyIncomeListActivity;
import com.brilafen.teacher.mine.ui.MyPersoninfoActivity;
import com.brilafen.teacher.mine.ui.ScreenActivity;
import com.brilafen.teacher.practice.ui.PracticeActivity;

public class MainPresenter extends RxPresenter<MainContract.IView, MainModel> implements MainContract.IPresenter {

    public void toCompanionPage(Context context) {
        // The context must be able to start activities; MainActivity passes itself.
        context.startActivity(new Intent(context, PracticeActivity.class));
    }

    public void toMyIncomePage(Context context) {
        context.startActivity(new Intent(context, MyIncomeListActivity.class));
    }

    public void toSettingClassLevelPage(Context context) {
        // The settings-page action opens WelcomeActivity, the same screen MainActivity sends a
        // verified teacher to when the available ability has no grade.
        context.startActivity(new Intent(context, WelcomeActivity.class));
    }

    public void toMyPersoninfoPage(Context context) {
        context.startActivity(new Intent(context, MyPersoninfoActivity.class));
    }

    public void toScreenPage(Context context) {
        context.startActivity(new Intent(context, ScreenActivity.class));
    }

    public void toScatteredPage(Context context) {
        context.startActivity(new Intent(context, ScatteredActivity.class));
    }

    public void toFixedClassPage(Context context) {
        context.startActivity(new Intent(context, FixedClassSetActivity.class));
    }
}
