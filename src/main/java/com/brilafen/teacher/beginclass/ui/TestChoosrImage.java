/*
 * Shows a grid of chosen image paths in which tapping the slot after the last image starts the add
 * flow. The tap calls requestPermission, whose annotation names the storage permissions, and its
 * body opens an image picker that allows up to nine images per pick. When the picker returns with
 * RESULT_OK under REQUEST_CODE_CHOOSE, the picked paths are handed to the grid adapter, which was
 * built over listToppath in init.
 */
package com.brilafen.teacher.beginclass.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.brilafen.mvp.base.RxBaseActivity;
import com.brilafen.teacher.R;
import com.brilafen.teacher.adpter.GVChooseImageAdapter;
import com.brilafen.teacher.beginclass.presenter.FixedClassSetPresenter;
import com.brilafen.teacher.utils.zhihumatisse.Glide4Engine;
import com.brilafen.teacher.view.GridViewForScrollView;
import com.ninetripods.aopermission.permissionlib.annotation.NeedPermission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.ArrayList;
import java.util.List;

public class TestChoosrImage extends RxBaseActivity<FixedClassSetPresenter>{

    @BindView(R.id.upload_grid)
    GridViewForScrollView upload_grid;

    private GVChooseImageAdapter adaptertop;
    private List<String> listToppath = new ArrayList<>();

    /**
     * Checked in onActivityResult to tell the picker's result apart from other results.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_test;
    }

    @Override
    protected void init() {
        adaptertop = new GVChooseImageAdapter(this, listToppath);
        upload_grid.setAdapter(adaptertop);
        upload_grid.setOnItemClickListener(mUploadGridListener);
    }

    private AdapterView.OnItemClickListener mUploadGridListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Example: with three paths, positions 0 to 2 are images and position 3 is the add
            // slot; taps on images do nothing here.
            if (listToppath.size() == position) {//如果是最后一个则为点击添加图片的入口
                requestPermission();
            }
        }
    };

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    /**
     * The annotation names both storage permissions and request code 101; the method body only
     * opens the picker.
     */
    @NeedPermission(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode = 101)
    public void requestPermission() {
        chooseImage();
    }

    private void chooseImage() {
        // Matisse starts its picker for a result, and the chosen paths come back in
        // onActivityResult under REQUEST_CODE_CHOOSE.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)//图片类型
                .countable(true)
                .maxSelectable(9)     //图片选择的最多数量
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())    //图片加载方式：Glide4
                .showSingleMediaType(true)
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request leaves the grid unchanged.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            adaptertop.addData(paths);
        }
    }
}
