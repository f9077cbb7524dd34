package com.brilafen.teacher.mian.model;

import com.brilafen.teacher.mian.contract.MainContract;

/**
 * Function:
 *  首页
 */

public class MainModel implements MainContract.IModel{
}
