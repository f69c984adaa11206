/*
 * Boots MainActivity under Robolectric with native graphics so the real views can be drawn. The
 * rule chain sets the site up before the activity launches and stops TrainServer after the
 * activity closes. The single test waits for the first screen to reach the server, then dumps the
 * screen's texts and renders it to a PNG.
 */
package com.sylarix.trainapp

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import com.sylarix.trainapp.ui.view.AppOnServer
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import trainserver.TrainServer

/**
 * Starts the app the way the launcher does, on the stand-in server, prints the texts of its first screen and saves
 * a picture of it as target/first-screen.png. Not a test: the README gives the command that runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    private val site = object : ExternalResource() {
        override fun before() {
            // the settings the site picker leaves, then the app starts again on that site
            AppOnServer.startOnServer()
        }

        override fun after() = TrainServer.stop()
    }

    private val app = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(site).around(app)

    @Test
    fun start() {
        // Polls until TrainServer has recorded a check code, letting Compose settle on each round.
        awaitUntil { app.waitForIdle(); TrainServer.latestCheckCode() != null }
        app.waitForIdle()
        // Breadth-first walk: each step takes the children of the whole previous level, and the
        // walk stops at the first empty level because takeIf then returns null. A node with
        // several texts has them joined with spaces.
        val texts = app.onRoot(useUnmergedTree = true).fetchSemanticsNode().let { root ->
            generateSequence(listOf(root)) { level -> level.flatMap { it.children }.takeIf { it.isNotEmpty() } }
                .flatten().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") }.toList()
        }
        println("First screen:\n" + texts.joinToString("\n") { "  $it" })
        val png = File("target/first-screen.png")
        val screen = app.activity.window.decorView
        // Sized from the decor view's laid-out width and height and drawn on the UI thread. The
        // path is relative to the working directory, whose target folder must exist.
        val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        app.runOnUiThread { screen.draw(Canvas(picture)) }
        png.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${png.absolutePath}")
    }
}
