// Stand-in for AOPermission's @PermissionDenied (no registry serves it): marks the method,
// taking a DenyBean, that PermissionAspect calls when a needed permission is refused.
package com.ninetripods.aopermission.permissionlib.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionDenied {
}
