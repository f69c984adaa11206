package com.sylarix.trainapp.ui.view.find.aboutTopic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds one lambda instance created once when this object loads, so every caller reuses the same
 * object instead of allocating anew.
 */
object `ComposableSingletons$TopicKt` {
    // Shared composable lambda that renders the topic content.
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(251764135, false, @Composable {
            Topic()
        }) as Function2<Composer, Int, Unit>
}
