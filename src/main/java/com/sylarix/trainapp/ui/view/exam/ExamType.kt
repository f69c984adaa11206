/*
 * Maps each kind of exam to the route of its result detail page.
 */
package com.sylarix.trainapp.ui.view.exam

enum class ExamType(val resultRoute: String) {
    Exam("exam-approve-detail"),Chapter("chapter-approve-detail"),Practice("practice-approve-detail")
}
