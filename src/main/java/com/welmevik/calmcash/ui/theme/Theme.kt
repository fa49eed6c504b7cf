/*
 * Builds static light and dark Material 3 color schemes from the palette constants, and
 * CalmCashTheme picks one, or a system dynamic scheme, and wraps content in MaterialTheme with the
 * app Typography.
 */
package com.welmevik.calmcash.ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * Text on background, surface and containers uses WarmGray700 instead of black; only primary,
 * secondary and error get white.
 */
val LightColorScheme = lightColorScheme(
    primary = CalmGreen,
    onPrimary = Color.White,

    primaryContainer = CalmGreenLight,
    onPrimaryContainer = WarmGray700,

    secondary = CalmBlue,
    onSecondary = Color.White,

    tertiary = CalmCoral,
    onTertiary = WarmGray700,

    background = WarmGray100,
    onBackground = WarmGray700,

    surface = WarmGray200,
    onSurface = WarmGray700,

    error = CalmRed,
    onError = Color.White,

    outline = WarmGray300
)

/**
 * Keeps the light scheme's primary, secondary, tertiary and error hues but pairs most with black
 * text; error text stays white.
 */
val DarkColorScheme = darkColorScheme(
    primary = CalmGreen,
    onPrimary = Color.Black,

    primaryContainer = CalmGreenDark,
    onPrimaryContainer = DarkTextPrimary,

    secondary = CalmBlue,
    onSecondary = Color.Black,

    tertiary = CalmCoral,
    onTertiary = Color.Black,

    background = DarkBackground,
    onBackground = DarkTextPrimary,

    surface = DarkSurface,
    onSurface = DarkTextPrimary,

    error = CalmRed,
    onError = Color.White,

    outline = DarkBorder
)

@Composable
fun CalmCashTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    // Dynamic color is available on Android 12+
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    val colorScheme = when {
        // Dynamic color needs both the flag and API 31+, so dynamicColor=true on Android 11 in
        // dark mode still yields DarkColorScheme.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }

        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}
