package app.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The default is read lazily, so referring to defaultColors declared below is fine.
 */
val localColors: ProvidableCompositionLocal<AppColors> = compositionLocalOf { defaultColors }

private val defaultColor = Color(0xFF4286F4)

// The second color is the default color at 40% opacity.
val defaultColors: AppColors = AppColors(defaultColor, defaultColor.copy(alpha = 0.4f))
