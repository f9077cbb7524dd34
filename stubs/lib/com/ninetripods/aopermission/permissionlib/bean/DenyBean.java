// Stand-in for AOPermission's DenyBean (no registry serves it): the request code and the
// permissions refused, handed to the @PermissionDenied method.
package com.ninetripods.aopermission.permissionlib.bean;

import java.util.List;

public class DenyBean {
    private int requestCode;
    private List<String> denyList;

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public List<String> getDenyList() {
        return denyList;
    }

    public void setDenyList(List<String> denyList) {
        this.denyList = denyList;
    }
}
