/*
 * Builds a new fragment for one of four tab tags. Every call creates a fresh instance, so a caller
 * that wants to reuse a tab must keep the fragment it gets back.
 */
package com.brilafen.teacher.mian;

import android.app.Fragment;

import com.brilafen.teacher.beginclass.ui.BeginClassFragment;
import com.brilafen.teacher.goclass.ui.GoClassFragment;
import com.brilafen.teacher.home.ui.HomeFragment;
import com.brilafen.teacher.mine.MineFragment;

public class FragmentController {
  public static final String HOME_TAG ="home_tag";
  public static final String PRACTICE_TAG="practice_tag";
  public static final String GOCLASS_TAG ="goclass_tag";
  public static final String MINE_TAG="mine_tag";
  public static Fragment newInstance(String tag){
    switch (tag){
      case HOME_TAG:
        return new HomeFragment();
      case GOCLASS_TAG :
        return new GoClassFragment();
      case PRACTICE_TAG:
        return new BeginClassFragment();
      case MINE_TAG:
        return new MineFragment();
      default:
          // Unknown tags give null; a null tag throws NullPointerException from the string switch.
          return null;
    }
  }
}
