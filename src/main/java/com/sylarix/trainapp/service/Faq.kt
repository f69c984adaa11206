package com.sylarix.trainapp.service

/**
 *
 * @description 常见问题列表
 * faqCode 问题编号
 * category 问题父类型
 * subcategory 问题子类型
 * title 问题名称
 * content 问题详情
 */
data class Faq(
    val faqCode: String?, val category: String?, val subcategory: String?,
    val title: String?, val content: String?
)
