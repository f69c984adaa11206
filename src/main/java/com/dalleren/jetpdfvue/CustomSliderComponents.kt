/*
 * Declares four enum constants, one for each named slider part.
 */
package com.dalleren.jetpdfvue

enum class CustomSliderComponents {
    SLIDER,
    LABEL,
    INDICATOR,
    THUMB
}
