/*
 * Works as a click handler holding the instants the card captured. On invoke it checks the current
 * instant against the window and either shows a localized toast or navigates to the item's detail
 * route.
 */
package com.sylarix.trainapp.ui.view.live

import android.content.Context
import androidx.navigation.NavHostController
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.showToast
import com.sylarix.trainapp.service.SpecialItem
import java.util.Date

class SpecialItemClick(
    private val currentInstant: Date,
    private val beginInstant: Date,
     private val context: Context,
     private val endInstant: Date,
     private val navController: NavHostController,
     private val specialItem: SpecialItem
 ) : () -> Unit {
    // Only open the subject while its time window is active
    override fun invoke() {
        // before() and after() are strict, so a current instant exactly equal to beginInstant or
        // endInstant still reaches navigation.
        if (currentInstant.before(beginInstant)) {
            context.getString(R.string.special_subject_tips_unstart).showToast()
        } else if (currentInstant.after(endInstant)) {
            context.getString(R.string.special_subject_tips_expired).showToast()
        } else {
            // The route is built by concatenation. For example, courseSetCode "A1" gives
            // "mobile-special-detail/A1".
            navController.navigate("mobile-special-detail/" + specialItem.courseSetCode)
        }
    }
}
