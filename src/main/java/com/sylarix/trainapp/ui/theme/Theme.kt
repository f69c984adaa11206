package com.sylarix.trainapp.ui.theme

/**
 * The two color choices, matching the red and blue primary colors.
 */
enum class Theme {
    RED, BLUE
}
