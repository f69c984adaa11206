/*
 * Click handler for the join button. It calls joinSpecial for the course set, then flips the
 * shared bottomBarStatus flag that SpecializedCoursesDetailBottomBar watches in order to report
 * the change.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.runtime.MutableState
import com.sylarix.trainapp.ui.model.home.tools.SpecialDetailViewModel

class JoinSpecialClick(
    private val specialDetailViewModel: SpecialDetailViewModel,
    private val courseSetCode: String,
    private val bottomBarStatus: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        specialDetailViewModel.joinSpecial(courseSetCode);
        bottomBarStatus.value = !bottomBarStatus.value;
    }
}
