/*
 * Wraps one tool and the navigation controller as a no-argument callback; invoking it passes the
 * tool's url and the controller to jumpTools.
 */
package com.sylarix.trainapp.ui.view.home

import androidx.navigation.NavHostController

import com.sylarix.trainapp.service.MoreTools

class ToolClickAction(
  private val tool: MoreTools,
  private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        jumpTools(tool.url, navController)
    }
}
