/*
 * Immutable value carrying a discussion topic's text, flags, image and engagement counts.
 */
package com.sylarix.trainapp.service

/**
 * Every property is nullable, so missing values surface as null, not defaults.
 */
data class TopicEvaluation(
    val branchType:String?,
    val manageCom: String?,
    val discussionCode:String?,
    val discussionContent:String?,
    val topicCode:String?,
    val status:String?,
    val isTop:String?,
    val imageUrl:String?,
    val viewCount:Long?,
    val commentCount:Long?,
    val shareCount:Long?,
    val collectionCount:Long?,
    val likeCount: Long?,
    val focusCount:  Long?,
    val createdDate: String?
)
