/*
 * Around-advice closure for RegistersecondPageActivity.requestPermission: its state holds the
 * activity, then the join point, and run passes both to requestPermissionAroundBody.
 */
package com.brilafen.teacher.login.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RequestPermissionClosure extends AroundClosure {
    public RequestPermissionClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RegistersecondPageActivity.requestPermissionAroundBody((RegistersecondPageActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
