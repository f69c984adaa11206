/*
 * Enumerates message categories, each pairing a localized title with a type string. Titles are
 * read from App.context resources when the enum class first initializes, so App.context must
 * already be set by then.
 */
package com.sylarix.trainapp.ui.view.message

import com.sylarix.trainapp.App
import com.sylarix.trainapp.R

enum class MsgType(val title: String, val messageType: String) {
    /**
     * The all entry's comma-separated list covers every other entry's type plus three types
     * without their own entry.
     */
    all(
        App.context.getString(R.string.message_all),
        "certificate,evaluate,exam,knowledge,learning,live,questionnaire,train"
    ), //全部
    learning(
        App.context.getString(R.string.message_learning),
        "learning"
    ), //资讯
    live(
        App.context.getString(R.string.message_live),
        "live"
    ), //直播
    train(
        App.context.getString(R.string.message_train),
        "train"
    ), //培训
    exam(
        App.context.getString(R.string.message_exam),
        "exam"
    ),  //考试
    evaluate(
        App.context.getString(R.string.message_evaluate),
        "evaluate"
    ) //评估
}
