/*
 * Implements PracticeComentContract.Model with no members of its own.
 */
package com.brilafen.teacher.practice.model;

import com.brilafen.teacher.practice.contract.PracticeComentContract;

public class PracticeCommentModel implements PracticeComentContract.Model{
}
