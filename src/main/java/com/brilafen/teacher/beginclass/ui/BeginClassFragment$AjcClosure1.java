/*
 * AspectJ around-closure that unpacks its state array (fragment, phone string, join point) and
 * runs the fragment's dialing body when the advice proceeds.
 */
package com.brilafen.teacher.beginclass.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BeginClassFragment$AjcClosure1 extends AroundClosure {
	public BeginClassFragment$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		BeginClassFragment.callMoblieToService_aroundBody0((BeginClassFragment)state[0], (String)state[1], (JoinPoint)state[2]);
		return null;
	}
}
