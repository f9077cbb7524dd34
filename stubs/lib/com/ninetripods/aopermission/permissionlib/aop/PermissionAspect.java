// Stand-in for AOPermission's PermissionAspect (com.ninetripods.aopermission.permissionlib, no
// registry serves it). The app's @NeedPermission methods are already woven by hand: they build a
// ProceedingJoinPoint and call AroundJoinPoint on the instance from aspectOf(), which is written
// here because no AspectJ compiler runs.
package com.ninetripods.aopermission.permissionlib.aop;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.ninetripods.aopermission.permissionlib.PermissionRequestActivity;
import com.ninetripods.aopermission.permissionlib.annotation.NeedPermission;
import com.ninetripods.aopermission.permissionlib.annotation.PermissionDenied;
import com.ninetripods.aopermission.permissionlib.bean.DenyBean;

import org.aspectj.lang.ProceedingJoinPoint;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionAspect {
    private static final String TAG = "PermissionAspect";
    private static final PermissionAspect INSTANCE = new PermissionAspect();

    public static PermissionAspect aspectOf() {
        return INSTANCE;
    }

    /**
     * Runs the woven method at once when every permission is held. Otherwise the missing ones are
     * asked for through PermissionRequestActivity: the method runs once they are all granted, and
     * the target's @PermissionDenied method gets a DenyBean when any is refused.
     */
    public void AroundJoinPoint(final ProceedingJoinPoint joinPoint, NeedPermission needPermission)
            throws Throwable {
        final Object target = joinPoint.getThis();
        Context context = contextOf(target);
        if (context == null) {
            Log.w(TAG, "no context for " + target + ", the method does not run");
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : needPermission.value()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            joinPoint.proceed();
            return;
        }
        final int requestCode = needPermission.requestCode();
        PermissionRequestActivity.request(context, missing.toArray(new String[0]), requestCode,
                new PermissionRequestActivity.Callback() {
                    @Override
                    public void onGranted() {
                        try {
                            joinPoint.proceed();
                        } catch (Throwable t) {
                            throw PermissionAspect.<RuntimeException>rethrow(t);
                        }
                    }

                    @Override
                    public void onDenied(List<String> denied) {
                        DenyBean bean = new DenyBean();
                        bean.setRequestCode(requestCode);
                        bean.setDenyList(denied);
                        callDenied(target, bean);
                    }
                });
    }

    private static Context contextOf(Object target) {
        if (target instanceof Context) {
            return (Context) target;
        }
        if (target instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) target).getActivity();
        }
        if (target instanceof android.app.Fragment) {
            return ((android.app.Fragment) target).getActivity();
        }
        return null;
    }

    private static void callDenied(Object target, DenyBean bean) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Class<?>[] params = method.getParameterTypes();
                if (method.isAnnotationPresent(PermissionDenied.class) && params.length == 1
                        && params[0] == DenyBean.class) {
                    try {
                        method.setAccessible(true);
                        method.invoke(target, bean);
                    } catch (InvocationTargetException e) {
                        throw PermissionAspect.<RuntimeException>rethrow(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                    return;
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
