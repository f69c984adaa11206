/*
 * A no-argument callback that navigates to the "more-topic" route when invoked.
 */
package com.sylarix.trainapp.ui.view.find.aboutTopic

import androidx.navigation.NavHostController

internal class TopicMoreAction(private val navController: NavHostController) : () -> Unit {
   override fun invoke() {
      navController.navigate("more-topic")
   }
}
