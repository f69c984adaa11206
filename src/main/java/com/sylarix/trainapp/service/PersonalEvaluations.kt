/*
 * Holds six evaluation lists, one per category, with read-only properties.
 */
package com.sylarix.trainapp.service

/**
 * Every list accepts null elements; case and notice share one element type.
 */
data class PersonalEvaluations(
    val topic: List<TopicEvaluation?>,
    val onlineCourse: List<CourseAndTrainEvaluation?>,
    val offlineCourse: List<CourseAndTrainEvaluation?>,
    val case: List<NoticeAndCaseEvaluation?>,
    val train: List<CourseAndTrainEvaluation?>,
    val notice: List<NoticeAndCaseEvaluation?>
)
