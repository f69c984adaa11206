package com.sylarix.trainapp.ui.view.exam

import com.sylarix.trainapp.service.QuestionItems

// Gives every item no content type.
private val NullItemKey: (QuestionItems) -> Any? = {
    null
}
