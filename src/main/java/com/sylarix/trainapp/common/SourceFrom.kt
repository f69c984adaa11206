/*
 * Pairs each content source with a string code; currently only course.
 */
package com.sylarix.trainapp.common

enum class SourceFrom(val code: String) {
    FromCourse("course"),
}
