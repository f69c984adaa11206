/*
 * Builds the app's Material 3 theme from the colors in Color.kt. TrainAppTheme reads the saved
 * THEME setting, picks the primary color from it, builds a light color scheme in which every other
 * slot is fixed, and wraps content in MaterialTheme with that scheme.
 */
package com.sylarix.trainapp.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import com.sylarix.trainapp.datastore.TrainDataStore

/**
 * The stored THEME value is matched against these names as strings, so renaming a constant changes
 * which saved values select it.
 */
enum class Theme {
    RED, BLUE
}

/**
 * 应用主题：只有浅色配色，主色按设置里保存的 THEME 取红或蓝
 */
@Composable
fun TrainAppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // A missing setting falls back to "RED"; the match is exact, so any value other than "BLUE",
    // such as "blue" or "GREEN", gives the red primary.
    val primary = if (TrainDataStore.getStringData("THEME", "RED") == Theme.BLUE.name) {
        md_theme_light_primary_blue
    } else {
        md_theme_light_primary
    }
    // Only primary depends on the setting; every other slot comes from the fixed md_theme_light
    // values.
    val colorScheme = lightColorScheme(
        primary = primary,
        onPrimary = md_theme_light_onPrimary,
        primaryContainer = md_theme_light_primaryContainer,
        onPrimaryContainer = md_theme_light_onPrimaryContainer,
        secondary = md_theme_light_secondary,
        onSecondary = md_theme_light_onSecondary,
        secondaryContainer = md_theme_light_secondaryContainer,
        onSecondaryContainer = md_theme_light_onSecondaryContainer,
        tertiary = md_theme_light_tertiary,
        onTertiary = md_theme_light_onTertiary,
        tertiaryContainer = md_theme_light_tertiaryContainer,
        onTertiaryContainer = md_theme_light_onTertiaryContainer,
        error = md_theme_light_error,
        errorContainer = md_theme_light_errorContainer,
        onError = md_theme_light_onError,
        onErrorContainer = md_theme_light_onErrorContainer,
        background = md_theme_light_background,
        onBackground = md_theme_light_onBackground,
        surface = md_theme_light_surface,
        onSurface = md_theme_light_onSurface,
        surfaceVariant = md_theme_light_surfaceVariant,
        onSurfaceVariant = md_theme_light_onSurfaceVariant,
        outline = md_theme_light_outline,
        inverseOnSurface = md_theme_light_inverseOnSurface,
        inverseSurface = md_theme_light_inverseSurface,
        inversePrimary = md_theme_light_inversePrimary,
        surfaceTint = md_theme_light_surfaceTint,
        outlineVariant = md_theme_light_outlineVariant,
        scrim = md_theme_light_scrim,
    )
    // Composables inside content read this scheme through MaterialTheme.colorScheme.
    MaterialTheme(colorScheme = colorScheme, content = content)
}
