/*
 * Lets PermissionAspect proceed into requestPermissionBody. run ignores its args and unpacks the
 * fragment, schedule and join point, in that order, from the state array that requestPermission
 * filled. It returns null because the body is void.
 */
package com.brilafen.teacher.home.ui;

import com.brilafen.teacher.goclass.bean.SchedulesBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

//执行requestPermission的原方法体
public class RequestPermissionClosure extends AroundClosure {
    public RequestPermissionClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeFragment homeActivityAspectJ = (HomeFragment) state[0];
        SchedulesBean scheduleData = (SchedulesBean) state[1];
        JoinPoint thisJoinPoint = (JoinPoint) state[2];
        HomeFragment.requestPermissionBody(homeActivityAspectJ, scheduleData, thisJoinPoint);
        return null;
    }
}
