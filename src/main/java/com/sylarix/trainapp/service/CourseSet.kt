package com.sylarix.trainapp.service

/**
 * 课程集（专题），与专题列表 lt-course-set-list 的条目相同
 */
typealias CourseSet = SpecialItem
