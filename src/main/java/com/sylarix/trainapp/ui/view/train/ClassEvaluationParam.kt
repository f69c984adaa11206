/*
 * Holds one string key whose value matches its own name.
 */
package com.sylarix.trainapp.ui.view.train

object ClassEvaluationParam {
    const val sourceCode = "sourceCode"
}
