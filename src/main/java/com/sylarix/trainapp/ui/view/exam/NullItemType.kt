package com.sylarix.trainapp.ui.view.exam

import com.sylarix.trainapp.service.QuestionItems

// Gives every item no content type.
private val NullItemType: (QuestionItems) -> Any? = {
    null
}
