package com.sylarix.trainapp.ui.view.my

// Default no-op click handler for a tool item
val ToolItemClick = {}
