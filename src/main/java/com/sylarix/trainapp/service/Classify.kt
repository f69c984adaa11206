package com.sylarix.trainapp.service

/**
 * 分类（classify-top-list / classify-sub-list 的条目），与讲师分类同为标题和值
 */
typealias Classify = LecturerClassify
