package com.brilafen.teacher.room.entity;

/**
 * Describe: 房间内的会转播的学生人数
 */
public class StudentNumEntity {
}
