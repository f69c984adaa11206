package com.sylarix.trainapp.ui.view.exam

import com.sylarix.trainapp.service.QuestionItems

// Gives every item no content type.
private val NullItemKeyAlt: (QuestionItems) -> Any? = {
    null
}
