package com.sylarix.trainapp.ui.view.live

/** No content-type bucketing for any item in the list. */
internal val noContentType: (Any) -> Any? = { null }
