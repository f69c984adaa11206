/*
 * Constant string keys, each equal to its own name, for topic detail parameters.
 */
package com.sylarix.trainapp.ui.view.find.aboutTopic

object TopicDetailParam {
    const val topicCode = "topicCode"
    const val topicName = "topicName"
    const val discussionNum = "discussionNum"
    const val replyNum = "replyNum"
}
