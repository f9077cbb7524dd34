/*
 * Shows the logged-in teacher's profile with an edit button. init sets up two four-column image
 * grids and asks MyPersoninfoPresenter for the teacher info. The presenter stores the user in
 * GlobalSetting and calls back getTeacherInfo, which fills the text fields and the certificate and
 * award grids. The edit button reads the audit status kept in GlobalSetting before it opens the
 * registration page.
 */
package com.brilafen.teacher.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilafen.mvp.base.RxBaseActivity;
import com.brilafen.mvp.utils.ToastUtil;
import com.brilafen.mvp.utils.json.JsonParseUtil;
import com.brilafen.teacher.GlobalSetting;
import com.brilafen.teacher.R;
import com.brilafen.teacher.adpter.MyPersonGridImageAdapter;
import com.brilafen.teacher.login.bean.UserEntity;
import com.brilafen.teacher.login.ui.RegistersecondPageActivity;
import com.brilafen.teacher.mine.contract.PersonInfoContract;
import com.brilafen.teacher.mine.entity.TxtPicsEntity;
import com.brilafen.teacher.mine.presenter.MyPersoninfoPresenter;
import com.brilafen.teacher.utils.CalendarUtil;
import com.brilafen.teacher.utils.DateFormatUtils;
import com.brilafen.teacher.utils.GlideImageLoader;

public class MyPersoninfoActivity  extends RxBaseActivity<MyPersoninfoPresenter>implements PersonInfoContract.IView {
	@BindView(R.id.tv_choose_time)
	TextView tvTitle;
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.tv_right)
	TextView  rightword_tx;
	@BindView(R.id.headimage_iv)
	ImageView headimageIv;
	@BindView(R.id.person_name)
	TextView personName;
	@BindView(R.id.person_sex)
	TextView personSex;
	@BindView(R.id.person_birthday)
	TextView personBirthday;
	@BindView(R.id.person_ageNum)
	TextView personAgeNum;
	@BindView(R.id.person_education)
	TextView personEducation;
	@BindView(R.id.person_workhistory)
	TextView personWorkhistory;
	@BindView(R.id.person_certificate)
	TextView personCertificate;
	@BindView(R.id.person_introduct)
	TextView personIntroduct;
	@BindView(R.id.person_startwork)
	TextView personStartwork;
	@BindView(R.id.person_reward)
	TextView personReward;
	@BindView(R.id.rv_listbook)
	RecyclerView rv_listbook;
	@BindView(R.id.rv_listreward)
	RecyclerView recyclerView;
	/**
	 * adapter holds the award pictures shown in rv_listreward, and adapterbook holds the
	 * certificate pictures shown in rv_listbook.
	 */
	private MyPersonGridImageAdapter adapter;
	private MyPersonGridImageAdapter adapterbook;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	protected int getContentViewId() {

		return R.layout.activity_mypersoninfo;
	}

	@Override
	protected void init() {
		tvTitle.setText("我的资料");
		rightword_tx.setText("修改资料");
		rightword_tx.setVisibility(View.VISIBLE);
		rightword_tx.setTextColor(getResources().getColor(R.color.color_ff2c4d));
		rv_listbook.setLayoutManager(new GridLayoutManager(this, 4));
		recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
		adapter = new MyPersonGridImageAdapter(MyPersoninfoActivity.this);
		recyclerView.setAdapter(adapter);
		adapterbook= new MyPersonGridImageAdapter(MyPersoninfoActivity.this);
		rv_listbook.setAdapter(adapterbook);

		// GlobalSetting.getUserInfo() must already hold a user. The reply arrives in
		// getTeacherInfo below.
		mPresenter.getTeacherInfo(GlobalSetting.getUserInfo().getUid(), GlobalSetting.getFdUserToken());
	}

	@OnClick({R.id.iv_back, R.id.tv_right})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_right:
				changeUserInfo();
				break;

		}
	}
	/**
	 * 去修改页面
	 */
	private void changeUserInfo() {
		// audit status 1: still under review
		if (GlobalSetting.getUserInfo().getLast_audit_status() == 1) {
			ToastUtil.showToast("资料还在审核中，暂时无法修改请耐心等待");
			return;
		}else {
			// Any status other than 1, including values not handled here, opens the editing page.
			Intent intent = new Intent();
			intent.setClass(this, RegistersecondPageActivity.class);
			startActivity(intent);
		}
	}


	@Override
	public Context getContext() {
		return null;
	}

	@Override
	public boolean isFullScreen() {
		return false;
	}


	@Override
	public void getTeacherInfo(UserEntity userInfoEntity) {
		// A null user leaves every field as it was.
		if (userInfoEntity == null)
		return;
		//头像
		if(!TextUtils.isEmpty(userInfoEntity.getAvatar()))
		GlideImageLoader.loadCirImg(this, userInfoEntity.getAvatar(), headimageIv);
		//姓名
		personName.setText(userInfoEntity.getName());
		//性别
		String sex = "";
		// Sex code 1 maps to R.string.boy, 2 maps to R.string.girl, and any other code maps to
		// R.string.unknow.
		switch (userInfoEntity.getSex()) {
			case 1:
				sex = getString(R.string.boy);
				break;
			case 2:
				sex = getString(R.string.girl);
				break;
			default:
				sex = getString(R.string.unknow);
				break;
		}
		personSex.setText(sex);

		//出生年月
		personBirthday.setText(DateFormatUtils.formatYYMMDD(DateFormatUtils.timeIntToLong(userInfoEntity.getBirthday())));
		//年龄
		personAgeNum.setText(String.valueOf(CalendarUtil.getAge(userInfoEntity.getBirthday())));

		//学历
		switch (userInfoEntity.getEducation()) {
			case 1:
				personEducation.setText(getString(R.string.low_junior_college));
				break;
			case 2:
				personEducation.setText(getString(R.string.junior_college));
				break;
			case 3:
				personEducation.setText(getString(R.string.regular_college));
				break;
			case 4:
				personEducation.setText(getString(R.string.master));
				break;
			// Education codes outside 1 to 4 show R.string.unknow.
			default:
				personEducation.setText(getString(R.string.unknow));
				break;
		}

		//从业证书
		String certificateStr = "";
		// credentials_info is parsed as JSON into text and pics. A null parse result skips both
		// the certificate text and its grid.
		TxtPicsEntity certificateBean = JsonParseUtil.fromJsonObject(userInfoEntity.getCredentials_info(), TxtPicsEntity.class);
		if(certificateBean!=null) {
			if (certificateBean.getText() != null) {
				StringBuffer buffer = new StringBuffer();
				for (String text : certificateBean.getText()) {
					buffer.append(text);
					buffer.append("，");
				}
				// The buffer is empty only when the text list is empty. In that case
				// personCertificate keeps whatever it showed before.
				if (!TextUtils.isEmpty(buffer.toString())) {
					// Each entry is followed by a full-width comma, so cutting the last character
					// removes only the final one. Example: ["A", "B"] builds "A，B，" and shows
					// "A，B".
					certificateStr = buffer.toString().substring(0, buffer.toString().length() - 1);
					personCertificate.setText(certificateStr);
				}
			}
			if (certificateBean.getPics() != null) {
				adapterbook.setNewData(certificateBean.getPics());
				adapterbook.notifyDataSetChanged();
			}
		}
        //自我介绍
		personIntroduct.setText(userInfoEntity.getSelf_introduction()!=null?userInfoEntity.getSelf_introduction():"");
		//教龄
		String startWorkStr = userInfoEntity.getCareer_start_time() > 0 ? DateFormatUtils.format(userInfoEntity.getCareer_start_time(), DateFormatUtils.YEAR_PATTERN) : "0年";
		// A career start time of 0 or less shows "0年". Any other value is formatted with
		// DateFormatUtils.YEAR_PATTERN rather than turned into a count of years.
		personStartwork.setText(startWorkStr);
		String awardsStr = "";
		// Awards go through the same parsing and comma joining as the certificates, and feed
		// personReward and the award grid.
		TxtPicsEntity awardsBean = JsonParseUtil.fromJsonObject(userInfoEntity.getAwards(), TxtPicsEntity.class);
		if(awardsBean!=null) {
			if (awardsBean.getText() != null) {
				StringBuffer buffer = new StringBuffer();
				for (String text : awardsBean.getText()) {
					buffer.append(text);
					buffer.append("，");
				}
				if (!TextUtils.isEmpty(buffer.toString())) {
					// As with the certificates, removing the last character drops the trailing
					// comma. An empty text list leaves personReward unchanged.
					awardsStr = buffer.toString().substring(0, buffer.toString().length() - 1);
					personReward.setText(awardsStr);
				}
			}
			if (awardsBean.getPics() != null) {
				adapter.setNewData(awardsBean.getPics());
				adapter.notifyDataSetChanged();
			}
		}

		}

	@Override
	public void showError(String errMsg) {
         ToastUtil.showToast(errMsg);
	}

}
