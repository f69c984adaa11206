package com.sylarix.trainapp.ui.view.live

/** Maps [contentType] over the items of [items], returning a positional type resolver. */
internal fun itemContentTypeAt(contentType: (Any) -> Any?, items: List<Any>): (Int) -> Any? = {
    contentType(items[it])
}
