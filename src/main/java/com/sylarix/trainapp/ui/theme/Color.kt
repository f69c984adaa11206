/*
 * Defines the app's fixed colors: a few named UI colors, the light-scheme values that
 * TrainAppTheme passes to lightColorScheme, and three text and background pairs for tags. Each
 * literal is 0xAARRGGBB with alpha FF, so every color here is fully opaque.
 */
package com.sylarix.trainapp.ui.theme

import androidx.compose.ui.graphics.Color

val INPUT_LABEL = Color(0xFF999999)
val COIN = Color(0xFFFFB03E)
val PINK = Color(0xFFFFF1F1)
val FINISHED = Color(0xFF52C41A)

val md_theme_light_primary = Color(0xFFD70C19)
/**
 * Has no scheme slot of its own; TrainAppTheme uses it instead of md_theme_light_primary when the
 * stored theme is BLUE.
 */
val md_theme_light_primary_blue = Color(0xFF009ADE)
val md_theme_light_onPrimary = Color(0xFFFFFFFF)
val md_theme_light_background = Color(0xFFF7F7F7)
val md_theme_light_onBackground = Color(0xFF333333)
val md_theme_light_primaryContainer = Color(0xFFFFFFFF)
val md_theme_light_onPrimaryContainer = Color(0xFF333333)
val md_theme_light_secondaryContainer = Color(0xFFF3F3F3)
val md_theme_light_onSecondaryContainer = Color(0xFF666666)
val md_theme_light_onTertiaryContainer = Color(0xFF949494)
val md_theme_light_surface = Color(0xFFF7F7F7)
val md_theme_light_onSurface = Color(0xFF191C1D)
val md_theme_light_surfaceVariant = Color(0xFFEFEFEF)
/**
 * Aliases INPUT_LABEL, so changing that color also changes onSurfaceVariant in the scheme.
 */
val md_theme_light_onSurfaceVariant = INPUT_LABEL
val md_theme_light_inversePrimary = Color(0xFFF7F7F7)
val md_theme_light_outlineVariant = Color(0xFFDFDFDF)
val md_theme_light_secondary = Color(0xFFC0000D)
val md_theme_light_onSecondary = Color(0xFFFFFFFF)
val md_theme_light_tertiary = Color(0xFF715B2E)
val md_theme_light_onTertiary = Color(0xFFFFFFFF)
val md_theme_light_tertiaryContainer = Color(0xFFFDDFA6)
val md_theme_light_error = Color(0xFF006874)
val md_theme_light_errorContainer = Color(0xFF97F0FF)
val md_theme_light_onError = Color(0xFFFFFFFF)
val md_theme_light_onErrorContainer = Color(0xFF001F24)
val md_theme_light_outline = Color(0xFF6F797A)
val md_theme_light_inverseOnSurface = Color(0xFFEFF1F1)
val md_theme_light_inverseSurface = Color(0xFF2E3132)
val md_theme_light_surfaceTint = Color(0xFFC00012)
val md_theme_light_scrim = Color(0xFF000000)

/**
 * Callers pick a pair by index from 0 to 2, then read it under the keys "text" and "background"; a
 * lookup under any other key returns null.
 */
val tagColors = arrayOf(
    mapOf(
        "text" to Color(0xFFFF7C3E),
        "background" to Color(0xFFFFF3EE)
    ),
    mapOf(
        "text" to Color(0xFF2D7CF6),
        "background" to Color(0xFFECF3FF)
    ),
    mapOf(
        "text" to Color(0xFFD70C19),
        "background" to Color(0xFFFFEFF0)
    )
)
