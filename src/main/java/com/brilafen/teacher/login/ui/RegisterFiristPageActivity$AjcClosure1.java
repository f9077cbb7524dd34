/*
 * Holds the arguments of an intercepted permission request of RegisterFiristPageActivity, so that
 * around advice can proceed with it.
 */
package com.brilafen.teacher.login.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RegisterFiristPageActivity$AjcClosure1 extends AroundClosure {
    public RegisterFiristPageActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[0] is the activity and state[1] the join point; this order must match the array
        // given to the constructor.
        RegisterFiristPageActivity.requestPermissionAroundBody((RegisterFiristPageActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
