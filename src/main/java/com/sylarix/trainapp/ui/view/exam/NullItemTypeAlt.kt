package com.sylarix.trainapp.ui.view.exam

import com.sylarix.trainapp.service.QuestionItems

// Gives every item no content type.
private val NullItemTypeAlt: (QuestionItems) -> Any? = {
    null
}
