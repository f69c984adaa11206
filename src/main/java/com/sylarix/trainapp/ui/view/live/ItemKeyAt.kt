package com.sylarix.trainapp.ui.view.live

/** Maps [key] over the items of [items], returning a positional key resolver. */
internal fun itemKeyAt(key: (Any) -> Any, items: List<Any>): (Int) -> Any = {
    key(items[it])
}
