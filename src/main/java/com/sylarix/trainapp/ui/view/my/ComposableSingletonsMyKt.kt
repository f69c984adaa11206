package com.sylarix.trainapp.ui.view.my

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

/** Shared composable lambdas used by the My screen. */
object ComposableSingletonsMyKt {
    /**
     * Kept as a shared value so every use refers to the same lambda instance.
     */
    internal val lambda1: @Composable () -> Unit = MyKtLambda1

    /**
     * This navigation controller is remembered here, so it is separate from any controller owned
     * by a caller.
     */
    internal val lambda2: @Composable (PaddingValues) -> Unit =
        { it: PaddingValues ->
          My(paddingValues = it, navController = rememberNavController())
          Unit
        }

    /**
     * Scaffold hands its inner padding to lambda2, which passes it on to My.
     */
    internal val lambda3: @Composable () -> Unit =
        {
          Scaffold(
              content = ComposableSingletonsMyKt.lambda2
          )
        }
}
