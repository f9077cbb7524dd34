/*
 * Around-closure with the same state layout as the fragment's other closure: fragment, phone
 * string and join point, passed on to the dialing body.
 */
package com.brilafen.teacher.beginclass.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CallMoblieToServiceClosure extends AroundClosure {
	public CallMoblieToServiceClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		BeginClassFragment.callMoblieToService_aroundBody0((BeginClassFragment)state[0], (String)state[1], (JoinPoint)state[2]);
		return null;
	}
}
