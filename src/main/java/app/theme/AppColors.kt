package app.theme

import androidx.compose.ui.graphics.Color

/** The theme colours that localColors provides: the main colour and its faded form. */
data class AppColors(val primary: Color, val primaryFaded: Color)
