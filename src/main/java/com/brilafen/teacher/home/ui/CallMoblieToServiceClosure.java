/*
 * Lets PermissionAspect proceed into callMoblieToServiceBody: run ignores its args, takes the
 * fragment and join point, in that order, from the state array that callMoblieToService filled,
 * and returns null.
 */
package com.brilafen.teacher.home.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

//执行callMoblieToService的原方法体
public class CallMoblieToServiceClosure extends AroundClosure {
    public CallMoblieToServiceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeFragment homeActivityAspectJ = (HomeFragment) state[0];
        JoinPoint thisJoinPoint = (JoinPoint) state[1];
        HomeFragment.callMoblieToServiceBody(homeActivityAspectJ, thisJoinPoint);
        return null;
    }
}
