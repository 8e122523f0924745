/*
 * Defines the app's font, colors and text styles and hands them to composables through two
 * composition locals, which AppTheme fills in around its content. Composables read them as
 * LocalAppColors.current and LocalAppTypography.current. Outside an AppTheme they get the same
 * defaults from the locals' own factories. Several fields default to another field (primaryText to
 * textPrimary, buttonOutline and iconTint to primary, separator to divider). So passing primary =
 * Color.Red also turns buttonOutline and iconTint red, unless those are passed too.
 */
package app.ui.composecommon

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.npdconcept.android.tele2.postpaid.R

/** The app's slab font in the three weights the app ships. */
val AppFontFamily: FontFamily = FontFamily(
    Font(R.font.tele2slab_regular, FontWeight.Normal),
    Font(R.font.tele2slab_bold, FontWeight.Bold),
    Font(R.font.tele2slab_heavy, FontWeight.Black)
)

/** The colors the app's composables read through LocalAppColors. */
data class AppColors(
    val primary: Color = Color(0xFF0F1E5A),
    val background: Color = Color.White,
    val backgroundSecondary: Color = Color(0xFFF4F4F6),
    val surface: Color = Color.White,
    val cardBackground: Color = Color.White,
    val textPrimary: Color = Color(0xFF0F0F0F),
    val textSecondary: Color = Color(0xFF7A7A80),
    val primaryText: Color = textPrimary,
    val buttonText: Color = Color.White,
    val buttonTextDisabled: Color = Color.White.copy(alpha = 0.5f),
    val buttonOutline: Color = primary,
    val divider: Color = Color(0xFFE0E0E4),
    val separator: Color = divider,
    val iconTint: Color = primary,
    val infoBackground: Color = Color(0xFFEAF2FE),
    val infoBorder: Color = Color(0xFF4286F4)
)

/** The text styles the app's composables read through LocalAppTypography. */
data class AppTypography(
    val body: TextStyle = TextStyle(fontFamily = AppFontFamily, fontSize = 16.sp),
    val caption: TextStyle = TextStyle(fontFamily = AppFontFamily, fontSize = 12.sp),
    val label: TextStyle = TextStyle(fontFamily = AppFontFamily, fontSize = 14.sp),
    val button: TextStyle = TextStyle(fontFamily = AppFontFamily, fontWeight = FontWeight.Bold, fontSize = 16.sp),
    val buttonText: TextStyle = button,
    val subtitle: TextStyle = TextStyle(fontFamily = AppFontFamily, fontWeight = FontWeight.Bold, fontSize = 16.sp),
    val sectionTitle: TextStyle = subtitle,
    val title: TextStyle = TextStyle(fontFamily = AppFontFamily, fontWeight = FontWeight.Bold, fontSize = 20.sp),
    val toolbarTitle: TextStyle = title,
    val h4: TextStyle = TextStyle(fontFamily = AppFontFamily, fontWeight = FontWeight.Bold, fontSize = 18.sp),
    val h3: TextStyle = TextStyle(fontFamily = AppFontFamily, fontWeight = FontWeight.Bold, fontSize = 22.sp),
    val heading: TextStyle = TextStyle(fontFamily = AppFontFamily, fontWeight = FontWeight.Bold, fontSize = 24.sp),
    val headline: TextStyle = heading,
    val h1: TextStyle = TextStyle(fontFamily = AppFontFamily, fontWeight = FontWeight.Black, fontSize = 32.sp),
    val display: TextStyle = TextStyle(fontFamily = AppFontFamily, fontWeight = FontWeight.Black, fontSize = 40.sp)
)

/**
 * With a static local, a change to the provided value recomposes the whole content below the
 * provider rather than only its readers, which suits values that are set once.
 */
val LocalAppColors = staticCompositionLocalOf { AppColors() }

val LocalAppTypography = staticCompositionLocalOf { AppTypography() }

/** Provides the app's colors and text styles to the content, over a MaterialTheme. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Only defaults are used here, so every AppTheme shows the same colors and styles. A custom
    // look means passing a changed AppColors or AppTypography at this point.
    val colors = AppColors()
    CompositionLocalProvider(
        LocalAppColors provides colors,
        LocalAppTypography provides AppTypography()
    ) {
        // MaterialTheme gets its own default colors and typography, so material components such as
        // Text use those unless the caller passes an app style or color explicitly.
        MaterialTheme(content = content)
    }
}
