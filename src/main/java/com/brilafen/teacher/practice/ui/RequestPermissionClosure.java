/*
 * Holds the fragment and join point given at construction and, when run by the permission advice,
 * calls ContentFragment.runRequestPermission with them.
 */
package com.brilafen.teacher.practice.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RequestPermissionClosure extends AroundClosure {
    public RequestPermissionClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objArr = this.state;
        ContentFragment.runRequestPermission((ContentFragment) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
