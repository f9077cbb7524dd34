/*
 * Builds a dialog from a list of denied permissions, naming each one with a Chinese label and
 * offering to open the settings screen. The loop maps each denied permission string to a label and
 * appends it in list order. Permissions without a mapping add no text. The two bluetooth
 * permissions share one label.
 */
package com.brilafen.teacher.utils;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ninetripods.aopermission.permissionlib.bean.DenyBean;
import com.ninetripods.aopermission.permissionlib.util.SettingUtil;

import java.util.List;

public class PermissionDialogUtils {

    static public void ShowPermissionDialog(DenyBean denyBean, final Context context) {
        List<String> denyList = denyBean.getDenyList();
        StringBuilder permissionBuilder = new StringBuilder();

        for (int i =0; i < denyList.size(); i++) {
            if (Manifest.permission.CALL_PHONE.equals(denyList.get(i))) {
                permissionBuilder.append("电话 ");
            } else if (Manifest.permission.CAMERA.equals(denyList.get(i))) {
                permissionBuilder.append("相机 ");
            } else if (Manifest.permission.RECORD_AUDIO.equals(denyList.get(i))) {
                permissionBuilder.append("录音");
            } else if (Manifest.permission.MODIFY_AUDIO_SETTINGS.equals(denyList.get(i))) {
                permissionBuilder.append("麦克风 ");
            } else if (Manifest.permission.BLUETOOTH.equals(denyList.get(i)) || Manifest.permission.BLUETOOTH_ADMIN.equals(denyList.get(i))) {
                permissionBuilder.append("蓝牙");
            }
        }

        // This suffix is appended in every case, so if no denied permission matches a mapping, the
        // message is only this sentence.
        permissionBuilder.append("权限被禁止，需要手动打开");

        // AlertDialog.show needs a context that can host a window, normally an Activity, so
        // callers should pass one rather than the application context.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(permissionBuilder)
                //缺少权限时，进入权限配置页面
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The dialog is dismissed first, and only then is the library's settings
                        // helper called with the captured context.
                        SettingUtil.go2Setting(context);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

}
