/*
 * Bundles ask content with program and train codes; every field is nullable.
 */
package com.sylarix.trainapp.service

data class QuestionBody(
    val programCode: String?,
    val trainCode: String?,
    val askContent: String?
)
