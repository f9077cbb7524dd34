// Stand-in for AOPermission's @NeedPermission (com.ninetripods.aopermission.permissionlib, no
// registry serves it): the permissions a method needs, checked by PermissionAspect before it runs.
package com.ninetripods.aopermission.permissionlib.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NeedPermission {

    String[] value();

    int requestCode();
}
