/*
 * Navigates to the exam-dialog route, passing the exam code and the test paper code as path
 * segments.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.navigation.NavHostController

class ExamDialogNavAction(val navController: NavHostController, val examCode: String,val testPaperCode: String) : Function0<Unit> {
    override fun invoke() {
        navController.navigate("exam-dialog/$examCode/$testPaperCode")
    }

}
