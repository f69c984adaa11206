/*
 * A no-argument callback that navigates to the "about-published-topic" route when invoked.
 */
package com.sylarix.trainapp.ui.view.find.aboutTopic

import androidx.navigation.NavHostController

internal class TopicAboutPublishedAction(private val navController: NavHostController) : () -> Unit {
   override fun invoke() {
      navController.navigate("about-published-topic")
   }
}
