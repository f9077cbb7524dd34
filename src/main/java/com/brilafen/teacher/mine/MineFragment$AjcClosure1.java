/*
 * Carries a fragment, an ExperienceClassEntity and a JoinPoint in its state array and, when run,
 * passes them in that order to MineFragment.requestPermissionAroundBody, returning null.
 */
package com.brilafen.teacher.mine;

import com.brilafen.teacher.mine.entity.ExperienceClassEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MineFragment$AjcClosure1 extends AroundClosure {
  @Override public Object run(Object[] args) {
    Object[] state = this.state;
    MineFragment.requestPermissionAroundBody((MineFragment) state[0], (ExperienceClassEntity) state[1], (JoinPoint) state[2]);
    return null;
  }

  public MineFragment$AjcClosure1(Object[] state) {
    super(state);
  }
}
