/*
 * Names where something falls against a time range, with UNKNOWN as a fallback.
 */
package com.sylarix.trainapp.common

enum class InTimeRange {
    BEFORE,
    DURING,
    AFTER,
    UNKNOWN
}
