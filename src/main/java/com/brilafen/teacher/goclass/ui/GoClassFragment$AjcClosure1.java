/*
 * Lets the permission aspect proceed with the dial body: run unpacks fragment, number and join
 * point from state, in the order callMoblieToService stores them.
 */
package com.brilafen.teacher.goclass.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GoClassFragment$AjcClosure1 extends AroundClosure {
    public GoClassFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        GoClassFragment.callMoblieToService_aroundBody0((GoClassFragment) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
