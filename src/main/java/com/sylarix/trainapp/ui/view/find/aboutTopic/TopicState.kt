/*
 * An immutable title and code pair that compares by value because it is a data class.
 */
package com.sylarix.trainapp.ui.view.find.aboutTopic

data class TopicState(val title: String, val code: String)
